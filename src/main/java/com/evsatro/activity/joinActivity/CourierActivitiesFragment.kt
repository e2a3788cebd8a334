/*
 * Shows a paged list of courier activities, either the team list (type 1) or the joined list (type
 * 2), chosen by the "type" argument that fetchData reads. PagingData flows from the
 * activity-scoped view model into the inner adapter. The adapter's load-state listener drives the
 * swipe spinner and the empty-state panel. Each row binds a status label, type text, times and a
 * reward progress widget built from the JSON in rewardRule. Opening a detail screen that returns
 * RESULT_OK, a pull-to-refresh, or a successful join all call refresh(). getList and refresh use
 * the adapter that initViews creates, so they must not run before it.
 */
package com.evsatro.activity.joinActivity

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.runfastpeisong.databinding.CourierActivityListItemBinding
import com.example.runfastpeisong.databinding.FragmentCourierActiviesBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsatro.base.BaseFragment
import com.evsatro.model.ActivityItem
import com.evsatro.model.RewardStageData
import com.evsatro.util.colorResources
import com.evsatro.util.convertTimestampToString
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *@description: 骑手参与的活动/骑手可参加的活动
 */
class CourierActivitiesFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentCourierActiviesBinding
    private lateinit var courierActivitiesAdapter: CourierActivitiesAdapter
    /**
     * activityViewModels scopes the view model to the host activity, so every fragment in that
     * activity shares the same instance and its paging flows.
     */
    val viewModel by activityViewModels<CourierActivitiesViewModel>()

    private val gson = Gson()
    /**
     * Starts at 2 and is replaced in fetchData. It is read later by the empty-state text, the
     * join-time row, the detail intent and the progress view flag, so it must be set before rows
     * are bound.
     */
    private var type = 2//1 团队骑手可参与 2 骑手已参与

    /**
     * registerForActivityResult has to be called before the fragment reaches STARTED, which is why
     * the launcher is built as a property initializer rather than inside a click handler.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                refresh()
            }
        }

    override fun initVariables() {

    }

    override fun initViews(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = FragmentCourierActiviesBinding.inflate(inflater, container, false);
        view = binding.root

        binding.rvCourierAcList.layoutManager = LinearLayoutManager(context)
        // The fragment is its own listener, so a pull gesture goes through onRefresh to refresh().
        binding.refresh.setOnRefreshListener(this)

        courierActivitiesAdapter = CourierActivitiesAdapter()
        binding.rvCourierAcList.adapter = courierActivitiesAdapter

        // Only the refresh state is watched, so loading more pages never toggles the spinner or
        // the empty panel. For example, a refresh that ends with zero items while type is 1 shows
        // the panel with the team tip.
        courierActivitiesAdapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.Loading -> binding.refresh.isRefreshing = true

                is LoadState.NotLoading -> {
                    binding.refresh.isRefreshing = false
                    // At NotLoading, itemCount counts what has loaded so far, so 0 means the first
                    // page came back empty.
                    if (courierActivitiesAdapter.itemCount == 0) {
                        binding.llNoData.visibility = View.VISIBLE
                        binding.tvNoDataTip.text = if (type == 1) {
                            "团队不定期推出活动，敬请关注哦~"
                        } else {
                            "参与活动，赢奖励吧~"
                        }
                    } else {
                        binding.llNoData.visibility = View.GONE
                    }
                }

                is LoadState.Error -> binding.refresh.isRefreshing = false

            }
        }
    }

    override fun fetchData() {
        // Bundle.getInt returns 0 when the key is absent from a non-null bundle, so 2 is used only
        // when arguments is null. With 0, getList starts no collection.
        type = arguments?.getInt("type") ?: 2
        getList()

    }

    private fun getList() {
        // Any type other than 1 or 2 falls through, so nothing is submitted and the list stays
        // empty.
        when (type) {
            1 -> {
                lifecycleScope.launch {
                    // collectLatest cancels the previous submitData when a new PagingData arrives.
                    // Each call to getList starts another collector in lifecycleScope.
                    viewModel.teamActivityList.collectLatest {
                        courierActivitiesAdapter.submitData(it)
                    }
                }
            }

            2 -> {
                lifecycleScope.launch {
                    viewModel.activityList.collectLatest {
                        courierActivitiesAdapter.submitData(it)
                    }
                }
            }
        }

    }

    override fun onRefresh() {
        refresh()
    }

    fun refresh() {
        // Asks the paging library to reload from a fresh load, which brings the refresh state back
        // through Loading and NotLoading in the listener above.
        courierActivitiesAdapter.refresh()
    }

    private fun goDetail(item: ActivityItem) {
        val intent = Intent(requireContext(), CourierActivitiesDetailActivity::class.java)
        // The detail screen receives both the list type and the activity id, so it can tell which
        // list it was opened from.
        intent.putExtra("type", type)
        intent.putExtra("id", item.id)
        startForResult.launch(intent)
    }

    private fun goJoin(item: ActivityItem) {
        showProgressDialog()
        // The first callback dismisses the progress dialog and the trailing one reloads the list.
        // When each one runs is up to the view model.
        viewModel.goJoinActivity(item.id, {
            dismissProgressDialog()
        }) {
            refresh()
        }
    }

    companion object {
        /**
         * Kept in the companion, so every adapter instance shares one callback object.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ActivityItem>() {

            override fun areItemsTheSame(
                oldItem: ActivityItem,
                newItem: ActivityItem
            ): Boolean {
                // Rows are matched by id, so an item with the same id but changed fields is
                // rebound in place rather than removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ActivityItem,
                newItem: ActivityItem
            ): Boolean {
                // Every field shown in the row is compared, so any change rebinds the row.
                return oldItem.status == newItem.status &&
                        oldItem.activityName == newItem.activityName &&
                        oldItem.joinNum == newItem.joinNum &&
                        oldItem.activityType == newItem.activityType &&
                        oldItem.rewardType == newItem.rewardType &&
                        oldItem.rewardRule == newItem.rewardRule &&
                        oldItem.rewardStepType == newItem.rewardStepType &&
                        oldItem.rewardWay == newItem.rewardWay &&
                        oldItem.startTime == newItem.startTime &&
                        oldItem.endTime == newItem.endTime &&
                        oldItem.joinStartTime == newItem.joinStartTime &&
                        oldItem.joinEndTime == newItem.joinEndTime
            }

        }
    }

    /**
     * Declared inner so rows can call the fragment's goDetail and goJoin and read its type and
     * gson.
     */
    inner class CourierActivitiesAdapter :
        PagingDataAdapter<ActivityItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return CourierActivitiesViewHolder(
                CourierActivityListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // getItem can return null for placeholders, and such positions are not bound.
            if (holder is CourierActivitiesViewHolder && item != null) {
                holder.bindView(item)
            }
        }

        inner class CourierActivitiesViewHolder(
            private val itemBinding: CourierActivityListItemBinding,
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView(item: ActivityItem) {
                // Rows with status "10" ignore taps, so ended activities never open the detail
                // screen.
                itemBinding.csRoot.throttleClicks {
                    if (item.status != "10") {
                        goDetail(item)
                    }
                }
                // The join button shows only for status "2". That status has no case in the when
                // below, so the status label is hidden at the same time.
                itemBinding.tvGoJoin.visibility = if (item.status == "2") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                itemBinding.tvGoJoin.throttleClicks {
                    goJoin(item)
                }
                // The label is reset to visible on every bind because a recycled holder may have
                // been hidden by the else branch.
                itemBinding.tvStatus.visibility = View.VISIBLE
                when (item.status) {
                    "1" -> {
                        itemBinding.tvStatus.text = "活动中"
                        itemBinding.tvStatus.setTextColor(
                            colorResources(R.color.color_F89200)
                        )
                        itemBinding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1dp_f89200)
                    }

                    "3" -> {
                        itemBinding.tvStatus.text = "待开始"
                        itemBinding.tvStatus.setTextColor(
                            colorResources(R.color.color_00B578)
                        )
                        itemBinding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1dp_00b578)
                    }

                    "4" -> {
                        itemBinding.tvStatus.text = "待报名"
                        itemBinding.tvStatus.setTextColor(
                            colorResources(R.color.color_00B578)
                        )
                        itemBinding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1dp_00b578)
                    }

                    "5" -> {
                        itemBinding.tvStatus.text = "团队驳回"
                        itemBinding.tvStatus.setTextColor(
                            colorResources(R.color.color_FD2D41)
                        )
                        itemBinding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1dp_fd2d41)
                    }

                    "9" -> {
                        itemBinding.tvStatus.text = "团队删除"
                        itemBinding.tvStatus.setTextColor(
                            colorResources(R.color.color_FD2D41)
                        )
                        itemBinding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1dp_fd2d41)
                    }

                    "10" -> {
                        itemBinding.tvStatus.text = "已结束"
                        itemBinding.tvStatus.setTextColor(
                            colorResources(R.color.color_666666)
                        )
                        itemBinding.tvStatus.setBackgroundResource(R.drawable.bg_stroke_1dp_666666)
                    }

                    else -> {
                        itemBinding.tvStatus.visibility = View.GONE
                    }
                }
                itemBinding.tvName.text = item.activityName
                itemBinding.tvJoinNum.text = "参与人数:${item.joinNum}人"
                // The participant count is shown only for activityType "0".
                itemBinding.tvJoinNum.visibility =
                    if (item.activityType.equals("0")) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // With activityType "0", rewardType "1" and "2" give the two order-count labels
                // and any other rewardType gives empty text. activityType "1" gives the long-term
                // label, and any other type leaves the text empty.
                itemBinding.tvType.text = if (item.activityType.equals("0")) {
                    if (item.rewardType.equals("1")) {
                        "活动类型：完单量奖励"
                    } else if (item.rewardType.equals("2")) {
                        "活动类型：时段完单量奖励"
                    } else {
                        ""
                    }
                } else if (item.activityType.equals("1")) {
                    "活动类型：长期活动"
                } else {
                    ""
                }

                itemBinding.llActivityTime.visibility =
                    if (item.activityType.equals("0")) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The join window shows only in the team list (type 1) when neither timestamp is
                // the string "0". For example, joinEndTime "0" hides it even in type 1.
                itemBinding.llJoinTime.visibility =
                    if (item.joinStartTime == "0" || item.joinEndTime == "0" || type != 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // Both pairs of times are formatted on every bind, even when their rows are
                // hidden.
                val joinStartTime =
                    convertTimestampToString(item.joinStartTime, "yyyy-MM-dd HH:mm")
                val joinEndTime = convertTimestampToString(item.joinEndTime, "yyyy-MM-dd HH:mm")
                itemBinding.tvJoinTime.text = "$joinStartTime——$joinEndTime"

                val startTime = convertTimestampToString(item.startTime, "yyyy-MM-dd HH:mm")
                val endTime = convertTimestampToString(item.endTime, "yyyy-MM-dd HH:mm")
                itemBinding.tvActivityTime.text = "$startTime——$endTime"
                // If rewardRule is blank, or the JSON fails to parse, the empty list is what
                // reaches the progress views.
                var rewardRuleList: List<RewardStageData> = emptyList()
                if (item.rewardRule.isNotEmpty()) {
                    try {
                        val listType = object : TypeToken<List<RewardStageData>>() {}.type
                        rewardRuleList = gson.fromJson(item.rewardRule, listType)
                    } catch (e: Exception) {
                    }
                }

                // activityType "1" uses eventRewardProgressView with 10 as its second argument.
                // Every other type uses progressView, whose second argument is true only in the
                // joined list (type 2).
                if (item.activityType == "1") {//长期活动
                    itemBinding.eventRewardProgressView.visibility = View.VISIBLE
                    itemBinding.progressView.visibility = View.GONE
                    itemBinding.eventRewardProgressView.renderLongTermView(rewardRuleList, 10)
                } else {
                    itemBinding.progressView.visibility = View.VISIBLE
                    itemBinding.eventRewardProgressView.visibility = View.GONE
                    // The step type, reward type and reward way are passed through unchanged, so
                    // progressView decides how the stages are drawn.
                    itemBinding.progressView.renderView(
                        rewardRuleList,
                        type == 2,
                        item.rewardStepType, item.rewardType, item.rewardWay
                    )
                    // Like the row click, this path does nothing for status "10".
                    itemBinding.progressView.setClick {
                        if (item.status != "10") {
                            this@CourierActivitiesFragment.goDetail(item)
                        }
                    }
                }
            }
        }
    }

}
