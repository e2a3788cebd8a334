package com.example.core_map.entity

/**
 * 定位客户端配置
 *
 */
data class MLocationClientOption(
    var interval: Int = 24 * 1000,
    var deviceModeDistanceFilter: Float? = null,
    var gpsFirst: Boolean = false
)
