package com.evsatro.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshActivityEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect wraps its own collector, so every subscriber gets filtered.
        upstream.collect(RefreshActivityEventFilter(collector))
    }
}
