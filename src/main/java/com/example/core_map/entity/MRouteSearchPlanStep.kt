package com.example.core_map.entity

/**
 * 路线规划的分段信息
 */
class MRouteSearchPlanStep
