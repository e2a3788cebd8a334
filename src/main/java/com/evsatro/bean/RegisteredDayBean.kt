/*
 * Serializable plan registration record whose strings default to empty and whose scheduled_list
 * groups schedulings by date; only isExpanded is mutable.
 */
package com.evsatro.bean

import java.io.Serializable

data class RegisteredDayBean(
    val courier_id: String="",
    val create_time: String="",
    val id: String="",
    val plan_id: String="",
    val plan_name: String="",
    val review_type: String="",
    val scheduled_list: List<RegisterScheduling> = listOf(),
    val start_date: String="",
    val status: String="",
    val team_id: String="",
    val update_time: String="",
    var isExpanded: Boolean = false
) : Serializable {

}
