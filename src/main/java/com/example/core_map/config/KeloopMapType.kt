/*
 * Lists the two map types, AMAP and TENCENT.
 */
package com.example.core_map.config

/**
 * 地图类型
 */
enum class KeloopMapType {
    AMAP,
    TENCENT
}
