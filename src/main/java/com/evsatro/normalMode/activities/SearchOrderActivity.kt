/*
 * Searches the courier's orders by keyword and prepared status, lists them, and runs each order
 * action through server requests. The search text and searchType are posted to the search
 * endpoint, and each successful answer replaces `orders`. That list is read by the adapter, by the
 * per-tick countdown, and by every action handler that receives a row position. Grab, accept, deny
 * and relay-site requests go through doHttp and are answered in onHttpRequest. Arrive, leave and
 * deliver are posted directly and can fall back to a distance warning, a photo upload and a forced
 * retry. The mutable fields imgListString, order, tag and isShowSendOrderDialog carry state
 * between these steps, and most successful actions end with searchOrders.
 */
package com.evsatro.normalMode.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.Site
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.fragments.GroupListFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.normalMode.views.SendMessageNorDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.pop.SceneGuidePop
import com.evsatro.pop.SceneGuideSearchPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.MapUtil
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SceneGuideHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.shortToast
import com.evsatro.util.showSelectDeliverySiteDialog
import com.evsatro.util.throttleClicks
import com.evsatro.util.tickerFlow
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import java.util.TreeSet

/**
 * Implements the adapter, order-dialog and message-dialog callback interfaces, so list rows and
 * dialogs call straight into the handlers below.
 */
