package com.evsatro.model

/**
 * One day of the schedule calendar; scheduled "1" is a working day, be_late tells how it went.
 */
data class ItemScheduling(
    var date: String? = null,
    var scheduled: String? = null,
    var be_late: String? = null
)
