/*
 * Shows a paged list of either violation or reward records for a chosen date range, picked by the
 * integer "type" extra. Opening the screen selects the range from today to today and loads page 1.
 * The today, 7-day, 30-day and filter buttons, and the calendar popup, each reset the range and
 * page and reload. getLogs sends the range, page and type, and its callback merges the result into
 * rewardPunishLogs. Scrolling to the end asks for the next page until an empty page sets isNoMore.
 * Tapping a non-reward row opens one of two detail screens, chosen by the row's catgory.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityRewardPunishLogBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.RewardPunishLog
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.drawableResources
import com.evsatro.views.CalendarPopwindow
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.util.Calendar

class RewardPunishLogActivity : BaseViewBindActivity<ActivityRewardPunishLogBinding>(), View.OnClickListener, CalendarPopwindow.OnChangeTimeListener {

    // 0 代表违规记录， 1代表奖励记录
    private var type = 0

    /**
     * Backing list shared by the inner Adapter and onItemClick; page 1 replaces its contents and
     * later pages append to it.
     */
    private val rewardPunishLogs = ArrayList<RewardPunishLog>()
    private lateinit var rewardPunishAdapter: Adapter

    /**
     * Wraps rewardPunishAdapter to show a load-more footer, so changes are notified through this
     * wrapper, not through the inner adapter.
     */
    private var adapter: LoadMoreWrapper? = null
    /**
     * Set once a later page comes back empty; while it is true, scrolling to the end sends no
     * request.
     */
    private var isNoMore = false
    /**
     * Keeps a second load-more request from starting while one is in flight; both callback paths
     * clear it.
     */
    private var isLoading = false

    /**
     * Next page to request: range changes reset it to 1, and it goes up by one only after a
     * non-empty page is appended.
     */
    private var mPage = 1
    /**
     * Both bounds are "yyyy-MM-dd" strings when set by setData, or whatever the calendar popup
     * passes to setDate.
     */
    private var start_time = ""
    private var end_time = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityRewardPunishLogBinding {
        return ActivityRewardPunishLogBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.tvToday.setOnClickListener(this)
        binding.tvSevenDays.setOnClickListener(this)
        binding.tvThirtyDays.setOnClickListener(this)
        binding.tvFilter.setOnClickListener(this)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        initVariables()

    }

    /**
     * Must run before any request, because param reads type, and the adapters must exist before
     * fetchData's response arrives.
     */
    private fun initVariables() {
        type = intent.getIntExtra("type", 0)
        val titleStr = if (type == 1) "奖励记录" else "违规记录"
        binding.head.tvTitle.text = titleStr
        binding.tvNoLogTips.text = "该时间段内没有$titleStr"

        rewardPunishAdapter = Adapter()
        adapter = LoadMoreWrapper(rewardPunishAdapter)
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!isNoMore && !isLoading) {
                    adapter!!.setLoadState(adapter!!.LOADING)
                    getLogs()
                    isLoading = true
                }
            }
        })
        binding.recyclerView.adapter = adapter

        fetchData()
    }

    /**
     * Range of 0 days back means start and end are both today.
     */
    private fun fetchData() {
        setData(0)
        getLogs()
    }

    private fun getLogs() {
        // Captured when the request is sent, so the callback can compare it with the state at the
        // time the response arrives.
        val requestParam = param
        OkHttpUtils
                .get().url(UrlConstants.LIST_REWARD_PUNISH_LOGS)
                .headers(CommonUtils.getHeader()).params(requestParam).tag(this@RewardPunishLogActivity::class.java)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        CommonUtils.toast("网络异常")
                        isLoading = false
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        isLoading = false
                        // A response for a range or page that is no longer current is dropped.
                        if (requestParam != param) return
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            // A first-page response replaces the whole list rather than adding to
                            // it.
                            if (mPage == 1) {
                                rewardPunishLogs.clear()
                            }
                            // The list is read from data.list; a null parse result is treated as
                            // an empty page.
                            var RewardPunishLogs = JSON.parseArray(response.getJSONObject("data").getString("list"), RewardPunishLog::class.java)
                            if (RewardPunishLogs == null) RewardPunishLogs = ArrayList()
                            // An empty first page shows the no-record tip and empties the list,
                            // returning before the footer state or the page number change.
                            if (mPage == 1 && RewardPunishLogs.isEmpty()) {
                                binding.llNoLog.visibility = View.VISIBLE
                                rewardPunishLogs.clear()
                                adapter?.notifyDataSetChanged()
                                return
                            } else {
                                binding.llNoLog.visibility = View.GONE
                            }
                            // An empty later page means the end was reached: the footer shows the
                            // end state and mPage stays unchanged.
                            if (RewardPunishLogs.isEmpty()) {
                                adapter!!.setLoadState(adapter!!.LOADING_END)
                                isNoMore = true
                                return
                            }
                            rewardPunishLogs.addAll(RewardPunishLogs)
                            adapter?.notifyDataSetChanged()
                            adapter!!.setLoadState(adapter!!.LOADING_COMPLETE)
                            mPage++
                            isNoMore = false
                        }
                    }
                })
    }

    /**
     * Built fresh on each read, so the != in onResponse compares map contents: a response is kept
     * only if range, page and type all still match.
     */
    private val param: HashMap<String, String>
        get() {
            val map = HashMap<String, String>()
            map["start_time"] = start_time
            map["end_time"] = end_time
            map["page"] = mPage.toString()
            map["type"] = type.toString()
            return map
        }

    /**
     * For i = 7, end_time is today and start_time is the date 7 days earlier; both are
     * zero-padded, so month 3, day 5 becomes "03-05". It also shows tvDate and restarts at page 1.
     */
    private fun setData(i: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar.add(Calendar.DAY_OF_MONTH, -i)
        val year_start = calendar[Calendar.YEAR]
        val month_start = calendar[Calendar.MONTH] + 1
        val day_start = calendar[Calendar.DAY_OF_MONTH]
        start_time = "" + year_start + '-' + (if (month_start >= 10) "" else '0') + month_start + '-' + (if (day_start >= 10) "" else '0') + day_start
        end_time = "" + year + '-' + (if (month >= 10) "" else '0') + month + '-' + (if (day >= 10) "" else '0') + day
        binding.tvDate.visibility = View.VISIBLE
        binding.tvDate.text = start_time + "～" + end_time
        mPage = 1
    }

    /**
     * i indexes tvs in the order today, 7 days, 30 days, filter, matching the ids handled in
     * onClick.
     */
    private fun switchTV(i: Int) {
        // Every button is first restyled as unselected, then only the tapped one is highlighted.
        val tvs = arrayOf(binding.tvToday, binding.tvSevenDays, binding.tvThirtyDays, binding.tvFilter)
        for (j in tvs.indices) {
            tvs[j].setTextColor(colorResources(R.color.text_black))
            tvs[j].setBackgroundDrawable(drawableResources(R.drawable.bg_stroke_1dp_radius_5dp_cccccc))
        }
        tvs[i].setTextColor(colorResources(R.color.text_blue))
        tvs[i].background = drawableResources(R.drawable.bg_stroke_1dp_radius_5dp_blue)

        if (i == 0) {
            setData(0)
            getLogs()
        } else if (i == 1) {
            setData(7)
            getLogs()
        } else if (i == 2) {
            setData(30)
            getLogs()
        } else if (i == 3) {
            val popwindow = CalendarPopwindow(this@RewardPunishLogActivity, "")
            popwindow.setOnChangeTimeListener(this@RewardPunishLogActivity)
            popwindow.showPopWindow(binding.tvFilter)
        }
    }

    /**
     * Receives the range picked in CalendarPopwindow, stores the strings as given and reloads from
     * page 1.
     */
    override fun setDate(startDate: String, endDate: String) {
        start_time = startDate
        end_time = endDate
        binding.tvDate.text = start_time + "～" + end_time
        mPage = 1
        getLogs()
    }

    /**
     * Binds rewardPunishLogs one row per item; a row's look and click handling depend on the
     * item's type field.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(this@RewardPunishLogActivity).inflate(R.layout.item_reward_punish_log, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val log = rewardPunishLogs[position]
            holder.tvTypeDesc.text = log.type_desc
            holder.tvDesc.text = log.desc
            holder.tvCreateTime.text = log.create_time
            // Type "1" rows are shown in blue with a leading plus sign and are not clickable; all
            // others are red, show the amount as sent, and open a detail screen.
            if (log.type == "1") {
                holder.tvMoney.setTextColor(colorResources(R.color.text_blue))
                holder.tvMoney.text = "+" + log.money
                holder.itemView.isClickable = false
            } else {
                holder.tvMoney.setTextColor(colorResources(R.color.text_red))
                holder.tvMoney.text = log.money
                holder.itemView.setOnClickListener {
                    // 只有惩罚记录可以查看详情
                    onItemClick(position)
                }
            }
        }

        override fun getItemCount(): Int {
            return rewardPunishLogs.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTypeDesc: TextView = itemView.findViewById(R.id.tv_type_desc)
            var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
            var tvMoney: TextView = itemView.findViewById(R.id.tv_money)
            var tvCreateTime: TextView = itemView.findViewById(R.id.tv_create_time)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()

            R.id.tv_today -> switchTV(0)

            R.id.tv_seven_days -> switchTV(1)

            R.id.tv_thirty_days -> switchTV(2)

            R.id.tv_filter -> switchTV(3)
        }
    }

    /**
     * The position is the one bound in onBindViewHolder, read again from rewardPunishLogs at tap
     * time.
     */
    fun onItemClick(position: Int) {
        val log = rewardPunishLogs[position]
        // Category "17" records open CheckDetailActivity with relateId as "applyId" and type "1";
        // any other category opens RewardPunishDetailActivity with log_id.
        if (log.catgory == "17") {
            val intent = Intent(this, CheckDetailActivity::class.java)
            intent.putExtra("applyId", log.relateId)
            intent.putExtra("type", "1")
            startActivity(intent)
        } else {
            val intent = Intent(this, RewardPunishDetailActivity::class.java)
            intent.putExtra("log_id", log.log_id)
            startActivity(intent)
        }
    }
}