class SearchOrderActivity : BaseActivity(), OrderAdapter.IOrderViewsClick, OrderDialog.IOrderDialogClick,
    SendMessageNorDialog.OnClick {
    /**
     * These views are lateinit and are bound in initView; touching any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llNoOrder: LinearLayout
    private lateinit var etSearch: EditText
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var tvType1TextView: TextView
    private lateinit var tvType2TextView: TextView

    private lateinit var orderAdapter: OrderAdapter
    /**
     * Sent as prepared_status. It starts as "0", and the two type buttons set it to "-1" or "1".
     * setType highlights only "-1" and "1", so the initial "0" leaves both buttons plain.
     */
    private var searchType = "0"
    /**
     * Backing list shared with OrderAdapter. Each successful search clears and refills it in
     * place, and callback positions index into it, so a position is only valid for the list as
     * last shown.
     */
    private val orders = ArrayList<Order>()
    /**
     * Wraps orderAdapter, and every change notification in this class goes through this wrapper
     * rather than through orderAdapter.
     */
    private lateinit var adapter: LoadMoreWrapper

    /**
     * Request flags that onHttpRequest branches on. CAMPUS_GET_ALL_RELAY_SITES (11) is declared
     * further down, and all four values have to stay distinct.
     */
    private val GRAB_ORDER = 8
    private val ACCEPT_ORDER = 9
    private val DENY_ORDER = 10
    /**
     * Binds views and listeners. initVariables later reads mRecyclerView, so this has to run
     * first.
     */
    override fun initView() {
        setContentView(R.layout.activity_search_order)
        etSearch = findViewById(R.id.et_search)
        tvType1TextView = findViewById(R.id.tv_type_1)
        tvType2TextView = findViewById(R.id.tv_type_2)
        val searIVBack = findViewById<View>(R.id.searchIVBack)
        searIVBack.throttleClicks {
            finish()
        }
        // searchType is set before setType runs, because searchOrders reads searchType at the
        // moment it builds the request.
        tvType1TextView.throttleClicks {
            searchType = "-1"
            setType()
        }
        tvType2TextView.throttleClicks {
            searchType = "1"
            setType()
        }
        mRecyclerView = findViewById(R.id.recycler_view)
        // The list uses RecyclerViewNoBugLinearLayoutManager rather than the stock
        // LinearLayoutManager.
        mRecyclerView.setLayoutManager(RecyclerViewNoBugLinearLayoutManager(this))
        llNoOrder = findViewById(R.id.ll_no_order)
        // Only IME_ACTION_SEARCH is handled. Returning true consumes the action, and false leaves
        // other actions to the default handling.
        etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchOrders()
                // The keyboard is hidden only after the search has been started.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
                true
            } else {
                false
            }
        }
    }

    /**
     * Starts a search with the new searchType, resets both buttons to the plain white style, and
     * then highlights only the selected one. Any searchType other than "-1" or "1" leaves both
     * buttons plain.
     */
    private fun setType() {
        searchOrders()
        listOf(tvType1TextView, tvType2TextView).forEach {
            it.setBackgroundResource(R.drawable.bg_5_radius_ffffff)
            it.setTextColor(colorResources(R.color.color_333333))
        }
        when(searchType) {
            "-1"-> {
                tvType1TextView.setBackgroundResource(R.drawable.bg_corner_5dp_blue)
                tvType1TextView.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            }
            "1"-> {
                tvType2TextView.setBackgroundResource(R.drawable.bg_corner_5dp_blue)
                tvType2TextView.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            }
        }
    }

    /**
     * Builds OrderAdapter over the shared `orders` list, routes its row callbacks to this
     * activity, and installs the LoadMoreWrapper as the RecyclerView's adapter.
     */
    override fun initVariables() {
        orderAdapter = OrderAdapter(orders, this)
        // Sends row button taps to the IOrderViewsClick overrides in this class.
        orderAdapter.setOnOrderViewsClick(this)
        adapter = LoadMoreWrapper(orderAdapter)
        mRecyclerView.adapter = adapter
    }

    /**
     * Starts only the countdown ticker. No search is sent here; searches come from the keyboard,
     * the type buttons, or onResume when text is present.
     */
    override fun fetchData() {
        countDown()
    }

    /**
     * When returning to the screen with search text present, the list is fetched again so that
     * actions taken on other screens show up. With empty text nothing is requested.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(etSearch.text.toString())) {
            searchOrders()
        }
    }

    /**
     * Holds the running ticker collection so that countDown can cancel it before starting another.
     */
    private var countDownJob: Job? = null

    /**
     * 顺便给订单加一个标记，有时间的修改时间字段
     * TimeChange 用于更新计时器应用
     */
    private fun countDown() {
        // Cancelling first keeps a second ticker from decrementing the counters twice per tick.
        countDownJob?.cancel()
        val lifecycle = lifecycle
        // On each tick the orders are mutated in place, and the changed rows are gathered in a
        // TreeSet, so each index is notified once and in ascending order even though three passes
        // add it. flowWithLifecycle and lifecycleScope stop collection when the lifecycle falls
        // below STARTED and end it on destroy.
        countDownJob = tickerFlow(1000).onEach {
            val indexes = TreeSet<Int>()
            // count_down only drops while it is positive, so it stops at zero. A value of 1
            // becomes 0 and then stays 0.
            for (i in orders.indices) {
                val order = orders[i]
                if (order.count_down > 0) {
                    order.count_down = order.count_down - 1
                    indexes.add(i)
                }
            }
            // out_time_type -1 counts out_times down, 1 counts it up, and any other value leaves
            // it alone. This pass adds every index regardless, so every row is refreshed on every
            // tick.
            for (i in orders.indices) {
                val order = orders[i]
                when (order.out_time_type) {
                    -1 -> order.out_times = order.out_times - 1 // 倒计时
                    1 -> order.out_times = order.out_times + 1 // 计时
                    else -> {}
                }
                indexes.add(i)
            }
            // local_pre_deliver_times holds the seconds left until pre_deliver_times (epoch
            // seconds), clamped at zero. A deadline 90 s ahead gives 90, while a past or null
            // deadline gives 0. When orderTimeDisplayIsDeliveryTime() is true it is always 0.
            for (i in orders.indices) {
                val order = orders[i]
                val isDeliveryTime = orderTimeDisplayIsDeliveryTime()
                if (!isDeliveryTime) { // 不是显示送达时间，显示的是预计送达时间
                    if (((order.pre_deliver_times
                            ?: 0) - System.currentTimeMillis() / 1000) > 0
                    ) {
                        order.local_pre_deliver_times =
                            (order.pre_deliver_times ?: 0) - System.currentTimeMillis() / 1000
                    } else {
                        order.local_pre_deliver_times = 0
                    }
                } else {
                    order.local_pre_deliver_times = 0
                }
                indexes.add(i)
            }
            // The "TimeChange" payload is passed with each change, so a bind that reads payloads
            // can update only the timer text instead of rebinding the whole row.
            for (index in indexes) {
                adapter.notifyItemChanged(index, "TimeChange")
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    /**
     * Posts the current search text and searchType. The progress dialog shown here is dismissed in
     * both callbacks.
     */
    internal fun searchOrders() {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.LIST_SEARCH_SENDING_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
            .addParams("search", etSearch.text.toString())
            .addParams("prepared_status", searchType)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                // A non-200 answer toasts the server message and keeps the list that was already
                // shown.
                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    // The list is cleared and notified before parsing, so stale rows disappear
                    // even when the new result is empty.
                    orders.clear()
                    adapter.notifyDataSetChanged()
                    val list = JSON.parseArray(response.getString("data"), Order::class.java)
                    // For an empty result the no-order view is shown and the list stays empty; it
                    // is hidden again only when some rows arrive.
                    if (list.size == 0) {
                        llNoOrder.visibility = View.VISIBLE
                        return
                    }
                    llNoOrder.visibility = View.GONE
                    orders.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Handles the flag values this activity passes to doHttp. A null or non-200 answer only
     * toasts. The grab, accept and deny flags each show a toast and search again, and the
     * relay-site flag parses the sites and opens the site picker.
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
        if (flag == GRAB_ORDER) {
            // The order dialog is dismissed only if it exists and is showing; the deny branch does
            // not touch it.
            if (orderDialog != null && orderDialog!!.isVisible()) {
                orderDialog!!.dismiss()
            }
            CommonUtils.toast("抢单成功")
            searchOrders()
        } else if (flag == ACCEPT_ORDER) {
            if (orderDialog != null && orderDialog!!.isVisible()) {
                orderDialog!!.dismiss()
            }
            CommonUtils.toast("收单成功")
            searchOrders()
        } else if (flag == DENY_ORDER) {
            CommonUtils.toast("拒单成功")
            searchOrders()
        } else if (flag == CAMPUS_GET_ALL_RELAY_SITES) {
            val siteList = JSON.parseArray(res.getString("data"), Site::class.java)
            showDeliverySite(siteList)
        }
    }

    /**
     * Opens the site picker with selectSiteLauncher and a pick callback. That callback and
     * selectSiteLauncher both continue with the `order` and `tag` fields saved by
     * showRelayModeDiaLog, not with values passed in.
     */
    fun showDeliverySite(siteList: List<Site>) {
        var deliveryModelPop: DeliveryModelPop? = null
        var siteId = ""
        showSelectDeliverySiteDialog(
            this,
            siteList,
            selectSiteLauncher,
            { site: Site? ->
                deliveryModelPop?.dismiss()
                // A null site or an empty siteId stops with a toast. Otherwise the id is written
                // into the saved order, and delivery resumes with isShowSendSiteDialog = true so
                // that the relay choice is not asked again.
                siteId = site?.siteId ?: ""
                if (TextUtils.isEmpty(siteId)) {
                    shortToast("请选择送达到的站点")
                } else {
                    order?.siteId = siteId
                    order?.let {
                        processSendOrder(it, tag ?: "", true)
                    }
                }
            }
        )
    }

    /**
     * registerForActivityResult is called during construction, which satisfies the rule that
     * launchers are registered before the activity is STARTED.
     */
    val selectSiteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ScanTransferOrdersActivity.RESULT_SITE_SELECTED) {
            // Only the RESULT_SITE_SELECTED result code with a Site under "selected_site"
            // continues. Any other result, or a missing or wrongly typed extra, does nothing.
            val data = result.data
            val selectedSite = data?.getSerializableExtra("selected_site") as? Site
            selectedSite?.let { site ->
                order?.siteId = site.siteId
                order?.let { processSendOrder(it, tag ?: "", true) }
            }
        }
    }

    /**
     * Shows the location notice and requests the location permissions, then opens the order detail
     * screen with order_id and status whether permission is granted or denied. On denial a toast
     * is shown as well.
     */
    override fun onClickContent(position: Int, order: Order) {
        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted { permissions: List<String?> ->
                PermissionNotifyPop.dismiss()
                val intent = Intent(this@SearchOrderActivity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id", order.order_id)
                intent.putExtra("status", order.status)
                startActivity(intent)
            }
            .onDenied { permissions: List<String?>? ->
                CommonUtils.toast("请先开启定位权限")
                PermissionNotifyPop.dismiss()

                val intent = Intent(this@SearchOrderActivity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id", order.order_id)
                intent.putExtra("status", order.status)
                startActivity(intent)
            }.start()
    }

    /**
     * The grab is sent directly only when a user is logged in and the user's delayed_grab_order
     * equals this row's delayTime; otherwise the detail screen opens. The request waits for the
     * insurance check, and its result arrives in onHttpRequest under GRAB_ORDER.
     */
    override fun onGrabOrder(position: Int, order: Order) {
        val user = GlobalVariables.user
        if (user != null && user.delayed_grab_order == orders[position].delayTime) {
            InsuranceUtils.checkInsuranceBeforeOrder(this) {
                showProgressDialog()
                val map: HashMap<String, String> = HashMap()
                map["order_id"] = orders[position].order_id
                // courier_tag is "longitude,latitude" built from the globals, for example 120.1
                // and 30.2 give "120.1,30.2".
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
            val intent = Intent(this, OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("status", order.status)
            startActivity(intent)
        }
    }

    /**
     * Same shape as the grab: the insurance check comes first, then a POST with order_id and the
     * current coordinates. The answer is handled under ACCEPT_ORDER.
     */
    override fun onAcceptOrder(position: Int, order: Order) {
        InsuranceUtils.checkInsuranceBeforeOrder(this) {
            showProgressDialog()
            val map: HashMap<String, String> = HashMap()
            map["order_id"] = orders[position].order_id
            map["courier_tag"] =
                GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(
                ACCEPT_ORDER,
                HttpMethod.POST,
                UrlConstants.ACCEPT_ORDER,
                map,
                OrdersFragment::class.java
            )
        }
    }

    /**
     * Unlike grab and accept, deny has no insurance check and sends only order_id.
     */
    override fun onDenyOrder(position: Int, order: Order) {
        showProgressDialog()
        val map: HashMap<String, String> = HashMap()
        map["order_id"] = orders[position].order_id
        doHttp(
            DENY_ORDER,
            HttpMethod.POST,
            UrlConstants.DENY_ORDER,
            map,
            OrdersFragment::class.java
        )
    }

    /**
     * Wraps AMapTagUtil: the first two lambdas show and dismiss the progress dialog, a success
     * hands the tag string to onSuccess, and an error calls onError with no value.
     */
    private fun getTags(onSuccess: (String) -> Unit, onError: () -> Unit) {
        AMapTagUtil.getInstance().getTag(
            {
                showProgressDialog()
            },
            {
                dismissProgressDialog()
            }, { onSuccess(it) }, { onError() })
    }

    /**
     * Stops with the location guide when the location provider is off. The order is read again
     * from orders[position], and a failed tag lookup still arrives with an empty tag and no force.
     */
    override fun onArriveOrder(position: Int, order: Order) {
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        val order = orders[position]
        getTags({ arriveOrder(order, it, false) }, { arriveOrder(order, "", false) })
    }


    /**
     * Holds comma-joined picture paths, or after an upload the picture_urls returned by the
     * server. It is sent as picture_proof by the arrive, leave, over and receipt requests, and is
     * reset to empty only after one of them gets a 200.
     */
    var imgListString: String = ""

    /**
     * The first call sends is_force_arrive "0". Code 214 means out of range and offers photo proof
     * followed by a forced retry. Code 221 shows the server message in a dialog, 200 clears
     * imgListString and refreshes, and any other code toasts.
     */
    internal fun arriveOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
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
                    // Here a null response is handled the same way as a network error.
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("成功")
                        searchOrders()
                    } else if (response.getIntValue("code") == 214) {
                        val pop = PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { xPop, imgStringArrayList ->
                                // A null image list becomes an empty string; otherwise paths join
                                // with commas, e.g. [a, b] gives "a,b". The joined string is
                                // uploaded, and the forced retry follows the upload.
                                imgListString =
                                    (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
                                // If no pictures were picked the joined string is empty, and
                                // uploadLocationPic then calls back at once, so the forced retry
                                // still happens without a request.
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    xPop?.dismiss()
                                    showProgressDialog()
                                    arriveOrder(order, tag, true)
                                }
                            }, {}
                        )
                        pop.show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        // The 221 dialog only closes on its button. No retry follows.
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog: DialogFragment ->
                                dialog.dismiss()
                            }
                            .show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Needs the location provider, like arrive. A tag success goes through processLeave's rule
     * checks. A tag failure posts the leave directly with an empty tag and no force, which skips
     * the distance and photo checks.
     */
    override fun onLeaveSendOrder(position: Int, order: Order) {
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        val order = orders[position]
        getTags({ tag ->
            processLeave(order, tag)
        }, {
            leaveSendOrder(order, "", false)
        })
    }

    /**
     * Same response handling as arriveOrder, with the force flag sent as is_force_leave. On 214
     * the retry after the upload goes straight back here with force true.
     */
    internal fun leaveSendOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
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

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("成功")
                        imgListString = ""
                        searchOrders()
                    } else if (response.getIntValue("code") == 214) {
                        val pop = PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { xPop, imgStringArrayList ->
                                imgListString =
                                    (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
                                // An empty picture string skips the upload and retries at once. A
                                // non-200 upload answer stops without retrying.
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    xPop?.dismiss()
                                    showProgressDialog()
                                    leaveSendOrder(order, tag, true)
                                }
                            },
                            {}
                        )
                        pop.show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog: DialogFragment ->
                                dialog.dismiss()
                            }
                            .show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * get tag success
     */
    private fun processLeave(order: Order, tag: String) {
        // A null user, or a leave_send_func other than 0, sends the distance check with option "5"
        // first. Otherwise the check is skipped: leave is posted directly only when both
        // leave_picture_proof and force_picture_proof are 0, and any other combination goes to
        // photo proof without force.
        val user = GlobalVariables.user
        if (!(user != null && user.leave_send_func == 0)) {
            showDistanceRule(order, tag, "5")
            return
        }
        val user2 = GlobalVariables.user
        if (user2 != null && user2.leave_picture_proof == 0 && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, false)
        } else {
            showPictureProof(order, tag, false, "5")
        }
    }

    /**
     * 距离规则校验
     */
    private fun showDistanceRule(order: Order, tag: String, option: String) {
        // Asks the server whether the courier is within range for the given option. The callers
        // pass "5" for leave and "6" for delivery. A 200 moves on to photo proof or to the direct
        // request, a 214 offers photo upload and a forced continuation, and a 221 shows the server
        // message.
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        // For leave the photo path passes force true while the direct path passes
                        // false. A null user fails the negated check and therefore goes to photo
                        // proof.
                        if (option == "5") {
                            val user = GlobalVariables.user
                            if (!(user != null && user.leave_picture_proof == 0 && order.force_picture_proof == 0)) {
                                showPictureProof(order, tag, true, option)
                            } else {
                                leaveSendOrder(order, tag, false)
                            }
                        } else {
                            // Any option other than "5" follows the delivery rules, using
                            // picture_proof and sendOrder.
                            val user = GlobalVariables.user
                            if (!(user != null && user.picture_proof == 0 && order.force_picture_proof == 0)) {
                                showPictureProof(order, tag, true, option)
                            } else {
                                sendOrder(order, tag, false)
                            }
                        }
                    } else if (response.getIntValue("code") == 214) {
                        // The warning text is chosen from option, with one text for leave ("5")
                        // and one for delivery (any other option).
                        val pop = PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            if (option == "5") "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作" else "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { xPop, imgStringArrayList ->
                                // A null list becomes an empty string, otherwise comma-joined
                                // paths. After the upload the proof check repeats with force set
                                // to true.
                                imgListString =
                                    (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    xPop?.dismiss()
                                    // Option "5" checks leave_picture_proof, and other options
                                    // check picture_proof. A null user never equals 0, so it
                                    // routes to showPictureProof.
                                    if (option == "5") {
                                        if (GlobalVariables.user?.leave_picture_proof == 0
                                            && order.force_picture_proof == 0
                                        ) {
                                            leaveSendOrder(order, tag, true)
                                        } else {
                                            showPictureProof(order, tag, true, "5")
                                        }
                                    } else {
                                        if (GlobalVariables.user?.picture_proof == 0
                                            && order.force_picture_proof == 0
                                        ) {
                                            sendOrder(order, tag, true)
                                        } else {
                                            showPictureProof(order, tag, true, "6")
                                        }
                                    }
                                }
                            }, {}
                        )
                        pop.show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog: DialogFragment ->
                                dialog.dismiss()
                            }
                            .show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    // 展示拍照凭证
    internal fun showPictureProof(order: Order, tag: String, force: Boolean, option: String) {
        // Skips the dialog when the order needs no picture for this option and force_picture_proof
        // is 0, going straight to the request with the given force. An option other than "5" or
        // "6" matches neither shortcut and ends on the delivery path.
        if (option == "5" && !isMustPicLeave(order) && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, force)
            return
        }
        if (option == "6" && !isMustPicSend(order) && order.force_picture_proof == 0) {
            sendOrder(order, tag, force)
            return
        }
        val buttonName = if (option == "5") "离店配送" else "确认送达"
        // The rule comes from the user's leave or delivery setting, and a nonzero
        // force_picture_proof on the order overrides it. For example, a user setting of 2 with
        // force_picture_proof 3 gives 3, and a null user with force 0 gives 0.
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
        // The dialog is kept in picCertificateDialog. When its upload finishes it continues with
        // the same force flag and clears the reference; goToOtherPage does nothing.
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        picCertificateDialog?.setIPicCertificate(object :
            PicCertificateDialog.IPicCertificate {
            override fun onUploadOver() {
                if (option == "5") {
                    leaveSendOrder(order, tag, force)
                } else {
                    sendOrder(order, tag, force)
                }
                picCertificateDialog = null
            }

            override fun goToOtherPage() {}
        })
        picCertificateDialog?.show(supportFragmentManager, "PicCertificateDialog")
    }

    /**
     * The confirmation flag is set before the location check. sendOrder reads it and resets it to
     * decide whether the courier is asked to confirm delivery.
     */
    override fun onOverOrder(order: Order) {
        isShowSendOrderDialog = true
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        val order = order
        getTags({ tag -> overOrder(order, tag, false) }, {
            overOrder(
                order, "", false
            )
        })
    }

    /**
     * When need_calc_status is "1", AddOrderInfoActivity opens with the price, type and force
     * flag, and the location tag is not passed on. Otherwise the delivery rule checks in
     * processSendOrder run.
     */
    private fun overOrder(order: Order, tag: String, force: Boolean) {
        if ("1" == order.need_calc_status) {
            val intent = Intent(this, AddOrderInfoActivity::class.java)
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
     * Set only by onOverOrder, which onShowReceiptMoneyQR also reaches. sendOrder resets it as
     * soon as it has decided, so it affects at most one send.
     */
    private var isShowSendOrderDialog = false

    /**
     * Assigned when the over request answers 202. receiptCodeConfirm dereferences it with !! on
     * success and on a generic error.
     */
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    /**
     * Set while the picture dialog is open and cleared in its onUploadOver callback.
     */
    var picCertificateDialog: PicCertificateDialog? = null

    /**
     * For a relay order whose destination has not been chosen yet, the relay choice dialog is
     * shown first. After that the rules mirror processLeave: a null user or nonzero over_func
     * sends the distance check with option "6", and otherwise the picture settings decide between
     * a direct send and photo proof.
     */
    internal fun processSendOrder(order: Order, tag: String, isShowSendSiteDialog: Boolean = false) {
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
            return
        }
        val user = GlobalVariables.user
        if (!(user != null && user.over_func == 0)) {
            showDistanceRule(order, tag, "6")
            return
        }
        val user2 = GlobalVariables.user
        if (user2 != null && user2.picture_proof == 0 && order.force_picture_proof == 0) {
            sendOrder(order, tag, false)
        } else {
            showPictureProof(order, tag, false, "6")
        }
    }

    /**
     * Saved by showRelayModeDiaLog before the relay-site request, and read later by
     * showDeliverySite and selectSiteLauncher. A second relay delivery overwrites both.
     */
    private var order: Order? = null
    private var tag: String? = null
    private val CAMPUS_GET_ALL_RELAY_SITES = 11
    /**
     * The first action saves the order and tag, then fetches relay sites with a GET whose map key
     * is "tag"; the answer comes back through onHttpRequest into showDeliverySite. The second
     * action resumes delivery with isShowSendSiteDialog = true. Both actions dismiss the pop
     * first.
     */
    private fun showRelayModeDiaLog(order: Order, tag: String) {
        val map: HashMap<String, String> = HashMap()
        map["tag"] = tag
        DeliveryModelPop(
            this@SearchOrderActivity, "提示", "该订单为接力配送订单\n请确认订单送达至站点或者顾客!", "送达站点", R.color.color_333333,
            Typeface.DEFAULT_BOLD, "送达顾客", R.color.color_333333, Typeface.DEFAULT_BOLD, {
                it?.dismiss()
                this.order = order
                this.tag = tag
                doHttp(
                    CAMPUS_GET_ALL_RELAY_SITES,
                    HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_ALL_RELAY_SITES,
                    map,
                    SearchOrderActivity::class.java
                )
            }, {
                it?.dismiss()
                processSendOrder(order, tag, true)
            }
        ).show()
    }

    /**
     * Chooses which confirmation appears before the over request, and `ok` runs only when the
     * courier confirms. Orders with order_type "3" skip the unpaid check. Otherwise state "1",
     * pay_status "1" and a price above 0 show the collect-payment prompt: "12.5" triggers it,
     * while a null or unparsable price counts as 0.0 and does not.
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: () -> Unit) {
        val isOfflinePay = order.order_type == "3"
        if (!isOfflinePay) {
            if ("1" == order.state && "1" == order.pay_status && (order.order_price
                    ?.toDoubleOrNull() ?: 0.0) > 0.0
            ) {
                CommonTipsPop(this@SearchOrderActivity,
                    "提示",
                    "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}",
                    false,
                    false,
                    "已收取，确认送达",
                    "取消",
                    {
                        ok.invoke()
                    },
                    {

                    }
                ).show()
                return
            }
        }
        // When arrive_pay_code is 1 and the order has order_from_type 2, pay_type 2 and a
        // merchant_pay_fee above zero, a payment QR replaces the confirmation. `ok` is not used on
        // this path.
        if (GlobalVariables.user?.arrive_pay_code == 1) {
            if (order.order_from_type == 2 && order.pay_type == 2) {
                if ((order.merchant_pay_fee?.toDoubleOrNull() ?: 0.0) > 0.0) {
                    val bundle = Bundle().apply {
                        putString("order_id", order.order_id)
                        putString("order_price", order.merchant_pay_fee)
                    }
                    val dialog = ReceiptMoneyQRDialog.newInstance(bundle).apply {
                        // This callback fires after sendOrder has already reset
                        // isShowSendOrderDialog, so the sendOrder call with force true goes
                        // straight to realSendOrder.
                        onPaySuccess = {
                            sendOrder(order, tag, true)
                        }
                        show(supportFragmentManager, "ReceiptMoneyQRDialog")
                    }
                    return
                }
            }
        }
        // The confirmation text differs when abnormal_status is 2. Both choices leave the order
        // untouched unless confirm is pressed.
        val sendOrderUserSureTips = if (order.abnormal_status == 2) {
            "订单已标记异常，请确认是否已送达指定位置？"
        } else {
            "请确认是否送达订单？"
        }
        CommonTipsPop(this@SearchOrderActivity,
            "提示",
            sendOrderUserSureTips,
            false,
            false,
            "确认送达",
            "取消",
            {
                ok.invoke()
            },
            {
            }
        ).show()
    }

    /**
     * Relay orders never show the confirmation, and other orders do only when the flag was set by
     * onOverOrder. The flag is reset right after the dialog is shown, not when it is answered, so
     * any later call in the same flow sends immediately.
     */
    internal fun sendOrder(order: Order, tag: String, force: Boolean) {
        if (isShowSendOrderDialog) {
            if (order.relay_mode == 1) {
                realSendOrder(order, tag, force)
            } else {
                showOverOrderTipsDialog(order, tag) {
                    realSendOrder(order, tag, force)
                }
            }
            isShowSendOrderDialog = false
        } else {
            realSendOrder(order, tag, force)
        }
    }

    /**
     * Posts OVER_ORDER with the tag, current imgListString and force flag. A 200 clears the
     * pictures, posts an "insure" MessageEvent on the default EventBus and refreshes. A 202 opens
     * the receipt code dialog, 214 the photo path, and 221 a message dialog.
     */
    private fun realSendOrder(order: Order, tag: String, force: Boolean) {
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["order_id"] = order.order_id
        map["courier_tag"] = tag
        map["picture_proof"] = imgListString
        map["is_force_over"] = if (force) "1" else "0"
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        EventBus.getDefault().post(MessageEvent("insure"))
                        CommonUtils.toast("送达成功")
                        searchOrders()
                    } else if (response.getIntValue("code") == 202) {
                        val bundle = Bundle()
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        // Confirming a code goes through onConfirm with force true, and the voice
                        // button resends the code by voice for the same order.
                        receiptCodeDialog!!.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {
                            override fun onConfirm(receiveCode: String) {
                                onConfirm(order, receiveCode, tag)
                            }

                            override fun onSendVoice() {
                                onSendVoice(order)
                            }
                        })
                        receiptCodeDialog!!.show(supportFragmentManager, "ReceiptCodeDialog")
                    } else if (response.getIntValue("code") == 214) {
                        val pop = PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { xPop, imgStringArrayList ->
                                // A null list becomes an empty string; multiple paths join with
                                // commas, e.g. [p, q] gives "p,q". The next step runs once the
                                // pictures are uploaded.
                                imgListString =
                                    (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    xPop?.dismiss()
                                    // After the upload the photo rules are checked again. A
                                    // required photo reopens proof without force, while otherwise
                                    // sendOrder runs with force true.
                                    val user2 = GlobalVariables.user
                                    if (!(user2 != null && user2.picture_proof == 0 && order.force_picture_proof == 0)) {
                                        showPictureProof(order, tag, false, "6")
                                    } else {
                                        sendOrder(order, tag, true)
                                    }
                                }
                            },
                            {}
                        )
                        pop.show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog: DialogFragment ->
                                dialog.dismiss()
                            }
                            .show(this@SearchOrderActivity)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }
    /**
     * A receipt code confirmation is always sent with force true.
     */
    fun onConfirm(order: Order, receiveCode: String, tag: String) {
        receiptCodeConfirm(order, receiveCode, true, tag)
    }

    /**
     * courier_tag here is the current global "longitude,latitude", not the tag parameter, which is
     * used only for the photo upload. On 200 the code dialog is dismissed and the list refreshed.
     * A 214 uploads pictures and retries with the same code.
     */
    internal fun receiptCodeConfirm(order: Order, receiveCode: String, force: Boolean, tag: String) {
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["order_id"] = order.order_id
        map["receive_code"] = receiveCode
        map["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        map["is_force_over"] = if (force) "1" else "0"
        map["picture_proof"] = imgListString
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        EventBus.getDefault().post(MessageEvent("insure"))
                        receiptCodeDialog!!.dismiss()
                        searchOrders()
                    } else if (response.getIntValue("code") == 214) {
                        val pop = PicSelectTipsPop(
                            this@SearchOrderActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消", { xPop, imgStringArrayList ->
                                // A null list becomes an empty string; paths join with commas. The
                                // receive code is carried through to the retry after the upload.
                                imgListString =
                                    (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
                                uploadLocationPic(order.order_id, tag, imgListString) {
                                    xPop?.dismiss()
                                    receiptCodeConfirm(order, receiveCode, true, tag)
                                }
                            }, {

                            }
                        )
                        pop.show(gravity = Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog: DialogFragment ->
                                dialog.dismiss()
                            }
                            .show(this@SearchOrderActivity)
                    } else {
                        // Other errors are shown inside the code dialog, so the courier can
                        // correct the code without reopening it.
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * The answer is parsed by hand. Malformed JSON is reported like a network error, and a 200
     * toasts that the voice was sent.
     */
    fun onSendVoice(order: Order) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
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

    /**
     * get_tag is split on commas, with index 0 read as latitude and index 1 as longitude:
     * "30.2,120.1" gives latitude 30.2 and longitude 120.1. A null or empty get_tag leaves both at
     * 0.0. The stored route type defaults to 4.
     */
    override fun onNavigateStart(order: Order) {
        var latitude = 0.0
        var longitude = 0.0
        var tag = ""
        val getTag = order.get_tag
        if (getTag != null && getTag.isNotEmpty()) {
            tag = getTag
            val tags = tag.split(",".toRegex())
                .toTypedArray()
            latitude = tags[0].toDouble()
            longitude = tags[1].toDouble()
        }
        val routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)

        // 尝试使用用户偏好的地图导航
        if (MapUtil.navigateWithPreference(this, longitude, latitude, order.get_address, routeType)) {
            return
        }

        // 降级到系统功能：APP 内置导航
        val intent = Intent(this, NewDaoHangActivity::class.java)
        // The extras are keyed as they stand, with "lo" carrying latitude and "ln" longitude;
        // isgetorder is 1 here and 2 in onNavigateEnd.
        intent.putExtra("lo", latitude)
        intent.putExtra("ln", longitude)
        intent.putExtra("isgetorder", 1)
        intent.putExtra("address", order.get_address)
        intent.putExtra("routeType", routeType)
        startActivity(intent)
    }

    /**
     * Same parsing as onNavigateStart but from customer_tag. A null or empty tag toasts and stops
     * without navigating.
     */
    override fun onNavigateEnd(order: Order) {
        val tag = order.customer_tag ?: ""
        if (TextUtils.isEmpty(tag)) {
            CommonUtils.toast("没有送达坐标，没法导航")
            return
        }
        val split = tag.split(",".toRegex())
            .toTypedArray()
        val latitude = split[0].toDouble()
        val longitude = split[1].toDouble()
        val routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)

        // 尝试使用用户偏好的地图导航
        if (MapUtil.navigateWithPreference(this, longitude, latitude, order.customer_address, routeType)) {
            return
        }

        // 降级到系统功能：APP 内置导航
        val intent = Intent(this, NewDaoHangActivity::class.java)
        intent.putExtra("lo", latitude)
        intent.putExtra("ln", longitude)
        intent.putExtra("isgetorder", 2)
        intent.putExtra("address", order.customer_address)
        intent.putExtra("routeType", routeType)
        intent.putExtra("isgetorder", 2)
        startActivity(intent)
    }

    /**
     * Runs the full delivery flow, and showOverOrderTipsDialog decides there whether the payment
     * QR appears.
     */
    override fun onShowReceiptMoneyQR(order: Order) {
        onOverOrder(order)
    }

    /**
     * Kept so that onRealScene ignores taps while either pop is showing, and so that onDestroy can
     * dismiss them.
     */
    private var sceneGuidePop: com.evsatro.pop.SceneGuidePop? = null
    private var sceneGuideSearchPop: com.evsatro.pop.SceneGuideSearchPop? = null

    /**
     * SceneGuideHelper drives the progress dialog and then calls either the image callback or the
     * search callback. Each replaces any pop of its kind that is showing. Picking a scene in the
     * search pop replaces the image pop with that scene's images and remark, with null values
     * becoming empty.
     */
    override fun onRealScene(order: Order, pointType: String) {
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
                val pop = com.evsatro.pop.SceneGuidePop(this, imageList, remarkContent).apply { show() }
                sceneGuidePop = pop
            },
            { orderId, keywords, sceneList ->
                sceneGuideSearchPop?.let { pop ->
                    if (pop.isShowing) pop.dismiss()
                }
                val pop = com.evsatro.pop.SceneGuideSearchPop(
                    this,
                    orderId,
                    keywords,
                    sceneList,
                    { scene ->
                        if (sceneGuidePop?.isShowing == true) {
                            sceneGuidePop?.dismiss()
                        }
                        sceneGuidePop = SceneGuidePop(
                            this,
                            scene.imageList ?: emptyList(),
                            scene.remark ?: ""
                        ).apply { show() }
                    }
                ).apply { show() }
                sceneGuideSearchPop = pop
            }
        )
    }

    /**
     * The row's order is passed as a Serializable argument. commitAllowingStateLoss lets the
     * dialog be added even after the state is saved, and the reference is kept so sendMessage can
     * close it on success.
     */
    override fun onSendMessage(position: Int, order: Order) {
        val bundle = Bundle().apply {
            putSerializable("order", orders[position])
        }
        sendMessageNorDialog = SendMessageNorDialog().apply {
            arguments = bundle
            setOnClick(this@SearchOrderActivity)

            this@SearchOrderActivity.supportFragmentManager.beginTransaction().run {
                add(this@apply, "SendMessageNorDialog")
                commitAllowingStateLoss()
            }
        }
    }

    private var sendMessageNorDialog: SendMessageNorDialog? = null

    /**
     * Three independent checks build the call menu: both numbers give get_tel, customer_tel and
     * cancel at index 2, while one number gives that number and cancel at index 1. When both
     * numbers are empty only the toast appears, because no later check matches.
     */
    override fun onContact(position: Int, order: Order) {
        var items: Array<CharSequence>
        var mPhones: Array<String>
        if (TextUtils.isEmpty(orders[position].customer_tel) && TextUtils.isEmpty(
                orders[position].get_tel
            )
        ) {
            CommonUtils.toast("没有商户和客户电话号码")
        }
        if (!TextUtils.isEmpty(orders[position].customer_tel) && !TextUtils.isEmpty(
                orders[position].get_tel
            )
        ) {
            items = arrayOf<CharSequence>(
                ("商户电话：" + orders[position].get_tel),
                ("客户电话：" + orders[position].customer_tel),
                "取消"
            )
            mPhones =
                arrayOf<String>(orders[position].get_tel ?: "", orders[position].customer_tel ?: "")
            val dialog: AlertDialog = AlertDialog.Builder(this).setTitle("拨打电话")
                .setItems(items, DialogInterface.OnClickListener { dialogInterface, i ->
                    if (i == 2) {
                        dialogInterface.dismiss()
                    } else {
                        val mPhone = mPhones[i]
                        CommonUtils.call(this, mPhone)
                        dialogInterface.dismiss()
                    }
                }).show()
        }

        if (TextUtils.isEmpty(orders[position].customer_tel) && !TextUtils.isEmpty(
                orders[position].get_tel
            )
        ) {
            items = arrayOf<CharSequence>(("商户电话：" + orders[position].get_tel), "取消")
            mPhones =
                arrayOf<String>(orders[position].get_tel ?: "")
            val dialog: AlertDialog = AlertDialog.Builder(this).setTitle("拨打电话")
                .setItems(items, DialogInterface.OnClickListener { dialogInterface, i ->
                    if (i == 1) {
                        dialogInterface.dismiss()
                    } else {
                        val mPhone = mPhones[i]
                        CommonUtils.call(this, mPhone)
                        dialogInterface.dismiss()
                    }
                }).show()
        }

        if (!TextUtils.isEmpty(orders[position].customer_tel) && TextUtils.isEmpty(
                orders[position].get_tel
            )
        ) {
            items = arrayOf<CharSequence>(("客户电话：" + orders[position].customer_tel), "取消")
            mPhones =
                arrayOf<String>(orders[position].customer_tel ?: "")
            val dialog: AlertDialog = AlertDialog.Builder(this).setTitle("拨打电话")
                .setItems(items, DialogInterface.OnClickListener { dialogInterface, i ->
                    if (i == 1) {
                        dialogInterface.dismiss()
                    } else {
                        val mPhone = mPhones[i]
                        CommonUtils.call(this, mPhone)
                        dialogInterface.dismiss()
                    }
                }).show()
        }
    }

    /**
     * Same as onClickContent: the detail screen opens whether or not location permission is
     * granted.
     */
    override fun onIntoOrderDetails(position: Int, order: Order) {
        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        AndPermission.with(this)
            .runtime()
            .permission(Global.localPermissions)
            .onGranted { permissions: List<String?>? ->
                PermissionNotifyPop.dismiss()
                val intent = Intent(this@SearchOrderActivity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id", order.order_id)
                intent.putExtra("status", order.status)
                startActivity(intent)
            }
            .onDenied { permissions: List<String?>? ->
                CommonUtils.toast("请先开启定位权限")
                PermissionNotifyPop.dismiss()

                val intent = Intent(this@SearchOrderActivity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id", order.order_id)
                intent.putExtra("status", order.status)
                startActivity(intent)
            }.start()
    }

    override fun onImageBrowser() {
    }

    /**
     * onClose dereferences it with !!, and onHttpRequest dismisses it only when it is visible.
     */
    private var orderDialog: OrderDialog? = null

    override fun onClose() {
        orderDialog!!.dismiss()
    }

    /**
     * Same request as onGrabOrder after the insurance check, but with no delayTime comparison.
     */
    override fun onDialogGrab(order: Order) {
        InsuranceUtils.checkInsuranceBeforeOrder(this) {
            showProgressDialog()
            val map: HashMap<String, String> = HashMap()
            map["order_id"] = order.order_id
            map["courier_tag"] =
                GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
            doHttp(
                GRAB_ORDER,
                HttpMethod.POST,
                UrlConstants.GRAB_ORDER,
                map,
                OrdersFragment::class.java
            )
        }
    }

    /**
     * Accept from the dialog sends the request without the insurance check that onAcceptOrder
     * performs.
     */
    override fun onDialogAccept(order: Order) {
        showProgressDialog()
        val map: HashMap<String, String> = HashMap()
        map["order_id"] = order.order_id
        map["courier_tag"] =
            GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude
        doHttp(
            ACCEPT_ORDER,
            HttpMethod.POST,
            UrlConstants.ACCEPT_ORDER,
            map,
            OrdersFragment::class.java
        )
    }

    override fun onDialogImageBrowser() {
    }

    /**
     * The phone number is cut before its first "_", or, if there is none, before its first ",":
     * "111_22" gives "111" and "111,22" gives "111". On 200 the message dialog is dismissed, and a
     * parse failure is toasted as a network error.
     */
    override fun sendMessage(order_id: String, customer_tel: String, template_id: String) {
        showProgressDialog()
        var customerTel: String? = customer_tel
        if (customer_tel.contains("_")) {
            customerTel = customer_tel.split("_".toRegex())
                .toTypedArray()[0]
        } else if (customer_tel.contains(",")) {
            customerTel = customer_tel.split(",".toRegex())
                .toTypedArray()[0]
        }
        OkHttpUtils.post()
            .url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", customerTel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .tag(SearchOrderActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                            sendMessageNorDialog!!.dismissAllowingStateLoss()
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Opens SaveMealActivity with the order id and customer phone.
     */
    override fun onPutMeal(order: Order) {
        val intent = Intent(this@SearchOrderActivity, SaveMealActivity::class.java)
        intent.putExtra("orderId", order.order_id)
        intent.putExtra("customerTel", order.customer_tel)
        startActivity(intent)
    }

    /**
     * The cancel request is sent only after the courier confirms. Pressing cancel just closes the
     * dialog.
     */
    override fun onCancelPutMeal(order: Order) {
        AlertDialog.Builder(this@SearchOrderActivity)
            .setTitle("提示")
            .setMessage("请取走餐柜内的商品后关闭柜门")
            .setNegativeButton("取消") { di: DialogInterface, i: Int ->
                di.dismiss()
            }
            .setPositiveButton("确认") { di: DialogInterface, i: Int ->
                di.dismiss()
                cancelPutMeal(
                    order.order_id
                )
            }
            .show()
    }

    /**
     * On 200 the progress dialog stays open, and loopCheckResult polls with the returned
     * cupboard_order_id until a final result dismisses it.
     */
    private fun cancelPutMeal(orderId: String) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.CANCEL_PUT_MEAL)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderId)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        dismissProgressDialog()
                    } else {
                        val jsonObject = response.getJSONObject("data")
                        loopCheckResult(jsonObject.getString("cupboard_order_id"))
                    }
                }
            })
    }

    private var loopJob: Job? = null

    /**
     * Cancels any earlier poll. operate_result "1" refreshes the list and stops, while "0" toasts
     * a failure and stops. Any other value, a non-200 answer or a network error leaves the ticker
     * running, and collection stops with the lifecycle like the countdown.
     */
    private fun loopCheckResult(cupboard_order_id: String) {
        loopJob?.cancel()
        val lifecycle = lifecycle
        // polls every 3 seconds until the cupboard order is handled
        loopJob = tickerFlow(3000).onEach {
            // One polling tick posts cupboard_order_id; the answer decides whether to stop.
            OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT)
                .headers(CommonUtils.getHeader())
                .addParams("cupboard_order_id", cupboard_order_id)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject, id: Int) {
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                            dismissProgressDialog()
                        } else {
                            val data = response.getJSONObject("data")
                            val operateResult = data.getString("operate_result")
                            if (operateResult == "1") {
                                dismissProgressDialog()
                                searchOrders()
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
     * An empty string calls uploadImgSuccess at once without a request. On 200, imgListString is
     * replaced with the server's picture_urls, or with "" if data is missing, and the callback
     * still runs. A non-200 or network error stops without calling back.
     */
    fun uploadLocationPic(
        orderId: String,
        tag: String,
        picture_urls: String,
        uploadImgSuccess: () -> Unit
    ) {
        if ("" == picture_urls) {
            uploadImgSuccess()
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(SearchOrderActivity::class.java)
            .addParams("tag", tag)
            .addParams("order_id", orderId)
            .addParams("picture_urls", picture_urls)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        try {
                            val jsonObject = response.getJSONObject("data")
                            imgListString = jsonObject.getString("picture_urls")
                        } catch (e: Exception) {
                            imgListString = ""
                            e.printStackTrace()
                        }
                        uploadImgSuccess()
                    }
                }
            })
    }

    /**
     * Releases the AMapTagUtil instance and dismisses any scene pops before the base class
     * finishes destruction.
     */
    override fun onDestroy() {
        AMapTagUtil.getInstance().destroy()
        if (sceneGuidePop?.isShowing == true) {
            sceneGuidePop?.dismiss()
        }
        sceneGuidePop = null
        if (sceneGuideSearchPop?.isShowing == true) {
            sceneGuideSearchPop?.dismiss()
        }
        sceneGuideSearchPop = null
        super.onDestroy()
    }
}
