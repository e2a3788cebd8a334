/*
 * Shows the courier's shared group-order pool in one of three list styles: a paged list of
 * individual orders, order counts per group, or order counts per merchant. onRefresh picks the
 * style from getListStyle, installs the matching adapter when the style has changed, checks the
 * off-duty state, and then calls load(). load() sends requests tagged with integer flags, and
 * onHttpRequest dispatches each response by flag into the orders, groups or merchants lists before
 * notifying the adapter. A one-second ticker updates the countdown fields on the loaded orders.
 * EventBus and KtBus events trigger refreshes, and grabbing an order posts a request whose success
 * removes that order from the list.
 */
package com.evsatro.normalMode.fragments

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseFragment
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Groups
import com.evsatro.model.Merchant
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.GroupActivity
import com.evsatro.normalMode.activities.MainMerchantActivity
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.adapters.OrderAdapter.IOrderViewsClick
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.UIValue
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.KtBus
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.MapUtil
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.throttleClicks
import com.evsatro.util.tickerFlow
import com.evsatro.views.LoadingDialog
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own pull-to-refresh listener, order-row click handler and order-dialog handler, so
 * every callback works on the shared fields below.
 */
class GroupListFragment : BaseFragment(), OnRefreshListener, IOrderViewsClick, OrderDialog.IOrderDialogClick {

    private var mRefreshLayout: SwipeRefreshLayout? = null
    private var countDownJob: Job? = null
    private var llNoOrder: LinearLayout? = null
    private var tvNoOrderTips: TextView? = null
    private var tvRestTips: TextView? = null
    private var tvRefresh: TextView? = null
    private var ivNoOrder: ImageView? = null
    private var llResting: LinearLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var loadMoreWrapper: LoadMoreWrapper? = null
    private var orderAdapter: OrderAdapter? = null
    /**
     * Created up front so that the notifyDataSetChanged calls in onRefresh and onHttpRequest have
     * an adapter even before style 1 is chosen; onRefresh replaces it when switching to style 1.
     */
    private var groupAdapter: GroupAdapter? = GroupAdapter()
    /**
     * Backing list for GroupAdapter, just as merchants backs MerchantAdapter and orders backs
     * OrderAdapter; the adapters read these lists directly at bind time.
     */
    private val groups = mutableListOf<Groups>()
    private var merchantAdapter: MerchantAdapter? = MerchantAdapter()
    private var merchants = mutableListOf<Merchant>()
    /**
     * Set only when load() requests an order page and cleared when that response arrives;
     * onLoadMore checks it and onRefresh uses it to defer a refresh.
     */
    private var isLoading = false  //加载标记
    private var isNoMore = false  //是否加载完成
    /**
     * Request flags that onHttpRequest dispatches on, so each value must stay distinct.
     */
    private val GET_GROUP_ORDERS = 1  //获取orders
    private val GET_GROUP_ORDER_COUNT = 2
    private val GET_COURIER_ORDER_MARK_COUNT = 3
    private val GRAB_ORDER = 8  //抢单
    private val GET_MERCHANT_ORDER_COUNT = 4
    private val orders = mutableListOf<Order>()  //订单信息
    /**
     * Reset to 1 on every refresh and advanced only after a non-empty order page arrives.
     */
    private var mPage = 1  //默认页数
    private var isRefresh = true  //是否刷新
    /**
     * Set when a refresh arrives while a load-more is in flight; when that load-more returns, its
     * data is discarded and a fresh refresh is started instead.
     */
    private var pendingRefresh = false  //加载更多未返回时的刷新请求
    private var llHandRefresh: LinearLayout? = null
    private var currentOrder: Order? = null  //当前订单
    private var grabSuccess: MediaPlayer? = null  //抢单声音
    private var orderDialog: OrderDialog? = null
    /**
     * Cleared by the image-browser callbacks so that coming back from the image viewer skips one
     * automatic refresh.
     */
    private var isVisibleRefresh: Boolean = true  //判断是否界面刷新
    private var currentItemPos: Int = -1  //最近查看的order
    /**
     * Rebuilt on each ticker tick with the indexes of orders whose time fields changed.
     */
    val itemChange = mutableSetOf<Int>()

