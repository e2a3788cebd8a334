package com.evsatro.model

/**
 * The team's certification; status "1" is certified.
 */
data class TeamAuthBean(
    var status: String? = null,
    var photo: String? = null,
    var team_name: String? = null
)
