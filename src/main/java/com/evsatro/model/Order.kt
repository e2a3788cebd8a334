/*
 * Holds one delivery order as a serializable set of mutable fields, nested detail types and a
 * status-code lookup, and turns its timing fields into display strings. Three computed getters
 * build text made of a delivery label, a remaining-time part and an optional bracketed time.
 * sendTimeText takes its seconds from local_pre_deliver_times, or else counts down to
 * pre_deliver_times. The two timeDescObj getters either pass a ready-made description from
 * time_desc_obj through unchanged or count down to one of its timestamps. Because these getters
 * may read System.currentTimeMillis and orderTimeDisplayIsDeliveryTime(), their output can change
 * between calls, while equals, hashCode and toString are written out field by field and
 * getStatusString works without an instance.
 */
package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log
import com.evsatro.util.DateFormatUtils
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import java.io.Serializable

/**
 * Stored properties are declared var with defaults, so an Order can be built empty and filled in
 * later. The class implements Serializable, and Java serialization also needs each non-transient
 * field value to be Serializable, which is why the nested types below implement it too.
 */
class Order : Serializable {
    /**
     * 是否是活动商户
     */
    var activity_merchant: String? = null
    /**
     * isSelected, isChecked and isShow take part in equals and hashCode like the server fields.
     * Changing any of them changes equality and the hash, so an Order held in a HashSet or used as
     * a HashMap key should not have them changed while stored.
     */
    var isSelected: Int = 0
    /**
     * 取件码
     */
    var takeCode: String? = null
    /**
     * 取件码
     */
    var takeQrCode: String? = null
    /**
     * Each entry pairs an image URL with a take code. QrCodeInfo is a data class, so equals
     * compares these lists entry by entry, by content.
     */
    var takeQrCodes: List<QrCodeInfo>? = null

    /**
     * order_id is non-null and starts empty, so an unset id is the empty string rather than null.
     * That is why hashCode can call order_id.hashCode() without a null check.
     */
    var order_id: String = ""
    var order_content: String? = null
    var order_time: String? = null
    var order_content_arr: List<OrderContentArr>? = null
    var order_from_logo: String? = null
    var relay_mode: Int = 0
    /**
     * Treated as a time in epoch seconds: sendTimeText subtracts the current time in seconds from
     * it. sendTimeText and timeDescObjSystemTimeDescText append the bracketed time only when this
     * value is above zero.
     */
    var pre_deliver_times: Long? = null
    /**
     * Supplies the start of the bracketed range. The range form is used only when both this value
     * and pre_deliver_times are above zero; otherwise a single time is shown.
     */
    var pre_deliver_left_times: Long? = null
    /**
     * When non-zero, sendTimeText uses this value directly as the remaining seconds, skipping both
     * the clock and the display setting. Zero or null falls back to the countdown.
     */
    var local_pre_deliver_times: Long? = null
    /**
     * Gives the two timeDescObj getters either ready-made description strings or target timestamps
     * in seconds. When it is null, the descriptions become empty strings and the timestamps count
     * as zero.
     */
    var time_desc_obj: TimeDescObj? = null
    var no_disturb: String? = null
    var isShow: Boolean = false
    var order_mark: String? = null
    var order_note: String? = null
    var imitate_receive_order_mark: Int? = null
    var order_type: String? = null
    /**
     * 归属联动单
     */
    @JvmField
    var is_union_order: String? = null
    /**
     * 是否被设置需要收件码
     */
    var need_receive_code: String? = null
    var order_photo: String? = null
    var isChecked: Boolean = false
    /**
     * 是否预下单
     */
    var pre_mark: String? = null
    /**
     * Deal_pay_fee declares no fields and no equals, so this value is compared and hashed by
     * object identity.
     */
    var deal_pay_fee: Deal_pay_fee? = null
    var photo: String? = null
    var order_from_detail: String? = null
    var photos: List<String>? = null
    var need_calc_status: String? = null
    var siteId: String? = null
    @JvmField
    var is_cupboard_order: Int = 0
    /**
     * 是否强制拍照
     */
    var force_picture_proof: Int = 0
    var pay_user_tel: String? = null
    var order_from: String? = null
    var prepared_info: PreparedInfo? = null
    var send_time_desc: String? = null
    var platform_id: String? = null
    var platform_name: String? = null
    var order_number: String? = null
    var custom: String? = null
    var customer_name: String? = null
    var customer_sex: String? = null
    var customer_tel: String? = null
    var customer_address: String? = null
    var customer_tag: String? = null
    var order_price: String? = null
    /**
     * 支付状态
     */
    var pay_status: String? = null

    /**
     * 支付金额
     */
    var pay_fee: String? = null
    var note: String? = null
    var team_id: String? = null
    var group_id: String? = null
    var merchant_id: String? = null
    var owner_id: String? = null
    var courier_id: String? = null
    /**
     * 发货时间
     */
    var send_time: String? = null
    var update_time: String? = null
    /**
     * A non-null string code that is empty by default. The time getters parse it with toIntOrNull,
     * so an empty or non-numeric value counts as 0 and takes the countdown branch rather than the
     * pass-through one.
     */
    var status: String = ""