    //是否主动切换的刷新
    var isSelfRefresh: Boolean = false

    /**
     * Starts at -1 so that the first onRefresh, for styles 0 to 2, sees a change and installs an
     * adapter.
     */
    private var listStyle: Int = -1

    override fun onOrderSelect(orderId: String) {
        super.onOrderSelect(orderId)
    }

    override fun initVariables() {
    }

    override fun fetchData() {
    }

    /**
     * Creates the loading dialog lazily and reuses it; it cannot be cancelled by touch or back, so
     * it stays up until onHttpRequest dismisses it.
     */
    override fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity, R.style.loading_dialog)
        }
        loadingDialog?.show()
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setCancelable(false)
    }


    override fun onRealScene(order: Order, pointType: String) {
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Registration here is balanced by unregister in onDestroy; the two @Subscribe methods
        // receive events only while registered.
        view = inflater.inflate(R.layout.fragment_group_list, container, false)
        EventBus.getDefault().register(this)
        mRecyclerView = view?.findViewById(R.id.recycler_view)
        mRefreshLayout = view?.findViewById(R.id.refresh_layout)
        llNoOrder = view?.findViewById(R.id.ll_no_order)
        ivNoOrder = view?.findViewById(R.id.ivNotOrder)
        tvRefresh = view?.findViewById(R.id.tv_refresh)
        tvNoOrderTips = view?.findViewById(R.id.tvNoOrderTips)
        tvRestTips = view?.findViewById(R.id.tvRestTips)
        // Tapping the empty-state view refreshes, except for visitor accounts (is_visitor "1").
        llNoOrder!!.setOnClickListener {
            if (GlobalVariables.user?.is_visitor == "1") return@setOnClickListener
            onRefresh()
        }
        llResting = view?.findViewById(R.id.ll_resting)
        mRecyclerView!!.setLayoutManager(RecyclerViewNoBugLinearLayoutManager(getMActivity()))
        mRefreshLayout!!.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        mRefreshLayout!!.measure(0, 0)
        mRefreshLayout!!.setOnRefreshListener(this)
        llHandRefresh = view?.findViewById(R.id.ll_hand_refresh)
        // The manual-refresh banner is shown by groupOrder when hand refresh is configured;
        // tapping it hides it and reloads.
        llHandRefresh!!.setOnClickListener {
            llHandRefresh!!.visibility = View.GONE
            onRefresh()
        }
        initEvent()
        // Restyles the empty-state view per OEM theme; any theme value not listed keeps the layout
        // defaults.
        when (ThemeUIManager.getOEM()) {
            UIValue.DEFAULTUI, UIValue.WZSH, UIValue.KD -> {
                ivNoOrder?.setImageResource(R.drawable.no_orders)
            }
            UIValue.SUSONG -> {
                var susonglp = ivNoOrder?.getLayoutParams()
                susonglp?.width = dp2px(199)
                susonglp?.height = dp2px(120)
                ivNoOrder?.setLayoutParams(susonglp)
                var lp = tvNoOrderTips?.getLayoutParams()
                var mTmpParams = lp as? ViewGroup.MarginLayoutParams
                mTmpParams?.setMargins(0, dp2px(20), 0, 0)
                tvNoOrderTips?.setLayoutParams(mTmpParams)
                tvNoOrderTips?.setText("暂无订单")
                tvNoOrderTips?.setTextSize(14f)
                tvNoOrderTips?.setTextColor(colorResources(R.color.color_666666))
                tvRefresh?.visibility = View.GONE
                ivNoOrder?.setImageResource(R.drawable.no_orders_susong)
            }
            UIValue.XIUXIU -> {
                tvNoOrderTips?.visibility = View.GONE
                tvRefresh?.apply {
                    text = "点击刷新"
                    textSize = 14f
                    setTextColor(colorResources(R.color.white))
                    background = drawableResources(R.drawable.bg_corner_4dp_fffc6f2b)
                    setPadding(dp2px(20), dp2px(7), dp2px(20), dp2px(7))
                    throttleClicks {
                        onRefresh()
                    }
                    ivNoOrder?.apply {
                        layoutParams.width = dp2px(130)
                        layoutParams.height = dp2px(70)
                    }
                }
                ivNoOrder?.setImageResource(R.drawable.xiuxiu_no_order)
            }
        }

        // Visitor accounts get a red warning in the resting tip instead of the layout's text.
        if (GlobalVariables.user?.is_visitor == "1") {
            tvRestTips?.text = "您还未加入团队，系统将不会进行派单"
            tvRestTips?.setTextColor(colorResources(R.color.color_FF3737))
        }
    }

    private fun initEvent() {
        // Collects KtBus events for the lifetime of lifecycleScope; a MainRefreshEvent passes on
        // its isSelfRefresh flag, which, when true, makes the next non-empty order response scroll
        // the list to the top.
        lifecycleScope.launch {
            KtBus.getInstance().events.collect {
                if (it is MainRefreshEvent) {
                    isSelfRefresh = it.isSelfRefresh
                    onRefresh()
                }
            }
        }
    }

    /**
     * Each time the fragment becomes visible it restarts the ticker and refreshes, unless an
     * image-browser return suppressed the refresh once, in which case the flag is re-armed.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            countDown()
            if (isVisibleRefresh) {
                onRefresh()
            } else {
                isVisibleRefresh = true
            }
        }
    }

    /**
     * 倒计时及订单已超时
     */
    private fun countDown() {
        // Cancels any earlier ticker so that repeated visibility changes never leave two jobs
        // decrementing the same counters.
        countDownJob?.cancel()
        // Each emission of tickerFlow(1000L) mutates the loaded orders in place and then redraws
        // only the rows it touched.
        countDownJob = tickerFlow(1000L).onEach {
            itemChange.clear()
            val timeSec = System.currentTimeMillis() / 1000
            orders.forEachIndexed { index, order ->
                var isChange = false
                // count_down counts down to 0 and then stays there.
                if (order.count_down > 0) {
                    order.count_down -= 1
                    isChange = true
                }
                // out_time_type -1 makes out_times count down and 1 makes it count up; with any
                // other value out_times is left unchanged.
                when (order.out_time_type) {
                    -1 -> {
                        order.out_times--
                        isChange = true
                    }

                    1 -> {
                        order.out_times++
                        isChange = true
                    }
                }
                // local_pre_deliver_times holds the seconds left until pre_deliver_times, in epoch
                // seconds. It is zeroed when the display shows delivery time or the deadline has
                // passed. Example: pre_deliver_times = now + 90 gives 90, then 89 on the next
                // tick; a null pre_deliver_times counts as 0, which has already passed, so the
                // field is zeroed.
                if (orderTimeDisplayIsDeliveryTime() || ((order.pre_deliver_times ?: 0L) - timeSec) <= 0) {
                    if (order.local_pre_deliver_times != 0L) {
                        order.local_pre_deliver_times = 0L
                        isChange = true
                    }
                } else {
                    //配送时间为预配送时间时，配送时间倒计时
                    order.local_pre_deliver_times = (order.pre_deliver_times ?: 0L) - timeSec
                    isChange = true
                }
                // Only rows with an actual change are recorded, so steady rows are not rebound
                // every second.
                if (isChange) itemChange.add(index)
            }
            itemChange.forEach {
                // The "TimeChange" payload lets the adapter do a partial bind of the time views
                // instead of a full rebind.
                loadMoreWrapper!!.notifyItemChanged(it, "TimeChange")
            }
        }.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).launchIn(lifecycleScope)
    }

    /**
     * Runs for every response, successful or not, so the progress dialog and the refresh spinner
     * are always cleared first.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        mRefreshLayout!!.setRefreshing(false)
        // For an order page, isLoading is cleared before anything else. If a refresh was deferred
        // during this load-more, the response is dropped unparsed and onRefresh restarts from page
        // 1.
        if (flag == GET_GROUP_ORDERS) {
            isLoading = false
            if (pendingRefresh) {
                pendingRefresh = false
                onRefresh()
                return
            }
        }
        // A null response is treated as a network failure; for non-200 codes the server's message
        // is shown instead.
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        val code = res.getIntValue("code")
        if (code == 200) {
            if (flag == GET_GROUP_ORDERS) {
                llHandRefresh!!.visibility = View.GONE
                val result = JSON.parseObject(res.getString("data"))
                // Elements 0 and 1 of order_stat are forwarded as the dot values for two tabs; the
                // array must hold at least two entries.
                val array = JSON.parseArray(result.getString("order_stat"))
                EventBus.getDefault().post(MessageEvent("OpenOrdersFragment.changeDot0", array.getString(0)))
                EventBus.getDefault().post(MessageEvent("OpenOrdersFragment.changeDot1", array.getString(1)))
                KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
                val list = JSON.parseArray(result.getString("orders"), Order::class.java)
                // On a refresh the old rows are cleared and notified before the emptiness check,
                // so an empty first page shows the empty view with no stale rows.
                if (isRefresh) orders.clear()
                if (isRefresh) loadMoreWrapper!!.notifyDataSetChanged()
                if (isRefresh && list.isEmpty()) {
                    llNoOrder!!.visibility = View.VISIBLE
                    return
                } else {
                    llNoOrder!!.visibility = View.GONE
                    // An empty page during load-more ends paging: the footer is hidden and
                    // isNoMore stops further onLoadMore calls until the next refresh resets it.
                    if (list.isEmpty()) {
                        loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_END) //隐藏加载
                        isNoMore = true
                        return
                    }
                    // removeAll followed by addAll means an order already present (by Order
                    // equality) is moved to the end with its new data rather than duplicated.
                    // Example: [A, B] plus page [B, C] gives [A, B, C].
                    orders.removeAll(list)
                    orders.addAll(list)
                    loadMoreWrapper!!.notifyDataSetChanged()
                    if (orders.isNotEmpty()) {
                        if (isSelfRefresh) {
                            mRecyclerView!!.scrollToPosition(0)
                            isSelfRefresh = false
                        }
                    }
                    loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING_COMPLETE) //隐藏加载
                    // The page only advances after a non-empty page, so the next load-more
                    // requests the following page.
                    mPage++
                    isNoMore = false
                }
            } else if (flag == GRAB_ORDER) {  //抢单
                // After a successful grab the dialog is closed, the mark counts are updated, a
                // toast and sound play, and the grabbed order is removed locally without
                // reloading.
                if (orderDialog != null && orderDialog!!.isVisible) orderDialog!!.dismiss()
                KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
                CommonUtils.toast("抢单成功")
                playGrabSuccessMedia()
                removeNotifyItem()
            } else if (flag == GET_GROUP_ORDER_COUNT) {
                // Group and merchant counts are replaced wholesale by each response rather than
                // merged.
                groups.clear()
                val list = JSON.parseArray(res.getString("data"), Groups::class.java)
                groups.addAll(list)
                groupAdapter!!.notifyDataSetChanged()
            } else if (flag == GET_COURIER_ORDER_MARK_COUNT) {
                KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            } else if (flag == GET_MERCHANT_ORDER_COUNT) {
                merchants.clear()
                val list = JSON.parseArray(res.getString("data"), Merchant::class.java)
                merchants.addAll(list)
                merchantAdapter?.notifyDataSetChanged()
            }
        } else {
            CommonUtils.toast(res.getString("message"))
        }
    }

    /**
     * Removes the order matching currentOrder's order_id (compared with "" when currentOrder is
     * null) and posts "-1" under changeDot0; the finally block redraws the list even if anything
     * above throws.
     */
    private fun removeNotifyItem() {
        try {
            val index = orders.firstOrNull { it.order_id == (currentOrder?.order_id ?: "") }
            index?.let {
                orders.remove(it)
            }
            EventBus.getDefault().post(MessageEvent("OpenOrdersFragment.changeDot0", "-1"))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            loadMoreWrapper?.notifyDataSetChanged()

        }
    }

    /**
     * Style 0 requests one page of 15 orders with the courier position formatted as
     * "longitude,latitude". Styles 1 and 2 request group or merchant counts, each together with
     * the mark counts. Any other style sends nothing.
     */
    private fun load() {
        when (listStyle) {
            0 -> {
                val map = HashMap<String, String>()
                map["page"] = mPage.toString() + ""
                map["size"] = "15"
                map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
                // Only the paged order request sets isLoading; the count requests are not tracked
                // by it.
                isLoading = true
                doHttp(
                    GET_GROUP_ORDERS,
                    HttpMethod.GET,
                    UrlConstants.GET_GROUP_ORDERS,
                    map,
                    GroupListFragment::class.java
                )
            }

            1 -> {
                doHttp(
                    GET_GROUP_ORDER_COUNT,
                    HttpMethod.GET,
                    UrlConstants.GET_GROUP_ORDER_COUNT,
                    null,
                    GroupListFragment::class.java
                )
                doHttp(
                    GET_COURIER_ORDER_MARK_COUNT,
                    HttpMethod.GET,
                    UrlConstants.GET_COURIER_ORDER_MARK_COUNT,
                    null,
                    GroupListFragment::class.java
                )
            }

            2 -> {
                doHttp(
                    GET_MERCHANT_ORDER_COUNT,
                    HttpMethod.GET,
                    UrlConstants.GET_MERCHANT_ORDER_COUNT,
                    null,
                    GroupListFragment::class.java
                )
                doHttp(
                    GET_COURIER_ORDER_MARK_COUNT,
                    HttpMethod.GET,
                    UrlConstants.GET_COURIER_ORDER_MARK_COUNT,
                    null,
                    GroupListFragment::class.java
                )
            }
        }
    }

    override fun onRefresh() {
        // Adapters are rebuilt only when the style changes, so an ordinary refresh keeps the
        // current adapter and scroll position.
        if (listStyle != getListStyle()) {
            listStyle = getListStyle()
            if (listStyle == 0) {
                // OrderAdapter is built over orders; from here on the fragment mutates orders and
                // notifies loadMoreWrapper, which wraps it with a loading footer.
                orderAdapter = OrderAdapter(orders, getMActivity())
                orderAdapter!!.setOnOrderViewsClick(this)
                loadMoreWrapper = LoadMoreWrapper(orderAdapter)
                mRecyclerView!!.setAdapter(loadMoreWrapper)
                mRecyclerView!!.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
                    override fun onLoadMore() {
                        // Loads the next page only if more pages exist and no order request is in
                        // flight; isRefresh false makes the response append instead of replacing.
                        if (!isNoMore && !isLoading) {
                            loadMoreWrapper!!.setLoadState(loadMoreWrapper!!.LOADING) //显示加载
                            isRefresh = false
                            load() //加载
                        }
                    }
                })
            } else if (listStyle == 1) {
                llNoOrder!!.visibility = View.GONE
                groupAdapter = GroupAdapter()
                mRecyclerView!!.setAdapter(groupAdapter)
            } else if (listStyle == 2) {
                llNoOrder!!.visibility = View.GONE
                merchantAdapter = MerchantAdapter()
                mRecyclerView!!.setAdapter(merchantAdapter)
            }
        }
        // Off-duty when state is anything but "0" and reset_show_group_order is "0": every list is
        // emptied, the resting view shown, both dots set to "0", and no request is sent.
        val offWorkState = SharedPreferenceUtil.getString("state")
        //下班状态
        if ("0" != offWorkState && GlobalVariables.user?.reset_show_group_order == "0") {
            orders.clear()
            groups.clear()
            merchants.clear()
            loadMoreWrapper?.notifyDataSetChanged()
            groupAdapter?.notifyDataSetChanged()
            merchantAdapter?.notifyDataSetChanged()
            llResting!!.visibility = View.VISIBLE
            llNoOrder!!.visibility = View.GONE
            EventBus.getDefault().post(MessageEvent("OpenOrdersFragment.changeDot0", "0"))
            EventBus.getDefault().post(MessageEvent("OpenOrdersFragment.changeDot1", "0"))
            mRefreshLayout!!.setRefreshing(false)
            return
        }
        llResting!!.visibility = View.GONE
        mRefreshLayout!!.setRefreshing(true)
        // A refresh during a load-more is deferred through pendingRefresh. A refresh during
        // another refresh is not deferred and sends a second request.
        if (isLoading && !isRefresh) {
            pendingRefresh = true
            return
        }
        mPage = 1
        isRefresh = true
        load()
    }

    /**
     * A position past the end means the row is stale, so the list is refreshed instead. Example:
     * with 3 orders, position 3 gives 2 < 3 and a refresh. Otherwise the detail screen opens
     * whether location permission is granted or denied; denial only adds a toast.
     */
    override fun onClickContent(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        PermissionNotifyPop.show(getMActivity(), PermissionNotifyType.LOCATION)
        AndPermission.with(this)
                .runtime()
                .permission(Global.localPermissions)
                .onGranted { //跳转详情
                    PermissionNotifyPop.dismiss()
                    val intent = Intent(getMActivity(), OrderDetailNewActivity::class.java)
                    intent.putExtra("order_id", order.order_id)
                    intent.putExtra("status", order.status)
                    startActivity(intent)
                }
                .onDenied {
                    CommonUtils.toast("请先开启定位权限")
                    PermissionNotifyPop.dismiss()
                    //跳转详情
                    val intent = Intent(getMActivity(), OrderDetailNewActivity::class.java)
                    intent.putExtra("order_id", order.order_id)
                    intent.putExtra("status", order.status)
                    startActivity(intent)
                }
                .start()
    }

    override fun onSendMessage(position: Int, order: Order) {}
    override fun onIntoOrderDetails(position: Int, order: Order) {}
    /**
     * The same stale-position check applies. The order is grabbed directly, after the insurance
     * check, only when the user's delayed_grab_order equals the order's delayTime; otherwise the
     * detail screen opens instead.
     */
    override fun onGrabOrder(position: Int, order: Order) {
        if (orders.size - 1 < position) {
            onRefresh()
            return
        }
        currentItemPos = position
        currentOrder = order
        val user = GlobalVariables.user
        if (user != null && user.delayed_grab_order == orders[position].delayTime) {  //是否可以抢单
            InsuranceUtils.checkInsuranceBeforeOrder(getMActivity()) { //检查订单保险
                showProgressDialog()
                val map = HashMap<String, String>()
                map["order_id"] = orders[position].order_id
                map["courier_tag"] =
                    GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
                doHttp(
                    GRAB_ORDER,
                    HttpMethod.POST,
                    UrlConstants.GRAB_ORDER,
                    map,
                    GroupListFragment::class.java
                )
            }
        } else {
            val intent = Intent(getMActivity(), OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("status", order.status)
            startActivity(intent)
        }
    }

    override fun onAcceptOrder(position: Int, order: Order) {}
    override fun onDenyOrder(position: Int, order: Order) {}
    override fun onLeaveSendOrder(position: Int, order: Order) {}
    override fun onArriveOrder(position: Int, order: Order) {}
    override fun onOverOrder(order: Order) {}
    override fun onPutMeal(order: Order) {}
    override fun onCancelPutMeal(order: Order) {}
    override fun onShowReceiptMoneyQR(order: Order) {}


    /**
     * get_tag is split on ","; its first value becomes lo and its second ln, and an empty tag
     * leaves both at 0.0. The route type comes from preferences (default 4). If
     * navigateWithPreference returns true the route is considered handled; otherwise
     * NewDaoHangActivity opens with isgetorder 1. Denial shows the permission guide.
     */
    override fun onNavigateStart(order: Order) {
        PermissionNotifyPop.show(requireContext(), PermissionNotifyType.LOCATION)
        AndPermission.with(this).runtime().permission(Global.localPermissions).onGranted {
            PermissionNotifyPop.dismiss()
            var lo = 0.0
            var ln = 0.0
            if (!order.get_tag.isNullOrEmpty()) {
                val temp = order.get_tag!!.split(Regex(","))
                lo = temp[0].toDouble()
                ln = temp[1].toDouble()
            }
            val daohangType = SharedPreferenceUtil.getInt("select_daohang_type", 4)
            if (MapUtil.navigateWithPreference(getMActivity(), ln,lo,order.get_address,daohangType)) {
                return@onGranted
            }
            val intent = Intent(getMActivity(), NewDaoHangActivity::class.java)
            intent.putExtra("lo", lo)
            intent.putExtra("ln", ln)
            intent.putExtra("isgetorder", 1)
            intent.putExtra("isShowMenu", true)
            intent.putExtra("address", order.get_address)
            intent.putExtra("routeType", daohangType);
            startActivity(intent)
        }.onDenied {
            PermissionNotifyPop.dismiss()
            PermissionDetailGuide.showGuide("定位", getMActivity() as FragmentActivity)
        }.start()
    }

    /**
     * Same flow as onNavigateStart but for the customer: an empty customer_tag stops with a toast,
     * the coordinates come from customer_tag, and the fallback activity gets isgetorder 2.
     */
    override fun onNavigateEnd(order: Order) {
        PermissionNotifyPop.show(requireContext(), PermissionNotifyType.LOCATION)
        AndPermission.with(this).runtime().permission(Global.localPermissions).onGranted {
            PermissionNotifyPop.dismiss()
            var customerTag = if (order.customer_tag == null) "" else order.customer_tag
            if (TextUtils.isEmpty(customerTag)) {
                CommonUtils.toast("没有送达坐标，没法导航")
                return@onGranted
            }
            val temp = customerTag!!.split(Regex(","))
            val lo = temp[0].toDouble()
            val ln = temp[1].toDouble()
            val daohangType =
                SharedPreferenceUtil.getInt("select_daohang_type", 4)
            if (MapUtil.navigateWithPreference(getMActivity(), ln, lo, order.customer_address, daohangType)) {
                return@onGranted
            }
            val intent = Intent(getMActivity(), NewDaoHangActivity::class.java)
            intent.putExtra("lo", lo)
            intent.putExtra("ln", ln)
            intent.putExtra("isgetorder", 2)
            intent.putExtra("isShowMenu", true)
            intent.putExtra("address", order.customer_address)
            intent.putExtra("routeType", daohangType);
            intent.putExtra("isgetorder", 2)
            startActivity(intent)
        }.onDenied {
            PermissionNotifyPop.dismiss()
            PermissionDetailGuide.showGuide("定位", getMActivity() as FragmentActivity)
        }.start()
    }

    /**
     * Both image-browser callbacks suppress one refresh, which onVisibleToUserChanged consumes
     * when the fragment becomes visible again.
     */
    override fun onImageBrowser() {
        isVisibleRefresh = false
    }

    override fun onDialogImageBrowser() {
        isVisibleRefresh = false
    }

    override fun onContact(position: Int, order: Order) {}
    override fun onClose() {
        // Assumes the dialog exists, since this callback comes from that dialog.
        orderDialog!!.dismiss()
    }

    override fun onDialogAccept(order: Order) {}
    /**
     * Grabs from the dialog with no delayTime check. The position comes from indexOf, which is -1
     * when the order is no longer in the list; removal after success still goes by currentOrder's
     * id.
     */
    override fun onDialogGrab(order: Order) {
        //抢单
        currentItemPos = orders.indexOf(order)
        currentOrder = order
        InsuranceUtils.checkInsuranceBeforeOrder(getMActivity()) { //检查订单保险
            showProgressDialog()
            val map = HashMap<String, String>()
            map["order_id"] = order.order_id
            map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(
                GRAB_ORDER,
                HttpMethod.POST,
                UrlConstants.GRAB_ORDER,
                map,
                OrdersFragment::class.java
            )
        }
    }

    //播放抢单声音
    private fun playGrabSuccessMedia() {
        // The player is created once and reused for later grabs; onDestroy releases it.
        if (grabSuccess == null) {
            grabSuccess = MediaPlayer.create(getMActivity(), R.raw.qiangdanchenggong)
        }
        grabSuccess!!.start()
    }


    /**
     * EventBus delivers every MessageEvent to both subscribers, so each filters by action and acts
     * only while visible. With hand refresh enabled in style 0 only the banner appears; otherwise
     * it refreshes unless the order dialog is showing, so an open dialog is not disturbed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupOrder(e: MessageEvent) {
        if (e.action == "groupOrder" && isVisibleToUser) {
            val user = GlobalVariables.user
            if (user != null && user.hand_refresh_group_order == 1 && getListStyle() == 0) {
                llHandRefresh!!.visibility = View.VISIBLE
            } else {
                if (orderDialog != null) {
                    if (orderDialog!!.isVisible) {
                        return
                    }
                }
                isSelfRefresh = false
                onRefresh()
                isVisibleRefresh = true
            }
        }
    }

    /**
     * Refreshes on "ChangeState" while visible and re-arms isVisibleRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeState(event: MessageEvent) {
        if (event.action == "ChangeState" && isVisibleToUser) {
            onRefresh()
            isVisibleRefresh = true
        }
    }

    /**
     * When is_open_own_app_config is "1" the locally stored group_list_style (default 0) is used;
     * otherwise the server's group_grab_order_style is used. A null user falls back to "0" and so
     * to style 0.
     */
    private fun getListStyle(): Int {
        return if (TextUtils.equals(GlobalVariables.user?.is_open_own_app_config ?: "0", "1")) {
            SharedPreferenceUtil.getInt("group_list_style", 0)
        } else {
            GlobalVariables.user?.group_grab_order_style ?: 0
        }
    }

    /**
     * Cancels in-flight requests tagged with this class so their callbacks don't touch the
     * torn-down views, and frees the media player.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        OkHttpUtils.getInstance().cancelTag(GroupListFragment::class.java)
        grabSuccess?.release()
        grabSuccess = null
        orders.clear()
        groups.clear()
        merchants.clear()
        super.onDestroy()
    }


    /**
     * Reads the fragment's groups list directly; refreshes replace its contents and call
     * notifyDataSetChanged.
     */
    inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.tv_name)
            var tvOrderCount: TextView = itemView.findViewById(R.id.tv_order_count)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(getMActivity())
                    .inflate(R.layout.item_group, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val group = groups[position]
            holder.tvName.text = group.group_name
            holder.tvOrderCount.text = group.order_count
            holder.itemView.setOnClickListener {
                // Ignores clicks once the fragment is detached, since starting the activity needs
                // a host.
                if (!isAdded || getMActivity() == null) return@setOnClickListener
                val intent = Intent(getMActivity(), GroupActivity::class.java)
                // Passes the whole Groups object as an extra, so Groups must be serializable or
                // parcelable for putExtra to accept it.
                intent.putExtra("group", group)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return groups.size
        }
    }

    /**
     * Reads the fragment's merchants list directly; each row opens MainMerchantActivity with the
     * whole Merchant as an extra.
     */
    inner class MerchantAdapter : RecyclerView.Adapter<MerchantAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.tvName)
            var tvOrderCount: TextView = itemView.findViewById(R.id.tvOrderCount)
            var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(getMActivity())
                    .inflate(R.layout.item_merchant_group, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val merchant = merchants[position]
            holder.tvName.text = merchant.merchantName
            holder.tvOrderCount.text = merchant.orderCount
            // Prefixes the earliest delivery time with the label.
            holder.tvTime.text = "最早送达：${merchant.sendTimeDesc}"
            holder.itemView.setOnClickListener {
                val intent = Intent(getMActivity(), MainMerchantActivity::class.java)
                intent.putExtra("merchant", merchant)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return merchants.size
        }
    }

}
