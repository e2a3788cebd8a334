package com.evsatro.normalMode.activities

import com.evsatro.model.MessageEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only MessageEvent values
class InitEventCollector(
    private val collector: FlowCollector<MessageEvent>
) : FlowCollector<Any?> {
    /**
     * Null and other types are dropped without reaching the wrapped collector.
     */
    override suspend fun emit(value: Any?) {
        if (value is MessageEvent) collector.emit(value)
    }
}
