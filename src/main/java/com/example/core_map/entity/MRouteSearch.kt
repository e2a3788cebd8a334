package com.example.core_map.entity

/**
 * 路线规划方式，ordinal 作为 MRouteSearchParams.mode 传递
 */
enum class MRouteSearch {
    DrivingDefault,
    WalkDefault,
    RidingDefault
}
