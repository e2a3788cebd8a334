/*
 * Wraps paged items, or a data-free footer that fits any item type.
 */
package com.evsatro.model

/**
 * @Description： 用于ui的model
 */
sealed class PagingUiModel<out T : Identifiable> {
    data class DataItem<out T : Identifiable>(val data: T) : PagingUiModel<T>()

    object NoMoreDataFooter : PagingUiModel<Nothing>()
}
