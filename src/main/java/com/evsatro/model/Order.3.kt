package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log
import com.evsatro.util.DateFormatUtils
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import java.io.Serializable

/**
 * Java serialization needs every non-transient field's runtime object to be serializable,
 * including the nested lists and beans, or writing an Order throws NotSerializableException.
 */
class Order : Serializable{
    var pre_deliver_times: Long? = null
    var pre_deliver_left_times: Long? = null
    var local_pre_deliver_times: Long? = null

    /**
    配送状态：0-点击开始取货，表示已到达商家点击取货，
    1-取货，表示已经商家骑手已经从商家取到餐品，
    2-点击开始送达，表示骑手已经到达顾客的配送位置，可以点击按钮开始送达货品，
    3-送达，表示骑手已经从顾客位置配送成功，可以点击按钮，送达成功，完成配送，
    4、5-异常
    6-异常，骑手不继续配送
    16-待揽件（第三方配送订单，未接入第三方之前的状态）
    17-待配送（用户支付后，需要收取附加费的相关状态，支付附加费后状态自动改变）
     */
    var status: String = ""
    /**  Before_order（预定单，未抢） Process_order（进行中，已抢） Finish_order（已完成）   Cancel_order（已取消）  Refund_order（已退款）*/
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

    var transfer_mark: String? = null //转单标签
    var origin_courier_pay_fee: String? = null //转单标签骑手金额

    var courier_tip: String? = null //骑手小费


    var merchant_order_from: String? = null
    var order_origin_price: String? = null
    var merchant_distance: String? = null
    var need_pay_price: String? = null

    var arrive_times: Long = 0L
    var arrive_times_str: String? = null

    var merchant_pay_fee: String? = null
    var order_way_percent: String? = null

    /**
     * 联单已推送 时间
     */
    var send_times: Long = 0L
    var send_times_str: String? = null

    var abnormal_txt: String? = null //异常后的回复消息;


    var delivery_times: Long = 0L
    var delivery_times_str: String? = null
    var receive_times: Long = 0L
    var receive_times_str: String? = null
    var leave_times: Long = 0L
    var leave_times_str: String? = null
    var over_times: Long = 0L
    var over_times_str: String? = null
    var out_time_type: Int = 0  //1 表示已超时, 0 表示未超时
    var out_times: Long = 0L    //已超时的时间, 单位秒
    var warning_delivery_time: Long = 0L    //即将超时的时间, 单位秒

    var addition_time: String? = null //下单时/接单时, 计算的准时送达时间段, 如8:00 - 8:10

    var pre_times: Long = 0L  //预约单时间

    var delayTime: Int = 0  //延单的时长

    var pay_type: Int = 0  //骑手实际收入会计入keeper_fee（余额） 0余额 1线下付款
    var order_from_type: Int = 0  //订单来源1为外卖单 外卖核销 5为转单 转单核销
    var count_down: Int = 0  //转单中使用 重新派单剩余时间 （单位秒）
    var delay_log: List<DelayLog>? = null  //转单中使用 延时日志
    var cupboard_info: CupboardInfo? = null  //转单中使用 智能柜信息
    var addition_fee: String? = null  //送达附加费
    var unite_addition_fee: String? = null  // 联单附加金额
    var personal_addition_fee : String? = null  // 点对点送货附加金额
    var personal_personal_name : String? = null  // 点对点送货附加金额骑手名称
    var transfer_fee: String? = null  //转单金额
    var is_deduct: Int = 0  //转单中是否被扣除信誉分 0表示不扣除 1表示扣除
    var dispatch_type: Int = 0  // 派单类型 1通用派单（所有人抢）100点对点派单 200转单（转单接单人抢）
    var dispatch_type_desc: String? =null //派单类型 描述

    var refund_status: Int = 0  // 0 正常  1退款中  2退款完成

    var machine_code: String? = null  // 机器编码

    var machine_info: List<MachineInfo>? = null  // 机器信息


