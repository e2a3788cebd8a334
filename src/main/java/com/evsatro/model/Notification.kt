package com.evsatro.model

/**
 * A team or system notice; notice_type 2 team, 3 system; status "0" unread, "1" read.
 */
data class Notification(
    var notice_id: String = "",
    var pre_id: String? = null,
    var next_id: String? = null,
    var notice_type: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var picture: String = "",
    var create_time: String? = null,
    var status: String? = null,
    var order_from_desc: String? = null,
    var trade_no: String? = null,
    var run_state: String? = null,
    var home_page: String? = null
)
