package com.evsatro.model

import com.evsatro.util.DateFormatUtils
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import java.io.Serializable

// Time description texts built from the order's timing fields.
// The nested class TimeDescObj : Serializable is declared elsewhere in Order.
class Order: Serializable{
    private var pre_times: Long = 0
    private var time_desc_obj: TimeDescObj? = null
    private var status: String? = null
    private var pre_deliver_left_times: Long? = null
    private var pre_deliver_times: Long? = null
    /**
     * @return 系统时间描述
     */
    val timeDescObjSystemTimeDescText: String
        get() {
            var text = ""
            // Status is only parsed when the delivery time is not the display setting
            text = if (orderTimeDisplayIsDeliveryTime() || Integer.parseInt(status) > 5) {
                // Delivery-time display or a status above 5 shows the prepared text as is, and an
                // absent time_desc_obj gives an empty string.
                time_desc_obj?.system_time_desc ?: ""
            } else {
                val system_time = System.currentTimeMillis() / 1000
                // Seconds left until system_time, clamped to 0 once that time has passed.
                val totalSeconds = when {
                    ((time_desc_obj?.system_time ?: 0L) - system_time) > 0 -> {
                        (time_desc_obj?.system_time ?: 0L) - system_time
                    }
                    else -> {
                        0L
                    }
                }
                // Example: 5400 seconds left gives hours 1 and minutes 30, so "1时30分内"; 600
                // seconds gives "10分内" with no hour part.
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600 / 60)
                // Less than a full minute left, including an overdue order, shows "0分".
                val minuteStr = when {
                    java.lang.Math.abs(hours) > 0 || java.lang.Math.abs(minutes) > 0 -> {
                        java.lang.String.format(
                            "%s%s分内",
                            if (java.lang.Math.abs(hours) > 0) hours.toString().plus("时") else "",
                            minutes
                        )
                    }
                    else -> {
                        "0分"
                    }
                }
                val leixing = when {
                    // A positive pre_times marks a scheduled order; zero means deliver now.
                    pre_times > 0 -> {
                        "预约送达"
                    }
                    else -> {
                        "立即送达"
                    }
                }
                // A start-end range is shown only when both window times are positive, with the
                // end formatted as HH:mm.
                val kuohao = when {
                    (pre_deliver_times ?: 0L) > 0L && (pre_deliver_left_times ?: 0L) > 0 -> {
                        "(" + DateFormatUtils.getMinuteTime(pre_deliver_left_times ?: 0L) + "-" + DateFormatUtils.getMinuteTime(
                            pre_deliver_times ?: 0L, "HH:mm"
                        ) + ")"
                    }
                    else -> {
                        java.lang.String.format("(%s)", DateFormatUtils.getMinuteTime(pre_deliver_times ?: 0L))
                    }
                }
                // The bracket is appended only when pre_deliver_times is positive, so the zero
                // fallback in kuohao never reaches the text.
                java.lang.String.format(
                    "%s%s%s",
                    leixing,
                    minuteStr,
                    if ((pre_deliver_times ?: 0L) > 0L) kuohao else ""
                )
            }
            return text
        }

    /**
     * @return 其他时间描述
     */
    val timeDescObjOtherTimeDescText: String
        get() {
            var text = ""
            // Status is only parsed when the delivery time is not the display setting
            text = if (orderTimeDisplayIsDeliveryTime() || Integer.parseInt(status) > 5) {
                time_desc_obj?.third_time_desc ?: ""
            } else {
                val system_time = System.currentTimeMillis() / 1000
                val totalSeconds = when {
                    ((time_desc_obj?.third_time ?: 0L) - system_time) > 0 -> {
                        (time_desc_obj?.third_time ?: 0L) - system_time
                    }
                    else -> {
                        0L
                    }
                }
                val hours = (totalSeconds / 3600)
                val minutes = (totalSeconds % 3600 / 60)
                val minuteStr = when {
                    java.lang.Math.abs(hours) > 0 || java.lang.Math.abs(minutes) > 0 -> {
                        java.lang.String.format(
                            "%s%s分内",
                            if (java.lang.Math.abs(hours) > 0) hours.toString().plus("时") else "",
                            minutes
                        )
                    }
                    else -> {
                        "0分"
                    }
                }
                val leixing = when {
                    pre_times > 0 -> {
                        "预约送达"
                    }
                    else -> {
                        "立即送达"
                    }
                }
                // The range still uses the pre_deliver window, but the single-time fallback uses
                // third_time.
                val kuohao = when {
                    (pre_deliver_times ?: 0L) > 0L && (pre_deliver_left_times ?: 0L) > 0 -> {
                        "(" + DateFormatUtils.getMinuteTime(pre_deliver_left_times ?: 0L) + "-" + DateFormatUtils.getMinuteTime(
                            pre_deliver_times ?: 0L, "HH:mm"
                        ) + ")"
                    }
                    else -> {
                        java.lang.String.format("(%s)", DateFormatUtils.getMinuteTime(time_desc_obj?.third_time ?: 0L))
                    }
                }
                // Unlike the system text, the bracket here depends on third_time being positive.
                java.lang.String.format(
                    "%s%s%s",
                    leixing,
                    minuteStr,
                    if ((time_desc_obj?.third_time ?: 0L) > 0L) kuohao else ""
                )
            }
            return text
        }
}
