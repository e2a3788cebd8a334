package com.evsatro.model

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * reflective creation. Java serialization needs each non-transient field value, including nested
 * types and the runtime list instances, to be serializable, or writing throws
 * NotSerializableException. With no serialVersionUID declared, adding, removing or retyping a
 * field changes the computed one, and previously stored instances then fail to read back.
 */
class Order(
    var activity_merchant: String? = null,
    var isSelected: Int = 0,
    var takeCode: String? = null,
    var takeQrCode: String? = null,
    var takeQrCodes: List<QrCodeInfo>? = null,
    var order_id: String = "",
    var order_content: String? = null,
    var order_time: String? = null,
    var order_content_arr: List<OrderContentArr>? = null,
    var order_from_logo: String? = null,
    var relay_mode: Int = 0,
    var pre_deliver_times: Long? = 0L,
    var pre_deliver_left_times: Long? = 0L,
    var local_pre_deliver_times: Long? = 0L,
    var time_desc_obj: TimeDescObj? = null,
    var no_disturb: String? = null,
    var isShow: Boolean = false,
    var order_note: String? = null,
    var order_mark: String? = null,
    var imitate_receive_order_mark: Int? = 0,
    var order_type: String? = null,
    var is_union_order: String? = null,
    var need_receive_code: String? = null,
    var order_photo: String? = null,
    var isChecked: Boolean = false,
    var pre_mark: String? = null,
    var deal_pay_fee: Deal_pay_fee? = null,
    var photo: String? = null,
    var order_from_detail: String? = null,
    var photos: List<String>? = null,
    var need_calc_status: String? = null,
    var siteId: String? = null,
    var is_cupboard_order: Int = 0,
    var force_picture_proof: Int = 0,
    var pay_user_tel: String? = null,
    var prepared_info: PreparedInfo? = null,
    var send_time_desc: String? = null,
    var platform_id: String? = null,
    var platform_name: String? = null,
    var order_number: String? = null,
    var custom: String? = null,
    var customer_name: String? = null,
    var customer_sex: String? = null,
    var customer_tel: String? = null,
    var customer_address: String? = null,
    var customer_tag: String? = null,
    var order_price: String? = null,
    var pay_status: String? = null,
    var pay_fee: String? = null,
    var note: String? = null,
    var team_id: String? = null,
    var group_id: String? = null,
    var merchant_id: String? = null,
    var owner_id: String? = null,
    var courier_id: String? = null,
    var send_time: String? = null,
    var update_time: String? = null,
    var status: String? = ""
) : Serializable
