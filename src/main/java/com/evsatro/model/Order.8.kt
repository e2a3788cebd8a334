package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log
import java.io.Serializable

/**
 * Every non-transient field is written when an Order is serialized, so each property's type must
 * also be Serializable. A non-null value of a type that is not will make serialization throw
 * NotSerializableException at runtime.
 */
class Order : Serializable {
    /**
     * 是否是活动商户
     */
    var activity_merchant: String? = null
    /**
     * isSelected, isShow and isChecked look like on-screen state, yet all three feed hashCode.
     * Toggling any of them gives the same order a new hash.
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
     * Both the single takeQrCode and this list are hashed, so a change to either changes the
     * order's hash.
     */
    var takeQrCodes: List<QrCodeInfo>? = null

    /**
     * Non-null with an empty default, so code reading the id never needs a null check. An unset id
     * still passes as a valid string.
     */
    var order_id: String = ""
    var order_content: String? = null
    var order_time: String? = null
    var order_content_arr: List<OrderContentArr>? = null
    var order_from_logo: String? = null
    var relay_mode: Int = 0
    var pre_deliver_times: Long? = null
    var pre_deliver_left_times: Long? = null
    var local_pre_deliver_times: Long? = null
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
    var deal_pay_fee: Deal_pay_fee? = null
    var photo: String? = null
    var order_from_detail: String? = null
    var photos: List<String>? = null
    var need_calc_status: String? = null
    var siteId: String? = null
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
     * Non-null like order_id. Callers can compare it without a null check.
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
    var is_special_delivery: String? = null
    /**
     * Declared as ArrayList rather than List, so callers can add proof photos in place. Doing so
     * changes hashCode.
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
    var report_list: List<TeamExceotion>? = null
    var estimate_receive_time: String? = null
    /**
     * 商户简标签
     */
    var merchant_tag: String? = null
    var abnormal_log: List<Abnormal_log>? = null
    var abnormal_order_log: List<Abnormal_order_log>? = null
    var abnormal_status: Int = 0
    /**
     * Kotlin code cannot reassign these vals after construction, yet hashCode still reads them.
     */
    private val activity_pay_fee: String? = null
    private val activity_reward_name: String? = null
    val suggestion_get_order_time: String? = null
    val bring_back: String? = null
    val bring_back_status: String? = null
    val bring_back_fee: String? = null
    val bring_back_time: String? = null
    /**
     * 商户业务类型
     */
    val merchant_business_type: String? = null
    /**
     * 是否显示一键撤销按钮
     */
    var is_show_repeal_button: String? = null
    /**
     * 剩余撤销单量
     */
    var remain_repeal_num: Int? = null
    var use_up_repeal_num: String? = null
    /**
     * 骑手标记的异常单类型列表
     */
    val mark_abnormal_type_list: List<Int>? = null

    /**
     * Folds every property into one value with the usual multiplier of 31, so any mutation changes
     * the result. An Order must not be changed while it is a HashMap key or a HashSet element, or
     * lookups will miss it. A new property is ignored here until a line is added for it.
     */
    override fun hashCode(): Int {
        // Worked start: activity_merchant null gives 0. With isSelected = 1, the next line gives
        // 31 * 0 + 1 = 1. With takeCode null, the line after gives 31 * 1 + 0 = 31. Int overflow
        // on later lines wraps silently, which is expected.
        var result = activity_merchant?.hashCode() ?: 0
        // Int properties are added as their raw value, so 0 and the default contribute the same as
        // a null object would.
        result = 31 * result + isSelected
        result = 31 * result + (takeCode?.hashCode() ?: 0)
        result = 31 * result + (takeQrCode?.hashCode() ?: 0)
        // By the List contract this depends on element order and on each element's own hashCode.
        // The same items in a different order give a different result.
        result = 31 * result + (takeQrCodes?.hashCode() ?: 0)
        // order_id and status are non-null, so they are hashed directly without the null fallback.
        result = 31 * result + order_id.hashCode()
        result = 31 * result + (order_content?.hashCode() ?: 0)
        result = 31 * result + (order_time?.hashCode() ?: 0)
        result = 31 * result + (order_content_arr?.hashCode() ?: 0)
        result = 31 * result + (order_from_logo?.hashCode() ?: 0)
        result = 31 * result + relay_mode
        // Boxed Long? and Int? values use the value's own hash, so null and 0 contribute the same
        // here.
        result = 31 * result + (pre_deliver_times?.hashCode() ?: 0)
        result = 31 * result + (pre_deliver_left_times?.hashCode() ?: 0)
        result = 31 * result + (local_pre_deliver_times?.hashCode() ?: 0)
        result = 31 * result + (time_desc_obj?.hashCode() ?: 0)
        result = 31 * result + (no_disturb?.hashCode() ?: 0)
        // Booleans contribute 1 or 0
        result = 31 * result + (if (isShow) 1 else 0)
        // Lines follow declaration order only loosely, as here and where order_from comes in late.
        // Reordering lines changes every hash produced, so cached or persisted hash values would
        // no longer match.
        result = 31 * result + (order_note?.hashCode() ?: 0)
        result = 31 * result + (order_mark?.hashCode() ?: 0)
        // A null mark and a mark of 0 cannot be told apart by this hash.
        result = 31 * result + (imitate_receive_order_mark?.hashCode() ?: 0)
        result = 31 * result + (order_type?.hashCode() ?: 0)
        result = 31 * result + (is_union_order?.hashCode() ?: 0)
        result = 31 * result + (need_receive_code?.hashCode() ?: 0)
        result = 31 * result + (order_photo?.hashCode() ?: 0)
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + (pre_mark?.hashCode() ?: 0)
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
        // Long.hashCode XORs the high and low 32 bits, so distinct timestamps can share a
        // contribution. For example, 1L shl 32 and 1L both contribute 1.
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
        // order_from is declared near pay_user_tel but is hashed here. Keep it in this position to
        // preserve existing hash values.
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
        // These private and read-only properties cannot be reassigned from Kotlin after
        // construction, but they still take part in the hash.
        result = 31 * result + (activity_pay_fee?.hashCode() ?: 0)
        result = 31 * result + (activity_reward_name?.hashCode() ?: 0)
        result = 31 * result + (suggestion_get_order_time?.hashCode() ?: 0)
        result = 31 * result + (bring_back?.hashCode() ?: 0)
        result = 31 * result + (bring_back_status?.hashCode() ?: 0)
        result = 31 * result + (bring_back_fee?.hashCode() ?: 0)
        result = 31 * result + (bring_back_time?.hashCode() ?: 0)
        result = 31 * result + (merchant_business_type?.hashCode() ?: 0)
        result = 31 * result + (is_show_repeal_button?.hashCode() ?: 0)
        // remain_repeal_num is Int?, so a missing count and a count of zero hash alike.
        result = 31 * result + (remain_repeal_num?.hashCode() ?: 0)
        result = 31 * result + (use_up_repeal_num?.hashCode() ?: 0)
        result = 31 * result + (mark_abnormal_type_list?.hashCode() ?: 0)
        return result
    }
}
