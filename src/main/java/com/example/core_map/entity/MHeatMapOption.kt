/*
 * Heat map settings, where colors and startPoints pair by index, so both default arrays have two
 * entries. Being arrays, they compare by identity in the data class equals.
 */
package com.example.core_map.entity

import android.graphics.Color

data class MHeatMapOption(
    /**
     * 要显示的经纬度集合
     */
    var points: List<MLatLng> = ArrayList(),

    /**
     * 热力图的半径
     */
    var radius: Int = 40,

    /**
     * 指定热力图颜色(切换色、颜色)
     */
    var colors: IntArray = intArrayOf(Color.YELLOW, Color.GREEN),

    /**
     * 颜色渐变的起始位置
     */
    var startPoints: FloatArray = floatArrayOf(0.1f, 1.0f),

    /**
     * 热力图的透明度
     */
    var opacity: Double = 1.0,
)
