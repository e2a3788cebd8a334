package com.evsatro.model

/**
 * Defaults let fields display "0" or empty before data is filled in.
 */
class CheckData{
    var award_money = "0"   // 累计奖励
    var comment_score = 0f      // 评分
    var hand_order_count = "0"  // 代班接单数
    @JvmField
    var is_top = ""
    var online_duration = 0f    // 在线时长
    var online_duration_text = ""       // 在线时长说明
    var online_duration_reach = ""          // 在线时长是否达标
    var ontime_scale = 0f       // 准时完成订单率
    var order_count = 0f        // 派单数
}
