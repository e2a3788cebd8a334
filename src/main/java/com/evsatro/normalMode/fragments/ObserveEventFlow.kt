package com.evsatro.normalMode.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveEventFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect subscribes to upstream again, filtered to MainRefreshEvent only.
        upstream.collect(ObserveEventCollector(collector))
    }
}
