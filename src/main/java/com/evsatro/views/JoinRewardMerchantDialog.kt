/*
 * Shows a bottom dialog listing the merchants for the given type, loaded page by page from a paged
 * network source. A lazily built Pager flow, cached in the caller's lifecycle scope, is collected
 * by fetchData into the list adapter. onStart restarts that collection when no job is running, and
 * onStop cancels it. The adapter's refresh load state drives the swipe-refresh spinner, and
 * pulling down asks the adapter to reload.
 */
package com.evsatro.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.runfastpeisong.databinding.DialogJoinRewardMerchantBinding
import com.example.runfastpeisong.databinding.ItemRewardMerchantBinding
import com.evsatro.http.PagingDataSource
import com.evsatro.http.UrlConstants
import com.evsatro.model.MerchantItem
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class JoinRewardMerchantDialog(context: Context, val type: String, private val lifecycleScope: LifecycleCoroutineScope) :
    Dialog(context, R.style.BottomDialog), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: DialogJoinRewardMerchantBinding
    lateinit var detailListAdapter: MerchantListAdapter
    /**
     * Holds the collection started by fetchData; onStop cancels and clears it so onStart can tell
     * whether a new one is needed.
     */
    private var fetchJob: Job? = null
    /**
     * Built on first access. The factory creates a new PagingDataSource for each refresh, asking
     * for 15 items per page with the type as a parameter. cachedIn keeps loaded pages in
     * lifecycleScope, so collecting again after a stop and start replays them.
     */
    val merchantList: Flow<PagingData<MerchantItem>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 15),
            pagingSourceFactory = {
                PagingDataSource(
                    MerchantItem::class.java, UrlConstants.GET_REWARD_RELATE_MERCHANT_LIST, mapOf("type" to type)
                )
            }
        ).flow.cachedIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogJoinRewardMerchantBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        // Overrides the WRAP_CONTENT height set above with 70% of the screen; for example, a 2400
        // px screen gives a 1680 px dialog.
        val screenHeight = context.resources.displayMetrics.heightPixels
        val dialogHeight = (screenHeight * 0.7).toInt()
        window?.attributes?.let { attributes ->
            attributes.height = dialogHeight
            window?.attributes = attributes
        }

        // initViews must run before fetchData, because fetchData submits to the lateinit
        // detailListAdapter, which would throw if not yet assigned.
        initViews()
        initListeners()
        fetchData()
    }

    override fun onStart() {
        super.onStart()
        // Starts collecting only when there is no job or the last one has ended, so the collector
        // started in onCreate is not doubled.
        if (fetchJob?.isActive != true) fetchData()
    }

    override fun onStop() {
        fetchJob?.cancel()
        fetchJob = null
        super.onStop()
    }

    private fun initViews() {
        detailListAdapter = MerchantListAdapter()
        binding.rvRewardMerchant.apply {
            adapter = detailListAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.refresh.setOnRefreshListener(this)

        // The spinner follows only the refresh state (the first load or a pull-to-refresh), not
        // the loading of later pages. An error just stops it, with no message shown.
        detailListAdapter.addLoadStateListener { combinedLoadStates ->
            when (combinedLoadStates.refresh) {
                is LoadState.Loading -> binding.refresh.isRefreshing = true
                is LoadState.NotLoading -> binding.refresh.isRefreshing = false
                is LoadState.Error -> binding.refresh.isRefreshing = false
            }
        }
    }

    private fun initListeners() {
        binding.btnConfirm.throttleClicks(
            onClick = {
                dismiss()
            }
        )
    }

    private fun fetchData() {
        fetchJob = lifecycleScope.launch {
            // collectLatest cancels the submitData for an older PagingData as soon as a newer one
            // is emitted.
            merchantList.collectLatest {
                // Clear the current list before showing the newly loaded pages
                detailListAdapter.submitData(PagingData.empty())
                detailListAdapter.submitData(it)
            }
        }
    }

    override fun onRefresh() {
        // Invalidates the current source, so the pager builds a new PagingDataSource from the
        // first page and the Loading state turns the spinner back on.
        detailListAdapter.refresh()
    }

    inner class MerchantListAdapter : PagingDataAdapter<MerchantItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // getItem can return null for a placeholder, and such rows are left unbound, so a
            // recycled holder keeps its earlier name.
            if (holder is RewardMerchantViewHolder && item != null) {
                holder.bindView(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemRewardMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RewardMerchantViewHolder(binding)
        }

        inner class RewardMerchantViewHolder(private val itemBinding: ItemRewardMerchantBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bindView(item: MerchantItem) {
                itemBinding.apply {
                    tvMerchantName.text = item.merchant_name
                }
            }
        }
    }

    companion object {
        /**
         * Rows match by merchant_id. Contents compare only merchant_name, the one field a row
         * shows, so changes to other fields cause no rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MerchantItem>() {
            override fun areItemsTheSame(oldItem: MerchantItem, newItem: MerchantItem): Boolean {
                return oldItem.merchant_id == newItem.merchant_id
            }

            override fun areContentsTheSame(oldItem: MerchantItem, newItem: MerchantItem): Boolean {
                return oldItem.merchant_name == newItem.merchant_name
            }
        }
    }
}
