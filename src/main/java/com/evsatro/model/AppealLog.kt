package com.evsatro.model

/**
 * 申诉日志数据类
 */
data class AppealLog(
    var log_id: String = "",
    var appeal_time: String = "",
    var category_desc: String = "",
    var money: String = "",
    var is_read: String = "",
    var state: String = "",
    var create_time: String = "",
    var desc: String = "",
    var show_order: String = "",
    var customer_name: String = "",
    var customer_address: String = "",
    var customer_tel: String = "",
    var get_name: String = "",
    var get_address: String = "",
    var get_tel: String = "",
    var trade_no: String = "",
    var comment: String = "",
    var backup: String = "",
    var backup_img: String = "",
    var refuse_reason: String = "",
    var audit_time: String = "",
    var refuseImg: String = "",
    var relateId: String = "",
    var catgory: String = ""
)
