/*
 * Lists the courier's withdrawal records in a paged list with pull-to-refresh and load-more on
 * scroll. initView wires the header and refresh layout. initVariables reads the
 * courier_withdraw_type extra and installs a LoadMoreWrapper around the inner Adapter. fetchData
 * then either shows a fixed notice, when that extra is an empty string, or starts the first load.
 * load requests page mPage, and onHttpRequest either replaces or extends withdrawRecords depending
 * on isRefresh and moves the wrapper's footer state. The flags isLoading, isNoMore and isRefresh
 * are shared between the scroll listener, onRefresh and the response handler.
 */
package com.evsatro.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityWithdrawHistoryBinding
import com.example.runfastpeisong.databinding.ItemWithdrawBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.WithdrawRecord
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

class WithdrawHistoryActivity :
    BaseViewBindActivity<ActivityWithdrawHistoryBinding>(),
    View.OnClickListener,
    OnRefreshListener {
    /**
     * Wraps the inner Adapter with a footer row whose state (LOADING, LOADING_COMPLETE,
     * LOADING_END) shows paging progress.
     */
    private var adapter: LoadMoreWrapper? = null
    /**
     * Set by a scroll-triggered load and cleared by every response, so the scroll listener does
     * not fire a second request for the same page.
     */
    private var isLoading = false
    /**
     * Set when a scroll load returns an empty page, which stops further scroll loads. Only a later
     * non-empty page clears it.
     */
    private var isNoMore = false

    /**
     * Request flag passed to doHttp and checked in onHttpRequest to route the response.
     */
    private val GET_WITHDRAW_LIST = 1

    private val withdrawRecords: MutableList<WithdrawRecord> = ArrayList<WithdrawRecord>()

    /**
     * Next page to request. For example, after a refresh returns records, mPage becomes 2, so the
     * next scroll load asks for page 2.
     */
    private var mPage = 1
    /**
     * True for the first fetch and for pull-to-refresh, false for scroll loads. It decides whether
     * a response replaces or extends the list.
     */
    private var isRefresh = true

    private var courier_withdraw_type: String? = ""
    override fun getViewBinding(inflater: LayoutInflater): ActivityWithdrawHistoryBinding {
        return ActivityWithdrawHistoryBinding.inflate(
            layoutInflater
        )
    }

    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.head.tvTitle.setText("提现记录")

        binding.recyclerView.setLayoutManager(RecyclerViewNoBugLinearLayoutManager(this))

        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE,
            Color.GREEN,
            Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)

        initVariables()
        fetchData()
    }

    private fun initVariables() {
        courier_withdraw_type = intent.getStringExtra("courier_withdraw_type")
        // 初始化列表
        adapter = LoadMoreWrapper(Adapter())
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Skips loading when the end was reached or a page request is still pending.
                if (!isNoMore && !isLoading) {
                    adapter!!.setLoadState(adapter!!.LOADING)
                    isRefresh = false
                    load()
                    isLoading = true
                }
            }
        })
    }

    private fun fetchData() {
        // A missing extra gives null, which does not equal an empty string, so that case still
        // loads.
        if (courier_withdraw_type == "") {
            binding.llNoBalance.setVisibility(View.VISIBLE)
            binding.tvNoBalance.setText("团队未开启配送员自主提现功能\n暂无资金记录")
            binding.recyclerView.setVisibility(View.GONE)
            return
        }

        binding.refreshLayout.setRefreshing(true)
        load()
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // The spinner and isLoading are cleared before any branch, so every outcome leaves the
        // screen ready for another request.
        binding.refreshLayout.setRefreshing(false)
        isLoading = false
        if (res == null) {
            CommonUtils.toast("网络异常")
            // Only scroll loads show the footer spinner, so only they need it reset.
            if (!isRefresh) adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
            return
        }
        var code = res.getInteger("code")
        if (code != null && code == 200) {
            if (flag == GET_WITHDRAW_LIST) {
                isLoading = false
                val data = res.getString("data")
                val list = JSON.parseArray(data, WithdrawRecord::class.java)
                // On refresh the old records are dropped before the new page is added, so page 1
                // replaces the list rather than duplicating it.
                if (isRefresh) {
                    withdrawRecords.clear()
                    adapter!!.notifyDataSetChanged()
                }
                // An empty first page shows the no-records notice and returns before the footer or
                // mPage is touched.
                if (isRefresh && list.isEmpty()) {
                    binding.llNoBalance.setVisibility(View.VISIBLE)
                    binding.tvNoBalance.setText("没有记录")
                    return
                }
                binding.llNoBalance.setVisibility(View.GONE)
                // An empty scroll page marks the end: the footer switches to LOADING_END and
                // further scroll loads are blocked.
                if (list.isEmpty()) {
                    adapter!!.setLoadState(adapter!!.LOADING_END)
                    isNoMore = true
                } else {
                    withdrawRecords.addAll(list ?: emptyList())
                    adapter!!.notifyDataSetChanged()
                    adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
                    isNoMore = false
                    // Advances only after a non-empty page, so a failed or empty load asks for the
                    // same page again.
                    mPage++
                }
            }
        } else {
            // Any code other than 200, including a missing code, shows the server's message
            // instead.
            CommonUtils.toast(res.getString("message"))
            if (!isRefresh) adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
        }
    }


    private fun load() {
        val params: MutableMap<String, String?> = HashMap<String, String?>()
        params.put("page", mPage.toString())
        params.put("is_opt", "1")
        doHttp(GET_WITHDRAW_LIST, HttpMethod.GET, UrlConstants.GET_WITHDRAW_LIST, params, this.javaClass)
    }


    /**
     * Pull-to-refresh restarts from page 1. isNoMore is left as it is until a non-empty page
     * arrives.
     */
    override fun onRefresh() {
        binding.refreshLayout.setRefreshing(true)
        mPage = 1
        isRefresh = true
        load()
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.btn_back) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // load passes this class to doHttp, and the same class is the tag cancelled here, so
        // pending responses are dropped when the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(this.javaClass)
    }

    /**
     * Reads withdrawRecords directly. The LoadMoreWrapper forwards item rows to it and adds the
     * footer.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemWithdrawBinding) :
            RecyclerView.ViewHolder(binding!!.getRoot())

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                ItemWithdrawBinding.inflate(
                    LayoutInflater.from(viewGroup.getContext()),
                    viewGroup,
                    false
                )
            )
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            viewHolder: ViewHolder,
            position: Int
        ) {
            val withdraw = withdrawRecords.get(position)
            val binding = viewHolder.binding
            binding.tvAccount.setText(withdraw.account)
            binding.tvMoney.setText("￥" + withdraw.money)
            // Shows the update time unless it is "0", in which case the creation time is shown.
            binding.tvTime!!.setText(if (withdraw.update_time == "0") withdraw.create_time else withdraw.update_time)
            val status = withdraw.status
            // Status "1" is awaiting withdrawal, "2" succeeded, "3" failed and "4" in progress,
            // each with its own colour. Any other value clears the text.
            when (status) {
                "1" -> {
                    binding.tvStatus.setText("等待提现")
                    binding.tvStatus!!.setTextColor(colorResources(R.color.text_blue))
                }

                "2" -> {
                    binding.tvStatus.setText("提现成功")
                    binding.tvStatus.setTextColor(colorResources(R.color.text_green))
                }

                "3" -> {
                    binding.tvStatus.setText("提现失败")
                    binding.tvStatus!!.setTextColor(colorResources(R.color.text_red))
                }

                "4" -> {
                    binding.tvStatus.setText("提现中")
                    binding.tvStatus!!.setTextColor(colorResources(R.color.color_f68212))
                }

                else -> binding.tvStatus.setText("")
            }

            binding.tvStatusDesc!!.setText(withdraw.desc)
            // The payer label comes from the global user's team, not from the record itself.
            binding.tvTeam.setText("打款方（" + GlobalVariables.user?.team?.team_name + "）")
        }

        override fun getItemCount(): Int {
            return withdrawRecords.size
        }
    }
}
