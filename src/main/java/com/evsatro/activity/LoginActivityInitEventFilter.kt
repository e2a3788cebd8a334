/*
 * Acts as the collector that LoginActivityInitEventFlow hands to its upstream flow. Any value that
 * does not match is dropped without suspending, so the upstream simply moves on to its next value.
 */
package com.evsatro.activity

import com.evsatro.event.LoginSelectTeamEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only [LoginSelectTeamEvent]s on to the downstream collector.
 */
internal class LoginActivityInitEventFilter(private val downstream: FlowCollector<Any>): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is LoginSelectTeamEvent) {
            downstream.emit(value)
        }
    }
}
