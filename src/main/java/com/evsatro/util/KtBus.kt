package com.evsatro.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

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

    /**
     * Only the events of type T, for collectors that want one kind.
     */
    inline fun <reified T> events(): Flow<T> = events.filterIsInstance<T>()

    companion object {
        @get:JvmName("instanceValue")
        val instance: KtBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KtBus() }

        /**
         * The same bus as [instance], for callers that ask for it by function.
         */
        @JvmStatic
        fun getInstance(): KtBus = instance
    }
}

inline fun <reified T> LifecycleOwner.observeEvent(crossinline onEvent: (T) -> Unit) {
    // Collection runs in lifecycleScope, so it stops when the owner is destroyed.
    lifecycleScope.launch {
        KtBus.getInstance().events.filterIsInstance<T>().collect { event ->
            onEvent(event)
        }
    }
}
