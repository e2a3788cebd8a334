/*
 * Converts between pixels and dp or sp. It uses display density for dp and scaled density for sp,
 * which follows the font size setting. Results round by adding 0.5 before truncating.
 */
@file:JvmName("DisplayUtilsKt")

package com.evsatro.util

fun Float.px2dp(): Int {
    // At density 2.75, 10 px gives 10/2.75+0.5 = 4.14, so 4.
    return (this / Utils.app.resources.displayMetrics.density + 0.5f).toInt()
}

fun Float.dp2px(): Int {
    // At density 2.75, 16 dp gives 44+0.5, so 44 px.
    return (this * Utils.app.resources.displayMetrics.density + 0.5f).toInt()
}

fun Float.px2sp(): Int {
    return (this / Utils.app.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun Float.sp2px(): Int {
    return (this * Utils.app.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun Int.px2dp(): Int {
    return (this / Utils.app.resources.displayMetrics.density + 0.5f).toInt()
}

fun Int.dp2px(): Int {
    return (this * Utils.app.resources.displayMetrics.density + 0.5f).toInt()
}

fun Int.px2sp(): Int {
    return (this / Utils.app.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun Int.sp2px(): Int {
    return (this * Utils.app.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = dp.dp2px()

@JvmName("sp2pxOf")
fun sp2px(sp: Int): Int = sp.sp2px()

/**
 * This is the same as dp2px: it treats the receiver as dp.
 */
fun Int.getPx(): Int = dp2px()