    var state: String? = null
    var merchant_file: String? = null
    var courier_file: String? = null
    var access_key: String? = null
    var trade_no: String? = null
    var user_name: String? = null
    var tel: String? = null
    var courier_name: String? = null
    var courier_tel: String? = null
    var get_name: String? = null
    var get_tel: String? = null
    var get_address: String? = null
    var get_tag: String? = null
    var get_sex: String? = null
    var notify: String? = null
    var idx: String? = null
    var transfer_mark: String? = null
    var origin_courier_pay_fee: String? = null
    var courier_tip: String? = null
    var merchant_order_from: String? = null
    var order_origin_price: String? = null
    /**
     * 商家距离
     */
    var merchant_distance: String? = null
    var need_pay_price: String? = null
    /**
     * The Long time fields from arrive_times through over_times each have a matching _str field.
     * The two are stored separately and nothing in this class derives one from the other. equals
     * compares both halves, so the same number with different text still counts as unequal.
     */
    var arrive_times: Long = 0
    var arrive_times_str: String? = null
    var merchant_pay_fee: String? = null
    var order_way_percent: String? = null
    var send_times: Long = 0
    var send_times_str: String? = null
    var abnormal_txt: String? = null
    var delivery_times: Long = 0
    var delivery_times_str: String? = null
    var receive_times: Long = 0
    var receive_times_str: String? = null
    var leave_times: Long = 0
    var leave_times_str: String? = null
    var over_times: Long = 0
    var over_times_str: String? = null
    var out_time_type: Int = 0
    var out_times: Long = 0
    var warning_delivery_time: Long = 0
    var addition_time: String? = null
    /**
     * When above zero, all three time getters use the scheduled-delivery label 预约送达. Zero or below
     * gives the immediate-delivery label 立即送达.
     */
    var pre_times: Long = 0
    var delayTime: Int = 0
    /**
     * 支付方式
     */
    var pay_type: Int = 0
    var order_from_type: Int = 0
    var count_down: Int = 0
    var delay_log: List<DelayLog>? = null
    var cupboard_info: CupboardInfo? = null
    var addition_fee: String? = null
    var unite_addition_fee: String? = null
    var personal_addition_fee: String? = null
    var personal_personal_name: String? = null
    var transfer_fee: String? = null
    @JvmField
    var is_deduct: Int = 0
    /**
     * 配送模式
     */
    var dispatch_type: Int = 0
    /**
     * 配送模式名称
     */
    var dispatch_type_desc: String? = null
    /**
     * 退款状态
     */
    var refund_status: Int = 0
    var machine_code: String? = null
    var machine_info: List<MachineInfo>? = null
    var meal_out: String? = null
    /**
     * 是否加急订单
     */
    @JvmField
    var is_urgent: String? = null
    var user_tel: String? = null
    var over_notify_status: NotifyState? = null
    /**
     * 订单凭证
     */
    var picture_proof: String? = null
    var weight: String? = null
    /**
     * 是否是特殊配送
     */
    @JvmField
    var is_special_delivery: String? = null
    /**
     * Declared as ArrayList rather than List, so any value assigned to it must be an ArrayList
     * instance.
     */
    var leave_picture_proof: ArrayList<String>? = null
    var group_name: String? = null
    /**
     * 车队名称
     */
    var team_name: String? = null
    /**
     * 车队电话
     */
    var team_tel: String? = null
    var order_send: String? = null
    var order_no: String? = null
    var distance: String? = null
    var fee_detail: List<FeeDetailBean>? = null
    var courier_fee_detail: CourierFeeDetail? = null
    /**
     * A MutableList that equals compares by content. Adding, removing or editing a report in place
     * therefore changes this order's equality and hash.
     */
    var report_list: MutableList<TeamExceotion>? = null
    var estimate_receive_time: String? = null
    /**
     * 商户简标签
     */
    var merchant_tag: String? = null
    var abnormal_log: List<Abnormal_log>? = null
    var abnormal_order_log: List<Abnormal_order_log>? = null
    var abnormal_status: Int = 0
    var activity_pay_fee: String? = null
    var activity_reward_name: String? = null
    var suggestion_get_order_time: String? = null
    var bring_back: String? = null
    var bring_back_status: String? = null
    var bring_back_fee: String? = null
    var bring_back_time: String? = null
    /**
     * 商户业务类型
     */
    var merchant_business_type: String? = null
    /**
     * 是否显示一键撤销按钮
     */
    @JvmField
    var is_show_repeal_button: String? = null
    /**
     * 剩余撤销单量
     */
    var remain_repeal_num: Int? = null
    var use_up_repeal_num: String? = null
    /**
     * 骑手标记的异常单类型列表
     */
    var mark_abnormal_type_list: List<Int>? = null

    /**
     * The fields from here down are nullable but start with a non-null default, such as the empty
     * string or "0". A freshly built Order reads as empty rather than null here, but assignments
     * can still store null, so readers must handle both.
     */
    var enterprise_user_id: String? = ""
    var enterprise_id: String? = ""
    /**
     * A String that defaults to "0", not a number, so any arithmetic on it needs parsing first.
     */
    var delivery_duration: String? = "0"
    var tail_phone: String? = ""
    var receiver_address: String? = ""
    @JvmField
    var is_custom_service: Int? = 0
    var out_trade_no: String? = ""
    var long_list: String? = ""
    var secret_phone: String? = ""
    @JvmField
    var is_setting_out: Int? = 0

    fun is_urgent(): String? = is_urgent

    fun is_union_order(): String? = is_union_order

    fun is_special_delivery(): String? = is_special_delivery

    /**
     * Returns suggestion_get_order_time, with both null and the empty string mapped to "". The
     * getter therefore never returns null.
     */
    val suggestionGetOrderTime: String
        get() {
        if(suggestion_get_order_time.isNullOrEmpty()){
            return ""
        }
        return suggestion_get_order_time ?: ""
    }

