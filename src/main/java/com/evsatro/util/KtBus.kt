package com.evsatro.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class KtBus private constructor() {
    /**
     * tryEmit never suspends. With no active collector, or with 64 events pending, an event is
     * lost.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events = _events.asSharedFlow()

    fun post(event: Any) {
        _events.tryEmit(event)
    }

    companion object {
        val instance: KtBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KtBus() }
    }
}
