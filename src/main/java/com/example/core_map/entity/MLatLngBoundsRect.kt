package com.example.core_map.entity

/**
 * 屏幕缩放到矩形位置
 *
 */
data class MLatLngBoundsRect(
    var bounds: List<MLatLng> = mutableListOf(),
    var paddingLeft: Int = 0,
    var paddingRight: Int = 0,
    var paddingTop: Int = 0,
    var paddingBottom: Int = 0
)
