package com.evsatro.activity

import com.evsatro.util.KtBus

/**
 * Suspends while collecting the bus and returns only if that flow completes.
 */
internal suspend fun OrderDetailNewActivity.observeCloseActivityEvents() {
    CloseActivityEventFlow(KtBus.instance.events)
        .collect(CloseActivityFinisher(this))
}
