/*
 * Shows a paged list in a swipe-to-refresh RecyclerView, fed from a view model scoped to the host
 * activity. initViews inflates the binding, initVariables wires the adapter, footer, refresh
 * gesture and event subscription, and fetchData collects the paging flow into the adapter, so it
 * relies on checkAdapter already being set. Swipes and matching MessageEvents both call
 * refreshData. onDestroyView undoes timers, subscription and binding.
 */
package com.evsatro.checkManager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.FragmentCheckBinding
import com.evsatro.base.BaseFragment
import com.evsatro.center.activity.early_warning.ReposLoadStateAdapter
import com.evsatro.checkManager.adapter.CheckAdapter
import com.evsatro.checkManager.viewModel.CheckManagerListViewModel
import com.evsatro.model.MessageEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckFragment : BaseFragment() {

    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with other
     * fragments of that activity.
     */
    private val viewModel: CheckManagerListViewModel by activityViewModels()

    private var _binding: FragmentCheckBinding? = null
    /**
     * Null after onDestroyView, which is why callbacks use safe calls.
     */
    private val binding get() = _binding
    private lateinit var checkAdapter: CheckAdapter

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        _binding = FragmentCheckBinding.inflate(inflater, container, false)
        view = binding!!.root
    }

    override fun initVariables() {
        EventBus.getDefault().register(this)
        // 初始化 RecyclerView 和适配器等
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        checkAdapter = CheckAdapter(requireContext())
        binding?.recyclerView?.adapter = checkAdapter.withLoadStateFooter(
            footer = ReposLoadStateAdapter(),
        )
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            refreshData()
        }
        checkAdapter.addLoadStateListener {
            // Only the refresh state drives the spinner; append loading is shown by the footer.
            when (it.refresh) {
                is LoadState.Loading -> binding?.swipeRefreshLayout?.isRefreshing = true
                is LoadState.NotLoading -> binding?.swipeRefreshLayout?.isRefreshing = false
                is LoadState.Error -> {
                    // Errors just stop the spinner; nothing is shown to the user.
                    binding?.swipeRefreshLayout?.isRefreshing = false

                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateOnlineStageState(event: MessageEvent) {
        // Hidden fragments skip the reload.
        if(event.action == "updateOnlineStageState" && isVisibleToUser){
            refreshData()
        }
    }

    override fun fetchData() {
        lifecycleScope.launch {
            // collectLatest cancels the suspended submitData of the previous generation when a new
            // one arrives.
            viewModel.checkListData.collectLatest { pagingData ->
                checkAdapter.submitData(PagingData.empty())
                checkAdapter.submitData(pagingData)
            }
        }
    }

    fun refreshData(){
        checkAdapter.refresh()
    }

    override fun onDestroyView() {
        // The view can be destroyed before initVariables has set the adapter.
        if(::checkAdapter.isInitialized){
            checkAdapter.clearAllTimers()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        binding?.recyclerView?.adapter = null
        view = null
        super.onDestroyView()
        _binding = null
    }
}
