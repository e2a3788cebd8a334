package com.evsatro.normalMode.fragments

import com.evsatro.util.KtBus

/**
 * Suspends until the event flow completes or the calling coroutine is cancelled.
 */
suspend fun observeMainRefreshEvents(fragment: OrdersFragment) {
    ObserveEventFlow(KtBus.instance.events)
        .collect(MainRefreshCollector(fragment))
}
