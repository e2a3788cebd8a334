/*
 * Shows the loading or error row that a paged list adds beside its items, with a spinner while a
 * page loads and an error message plus retry button when a load fails. The adapter hands its retry
 * callback to each view holder when the holder is created, and the retry button's clicks are
 * routed through throttleClicks to that callback.
 */
package com.evsatro.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.LoadStateItemBinding
import com.evsatro.util.throttleClicks

class MyLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<MyLoadStateAdapter.LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder.create(parent, retry)
    }

    class LoadStateViewHolder(private val binding: LoadStateItemBinding, retry: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The click handler is attached once, when the holder is created, so rebinding to a
            // new load state never adds another listener.
            binding.retryButton.throttleClicks {
                retry()
            }
        }

        fun bind(loadState: LoadState) {
            val isError = loadState is LoadState.Error
            if (isError) {
                binding.errorMsg.text = "— 数据加载失败 —"
            }
            loadState.endOfPaginationReached
            // For LoadState.NotLoading, the spinner, retry button and error message are all
            // hidden.
            binding.progressBar.isVisible = loadState is LoadState.Loading
            binding.retryButton.isVisible = isError

            binding.errorMsg.isVisible = isError
        }

        companion object {
            fun create(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
                val binding = LoadStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadStateViewHolder(binding, retry)
            }
        }
    }
}
