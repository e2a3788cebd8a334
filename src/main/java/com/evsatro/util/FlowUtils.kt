package com.evsatro.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Emits at once (after initialDelay) and then every periodMs, for as long as it is collected. */
fun tickerFlow(periodMs: Long = 1000L, initialDelay: Long = 0L): Flow<Unit> = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(periodMs)
    }
}
