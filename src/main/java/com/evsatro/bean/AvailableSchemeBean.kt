/*
 * Serializable scheme record with a date range, status and scheduling lists; its text fields are
 * all kept as strings.
 */
package com.evsatro.bean

import java.io.Serializable

/**
 * courier_scheduling, is_required and required_date are nullable; the last two default to 0 and an
 * empty list when omitted in a Kotlin call.
 */
data class AvailableSchemeBean(
    val courier_scheduling: List<CourierSchedulingConfig>?,
    val create_time: String,
    val end_date: String,
    val id: String,
    val name: String,
    val review_type: String,
    val scheduling_id: String,
    val scheduling_list: List<Scheduling>,
    val start_date: String,
    val status: String,
    val team_id: String,
    val update_time: String,
    val is_required:Int ?= 0,
    val required_date:List<String> ?= emptyList()
) : Serializable
