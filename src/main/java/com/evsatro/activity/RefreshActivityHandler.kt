package com.evsatro.activity

import com.evsatro.event.RefreshActivityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshActivityHandler(private val activity: OrderDetailNewActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // This cast holds when fed through RefreshActivityEventFilter, which passes only this
        // type.
        val event = value as RefreshActivityEvent
        // Only events for this activity class reload the order info.
        if(event.classType == activity.javaClass) {
            activity.getOrderInfo()
        }
    }
}
