package com.evsatro.activity

import com.evsatro.event.CloseActivityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CloseActivityEventFilter(private val unsafeFlow: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only CloseActivityEvent values pass downstream. Every other bus value is dropped.
        if (value is CloseActivityEvent) {
            unsafeFlow.emit(value)
        }
    }
}
