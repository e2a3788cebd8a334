package com.evsatro.normalMode.fragments

import com.evsatro.event.MainRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

class ObserveEventCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only MainRefreshEvent values pass downstream; all other values are silently dropped.
        if (value is MainRefreshEvent) {
            collector.emit(value)
        }
    }
}
