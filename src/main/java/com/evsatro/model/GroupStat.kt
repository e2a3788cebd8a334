/*
 * Team order statistics, all held as strings: order, ontime and over counts, ontime scale, member
 * count, and the matching changes compared with yesterday.
 */
package com.evsatro.model

data class GroupStat(
    val compared_yesterday_ontime_num: String,
    val compared_yesterday_ontime_scale: String,
    val compared_yesterday_order_num: String,
    val compared_yesterday_over_num: String,
    val ontime_num: String,
    val ontime_scale: String,
    val order_num: String,
    val over_order_num: String,
    val team_member_count: String
)
