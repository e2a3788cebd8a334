package com.evsatro.model

/**
 * One working period of a day, "min"-"max"; tardiness "1" marks the standard period.
 */
data class SchedulingTimePeriod(
    var min: String? = null,
    var max: String? = null,
    var tardiness: String? = null
)
