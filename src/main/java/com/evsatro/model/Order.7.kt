package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log
import java.io.Serializable

/**
 * Instances go through standard Java serialization. No serialVersionUID is declared, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field changes it, and bytes
 * written by the earlier shape then fail to read back with InvalidClassException. Every non-null
 * field value must itself be Serializable, or writing throws NotSerializableException.
 */
class Order : Serializable {

    var activity_merchant: String? = null
    /**
     * isSelected, isShow and isChecked look like selection or display state, yet equals compares
     * them too. Two copies of the same order_id that differ only in one of these flags are
     * therefore unequal.
     */
    var isSelected: Int = 0
    var takeCode: String? = null
    var takeQrCode: String? = null
    var takeQrCodes: List<QrCodeInfo>? = null
    var order_id: String? = null
    var order_content: String? = null
    var order_time: String? = null
    var order_content_arr: List<OrderContentArr>? = null
    var order_from_logo: String? = null
    var relay_mode: Int = 0
    /**
     * These three are nullable Longs, so "absent" (null) and 0 stay distinct in equals. The Long
     * fields below default to 0L, so a never-set value and an explicit zero compare equal there.
     */
    var pre_deliver_times: Long? = null
    var pre_deliver_left_times: Long? = null
    var local_pre_deliver_times: Long? = null
    var time_desc_obj: TimeDescObj? = null
    var no_disturb: String? = null
    var isShow: Boolean = false
    var order_note: String? = null
    var order_mark: String? = null
    var imitate_receive_order_mark: Int? = null
    var order_type: String? = null
    var is_union_order: String? = null
    var need_receive_code: String? = null
    var order_photo: String? = null
    var isChecked: Boolean = false
    var pre_mark: String? = null
    var deal_pay_fee: Deal_pay_fee? = null
    var photo: String? = null
    var order_from_detail: String? = null
    var photos: List<String>? = null
    var need_calc_status: String? = null
    var siteId: String? = null
    var is_cupboard_order: Int = 0
    var force_picture_proof: Int = 0
    var pay_user_tel: String? = null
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
    var pay_status: String? = null
    var pay_fee: String? = null
    var note: String? = null
    var team_id: String? = null
    var group_id: String? = null
    var merchant_id: String? = null
    var owner_id: String? = null
    var courier_id: String? = null
    var send_time: String? = null
    var update_time: String? = null
    var status: String? = null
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
    var merchant_distance: String? = null
    var need_pay_price: String? = null
    /**
     * Times are kept twice, as a Long and as a *_str string. equals checks both independently, so
     * a matching Long with a differently formatted string still makes the orders unequal.
     */
    var arrive_times: Long = 0L
    var arrive_times_str: String? = null
    var merchant_pay_fee: String? = null
    var order_way_percent: String? = null
    var send_times: Long = 0L
    var send_times_str: String? = null
    var abnormal_txt: String? = null
    var delivery_times: Long = 0L
    var delivery_times_str: String? = null
    var receive_times: Long = 0L
    var receive_times_str: String? = null
    var leave_times: Long = 0L
    var leave_times_str: String? = null
    var over_times: Long = 0L
    var over_times_str: String? = null
    var out_time_type: Int = 0
    var out_times: Long = 0L
    var warning_delivery_time: Long = 0L
    var addition_time: String? = null
    var pre_times: Long = 0L
    var delayTime: Int = 0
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
    var dispatch_type: Int = 0
    var dispatch_type_desc: String? = null
    var refund_status: Int = 0
    var machine_code: String? = null
    var machine_info: List<MachineInfo>? = null
    var meal_out: String? = null
    var is_urgent: String? = null
    var user_tel: String? = null
    var over_notify_status: NotifyState? = null
    var picture_proof: String? = null
    var weight: String? = null
    var is_special_delivery: String? = null
    var leave_picture_proof: ArrayList<String>? = null
    var group_name: String? = null
    var team_name: String? = null
    var team_tel: String? = null
    var order_send: String? = null
    var order_from: String? = null
    var order_no: String? = null
    var distance: String? = null
    var fee_detail: List<FeeDetailBean>? = null
    var courier_fee_detail: CourierFeeDetail? = null
    var report_list: List<TeamExceotion>? = null
    var estimate_receive_time: String? = null
    var merchant_tag: String? = null
    var abnormal_log: List<Abnormal_log>? = null
    var abnormal_order_log: List<Abnormal_order_log>? = null
    var abnormal_status: Int = 0
    /**
     * These private vals are initialised to null and never written in this class. They are still
     * part of equals, so any mechanism that fills them in makes them affect equality.
     */
    private val activity_pay_fee: String? = null
    private val activity_reward_name: String? = null
    private val suggestion_get_order_time: String? = null
    private val bring_back: String? = null
    private val bring_back_status: String? = null
    private val bring_back_fee: String? = null
    private val bring_back_time: String? = null
    private val merchant_business_type: String? = null
    var is_show_repeal_button: String? = null
    var remain_repeal_num: Int? = null
    var use_up_repeal_num: String? = null
    private val mark_abnormal_type_list: List<Int>? = null

    /**
     * Equality is field-by-field over every property declared above, not identity and not order_id
     * alone. A field added to the class must also get a line here, or it is silently ignored by
     * comparisons. The checks stop at the first mismatch, so their order only affects speed, never
     * the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Order is not declared open, so no subclass can exist. This `is` test therefore behaves
        // like an exact class check, and equals stays symmetric.
        if (other !is Order) return false
        // String fields compare by content with null-safe ==. null and "" differ, and so do
        // numerically equal texts such as "1" and "1.0" in the price and fee fields.
        if (activity_merchant != other.activity_merchant) return false
        if (isSelected != other.isSelected) return false
        if (takeCode != other.takeCode) return false
        if (takeQrCode != other.takeQrCode) return false
        // List fields use List.equals: same size, same order, and pairwise-equal elements by each
        // element type's own equals. The same items in another order, or an empty list versus
        // null, make two orders unequal.
        if (takeQrCodes != other.takeQrCodes) return false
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
        // Kotlin lets one instance read another instance's private members of the same class,
        // which is what makes these comparisons on other compile.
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

        // Reached only when every property matched, including null-to-null pairs. Two freshly
        // constructed Orders with no fields set are therefore equal.
        return true
    }

}
