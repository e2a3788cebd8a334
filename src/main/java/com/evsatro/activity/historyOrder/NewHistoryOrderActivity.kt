/*
 * Shows a paged, pull-to-refresh list of history orders and handles the actions offered on each
 * order. Three filters live in HistoryOrderViewModel: order type, status and date. Any filter
 * change goes through setDates, which resets paging and calls load. load picks an endpoint from
 * the status and sends a request under a flag, and onHttpRequest uses that flag to decide whether
 * to merge a page into orders or to finish a return. An order is returned through a chain of
 * steps: orderSend gets a tag, showDistanceRule optionally runs a distance check, and sendOrder
 * opens a photo dialog whose upload sends the return request.
 */
package com.evsatro.activity.historyOrder

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.NewHistoryOrderActivityBinding
import com.evsatro.activity.HistorySearchOrderActivity
import com.evsatro.activity.historyOrder.HistoryOrderViewModel.OrderStatus
import com.evsatro.adapters.HistoryOrderAdapter
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Order
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.SearchTypeMenuPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class NewHistoryOrderActivity : BaseViewBindActivity<NewHistoryOrderActivityBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
    }

    /**
     * Request flags passed to doHttp; onHttpRequest gets the same value back and uses it to tell
     * the responses apart.
     */
    private val GET_OVER_ORDERS: Int = 1
    private val GET_REPEAL_ORDERS: Int = 2
    private val GET_OVER_ORDERS_RELAY = 3
    private val OVER_BRING_BACK_ORDER = 4

    private var orderAdapter: HistoryOrderAdapter? = null
    private lateinit var adapter: LoadMoreWrapper
    /**
     * Blocks a second load-more while a page request is in flight.
     */
    private var isLoading = false
    /**
     * Set once a load-more page comes back empty, and cleared again by the next refresh response,
     * so scrolling stops asking for pages.
     */
    private var isNoMore = false
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Next page to request; a refresh response sets it to 2 because that response just filled page
     * 1.
     */
    private var mPage = 1
    private val orders = ArrayList<Order>()
    /**
     * When true, the next list response replaces orders instead of being appended to them.
     */
    private var isRefresh = true

    private val viewModel: HistoryOrderViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater): NewHistoryOrderActivityBinding =
        NewHistoryOrderActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rlHead.tvTitle.text = "历史订单"
        binding.rlHead.btnBack.setOnClickListener { finish() }
        binding.rlHead.btnRight.setOnClickListener {
            startActivity(
                Intent(
                    this@NewHistoryOrderActivity,
                    HistorySearchOrderActivity::class.java
                )
            )
        }
        // initVariables must run before fetchData, because setDates touches the lateinit adapter
        // and would throw if it were not yet assigned.
        initVariables()
        fetchData()
        // onResume also calls onRefresh, so on the first display both this page-1 load and a
        // refresh request are sent.
        binding.refreshLayout.setOnRefreshListener(this)
    }

    /**
     * Requires orderAdapter to be assigned already, so it is only called from initVariables after
     * the adapter is built.
     */
    private fun onOrderClicks() {
        orderAdapter!!.setOnOrderViewsClick(object : HistoryOrderAdapter.HistoryOrderViewsClick {
            override fun onPayMoney(order: Order) {
                this@NewHistoryOrderActivity.onShowReceiptMoneyQR(order)
            }

            override fun returnOrderSend(order: Order) {
                this@NewHistoryOrderActivity.orderSend(order)
            }
        })
    }

    fun initVariables() {
        orderAdapter = HistoryOrderAdapter(orders, this@NewHistoryOrderActivity)
        adapter = LoadMoreWrapper(orderAdapter!!)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // The scroll listener can fire many times near the bottom; these two flags make
                // sure only one page request is sent at a time.
                if (!isNoMore && !isLoading) {
                    adapter.setLoadState(adapter.LOADING)
                    // Marks the response as an append, so onHttpRequest adds it to orders and
                    // advances mPage.
                    isRefresh = false
                    // Cleared again in onHttpRequest when a list response arrives, or in load when
                    // no request is sent.
                    isLoading = true
                    load()
                }
            }
        })
        onOrderClicks()

        binding.rlHead.tvRight.setCompoundDrawables(
            null, null, getDrawable4Res(R.drawable.search_white), null
        )
        binding.rlHead.tvRight.throttleClicks {
            // Passes the current range and a display label on to the search screen, so the search
            // starts with the same dates.
            val searchIntent = Intent(this@NewHistoryOrderActivity, HistorySearchOrderActivity::class.java)
            searchIntent.putExtra("startTime", startTime)
            searchIntent.putExtra("endTime", endTime)
            searchIntent.putExtra("isHistory", true)
            val orderStatus = viewModel.searchDate.value
            // Date codes 2, 3 and 4 are custom ranges whose text is kept in content
            val historyDate = if (orderStatus?.code == 2
                || orderStatus?.code == 3
                || orderStatus?.code == 4
            ) orderStatus?.content ?: "" else orderStatus?.title ?: ""
            searchIntent.putExtra("historyDate", historyDate)
            startActivity(searchIntent)
        }
        binding.rlHead.tvRight.visibility = View.VISIBLE

        binding.llOrderType.setOnClickListener {
            // The arrow turns 180 degrees when the popup opens, and the dismiss callback turns it
            // another 180 degrees back.
            binding.ivOrderType.animate().rotationBy(180f).setDuration(150).start()
            val dialog = SearchTypeMenuPop(
                this, SearchTypeMenuPop.getHistoryOrderTypeList(),
                { sender, _, content ->
                    viewModel.upDateSearchOrderType(content)
                    binding.tvOrderType.text = content
                    // The list reloads and the popup closes only when the current date filter has
                    // a range; if it has none, the popup stays open and nothing is fetched.
                    viewModel.searchDate.value?.dates?.let {
                        setDates(it)
                        sender?.dismiss()
                    }
                },
                { binding.ivOrderType.animate().rotationBy(180f).setDuration(150).start() },
                viewModel.searchOrderType.value?.title ?: ""
            )
            dialog.show(binding.llSelectionSpace)
        }
        binding.llOrderStatus.setOnClickListener {
            binding.ivOrderStatus.animate().rotationBy(180f).setDuration(150).start()
            val dialog = SearchTypeMenuPop(
                this, SearchTypeMenuPop.getHistoryOrderStatusList(),
                { sender, _, content ->
                    viewModel.upDateSearchStatus(content)
                    binding.tvOrderStatus.text = content
                    viewModel.searchDate.value?.dates?.let {
                        setDates(it)
                        sender?.dismiss()
                    }
                },
                { binding.ivOrderStatus.animate().rotationBy(180f).setDuration(150).start() },
                viewModel.searchStatus.value?.title ?: "",
            )
            dialog.show(binding.llSelectionSpace)
        }
        binding.llDate.setOnClickListener {
            binding.ivDate.animate().rotationBy(180f).setDuration(150).start()
            val dialog = SearchTypeMenuPop(
                this, SearchTypeMenuPop.getHistoryOrderDateList(),
                { sender, _, content ->
                    viewModel.upDateSearchDate(content)
                    // A date change reloads with the range the view model has just derived from
                    // the chosen entry.
                    viewModel.searchDate.value?.dates?.let {
                        setDates(it)
                        sender?.dismiss()
                    }
                },
                { binding.ivDate.animate().rotationBy(180f).setDuration(150).start() },
                viewModel.searchDate.value?.title ?: ""
            )
            dialog.show(binding.llSelectionSpace)
        }
        viewModel.searchOrderType.observe(this) { type ->
            binding.tvOrderType.text = type.title
        }
        viewModel.searchStatus.observe(this) { type ->
            binding.tvOrderStatus.text = type.title
        }
        // Keeps tvDate in step with every date change, including changes made outside the popups.
        viewModel.searchDate.observe(this) { type ->
            Log.d("searchDate", type.title + "----" + type.content)
            if (type.code != 2 &&
                type.code != 3 &&
                type.code != 4
            ) {
                binding.tvDate.text = type.title
            } else {
                binding.tvDate.text = type.content
            }
        }
    }

    /**
     * Expects at least two entries, start then end, and throws if there are fewer. It clears the
     * list at once and posts the work to the UI thread, because it touches the adapter.
     */
    internal fun setDates(dates: Array<String>) {
        this@NewHistoryOrderActivity.runOnUiThread {
            startTime = dates[0]
            endTime = dates[1]
            mPage = 1
            isRefresh = true
            orders.clear()
            adapter.notifyDataSetChanged()
            load()
        }
    }

    private fun getDrawable4Res(id: Int): Drawable? {
        var drawable: Drawable?
        try {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to 20dp by 20dp here. If the lookup fails, the icon is left out.
            drawable = resources.getDrawable(id)
            drawable.setBounds(0, 0, dp2px(20), dp2px(20))
        } catch (e: Exception) {
            drawable = null
            e.printStackTrace()
        }

        return drawable
    }

    fun fetchData() {
        // With no date range there is no initial load, and the list stays empty until a refresh.
        val dates = viewModel.searchDate.value?.dates ?: return
        setDates(dates)
    }

    /**
     * Orders are not cleared here; the page-1 response replaces them because isRefresh is true.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        mPage = 1
        isRefresh = true
        load()
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Builds a fixed-size page request from the current filters. Only the status chooses the
     * endpoint; the other filters go as parameters.
     */
    private fun load() {
        val params = HashMap<String, String?>()
        params["page"] = mPage.toString()
        params["size"] = 15.toString()
        params["order_type"] = viewModel.searchOrderType.value?.code.toString()
        params["start_time"] = startTime
        params["end_time"] = endTime
        when (viewModel.searchStatus.value) {
            // DONE and NORMAL both use the finished-orders endpoint.
            OrderStatus.DONE, OrderStatus.NORMAL -> {
                doHttp(
                    GET_OVER_ORDERS, HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_OVER_ORDERS, params, javaClass
                )
            }

            OrderStatus.RETRACTED -> {
                doHttp(
                    GET_REPEAL_ORDERS, HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_REPEAL_ORDERS, params, javaClass
                )
            }

            OrderStatus.RELAY_DONE -> {
                doHttp(
                    GET_OVER_ORDERS_RELAY, HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_REPEAL_ORDERS_RELAY, params, javaClass
                )
            }

            else -> {
                // For a null or unlisted status nothing is sent, so the loading state is released
                // here; otherwise load-more would stay blocked.
                isLoading = false
                adapter.setLoadState(adapter.LOADING_COMPLETE)
            }
        }
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Callbacks may arrive off the main thread, and every branch touches views or the adapter.
        this@NewHistoryOrderActivity.runOnUiThread {
            binding.refreshLayout.isRefreshing = false
            // A failed list request releases the loading state so the user can retry. A failed
            // return request leaves the list state alone.
            if (flag != OVER_BRING_BACK_ORDER && (res == null || res.getIntValue("code") != 200)) {
                isLoading = false
                adapter.setLoadState(adapter.LOADING_COMPLETE)
            }
            if (res == null) {
                CommonUtils.toast("网络异常")
                return@runOnUiThread
            }
            if (res.getIntValue("code") != 200) {
                CommonUtils.toast(res.getString("message"))
                return@runOnUiThread
            }

            when (flag) {
                GET_OVER_ORDERS, GET_REPEAL_ORDERS, GET_OVER_ORDERS_RELAY -> {
                    isLoading = false
                    val orderArray = JSON.parseArray(res.getString("data"), Order::class.java)
                    // For a refresh, the list is cleared only now that new data is in hand, so the
                    // old rows stay visible while the request runs.
                    if (isRefresh) {
                        orders.clear()
                        isNoMore = false
                    }
                    // The empty view appears only when there is nothing to show, that is, an empty
                    // list and an empty page together.
                    if (orders.isEmpty() && orderArray.isEmpty()) {
                        binding.llNoOrder.llNoOrder.visibility = View.VISIBLE
                    } else {
                        binding.llNoOrder.llNoOrder.visibility = View.GONE
                    }

                    // An empty refresh still goes to the else branch and sets mPage to 2. Only an
                    // empty appended page ends the paging.
                    if (orderArray.isEmpty() && !isRefresh) { // 上拉加载没数据
                        adapter.setLoadState(adapter.LOADING_END)
                        isNoMore = true
                    } else {
                        orders.addAll(orderArray)
                        // Drops repeats by Order equality. This covers overlapping pages and the
                        // two page-1 requests sent when the screen opens.
                        val uniqueOrders = orders.distinct()
                        orders.clear()
                        orders.addAll(uniqueOrders)
                        adapter.notifyDataSetChanged()
                        adapter.setLoadState(adapter.LOADING_COMPLETE)
                        // Worked example: a refresh response sets mPage to 2, so load-more
                        // requests page 2; its response raises mPage to 3. An empty page leaves
                        // mPage unchanged.
                        mPage = if (isRefresh) 2 else mPage + 1
                    }
                }

                OVER_BRING_BACK_ORDER -> {
                    CommonUtils.toast("订单已返还")
                    // After a successful return the list reloads from page 1 to show the order's
                    // new state.
                    onRefresh()
                }
            }
        }
    }

    fun onShowReceiptMoneyQR(order: Order) {
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        // The dialog's price comes from the order's merchant pay fee.
        bundle.putString("order_price", order.merchant_pay_fee)
        val dialog = ReceiptMoneyQRDialog.newInstance(bundle)
        dialog.show(supportFragmentManager, "ReceiptMoneyQRDialog")
    }

    private fun orderSend(order: Order) {
        // Gets a tag with a progress dialog shown around the lookup. Users whose over_func is 0 go
        // straight to the photo step. Anyone else, including a null user, must pass the distance
        // check first.
        AMapTagUtil.getInstance().getTag(
            start = { showProgressDialog() },
            finish = { dismissProgressDialog() },
            successCallback = {
                if (GlobalVariables.user?.over_func == 0) {
                    sendOrder(order, it)
                } else {
                    showDistanceRule(order, it)
                }
            },
            errorCallback = {

            }
        )
    }

    /**
     * The return request is sent only after the photo dialog reports that its upload is done, and
     * it uses the same tag that was fetched earlier.
     */
    private fun sendOrder(order: Order, tag: String) {
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", "确认送达")
        bundle.putString("tag", tag)
        bundle.putInt("rule", 1)
        // Kept in a field so onDestroy can dismiss the dialog if it is still showing.
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        picCertificateDialog?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
            override fun onUploadOver() {
                showProgressDialog()
                val params = java.util.HashMap<String, String?>()
                params["order_id"] = order.order_id
                params["courier_tag"] = tag
                doHttp(
                    OVER_BRING_BACK_ORDER, HttpMethod.POST, UrlConstants.OVER_BRING_BACK_ORDER,
                    params, NewHistoryOrderActivity::class.java
                )
            }

            override fun goToOtherPage() {
            }
        })
        if (picCertificateDialog != null) {
            picCertificateDialog!!.show(
                supportFragmentManager,
                "PicCertificateDialog"
            )
        }
    }

    private fun showDistanceRule(order: Order, tag: String) {
        // Asks the server whether this return may go ahead. An empty site_id is sent when the
        // order has none.
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(NewHistoryOrderActivity::class.java)
            .addParams("order_id", order.order_id).addParams("option", "7")
            .addParams("courier_tag", tag)
            .addParams("site_id", order.siteId.takeUnless { it.isNullOrEmpty() } ?: "").addParams("is_force", "1")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // The progress dialog is dismissed on every outcome, before anything else
                    // happens.
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // On approval this continues to the photo step; otherwise it shows the
                    // server's message in a dialog and goes no further.
                    if (response.getIntValue("code") == 200) {
                        sendOrder(order, tag)
                    } else {
                        SimpleDialog.Builder().setTitle("提示").setMessage(response.getString("message"))
                            .setPositiveButton("我知道了", {
                                it.dismiss()
                            }).show(this@NewHistoryOrderActivity)
                    }
                }
            })
    }

    private var picCertificateDialog: PicCertificateDialog? = null

    override fun onDestroy() {
        // Releases the tag helper's singleton resources and any open photo dialog before the
        // activity goes away.
        AMapTagUtil.getInstance().destroy()
        picCertificateDialog?.dismiss()
        picCertificateDialog = null
        super.onDestroy()
    }
}
