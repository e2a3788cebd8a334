/*
 * Holds one reward or punishment log entry as mutable string fields, including the order's
 * customer and pickup contacts and the appeal settings. It is Serializable, so Java serialization
 * can write it.
 */
package com.evsatro.model

import java.io.Serializable

/**
 * Only log_id is non-null, and it defaults to an empty string.
 */
class RewardPunishLog(
	var log_id: String = "",
	var type_desc: String? = null,
	var desc: String? = null,
	var money: String? = null,
	var type: String? = null,
	var create_time: String? = null,
	var category_desc: String? = null,
	var show_order: String? = null,    //是否显示订单
	var customer_name: String? = null,
	var customer_address: String? = null,
	var customer_tel: String? = null,
	var get_name: String? = null,
	var get_address: String? = null,
	var get_tel: String? = null,
	var trade_no: String? = null,
	var comment: String? = null,
	var can_appeal: String? = null,
	var relateId: String? = null,
	var catgory: String? = null,
	// 月结功能开关
	var courier_punish_statement_switch: String? = null,
	// 最后申诉时间
	var last_statement_time: String? = null
) : Serializable
