/*
 * Shows a paged, pull-to-refresh list of reward records from the activity-scoped
 * ActivitiesMoneyViewModel, and formats each row by the view model's type. fetchData collects the
 * view model's paging flow into the inner adapter. The adapter's load-state listener turns the
 * swipe-refresh spinner on and off. Pull-to-refresh, the public refresh method and a date-range
 * pick all make the adapter reload. The date pick first writes start and end timestamps into the
 * view model. initViews must run before fetchData or any refresh, because the adapter is lateinit.
 */
package com.evsatro.activity.joinActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.runfastpeisong.databinding.ActivitiesMoneyDetailItemBinding
import com.example.runfastpeisong.databinding.FragmentCourierMoneyDetailBinding
import com.evsatro.base.BaseFragment
import com.evsatro.center.dialog.BigImageDialogFragment
import com.evsatro.center.dialog.RangeDateDialog
import com.evsatro.model.RewardListItem
import com.evsatro.util.convertDateStringToTimestamp
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class CourierMoneyDetailFragment : BaseFragment(), View.OnClickListener ,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * activityViewModels gives this fragment the same instance as its host activity, so type,
     * startTime and endTime are shared with whatever else uses that activity's view model.
     */
    val viewModel : ActivitiesMoneyViewModel by activityViewModels()
    private val binding by lazy { FragmentCourierMoneyDetailBinding.inflate(layoutInflater) }

    /**
     * This is assigned in initViews. Calling fetchData, onRefresh or refresh before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailListAdapter: DetailListAdapter

    override fun initVariables() {

    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        view = binding.root
        detailListAdapter = DetailListAdapter()
        binding.apply {
            detailRecyclerView.adapter = detailListAdapter
            detailRecyclerView.layoutManager = LinearLayoutManager(detailRecyclerView.context)
            refresh.setOnRefreshListener(this@CourierMoneyDetailFragment)

            // Only the refresh load state drives the spinner, so appending later pages never shows
            // it. An Error state just hides the spinner.
            detailListAdapter.addLoadStateListener {
                when (it.refresh) {
                    is LoadState.Loading -> refresh.isRefreshing = true
                    is LoadState.NotLoading -> refresh.isRefreshing = false
                    is LoadState.Error -> refresh.isRefreshing = false

                }
            }
        }

    }


    override fun fetchData() {
        lifecycleScope.launch {
            // collectLatest cancels the previous block when the flow emits new PagingData, so the
            // suspended submitData of the old generation is abandoned rather than blocking the new
            // one.
            viewModel.moneyDetailList.collectLatest {
                // Clear the list before showing the new page data
                detailListAdapter.submitData(PagingData.empty())
                detailListAdapter.submitData(it)
            }
        }

    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_right -> {
                RangeDateDialog
                    .newInstance(null).apply {
                        pickRangeDate { start, end, _ ->
                            var startDate = "$start 00:00:00"
                            var endDate = "$end 23:59:59"
                            val startTimeStamp = convertDateStringToTimestamp(startDate, "yyyy-MM-dd HH:mm:ss")
                            // A null or empty conversion result is stored as an empty string
                            // instead of null.
                            viewModel.startTime = if (startTimeStamp.isNullOrEmpty()) "" else startTimeStamp
                            val endTimeStamp = convertDateStringToTimestamp(endDate, "yyyy-MM-dd HH:mm:ss")
                            viewModel.endTime = if (endTimeStamp.isNullOrEmpty()) "" else endTimeStamp
                            // The new range is written into the view model before this reload of
                            // the list from its first page.
                            detailListAdapter.refresh()
                        }
                    }
                    .show(childFragmentManager, null)
            }
        }
    }

    override fun onRefresh() {
          detailListAdapter.refresh()
    }

    /**
     * This is public so other callers can trigger the same reload as pull-to-refresh.
     */
    fun refresh(){
        detailListAdapter.refresh()
    }

    /**
     * It is an inner class so rows can read viewModel.type and open dialogs on this fragment's
     * childFragmentManager.
     */
    inner class DetailListAdapter: PagingDataAdapter<RewardListItem, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // getItem may return null for placeholders. Such rows are left unbound.
            if (holder is CourierActivitiesViewHolder && item != null) {
                holder.bindView(item)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ActivitiesMoneyDetailItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return CourierActivitiesViewHolder(binding)
        }


        inner class CourierActivitiesViewHolder(private val itemBinding: ActivitiesMoneyDetailItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView( item: RewardListItem) {
                // Every visibility is reassigned on each bind because holders are recycled between
                // rows of either layout.
                itemBinding.tvMoney.visibility = if (viewModel.type == "1" && item.rewardMoney.isNotEmpty()) View.VISIBLE else View.GONE
                itemBinding.llOtherRewards.visibility = if (viewModel.type == "2" && item.rewardOtherItems.isNotEmpty()) View.VISIBLE else View.GONE
                itemBinding.tvSettlementTime.text = if (viewModel.type == "1") "奖励时间：" else "结算时间："
                itemBinding.apply {
                    tvName.text = item.activityName
                    tvRewardTime.text = item.rewardTime
                    tvActiveTime.text = item.startTime + "——" + item.endTime
                    // The money text is only set for type "1"; for other types the view is already
                    // hidden above.
                    if(viewModel.type == "1"){
                        tvMoney.text = "+" + item.rewardMoney
                    }
                    val otherRewardList = item.rewardOtherItems
                    // The expand control appears only for type "2" with more than three other
                    // rewards.
                    llExpandAll.visibility = if(otherRewardList.size > 3 && viewModel.type == "2") View.VISIBLE else View.GONE
                    if (viewModel.type == "2"){
                        if(otherRewardList.isNotEmpty()){
                            // isExpanded lives on the item, so the state survives rebinding. For
                            // example, five rewards collapsed show the first three, and expanded
                            // show all five.
                            val showList = if(otherRewardList.size > 3 && !item.isExpanded) otherRewardList.subList(0,3) else otherRewardList
                            otherRewardDetailsView.renderView(true,showList){
                                BigImageDialogFragment.newInstance(it.rewardOtherImage).show(childFragmentManager, "BigImageDialog")
                            }
                            tvExpandAll.text = if (item.isExpanded) "点击收起" else "展开全部"
                            // Any running animation is cancelled and the rotation set absolutely,
                            // so a recycled view does not keep the angle from a previous row.
                            ivExpand.animate().cancel()
                            ivExpand.rotation = if (item.isExpanded) 180f else 0f
                            llExpandAll.throttleClicks {
                                item.isExpanded = !item.isExpanded
                                tvExpandAll.text = if (item.isExpanded) "点击收起" else "展开全部"
                                // rotationBy is relative, so it flips between 0 and 180 starting
                                // from the value set at bind time.
                                ivExpand.animate().rotationBy(180f).setDuration(150).start()

                                // subList(0,3) cannot go out of range here because the control is
                                // only visible when there are more than three rewards.
                                val subList = if(item.isExpanded) otherRewardList else otherRewardList.subList(0,3)
                                otherRewardDetailsView.renderView(true,subList){
                                   BigImageDialogFragment.newInstance(it.rewardOtherImage).show(childFragmentManager, "BigImageDialog")
                                }
                            }

                        }
                    }

                }

            }
        }
    }

    companion object{
        /**
         * Rows are matched by id. A row is redrawn when equals reports that any content differs.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RewardListItem>() {
            override fun areItemsTheSame(
                oldItem: RewardListItem,
                newItem: RewardListItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: RewardListItem,
                newItem: RewardListItem
            ): Boolean = oldItem == newItem
        }
    }


}
