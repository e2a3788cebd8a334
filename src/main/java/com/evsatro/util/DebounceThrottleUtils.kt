package com.evsatro.util

import android.os.Handler
import android.os.Looper

object DebounceThrottleUtils {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = HashMap<String, Runnable>()

    /**
     * Runs action on the main thread once no other call with the same key came in for delayMs.
     */
    fun debounce(key: String, delayMs: Long, action: () -> Unit) {
        pending.remove(key)?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            pending.remove(key)
            action()
        }
        pending[key] = runnable
        handler.postDelayed(runnable, delayMs)
    }

    /** Drops every pending action. */
    fun clearAll() {
        pending.values.forEach { handler.removeCallbacks(it) }
        pending.clear()
    }
}
