package com.example.core_map.entity

/**
 * 地图界限
 */
data class MLatLngBounds(
    /**
     * 是否只有边缘
     */
    var justPadding: Boolean = true,
    /**
     * 边界位置
     */
    var bounds: MutableList<MLatLng> = ArrayList(),
    /**
     * 距边界距离
     */
    var padding: Int = 300,
    /**
     * 地图宽
     */
    var width: Int = 0,
    /**
     * 地图高度
     */
    var height: Int = 0
)
