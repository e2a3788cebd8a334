package com.evsatro.model

import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.model.FeeDetailBean
import com.evsatro.transit.model.Abnormal_log
import java.io.Serializable

data class Order(
    var activity_merchant: String?,//商圈活动结算补充金额提示文字
    /**
     * 是否被选中(默认不勾选,true勾选,这是本地的字段,后台没有) / 0:都不选择,1:合单中的主单被选中，2:合单非主单被选中, 3:被合单的订单被合单或分组
     */
    var isSelected: Int,
    var takeCode: String?,
    var takeQrCode: String?,
    var takeQrCodes: List<QrCodeInfo>?,
    var order_id: String?,
    var order_content: String?,//订单内容
    var order_time: String?,
    var order_content_arr: List<OrderContentArr>?,
    var order_from_logo: String?,//订单来源平台logo图标
    var relay_mode: Int,
    var pre_deliver_times: Long?,//预计送达时间戳
    var pre_deliver_left_times: Long?,//剩余预计送达时间戳
    var local_pre_deliver_times: Long?,//本地剩余预计送达时间戳用来倒计时
    var time_desc_obj: TimeDescObj?, //预计分单时间 显示规则：下发时间取阿拉伯数字显示，配送时间、到达时间、上报时间取10:10的格式显示
    var no_disturb: String?,//勾选免打扰0:否,1:是
    var isShow: Boolean, //是否显示菜品
    var order_note: String?, //商户订单备注
    var order_mark: String?, //骑手订单备注
    var imitate_receive_order_mark: Int?,
    var order_type: String?,//订单类型-normal=普通,sale=打折,agent=代取,buy=代购,consume=代送消费者,consumer=商家派送,meal=独立套餐,all_meal=组合套餐,goods=配送商品
    var is_union_order: String?, //1是, 2否
    var need_receive_code: String?,//是否需要填写取件码 0:不需要, 1:需要
    var order_photo: String?,//是否需要拍货品照上传
    var isChecked: Boolean,//商家已核对商品
    var pre_mark: String?,//订单备注
    var deal_pay_fee: Deal_pay_fee?,//商品抽成bean
    var photo: String?,
    var order_from_detail: String?,//订单来自XXX图标
    var photos: List<String>?,
    var need_calc_status: String?,
    var siteId: String?,
    var is_cupboard_order: Int,//柜子订单， 0：不是，1：是
    var force_picture_proof: Int, //是否强制上传拍照配送 0:不强制, 1:强制
    var pay_user_tel: String?,
    var prepared_info: PreparedInfo?,//预备信息
    var send_time_desc: String?,//派单后描述
    var platform_id: String?,///平台id
    var platform_name: String?,//平台名称
    var order_number: String?,//平台订单号
    var custom: String?,//是否定时单
    var customer_name: String?,//客户姓名
    var customer_sex: String?,//性别
    var customer_tel: String?,//联系电话
    var customer_address: String?,//收货地址
    var customer_tag: String?,//标签
    var order_price: String?,//订单金额
    var pay_status: String?,
    var pay_fee: String?,//订单金额
    var note: String?,//订单备注
    var team_id: String?,
    var group_id: String?,//分组id
    var merchant_id: String?,
    var owner_id: String?,//商家id
    var courier_id: String?,
    var send_time: String?,
    var update_time: String?,
    var status: String?,
    var state: String?,
    var merchant_file: String?,
    var courier_file: String?,
    var access_key: String?,
    var trade_no: String?,
    var user_name: String?,//商家名称
    var tel: String?,//商家电话
    var courier_name: String?,//骑手名称
    var courier_tel: String?,//骑手电话
    var get_name: String?,//收货人
    var get_tel: String?,//收货电话
    var get_address: String?,//收货地址
    var get_tag: String?,
    var get_sex: String?,
    var notify: String?,
    var idx: String?,
    var transfer_mark: String?,//转单标识 0:正常 1:已转单
    var origin_courier_pay_fee: String?,//原订单配送费
    var courier_tip: String?,//配送费小费
    var merchant_order_from: String?,//商户订单来源
    var order_origin_price: String?,//订单原价
    var merchant_distance: String?,//商户距离
    var need_pay_price: String?,
    var arrive_times: Long,//骑手到达商家剩余时间戳
    var arrive_times_str: String?,//骑手到达商家剩余时间字符串 xx分(秒)
    var merchant_pay_fee: String?,
    var order_way_percent: String?,//订单允许派单时间 1:几公里内  2:几分钟
    var send_times: Long,//骑手送达客户剩余时间
    var send_times_str: String?,//骑手到达送达客户剩余时间字符串 xx分(秒)
    var abnormal_txt: String?,//上报异常原因
    var delivery_times: Long,//距离超时提示剩余时间戳
    var delivery_times_str: String?,//距离超时字符串
    var receive_times: Long,//超时未接单剩余时间戳
    var receive_times_str: String?,
    var leave_times: Long,//超时未离店剩余时间戳
    var leave_times_str: String?,
    var over_times: Long,//超时未送达剩余时间戳(超时未送达==超时)
    var over_times_str: String?,
    var out_time_type: Int,//.0-全部  1-超时未接单  2-超时未离店  3-超时未送达
    var out_times: Long,//超时未送达剩余时间
    var warning_delivery_time: Long,//距离超时提示剩余时间戳
    var addition_time: String?, //接口获取加时时间
    var pre_times: Long,
    var delayTime: Int,
    var pay_type: Int,//支付类型 0-线上 1-线下
    var order_from_type: Int,//订单来源类型 0-分页老数据 1-厂家数据（有查看异常上报可分单）
    var count_down: Int,//异常状态 -1-超时 0-待上门 1-已上报商家有货
    var delay_log: List<DelayLog>?,
    var cupboard_info: CupboardInfo?,
    var addition_fee: String?,
    var unite_addition_fee: String?,
    var personal_addition_fee: String?,
    var personal_personal_name: String?,
    var transfer_fee: String?,//转单费用
    var is_deduct: Int,///原订单是否被转
    var dispatch_type: Int,//派单方式
    var dispatch_type_desc: String?,//派单方式描述
    var refund_status: Int,//0=未申请,审核未通过,1=申请退款中,2=审核通过,5=商户撤销退款,退款完成
    var machine_code: String?,//默认 单个取件码
    var machine_info: List<MachineInfo>?,//   合单订单取件码 - 堂食自提订单
    var meal_out: String?,//是否堂食自提单
    var is_urgent: String?,//是否加急:0:不加急,1:加急
    var user_tel: String?,
    var over_notify_status: NotifyState?,
    var picture_proof: String?,//上报异常商品拍货照片
    var weight: String?, //订单重量 0:代表免重
    var is_special_delivery: String?, //是否特送单 1 : 是  0: 否
    var leave_picture_proof: ArrayList<String>?,
    var group_name: String?,
    var team_name: String?,//站点名称
    var team_tel: String?,//站点电话
    var order_send: String?,

    var order_from: String?,//订单来源标识符
    var order_no: String?,//订单号
    var distance: String?,//骑手与客户距离
    var fee_detail: List<FeeDetailBean>?,//骑手费用详情
    var courier_fee_detail: CourierFeeDetail?,//骑手费用详情
    var report_list: List<TeamExceotion>?, //站长传递过来的异常信息
    var estimate_receive_time: String?,//预计接单提示文字
    var merchant_tag: String?,
    var abnormal_log: List<Abnormal_log>?,//异常上报
    var abnormal_order_log: List<Abnormal_order_log>?,//异常上报
    var abnormal_status: Int,//是否可以上报异常 0:否,1:是
    val activity_pay_fee: String?,//商圈活动额外补贴
    val activity_reward_name: String?,//活动名称
    val suggestion_get_order_time: String?,//建议出发时间
    val bring_back: String?,//是否是回程单。0-不是，1-是
    val bring_back_status: String?,//回程状态。0-待执行，1-执行中，2-已完成，5-失效
    val bring_back_fee: String?,//回程补贴
    val bring_back_time: String?,//回程时间
    val merchant_business_type: String?,//是否餐饮单
    /**
     * 是否显示撤销派单单量按钮  0:否  1:是
     */
    var is_show_repeal_button: String?,
    /**
     * 剩余可撤销订单次数
     */
    var remain_repeal_num: Int?,
    /**
     * 今日已使用撤销订单单量次数
     */
    var use_up_repeal_num: String?,
    val mark_abnormal_type_list: List<Int>?
) : Serializable