    /**
     * Builds text of the form label, remaining time and optional bracket, for example 立即送达30分内
     * followed by a bracketed time. The seconds come from local_pre_deliver_times when it is
     * non-zero. Otherwise they come from a countdown to pre_deliver_times, but only when
     * orderTimeDisplayIsDeliveryTime() is false; when it is true they stay zero and the text reads
     * 0分. Unlike the timeDescObj getters, this one reads neither status nor time_desc_obj.
     */
    val sendTimeText: String?
        get() {
        // Null becomes 0, and 0 marks the local value as absent, so a stored 0 and a missing value
        // behave the same way.
        var second = local_pre_deliver_times?.toLong() ?: 0L
        if(second == 0L && !orderTimeDisplayIsDeliveryTime()){
            // No local value: count down to the expected delivery time
            val currentTime  = System.currentTimeMillis() / 1000
            // Example: pre_deliver_times set to now + 5400 gives left = 5400. A missing
            // pre_deliver_times gives a large negative left, which the next check discards.
            val left = (pre_deliver_times ?: 0L) - currentTime
            // Only a positive remainder replaces second. A deadline that has already passed leaves
            // second at zero, and the text shows 0分.
            if(left > 0) second = left
        }

        // Integer division splits the seconds into hours and minutes and drops leftover seconds.
        // 5400 gives hour 1 and min 30, 3599 gives hour 0 and min 59, and 59 gives 0 and 0.
        val hour = (second) / 3600
        val min = (second) % 3600 / 60
        // The abs checks count negative values as non-zero. Only a value within one minute of
        // zero, in either direction, yields 0分.
        val str =
            if(Math.abs(hour) <= 0 && Math.abs(min) <= 0){
                "0分"
            }else{
                // The hour part appears only when it is non-zero, but the minute is always
                // printed. 5400 seconds gives 1时30分内, 1800 gives 30分内, and 3600 gives 1时0分内.
                String.format("%s%s分内",if(Math.abs(hour) > 0) "${hour}时" else "", min)
            }

        val text = if (pre_times > 0) "预约送达" else "立即送达"
        // textHour holds the range start from pre_deliver_left_times and textMin holds the end
        // from pre_deliver_times. Both fall back to 0 when null.
        val textHour = pre_deliver_left_times ?: 0L
        val textMin = pre_deliver_times ?: 0L
        // The bracket is built whether or not it is used. The range form needs both values above
        // zero: its start goes through the one-argument DateFormatUtils.getMinuteTime and its end
        // is formatted with the pattern HH:mm. Otherwise pre_deliver_times alone is bracketed.
        val textMinStr = if( textMin > 0 && textHour>0) "(${DateFormatUtils.getMinuteTime(textHour)}-${DateFormatUtils.getMinuteTime(
            textMin,"HH:mm")})" else String.format("(%s)", DateFormatUtils.getMinuteTime(textMin))

        // The bracket is appended only when pre_deliver_times is above zero. An order without it
        // shows just the label and the remaining time, for example 预约送达1时30分内.
        return String.format("%s%s%s", text, str, if (textMin > 0) textMinStr else "")
    }

    /**
     * @return 系统时间描述
     */
    val timeDescObjSystemTimeDescText: String
        get() {
            // Returns time_desc_obj.system_time_desc unchanged when the display setting is on or
            // status parses above 5; of the codes getStatusString labels, those above 5 are 6, 7
            // and 10. Otherwise it builds label, remaining time and bracket the way sendTimeText
            // does. The difference is that it counts down to time_desc_obj.system_time and never
            // reads local_pre_deliver_times.
            var text = ""
            // Status is only parsed when the delivery time is not the display setting
            text = if (orderTimeDisplayIsDeliveryTime() || (status.toIntOrNull() ?: 0) > 5) {
                // A null time_desc_obj or a null description gives the empty string; no computed
                // fallback is tried on this branch.
                time_desc_obj?.system_time_desc ?: ""
            } else {
                // The current time in whole seconds, the same unit the countdown assumes for
                // time_desc_obj.system_time.
                val system_time = System.currentTimeMillis() / 1000
                // The remaining time is clamped at zero. A system_time of now + 600 gives 600,
                // while a past or missing system_time gives 0 and the text 0分.
                val totalSeconds = when {
                    ((time_desc_obj?.system_time ?: 0L) - system_time) > 0 -> {
                        (time_desc_obj?.system_time ?: 0L) - system_time
                    }
                    else -> {
                        0L
                    }
                }
                // Same split as in sendTimeText: 600 seconds gives 0 hours and 10 minutes, so
                // minuteStr reads 10分内.
                val hours = totalSeconds / 3600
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
                // The label depends only on pre_times, just as in sendTimeText.
                val leixing = when {
                    pre_times > 0 -> {
                        "预约送达"
                    }
                    else -> {
                        "立即送达"
                    }
                }
                // The bracket is built from pre_deliver_left_times and pre_deliver_times exactly
                // as in sendTimeText, not from time_desc_obj.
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
                // The bracket is appended only when pre_deliver_times is above zero, whatever
                // system_time holds.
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
            // Follows timeDescObjSystemTimeDescText but uses the third_* pair. The pass-through
            // branch returns third_time_desc, and the countdown targets third_time.
            var text = ""
            // Status is only parsed when the delivery time is not the display setting
            text = if (orderTimeDisplayIsDeliveryTime() || (status.toIntOrNull() ?: 0) > 5) {
                time_desc_obj?.third_time_desc ?: ""
            } else {
                // Example: third_time set to now + 4000 leaves 4000 seconds. That splits into 1
                // hour and 6 minutes with 40 seconds dropped, so minuteStr reads 1时6分内.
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
                // The range branch still reads pre_deliver_left_times and pre_deliver_times. Only
                // the single-time fallback and the append check below read third_time.
                val kuohao = when {
                    (pre_deliver_times ?: 0L) > 0L && (pre_deliver_left_times ?: 0L) > 0 -> {
                        "(" + DateFormatUtils.getMinuteTime(pre_deliver_left_times ?: 0L) + "-" + DateFormatUtils.getMinuteTime(
                            pre_deliver_times ?: 0L, "HH:mm"
                        ) + ")"
                    }
                    else -> {
                        // Without a full pre_deliver range, the bracket shows third_time on its
                        // own.
                        java.lang.String.format("(%s)", DateFormatUtils.getMinuteTime(time_desc_obj?.third_time ?: 0L))
                    }
                }
                // The bracket is appended only when third_time is above zero. A range built from
                // the pre_deliver values is dropped when third_time is missing, and it is shown
                // whenever third_time is positive and both pre_deliver values are set.
                java.lang.String.format(
                    "%s%s%s",
                    leixing,
                    minuteStr,
                    if ((time_desc_obj?.third_time ?: 0L) > 0L) kuohao else ""
                )
            }
            return text
        }

    /**
     * After a reference check and a type check, compares fields one at a time and returns false at
     * the first mismatch. Nested values use their own equals, which for the data classes compares
     * content.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without reading any field.
        if (this === other) return true
        // Anything that is not an Order, including null, is unequal.
        if (other !is Order) return false
        if (activity_merchant != other.activity_merchant) return false
        if (isSelected != other.isSelected) return false
        if (takeCode != other.takeCode) return false
        if (takeQrCode != other.takeQrCode) return false
        if (takeQrCodes != other.takeQrCodes) return false
        // A matching order_id does not make two orders equal on its own. Two snapshots of the same
        // order differ if any other compared field, such as status or update_time, differs.
        if (order_id != other.order_id) return false
        if (order_content != other.order_content) return false
        if (order_time != other.order_time) return false
        if (order_content_arr != other.order_content_arr) return false
        if (order_from_logo != other.order_from_logo) return false
        if (relay_mode != other.relay_mode) return false
        if (pre_deliver_times != other.pre_deliver_times) return false
        if (pre_deliver_left_times != other.pre_deliver_left_times) return false
        if (local_pre_deliver_times != other.local_pre_deliver_times) return false
        if (time_desc_obj != other.time_desc_obj) return false
        if (no_disturb != other.no_disturb) return false
        if (isShow != other.isShow) return false
        if (order_note != other.order_note) return false
        if (order_mark != other.order_mark) return false
        if (imitate_receive_order_mark != other.imitate_receive_order_mark) return false
        if (order_type != other.order_type) return false
        if (is_union_order != other.is_union_order) return false
        if (need_receive_code != other.need_receive_code) return false
        if (order_photo != other.order_photo) return false
        if (isChecked != other.isChecked) return false
        if (pre_mark != other.pre_mark) return false
        // Both references must point to the same Deal_pay_fee object, or both be null, because
        // that class has no equals of its own.
        if (deal_pay_fee != other.deal_pay_fee) return false
        if (photo != other.photo) return false
        if (order_from_detail != other.order_from_detail) return false
        if (photos != other.photos) return false
        if (need_calc_status != other.need_calc_status) return false
        if (siteId != other.siteId) return false
        if (is_cupboard_order != other.is_cupboard_order) return false
        if (force_picture_proof != other.force_picture_proof) return false
        if (pay_user_tel != other.pay_user_tel) return false
        if (prepared_info != other.prepared_info) return false
        if (send_time_desc != other.send_time_desc) return false
        if (platform_id != other.platform_id) return false
        if (platform_name != other.platform_name) return false
        if (order_number != other.order_number) return false
        if (custom != other.custom) return false
        if (customer_name != other.customer_name) return false
        if (customer_sex != other.customer_sex) return false
        if (customer_tel != other.customer_tel) return false
        if (customer_address != other.customer_address) return false
        if (customer_tag != other.customer_tag) return false
        if (order_price != other.order_price) return false
        if (pay_status != other.pay_status) return false
        if (pay_fee != other.pay_fee) return false
        if (note != other.note) return false
        if (team_id != other.team_id) return false
        if (group_id != other.group_id) return false
        if (merchant_id != other.merchant_id) return false
        if (owner_id != other.owner_id) return false
        if (courier_id != other.courier_id) return false
        if (send_time != other.send_time) return false
        if (update_time != other.update_time) return false
        if (status != other.status) return false
        if (state != other.state) return false
        if (merchant_file != other.merchant_file) return false
        if (courier_file != other.courier_file) return false
        if (access_key != other.access_key) return false
        if (trade_no != other.trade_no) return false
        if (user_name != other.user_name) return false
        if (tel != other.tel) return false
        if (courier_name != other.courier_name) return false
        if (courier_tel != other.courier_tel) return false
        if (get_name != other.get_name) return false
        if (get_tel != other.get_tel) return false
        if (get_address != other.get_address) return false
        if (get_tag != other.get_tag) return false
        if (get_sex != other.get_sex) return false
        if (notify != other.notify) return false
        if (idx != other.idx) return false
        if (transfer_mark != other.transfer_mark) return false
        if (origin_courier_pay_fee != other.origin_courier_pay_fee) return false
        if (courier_tip != other.courier_tip) return false
        if (merchant_order_from != other.merchant_order_from) return false
        if (order_origin_price != other.order_origin_price) return false
        if (merchant_distance != other.merchant_distance) return false
        if (need_pay_price != other.need_pay_price) return false
        if (arrive_times != other.arrive_times) return false
        if (arrive_times_str != other.arrive_times_str) return false
        if (merchant_pay_fee != other.merchant_pay_fee) return false
        if (order_way_percent != other.order_way_percent) return false
        if (send_times != other.send_times) return false
        if (send_times_str != other.send_times_str) return false
        if (abnormal_txt != other.abnormal_txt) return false
        if (delivery_times != other.delivery_times) return false
        if (delivery_times_str != other.delivery_times_str) return false
        if (receive_times != other.receive_times) return false
        if (receive_times_str != other.receive_times_str) return false
        if (leave_times != other.leave_times) return false
        if (leave_times_str != other.leave_times_str) return false
        if (over_times != other.over_times) return false
        if (over_times_str != other.over_times_str) return false
        if (out_time_type != other.out_time_type) return false
        if (out_times != other.out_times) return false
        if (warning_delivery_time != other.warning_delivery_time) return false
        if (addition_time != other.addition_time) return false
        if (pre_times != other.pre_times) return false
        if (delayTime != other.delayTime) return false
        if (pay_type != other.pay_type) return false
        if (order_from_type != other.order_from_type) return false
        if (count_down != other.count_down) return false
        if (delay_log != other.delay_log) return false
        if (cupboard_info != other.cupboard_info) return false
        if (addition_fee != other.addition_fee) return false
        if (unite_addition_fee != other.unite_addition_fee) return false
        if (personal_addition_fee != other.personal_addition_fee) return false
        if (personal_personal_name != other.personal_personal_name) return false
        if (transfer_fee != other.transfer_fee) return false
        if (is_deduct != other.is_deduct) return false
        if (dispatch_type != other.dispatch_type) return false
        if (dispatch_type_desc != other.dispatch_type_desc) return false
        if (refund_status != other.refund_status) return false
        if (machine_code != other.machine_code) return false
        if (machine_info != other.machine_info) return false
        if (meal_out != other.meal_out) return false
        if (is_urgent != other.is_urgent) return false
        if (user_tel != other.user_tel) return false
        if (over_notify_status != other.over_notify_status) return false
        if (picture_proof != other.picture_proof) return false
        if (weight != other.weight) return false
        if (is_special_delivery != other.is_special_delivery) return false
        if (leave_picture_proof != other.leave_picture_proof) return false
        if (group_name != other.group_name) return false
        if (team_name != other.team_name) return false
        if (team_tel != other.team_tel) return false
        if (order_send != other.order_send) return false
        if (order_from != other.order_from) return false
        if (order_no != other.order_no) return false
        if (distance != other.distance) return false
        if (fee_detail != other.fee_detail) return false
        if (courier_fee_detail != other.courier_fee_detail) return false
        if (report_list != other.report_list) return false
        if (estimate_receive_time != other.estimate_receive_time) return false
        if (merchant_tag != other.merchant_tag) return false
        if (abnormal_log != other.abnormal_log) return false
        if (abnormal_order_log != other.abnormal_order_log) return false
        if (abnormal_status != other.abnormal_status) return false
        if (activity_pay_fee != other.activity_pay_fee) return false
        if (activity_reward_name != other.activity_reward_name) return false
        if (suggestion_get_order_time != other.suggestion_get_order_time) return false
        if (bring_back != other.bring_back) return false
        if (bring_back_status != other.bring_back_status) return false
        if (bring_back_fee != other.bring_back_fee) return false
        if (bring_back_time != other.bring_back_time) return false
        if (merchant_business_type != other.merchant_business_type) return false
        if (is_show_repeal_button != other.is_show_repeal_button) return false
        if (remain_repeal_num != other.remain_repeal_num) return false
        if (use_up_repeal_num != other.use_up_repeal_num) return false
        if (mark_abnormal_type_list != other.mark_abnormal_type_list) return false
        if (enterprise_user_id != other.enterprise_user_id) return false
        if (enterprise_id != other.enterprise_id) return false
        if (delivery_duration != other.delivery_duration) return false
        if (tail_phone != other.tail_phone) return false
        if (receiver_address != other.receiver_address) return false
        if (is_custom_service != other.is_custom_service) return false
        if (out_trade_no != other.out_trade_no) return false
        if (long_list != other.long_list) return false
        if (secret_phone != other.secret_phone) return false
        if (is_setting_out != other.is_setting_out) return false

        return true
    }

    /**
     * Folds values into result with the usual multiply-by-31 step, using 0 for a null. Int fields
     * are added as they are, and other values go through their own hashCode. Int arithmetic here
     * may overflow and wrap around without any error, so the result can be any Int, negative ones
     * included.
     */
    override fun hashCode(): Int {
        // Seeded with the hash of the first field, or 0 when activity_merchant is null.
        var result = activity_merchant?.hashCode() ?: 0
        // An Int field adds its own value after the multiply; for example, isSelected = 1 adds 1.
        result = 31 * result + isSelected
        result = 31 * result + (takeCode?.hashCode() ?: 0)
        result = 31 * result + (takeQrCode?.hashCode() ?: 0)
        result = 31 * result + (takeQrCodes?.hashCode() ?: 0)
        result = 31 * result + order_id.hashCode()
        result = 31 * result + (order_content?.hashCode() ?: 0)
        result = 31 * result + (order_time?.hashCode() ?: 0)
        result = 31 * result + (order_content_arr?.hashCode() ?: 0)
        result = 31 * result + (order_from_logo?.hashCode() ?: 0)
        result = 31 * result + relay_mode
        result = 31 * result + (pre_deliver_times?.hashCode() ?: 0)
        result = 31 * result + (pre_deliver_left_times?.hashCode() ?: 0)
        result = 31 * result + (local_pre_deliver_times?.hashCode() ?: 0)
        result = 31 * result + (time_desc_obj?.hashCode() ?: 0)
        result = 31 * result + (no_disturb?.hashCode() ?: 0)
        // Booleans contribute 1 or 0
        result = 31 * result + (if (isShow) 1 else 0)
        result = 31 * result + (order_note?.hashCode() ?: 0)
        result = 31 * result + (order_mark?.hashCode() ?: 0)
        result = 31 * result + (imitate_receive_order_mark?.hashCode() ?: 0)
        result = 31 * result + (order_type?.hashCode() ?: 0)
        result = 31 * result + (is_union_order?.hashCode() ?: 0)
        result = 31 * result + (need_receive_code?.hashCode() ?: 0)
        result = 31 * result + (order_photo?.hashCode() ?: 0)
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + (pre_mark?.hashCode() ?: 0)
        // Deal_pay_fee has no hashCode override, so this adds its identity hash, and two separate
        // but empty instances usually hash differently.
        result = 31 * result + (deal_pay_fee?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (order_from_detail?.hashCode() ?: 0)
        result = 31 * result + (photos?.hashCode() ?: 0)
        result = 31 * result + (need_calc_status?.hashCode() ?: 0)
        result = 31 * result + (siteId?.hashCode() ?: 0)
        result = 31 * result + is_cupboard_order
        result = 31 * result + force_picture_proof
        result = 31 * result + (pay_user_tel?.hashCode() ?: 0)
        result = 31 * result + (prepared_info?.hashCode() ?: 0)
        result = 31 * result + (send_time_desc?.hashCode() ?: 0)
        result = 31 * result + (platform_id?.hashCode() ?: 0)
        result = 31 * result + (platform_name?.hashCode() ?: 0)
        result = 31 * result + (order_number?.hashCode() ?: 0)
        result = 31 * result + (custom?.hashCode() ?: 0)
        result = 31 * result + (customer_name?.hashCode() ?: 0)
        result = 31 * result + (customer_sex?.hashCode() ?: 0)
        result = 31 * result + (customer_tel?.hashCode() ?: 0)
        result = 31 * result + (customer_address?.hashCode() ?: 0)
        result = 31 * result + (customer_tag?.hashCode() ?: 0)
        result = 31 * result + (order_price?.hashCode() ?: 0)
        result = 31 * result + (pay_status?.hashCode() ?: 0)
        result = 31 * result + (pay_fee?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (team_id?.hashCode() ?: 0)
        result = 31 * result + (group_id?.hashCode() ?: 0)
        result = 31 * result + (merchant_id?.hashCode() ?: 0)
        result = 31 * result + (owner_id?.hashCode() ?: 0)
        result = 31 * result + (courier_id?.hashCode() ?: 0)
        result = 31 * result + (send_time?.hashCode() ?: 0)
        result = 31 * result + (update_time?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (merchant_file?.hashCode() ?: 0)
        result = 31 * result + (courier_file?.hashCode() ?: 0)
        result = 31 * result + (access_key?.hashCode() ?: 0)
        result = 31 * result + (trade_no?.hashCode() ?: 0)
        result = 31 * result + (user_name?.hashCode() ?: 0)
        result = 31 * result + (tel?.hashCode() ?: 0)
        result = 31 * result + (courier_name?.hashCode() ?: 0)
        result = 31 * result + (courier_tel?.hashCode() ?: 0)
        result = 31 * result + (get_name?.hashCode() ?: 0)
        result = 31 * result + (get_tel?.hashCode() ?: 0)
        result = 31 * result + (get_address?.hashCode() ?: 0)
        result = 31 * result + (get_tag?.hashCode() ?: 0)
        result = 31 * result + (get_sex?.hashCode() ?: 0)
        result = 31 * result + (notify?.hashCode() ?: 0)
        result = 31 * result + (idx?.hashCode() ?: 0)
        result = 31 * result + (transfer_mark?.hashCode() ?: 0)
        result = 31 * result + (origin_courier_pay_fee?.hashCode() ?: 0)
        result = 31 * result + (courier_tip?.hashCode() ?: 0)
        result = 31 * result + (merchant_order_from?.hashCode() ?: 0)
        result = 31 * result + (order_origin_price?.hashCode() ?: 0)
        result = 31 * result + (merchant_distance?.hashCode() ?: 0)
        result = 31 * result + (need_pay_price?.hashCode() ?: 0)
        // Long fields go through Long.hashCode, which combines the high and low 32 bits with XOR
        // to give an Int.
        result = 31 * result + arrive_times.hashCode()
        result = 31 * result + (arrive_times_str?.hashCode() ?: 0)
        result = 31 * result + (merchant_pay_fee?.hashCode() ?: 0)
        result = 31 * result + (order_way_percent?.hashCode() ?: 0)
        result = 31 * result + send_times.hashCode()
        result = 31 * result + (send_times_str?.hashCode() ?: 0)
        result = 31 * result + (abnormal_txt?.hashCode() ?: 0)
        result = 31 * result + delivery_times.hashCode()
        result = 31 * result + (delivery_times_str?.hashCode() ?: 0)
        result = 31 * result + receive_times.hashCode()
        result = 31 * result + (receive_times_str?.hashCode() ?: 0)
        result = 31 * result + leave_times.hashCode()
        result = 31 * result + (leave_times_str?.hashCode() ?: 0)
        result = 31 * result + over_times.hashCode()
        result = 31 * result + (over_times_str?.hashCode() ?: 0)
        result = 31 * result + out_time_type
        result = 31 * result + out_times.hashCode()
        result = 31 * result + warning_delivery_time.hashCode()
        result = 31 * result + (addition_time?.hashCode() ?: 0)
        result = 31 * result + pre_times.hashCode()
        result = 31 * result + delayTime
        result = 31 * result + pay_type
        result = 31 * result + order_from_type
        result = 31 * result + count_down
        result = 31 * result + (delay_log?.hashCode() ?: 0)
        result = 31 * result + (cupboard_info?.hashCode() ?: 0)
        result = 31 * result + (addition_fee?.hashCode() ?: 0)
        result = 31 * result + (unite_addition_fee?.hashCode() ?: 0)
        result = 31 * result + (personal_addition_fee?.hashCode() ?: 0)
        result = 31 * result + (personal_personal_name?.hashCode() ?: 0)
        result = 31 * result + (transfer_fee?.hashCode() ?: 0)
        result = 31 * result + is_deduct
        result = 31 * result + dispatch_type
        result = 31 * result + (dispatch_type_desc?.hashCode() ?: 0)
        result = 31 * result + refund_status
        result = 31 * result + (machine_code?.hashCode() ?: 0)
        result = 31 * result + (machine_info?.hashCode() ?: 0)
        result = 31 * result + (meal_out?.hashCode() ?: 0)
        result = 31 * result + (is_urgent?.hashCode() ?: 0)
        result = 31 * result + (user_tel?.hashCode() ?: 0)
        result = 31 * result + (over_notify_status?.hashCode() ?: 0)
        result = 31 * result + (picture_proof?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (is_special_delivery?.hashCode() ?: 0)
        result = 31 * result + (leave_picture_proof?.hashCode() ?: 0)
        result = 31 * result + (group_name?.hashCode() ?: 0)
        result = 31 * result + (team_name?.hashCode() ?: 0)
        result = 31 * result + (team_tel?.hashCode() ?: 0)
        result = 31 * result + (order_send?.hashCode() ?: 0)
        result = 31 * result + (order_from?.hashCode() ?: 0)
        result = 31 * result + (order_no?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (fee_detail?.hashCode() ?: 0)
        result = 31 * result + (courier_fee_detail?.hashCode() ?: 0)
        result = 31 * result + (report_list?.hashCode() ?: 0)
        result = 31 * result + (estimate_receive_time?.hashCode() ?: 0)
        result = 31 * result + (merchant_tag?.hashCode() ?: 0)
        result = 31 * result + (abnormal_log?.hashCode() ?: 0)
        result = 31 * result + (abnormal_order_log?.hashCode() ?: 0)
        result = 31 * result + abnormal_status
        result = 31 * result + (activity_pay_fee?.hashCode() ?: 0)
        result = 31 * result + (activity_reward_name?.hashCode() ?: 0)
        result = 31 * result + (suggestion_get_order_time?.hashCode() ?: 0)
        result = 31 * result + (bring_back?.hashCode() ?: 0)
        result = 31 * result + (bring_back_status?.hashCode() ?: 0)
        result = 31 * result + (bring_back_fee?.hashCode() ?: 0)
        result = 31 * result + (bring_back_time?.hashCode() ?: 0)
        result = 31 * result + (merchant_business_type?.hashCode() ?: 0)
        result = 31 * result + (is_show_repeal_button?.hashCode() ?: 0)
        result = 31 * result + (remain_repeal_num?.hashCode() ?: 0)
        result = 31 * result + (use_up_repeal_num?.hashCode() ?: 0)
        result = 31 * result + (mark_abnormal_type_list?.hashCode() ?: 0)
        result = 31 * result + (enterprise_user_id?.hashCode() ?: 0)
        result = 31 * result + (enterprise_id?.hashCode() ?: 0)
        result = 31 * result + (delivery_duration?.hashCode() ?: 0)
        result = 31 * result + (tail_phone?.hashCode() ?: 0)
        result = 31 * result + (receiver_address?.hashCode() ?: 0)
        result = 31 * result + (is_custom_service?.hashCode() ?: 0)
        result = 31 * result + (out_trade_no?.hashCode() ?: 0)
        result = 31 * result + (long_list?.hashCode() ?: 0)
        result = 31 * result + (secret_phone?.hashCode() ?: 0)
        result = 31 * result + (is_setting_out?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists fields by name in one string. The output includes names, phone numbers, addresses and
     * access_key, so anything that prints an Order prints those values too.
     */
    override fun toString(): String {
        return "Order(activity_merchant=$activity_merchant, isSelected=$isSelected, takeCode=$takeCode, takeQrCode=$takeQrCode, takeQrCodes=$takeQrCodes, order_id=$order_id, order_content=$order_content, order_time=$order_time, order_content_arr=$order_content_arr, order_from_logo=$order_from_logo, relay_mode=$relay_mode, pre_deliver_times=$pre_deliver_times, pre_deliver_left_times=$pre_deliver_left_times, local_pre_deliver_times=$local_pre_deliver_times, time_desc_obj=$time_desc_obj, no_disturb=$no_disturb, isShow=$isShow, order_note=$order_note, order_mark=$order_mark, imitate_receive_order_mark=$imitate_receive_order_mark, order_type=$order_type, is_union_order=$is_union_order, need_receive_code=$need_receive_code, order_photo=$order_photo, isChecked=$isChecked, pre_mark=$pre_mark, deal_pay_fee=$deal_pay_fee, photo=$photo, order_from_detail=$order_from_detail, photos=$photos, need_calc_status=$need_calc_status, siteId=$siteId, is_cupboard_order=$is_cupboard_order, force_picture_proof=$force_picture_proof, pay_user_tel=$pay_user_tel, prepared_info=$prepared_info, send_time_desc=$send_time_desc, platform_id=$platform_id, platform_name=$platform_name, order_number=$order_number, custom=$custom, customer_name=$customer_name, customer_sex=$customer_sex, customer_tel=$customer_tel, customer_address=$customer_address, customer_tag=$customer_tag, order_price=$order_price, pay_status=$pay_status, pay_fee=$pay_fee, note=$note, team_id=$team_id, group_id=$group_id, merchant_id=$merchant_id, owner_id=$owner_id, courier_id=$courier_id, send_time=$send_time, update_time=$update_time, status=$status, state=$state, merchant_file=$merchant_file, courier_file=$courier_file, access_key=$access_key, trade_no=$trade_no, user_name=$user_name, tel=$tel, courier_name=$courier_name, courier_tel=$courier_tel, get_name=$get_name, get_tel=$get_tel, get_address=$get_address, get_tag=$get_tag, get_sex=$get_sex, notify=$notify, idx=$idx, transfer_mark=$transfer_mark, origin_courier_pay_fee=$origin_courier_pay_fee, courier_tip=$courier_tip, merchant_order_from=$merchant_order_from, order_origin_price=$order_origin_price, merchant_distance=$merchant_distance, need_pay_price=$need_pay_price, arrive_times=$arrive_times, arrive_times_str=$arrive_times_str, merchant_pay_fee=$merchant_pay_fee, order_way_percent=$order_way_percent, send_times=$send_times, send_times_str=$send_times_str, abnormal_txt=$abnormal_txt, delivery_times=$delivery_times, delivery_times_str=$delivery_times_str, receive_times=$receive_times, receive_times_str=$receive_times_str, leave_times=$leave_times, leave_times_str=$leave_times_str, over_times=$over_times, over_times_str=$over_times_str, out_time_type=$out_time_type, out_times=$out_times, warning_delivery_time=$warning_delivery_time, addition_time=$addition_time, pre_times=$pre_times, delayTime=$delayTime, pay_type=$pay_type, order_from_type=$order_from_type, count_down=$count_down, delay_log=$delay_log, cupboard_info=$cupboard_info, addition_fee=$addition_fee, unite_addition_fee=$unite_addition_fee, personal_addition_fee=$personal_addition_fee, personal_personal_name=$personal_personal_name, transfer_fee=$transfer_fee, is_deduct=$is_deduct, dispatch_type=$dispatch_type, dispatch_type_desc=$dispatch_type_desc, refund_status=$refund_status, machine_code=$machine_code, machine_info=$machine_info, meal_out=$meal_out, is_urgent=$is_urgent, user_tel=$user_tel, over_notify_status=$over_notify_status, picture_proof=$picture_proof, weight=$weight, is_special_delivery=$is_special_delivery, leave_picture_proof=$leave_picture_proof, group_name=$group_name, team_name=$team_name, team_tel=$team_tel, order_send=$order_send, order_from=$order_from, order_no=$order_no, distance=$distance, fee_detail=$fee_detail, courier_fee_detail=$courier_fee_detail, report_list=$report_list, estimate_receive_time=$estimate_receive_time, merchant_tag=$merchant_tag, abnormal_log=$abnormal_log, abnormal_order_log=$abnormal_order_log, abnormal_status=$abnormal_status, activity_pay_fee=$activity_pay_fee, activity_reward_name=$activity_reward_name, suggestion_get_order_time=$suggestion_get_order_time, bring_back=$bring_back, bring_back_status=$bring_back_status, bring_back_fee=$bring_back_fee, bring_back_time=$bring_back_time, merchant_business_type=$merchant_business_type, is_show_repeal_button=$is_show_repeal_button, remain_repeal_num=$remain_repeal_num, use_up_repeal_num=$use_up_repeal_num, mark_abnormal_type_list=$mark_abnormal_type_list, enterprise_user_id=$enterprise_user_id, enterprise_id=$enterprise_id, delivery_duration=$delivery_duration, tail_phone=$tail_phone, receiver_address=$receiver_address, is_custom_service=$is_custom_service, out_trade_no=$out_trade_no, long_list=$long_list, secret_phone=$secret_phone, is_setting_out=$is_setting_out)"
    }

    companion object {
        const val serialversionuid: Long = 1L

        /**
         * Maps a status code to its label by exact string match: 1 awaiting dispatch, 2 awaiting
         * grab, 3 awaiting acceptance, 4 accepted, 5 delivering, 6 delivered, 10 campus mode.
         * Anything else, including 8, 9, "" or "07", gives 未知状态. bringBackStatus is read only for
         * "7": 1 gives 撤销返还中, 2 gives 撤销已返还, and any other value, null included, gives 已撤销.
         */
        fun getStatusString(status: String, bringBackStatus: String?): String = when (status) {
            "1" -> "待发单"
            "2" -> "待抢单"
            "3" -> "待接单"
            "4" -> "已接单"
            "5" -> "配送中"
            "6" -> "已送达"
            "7" -> when (bringBackStatus) {
                "1" -> "撤销返还中"
                "2" -> "撤销已返还"
                else -> "已撤销"
            }
            "10" -> "校园模式"
            else -> "未知状态"
        }
    }

    /**
     * One content line of an order. Name, price and quantity all stay strings, so any total must
     * parse them first.
     */
    data class OrderContentArr(
        var name: String? = null,
        var price: String? = null,
        var quantity: String? = null,

        ) : Serializable
    /**
     * One delay record. As a data class its equals covers all ten constructor properties, so
     * Order.equals compares delay_log entries by content; order_id here is non-null and defaults
     * to empty.
     */
    data class DelayLog(

        var delay_id: String? = null,
        var scene: String? = null,
        var delay_time: String? = null,
        var reason: String? = null,
        var status: String? = null,
        var reject_reason: String? = null,
        var order_id: String = "",
        var create_time: String? = null,
        var update_time: String? = null,
        var apply_photo: List<String>? = null,

        ) : Serializable

    /**
     * Cupboard details. box_status is an Int code, and take_meal_time defaults to the empty string
     * where the other strings default to null.
     */
    data class CupboardInfo(
        var box_status: Int = 0,
        var get_code: String? = null,
        var box_name: String? = null,
        var address: String? = null,
        var cell_no: String? = null,
        var take_meal_time: String? = ""
    ) : Serializable

    /**
     * A courier fee breakdown: a type and a calculation name, plus a list of Detail rows that is
     * compared by content.
     */
    data class CourierFeeDetail(
        var type: String? = null,
        var calc_name: String? = null,
        var detail: List<Detail>? = null
    ) : Serializable {

        /**
         * One fee row; money is kept as a string, not a number.
         */
        data class Detail(
            var name: String? = null,
            var tips: String? = null,
            var money: String? = null
        ) : Serializable
    }


    /**
     * Pairs a machine id with a goods count that defaults to 0.
     */
    data class MachineInfo(
        var machine_id: String? = null,
        var goods_count: Int = 0
    ) : Serializable

    /**
     * take_code defaults to the empty string while img_url defaults to null, so the two fields
     * need different empty checks.
     */
    data class QrCodeInfo(
        var img_url: String? = null,
        var take_code: String? = ""
    ) : Serializable


    /**
     * Seven notification flags, all strings defaulting to "0" rather than null. As a data class it
     * compares all seven in equals, so Order.equals reacts to any flag change.
     */
    data class NotifyState(
        var msg_status: String? = "0",
        var voice_status: String? = "0",
        var im_status: String? = "0",
        var manual_status: String? = "0",
        var is_msg_sending: String? = "0",
        var is_im_sending: String? = "0",
        var is_voice_sending: String? = "0",
    ) : Serializable {
    }

    /**
     * A report time with a mutable list of items. Editing items in place changes the equality and
     * hash of the Order that holds this report.
     */
    data class TeamExceotion(
        var report_time: String? = null,
        var items: MutableList<ItemTeamExceptionDetail>? = null
    ) : Serializable

    /**
     * Label, text and photo list for one reported item, compared by content as a data class.
     */
    data class ItemTeamExceptionDetail(
        var label: String? = null,
        var text: String? = null,
        var photos: List<String>? = null
    ) : Serializable

    /**
     * The description and color are kept as plain strings, and nothing here checks the color's
     * format.
     */
    data class PreparedInfo(
        var prepared_desc: String? = null,
        var prepared_color: String? = null
    ) : Serializable
    /**
     * Read by the two timeDescObj getters. Each _desc string is shown as it is on the pass-through
     * branch, and each Long is a target time in seconds for the countdown; a null counts as empty
     * text or zero.
     */
    data class TimeDescObj(
            var third_time_desc: String? = null,
            var third_time: Long? = null,
            var system_time_desc: String? = null,
            var system_time: Long? = null
    ) : Serializable

    /**
     * 新增非合单的交易详情; no screen reads its parts.
     */
    class Deal_pay_fee : Serializable
}
