package com.evsatro.util

import android.util.Log

object LogUtil {
    /** Logcat cuts long entries, so longer messages go out in pieces of 3000 characters. */
    fun d(tag: String, msg: String) {
        msg.chunked(3000).forEach { Log.d(tag, it) }
    }
}
