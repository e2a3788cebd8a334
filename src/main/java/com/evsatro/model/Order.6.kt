package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log
import java.io.Serializable

/**
 * Order implements Serializable, so every nested type held here, such as QrCodeInfo,
 * OrderContentArr and CupboardInfo, must also be Serializable. Any list instance stored at runtime
 * must be serializable too; otherwise writing an Order fails with NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding, removing
 * or retyping any property changes it. Bytes written before such a change then fail to read back
 * with InvalidClassException. As a data class, equals, hashCode and copy cover every constructor
 * property, including the view flags isSelected, isShow and isChecked. Toggling one of them
 * changes equality, so an Order used as a HashSet element or map key can no longer be found after
 * mutation. copy() is shallow: lists like photos or leave_picture_proof stay shared between the
 * original and the copy. Only order_id, status, the Long times and the plain Int flags are
 * non-null and must be supplied when constructing an Order.
 */
data class Order(
    var activity_merchant: String?,
    var isSelected: Int,
    var takeCode: String?,
    var takeQrCode: String?,
    var takeQrCodes: List<QrCodeInfo>?,
    var order_id: String,
    var order_content: String?,
    var order_time: String?, // 下单时间
    var order_content_arr: List<OrderContentArr>?, // 商品详情
    var order_from_logo: String?,
    var relay_mode: Int,
    var pre_deliver_times: Long?,
    var pre_deliver_left_times: Long?,
    var local_pre_deliver_times: Long?,
    var time_desc_obj: TimeDescObj?,
    var no_disturb: String?,
    var isShow: Boolean,
    var order_note: String?,
    var order_mark: String?,
    var imitate_receive_order_mark: Int?,
    var order_type: String?,
    var is_union_order: String?,
    var need_receive_code: String?,
    var order_photo: String?,
    var isChecked: Boolean,
    var pre_mark: String?,
    var deal_pay_fee: Deal_pay_fee?,
    var photo: String?,
    var order_from_detail: String?,
    var photos: List<String>?, // 支付成功的派单，判断是否有回传照片
    var need_calc_status: String?,
    var siteId: String?,
    var is_cupboard_order: Int,
    var force_picture_proof: Int,
    var pay_user_tel: String?,
    var prepared_info: PreparedInfo?,
    var send_time_desc: String?, // 配送时长
    var platform_id: String?, // 下单平台,平台运单号
    var platform_name: String?, // 平台名称
    var order_number: String?, // 订单号
    var custom: String?, // 自定义内容抬头/公司名称
    var customer_name: String?, // 收货人
    var customer_sex: String?, // 客户性别
    var customer_tel: String?, // 收货人电话
    var customer_address: String?, // 收货地址
    var customer_tag: String?,
    var order_price: String?,
    var pay_status: String?, // 支付状态，0 未支付 1 已支付
    var pay_fee: String?, // 支付手续费
    var note: String?, // 备注
    var team_id: String?,
    var group_id: String?,
    var merchant_id: String?,
    var owner_id: String?,
    var courier_id: String?,
    var send_time: String?, // 配送时效
    var update_time: String?,
    var status: String, // 订单状态 1 待分单，2 已分单（待接单），3 待配送，5 待评价，6 异常上报，4 完结，-2待调度，-1已删除
    var state: String?, // el渠道state
    var merchant_file: String?,
    var courier_file: String?,
    var access_key: String?,
    var trade_no: String?,
    var user_name: String?, // 商户名称
    var tel: String?, // 商户电话
    var courier_name: String?, // 骑手姓名
    var courier_tel: String?, // 骑手手机
    var get_name: String?, // 取货人姓名
    var get_tel: String?, // 取货人电话
    var get_address: String?,
    var get_tag: String?,
    var get_sex: String?,
    var notify: String?,
    var idx: String?,
    var transfer_mark: String?, // 转交标识 1 转交出去 0 转入进来
    var origin_courier_pay_fee: String?,
    var courier_tip: String?,
    var merchant_order_from: String?, // 商户来源
    var order_origin_price: String?, // 商品原价
    var merchant_distance: String?,
    var need_pay_price: String?, // 结算给商家的金额
    var arrive_times: Long,
    var arrive_times_str: String?,
    var merchant_pay_fee: String?,
    var order_way_percent: String?, // 单均来水
    var send_times: Long,
    var send_times_str: String?,
    var abnormal_txt: String?,
    var delivery_times: Long,
    var delivery_times_str: String?,
    var receive_times: Long,
    var receive_times_str: String?,
    var leave_times: Long,
    var leave_times_str: String?,
    var over_times: Long,
    var over_times_str: String?,
    var out_time_type: Int,
    var out_times: Long,
    var warning_delivery_time: Long,
    var addition_time: String?,
    var pre_times: Long,
    var delayTime: Int,
    var pay_type: Int,
    var order_from_type: Int,
    var count_down: Int,
    var delay_log: List<DelayLog>?,
    var cupboard_info: CupboardInfo?,
    var addition_fee: String?,
    var unite_addition_fee: String?,
    var personal_addition_fee: String?,
    var personal_personal_name: String?,
    var transfer_fee: String?,
    var is_deduct: Int,
    var dispatch_type: Int,
    var dispatch_type_desc: String?,
    var refund_status: Int,
    var machine_code: String?,
    var machine_info: List<MachineInfo>?,
    var meal_out: String?,
    var is_urgent: String?,
    var user_tel: String?,
    var over_notify_status: NotifyState?,
    var picture_proof: String?,
    var weight: String?,
    var is_special_delivery: String?,
    var leave_picture_proof: ArrayList<String>?,
    var group_name: String?,
    var team_name: String?,
    var team_tel: String?,
    var order_send: String?,
    var order_from: String?,
    var order_no: String?,
    var distance: String?,
    var fee_detail: List<FeeDetailBean>?,
    var courier_fee_detail: CourierFeeDetail?,
    var report_list: List<TeamExceotion>?,
    var estimate_receive_time: String?,
    var merchant_tag: String?,
    var abnormal_log: List<Abnormal_log>?,
    var abnormal_order_log: List<Abnormal_order_log>?,
    var abnormal_status: Int,
    var activity_pay_fee: String?,
    var activity_reward_name: String?,
    var suggestion_get_order_time: String?,
    var bring_back: String?,
    var bring_back_status: String?,
    var bring_back_fee: String?,
    var bring_back_time: String?,
    var merchant_business_type: String?,
    var is_show_repeal_button: String?,
    var remain_repeal_num: Int?,
    var use_up_repeal_num: String?,
    val mark_abnormal_type_list: List<Int>?
) : Serializable
