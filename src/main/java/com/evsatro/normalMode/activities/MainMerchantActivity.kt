/*
 * Shows a paged list of orders for the merchant passed in the intent, and lets the courier grab an
 * order, open its details, or navigate to its pickup or delivery point. After the views are wired,
 * initVariables builds an OrderAdapter over the shared orders list and wraps it in a
 * LoadMoreWrapper. fetchData then starts the first page load and a one-tick-per-emission timer
 * that updates countdowns on the listed orders. Page loads and grabs both go out through doHttp
 * and come back in onHttpRequest, told apart by a flag constant. The fields isRefresh, isLoading,
 * isNoMore and mPage carry paging state from load() to that callback, and a MainRefreshEvent or a
 * successful sort change restarts the list from page 1.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityMainMerchantBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Merchant
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.pop.OrderSortPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.KtBus
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.MapUtil
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.evsatro.util.tickerFlow
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request
import java.util.TreeSet

class MainMerchantActivity : BaseViewBindActivity<ActivityMainMerchantBinding>(),
    SwipeRefreshLayout.OnRefreshListener, OrderAdapter.IOrderViewsClick, OrderDialog.IOrderDialogClick {


    /**
     * Inner adapter over orders; the RecyclerView is given loadMoreWrapper, so most change
     * notifications go through the wrapper.
     */
    private var orderAdapter: OrderAdapter? = null
    /**
     * Read from the "merchant" intent extra; initVariables and load() dereference it with !!, so
     * the activity throws if the extra is absent.
     */
    private var merchant: Merchant? = null
    /**
     * Order last tapped or grabbed; removeNotifyItem drops exactly this order from the list after
     * a successful grab.
     */
    private var currentOrder: Order? = null
    private var loadMoreWrapper: LoadMoreWrapper? = null
    /**
     * Becomes true when an appended page comes back empty, after which onLoadMore stops
     * requesting; a later non-empty page sets it back to false.
     */
    private var isNoMore = false
    /**
     * Blocks overlapping scroll-triggered page requests; cleared by a successful page response or
     * by endFailedPageLoad.
     */
    private var isLoading = false
    /**
     * Shared by the adapter, the ticker in countDown, and the paging and grab callbacks; all of
     * them mutate it in place rather than replacing it.
     */
    private val orders: MutableList<Order> = ArrayList()
    /**
     * Page number sent by load(); onRefresh resets it to 1 and it advances only when a page
     * returns at least one order.
     */
    private var mPage = 1
    /**
     * True means the next page response replaces the list, false means it is appended.
     */
    private var isRefresh = true
    private var isLoadedComplete = false
    private var countDownJob: Job? = null


    /**
     * Request flags passed to doHttp and echoed back to onHttpRequest to pick the response branch.
     */
    private val GET_MERCHANT_GROUP_ORDERS = 1
    private val GRAB_ORDER = 8
    /**
     * Position of the order last acted on; onDialogGrab fills it from indexOf, so it is -1 when
     * that order is not in the list.
     */
    private var currentItemPos = -1


    override fun getViewBinding(inflater: LayoutInflater): ActivityMainMerchantBinding {
        return ActivityMainMerchantBinding.inflate(inflater)
    }

    override fun initView() {
        binding.apply {
            head.apply {
                btnBack.throttleClicks {
                    finish()
                }
                tvRight.apply {
                    // The sort button shows only when the user's is_open_own_app_config() equals
                    // "1"; with no user the value is null and the button stays hidden.
                    visibility = if (TextUtils.equals(
                            GlobalVariables.user?.is_open_own_app_config(),
                            "1"
                        )
                    ) View.VISIBLE else View.GONE
                    text="排序"
                    throttleClicks {
                        openSortPop()
                    }
                }
            }
            // Tapping the empty-state view reloads from page 1.
            noOrder.llNoOrder.setOnClickListener {
                onRefresh()
            }
            recyclerView.apply {
                layoutManager = RecyclerViewNoBugLinearLayoutManager(this@MainMerchantActivity)
            }

            refreshLayout.apply {
                setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
                measure(0, 0)
                setOnRefreshListener(this@MainMerchantActivity)
            }
        }

        initEvent()

        // initVariables has to run before fetchData, because load() reads merchant and
        // onHttpRequest uses loadMoreWrapper with !!.
        initVariables()
        fetchData()
    }


    private fun openSortPop(){
        // Each chosen menu item's id is sent as the group_order setting; an item with a null id
        // only closes the popup.
        OrderSortPop(this, OrderSortPop.getGroupOrderMenu(this)) { popupApi, _, t ->
            t.id?.let {
                setGroupOrder(it)
            }
            popupApi?.dismiss()
        }.show()

    }

    /**
     * Saves the courier's order grouping on the server. The progress dialog spans the request
     * through onBefore and onAfter. On code 200 the cached user copy is updated and the list
     * reloads from page 1 so it reflects the new setting.
     */
    private fun setGroupOrder(groupOrder: String) {
        OkHttpUtils.post()
            .url(UrlConstants.SET_COURIER_CONFIG)
            .headers(CommonUtils.getHeader())
            .addParams("group_order", groupOrder)
            .tag(GroupActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // fastjson's getIntValue yields 0 for a missing code, so a reply without one
                    // is treated as a failure.
                    val code = response.getIntValue("code")
                    if (code == 200) {
                        GlobalVariables.user?.group_order = groupOrder
                        this@MainMerchantActivity.onRefresh()
                    } else {
                        CommonUtils.toast(
                            response.getString("message")
                        )
                    }
                }
            })
    }


    private fun initVariables() {
        merchant = intent.getSerializableExtra("merchant") as Merchant?
        orderAdapter = OrderAdapter(
            orders,
            this@MainMerchantActivity
        )
        orderAdapter!!.setOnOrderViewsClick(this@MainMerchantActivity)
        loadMoreWrapper = LoadMoreWrapper(orderAdapter!!)
        binding.recyclerView.adapter = loadMoreWrapper
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            // Skips when the last page is known or a request is in flight; otherwise the footer
            // shows loading and isRefresh is cleared so the response is appended.
            override fun onLoadMore() {
                if (isNoMore) {
                    return
                } else {
                    if (isLoading) {
                        return
                    }
                    loadMoreWrapper!!.loadState = loadMoreWrapper!!.LOADING
                    isRefresh = false
                    load()
                    isLoading = true
                }
            }
        })
        binding.head.apply {
            tvTitle.text = merchant!!.merchantName
        }
    }

    private fun fetchData() {
        onRefresh()
        countDown()
    }


    /**
     * Any earlier ticker is cancelled first so repeated calls do not stack timers.
     * flowWithLifecycle runs the ticker only while the activity is at least started, so countdowns
     * pause while it is stopped.
     */
    private fun countDown() {
        countDownJob?.cancel()
        countDownJob = tickerFlow().onEach {
            val changeList = TreeSet<Int>()
            for (i in orders.indices) {
                val order = orders[i]
                // Positive countdowns drop by one per tick and stop at 0; for example, 3 reaches 0
                // after three ticks and is then left alone.
                if (order.count_down > 0) {
                    order.count_down = order.count_down - 1
                    changeList.add(i)
                }
            }

            for (i in orders.indices) {
                val order = orders[i]
                // out_time_type -1 counts out_times down, 1 counts it up, and any other value
                // leaves it unchanged.
                when (order.out_time_type) {
                    -1 -> {
                        order.out_times = order.out_times - 1
                    }
                    1 -> {
                        order.out_times = order.out_times + 1
                    }
                }
                // Every row is added here regardless of type, so each visible order is rebound on
                // every tick; the TreeSet keeps one entry per index.
                changeList.add(i)
            }

            for (index in changeList) {
                // The "TimeChange" payload asks for a partial rebind of the row rather than a full
                // one.
                loadMoreWrapper!!.notifyItemChanged(index, "TimeChange")
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }


    /**
     * Handles both page loads and grabs. A null reply or a non-200 code shows a toast, and for a
     * page load endFailedPageLoad frees the loader. Because mPage is not advanced in that case,
     * the next scroll retries the same page.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        binding.refreshLayout.isRefreshing = false
        isLoadedComplete = true
        if (res == null) {
            CommonUtils.toast("网络异常")
            if (flag == GET_MERCHANT_GROUP_ORDERS) endFailedPageLoad()
            return
        }
        val code = res.getIntValue("code")
        if (code != 200) {
            CommonUtils.toast(res.getString("message"))
            if (flag == GET_MERCHANT_GROUP_ORDERS) endFailedPageLoad()
            return
        }
        if (flag == GET_MERCHANT_GROUP_ORDERS) {
            isLoading = false
            val tmps = JSON.parseArray(res.getString("data"), Order::class.java)

            // On a refresh the old list is cleared before the new page is applied, so stale orders
            // never mix with page 1.
            if (isRefresh) {
                orders.clear()
                loadMoreWrapper!!.notifyDataSetChanged()
            }
            // The empty-state view appears only when a refresh returns nothing; an empty appended
            // page instead marks the end of the list.
            if (isRefresh && tmps.isEmpty()) {
                binding.noOrder.llNoOrder.visibility = View.VISIBLE
            } else {
                binding.noOrder.llNoOrder.visibility = View.GONE
                if (tmps.isEmpty()) {
                    loadMoreWrapper!!.loadState = loadMoreWrapper!!.LOADING_END
                    isNoMore = true
                } else {
                    // Orders equal under Order.equals are removed before the whole page is
                    // appended, so overlap between pages is not duplicated. For example, [A,B]
                    // followed by a page [B,C] gives [A,B,C].
                    orders.removeAll(tmps)
                    orders.addAll(tmps)
                    loadMoreWrapper!!.notifyDataSetChanged()
                    loadMoreWrapper!!.loadState = loadMoreWrapper!!.LOADING_COMPLETE
                    mPage++
                    isNoMore = false
                }
            }
        } else if (flag == GRAB_ORDER) {
            // Grab success: the grabbed order leaves the list, and a mark-count event built from
            // the reply's data object is posted on KtBus.
            CommonUtils.toast("抢单成功")
            removeNotifyItem()
            KtBus.getInstance()
                .post(createMainMarkNumEventBean(res.getJSONObject("data")))

        }
    }


    /**
     * Clears isLoading and resets the footer after a failed page load so the next scroll can try
     * again.
     */
    private fun endFailedPageLoad() {
        isLoading = false
        loadMoreWrapper?.let { it.loadState = it.LOADING_COMPLETE }
    }

    private fun initEvent() {
        // Collects for the lifetime of lifecycleScope, so a MainRefreshEvent reloads from page 1
        // even while the activity is in the background.
        lifecycleScope.launch {
            KtBus.getInstance().events
                .collect {
                    if (it is MainRefreshEvent) {
                        onRefresh()
                    }
                }

        }
    }

    /**
     * Removes currentOrder after a grab and toggles the empty-state view. The finally block
     * notifies both the inner adapter and the wrapper even if removal throws.
     */
    private fun removeNotifyItem() {
        try {
            currentOrder?.let {
                orders.remove(it)
            }
            if (orders.isEmpty()) {
                binding.noOrder.llNoOrder.visibility = View.VISIBLE
            } else {
                binding.noOrder.llNoOrder.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            orderAdapter?.notifyDataSetChanged()
            loadMoreWrapper?.notifyDataSetChanged()
        }
    }


    private fun load() {
        val params: MutableMap<String, String> = HashMap()
        params["page"] = mPage.toString()
        // Sent as "longitude,latitude", longitude first.
        params["courier_tag"] =
            GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        params["merchant_id"] = merchant!!.merchantId!!
        doHttp(
            GET_MERCHANT_GROUP_ORDERS,
            HttpMethod.GET,
            UrlConstants.GET_MERCHANT_GROUP_ORDERS,
            params,
            MainMerchantActivity::class.java
        )
    }

    /**
     * Resets to page 1 and scrolls to the top. isNoMore is left alone here and is recomputed when
     * the response arrives.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        mPage = 1
        isRefresh = true
        binding.recyclerView.scrollToPosition(0)
        load()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAcceptOrder(position: Int, order: Order) {}
    override fun onDenyOrder(position: Int, order: Order) {}
    override fun onGrabOrder(position: Int, order: Order) {
        // A position past the end means the tapped row is stale, so the list is reloaded instead;
        // with 3 orders, position 3 gives 2 < 3 and triggers a refresh.
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order

        val user = GlobalVariables.user
        // A direct grab happens only when the user's delayed_grab_order equals this order's
        // delayTime; any other case, including no user, opens the order detail screen.
        if (user != null && user.delayed_grab_order == orders[position].delayTime) {
            // The grab request is sent from the insurance check's callback, so it runs only when
            // that check calls back.
            InsuranceUtils.checkInsuranceBeforeOrder(this@MainMerchantActivity) {
                showProgressDialog()
                val params: MutableMap<String, String> = java.util.HashMap()
                // The order id comes from the list entry at position, not from the order argument.
                params["order_id"] = orders[position].order_id!!
                params["courier_tag"] =
                    GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
                doHttp(
                    GRAB_ORDER,
                    HttpMethod.POST,
                    UrlConstants.GRAB_ORDER,
                    params,
                    GroupActivity::class.java
                )
            }
        } else {
            val detailIntent = Intent(this, OrderDetailNewActivity::class.java)
            detailIntent.putExtra("order_id", order.order_id)
            detailIntent.putExtra("status", order.status)
            startActivity(detailIntent)
        }
    }

    override fun onContact(position: Int, order: Order) {
    }

    /**
     * Shows the location-permission notice and requests the permission. The detail screen opens
     * whether it is granted or denied; denial only adds a toast.
     */
    override fun onClickContent(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        PermissionNotifyPop.show(this@MainMerchantActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this@MainMerchantActivity)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                val detailIntent = Intent(
                    this@MainMerchantActivity,
                    OrderDetailNewActivity::class.java
                )
                detailIntent.putExtra("order_id", order.order_id)
                detailIntent.putExtra("status", order.status)
                startActivity(detailIntent)
            }
            .onDenied {
                CommonUtils.toast("请先开启定位权限")
                PermissionNotifyPop.dismiss()
                val detailIntent = Intent(
                    this@MainMerchantActivity,
                    OrderDetailNewActivity::class.java
                )
                detailIntent.putExtra("order_id", order.order_id)
                detailIntent.putExtra("status", order.status)
                startActivity(detailIntent)
            }.start()
    }

    override fun onArriveOrder(position: Int, order: Order) {}
    override fun onIntoOrderDetails(position: Int, order: Order) {}
    override fun onRealScene(order: Order, pointType: String) {}
    override fun onSendMessage(position: Int, order: Order) {
    }

    override fun onLeaveSendOrder(position: Int, order: Order) {}
    /**
     * Navigates to the pickup point from get_tag, read as two comma-separated numbers. A null or
     * empty tag leaves both coordinates at 0.0, and a tag without a comma or with non-numeric
     * parts throws while parsing.
     */
    override fun onNavigateStart(order: Order) {
        var lo = 0.0
        var ln = 0.0
        val getTag = order.get_tag
        if (getTag != null) {
            if (getTag.isNotEmpty()) {
                lo = getTag.split(",").toTypedArray()[0].toDouble()
                ln = getTag.split(",").toTypedArray()[1].toDouble()
            }

        }
        // Route preference defaults to 4 when it was never saved.
        val routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)

        // The second tag value is passed before the first; when MapUtil reports that it handled
        // navigation, nothing else happens.
        if (MapUtil.navigateWithPreference(
                this,
                ln,
                lo,
                order.get_address,
                routeType
            )
        ) {
            return
        }

        // When MapUtil returns false, the in-app navigation screen opens instead, with isgetorder
        // 1 marking a pickup.
        val intent = Intent(
            this@MainMerchantActivity,
            NewDaoHangActivity::class.java
        )
        intent.putExtra("lo", lo)
        intent.putExtra("ln", ln)
        intent.putExtra("isgetorder", 1)
        intent.putExtra("address", order.get_address)
        intent.putExtra("routeType", routeType)

        startActivity(intent)
    }

    /**
     * Same flow as onNavigateStart but uses customer_tag and customer_address, with isgetorder 2.
     * An empty or null tag only shows a toast.
     */
    override fun onNavigateEnd(order: Order) {
        if (TextUtils.isEmpty(order.customer_tag)) {
            CommonUtils.toast("没有送达坐标，没法导航")
        } else {
            val lo = order.customer_tag!!.split(",").toTypedArray()[0].toDouble()
            val ln = order.customer_tag!!.split(",").toTypedArray()[1].toDouble()


            val routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)
            if (MapUtil.navigateWithPreference(
                    this,
                    ln,
                    lo,
                    order.customer_address,
                    routeType
                )
            ) {
                return
            }

            val intent = Intent(
                this@MainMerchantActivity,
                NewDaoHangActivity::class.java
            )
            intent.putExtra("lo", lo)
            intent.putExtra("ln", ln)
            intent.putExtra("isgetorder", 2)
            intent.putExtra("address", order.customer_address)
            intent.putExtra("routeType", routeType)
            intent.putExtra("isgetorder", 2)
            startActivity(intent)
        }
    }

    override fun onPutMeal(order: Order) {}
    override fun onCancelPutMeal(order: Order) {}
    override fun onOverOrder(order: Order) {}
    override fun onShowReceiptMoneyQR(order: Order) {}
    override fun onClose() {}
    override fun onImageBrowser() {}
    /**
     * Grab from the order dialog; unlike onGrabOrder it skips the position and delay checks and
     * sends the request after the insurance check.
     */
    override fun onDialogGrab(order: Order) {
        currentItemPos = orders.indexOf(order)
        currentOrder = order

        InsuranceUtils.checkInsuranceBeforeOrder(this@MainMerchantActivity) {
            showProgressDialog()
            val params: MutableMap<String, String> = java.util.HashMap()
            params["order_id"] = order.order_id!!
            params["courier_tag"] =
                GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(
                GRAB_ORDER,
                HttpMethod.POST,
                UrlConstants.GRAB_ORDER,
                params,
                GroupActivity::class.java
            )
        }
    }

    override fun onDialogAccept(order: Order) {}
    override fun onDialogImageBrowser() {}
}
