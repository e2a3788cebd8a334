package com.example.core_map.entity

import android.graphics.Color

/**
 * 弧线绘制参数
 */
data class MArcOptions(
    var startPoint: MLatLng? = null,
    var passedPoint: MLatLng? = null,
    var endPoint: MLatLng? = null,
    var strokeWidth: Float = 10f,
    var color: Int = Color.BLUE,
)
