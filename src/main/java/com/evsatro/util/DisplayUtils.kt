/*
 * Gives the screen width and height in pixels, read afresh from the app's display metrics on each
 * access. The function forms carry distinct JVM names.
 */
package com.evsatro.util

object DisplayUtils {
     val screenWidth: Int
        get() = Utils.app.resources.displayMetrics.widthPixels
    val screenHeight: Int
        get() = Utils.app.resources.displayMetrics.heightPixels

    @JvmName("getScreenWidthValue")
    fun getScreenWidth(): Int = screenWidth

    @JvmName("getScreenHeightValue")
    fun getScreenHeight(): Int = screenHeight
}
