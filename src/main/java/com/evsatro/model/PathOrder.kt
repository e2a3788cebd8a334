/*
 * Holds the data for one order row, with mutable fields. updateTime steps the out_times counter
 * according to out_time_type and recomputes the seconds left until pre_deliver_times. A true
 * result means a shown value changed.
 */
package com.evsatro.model

import com.evsatro.util.orderTimeDisplayIsDeliveryTime

class PathOrder {
    var out_time_type: Int? = null

    var type: String? = null
    var order_id: String? = null
    var get_name: String? = null
    var start_tag: String? = null
    var start_address: String? = null
    var end_tag: String? = null
    var end_address: String? = null
    var status: String? = null
    var time_consuming: String? = null
    var addition_time: String? = null
    var pre_deliver_times: Long = 0//预计送达时间
    var pre_deliver_left_times: Long = 0L //预计送达倒计时时间
    var pre_times: Long = 0
    var distance: String? = null
    var out_times: Long? = null  //计时
    var delivery_business_type: String? = null
    var order_from: String? = null
    @JvmField
    var is_pre_order: String? = null
    var relay_mode: String? = null
    var send_time_desc: String? = null

    //当前显示处理
    var local_pre_deliver_times: Long = 0L

    var customer_name: String? = null
    var order_mark: String? = null
    var order_send: String? = null
    var end_time: String? = null

    //按out_time_type调整计时，并刷新预计送达剩余秒数；有变化时返回true
    fun updateTime(): Boolean {
        // -1 counts down and 1 counts up, with a missing out_times counted from 0; for example,
        // out_times 10 with type -1 gives 9. Any other type keeps out_times as it is.
        var outtimes: Long? = if (out_time_type != null && out_time_type == -1) {
            (out_times ?: 0) - 1
        } else if (out_time_type != null && out_time_type == 1) {
            (out_times ?: 0) + 1
        } else {
            out_times
        }
        var pretime = 0L
        // pre_deliver_times is compared in epoch seconds, so a deadline 1000 seconds ahead gives
        // pretime 1000. The value stays 0 once the deadline has passed or when
        // orderTimeDisplayIsDeliveryTime() is true.
        if (!orderTimeDisplayIsDeliveryTime() && (pre_deliver_times - (System.currentTimeMillis() / 1000) > 0)) {
            pretime = pre_deliver_times - (System.currentTimeMillis() / 1000)
        }

        // Fields are written only on change. With type ±1 the counter always moves, so the result
        // is true.
        return if (outtimes == out_times && pretime == local_pre_deliver_times) {
            false
        } else {
            out_times = outtimes
            local_pre_deliver_times = pretime
            true
        }
    }
}
