package com.evsatro.normalMode.activities

import com.evsatro.model.MessageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitEventTransformFlow(
    private val upstream: Flow<Any?>
) : Flow<MessageEvent> {
    /**
     * Every collect starts a new collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<MessageEvent>) {
        upstream.collect(InitEventCollector(collector))
    }
}
