/*
 * Searches history orders between the start and end times passed in and lists the matches. search
 * builds the request from the trimmed keyword and the two time extras. onHttpRequest replaces
 * orders with the result and refreshes the adapter, which holds the same list, and shows the empty
 * view when nothing matched. Both the keyboard search action and the search button go through
 * search.
 */
package com.evsatro.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.adapters.HistoryOrderAdapter
import com.evsatro.base.BaseActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * Searches the history orders of the range the history list shows (extras startTime, endTime and
 * its label historyDate) by a keyword: order number, customer name, phone or address, or shop.
 * A row opens the order detail as a history order.
 */
class HistorySearchOrderActivity : BaseActivity() {

    /**
     * Flag for the search request, the only request this screen makes.
     */
    private val SEARCH_HISTORY_ORDERS = 1

    /**
     * Shared with HistoryOrderAdapter by reference and refilled in place, so the adapter sees each
     * new result.
     */
    private val orders = ArrayList<Order>()
    private var adapter: HistoryOrderAdapter? = null
    private lateinit var etSearch: EditText
    private lateinit var noOrder: View

    override fun initView() {
        setContentView(R.layout.activity_history_search_order)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "搜索历史订单"
        findViewById<TextView>(R.id.tv_history_date).text = intent.getStringExtra("historyDate")
        etSearch = findViewById(R.id.et_search)
        noOrder = findViewById(R.id.no_order)
        // Returning true only for the search action consumes it, and other actions fall through to
        // default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else false
        }
        findViewById<View>(R.id.tv_search).throttleClicks { search() }
    }

    override fun initVariables() {
        adapter = HistoryOrderAdapter(orders, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun fetchData() {
    }

    private fun search() {
        val keyword = etSearch.text.toString().trim()
        // A blank or all-space keyword sends nothing.
        if (keyword.isEmpty()) {
            CommonUtils.toast("请输入搜索内容")
            return
        }
        val params = HashMap<String, String?>()
        params["search"] = keyword
        // The times are read from the extras on every search, and a missing extra is put as a null
        // value.
        params["start_time"] = intent.getStringExtra("startTime")
        params["end_time"] = intent.getStringExtra("endTime")
        // Dismissed at the top of onHttpRequest, whatever the response.
        showProgressDialog()
        doHttp(SEARCH_HISTORY_ORDERS, HttpMethod.GET, UrlConstants.GET_HISTORY_ORDERS, params, javaClass)
    }

    /**
     * Handles every flag the same way, since this screen issues only SEARCH_HISTORY_ORDERS.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        // Old results are cleared only after a successful response, so a failed search keeps the
        // previous list on screen.
        orders.clear()
        orders.addAll(JSON.parseArray(res.getString("data"), Order::class.java))
        adapter?.notifyDataSetChanged()
        // The empty view shows only when a successful search returns no orders.
        noOrder.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
    }
}
