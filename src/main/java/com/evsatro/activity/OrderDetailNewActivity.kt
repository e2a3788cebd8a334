package com.evsatro.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.pop.SceneGuidePop
import com.evsatro.pop.SceneGuideSearchPop
import com.evsatro.util.checkMapInit
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.KtBus
import com.evsatro.util.throttleClicks
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.orderDetail.OnOrderDetailMapListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import permissions.dispatcher.ktx.LocationPermission
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructLocationPermissionRequest

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {
    companion object {
        private const val GRAB_ORDER = 8
        private const val ACCEPT_ORDER = 9
        private const val DENY_ORDER = 10
        private const val CAMPUS_GET_ALL_RELAY_SITES = 11
        private const val OVER_BRING_BACK_ORDER = 12
        private const val CANCEL_ORDER = 13
    }

    internal var tag: String? = null
    private var orderId: String? = ""
    private var tradeNo: String? = ""
    private var isHistory = false
    private var orderDialog: OrderDialog? = null
    // MARK: - Properties
    private var timer: CountDownTimer? = null
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    internal var sceneGuidePop: SceneGuidePop? = null
    internal var sceneGuideSearchPop: SceneGuideSearchPop? = null
    internal var picCertificateDialog: PicCertificateDialog? = null
    internal var loopCheckResultJob: Job? = null
    private var isLoadedComplete = false
    private var isYouLePao = false
    private var outTimeAnchor: Long = 0  // 超时订单的时间锚定值
    private var delayCounts: Int = 0
    private var openDelayCounts: Boolean = false
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    private var grabOrderDeadline = 0L
    internal var orderInfo: Order? = null
    private var template: TemplateData? = null
    private var isShowSendOrderDialog = false

    // MARK: - Activity Result Launchers
    val selectSiteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1002) {
                val data = result.data
                val selectedSite = data?.getSerializableExtra("selected_site") as? Site

                selectedSite?.let { site ->
                    // 选择站点
                    orderInfo?.siteId = site.siteId
                    processSendOrder(orderInfo!!, tag ?: "", true)
                }
            }
        }

    internal var imgListString = ""

    private val showLocation: PermissionsRequester by lazy {
        // The granted callback is empty, so this only asks for fine location and takes no action
        // on the result.
        constructLocationPermissionRequest(LocationPermission.FINE) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //检查地图SDK初始化
        checkMapInit(applicationContext)

        binding.vMap.onCreate(savedInstanceState)
        // The map gets the saved state directly here. As an observer it then follows the
        // activity's later lifecycle events.
        lifecycle.addObserver(binding.vMap)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@OrderDetailNewActivity)
            .statusBarDarkFont(true)
            .init()

    }


    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderDetailNewBinding {
        return ActivityOrderDetailNewBinding.inflate(inflater)
    }

    override fun initView() {
        isYouLePao = GlobalVariables.youLePao
        orderId = intent.getStringExtra("order_id") ?: ""
        isHistory = intent.getBooleanExtra("isHistory", false)
        tradeNo = intent.getStringExtra("trade_no") ?: ""
        initEvent()
        binding.vMap.initMap(object : OnOrderDetailMapListener {
            override fun onRequestDistance(
                routeType: Int,
                mode: Int,
                courierTag: String,
                type: String,
                isShowStartIcon: Boolean,
                isShowEndIcon: Boolean
            ) {
                // Statuses above 5 get no distance request. The same status string goes out as the
                // option parameter.
                if (orderInfo!!.status.toInt() > 5) {
                    return
                }
                OkHttpUtils.get()
                    .url(UrlConstants.ORDER_DISTANCE_4_TYPE)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId)
                    .addParams("courier_tag", courierTag)
                    .addParams("option", orderInfo!!.status)
                    .addParams("nav_type", type)
                    .tag(OrderDetailNewActivity::class.java)
                    .build()
                    .execute(
                        requestDistanceCallback(
                            this@OrderDetailNewActivity,
                            isShowStartIcon,
                            isShowEndIcon,
                            routeType,
                            mode
                        )
                    )

            }
        })
        binding.btnBack.throttleClicks {
            finish()
        }
        initBottomSheetBehavior()
        getOrderInfo()
        // 获取客户通知模版
        OkHttpUtils.get()
            .url(UrlConstants.GET_CUSTOMER_NOTIFY_LIST)
            .headers(CommonUtils.getHeader())
            .tag(javaClass)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code != 200) {
                        val message = response.getString("message")
                        CommonUtils.toast(message)
                    } else {
                        val list = response.getJSONArray("data")
                        if (list.size > 0) {
                            // Only the first template of the first list entry is kept. An empty
                            // list at either level leaves template null.
                            val templateDataJn = list.getJSONObject(0).getJSONArray("template_data")
                            if (templateDataJn.size > 0) {
                                // 取第一个模版
                                val jsonString = templateDataJn.getString(0)
                                template = JSON.parseObject(jsonString, TemplateData::class.java)
                            }
                        }
                    }
                }
            })
        // The countdown starts right away, before the order reply has set grabOrderDeadline or
        // outTimeAnchor.
        countDown()
    }

    private fun initEvent() {
        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed. Each
        // one finishes the screen for a different event class.
        lifecycleScope.launch {
            KtBus.instance.events<CloseActivityEvent>().collect { event ->
                if (event.closeActivityClass == OrderDetailNewActivity::class.java) {
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            KtBus.instance.events<CloseActivityEvent>().collect { event ->
                when (event.closeActivityClass) {
                    // 站点登录
                    SiteLoginActivity::class.java -> {
                        finish()
                    }
                }
            }
        }
    }

    internal fun getOrderInfo() {
        // An empty orderId means the screen was opened with a trade_no, so the lookup switches
        // both the parameter name and its value.
        val orderIdKey = if (this.orderId == "") "trade_no" else "order_id"
        val orderId = if (this.orderId == "") tradeNo ?: "" else this.orderId
        OkHttpUtils.get()
            .url(UrlConstants.GET_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams(orderIdKey, orderId)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val json = JSON.parse(response) as JSONObject

                        // ✅ 检查code是否为200
                        if (json.getIntValue("code") != 200) {
                            val msg = json.getString("message")
                            CommonUtils.toast(msg)
                            return
                        }
                        // This is set on any 200 reply, before the data is parsed, so it is true
                        // even when the screen then closes for another courier's order.
                        isLoadedComplete = true

                        val data = json.getString("data")
                        Log.i("TAG", "Order: " + JSON.parseObject(data, Order::class.java))
                        orderInfo = JSON.parseObject(data, Order::class.java)
                        val now = System.currentTimeMillis()
                        // count_down is in seconds and the deadline is absolute epoch millis. For
                        // example, count_down 30 at now = 1000000 gives 1030000. A null count_down
                        // makes the deadline now.
                        grabOrderDeadline = now + (orderInfo?.count_down ?: 0) * 1000L
                        // 根据超时类型计算超时时间锚点，其他类型不更新
                        val outTypes = orderInfo?.out_time_type
                        // An out_time_type of -1 puts the anchor in the future by out_times
                        // seconds, and 1 puts it in the past by the same amount. For example,
                        // out_times 120 gives now + 120000 ms or now - 120000 ms. Any other type
                        // keeps the anchor from the previous load.
                        if (outTypes?.toInt() == -1) {
                            outTimeAnchor = now + (orderInfo?.out_times ?: 0L) * 1000L
                        } else if (outTypes?.toInt() == 1) {
                            outTimeAnchor = now - (orderInfo?.out_times ?: 0L) * 1000L
                        }

                        // From status 3 upward, an order held by a different courier closes this
                        // screen. Status 3 gets its own toast and every higher status shares the
                        // other one.
                        if (orderInfo!!.courier_id != GlobalVariables.user?.courier_id &&
                            orderInfo!!.status.toInt() >= 3
                        ) {
                            if (orderInfo!!.status.toInt() == 3) {
                                CommonUtils.toast("订单已被指派给其他人")
                            } else {
                                CommonUtils.toast("订单已被其他人抢单")
                            }
                            KtBus.instance.post(MainRefreshEvent())
                            // This event carries this activity's class, so the first collector in
                            // initEvent finishes the screen after the main list is told to
                            // refresh.
                            KtBus.instance.post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                            return
                        }

                        // The server's order_id replaces whatever was passed in. After a load by
                        // trade_no, the next getOrderInfo and the distance request therefore go by
                        // order_id.
                        this@OrderDetailNewActivity.orderId = orderInfo!!.order_id

                        binding.vMap.renderView(orderInfo!!)
                        refreshOrderInfoView()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }


    private fun getDelaySet() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_ORDER_DELAY)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val json = JSON.parse(response) as JSONObject
                        Log.i("TAG", "onResponse: $json ")
                        if (json.getIntValue("code") == 200) {
                            val data = json.getJSONObject("data")
                            delayCounts = data.getIntValue("allow_delay_order_count")
                            openDelayCounts = data.getIntValue("open_courier_delay_limit") == 1
                            binding.vTop.renderDelayView(openDelayCounts, delayCounts)
                        } else {
                            // On a non-200 reply the view shows a count of 0, with the open flag
                            // left as last loaded, or false if never loaded.
                            binding.vTop.renderDelayView(openDelayCounts, 0)
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

}
