/*
 * Wraps paged items in PagingUiModel so the list can end with a "no more data" footer. Data items
 * go to subclass holders through onCreateDataViewHolder and onBindDataViewHolder. The footer uses
 * a built-in holder inflated from LoadStateItemBinding. Items are compared with
 * UiModelDiffCallback.
 */
package com.evsatro.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.example.runfastpeisong.databinding.LoadStateItemBinding
import com.evsatro.model.Identifiable
import com.evsatro.model.PagingUiModel
import com.evsatro.model.UiModelDiffCallback

abstract class BasePagingDataAdapter<T : Identifiable, VH : RecyclerView.ViewHolder> :
    PagingDataAdapter<PagingUiModel<out T>, RecyclerView.ViewHolder>(UiModelDiffCallback()) {

    /**
     * View type ids. Only TYPE_NO_MORE gets its own holder; onCreateViewHolder treats every other
     * type as data.
     */
    private val TYPE_DATA = 0
    private val TYPE_NO_MORE = 1

    override fun getItemViewType(position: Int): Int {
        return when (val uiModel: PagingUiModel<out Identifiable>? = getItem(position)) {
            is PagingUiModel.NoMoreDataFooter -> {
                TYPE_NO_MORE
            }
            is PagingUiModel.DataItem -> {
                TYPE_DATA
            }
            // Paging returns null for a placeholder that has not loaded yet. It is given a data
            // holder so the row has the same shape, and it is left unbound in onBindViewHolder.
            null -> {
                TYPE_DATA
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NO_MORE -> NoMoreViewHolder(
                LoadStateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> onCreateDataViewHolder(parent)
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder agreeing. A DataItem position
     * always receives a holder from onCreateDataViewHolder, and a footer position always receives
     * a NoMoreViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val uiModel: PagingUiModel<out T>? = getItem(position)) {
            is PagingUiModel.DataItem -> onBindDataViewHolder(holder as VH, uiModel.data as T)
            is PagingUiModel.NoMoreDataFooter -> (holder as NoMoreViewHolder).bind()
            // Placeholder rows get no bind call.
            null -> {}
        }
    }

    abstract fun onCreateDataViewHolder(parent: ViewGroup): VH
    abstract fun onBindDataViewHolder(holder: VH, data: T)

    class NoMoreViewHolder(private val binding: LoadStateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Shows only the end-of-list text and hides the progress, retry and error views from the
        // same layout.
        fun bind() {
            binding.progressBar.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.errorMsg.visibility = View.GONE
            binding.noMoreDataText.visibility = View.VISIBLE
        }
    }
}
