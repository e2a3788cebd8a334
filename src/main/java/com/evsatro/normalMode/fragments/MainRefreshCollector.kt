package com.evsatro.normalMode.fragments

import com.evsatro.event.MainRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 主界面刷新事件收集器实现
 */
class MainRefreshCollector<T>(
    private val fragment: OrdersFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Must only receive MainRefreshEvent, or the cast throws. The flag is set before onRefresh
        // runs.
        val event = value as MainRefreshEvent
        fragment.isSelfRefresh = event.isSelfRefresh
        fragment.onRefresh()
    }
}
