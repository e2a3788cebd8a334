package com.evsatro.util

object NoFastClickUtils {
    private const val MIN_CLICK_INTERVAL = 1000L
    private var lastClickTime = 0L
    private var lastViewId = 0

    /**
     * True when the same view was clicked less than a second ago; such a click should be dropped.
     * A click on another view always passes.
     */
    @JvmStatic
    fun isFastClick(viewId: Int): Boolean {
        val now = System.currentTimeMillis()
        val fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL
        if (!fast) {
            lastClickTime = now
            lastViewId = viewId
        }
        return fast
    }
}
