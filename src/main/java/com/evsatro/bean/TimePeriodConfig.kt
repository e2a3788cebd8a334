/*
 * Serializable value type carrying min and max strings and an integer cross_day.
 */
package com.evsatro.bean

import java.io.Serializable

data class TimePeriodConfig(
    val min: String,
    val max: String,
    val cross_day: Int
): Serializable