    var meal_out: String? = null  //1 表示配送中 0 表示新单未取货
    var is_urgent: String? = null
    var user_tel: String? = null
    var over_notify_status: NotifyState? = null   //通知状态 0 表示异常消息 1表示已完成消息
    var picture_proof: String? = null  // 图片凭证
    var weight: String? = null  // 重量
    var is_special_delivery: String? = null  // 是否加急配送 0 不加急  1 加急
    var leave_picture_proof: ArrayList<String>? = arrayListOf()  // 离店时,附件

    var group_name: String? = null  //所属分组名
    var team_name: String? = null  //所属团队名
    var team_tel: String? = null  //团队电话

    var order_send: String? = null



    var order_from: String? = null  //同城外卖
    var order_no: String? = null  //外卖单号 1382201

    /**
     * 取货距离
     */
    var distance: String? = null

    var fee_detail: List<FeeDetailBean>? = null
    var courier_fee_detail: CourierFeeDetail? = null
    var report_list: List<TeamExceotion>? = null  //异常记录

    var estimate_receive_time: String? = null //预计取货时间
    var merchant_tag: String? = null

    fun getSuggestionGetOrderTime(): String? {
        // Null and empty both come back as "", so this never returns null even though the type
        // allows it.
        if(suggestion_get_order_time.isNullOrEmpty()){
            return ""
        }
        return suggestion_get_order_time
    }

    fun getSendTimeText(): String? {
        var second = local_pre_deliver_times?.toLong() ?: 0L
        // A non-zero local_pre_deliver_times always wins. The countdown is only used when it is
        // zero and the display setting is not delivery time.
        if(second == 0L && !orderTimeDisplayIsDeliveryTime()){
            // No local value: count down to the expected delivery time
            val currentTime  = System.currentTimeMillis() / 1000
            // pre_deliver_times is compared with epoch seconds. If it is null or already past,
            // left is not positive and second stays 0.
            val left = (pre_deliver_times ?: 0L) - currentTime
            if(left > 0) second = left
        }

        // Example: 5400 seconds gives hour 1, min 30, so the text is "1时30分内". 1500 seconds gives
        // "25分内", with no hour part.
        val hour = (second) / 3600
        val min = (second) % 3600 / 60
        val str =
            if(Math.abs(hour) <= 0 && Math.abs(min) <= 0){
                "0分"
            }else{
                String.format("%s%s分内",if(Math.abs(hour) > 0) "${hour}时" else "", min)
            }

        // Any positive pre_times marks a reservation order.
        val text = if (pre_times > 0) "预约送达" else "立即送达"
        val textHour = pre_deliver_left_times ?: 0L
        val textMin = pre_deliver_times ?: 0L
        // Both times must be positive to show a range. The start uses the default pattern and the
        // end uses HH:mm. Otherwise only pre_deliver_times is shown.
        val textMinStr = if( textMin > 0 && textHour>0) "(${DateFormatUtils.getMinuteTime(textHour)}-${DateFormatUtils.getMinuteTime(
            textMin,"HH:mm")})" else String.format("(%s)", DateFormatUtils.getMinuteTime(textMin))

        // The bracketed time is only appended when pre_deliver_times is positive. When it is 0,
        // textMinStr is built but dropped.
        return String.format("%s%s%s", text, str, if (textMin > 0) textMinStr else "")
    }

    var abnormal_log: List<Abnormal_log>? = null  //异常消息记录
    var abnormal_order_log: List<Abnormal_order_log>? = null  //取货推荐时间 和异常消息记录合并

    var abnormal_status: Int = 0  //1 异常申报和审核时间流程 2 拒单或转单申报和审核时间流程 3 正常订单 ,
    val activity_pay_fee: String? = null
    val activity_reward_name: String? = null
    val suggestion_get_order_time: String? = null

    val bring_back: String? = null
    val bring_back_status: String? = null
    val bring_back_fee: String? = null
    val bring_back_time: String? = null

    val merchant_business_type: String? = null
    var is_show_repeal_button: String? = null
    var remain_repeal_num: Int? = null
    var use_up_repeal_num: String? = null
    val mark_abnormal_type_list: List<Int>? = null

}
