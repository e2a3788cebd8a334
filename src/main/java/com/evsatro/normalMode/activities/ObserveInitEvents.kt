package com.evsatro.normalMode.activities

import com.evsatro.util.KtBus

/**
 * Suspends until the events flow completes; cancel the caller to stop listening.
 */
suspend fun observeInitEvents(activity: NormalModeActivity) {
    InitEventTransformFlow(KtBus.instance.events)
        .collect(InitEventHandler(activity))
}
