/*
 * Lists the courier's own orders for one state and carries out each row's actions against the
 * server. Pages of 15 go into the orders list, which the one-second countdown, the row callbacks
 * and the reload logic all read by position. Arriving, leaving and delivering each run a chain: a
 * location lookup through getTags, the server distance check, optional photo proof and, for
 * delivery, a relay-site choice, a money or confirmation prompt and the receipt-code dialog.
 * imgListString carries uploaded photo URLs between these steps, and the order and tag fields hold
 * a delivery waiting for its relay site. All order requests carry this class as their OkHttpUtils
 * tag.
 */
package com.evsatro.normalMode.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentOrdersBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseFragment
import com.evsatro.center.model.Site
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.normalMode.activities.SaveMealActivity
import com.evsatro.normalMode.activities.ScanTransferOrdersActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.normalMode.views.SendMessageNorDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.pop.OrderSortPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.pop.SceneGuidePop
import com.evsatro.pop.SceneGuideSearchPop
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.KtBus
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.MapUtil
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SceneGuideHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.shortToast
import com.evsatro.util.showSelectDeliverySiteDialog
import com.evsatro.util.throttleClicks
import com.evsatro.util.tickerFlow
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TreeSet

/**
 * The courier's own orders in one state, chosen by the Int argument "type": 2 指派单 (accept or
 * deny), 3 待取单 (arrive at and leave the shop), 4 配送中 (deliver). Each action runs the same
 * rules as the search screen: distance check, photo proof, relay site, receipt code, pay QR. A
 * successful action reloads every main list through MainRefreshEvent.
 */
class OrdersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    OrderAdapter.IOrderViewsClick, OrderDialog.IOrderDialogClick, SendMessageNorDialog.OnClick {

