package com.evsatro.util

/** Debug log under the tag "mLog". */
fun mLog(msg: String) {
    LogUtil.d("mLog", msg)
}
