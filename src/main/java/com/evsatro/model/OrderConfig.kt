/*
 * Holds order settings as nullable, serializable Strings; most default to an empty string, while
 * the two component_sort fields default to null.
 */
package com.evsatro.model

import java.io.Serializable

data class OrderConfig(
    val grab_order_limit: String? = "",
    val courier_order_limit_num: String? = "",
    val team_order_limit_num: String? = "",
    val courier_self_limit: String? = "",
    val social_leave_note_content: String? = "",//骑手申请离开备注
    val social_over_note_content: String? = "",//骑手申请解散备注
    val component_sort: String? = null,
    val component_sort_type: String? = null,
): Serializable
