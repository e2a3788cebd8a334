package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log

import java.io.Serializable

/**
 * Order record that carries every order field for list and detail screens. Every parameter has a
 * default, so Kotlin also generates a no-argument constructor on the JVM. Because it is
 * Serializable, every non-null property value, including the nested and list types, must itself be
 * serializable, or writing the object throws NotSerializableException. equals and hashCode come
 * from all constructor properties, including the UI flags isSelected, isChecked and isShow.
 * Toggling one of them changes the hash, so an Order used as a HashSet element or HashMap key can
 * no longer be found after that change. copy() is shallow: lists such as photos, delay_log and
 * leave_picture_proof stay shared between the original and the copy. The properties declared with
 * val cannot be reassigned after construction and change only through copy().
 */
data class Order(

    var activity_merchant: String? = null,
    var isSelected: Int=0,
    var takeCode: String? = null,
    var takeQrCode: String? = null,
    var takeQrCodes: List<QrCodeInfo>? = null,
    var order_id: String? = null,
    var order_content:String? = null,
    var order_time: String? = null,
    var order_content_arr: List<OrderContentArr>? = null,
    var order_from_logo:String? = null,
    var relay_mode:Int = 0,
    var pre_deliver_times:Long? = null,
    var pre_deliver_left_times:Long?=null,
    var local_pre_deliver_times:Long?=null,//本地时间单位毫秒
    var time_desc_obj:TimeDescObj?=null,
    var no_disturb: String? = null,
    var isShow:Boolean = false,

    var order_note: String? = null,
    var order_mark: String? = null,// 是否接收饿了么订单
    var imitate_receive_order_mark: Int? = null,// 抢单模式下，存储是否可以接收饿了么订单的标志
    var order_type: String? = null,// 订单类型(为空或0：普通订单，1：协同订单[已废弃], 2：协同订单，3 美全团, 4 即配订单，5 系统订单)
    var is_union_order: String? = null,// 是否是协同单, '1' 其他城市送
    var need_receive_code: String? = null,
    var order_photo: String? = null,
    var isChecked: Boolean = false,
    var pre_mark: String? = null,
    var deal_pay_fee: Deal_pay_fee? = null,
    var photo: String? = null,
    var order_from_detail: String? = null,
    var photos: List<String>? = null,

    var need_calc_status: String? = null,
    var siteId: String? = null,// 跑腿：存储送达地址，用于骑手在地图上显示预计到达时间

    var is_cupboard_order: Int = 0,//是否是快递柜订单
    var force_picture_proof: Int= 0,
    var pay_user_tel: String?=null,
    var prepared_info: PreparedInfo?=null,

    var send_time_desc: String? = null,// 0：配送中，1：预计下一个计时时长
    var platform_id: String? = null,
    var platform_name: String? = null,
    var order_number: String? = null,
    var custom: String? = null,
    var customer_name: String? = null,
    var customer_sex: String? = null,
    var customer_tel: String? = null,
    var customer_address: String? = null,
    var customer_tag: String? = null,
    var order_price: String? = null,//配送费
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
    var status: String? = null,
    var state: String? = null,
    var merchant_file: String? = null,
    var courier_file: String? = null,
    var access_key: String? = null,
    var trade_no: String? = null,
    var user_name: String? = null,
    var tel: String? = null, //骑手手机号
    var courier_name: String? = null,
    var courier_tel: String? = null,
    var get_name: String? = null,
    var get_tel: String? = null,
    var get_address: String? = null,
    var get_tag: String? = null,
    var get_sex: String? = null,
    var notify: String? = null,
    var idx: String? = null,
    var transfer_mark: String? = null,

    var origin_courier_pay_fee: String? = null,
    var courier_tip: String? = null, //骑士小费
    var merchant_order_from: String? = null,
    var order_origin_price: String? = null, //原始配送费
    var merchant_distance: String? = null,
    var need_pay_price: String? = null,
    var arrive_times: Long=0,//要求到店时间戳
    var arrive_times_str: String? = null,              //要求到店显示文字
    var merchant_pay_fee: String? = null,//商家代付
    var order_way_percent: String? = null,//途中价格系数

    var send_times: Long = 0,                          //配送中时间戳
    var send_times_str: String? = null,                //配送中显示文字
    var abnormal_txt: String? = null,                //异常原因
    var delivery_times: Long = 0,                    //送达时间戳
    var delivery_times_str: String? = null,            //送达显示文字
    var receive_times: Long = 0,                     //接单时间戳
    var receive_times_str: String? = null,  //接单显示时间


    var leave_times: Long = 0,//离店时间戳
    var leave_times_str: String? = null,//离店显示时间

    var over_times: Long = 0,//超时时间戳
    var over_times_str: String? = null,//超时显示文字
    var out_time_type: Int = 0,//超时类型，0：到店区间内，1：无到店时间,按普通时间计算超时，2：超出到店差评时间区间
    var out_times: Long = 0,                             //超时时间戳
    var warning_delivery_time: Long = 0,
    var addition_time: String? = null,
    var pre_times: Long = 0,                            //超时预警戳
    var delayTime: Int = 0,//骑手延迟上报时间，分
    var pay_type: Int = 0,//0在线支付，1货到付款（骑手备注会显示 此单货到付款）
    var order_from_type: Int = 0,//0手机客户端(普通订单) 1饿期望订单列表 2预约订单列表
    var count_down: Int = 0,//是否需要计时，0否，1是
    var delay_log: List<DelayLog>? = null,
    var cupboard_info: CupboardInfo?=null,                //快递柜信息

    var addition_fee: String? = null,// 加价金额
    var unite_addition_fee: String? = null,// 联盟加价金额
    var personal_addition_fee: String? = null,
    var personal_personal_name: String? = null,

    var transfer_fee: String? = null,                //转单费用
    var is_deduct: Int = 0,                           //是否显示扣款
    var dispatch_type: Int = 0,                       //0-普通订单|1-联盟订单|2-加盟商订单
    var dispatch_type_desc: String? = null,           //配送方式文案展示，例如：联盟|直播

    var refund_status: Int = 0,                       //退款状态 0-未退款|1-已退款
    var machine_code: String? = null,                 //餐盒机柜码
    var machine_info: List<MachineInfo>? = null,

    var meal_out: String? = null, //出餐时间
    var is_urgent: String? = null,
    var user_tel:String?=null,//用户隐私号
    var over_notify_status:NotifyState?=null,
    var picture_proof:String?=null,//是否拍照投递 0

    var weight:String?=null,//货物重量
    var is_special_delivery:String?=null,
    var leave_picture_proof: ArrayList<String>? = null,//离店拍照
    var group_name:String?=null,//集团名称

    var team_name:String?=null,//站点名称
    var team_tel:String?=null,//站点电话
    var order_send:String?=null,//配送次数 0 指新开单， 1 指重新配送单
    var order_from:String?=null,//订单平台 该标记为商家ID+所属集团

    var order_no: String? = null,
    var distance: String? = null,
    var fee_detail: List<FeeDetailBean>? = null,//费用明细
    var courier_fee_detail:CourierFeeDetail?=null,
    var report_list: List<TeamExceotion>? = null,//报错信息点
    var estimate_receive_time: String? = null,
    var merchant_tag:String? = null, //商家标签
    var abnormal_log:List<Abnormal_log>?=null,//异常日志
    var abnormal_order_log:List<Abnormal_order_log>?=null,//异常日志
    var abnormal_status:Int=0,//是否超过时效不能取消 异常类型
    val activity_pay_fee:String?=null,//活动多奖励配送费
    val activity_reward_name:String?=null,
    val suggestion_get_order_time:String?=null,//建议揽单时间
    val bring_back:String?=null,//回程单 是否为回程单（0=否，1=是）
    val bring_back_status:String?=null,//回程单 状态（1=骑手接单后商家未出餐、2=商家接单后骑手未到商家、3=骑手到店后未取件）
    val bring_back_fee:String?= null,//回程单 回程单配送费
    val bring_back_time:String?=null,//回程单 剩余时间
    val merchant_business_type:String?=null,//商家业务类型，如二手奶茶送、医药配送等等
    var is_show_repeal_button:String?=null,//能否撤销投诉
    var remain_repeal_num:Int?=null,//剩余可撤销次数
    var use_up_repeal_num:String?=null,//已用可撤销次数
    val mark_abnormal_type_list: List<Int>? = null,//异常状态 0正常 1超过配送取件时间 2超距

    ) : Serializable {
    // This replaces the generated toString with the same output format, listing every constructor
    // property in declaration order. It is maintained by hand, so a property added to the
    // constructor must also be added here, or it will be missing from logs and debug output.
    override fun toString(): String {
        return "Order(activity_merchant=$activity_merchant, isSelected=$isSelected, takeCode=$takeCode, takeQrCode=$takeQrCode, takeQrCodes=$takeQrCodes, order_id=$order_id, order_content=$order_content, order_time=$order_time, order_content_arr=$order_content_arr, order_from_logo=$order_from_logo, relay_mode=$relay_mode, pre_deliver_times=$pre_deliver_times, pre_deliver_left_times=$pre_deliver_left_times, local_pre_deliver_times=$local_pre_deliver_times, time_desc_obj=$time_desc_obj, no_disturb=$no_disturb, isShow=$isShow, order_note=$order_note, order_mark=$order_mark, imitate_receive_order_mark=$imitate_receive_order_mark, order_type=$order_type, is_union_order=$is_union_order, need_receive_code=$need_receive_code, order_photo=$order_photo, isChecked=$isChecked, pre_mark=$pre_mark, deal_pay_fee=$deal_pay_fee, photo=$photo, order_from_detail=$order_from_detail, photos=$photos, need_calc_status=$need_calc_status, siteId=$siteId, is_cupboard_order=$is_cupboard_order, force_picture_proof=$force_picture_proof, pay_user_tel=$pay_user_tel, prepared_info=$prepared_info, send_time_desc=$send_time_desc, platform_id=$platform_id, platform_name=$platform_name, order_number=$order_number, custom=$custom, customer_name=$customer_name, customer_sex=$customer_sex, customer_tel=$customer_tel, customer_address=$customer_address, customer_tag=$customer_tag, order_price=$order_price, pay_status=$pay_status, pay_fee=$pay_fee, note=$note, team_id=$team_id, group_id=$group_id, merchant_id=$merchant_id, owner_id=$owner_id, courier_id=$courier_id, send_time=$send_time, update_time=$update_time, status=$status, state=$state, merchant_file=$merchant_file, courier_file=$courier_file, access_key=$access_key, trade_no=$trade_no, user_name=$user_name, tel=$tel, courier_name=$courier_name, courier_tel=$courier_tel, get_name=$get_name, get_tel=$get_tel, get_address=$get_address, get_tag=$get_tag, get_sex=$get_sex, notify=$notify, idx=$idx, transfer_mark=$transfer_mark, origin_courier_pay_fee=$origin_courier_pay_fee, courier_tip=$courier_tip, merchant_order_from=$merchant_order_from, order_origin_price=$order_origin_price, merchant_distance=$merchant_distance, need_pay_price=$need_pay_price, arrive_times=$arrive_times, arrive_times_str=$arrive_times_str, merchant_pay_fee=$merchant_pay_fee, order_way_percent=$order_way_percent, send_times=$send_times, send_times_str=$send_times_str, abnormal_txt=$abnormal_txt, delivery_times=$delivery_times, delivery_times_str=$delivery_times_str, receive_times=$receive_times, receive_times_str=$receive_times_str, leave_times=$leave_times, leave_times_str=$leave_times_str, over_times=$over_times, over_times_str=$over_times_str, out_time_type=$out_time_type, out_times=$out_times, warning_delivery_time=$warning_delivery_time, addition_time=$addition_time, pre_times=$pre_times, delayTime=$delayTime, pay_type=$pay_type, order_from_type=$order_from_type, count_down=$count_down, delay_log=$delay_log, cupboard_info=$cupboard_info, addition_fee=$addition_fee, unite_addition_fee=$unite_addition_fee, personal_addition_fee=$personal_addition_fee, personal_personal_name=$personal_personal_name, transfer_fee=$transfer_fee, is_deduct=$is_deduct, dispatch_type=$dispatch_type, dispatch_type_desc=$dispatch_type_desc, refund_status=$refund_status, machine_code=$machine_code, machine_info=$machine_info, meal_out=$meal_out, is_urgent=$is_urgent, user_tel=$user_tel, over_notify_status=$over_notify_status, picture_proof=$picture_proof, weight=$weight, is_special_delivery=$is_special_delivery, leave_picture_proof=$leave_picture_proof, group_name=$group_name, team_name=$team_name, team_tel=$team_tel, order_send=$order_send, order_from=$order_from, order_no=$order_no, distance=$distance, fee_detail=$fee_detail, courier_fee_detail=$courier_fee_detail, report_list=$report_list, estimate_receive_time=$estimate_receive_time, merchant_tag=$merchant_tag, abnormal_log=$abnormal_log, abnormal_order_log=$abnormal_order_log, abnormal_status=$abnormal_status, activity_pay_fee=$activity_pay_fee, activity_reward_name=$activity_reward_name, suggestion_get_order_time=$suggestion_get_order_time, bring_back=$bring_back, bring_back_status=$bring_back_status, bring_back_fee=$bring_back_fee, bring_back_time=$bring_back_time, merchant_business_type=$merchant_business_type, is_show_repeal_button=$is_show_repeal_button, remain_repeal_num=$remain_repeal_num, use_up_repeal_num=$use_up_repeal_num, mark_abnormal_type_list=$mark_abnormal_type_list)"
    }



    // One line item of order_content_arr. price and quantity are kept as the strings received, so
    // any total must parse them and handle null or non-numeric values itself. This type is a
    // nested class, so it is referenced as Order.OrderContentArr.
    data class OrderContentArr(
        var name: String? = null,
        var price: String? = null,
        var quantity: String? = null,

        ) : Serializable
    // One delay report in delay_log. order_id is the only non-nullable field here and defaults to
    // an empty string, so callers read it without a null check but should test it for empty.
    // apply_photo may be null or empty.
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
}
