/*
 * Copies a team selection into the login form named by the activity's where value. The team name
 * goes into the visible text field, and the login name goes into the matching code field.
 */
package com.evsatro.activity

import com.evsatro.event.LoginSelectTeamEvent

import kotlinx.coroutines.flow.FlowCollector

internal class LoginActivityInitEventHandler(private val activity: LoginActivity) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast relies on LoginActivityInitEventFilter having removed all other types; any
        // other value would throw ClassCastException here.
        val event = (value as LoginSelectTeamEvent)
        // Only -1 and 0 are handled; any other where value ignores the event.
        when (activity.where) {
            -1 -> {
                activity.binding.etLoginNameReset.setText(event.teamName)
                activity.loginNameResetCode = event.loginName
            }
            0 -> {
                activity.binding.etLoginName.setText(event.teamName)
                activity.loginNameCode = event.loginName
            }
        }
    }
}
