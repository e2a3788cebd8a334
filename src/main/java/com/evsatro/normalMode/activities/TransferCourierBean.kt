package com.evsatro.normalMode.activities

import com.evsatro.model.Couriers

/** 转单骑手信息实体类 */
data class TransferCourierBean(
    val courier: Couriers,              // 骑手信息
    val enable: Boolean = true          // 是否可以点击
)
