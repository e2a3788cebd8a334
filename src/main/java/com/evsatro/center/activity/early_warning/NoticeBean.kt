package com.evsatro.center.activity.early_warning

/**
 * One row of a warning list; the id is what the selections and batch confirms carry.
 */
data class NoticeBean(
    val id: String? = null,
    val order_id: String? = null,
    val customer_tel: String? = null
)
