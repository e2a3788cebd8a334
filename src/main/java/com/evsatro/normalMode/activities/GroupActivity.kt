/*
 * Shows the paged list of orders for the group passed in the intent and lets the courier grab an
 * order, open its detail screen, navigate to its pickup or delivery point, or change the
 * server-side sort. onRefresh and the scroll listener's onLoadMore call load, which requests a
 * page through doHttp. onHttpRequest then tells the response apart by flag and merges it into
 * orders, which OrderAdapter, wrapped by LoadMoreWrapper, displays. A ticker flow started by
 * fetchData changes each order's timer fields on every tick and repaints the rows. initView must
 * call initVariables before fetchData, because load dereferences group with !!.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityGroupBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Groups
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request
import java.util.HashMap
import java.util.TreeSet

/**
 * Acts as its own swipe-refresh listener and as the click handler for both the order rows and the
 * order dialog.
 */
class GroupActivity : BaseViewBindActivity<ActivityGroupBinding>(),
    SwipeRefreshLayout.OnRefreshListener, OrderAdapter.IOrderViewsClick, OrderDialog.IOrderDialogClick {

    override fun getViewBinding(inflater: LayoutInflater) = ActivityGroupBinding.inflate(inflater)
    /**
     * Read from the "group" intent extra; supplies the title and the group_id of every page
     * request.
     */
    private var group: Groups? = null

    /**
     * The one list shared by the adapter, the ticker and the response handler; it is changed in
     * place, so every change needs a notify call on the wrapper.
     */
    private val orders = mutableListOf<Order>()
    private var loadMoreWrapper: LoadMoreWrapper? = null
    private var orderAdapter: OrderAdapter? = null
    /**
     * Next page to request: onRefresh resets it to 1, and it grows only after a non-empty page
     * arrives.
     */
    private var mPage = 1
    /**
     * Stops onLoadMore from sending a second page request while one is pending; it is cleared when
     * any GET_APPOINT_GROUP_ORDERS response arrives, even a failed one.
     */
    private var isLoading = false
    /**
     * When true, the next page response replaces the list instead of appending to it.
     */
    private var isRefresh = true
    /**
     * Set by an empty load-more page and blocks further load-more until a non-empty page clears
     * it.
     */
    private var isNoMore = false
    private var isLoadedComplete = false
    private var countDownJob: Job? = null

    /**
     * Request flags passed to doHttp and handed back to onHttpRequest, which uses them to tell the
     * responses apart.
     */
    private val GET_APPOINT_GROUP_ORDERS = 1
    private val GRAB_ORDER = 8               // 抢单

    /**
     * Set by the grab handlers before the request, so that a successful grab response removes this
     * order from the list.
     */
    private var currentOrder: Order? = null // 当前正在操作的Order
    private var currentItemPos=-1

    override fun initView() {
        binding.head.btnBack.throttleClicks { finish() }
        // TextUtils.equals tolerates a null config value, so the sort button stays hidden unless
        // the value is exactly "1".
        binding.head.tvRight.visibility=if (TextUtils.equals("1",GlobalVariables.user?.is_open_own_app_config())) View.VISIBLE else View.GONE
        binding.head.tvRight.text="排序"
        binding.head.tvRight.throttleClicks { openSortPop() }
        binding.noOrder.llNoOrder.setOnClickListener { onRefresh() }
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)
        initEvent()
        initVariables()
        fetchData()
    }

    private fun openSortPop(){
        // Picking a menu entry that has a non-null id sends that id as group_order; the pop is
        // dismissed in either case.
        OrderSortPop(this, OrderSortPop.getGroupOrderMenu(this))
        { view, _, bean ->
            bean.id?.let { setGroupOrder(it) }
            view?.dismiss()
        }.show()
    }

    private fun setGroupOrder(groupOrder: String){
        // A progress dialog spans the request. A 200 code stores the new group_order on the cached
        // user and reloads from page 1, so the list comes back in the new order; any other code
        // shows the server message.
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
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        GlobalVariables.user?.group_order = groupOrder
                        onRefresh()
                    }
                }
            })
    }

    private fun initVariables() {
        // The cast yields null when the extra is missing, and the title line below then throws.
        group = intent.getSerializableExtra("group") as Groups?
        orderAdapter = OrderAdapter(orders, this)
        orderAdapter!!.setOnOrderViewsClick(this)
        loadMoreWrapper = LoadMoreWrapper(orderAdapter)
        binding.recyclerView.adapter = loadMoreWrapper
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!isNoMore && !isLoading) {
                    loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING)
                    isRefresh = false
                    load()
                    isLoading = true
                }
            }
        })
        binding.head.tvTitle.text = group!!.group_name
    }

    private fun fetchData() {
        onRefresh()
        countDown()
    }

    /**
     * 倒计时
     */
    private fun countDown() {
        countDownJob?.cancel()
        // On each tick, positive count_down values drop by one and stop at 0 (3 becomes 2, 0 stays
        // 0). out_times then falls for out_time_type -1 and rises for type 1. Every index ends up
        // in the set, so every row is notified.
        tickerFlow().onEach {
            // The TreeSet drops duplicate indices and visits the rows in ascending order.
            val set = TreeSet<Int>()
            for (i in 0 until orders.size) {
                val order = orders[i]
                if (order.count_down > 0) {
                    order.count_down--
                    set.add(i)
                }
            }
            for (i in orders.indices) {
                val order = orders[i]

                when (order.out_time_type) {
                    -1 -> {
                        order.out_times--
                    }
                    1 -> {
                        order.out_times++
                    }
                    else -> {
                    }
                }
                set.add(i)
            }
            for (i in set) {
                // The "TimeChange" payload lets the adapter rebind only part of the row instead of
                // redrawing it fully.
                loadMoreWrapper!!.notifyItemChanged(i, "TimeChange")
            }
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // This cleanup runs for every flag and outcome, so the spinners stop even on errors.
        dismissProgressDialog()
        binding.refreshLayout.isRefreshing = false
        isLoadedComplete = true
        if (flag == GET_APPOINT_GROUP_ORDERS) isLoading = false
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_APPOINT_GROUP_ORDERS) {
            isLoading = false
            val data = JSON.parseArray(res.getString("data"), Order::class.java)

            // A refresh clears the old rows first, so that a reload does not append to stale data.
            if (isRefresh) {
                orders.clear()
                loadMoreWrapper!!.notifyDataSetChanged()
            }
            // An empty first page shows the empty view and leaves paging state untouched.
            if (isRefresh && data.isEmpty()) {
                binding.noOrder.llNoOrder.visibility = View.VISIBLE
                return
            } else {
                binding.noOrder.llNoOrder.visibility = View.GONE
            }
            // An empty later page marks the end, and onLoadMore then stops requesting.
            if (data.isEmpty()) {
                loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_END)
                isNoMore = true
                return
            }
            // Rows equal under Order.equals to incoming ones are removed and then appended, so an
            // order returned on two pages moves to the end instead of appearing twice.
            orders.removeAll(data)
            orders.addAll(data)
            loadMoreWrapper!!.notifyDataSetChanged()
            loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_COMPLETE)

            // Advances only after a non-empty page: after page 1 returns 15 orders, the next load
            // asks for page 2.
            mPage++
            isNoMore = false
        } else if (flag == GRAB_ORDER) {
            CommonUtils.toast("抢单成功")
            removeNotifyItem()
            // Posts an event built from the response data on KtBus, for other screens to pick up.
            KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
        }

    }

    private fun initEvent() {
        // Collects bus events for as long as lifecycleScope lives; a MainRefreshEvent reloads the
        // list and other event types are ignored.
        lifecycleScope.launch {
            KtBus.getInstance().events.collect {
                when (it) {
                    is MainRefreshEvent -> {
                        onRefresh()
                    }
                }

            }
        }
    }

    /**
     * 刷新 Item
     */
    private fun removeNotifyItem() {
        // Removes currentOrder by equality and shows the empty view if no rows are left; the
        // finally block refreshes both the inner adapter and the wrapper.
        try {
            currentOrder?.let { orders.remove(it) }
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
        // Pages hold 15 orders; courier_tag is sent as "longitude,latitude".
        val map = HashMap<String, String>()
        map["page"] = mPage.toString()
        map["size"] = "15"
        map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        map["group_id"] = group!!.group_id

        doHttp(
            GET_APPOINT_GROUP_ORDERS,
            HttpMethod.GET,
            UrlConstants.GET_APPOINT_GROUP_ORDERS,
            map,
            GroupActivity::class.java
        )
    }

    override fun onRefresh() {
        // Resets paging and the scroll position; isNoMore is not reset here, but the next
        // non-empty page clears it.
        binding.refreshLayout.isRefreshing = true
        binding.recyclerView.scrollToPosition(0)
        mPage = 1
        isRefresh = true
        load()
    }

    override fun onClickContent(position: Int, order: Order) {
        // A position past the end of the list means the row is stale, so the list reloads instead:
        // with 3 orders, position 3 fails because 2 < 3.
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos=position
        currentOrder=order
        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        // The detail screen opens whether the permission is granted or denied; a denial only adds
        // a toast.
        AndPermission.with(this).runtime().permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                val itGoods = Intent(this, OrderDetailNewActivity::class.java)
                itGoods.putExtra("order_id", order.order_id)
                itGoods.putExtra("status", order.status)
                startActivity(itGoods)
            }
            .onDenied {
                CommonUtils.toast("请先开启定位权限")
                PermissionNotifyPop.dismiss()
                val itGoods = Intent(this, OrderDetailNewActivity::class.java)
                itGoods.putExtra("order_id", order.order_id)
                itGoods.putExtra("status", order.status)
                startActivity(itGoods)
            }
            .start()
    }

    override fun onGrabOrder(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos=position
        currentOrder=order
        // A direct grab happens only when the user's delayed_grab_order equals the order's
        // delayTime; otherwise the detail screen opens. The grab request is sent only after the
        // insurance check calls back.
        if (GlobalVariables.user?.delayed_grab_order==orders[position].delayTime) {
            InsuranceUtils.checkInsuranceBeforeOrder(this) {
                showProgressDialog()
                val map = HashMap<String, String>()
                map["order_id"] = orders[position].order_id
                map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude

                doHttp(
                    GRAB_ORDER,
                    HttpMethod.POST,
                    UrlConstants.GRAB_ORDER,
                    map,
                    GroupActivity::class.java
                )
            }
        } else {
            val itGoods = Intent(this, OrderDetailNewActivity::class.java)
            itGoods.putExtra("order_id", order.order_id)
            itGoods.putExtra("status", order.status)
            startActivity(itGoods)
        }
    }

    override fun onContact(position: Int, order: Order) {

    }

    override fun onIntoOrderDetails(position: Int, order: Order) {

    }


    override fun onNavigateStart(order: Order) {
        var lo = 0.0
        var ln = 0.0
        // The navigation type comes from preferences and defaults to 4.
        val currentType = SharedPreferenceUtil.getInt("select_daohang_type", 4)
        val getTag = order.get_tag
        // get_tag holds "lo,ln", and the values are passed to navigateWithPreference as (ln, lo).
        // An empty tag leaves both at 0.0.
        if (getTag!= null && getTag.isNotEmpty()) {
            val getTags = getTag.split(",")
            lo = getTags[0].toDouble()
            ln = getTags[1].toDouble()
        }

        if (!MapUtil.navigateWithPreference(
                this,
                ln,
                lo,
                order.get_address,
                currentType
            )
        ) {
            // Used only when navigateWithPreference returns false; isgetorder 1 marks the pickup
            // leg.
            val itMap = Intent(this, NewDaoHangActivity::class.java)
            itMap.putExtra("lo", lo)
            itMap.putExtra("ln", ln)
            itMap.putExtra("isgetorder", 1)
            itMap.putExtra("address", order.get_address)
            itMap.putExtra("routeType", currentType)
            startActivity(itMap)
        }
    }

    override fun onPutMeal(order: Order) {

    }

    override fun onCancelPutMeal(order: Order) {

    }


    override fun onLeaveSendOrder(position: Int, order: Order) {

    }


    override fun onNavigateEnd(order: Order) {
        val customerTag = order.customer_tag
        // Without delivery coordinates there is nothing to navigate to, so the user sees a toast
        // and no screen opens.
        if (TextUtils.isEmpty(customerTag)) {
            CommonUtils.toast("没有送达坐标，没法导航")
            return
        }
        val customerTags = customerTag!!.split(",")
        val lo = customerTags[0].toDouble()
        val ln = customerTags[1].toDouble()
        val currentType = SharedPreferenceUtil.getInt("select_daohang_type", 4)
        if (!MapUtil.navigateWithPreference(
                this,
                ln,
                lo,
                order.customer_address,
                currentType
            )
        ) {
            // Fallback screen for the delivery leg, marked with isgetorder 2.
            val itMap = Intent(this, NewDaoHangActivity::class.java)
            itMap.putExtra("lo", lo)
            itMap.putExtra("ln", ln)
            itMap.putExtra("isgetorder", 2)
            itMap.putExtra("address", order.customer_address)
            itMap.putExtra("isgetorder", 2)
            itMap.putExtra("routeType", currentType)
            startActivity(itMap)
        }
    }



    override fun onOverOrder(order: Order) {

    }

    override fun onShowReceiptMoneyQR(order: Order) {

    }

    override fun onSendMessage(position: Int, order: Order) {

    }




    override fun onImageBrowser() {

    }

    override fun onClose() {

    }

    override fun onDialogAccept(order: Order) {

    }

    override fun onDialogGrab(order: Order) {
        // indexOf gives -1 when the order is no longer in the list. Unlike onGrabOrder, this path
        // does no delayTime check and no stale-position check before the insurance check and the
        // grab request.
        val i =orders.indexOf(order)
        currentItemPos=i
        currentOrder=order
        InsuranceUtils.checkInsuranceBeforeOrder(this) {
            showProgressDialog()
            val map = HashMap<String, String>()
            map["order_id"] = order.order_id
            map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(
                GRAB_ORDER,
                HttpMethod.POST,
                UrlConstants.GRAB_ORDER,
                map,
                GroupActivity::class.java
            )
        }
    }

    override fun onDialogImageBrowser() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDenyOrder(position: Int, order: Order) {

    }


    override fun onAcceptOrder(position: Int, order: Order) {

    }

    override fun onArriveOrder(position: Int, order: Order) {
    }

    override fun onRealScene(order: Order, pointType: String) {

    }
}
