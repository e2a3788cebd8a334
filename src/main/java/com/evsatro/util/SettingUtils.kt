/*
 * Decides button styles and display flags from the logged-in user. For the first five functions,
 * an is_open_own_app_config value of "1" makes the local GlobalVariables switches win; otherwise
 * the merchant fields on the user are read. With no user, the swipe checks return false and the
 * time display returns true.
 */
package com.evsatro.util

import com.evsatro.global.GlobalVariables

/**
 * 设置相关工具。
 *
 * 开启自有 App 配置（is_open_own_app_config == "1"）时读本地开关，否则读商户级配置。
 */

/** 离店按钮是否为滑动。 */
fun leaveOrderIsSwipe(): Boolean =
    if (GlobalVariables.user?.is_open_own_app_config ?: "2" == "1") GlobalVariables.isLeaveSwipeButton else GlobalVariables.user?.leave_order_button == 1

/** 到达按钮是否为滑动。 */
fun arriveOrderIsSwipe(): Boolean =
    if (GlobalVariables.user?.is_open_own_app_config ?: "2" == "1") GlobalVariables.isArriveSwipeButton else GlobalVariables.user?.arrive_order_button == 1

/** 完成按钮是否为滑动。 */
fun overOrderIsSwipe(): Boolean =
    if (GlobalVariables.user?.is_open_own_app_config ?: "2" == "1") GlobalVariables.isOverSwipeButton else GlobalVariables.user?.over_order_button == 1

/** 抢单按钮是否为滑动。 */
fun grabOrderIsSwipe(): Boolean =
    if (GlobalVariables.user?.is_open_own_app_config ?: "2" == "1") GlobalVariables.isGrabSwipeButton else GlobalVariables.user?.group_grab_order_button == 1

/** 订单时间是否显示送达时间（无用户时默认显示）。 */
fun orderTimeDisplayIsDeliveryTime(): Boolean =
    if (GlobalVariables.user?.is_open_own_app_config ?: "2" == "1") GlobalVariables.isDeliveryTime else (GlobalVariables.user?.send_order_time_show_type ?: 1) == 1

/** 是否显示接单转单方式比例，直读商户级。 */
fun showDegreeOfPassing(): Boolean =
    GlobalVariables.user?.show_order_way_percent == 1

/** flag 对应的字段是否在隐藏字段中，直读商户级。 */
fun isRestHideFields(flag: Int): Boolean {
    // Bitmask test: the result is true if any bit of flag is set in rest_hide_fields. For example,
    // flag 4 with fields 6 gives 4, which is true. Fields of 0, or no user, give false.
    return flag and (GlobalVariables.user?.rest_hide_fields ?: 0) != 0
}
