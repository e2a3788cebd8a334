package com.example.core_map.entity

/**
 * 定位蓝点的展示方式
 */
enum class MLocationStyle {
    /**
     * 只定位一次，不移动视角
     */
    LOCATION_TYPE_SHOW,

    /**
     * 连续定位，视角跟随，定位点随设备方向旋转
     */
    LOCATION_TYPE_LOCATION_ROTATE
}
