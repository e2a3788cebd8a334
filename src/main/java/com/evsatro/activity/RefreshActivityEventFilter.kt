package com.evsatro.activity

import com.evsatro.event.RefreshActivityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshActivityEventFilter(private val unsafeFlow: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only RefreshActivityEvent values pass downstream. Every other bus value is dropped.
        if (value is RefreshActivityEvent) {
            unsafeFlow.emit(value)
        }
    }
}
