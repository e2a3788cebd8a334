package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log

import java.io.Serializable

/**
 * This is a plain class, not a data class, so equals and hashCode are by identity. Two Orders with
 * the same order_id are not equal and are not merged in a set. Because it is Serializable, every
 * field type must be Serializable too, including list instances, their elements and the nested
 * classes below, or writing the order fails.
 */
class Order(
    private var activity_merchant: String?,
    private var isSelected:Int,
    var takeCode: String?,//提货码
    var takeQrCode:String?,//提货二维码
    var takeQrCodes:List<QrCodeInfo>?,//多条信息
    var order_id: String,//订单id
    private var order_content: String?,
    var order_time: String?,
    var order_content_arr: List<OrderContentArr>?,//商品
    var order_from_logo: String?,
    var relay_mode: Int,//转单模式 0-人为转单 1-平台转单
    private var pre_deliver_times: Long?,//预备送出时间
    private var pre_deliver_left_times: Long?,//预备送出倒计时
    private var local_pre_deliver_times: Long?,//预备送出倒计时--展示给用户看的,用于恢复默认值的
    private var time_desc_obj: TimeDescObj?,//"time_desc":时间描述(历史订单-历史任务都不传)
    private var no_disturb: String?,//订单免打扰 1-是 0/空-否
    private var isShow: Boolean,//用于卡片长按上移的标志
    private var order_note: String?,//订单备注
    private var order_mark: String?,//订单标记
    private var imitate_receive_order_mark: Int?,
    private var order_type: String?,//订单类型  1：城配 2：顺路
    private var is_union_order: String?,//是否是 “联运单”，如果是联运单 本地转单时显示的颜色和增加的标记不同
    private var need_receive_code: String?,//是否需要输入取餐码(需要输入取餐码的正常单，不允许点击异常),0和空-不需要 1-需要输入取餐码
    private var order_photo: String?,
    private var isChecked: Boolean,//用于列表任务的选择
    private var pre_mark: String?,//预备标记1.大单，2.顺路单 3.展示预备转单之外的标记
    private var deal_pay_fee: Deal_pay_fee?,//新增非合单的交易详情
    private var photo: String?,
    private var order_from_detail: String?,//饿了么 美团外卖
    private var photos: List<String>?,
    private var need_calc_status: String?,//显示animation 0-默认展示 1-需要展示 2-不需要展示
    private var siteId: String?,
    private var is_cupboard_order: Int,//0-非柜子单 1-柜子单
    private var force_picture_proof: Int,
    private var pay_user_tel: String?,//下单人的手机号
    private var prepared_info: PreparedInfo?,
    private var send_time_desc: String?,
    private var platform_id: String?,//平台id
    private var platform_name: String?,
    private var order_number: String?,//订单号
    private var custom: String?,
    private var customer_name: String?,//收件人
    private var customer_sex: String?,//收件人性别：1.男 2.女
    private var customer_tel: String?,//收件人电话
    private var customer_address: String?,//收件人地址
    private var customer_tag: String?,
    private var order_price: String?,//订单金额
    private var pay_status: String?,
    private var pay_fee: String?,
    private var note: String?,
    var team_id: String?,//所属团队id
    private var group_id: String?,//所属组id
    private var merchant_id: String?,//所属商家id
    private var owner_id: String?,
    private var courier_id: String?,//配送员id
    var send_time: String?,
    private var update_time: String?,
    var status: String,
    private var state: String?,
    private var merchant_file: String?,
    var courier_file: String?,
    var access_key: String?,//接单标识
    var trade_no: String?,//新接口取餐唯一标识
    var user_name: String?,
    var tel: String?,
    var courier_name: String?,
    var courier_tel: String?,
    var get_name: String?,
    var get_tel: String?,
    var get_address: String?,
    var get_tag: String?,
    var get_sex: String?,
    var notify: String?,
    var idx: String?,
    var transfer_mark: String?,
    var origin_courier_pay_fee: String?,//配送员收入
    var courier_tip: String?,//配送员小费
    private var merchant_order_from: String?,//订单来源自定义"门店订单(3)"
    var order_origin_price: String?,//商品金额
    var merchant_distance: String?,
    var need_pay_price: String?,
    var arrive_times: Long,
    var arrive_times_str: String?,
    var merchant_pay_fee: String?,
    var order_way_percent: String?,
    var send_times: Long,//取货时间数值
    var send_times_str: String?,
    var abnormal_txt: String?,
    var delivery_times: Long,//送达时间数值
    var delivery_times_str: String?,
    var receive_times: Long,//接单的时间数值
    var receive_times_str: String?,
    var leave_times: Long,//离店时间数值
    var leave_times_str: String?,
    var over_times: Long,//超时时间数值
    var over_times_str: String?,
    var out_time_type: Int,//配送员接单是否超时 0:正常 1:超时
    var out_times: Long,//超时时间，单位/分钟
    var warning_delivery_time: Long,//警戒送达时间，单位/分钟
    var addition_time: String?,//非预备订单，送达时间追加时间 超过该时间为超时
    var pre_times: Long,//超过该时间为超时
    var delayTime: Int,//配送员处理的延迟时间
    var pay_type: Int,//配送员支付方式:1微信 2余额 3未知
    var order_from_type: Int,//:1微信小程序 2app 3系统
    var count_down: Int,
    var delay_log: List<DelayLog>?,
    var cupboard_info: CupboardInfo?,
    var addition_fee: String?,//追加费运费
    var unite_addition_fee: String?,//联合运费
    var personal_addition_fee: String?,//个人运费
    var personal_personal_name: String?,//个人名字
    var transfer_fee: String?,//传单小费
    var is_deduct: Int,//1 为多收运费
    var dispatch_type: Int,//0无标签 1紧急单 2保价单 3新单 4调度单 5 跨城单
    var dispatch_type_desc: String?,// 标签
    var refund_status: Int,//0-未处理 1-已退款(已弃单且取消发单 2-未退款(已弃单但没取消发单
    var machine_code: String?,//机器柜商品id
    var machine_info: List<MachineInfo>?,
    var meal_out: String?,//是否撂单的标志 1 撂单 空/其它表示没有撂单
    var is_urgent: String?,
    var user_tel: String?,
    var over_notify_status: NotifyState?,//配送员超时通知状态
    var picture_proof: String?,//订单元数据中的送达拍照/三方运单号
    var weight: String?,//商品件数总重量
    var is_special_delivery: String?,//是否是 “特配单”，如果是特配单 本地转单时跟着显示的颜色和增加的标记不同
    var leave_picture_proof: ArrayList<String>?,
    var group_name: String?,
    var team_name: String?,
    var team_tel: String?,
    var order_send: String?,//本地化标识，本地化才会有。0是顺路单，1是城配，2是大单
    var order_from: String?,
    var order_no: String?,
    var distance: String?,//骑手配送距离

    private var fee_detail: List<FeeDetailBean>?,//运费
    var courier_fee_detail: CourierFeeDetail?,//新运费
    private var report_list: List<TeamExceotion>?,//异常上报的理由
    var estimate_receive_time: String?,//提示送达时间（佣金id=2(送达后)新增）0-3-关闭
    var merchant_tag: String?,

    var abnormal_log: List<Abnormal_log>?,//取件异常、配送异常列表
    var abnormal_order_log: List<Abnormal_order_log>?,//订单异常的列表

    var abnormal_status: Int,//1-有普通订单申请单号为用户的异常订单 2-三方订单 3-同城运单

    private val activity_pay_fee: String?,//活动金额
    private val activity_reward_name: String?,//活动发放类型
    private val suggestion_get_order_time: String?,//接送时间
    private val bring_back: String?,//拿回物品 1、有拿回物品  0/空值 没有拿回物品
    private val bring_back_status: String?,
    private val bring_back_fee: String?,
    private val bring_back_time: String?,
    private val merchant_business_type: String?,//商家业务类型，1-餐饮 2-品牌,旧单没有这个字段

    private var is_show_repeal_button:String?,//是否显示允许撤销按钮 0否 1是
    private var remain_repeal_num:Int?,//剩余撤销次数
    private var use_up_repeal_num:String?,//已用撤销次数
    private val mark_abnormal_type_list: List<Int>?,//标记为哪种报错类型新增  15是大额赔偿
    )
    : Serializable {
    companion object {
        const val serialversionuid: Long = 1L
    }

    // This is a nested class, not an inner one, so it holds no reference to the enclosing Order
    // and can be serialized on its own.
    class OrderContentArr (
        sku_id:String?,
        sku_name:String?,
        sku_content:String?,
        spu_id:Int,
        sku_num:Int,
        sku_price:Int?,
        store_provider_id:Int
    ):Serializable{
        private var sku_id:String
        private var sku_name:String
        private var sku_content:String?
        private var spu_id:Int
        private var sku_num:Int//商品数量
        private var sku_price:Int?//商品总价格
        private var store_provider_id:Int
        init {
            // toString() on a null String? gives the four-letter text "null", never an empty
            // string. So a missing sku_id or sku_name is stored as "null", and any check for
            // absence must compare against that text.
            this.sku_id=sku_id.toString()
            this.sku_name=sku_name.toString()
            // sku_content is stored as given, so unlike sku_id and sku_name it can still be null
            // here.
            this.sku_content=sku_content
            this.spu_id=spu_id
            this.sku_num=sku_num
            // sku_price also stays nullable, and callers must handle null before using it as the
            // total price.
            this.sku_price=sku_price
            this.store_provider_id=store_provider_id
        }
    }


    /**
     * 订单超时时间对象
     */
    class DelayLog (
        cause:String?,
        extra_delay_time:String?,
        other:String?,
        process_status:String?):Serializable{

        var cause:String
        var extra_delay_time:String
        var other:String
        var process_status:String

        init {
            // Every field goes through toString(), so each property is non-null but holds "null"
            // when the input was missing. A missing extra_delay_time reads "null", not "0".
            this.cause=cause.toString()
            this.extra_delay_time=extra_delay_time.toString()
            this.other=other.toString()
            this.process_status=process_status.toString()
        }

    }
    /**
     * 柜子的信息
     */
    class CupboardInfo (
        cupboard_money:String?,
        cupboard_no:String?,
        cupboard_size:String):Serializable{

        var cupboard_money:String
        var cupboard_no:String
        var cupboard_size:String

        init {
            // A missing money or number becomes the text "null". cupboard_size is non-null on
            // input, so toString() returns it unchanged.
            this.cupboard_money=cupboard_money.toString()
            this.cupboard_no=cupboard_no.toString()
            this.cupboard_size=cupboard_size.toString()
        }

    }

    /**
     * 提货码和提货二维码-多条
     */
    class QrCodeInfo (
        val qr_code_template:String?,
        val qrcode_status:String,
        val take_goods_code:String):Serializable{
        override fun toString(): String {
            // The two non-null fields are wrapped in quotes but qr_code_template is not. A null
            // template therefore prints as null, and a present one prints without quotes.
            return "QrCodeInfo(qr_code_template=$qr_code_template, qrcode_status='$qrcode_status', take_goods_code='$take_goods_code')"
        }
    }

    class MachineInfo (
        name:String?,
        num:String?):Serializable{

        var name:String
        var num:String

        init {
            // name and num are both text after this. A missing num reads "null", which will not
            // parse as a count.
            this.name=name.toString()
            this.num=num.toString()
        }

    }

    class NotifyState (
        tel:Boolean,//是否已经输入手机小号
        sms_state:Boolean?,
        voice_state:Boolean?
    ):Serializable{
        private var tel:Boolean
        private var sms_state:Boolean?//短信通知
        private var voice_state:Boolean?//语音通知
        init {
            // Unlike the other nested classes, nothing here is turned into text. sms_state and
            // voice_state keep null when no state was given, while tel is always true or false.
            this.tel=tel
            this.sms_state=sms_state
            this.voice_state=voice_state
        }
    }


    //新运费
    class CourierFeeDetail (
        courier_fee_base:String?,
        order_distance:String?,
        fee:String?,
        courier_personal_fee:String?,
        courier_personal_name:String?):Serializable{

        var courier_fee_base:String
        var order_distance:String
        var fee:String
        var courier_personal_fee:String
        var courier_personal_name:String
        init {
            // All five fee values are kept as text. A missing one reads "null", which is not a
            // number, so parse with that case in mind.
            this.courier_fee_base=courier_fee_base.toString()
            this.order_distance=order_distance.toString()
            this.fee=fee.toString()
            this.courier_personal_fee=courier_personal_fee.toString()
            this.courier_personal_name=courier_personal_name.toString()
        }
    }

    class TeamExceotion (
        content:String?,
        exception_type:String?,
        exception_desc:String?):Serializable{

        var content:String
        var exception_type:String
        var exception_desc:String
        init {
            // Missing report reasons show up as the text "null" rather than null or an empty
            // string.
            this.content=content.toString()
            this.exception_type=exception_type.toString()
            this.exception_desc=exception_desc.toString()
        }
    }


    /**
     * 1.大单，2.顺路单 3.展示预备转单之外的标记
     */
    class PreparedInfo (
        order_pay_type:Int,//1.大单，2.顺路单 3.展示预备转单之外的标记
        prepared_label:String?):Serializable{
        var order_pay_type:Int
        var prepared_label:String

        init {
            // order_pay_type keeps its Int code (1, 2 or 3 per the class comment). Only the label
            // goes through toString() and becomes "null" when absent.
            this.order_pay_type=order_pay_type
            this.prepared_label=prepared_label.toString()
        }
    }
    /**
     * "time_desc":时间描述(历史订单-历史任务都不传)
     */
    class TimeDescObj (
        time_desc:String?,
        time_desc_title:String?,//时间描述的subtitle
        time_desc_color:String?//时间描述的颜色
    ):Serializable{
        var time_desc:String
        var time_desc_title:String
        var time_desc_color:String

        init {
            // When the object is present but its values are not, all three fields read "null". The
            // colour string is then not a valid colour value.
            this.time_desc=time_desc.toString()
            this.time_desc_title=time_desc_title.toString()
            this.time_desc_color=time_desc_color.toString()
        }

    }
}