    companion object {
        /**
         * Hands the caller's Bundle over as arguments; a null Bundle leaves the Int "type"
         * missing, which initViews reads as 2.
         */
        fun newInstance(args: Bundle?): OrdersFragment {
            val fragment = OrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentOrdersBinding
    private val homeViewModel: HomeUIViewModel by activityViewModels()
    private lateinit var orderAdapter: OrderAdapter
    private lateinit var adapter: LoadMoreWrapper
    /**
     * The one list behind orderAdapter; several click handlers look rows up as orders[position],
     * so any change here must be followed by a notify on adapter to keep positions in step.
     */
    private val orders = ArrayList<Order>()
    private var type = 2

    /**
     * isLoading blocks overlapping page requests; pendingRefresh remembers a refresh asked for
     * while a load-more page is in flight and replays it when that answer comes; isRefresh tells
     * onHttpRequest whether to clear the list first; mPage is the next page to ask for.
     */
    private var isLoading = false
    private var pendingRefresh = false
    private var isNoMore = false
    private var isRefresh = true
    private var mPage = 1

    /**
     * Request codes handed to doHttp and returned as the flag in onHttpRequest; each must differ
     * so the answer reaches the right branch.
     */
    private val GET_ORDERS = 1
    private val ACCEPT_ORDER = 9
    private val DENY_ORDER = 10
    private val CAMPUS_GET_ALL_RELAY_SITES = 11
    private val SET_COURIER_CONFIG = 12

    /**
     * Cleared by pages opened from a row (image browser, photo proof), so coming back skips one
     * reload; set again after that.
     */
    var isVisibleRefresh = true

    /** A refresh the user started scrolls the list back to the top. */
    var isSelfRefresh = false

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentOrdersBinding.inflate(inflater, container, false)
        view = binding.root
        // Paired with the unregister in onDestroy, so EventBus pushes reach notifyOrderList for
        // the fragment's whole life, even between views.
        EventBus.getDefault().register(this)
        // A missing argument falls back to 2, the assigned-orders list.
        type = arguments?.getInt("type", 2) ?: 2
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(mActivity)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.llSort.throttleClicks {
            openSortPop()
        }
        initEvent()
    }

    override fun initVariables() {
        // Orders waiting for pickup or on the way can be picked for route planning and relay
        // batches; assigned orders cannot.
        orderAdapter = OrderAdapter(orders, mActivity, homeViewModel, type != 2, this)
        orderAdapter.setOnOrderViewsClick(this)
        // The wrapper adds the load-more footer after the order rows, so wrapper positions up to
        // orders.size - 1 line up with orders indexes, which countDown relies on.
        adapter = LoadMoreWrapper(orderAdapter)
        binding.recyclerView.adapter = adapter
        // The listener can fire on every downward scroll step while the footer shows; the isNoMore
        // and isLoading checks keep that to one page request, and load() sets isLoading before the
        // request goes out.
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!isNoMore && !isLoading) {
                    adapter.setLoadState(adapter.LOADING)
                    // With isRefresh false the answer is appended instead of replacing the list.
                    isRefresh = false
                    load()
                }
            }
        })
    }

    override fun fetchData() {
    }

    private fun initEvent() {
        lifecycleScope.launch {
            // Only MainRefreshEvent is acted on; other bus events pass by. Collection lasts as
            // long as lifecycleScope.
            KtBus.instance.events.collect {
                if (it is MainRefreshEvent) {
                    // The flag is set before onRefresh runs.
                    isSelfRefresh = it.isSelfRefresh
                    onRefresh()
                }
            }
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // Restarts the ticker whenever the page becomes visible; countDown cancels the
            // previous job first, so one ticker runs at a time.
            countDown()
            if (isVisibleRefresh) {
                onRefresh()
            } else {
                isVisibleRefresh = true
            }
        }
    }

    private var countDownJob: Job? = null

    /**
     * Once a second while the fragment is started: count_down and out_times move one step and the
     * rows rebind their timers only.
     */
    private fun countDown() {
        countDownJob?.cancel()
        // flowWithLifecycle stops the ticker while the fragment is below STARTED and restarts it
        // afterwards, so the counters do not advance for the time the page was stopped.
        countDownJob = tickerFlow(1000).onEach {
            val indexes = TreeSet<Int>()
            for (i in orders.indices) {
                val order = orders[i]
                // count_down never goes below 0: a row at 3 reads 2 after one tick and stays at 0
                // after the third.
                if (order.count_down > 0) {
                    order.count_down = order.count_down - 1
                    indexes.add(i)
                }
                // out_time_type -1 counts out_times down and 1 counts it up by one per tick; any
                // other type leaves it unchanged.
                when (order.out_time_type) {
                    -1 -> order.out_times = order.out_times - 1
                    1 -> order.out_times = order.out_times + 1
                    else -> {}
                }
                // Every index is added here whatever its timers did, so each row gets the
                // TimeChange payload every tick; the TreeSet keeps the indexes unique and
                // ascending.
                indexes.add(i)
            }
            for (index in indexes) {
                adapter.notifyItemChanged(index, "TimeChange")
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    private fun load() {
        // type 3 loads the waiting-for-pickup list and 4 the delivering list; 2 and any other
        // value load the assigned list.
        val url = when (type) {
            3 -> UrlConstants.GET_WAIT_ORDERS_TRANS
            4 -> UrlConstants.GET_SEND_ORDERS
            else -> UrlConstants.GET_ASSIGN_ORDERS
        }
        val map = HashMap<String, String>()
        map["page"] = mPage.toString()
        map["size"] = "15"
        // courier_tag is built from the stored coordinates as "longitude,latitude", for example
        // "120.1,30.2".
        map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        isLoading = true
        // The answer returns through onHttpRequest with flag GET_ORDERS.
        doHttp(GET_ORDERS, HttpMethod.GET, url, map, OrdersFragment::class.java)
    }

    override fun onRefresh() {
        // Bus events and pushes can come before initViews has made the binding; such a refresh is
        // dropped.
        if (!::binding.isInitialized) return
        binding.refreshLayout.isRefreshing = true
        // A refresh asked for while a load-more page is in flight waits in pendingRefresh. A
        // refresh that comes while another refresh is loading is not held back: it resets to page
        // 1 and sends a second request.
        if (isLoading && !isRefresh) {
            pendingRefresh = true
            return
        }
        mPage = 1
        isRefresh = true
        load()
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Every answer hides the progress dialog, whichever request it belongs to.
        dismissProgressDialog()
        if (flag == GET_ORDERS) {
            // Cleared before the null and code checks, so a failed or empty answer still unlocks
            // the next load and stops the spinner.
            isLoading = false
            binding.refreshLayout.isRefreshing = false
            // A refresh that waited for this page runs now, and this answer is dropped unread,
            // since the refresh will replace the list anyway.
            if (pendingRefresh) {
                pendingRefresh = false
                onRefresh()
                return
            }
        }
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        when (flag) {
            GET_ORDERS -> {
                val data = res.getJSONObject("data")
                // A null parse result falls back to an empty list.
                val list = JSON.parseArray(data.getString("orders"), Order::class.java) ?: arrayListOf()
                if (isRefresh) {
                    orders.clear()
                    isNoMore = false
                }
                // An empty page ends paging only on load-more; an empty refresh shows an empty
                // list and leaves paging open.
                if (list.isEmpty()) {
                    if (!isRefresh) {
                        adapter.setLoadState(adapter.LOADING_END)
                        isNoMore = true
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // removeAll then addAll moves any rows already shown to the end with the fresh
                    // data, so a page overlapping the last one adds no duplicates; matching uses
                    // Order's equals.
                    orders.removeAll(list)
                    orders.addAll(list)
                    adapter.notifyDataSetChanged()
                    adapter.setLoadState(adapter.LOADING_COMPLETE)
                    if (isSelfRefresh) {
                        binding.recyclerView.scrollToPosition(0)
                        isSelfRefresh = false
                    }
                    // The page number moves on only after a non-empty page, so it is 2 after a
                    // successful refresh and stays put after an empty one.
                    mPage++
                }
                // The orders answer also feeds createMainMarkNumEventBean, posted on KtBus with
                // every page, refresh or load-more.
                KtBus.instance.post(createMainMarkNumEventBean(data))
            }

            ACCEPT_ORDER -> {
                // Dismissed only when the dialog exists and is showing; accepting from a row
                // leaves nothing to close.
                if (orderDialog != null && orderDialog!!.isVisible) {
                    orderDialog!!.dismiss()
                }
                CommonUtils.toast("收单成功")
                actionDone(res)
            }

            DENY_ORDER -> {
                CommonUtils.toast("拒单成功")
                actionDone(res)
            }

            CAMPUS_GET_ALL_RELAY_SITES -> {
                // The relay sites asked for by showRelayModeDiaLog; the order and tag they belong
                // to were saved before the request.
                val siteList = JSON.parseArray(res.getString("data"), Site::class.java)
                showDeliverySite(siteList)
            }

            SET_COURIER_CONFIG -> {
                // The new sort is saved on the server, so the user info is fetched again and the
                // list reloads in the new order.
                EventBus.getDefault().post(MessageEvent("getUserInfo"))
                onRefresh()
            }
        }
    }

    /**
     * After a step the counts come from the answer, and every main list (this one too) reloads.
     */
    private fun actionDone(res: JSONObject?) {
        KtBus.instance.post(createMainMarkNumEventBean(res?.getJSONObject("data")))
        KtBus.instance.post(MainRefreshEvent())
    }

    /**
     * 排序：骑手自己订单的排序方式（courier_order）
     */
    private fun openSortPop() {
        // The menu comes from OrderSortPop.getMyOrderMenu; an item with a null id only closes the
        // popup.
        OrderSortPop(requireContext(), OrderSortPop.getMyOrderMenu(requireContext())) { view, pos, item ->
            val id = item.id
            if (id != null) {
                // The local user is updated before the request, so it holds the new sort even if
                // the save fails.
                GlobalVariables.user?.courier_order = id
                showProgressDialog()
                val map = HashMap<String, String>()
                map["courier_order"] = id
                doHttp(SET_COURIER_CONFIG, HttpMethod.POST, UrlConstants.SET_COURIER_CONFIG, map, OrdersFragment::class.java)
            }
            view?.dismiss()
        }.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyOrderList(event: MessageEvent) {
        // The selection changed (path cancelled, batch sent): redraw the rows' select marks. A push
        // (new, cancelled or transferred order) reloads every list, and with its answer the home counts.
        if (event.action == "notifyOrderList" || event.action == "updateHomeFragmentOrderList" || event.action == "OrdersFragment.pushRefresh") {
            if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            // For notifyOrderList the reload waits for visibility, so hidden pages only redraw;
            // the two push actions reload every time, and onRefresh itself drops the call before
            // the view exists.
            if (event.action != "notifyOrderList" || isVisibleToUser) onRefresh()
        }
    }

    private fun openDetail(order: Order) {
        val intent = Intent(mActivity, OrderDetailNewActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        intent.putExtra("status", order.status)
        startActivity(intent)
    }

    override fun onClickContent(position: Int, order: Order) {
        // The location note stays up while the system asks; the detail opens whether the
        // permission is granted or denied, and denial only adds a toast.
        PermissionNotifyPop.show(mActivity, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted {
                PermissionNotifyPop.dismiss()
                openDetail(order)
            }
            .onDenied {
                CommonUtils.toast("请先开启定位权限")
                PermissionNotifyPop.dismiss()
                openDetail(order)
            }.start()
    }

    override fun onIntoOrderDetails(position: Int, order: Order) {
        onClickContent(position, order)
    }

    override fun onGrabOrder(position: Int, order: Order) {
        // Grabbing happens on the detail screen; this list only opens it.
        openDetail(order)
    }

    override fun onAcceptOrder(position: Int, order: Order) {
        // Takes the order at position from this fragment's list, not the passed object.
        acceptOrder(orders[position])
    }

    /**
     * Accepting waits for the insurance check; the request only goes out from its callback.
     */
    private fun acceptOrder(order: Order) {
        InsuranceUtils.checkInsuranceBeforeOrder(mActivity) {
            showProgressDialog()
            val map: HashMap<String, String> = HashMap()
            map["order_id"] = order.order_id
            // Here courier_tag comes from the stored coordinates, not from a fresh getTags lookup.
            map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(ACCEPT_ORDER, HttpMethod.POST, UrlConstants.ACCEPT_ORDER, map, OrdersFragment::class.java)
        }
    }

    override fun onDenyOrder(position: Int, order: Order) {
        showProgressDialog()
        val map: HashMap<String, String> = HashMap()
        // There is no confirmation step: the deny request goes out on the tap.
        map["order_id"] = orders[position].order_id
        doHttp(DENY_ORDER, HttpMethod.POST, UrlConstants.DENY_ORDER, map, OrdersFragment::class.java)
    }

    /**
     * Shows and hides the progress dialog around the location lookup; exactly one of onSuccess or
     * onError follows.
     */
    private fun getTags(onSuccess: (String) -> Unit, onError: () -> Unit) {
        AMapTagUtil.getInstance().getTag(
            { showProgressDialog() },
            { dismissProgressDialog() },
            { tag -> onSuccess(tag) },
            // The error text is dropped, so onError receives no message.
            { onError() }
        )
    }

    override fun onArriveOrder(position: Int, order: Order) {
        // Without a location provider the courier is sent to the settings guide and nothing is
        // submitted.
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(requireActivity())
            return
        }
        val order = orders[position]
        // A failed lookup still submits, unforced, with an empty tag.
        getTags({ arriveOrder(order, it, false) }, { arriveOrder(order, "", false) })
    }

    /**
     * Photo-proof URLs sent as picture_proof with the next arrive, leave or deliver request;
     * cleared after a success.
     */
    var imgListString: String = ""

    /**
     * force false is the first try; after code 214 the same call runs again with force true, which
     * sends is_force_arrive "1" together with the uploaded photo URLs.
     */
    internal fun arriveOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString)
            .addParams("is_force_arrive", if (force) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        // Cleared only on success, so the photos stay in place for a forced retry
                        // and are not sent with a later order.
                        imgListString = ""
                        CommonUtils.toast("成功")
                        actionDone(response)
                    } else if (response.getIntValue("code") == 214) {
                        // "继续" uploads the photos picked in the prompt, then retries forced.
                        PicSelectTipsPop(
                            mActivity,
                            "提示",
                            "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { view, list ->
                                // A null selection becomes an empty string; two paths join as "a,b".
                                imgListString = (list ?: arrayListOf()).joinToString(",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    view?.dismiss()
                                    showProgressDialog()
                                    // The forced retry sends imgListString, now holding the
                                    // server's URLs, as picture_proof; the progress dialog is
                                    // shown again before it.
                                    arriveOrder(order, tag, true)
                                }
                            }, {}
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        // 221 shows the server's message in a dialog the courier must close, not
                        // in a toast.
                        showMessageDialog(response.getString("message"))
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun showMessageDialog(message: String?) {
        SimpleDialog.Builder()
            .setTitle("提示")
            .setMessage(message)
            .setPositiveButton("我知道了") { dialog: DialogFragment ->
                dialog.dismiss()
            }
            .show(this@OrdersFragment)
    }

    override fun onLeaveSendOrder(position: Int, order: Order) {
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(requireActivity())
            return
        }
        val order = orders[position]
        // A found tag goes through the leave rules first; a failed lookup skips them and submits
        // straight away, unforced, with an empty tag.
        getTags({ tag -> processLeave(order, tag) }, { leaveSendOrder(order, "", false) })
    }

    /**
     * Works like arriveOrder for the leave step, with is_force_leave as the force flag and the
     * same 214 retry through uploadLocationPic.
     */
    internal fun leaveSendOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString)
            .addParams("is_force_leave", if (force) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("成功")
                        imgListString = ""
                        actionDone(response)
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            mActivity,
                            "提示",
                            "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { view, list ->
                                // A null selection uploads an empty string; two paths join as "a,b".
                                imgListString = (list ?: arrayListOf()).joinToString(",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    view?.dismiss()
                                    showProgressDialog()
                                    leaveSendOrder(order, tag, true)
                                }
                            },
                            {}
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        showMessageDialog(response.getString("message"))
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun processLeave(order: Order, tag: String) {
        val user = GlobalVariables.user
        // Only a loaded user with leave_send_func 0 skips the server distance check; a null user
        // or any other value runs it with option "5".
        if (!(user != null && user.leave_send_func == 0)) {
            showDistanceRule(order, tag, "5")
            return
        }
        // Without the distance check, proof is asked when either the user's leave rule or the
        // order asks for it: user 0 with order 0 submits at once, user 0 with order 2 opens the
        // proof step.
        if (user.leave_picture_proof == 0 && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, false)
        } else {
            // force false, since no distance check failed.
            showPictureProof(order, tag, false, "5")
        }
    }

    /**
     * 距离规则校验: option "5" is the leave step, "6" the delivery step.
     */
    private fun showDistanceRule(order: Order, tag: String, option: String) {
        // The server answers whether the courier is within range for the step: 200 continues with
        // the proof rules, 214 offers a forced retry with photos, 221 shows a message.
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        val user = GlobalVariables.user
                        if (option == "5") {
                            // In range, proof is decided as in processLeave, but the proof step is
                            // called with force true while the direct submit stays unforced; a
                            // null user always leads to the proof step.
                            if (!(user != null && user.leave_picture_proof == 0 && order.force_picture_proof == 0)) {
                                showPictureProof(order, tag, true, option)
                            } else {
                                leaveSendOrder(order, tag, false)
                            }
                        } else {
                            // For option "6" picture_proof decides instead of leave_picture_proof;
                            // a null user again leads to the proof step.
                            if (!(user != null && user.picture_proof == 0 && order.force_picture_proof == 0)) {
                                showPictureProof(order, tag, true, option)
                            } else {
                                sendOrder(order, tag, false)
                            }
                        }
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            mActivity,
                            "提示",
                            if (option == "5") "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作" else "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { xPop, imgsPath ->
                                // Null paths give an empty string. For example, [a.jpg, b.jpg]
                                // becomes "a.jpg,b.jpg".
                                imgListString = (imgsPath ?: arrayListOf()).joinToString(",")
                                // The follow-up runs after the upload with the same popup and option.
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    xPop?.dismiss()
                                    // Only "5" takes the leave-send path. A missing user counts as
                                    // 1: sending skips proof only when the user setting is 0 and
                                    // the order doesn't force proof.
                                    if (option == "5") {
                                        if ((GlobalVariables.user?.leave_picture_proof ?: 1) == 0 && order.force_picture_proof == 0) {
                                            leaveSendOrder(order, tag, true)
                                        } else {
                                            showPictureProof(order, tag, true, "5")
                                        }
                                    } else {
                                        if ((GlobalVariables.user?.picture_proof ?: 1) == 0 && order.force_picture_proof == 0) {
                                            sendOrder(order, tag, true)
                                        } else {
                                            showPictureProof(order, tag, true, "6")
                                        }
                                    }
                                }
                            }, {}
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        showMessageDialog(response.getString("message"))
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Kept so onDestroyView can dismiss a proof dialog that is still showing.
     */
    var picCertificateDialog: PicCertificateDialog? = null

    // 展示拍照凭证
    internal fun showPictureProof(order: Order, tag: String, force: Boolean, option: String) {
        // The proof step can still submit without a dialog: for leaving when isMustPicLeave() is
        // false and the order does not force proof, and for delivery likewise with
        // isMustPicSend().
        if (option == "5" && !order.isMustPicLeave() && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, force)
            return
        }
        if (option == "6" && !order.isMustPicSend() && order.force_picture_proof == 0) {
            sendOrder(order, tag, force)
            return
        }
        val buttonName = if (option == "5") "离店配送" else "确认送达"
        // rule is the user's setting for the step unless the order forces its own: user 1 with
        // order 2 gives 2, and a null user with no order rule passes 0.
        var rule =
            if (option == "5") GlobalVariables.user?.leave_picture_proof else GlobalVariables.user?.picture_proof
        if (order.force_picture_proof != 0) {
            rule = order.force_picture_proof
        }
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", buttonName)
        bundle.putString("tag", tag)
        bundle.putInt("rule", rule ?: 0)
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        picCertificateDialog?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
            override fun onUploadOver() {
                // Only "5" uses leaveSendOrder; any other option uses sendOrder.
                if (option == "5") {
                    leaveSendOrder(order, tag, force)
                } else {
                    sendOrder(order, tag, force)
                }
                // Cleared only after the send call, so the fragment drops the finished dialog.
                picCertificateDialog = null
            }

            override fun goToOtherPage() {
                isVisibleRefresh = false
            }
        })
        picCertificateDialog?.show(childFragmentManager, "PicCertificateDialog")
    }

    /**
     * The flag makes sendOrder() ask once for confirmation per tap on deliver.
     */
    private var isShowSendOrderDialog = false

    override fun onOverOrder(order: Order) {
        // Set on every deliver tap; sendOrder clears it after the first prompt, so the confirmed
        // submit and retries after 214 or a photo upload go straight through.
        isShowSendOrderDialog = true
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(requireActivity())
            return
        }
        // Unlike leaving, a failed lookup still runs the full delivery rules, with an empty tag.
        getTags({ tag -> overOrder(order, tag) }, { overOrder(order, "") })
    }

    private fun overOrder(order: Order, tag: String) {
        // need_calc_status "1" opens AddOrderInfoActivity with the order's id, price, type and
        // proof rule; in that case nothing is submitted here.
        if ("1" == order.need_calc_status) {
            val intent = Intent(mActivity, AddOrderInfoActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("order_price", order.order_price)
            intent.putExtra("order_type", order.order_type)
            intent.putExtra("force_picture_proof", order.force_picture_proof)
            startActivity(intent)
        } else {
            processSendOrder(order, tag)
        }
    }

    /**
     * Kept so the confirm path can close the dialog on success or show errors inside it.
     */
    private var receiptCodeDialog: ReceiptCodeDialog? = null

    /**
     * The relay question first, then the distance rule (unless over_func == 0), then the photo
     * rule.
     */
    internal fun processSendOrder(order: Order, tag: String, isShowSendSiteDialog: Boolean = false) {
        // relay_mode 1 first asks whether the order goes to a site or to the customer; both
        // answers call back in with isShowSendSiteDialog true so the question is not asked again.
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
            return
        }
        val user = GlobalVariables.user
        // The same distance rule as leaving, with over_func and option "6".
        if (!(user != null && user.over_func == 0)) {
            showDistanceRule(order, tag, "6")
            return
        }
        if (user.picture_proof == 0 && order.force_picture_proof == 0) {
            sendOrder(order, tag, false)
        } else {
            showPictureProof(order, tag, false, "6")
        }
    }

    /**
     * The order and tag waiting for the relay site list and the site picker result.
     */
    private var order: Order? = null
    private var tag: String? = null

    private fun showRelayModeDiaLog(order: Order, tag: String) {
        val map: HashMap<String, String> = HashMap()
        // The site list request carries the lookup result as "tag".
        map["tag"] = tag
        DeliveryModelPop(
            mActivity, "提示", "该订单为接力配送订单\n请确认订单送达至站点或者顾客!", "送达站点", com.qingyun.distributor.R.color.color_333333,
            Typeface.DEFAULT_BOLD, "送达顾客", com.qingyun.distributor.R.color.color_333333, Typeface.DEFAULT_BOLD, {
                it?.dismiss()
                // Saved for showDeliverySite and selectSiteLauncher, which answer after this popup
                // is gone.
                this.order = order
                this.tag = tag
                doHttp(
                    CAMPUS_GET_ALL_RELAY_SITES,
                    HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_ALL_RELAY_SITES,
                    map,
                    OrdersFragment::class.java
                )
            }, {
                it?.dismiss()
                // Delivering to the customer skips the site choice and carries on with the normal
                // rules.
                processSendOrder(order, tag, true)
            }
        ).show()
    }

    private fun showDeliverySite(siteList: List<Site>) {
        // The choice can come back two ways, through the callback below or through
        // selectSiteLauncher; both set siteId on the saved order and resume processSendOrder with
        // the saved tag.
        showSelectDeliverySiteDialog(requireActivity(), siteList, selectSiteLauncher) { site: Site? ->
            // A null site or null siteId gives an empty id.
            val siteId = site?.siteId ?: ""
            if (siteId.isEmpty()) {
                shortToast("请选择送达到的站点")
            } else {
                // Does nothing when the fragment has no order; a null tag is sent as empty.
                order?.siteId = siteId
                order?.let {
                    processSendOrder(it, tag ?: "", true)
                }
            }
        }
    }

    private val selectSiteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ScanTransferOrdersActivity.RESULT_SITE_SELECTED) {
            // Only RESULT_SITE_SELECTED with a Site extra continues; any other result leaves the
            // saved order waiting.
            val selectedSite = result.data?.getSerializableExtra("selected_site") as? Site
            selectedSite?.let { site ->
                order?.siteId = site.siteId
                order?.let { processSendOrder(it, tag ?: "", true) }
            }
        }
    }

    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: () -> Unit) {
        // order_type "3" skips the money check that follows.
        val isOfflinePay = order.order_type == "3"
        if (!isOfflinePay) {
            // An order that is not type "3", with state "1", pay_status "1" and a price above 0,
            // say "12.5", first asks the courier to collect that amount; a price that does not
            // parse counts as 0.
            if ("1" == order.state && "1" == order.pay_status && (order.order_price?.toDoubleOrNull() ?: 0.0) > 0.0) {
                CommonTipsPop(
                    mActivity,
                    "提示",
                    "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}",
                    false,
                    false,
                    "已收取，确认送达",
                    "取消",
                    { ok.invoke() },
                    { it?.dismiss() }
                ).show()
                return
            }
        }
        // With arrive_pay_code 1, an order with order_from_type 2, pay_type 2 and merchant_pay_fee
        // above 0 shows a pay QR, and a successful payment submits forced with no further prompt.
        if (GlobalVariables.user?.arrive_pay_code == 1) {
            if (order.order_from_type == 2 && order.pay_type == 2) {
                if ((order.merchant_pay_fee?.toDoubleOrNull() ?: 0.0) > 0.0) {
                    val bundle = Bundle().apply {
                        putString("order_id", order.order_id)
                        putString("order_price", order.merchant_pay_fee)
                    }
                    ReceiptMoneyQRDialog.newInstance(bundle).apply {
                        onPaySuccess = {
                            sendOrder(order, tag, true)
                        }
                        show(this@OrdersFragment.childFragmentManager, "ReceiptMoneyQRDialog")
                    }
                    // Returns so the plain confirmation below does not show as well.
                    return
                }
            }
        }
        // abnormal_status 2 changes only the wording of the final confirmation.
        val sendOrderUserSureTips = if (order.abnormal_status == 2) {
            "订单已标记异常，请确认是否已送达指定位置？"
        } else {
            "请确认是否送达订单？"
        }
        CommonTipsPop(
            mActivity,
            "提示",
            sendOrderUserSureTips,
            false,
            false,
            "确认送达",
            "取消",
            { ok.invoke() },
            { it?.dismiss() }
        ).show()
    }

    internal fun sendOrder(order: Order, tag: String, force: Boolean) {
        if (isShowSendOrderDialog) {
            if (order.relay_mode == 1) {
                realSendOrder(order, tag, force)
            } else {
                showOverOrderTipsDialog(order, tag) {
                    realSendOrder(order, tag, force)
                }
            }
            // Cleared as soon as the prompt is shown, before the courier answers, so the confirmed
            // submit and any later retry take the direct path.
            isShowSendOrderDialog = false
        } else {
            realSendOrder(order, tag, force)
        }
    }

    /**
     * The first delivery submit. 202 asks for the customer's receipt code; an alliance order
     * (order_type "4") that needs one answers 204 and gets the dialog with the call button.
     */
    private fun realSendOrder(order: Order, tag: String, force: Boolean) {
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["order_id"] = order.order_id
        map["courier_tag"] = tag
        // Sends whatever photo URLs the earlier steps left in imgListString, empty when none were
        // taken.
        map["picture_proof"] = imgListString
        map["is_force_over"] = if (force) "1" else "0"
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        // A successful delivery also posts the "insure" message on EventBus.
                        EventBus.getDefault().post(MessageEvent("insure"))
                        CommonUtils.toast("送达成功")
                        actionDone(response)
                    } else if (response.getIntValue("code") == 202) {
                        // 202 opens the receipt-code dialog without a call button; its confirm
                        // submits forced with the typed code.
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(Bundle())
                        receiptCodeDialog!!.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {
                            override fun onConfirm(receiveCode: String) {
                                this@OrdersFragment.onConfirm(order, receiveCode, tag)
                            }

                            override fun onSendVoice() {
                                this@OrdersFragment.onSendVoice(order)
                            }
                        })
                        receiptCodeDialog!!.show(childFragmentManager, "ReceiptCodeDialog")
                    } else if ((order.order_type ?: "") == "4" && (order.need_receive_code ?: "") == "1" && response.getIntValue("code") == 204) {
                        val bundle = Bundle()
                        bundle.putBoolean("isAlliance", true)
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog!!.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {
                            override fun onConfirm(receiveCode: String) {
                                this@OrdersFragment.onConfirm(order, receiveCode, tag)
                            }

                            override fun onCall() {
                                // Dials the team contact number. If the user or team is missing,
                                // null is passed to CommonUtils.call.
                                CommonUtils.call(mActivity, GlobalVariables.getUser()?.team?.contact_tel)
                            }

                            override fun onSendVoice() {
                                this@OrdersFragment.onSendVoice(order)
                            }
                        })
                        receiptCodeDialog!!.show(childFragmentManager, "ReceiptCodeDialog")
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            mActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { view, list ->
                                // A null selection yields an empty string, so the upload still
                                // runs with no images.
                                imgListString = (list ?: arrayListOf()).joinToString(",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    view?.dismiss()
                                    // Goes back through sendOrder, which by now has
                                    // isShowSendOrderDialog false and submits directly;
                                    // realSendOrder shows the progress dialog itself.
                                    sendOrder(order, tag, true)
                                }
                            },
                            {}
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        showMessageDialog(response.getString("message"))
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * The entry of the receipt-code dialog: a forced submit with the typed code.
     */
    fun onConfirm(order: Order, receiveCode: String, tag: String) {
        receiptCodeConfirm(order, receiveCode, true, tag)
    }

    private fun receiptCodeConfirm(order: Order, receiveCode: String, force: Boolean, tag: String) {
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["order_id"] = order.order_id
        map["receive_code"] = receiveCode
        // courier_tag comes from the stored coordinates; the tag parameter is used only for the
        // photo upload.
        map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        map["is_force_over"] = if (force) "1" else "0"
        map["picture_proof"] = imgListString
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        EventBus.getDefault().post(MessageEvent("insure"))
                        // The receipt dialog closes only on success; other failures are shown
                        // inside it.
                        receiptCodeDialog?.dismiss()
                        actionDone(response)
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            mActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { view, list ->
                                // A null list becomes an empty string; two paths give "p1,p2".
                                imgListString = (list ?: arrayListOf()).joinToString(",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    view?.dismiss()
                                    receiptCodeConfirm(order, receiveCode, true, tag)
                                }
                            },
                            {}
                        ).show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        showMessageDialog(response.getString("message"))
                    } else {
                        // Other failures show inside the receipt-code dialog.
                        receiptCodeDialog?.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Asks the server to send the receipt code by voice call; the raw string answer is parsed
     * here, and text that is not JSON ends in the network toast.
     */
    fun onSendVoice(order: Order) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    private fun navigate(tag: String?, address: String?, isGetOrder: Int) {
        // An empty or null tag stops with a toast before any parsing.
        if (TextUtils.isEmpty(tag)) {
            CommonUtils.toast("没有送达坐标，没法导航")
            return
        }
        // The first comma part is read as latitude and the second as longitude, so "30.2,120.1"
        // gives latitude 30.2; the intent then carries latitude as "lo" and longitude as "ln".
        val split = tag!!.split(",")
        val latitude = split[0].toDouble()
        val longitude = split[1].toDouble()
        // The saved route type, 4 when none is saved, goes both to the external map attempt and to
        // the in-app fallback.
        val routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)
        // When navigateWithPreference returns true an outside map app took over; otherwise
        // NewDaoHangActivity opens.
        if (MapUtil.navigateWithPreference(mActivity, longitude, latitude, address, routeType)) {
            return
        }
        val intent = Intent(mActivity, NewDaoHangActivity::class.java)
        intent.putExtra("lo", latitude)
        intent.putExtra("ln", longitude)
        intent.putExtra("isgetorder", isGetOrder)
        intent.putExtra("address", address)
        intent.putExtra("routeType", routeType)
        startActivity(intent)
    }

    override fun onNavigateStart(order: Order) {
        // isGetOrder is 1 for the pickup point and 2 for the customer.
        navigate(order.get_tag, order.get_address, 1)
    }

    override fun onNavigateEnd(order: Order) {
        navigate(order.customer_tag, order.customer_address, 2)
    }

    override fun onShowReceiptMoneyQR(order: Order) {
        // The pay-QR button runs the whole deliver flow, which shows the QR in
        // showOverOrderTipsDialog when its rule applies.
        onOverOrder(order)
    }

    var sceneGuidePop: SceneGuidePop? = null
    private var sceneGuideSearchPop: SceneGuideSearchPop? = null

    override fun onRealScene(order: Order, pointType: String) {
        // Returns while either guide popup is up, so repeated taps do not stack popups.
        if (sceneGuidePop?.isShowing == true) return
        if (sceneGuideSearchPop?.isShowing == true) return
        SceneGuideHelper.fetchAndShow(
            order,
            pointType,
            this,
            { showProgressDialog() },
            { dismissProgressDialog() },
            { imageList, remarkContent ->
                sceneGuidePop?.let { pop ->
                    if (pop.isShowing) pop.dismiss()
                }
                // The guide showing before is dismissed first, so sceneGuidePop keeps the only
                // one.
                sceneGuidePop = SceneGuidePop(requireContext(), imageList, remarkContent).apply { show() }
            },
            { orderId, keywords, sceneList ->
                sceneGuideSearchPop?.let { pop ->
                    if (pop.isShowing) pop.dismiss()
                }
                sceneGuideSearchPop = SceneGuideSearchPop(requireContext(), orderId, keywords, sceneList) { bean ->
                    // Dismisses any showing guide first, so only one SceneGuidePop is on screen. A
                    // null image list or remark falls back to an empty value.
                    sceneGuidePop?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    val pop = SceneGuidePop(requireContext(), bean.imageList ?: emptyList(), bean.remark ?: "")
                    pop.show()
                    sceneGuidePop = pop
                }.apply { show() }
            }
        )
    }

    private var sendMessageNorDialog: SendMessageNorDialog? = null

    override fun onSendMessage(position: Int, order: Order) {
        // The dialog gets this row's order as a Serializable argument and calls back into
        // sendMessage; commitAllowingStateLoss lets it open even after the state was saved.
        sendMessageNorDialog = SendMessageNorDialog().apply {
            arguments = Bundle().apply { putSerializable("order", orders[position]) }
            setOnClick(this@OrdersFragment)
            this@OrdersFragment.childFragmentManager.beginTransaction().run {
                add(this@apply, "SendMessageNorDialog")
                commitAllowingStateLoss()
            }
        }
    }

    override fun sendMessage(order_id: String, customer_tel: String, template_id: String) {
        showProgressDialog()
        var customerTel: String? = customer_tel
        // Only the part before the first "_", or failing that the first ",", is sent: "abc_12"
        // gives "abc".
        if (customer_tel.contains("_")) {
            customerTel = customer_tel.split("_")[0]
        } else if (customer_tel.contains(",")) {
            customerTel = customer_tel.split(",")[0]
        }
        OkHttpUtils.post()
            .url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", customerTel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .tag(OrdersFragment::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                            // The message dialog closes only on success.
                            sendMessageNorDialog?.dismissAllowingStateLoss()
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    override fun onContact(position: Int, order: Order) {
        val getTel = orders[position].get_tel
        val customerTel = orders[position].customer_tel
        // Both numbers empty stops with a toast; otherwise one or two numbers are listed, shop
        // first, with a cancel item after them.
        if (TextUtils.isEmpty(customerTel) && TextUtils.isEmpty(getTel)) {
            CommonUtils.toast("没有商户和客户电话号码")
            return
        }
        val items = ArrayList<CharSequence>()
        val phones = ArrayList<String>()
        if (!TextUtils.isEmpty(getTel)) {
            items.add("商户电话：$getTel")
            phones.add(getTel!!)
        }
        if (!TextUtils.isEmpty(customerTel)) {
            items.add("客户电话：$customerTel")
            phones.add(customerTel!!)
        }
        items.add("取消")
        AlertDialog.Builder(mActivity).setTitle("拨打电话")
            .setItems(items.toTypedArray()) { dialogInterface: DialogInterface, i: Int ->
                if (i < phones.size) {
                    CommonUtils.call(mActivity, phones[i])
                }
                dialogInterface.dismiss()
            }.show()
    }

    override fun onPutMeal(order: Order) {
        // Passes orderId and customerTel, the same keys MealBoxListFragment reads from its
        // arguments.
        val intent = Intent(mActivity, SaveMealActivity::class.java)
        intent.putExtra("orderId", order.order_id)
        intent.putExtra("customerTel", order.customer_tel)
        startActivity(intent)
    }

    override fun onCancelPutMeal(order: Order) {
        AlertDialog.Builder(mActivity)
            .setTitle("提示")
            .setMessage("请取走餐柜内的商品后关闭柜门")
            .setNegativeButton("取消") { di: DialogInterface, _: Int -> di.dismiss() }
            .setPositiveButton("确认") { di: DialogInterface, _: Int ->
                di.dismiss()
                // Confirming asks the server to open the cupboard; the progress dialog then stays
                // up through the polling.
                cancelPutMeal(order.order_id)
            }
            .show()
    }

    private fun cancelPutMeal(orderId: String) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.CANCEL_PUT_MEAL)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("order_id", orderId)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A failure hides the progress dialog; success keeps it up while
                    // loopCheckResult polls.
                    if (response == null || response.getIntValue("code") != 200) {
                        CommonUtils.toast(response?.getString("message") ?: "网络异常")
                        dismissProgressDialog()
                    } else {
                        // cupboard_order_id names the open-door operation that is polled.
                        loopCheckResult(response.getJSONObject("data").getString("cupboard_order_id"))
                    }
                }
            })
    }

    var loopJob: Job? = null

    /**
     * Polls GET_OPEN_BOX_RESULT every 3 seconds until the cupboard answers operate_result "1"
     * (opened: reload) or "0" (failed).
     */
    private fun loopCheckResult(cupboardOrderId: String) {
        // A new poll cancels the previous one, so one polling job runs at a time.
        loopJob?.cancel()
        // Each tick sends a request whether or not the previous one has answered.
        loopJob = tickerFlow(3000).onEach {
            // These requests carry no tag, so onDestroy stops them through loopJob rather than
            // cancelTag.
            OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT).headers(CommonUtils.getHeader())
                .addParams("cupboard_order_id", cupboardOrderId)
                .build()
                .execute(object : JSONCallBack() {
                    /**
                     * A network error hides the dialog but leaves loopJob uncancelled.
                     */
                    override fun onError(call: Call, e: Exception?, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response == null) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                            return
                        }
                        // A non-200 code hides the dialog and toasts, while ticks go on.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                            dismissProgressDialog()
                        } else {
                            val data = response.getJSONObject("data")
                            // 操作结果 1成功 0失败; any other value keeps polling.
                            val operateResult = data.getString("operate_result")
                            if (operateResult == "1") {
                                dismissProgressDialog()
                                // Success reloads the list before the poll stops.
                                onRefresh()
                                loopJob?.cancel()
                            }
                            if (operateResult == "0") {
                                CommonUtils.toast("打开柜门失败，请重试")
                                dismissProgressDialog()
                                loopJob?.cancel()
                            }
                        }
                    }
                })
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    /**
     * An empty picture_urls skips the upload and calls uploadImgSuccess() at once; a successful
     * upload replaces imgListString with the server's picture_urls.
     */
    fun uploadLocationPic(orderId: String, tag: String, picture_urls: String, uploadImgSuccess: () -> Unit) {
        // An empty or null selection joins to "", so "继续" without photos goes straight to the
        // forced retry with no upload.
        if ("" == picture_urls) {
            uploadImgSuccess()
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("tag", tag)
            .addParams("order_id", orderId)
            .addParams("picture_urls", picture_urls)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null || response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response?.getString("message") ?: "网络异常")
                    } else {
                        // On success the server's URLs replace the local paths, so the next submit
                        // sends them as picture_proof; a data block that cannot be read gives an
                        // empty string.
                        imgListString = try {
                            response.getJSONObject("data").getString("picture_urls")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        uploadImgSuccess()
                    }
                }
            })
    }

    override fun onImageBrowser() {
        isVisibleRefresh = false
    }

    private var orderDialog: OrderDialog? = null

    override fun onClose() {
        orderDialog?.dismiss()
    }

    override fun onDialogGrab(order: Order) {
    }

    override fun onDialogAccept(order: Order) {
        acceptOrder(order)
    }

    override fun onDialogImageBrowser() {
        isVisibleRefresh = false
    }

    override fun onDestroyView() {
        // Releases the location helper with the view and closes the popups and the proof dialog so
        // none outlives it.
        AMapTagUtil.getInstance().destroy()
        if (sceneGuidePop?.isShowing == true) sceneGuidePop?.dismiss()
        sceneGuidePop = null
        if (sceneGuideSearchPop?.isShowing == true) sceneGuideSearchPop?.dismiss()
        sceneGuideSearchPop = null
        picCertificateDialog?.dismiss()
        picCertificateDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancels the order requests tagged with this class still in flight.
        OkHttpUtils.getInstance().cancelTag(OrdersFragment::class.java)
        loopJob?.cancel()
        orders.clear()
        super.onDestroy()
    }
}
