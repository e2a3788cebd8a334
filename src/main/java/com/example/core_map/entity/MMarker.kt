package com.example.core_map.entity

/**
 * 被点击的标记点
 */
data class MMarker(
    var title: String? = null
)
