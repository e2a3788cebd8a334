/*
 * Holds one cycle's figures at a level; every field has a default, so it can be built with no
 * arguments.
 */
package com.evsatro.model

/**
 * Unlike LevelDesc it is not Serializable, and level_num and online_duration are numbers rather
 * than strings.
 */
data class LevelRecord(
    var log_id: String = "",
    var cycle_id: String = "",
    var level_name: String = "",
    var order_count: String = "",
    var ontime_scale: String = "",
    var comment_score: String = "",
    var level_num: Int = 0,
    var start_time: String = "",
    var end_time: String = "",
    var online_duration: Float? = 0f,
    var online_duration_text: String? = ""
)
