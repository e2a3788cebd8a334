package com.example.core_map.entity

/**
 * 自定义地图样式
 */
data class MCustomMapStyleOptions(
    var styleId: Int = 0
)
