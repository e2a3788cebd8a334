package com.evsatro.util

import android.view.View

/**
 * Click listener that ignores further clicks on the same view for intervalMs after one is handled.
 */
fun View.throttleClicks(intervalMs: Long = 500L, onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= intervalMs) {
            lastClickTime = now
            onClick(v)
        }
    }
}
