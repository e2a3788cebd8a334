package com.evsatro.center.activity.early_warning

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.evsatro.adapters.MyLoadStateAdapter

/** The paging footer of the warning and check lists: the loading, failure and end rows, without a retry. */
class ReposLoadStateAdapter : LoadStateAdapter<MyLoadStateAdapter.LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: MyLoadStateAdapter.LoadStateViewHolder, loadState: LoadState) = holder.bind(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = MyLoadStateAdapter.LoadStateViewHolder.create(parent) {}
}
