package com.evsatro.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Data rows are the same item when their identifiers match; the footer matches only itself.
 */
class UiModelDiffCallback<T : Identifiable> : DiffUtil.ItemCallback<PagingUiModel<out T>>() {
    override fun areItemsTheSame(oldItem: PagingUiModel<out T>, newItem: PagingUiModel<out T>): Boolean =
        if (oldItem is PagingUiModel.DataItem && newItem is PagingUiModel.DataItem) {
            oldItem.data.identifier == newItem.data.identifier
        } else {
            oldItem == newItem
        }

    override fun areContentsTheSame(oldItem: PagingUiModel<out T>, newItem: PagingUiModel<out T>): Boolean =
        oldItem == newItem
}
