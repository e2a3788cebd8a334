/*
 * Describes one level's targets, award and flags; every field has a default, so it can be built
 * with no arguments.
 */
package com.evsatro.model

import java.io.Serializable

/**
 * Most fields are non-null strings; only the online-duration pair and the two calc descriptions
 * accept null.
 */
data class LevelDesc(
    var level_id: String = "",
    var team_id: String = "",
    var role_type: String = "",
    var level_name: String = "",
    var target_order_count: String = "",
    var target_ontime_scale: String = "",
    var target_user_grade: String = "",
    var target_online_duration: String? = "",
    var target_online_duration_text: String? = "",
    var hand_order_count: String = "",
    var award_money: String = "",
    var is_default: String = "",
    var merchant_calc_desc: MerchantCalcDesc? = null,
    var run_calc_desc: RunCalcDesc? = null,
    var is_now_level: String = ""
) : Serializable
