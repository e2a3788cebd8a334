/*
 * Shows a paged list of fund records grouped under sticky headers, with pull-to-refresh, loading
 * more on scroll, and a search dialog that filters by type and time range. fetchData starts one
 * request for the capital types and one for the first page, and both answers come back through
 * onHttpRequest, told apart by their flag. The page number, isRefresh, isLoading and isNoMore
 * fields are shared by the scroll listener, refresh, search and the response handler, and they
 * decide whether a page replaces or extends fundsDetails. The footer view's three controls show
 * loading, idle, end-of-list or hidden states.
 */
package com.evsatro.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityFundsDetailsBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.CapitalType
import com.evsatro.model.FundsDetail
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.views.FundsDetailsDialog
import com.qingyun.distributor.R

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class FundsDetailsActivity :
    BaseViewBindActivity<ActivityFundsDetailsBinding>(),
    View.OnClickListener,
    FundsDetailsDialog.OnSearch,
    SwipeRefreshLayout.OnRefreshListener {
    private var adapter: Adapter? = null

    /**
     * Kept so onSearch can dismiss the same dialog instance that onClick showed.
     */
    private var fundsDetailsDialog: FundsDetailsDialog? = null
    /**
     * Set after a scroll-triggered load and cleared by every list response, whether it failed or
     * not, so the scroll listener starts only one page request at a time.
     */
    private var isLoading = false
    /**
     * Set when a page comes back empty and cleared only when a page with items arrives, so
     * scrolling stops asking for more in between.
     */
    private var isNoMore = false

    private var llEnd: LinearLayout? = null

    /**
     * Comes from onScroll's totalItemCount, which counts the footer view too. With 20 rows it is
     * 21.
     */
    private var mTotalItemCount = 0

    private var pbLoading: ProgressBar? = null

    private var tvLoading: TextView? = null

    private var type = 0

    /**
     * Request flags passed to doHttp; onHttpRequest uses them to tell which response it got.
     */
    private val GET_CAPITAL_LIST = 1

    private val GET_CAPITAL_TYPE = 2
    /**
     * Filled from the GET_CAPITAL_TYPE response and handed to the search dialog. It stays empty
     * until that response succeeds.
     */
    private val capitalTypeList: MutableList<CapitalType> = ArrayList()

    /**
     * The page to request next. It goes up only after a page with items has been appended, so a
     * failed request asks for the same page again.
     */
    private var mPage = 1

    /**
     * When true, the next list response replaces fundsDetails instead of appending to it.
     */
    private var isRefresh = true

    private val fundsDetails: MutableList<FundsDetail> =
        ArrayList<FundsDetail>()

    private var courier_withdraw_type: String? = ""

    private var start_time = ""

    private var end_time = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityFundsDetailsBinding {
        return ActivityFundsDetailsBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)

        val view = LayoutInflater.from(this).inflate(R.layout.layout_refresh_footer, null, false)

        pbLoading = view.findViewById<ProgressBar>(R.id.pb_loading)
        tvLoading = view.findViewById<TextView>(R.id.tv_loading)
        llEnd = view.findViewById<LinearLayout>(R.id.ll_end)

        binding.listView.addFooterView(view)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)

        binding.refreshLayout.measure(0, 0)

        binding.refreshLayout.setOnRefreshListener(this)

        binding.tvTitle.text = "资金明细"

        initVariables()
        fetchData()
    }

    private fun initVariables() {
        // An empty extra means no records are shown at all. A missing extra gives null, which is
        // not equal to the empty string, so the requests still go out.
        courier_withdraw_type = intent.getStringExtra("courier_withdraw_type")
        adapter = Adapter()
        binding.listView.adapter = adapter
        binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(
                absListView: AbsListView,
                scrollState: Int
            ) {
                // Load the next page once scrolling stops on the last item
                val lastVisibleItem = binding.listView.lastVisiblePosition
                // The last position is the footer, so a load starts once scrolling stops with the
                // footer in view. With 20 rows and a total of 21, it fires when the last visible
                // position is 20.
                if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == mTotalItemCount - 1 && !isNoMore) {
                    isRefresh = false
                    lvLoading()
                    load()
                    // The flag is cleared when any GET_CAPITAL_LIST response arrives, including
                    // failed ones.
                    isLoading = true
                }
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                mTotalItemCount = totalItemCount
            }
        })

    }

    private fun fetchData() {
        if (courier_withdraw_type == "") {
            binding.llNoBalance.visibility = View.VISIBLE
            binding.tvNoBalance.text = "团队未开启配送员自主提现功能\n暂无资金记录"
            binding.listView.visibility = View.GONE
            return
        }
        binding.refreshLayout.isRefreshing = true
        // Capital types are fetched only here, once per screen start; refresh and search reload
        // only the list.
        doHttp(GET_CAPITAL_TYPE,HttpMethod.GET, UrlConstants.GET_CAPITAL_TYPE, null, FundsDetailsActivity::class.java)
        load()
    }

    private fun load() {
        // The map is never null. A type of 0 sends no type filter, but both times are always sent,
        // even when empty.
        val map: MutableMap<String, String>? = HashMap<String, String>()
        map?.put("page", mPage.toString())
        if (type != 0) {
            map?.put("type", type.toString())
        }
        map?.put("start_time", start_time)
        map?.put("end_time", end_time)
        doHttp(
            GET_CAPITAL_LIST,
            HttpMethod.GET,
            UrlConstants.GET_CAPITAL_LIST,
            map,
            FundsDetailsActivity::class.java
        )
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Cleared on either response, so the spinner can stop before the other request has
        // answered.
        binding.refreshLayout.isRefreshing = false
        if (flag == GET_CAPITAL_LIST) {
            isLoading = false
        }
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_CAPITAL_LIST) {
            isLoading = false
            val list = JSON.parseArray(
                res.getString("data"), FundsDetail::class.java
            )
            // On refresh the old rows are cleared even if this page turns out to be empty.
            if (isRefresh) {
                fundsDetails.clear()
                adapter!!.notifyDataSetChanged()
            }

            // An empty first page shows the empty message and hides the whole footer. An empty
            // later page shows the end marker instead.
            if (isRefresh && list.isEmpty()) {
                binding.llNoBalance.visibility = View.VISIBLE
                binding.tvNoBalance.text = "没有记录"
                isNoMore = true
                lvNoData()
                return
            }

            binding.llNoBalance.visibility = View.GONE
            if (list.isEmpty()) {
                lvLoadingEnd()
                isNoMore = true
                return
            }

            fundsDetails.addAll(list)
            adapter!!.notifyDataSetChanged()

            lvLoadingComplete()

            isNoMore = false
            mPage++
        } else if (flag == GET_CAPITAL_TYPE) {
            val list = JSON.parseArray(
                res.getString("data"), CapitalType::class.java
            )

            capitalTypeList.clear()
            capitalTypeList.addAll(list)
        }
    }

    private fun lvLoading() {
        pbLoading!!.visibility = View.VISIBLE
        tvLoading!!.visibility = View.VISIBLE
        llEnd!!.visibility = View.GONE
    }

    private fun lvLoadingComplete() {
        // INVISIBLE keeps the footer's height, while the end and no-data states use GONE.
        pbLoading!!.visibility = View.INVISIBLE
        tvLoading!!.visibility = View.INVISIBLE
        llEnd!!.visibility = View.GONE
    }

    private fun lvLoadingEnd() {
        pbLoading!!.visibility = View.GONE
        tvLoading!!.visibility = View.GONE
        llEnd!!.visibility = View.VISIBLE
    }

    private fun lvNoData() {
        pbLoading!!.visibility = View.GONE
        tvLoading!!.visibility = View.GONE
        llEnd!!.visibility = View.GONE
    }

    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        // Resetting the page and isRefresh makes the first page's response replace the current
        // rows.
        mPage = 1
        isRefresh = true
        load()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }

            R.id.btn_search -> {
                fundsDetailsDialog = FundsDetailsDialog.newInstance(null)
                fundsDetailsDialog?.setOnSearch(this)
                // Passes the types list as it stands right now; it is empty if the type request
                // has not succeeded yet.
                fundsDetailsDialog?.setCapitalTypeList(capitalTypeList)
                fundsDetailsDialog?.show(supportFragmentManager, "FundsDetailsDialog")
            }
        }
    }

    override fun onSearch(type: Int, start_time: String, end_time: String) {
        this.type = type
        this.start_time = start_time
        this.end_time = end_time

        binding.refreshLayout.isRefreshing = true
        // The rows are cleared right away, so the list is empty while the filtered first page
        // loads.
        fundsDetails.clear()
        adapter!!.notifyDataSetChanged()
        mPage = 1
        isRefresh = true
        load()

        // Non-null here because onClick assigns the dialog before showing it and registers this
        // activity as its callback.
        fundsDetailsDialog!!.dismiss()
    }

    private inner class Adapter : BaseAdapter(), StickyListHeadersAdapter {
        override fun getCount(): Int {
            return fundsDetails.size
        }

        override fun getItem(position: Int): Any {
            return fundsDetails[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                holder = ViewHolder()

                view = LayoutInflater.from(this@FundsDetailsActivity)
                    .inflate(R.layout.item_founds_detail, parent, false)

                holder.tvTitle = view.findViewById<TextView>(R.id.tv_title)
                holder.tvMoney = view.findViewById<TextView>(R.id.tv_money)
                holder.tvBalance = view.findViewById<TextView>(R.id.tv_balance)
                holder.tvTime = view.findViewById<TextView>(R.id.tv_time)
                holder.tvDesc = view.findViewById<TextView>(R.id.tv_desc)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }

            val item = fundsDetails[position]
            holder.tvTitle!!.text = item.title
            // Positive amounts get a plus sign and blue text, negative ones red, and zero blue
            // with no sign. Each case sets both color and text, so recycled rows never keep stale
            // styling.
            if (item.money > 0) {
                holder.tvMoney!!.setTextColor(colorResources(R.color.text_blue))
                holder.tvMoney!!.text = "+${CommonUtils.subZeroAndDot(item.money.toString())}"
            } else if (item.money < 0) {
                holder.tvMoney!!.setTextColor(colorResources(R.color.text_red))
                holder.tvMoney!!.text = CommonUtils.subZeroAndDot(item.money.toString())
            } else if (item.money == 0.0) {
                holder.tvMoney!!.setTextColor(colorResources(R.color.text_blue))
                holder.tvMoney!!.text = CommonUtils.subZeroAndDot(item.money.toString())
            }

            holder.tvBalance!!.text = "余额：${item.balance}"
            holder.tvTime!!.text = item.create_time

            // Type "1" shows the trade number and every other type shows the description. Each
            // branch sets the visibility, so a recycled row never shows old text.
            if (item.type == "1") {
                if(item.trade_no == null || item.trade_no == ""){
                    holder.tvDesc!!.visibility = View.GONE
                }else{
                    holder.tvDesc!!.text = "单号：${item.trade_no}"
                    holder.tvDesc!!.visibility = View.VISIBLE
                }
            } else {
                if(item.desc == null || item.desc == ""){
                    holder.tvDesc!!.visibility = View.GONE
                }else{
                    holder.tvDesc!!.text = "备注：${item.desc}"
                    holder.tvDesc!!.visibility = View.VISIBLE
                }
            }
            return view
        }

        override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: HeaderViewHolder
            val view: View
            if (convertView == null) {
                holder = HeaderViewHolder()
                view = LayoutInflater.from(this@FundsDetailsActivity)
                    .inflate(R.layout.header_founds_detail, parent, false)
                holder.tvTime = view.findViewById<TextView>(R.id.tv_time)

                view.tag = holder
            } else {
                holder = convertView.tag as HeaderViewHolder
                view = convertView
            }

            // Uses the first five characters of create_time, with '-' swapped for a character and
            // a suffix added. Any create_time shorter than five characters throws here.
            val headerText = fundsDetails[position].create_time
            val headerId = headerText.substring(0, 5)
            holder.tvTime!!.text = headerId.replace("-", "年") + "月"
            return view
        }

        override fun getHeaderId(position: Int): Long {
            // Rows that share the character code at index 4 of create_time count as one group, and
            // the sticky list shows one header for each run of matching ids.
            return fundsDetails[position].create_time.substring(0, 5)[4].code.toLong()
        }

        internal inner class HeaderViewHolder {
            var tvTime: TextView? = null
        }

        internal inner class ViewHolder {
            var tvTitle: TextView? = null
            var tvDesc: TextView? = null
            var tvMoney: TextView? = null
            var tvBalance: TextView? = null
            var tvTime: TextView? = null
        }
    }
}
