/*
 * Wraps each item of every emitted PagingData in DataItem and inserts NoMoreDataFooter after the
 * last loaded item.
 */
@file:JvmName("PagingUiModelKt")

package com.evsatro.model

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * @Description： 结束分页时 显示 没有更多了
 */
fun <T : Identifiable> Flow<PagingData<T>>.addNoMoreFooter(): Flow<PagingData<PagingUiModel<T>>> = map { data ->
    data.map { PagingUiModel.DataItem(it) }
        .insertSeparators { before, after ->
            when {
                // Paging passes a null after only once the list's end is loaded, and before must
                // be set, so an empty list gets no footer.
                before != null && after == null -> PagingUiModel.NoMoreDataFooter
                else -> null
            }
        }
}
