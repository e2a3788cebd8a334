/*
 * Shows a team-member statistics screen: a summary block with counts, an on-time rate and
 * compared-to-yesterday trends, above a paged list of members. The date tabs, the range-picker
 * dialog and the debounced search box each write the shared startTime, endTime and searchText
 * fields and then call refreshData. refreshData asks the view model for the summary and restarts
 * collection of the paged member list. Summary results come back through the statData LiveData
 * observed in observeViewModel, while list load states drive the refresh spinner, the empty view
 * and the list visibility.
 */
package com.evsatro.activity

import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.ActivityGroupDataBinding
import com.evsatro.adapters.MyLoadStateAdapter
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.dialog.RangeDateDialog
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.views.selectView.ItemSingleSelectNewBean
import com.evsatro.views.selectView.TagSelectViewLayoutConfig
import com.evsatro.views.selectView.TagSelectViewLayoutType
import com.qingyun.distributor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TeamMemberStatActivity : BaseViewBindActivity<ActivityGroupDataBinding>() {

    /**
     * Provided by the viewModels delegate, which gives back the same instance across configuration
     * changes of this activity.
     */
    private val viewModel: TeamMemberStatViewModel by viewModels()
    /**
     * Assigned at the start of initView; the load-state listener, the refresh handler and
     * refreshData all use it afterwards.
     */
    private lateinit var adapter: TeamMemberStatAdapter

    // UI 状态
    private var currentTab = 0
    /**
     * Date range in yyyy-MM-dd form, written by calculateDates or the range picker and read by
     * every fetch; both are empty strings until initData runs.
     */
    var startTime = ""
    var endTime = ""
    /**
     * Latest search text, set only after the debounce delay in initSearch.
     */
    var searchText = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityGroupDataBinding {
        return ActivityGroupDataBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.tvTitle.text = "组员数据"
        binding.head.btnBack.setOnClickListener { finish() }

        // 1. 初始化 Adapter
        adapter = TeamMemberStatAdapter { courier ->
            // Navigate to Detail
            val intent =
                android.content.Intent(this, TeamMemberStatDetailActivity::class.java).apply {
                    // currentTab is the index of the selected date tab (0 today, 1 seven days, 2
                    // thirty days, 3 custom), passed along with the tapped courier.
                    putExtra("courier", courier)
                    putExtra("currentTab", currentTab)
                }
            startActivity(intent)
        }

        // 2. 初始化日期选择 Tab
        initDateFilter()

        // 3. 初始化 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // withLoadStateFooter appends a footer that shows the append load state; its retry action
        // calls adapter.retry.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            footer = MyLoadStateAdapter { adapter.retry() }
        )
        adapter.addLoadStateListener { loadStates ->
            val isListEmpty = loadStates.source.refresh is LoadState.Loading
            // True once the source refresh has finished without error, so the empty view can only
            // appear after a completed load.
            val isError = loadStates.source.refresh is LoadState.NotLoading
            val isEmptyList = adapter.itemCount < 1

            // 4. 更新刷新控件状态
            binding.refreshLayout.isRefreshing = isListEmpty

            // 5. 显示空视图
            binding.emptyStateView.visibility = if (isError && isEmptyList) View.VISIBLE else View.GONE

            // 6. 显示列表
            binding.recyclerView.visibility = if (isEmptyList && !isListEmpty) View.GONE else View.VISIBLE

        }

        // adapter.refresh reloads the list with the same parameters, but it does not touch the
        // summary, so the summary is fetched again here.
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()

            // 刷新汇总数据
            viewModel.fetchSummaryStat(startTime, endTime, searchText)
        }

        // 7. 搜索监听
        initSearch()

        // initData runs before the observer is registered; LiveData passes its latest value to an
        // observer when it becomes active, so the first summary result still reaches the views.
        initData()

        // 8. 监听数据
        observeViewModel()
    }

    /**
     * Holds the pending debounce coroutine so that each new keystroke can cancel it.
     */
    private var searchJob: Job? = null
    private fun initDateFilter() {
        // Tabs: 今日, 7天, 30天, 筛选
        val tabs = arrayListOf(
            createTagSelectBean("今日", true),
            createTagSelectBean("7天", false),
            createTagSelectBean("30天", false),
            createTagSelectBean("筛选", false)
        )

        // Four tabs in a four-column grid; the callback receives the tapped index, which is stored
        // in currentTab before the branch runs.
        binding.tagSingleSelectView.renderView(
            TagSelectViewLayoutConfig(TagSelectViewLayoutType.GRIDLAYOUT, 4),
            R.drawable.transparent,
            tabs, withAnim = true
        ) { index, _ ->
            currentTab = index
            when (index) {
                0 -> {
                    // Today
                    binding.tvCompareYesterdayTag.visibility = View.VISIBLE
                    calculateDates(0)
                    refreshData()
                }

                1 -> {
                    // 7 Days
                    binding.tvCompareYesterdayTag.visibility = View.GONE
                    // calculateDates(7) moves back 6 days, so the range is seven days counting
                    // today; tab 2 moves back 29 days in the same way.
                    calculateDates(7)
                    refreshData()
                }

                2 -> {
                    // 30 Days
                    binding.tvCompareYesterdayTag.visibility = View.GONE
                    calculateDates(30)
                    refreshData()
                }

                3 -> {
                    // Filter (Date Picker)
                    val bundle = Bundle().apply {
                        // The dialog receives a limitDays value of 90 in its arguments.
                        putInt("limitDays", 90)
                    }
                    val dialog = RangeDateDialog.newInstance(bundle)
                    dialog.pickRangeDate { start, end, _ ->
                        startTime = start
                        endTime = end
                        binding.tvDate.text = "$startTime 至 $endTime"
                        // Today's date is formatted as yyyy-MM-dd so it can be compared as a
                        // string with the picked values; the compare-yesterday tag appears only
                        // when the range is exactly today.
                        val today = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(java.util.Date())
                        if (start == today && end == today) {
                            binding.tvCompareYesterdayTag.visibility = View.VISIBLE
                        } else {
                            binding.tvCompareYesterdayTag.visibility = View.GONE
                        }
                        refreshData()
                    }
                    dialog.show(supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Every tab uses the same colours and a text size of 14 whether or not it is selected; only
     * the isSelected flag differs, and initDateFilter sets it only for the first tab.
     */
    private fun createTagSelectBean(title: String, isSelect: Boolean): ItemSingleSelectNewBean {
        val viewMarginPadding = ItemSingleSelectNewBean.ViewMarginPadding(
            marginEnd = 0,
            paddingVertical = 6.dp2px()
        )
        return ItemSingleSelectNewBean(
            text = title,
            textColor = R.color.color_666666,
            selectedTextColor = R.color.color_0f8fff,
            strokeColor = R.color.transparent,
            viewMarginPadding = viewMarginPadding,
            selectedBgIdRes = R.drawable.bg_role_tag_members,
            isSelected = isSelect,
            textSize = 14,
            selectedTextSize = 14
        )
    }

    private fun initSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit cancels the previous job and starts a new 500 ms delay, so searchText
            // changes and a refresh runs only after typing pauses; lifecycleScope cancels the job
            // when the activity is destroyed.
            override fun afterTextChanged(s: Editable?) {
                // Debounce
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(500)
                    searchText = s.toString()
                    refreshData()
                }
            }
        })
    }

    private fun observeViewModel() {
        // A null stat is ignored, so the views keep the values they last showed.
        viewModel.statData.observe(this) { stat ->
            if (stat != null) {
                binding.tvOrderNum.text = stat.order_num
                binding.tvOverOrderNum.text = stat.over_order_num
                binding.tvOntimeNum.text = stat.ontime_num
                // A rate of exactly "0" is padded with spaces; it contains no "%", so
                // formatPercentText leaves it without a span.
                val scale = if (stat.ontime_scale == "0") "  0  " else stat.ontime_scale
                // With a base size of 21, the "%" is scaled by 12/21, about 0.57.
                binding.tvOntimeScale.text = scale.formatPercentText(21f)
                binding.tvTotalPeople.text = "共" + stat.team_member_count + "人"

                updateTrend(binding.tvOrderTrend, stat.compared_yesterday_order_num)
                updateTrend(binding.tvOverTrend, stat.compared_yesterday_over_num)
                updateTrend(binding.tvScaleTrend, stat.compared_yesterday_ontime_scale)
                updateTrend(binding.tvOntimeTrend, stat.compared_yesterday_ontime_num)
            }
        }
    }

    /**
     * The value is parsed after removing "%" and "+"; text that does not parse counts as 0.0. A
     * zero makes the view INVISIBLE, so it still takes up its space in the layout.
     */
    private fun updateTrend(view: TextView, value: String) {
        val numValue =
            value.replace("%", "").replace("+", "").trim().toDoubleOrNull() ?: 0.0
        if (numValue == 0.0) {
            view.visibility = View.INVISIBLE
            return
        } else {
            val prefix = if (numValue > 0) {
                "▲ "
            } else {
                "▼ "
            }
            var v = value
            // Only negative values lose their minus sign: "-3%" becomes "▼ 3%" in red, while
            // "+12.5%" keeps its plus and becomes "▲ +12.5%" in green.
            if (!(numValue > 0)) {
                v = value.replace("-", "")
            }
            val spannableContent = prefix + v
            // The span covers only index 0, the arrow itself, and not the space after it.
            val spannableString = SpannableString(spannableContent)
            // Shrink the arrow
            spannableString.setSpan(
                RelativeSizeSpan(0.6f),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.visibility = View.VISIBLE
            view.text = spannableString
            if (numValue > 0) {
                view.setTextColor(R.color.color_3ECC55.colorResources())
            } else {
                view.setTextColor(R.color.color_FF4949.colorResources())
            }
        }
    }

    /**
     * Only the first "%" gets the span; a string without one is returned unchanged.
     */
    private fun String.formatPercentText(baseSizeSp: Float): SpannableString {
        val spannable = SpannableString(this)
        val index = this.indexOf("%")
        if (index != -1) {
            // Scale '%' down to 12 relative to the base text size
            val targetPx = 12f
            val proportion = targetPx / baseSizeSp
            spannable.setSpan(
                RelativeSizeSpan(proportion),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Holds the current list collection so that a later refreshData can cancel it before starting
     * a new one.
     */
    private var listJob: Job? = null

    fun refreshData() {
        viewModel.fetchSummaryStat(startTime, endTime, searchText)
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            viewModel.getMemberStatList(startTime, endTime, searchText)
                .collectLatest { pagingData ->
                    adapter.submitData(PagingData.empty())
                    adapter.submitData(pagingData)
                }
        }
    }


    /**
     * Calendar.MONTH starts at zero, hence the +1. With daysBefore 0, start and end are both
     * today; with N above 0, start is N-1 days before today, so the range covers N days including
     * today. The formatted range is also written to tvDate.
     */
    private fun calculateDates(daysBefore: Int) {
        val calendar = Calendar.getInstance()
        endTime = "%d-%02d-%02d".format(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        if (daysBefore > 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -(daysBefore - 1))
        }
        startTime = "%d-%02d-%02d".format(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        binding.tvDate.text = "$startTime 至 $endTime"
    }

    private fun initData() {
        // The first load uses today's range, which matches the Today tab created as selected.
        calculateDates(0)
        refreshData()
    }
}
