/*
 * Wraps an upstream flow so its collectors see only team-selection events. It does this by passing
 * each collector through LoginActivityInitEventFilter, and every collect call collects the
 * upstream anew.
 */
package com.evsatro.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginActivityInitEventFlow(private val upstream: Flow<Any>) :
    Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(LoginActivityInitEventFilter(collector))
    }
}
