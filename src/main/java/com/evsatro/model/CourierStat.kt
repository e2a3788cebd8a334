/*
 * Holds one courier's delivery statistics as strings that default to empty: order counts, on-time
 * and overtime figures, comparisons with yesterday, and online times. It exposes courier_id as its
 * Identifiable key, and being Serializable lets a whole instance go through Java serialization.
 */
package com.evsatro.model

import java.io.Serializable

data class CourierStat(
    val courier_id: String = "",
    val courier_name: String = "",
    val courier_tel: String = "",
    val avatar: String = "",
    val is_captain: String = "",
    val order_num: String = "",
    val over_order_num: String = "",
    val ontime_num: String = "",
    val outtime_num: String = "",
    val ontime_scale: String = "",
    val outtime_scale: String = "",
    val compared_yesterday_order_num: String = "",
    val compared_yesterday_over_num: String = "",
    val compared_yesterday_ontime_num: String = "",
    val compared_yesterday_ontime_scale: String = "",
    val compared_yesterday_outtime_num: String = "",
    val compared_yesterday_outtime_scale: String = "",
    val total_times: String = "",
    val average_times: String = "",
    val total_online_time: String = "",
    val continue_online_time: String = ""
) : Serializable, Identifiable {
    /**
     * Set once from courier_id at construction. Because it is declared in the class body, the data
     * class's equals, hashCode and toString leave it out. copy still recomputes it from the copied
     * id.
     */
    override val identifier: String = courier_id
}
