package com.evsatro.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

inline fun <reified T> LifecycleOwner.observeEvent(crossinline onEvent: (T) -> Unit) {
    // Collection runs in lifecycleScope, so it stops when the owner is destroyed.
    lifecycleScope.launch {
        KtBus.getInstance().events.filterIsInstance<T>().collect { event ->
            onEvent(event)
        }
    }
}
