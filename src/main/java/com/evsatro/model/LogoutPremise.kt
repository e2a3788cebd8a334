package com.evsatro.model

/**
 * One condition for cancelling the account and whether it is met.
 */
data class LogoutPremise(
    var theConditionsAreMet: Boolean? = null,
    var conditions: String? = null
)

/**
 * True while any condition is not met.
 */
fun haveUnfinished(list: List<LogoutPremise>): Boolean = list.any { it.theConditionsAreMet != true }
