package com.evsatro.normalMode.activities

import com.evsatro.model.MessageEvent
import kotlinx.coroutines.flow.FlowCollector

class InitEventHandler<T : Any>(
    private val activity: NormalModeActivity
) : FlowCollector<T> {
    /**
     * The cast holds only because InitEventTransformFlow has already filtered out everything that
     * is not a MessageEvent.
     */
    override suspend fun emit(value: T) {
        (value as MessageEvent).run {
            when (action) {
                "checkWaitOrderStatus" -> {
                    // Set before the check so that checkWaitOrderStatus sees it. Other actions are
                    // ignored.
                    activity.isFirstReqFinishWaitOrder = true
                    activity.checkWaitOrderStatus()
                }
            }
        }
    }
}
