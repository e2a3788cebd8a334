package com.evsatro.activity

import com.evsatro.event.CloseActivityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CloseActivityFinisher(private val activity: OrderDetailNewActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // This cast holds when fed through CloseActivityEventFilter, which passes only this type.
        val event = value as CloseActivityEvent
        // Events aimed at other activity classes are ignored.
        if(event.closeActivityClass == activity.javaClass) {
            activity.finish()
        }
    }
}
