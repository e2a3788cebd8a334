/*
 * String keys and their stored values for local preferences: first-request permission flags,
 * navigation and pickup preferences, device and map-update keys, notice timestamps, and order
 * display and swipe modes. The fields are @JvmField vals rather than const, so Java reads them as
 * static fields of SPConst but cannot use them where a compile-time constant is required, such as
 * switch labels or annotation arguments. GlobalVariables.init reads
 * LOAD_DELIVERY_ORDER_TIME_DISPLAY and the three *_ORDER_TYPE keys and compares each result with
 * its paired value constant.
 */
package com.evsatro.global

object SPConst {
    @JvmField
    val LOCAL_DATE = "LOCAL_DATE"

    // 导航偏好设置
    @JvmField
    val NAVIGATION_PREFERENCE = "navigation_preference"

    // 取货偏好设置
    @JvmField
    val TRANSFER_PREFERENCE = "transfer_preference"

    // 取货偏好设置 默认扫一扫
    @JvmField
    val TRANSFER_PREFERENCE_SCAN = "transfer_preference_SCAN"

    // 取货偏好设置 站点
    @JvmField
    val TRANSFER_PREFERENCE_SITE = "transfer_preference_site"

    // 保存图片到相册
    @JvmField
    val SAVE_PIC_TO_ALBUM = "save_pic_to_album"

    // 请求相机和存储权限
    @JvmField
    val FIRST_CAMERA_STORAGE_PERMISSION = "camera_storage_permission"

    // 请求地址权限
    @JvmField
    val FIRST_LOCATION_PERMISSION = "location_permission"

    // 请求相机权限
    @JvmField
    val FIRST_CAMERA_PERMISSION = "camera_permission"

    // 请求存储权限
    @JvmField
    val FIRST_STORAGE_PERMISSION = "storage_permission"

    // 连续派送时长
    @JvmField
    val CONTINUOUS_TIME_4 = "CONTINUOUS_TIME_4"

    // 派送总时长
    @JvmField
    val TOTAL_TIME_8 = "TOTAL_TIME_8"

    // 历史通知时间戳
    @JvmField
    val NOTICE_TIMESTAMP = "isShowNoticePop"

    // 悬浮窗来取单
    @JvmField
    val FLOAT_WINDOW_ARRIVE_ORDER = "float_window_arrive_order"

    // 悬浮窗来取单 统计专用
    @JvmField
    val FLOAT_WINDOW_ARRIVE_ORDER_STATISTICS = "float_window_arrive_order_statistics"

    // 是否显示真实场景说明
    @JvmField
    val IS_SHOW_REAL_SCENE_GUIDE = "is_show_real_scene_guide"

    // 灰度等级标识
    @JvmField
    val GREY_LEVEL_FLG = "CanaryKeloopApp"

    // 唯一设备标识
    @JvmField
    val NEW_DEVICE_ID = "new_device_id"

    // 高德更新key
    @JvmField
    val AMAP_UPDATE_KEY = "amap_update_key"

    // 腾讯更新key
    @JvmField
    val TENCENT_UPDATE_KEY = "tencent_update_key"

    // load_delivery_order_time_display
    @JvmField
    val LOAD_DELIVERY_ORDER_TIME_DISPLAY = "load_delivery_order_time_display"

    // 取餐时间
    @JvmField
    val DELIVERY_TIME = "delivery_time"

    // 送达时间
    @JvmField
    val DELIVERY_DURATION = "delivery_duration"

    // 已取餐是否右滑
    @JvmField
    val ARRIVE_ORDER_TYPE = "arrive_order_type"

    /**
     * Fallback passed when reading ARRIVE_ORDER_TYPE; it and any value other than the swipe
     * constant leave the arrive swipe off.
     */
    @JvmField
    val ARRIVE_ORDER_CLICK_TYPE = "arrive_order_click_type"

    /**
     * The only stored value that makes isArriveSwipeButton true.
     */
    @JvmField
    val ARRIVE_ORDER_SWIPE_TYPE = "arrive_order_swipe_type"

    // 已送达是否右滑
    @JvmField
    val LEAVE_ORDER_TYPE = "leave_order_type"

    /**
     * Tap-mode fallback for LEAVE_ORDER_TYPE, handled the same way as the arrive pair.
     */
    @JvmField
    val LEAVE_ORDER_CLICK_TYPE = "leave_order_click_type"

    /**
     * Matches exactly to turn on isLeaveSwipeButton.
     */
    @JvmField
    val LEAVE_ORDER_SWIPE_TYPE = "leave_order_swipe_type"

    // 已完成是否右滑
    @JvmField
    val OVER_ORDER_TYPE = "over_order_type"

    /**
     * Tap-mode fallback for OVER_ORDER_TYPE.
     */
    @JvmField
    val OVER_ORDER_CLICK_TYPE = "over_order_click_type"

    /**
     * Matches exactly to turn on isOverSwipeButton.
     */
    @JvmField
    val OVER_ORDER_SWIPE_TYPE = "over_order_swipe_type"

    @JvmField
    val SELECT_DAOHANG_TYPE = "select_daohang_type"

    @JvmField
    val SELECT_DAOHANG_TYPE_DEFAULT = "select_daohang_type_default"
}
