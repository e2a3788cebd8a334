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
import android.graphics.Point
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.HttpMethod
import com.evsatro.model.DeliverySceneListItem
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.normalMode.activities.SaveMealActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.Global
import com.evsatro.util.MapUtil
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.SceneGuideHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.arriveOrderIsSwipe
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.isRestHideFields
import com.evsatro.util.leaveOrderIsSwipe
import com.evsatro.util.mLog
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.overOrderIsSwipe
import com.evsatro.util.shortToast
import com.evsatro.util.show
import com.evsatro.util.showSelectDeliverySiteDialog
import com.evsatro.util.tickerFlow
import com.evsatro.views.SimpleDialog
import com.evsatro.views.orderDetail.OnBottomButtonViewListener
import com.evsatro.views.orderDetail.OnExceptionOrderListener
import com.evsatro.views.orderDetail.OnOrderDetailTopViewClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.core.BasePopupView
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.builder.PostFormBuilder
import java.io.Serializable
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

/**
 * 订单详情页面-新建
 *
 * Order detail screen. It submits the leave-store and delivery requests and reacts to server
 * codes: 200 success, 214 out of range (photo proof, then a forced retry), 221 info dialog,
 * 202/204 receipt code, anything else a toast of the server message.
 */
@Suppress("DEPRECATION")
class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {
    /**
     * Request flags passed to doHttp and matched again in onHttpRequest. That method compares the
     * values of GRAB_ORDER, ACCEPT_ORDER, CAMPUS_GET_ALL_RELAY_SITES and CANCEL_ORDER as the
     * literals 8, 9, 11 and 13, so the numbers here and there must change together.
     */
    companion object {
        private const val GRAB_ORDER = 8
        private const val ACCEPT_ORDER = 9
        private const val DENY_ORDER = 10
        private const val CAMPUS_GET_ALL_RELAY_SITES = 11
        private const val OVER_BRING_BACK_ORDER = 12
        private const val CANCEL_ORDER = 13
    }

    /**
     * Location tag saved when the relay popup requests the site list, so that DeliverySiteSelected
     * can send to the chosen site with the same tag; a null value becomes an empty string there.
     */
    internal var tag: String? = null
    /**
     * Starts as the intent's order_id, or empty. While it is empty, getOrderInfo queries by
     * tradeNo; every successful load overwrites it with the server's order_id.
     */
    private var orderId: String? = ""
    private var tradeNo: String? = ""
    /**
     * When true, the ticker keeps local_pre_deliver_times at 0 for this order.
     */
    private var isHistory = false
    private var orderDialog: OrderDialog? = null
    // MARK: - Properties
    private var timer: CountDownTimer? = null
    /**
     * Set when a delivery reply is 202, or 204 for an alliance order. receiptCodeConfirm
     * dereferences it with !! to close it on success and to show server errors inside it, so that
     * call must come from this dialog.
     */
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    internal var sceneGuidePop: SceneGuidePop? = null
    internal var sceneGuideSearchPop: SceneGuideSearchPop? = null
    internal var picCertificateDialog: PicCertificateDialog? = null
    /**
     * Job of the cupboard polling. loopCheckResult cancels the previous job before it starts a new
     * one, and LoopCheckResultCallback cancels it once the box result is known.
     */
    internal var loopCheckResultJob: Job? = null
    /**
     * Turns true after the first reply with code 200. Until then the arrive, leave, deliver,
     * receipt-code and voice actions only show a loading toast.
     */
    private var isLoadedComplete = false
    //是否是有乐跑
    private var isYouLePao = false
    /**
     * Fixed point in wall-clock time from which the ticker recomputes out_times. For out_time_type
     * -1 it lies out_times seconds after the load, for 1 it lies out_times seconds before it.
     * Example: type -1 with out_times 120 loaded at T gives T+120000 ms, and 30 s later the ticker
     * sets out_times to 90.
     */
    private var outTimeAnchor: Long = 0  // 超时订单的时间锚定值
    /**
     * Value of allow_delay_order_count from GET_ORDER_DELAY; with openDelayCounts on, 0 makes the
     * delay button offer to contact the team instead.
     */
    private var delayCounts: Int = 0
    //是否开启可延时申请次数限制
    private var openDelayCounts: Boolean = false
    /**
     * Behavior of the scrolling content sheet, created in initBottomSheetBehavior;
     * refreshOrderInfoView sets its state per status and uses its peek height for the map offset.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    /**
     * Wall-clock end of the grab countdown: load time plus count_down seconds. Example: count_down
     * 15 loaded at T gives T+15000 ms, and the ticker derives count_down from this deadline each
     * tick instead of subtracting one.
     */
    private var grabOrderDeadline = 0L
    /**
     * Last loaded order. Most handlers read it with !!, so they may only run after a successful
     * getOrderInfo.
     */
    internal var orderInfo: Order? = null
    /**
     * First template of the first customer-notify list entry; stays null when the list or its
     * template_data is empty, and showCenterDialog then sends an empty template id.
     */
    private var template: TemplateData? = null
    /**
     * Set by onOverOrder. sendOrder shows the delivery confirmation only while it is true and
     * clears it right away, so later sends, such as forced retries after a prompt, go straight to
     * realSendOrder.
     */
    private var isShowSendOrderDialog = false

    // MARK: - Activity Result Launchers
    val selectSiteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1002) {
                // Only result code 1002 is handled. The site comes back as the Serializable extra
                // selected_site; a missing or differently typed extra gives null from the as? cast
                // and nothing is sent.
                val data = result.data
                val selectedSite = data?.getSerializableExtra("selected_site") as? Site

                // The site id is written into orderInfo so realSendOrder can send site_id and pick
                // the relay URL; orderInfo must be loaded by now.
                selectedSite?.let { site ->
                    // 选择站点
                    orderInfo?.siteId = site.siteId
                    // Passing true skips the relay popup, so processSendOrder continues with the
                    // distance and photo checks.
                    processSendOrder(orderInfo!!, tag ?: "", true)
                }
            }
        }

    /**
     * Comma-joined photo paths set by the photo prompts, then replaced by the URLs the upload
     * returns. arriveOrder, realSendOrder, receiptCodeConfirm and returnOrderSend send it as
     * picture_proof; the success branches of arrive, leave and deliver reset it to empty.
     */
    internal var imgListString = ""

    /**
     * Built on first use: a fine-location permission requester whose grant callback does nothing.
     */
    private val showLocation: PermissionsRequester by lazy {
        constructLocationPermissionRequest(LocationPermission.FINE) {}
    }

    /**
     * checkMapInit runs first, as its comment says, and the map view is created and added as a
     * lifecycle observer before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //检查地图SDK初始化
        checkMapInit(applicationContext)

        // The map view gets the saved state here, and onResume, onPause, onSaveInstanceState and
        // onDestroy below forward the rest of the activity lifecycle to it.
        binding.vMap.onCreate(savedInstanceState)
        lifecycle.addObserver(binding.vMap)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@OrderDetailNewActivity)
            .statusBarDarkFont(true)
            .init()

    }


    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderDetailNewBinding {
        return ActivityOrderDetailNewBinding.inflate(inflater)
    }

    /**
     * Missing extras become empty strings; an empty orderId makes getOrderInfo query by trade_no.
     */
    override fun initView() {
        isYouLePao = GlobalVariables.youLePao
        orderId = intent.getStringExtra("order_id") ?: ""
        isHistory = intent.getBooleanExtra("isHistory", false)
        tradeNo = intent.getStringExtra("trade_no") ?: ""
        initEvent()
        // The map listener asks for a route distance each time the map needs one; the reply goes
        // to requestDistanceCallback.
        binding.vMap.initMap(object : OnOrderDetailMapListener {
            override fun onRequestDistance(
                routeType: Int,
                mode: Int,
                courierTag: String,
                type: String,
                isShowStartIcon: Boolean,
                isShowEndIcon: Boolean
            ) {
                // Orders with a status above 5 get no request, so the map keeps its current route
                // state; orderInfo must already be loaded.
                if (orderInfo!!.status.toInt() > 5) {
                    return
                }
                // The current status is sent as option and the map's navigation type as nav_type;
                // the request is tagged with this class like the other order requests.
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
        // The sheet is set up before the load starts, so refreshOrderInfoView finds
        // bottomSheetBehavior in place when the reply arrives.
        initBottomSheetBehavior()
        getOrderInfo()
        // 获取客户通知模版
        OkHttpUtils.get()
            .url(UrlConstants.GET_CUSTOMER_NOTIFY_LIST)
            .headers(CommonUtils.getHeader())
            .tag(javaClass)
            .build()
            .execute(object : JSONCallBack() {
                // A failed template request only shows a toast; template stays null and the rest
                // of the screen is unaffected.
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                // JSONCallBack hands over a parsed object, which may be null; null is treated like
                // a network error.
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
                        // Only the first entry of data and the first item of its template_data are
                        // read; either being empty leaves template unchanged.
                        val list = response.getJSONArray("data")
                        if (list.size > 0) {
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
        // The ticker starts once per initView and runs only while the screen is at least started.
        countDown()
    }

    /**
     * Four collectors run in lifecycleScope, so all of them end when the activity is destroyed.
     * Three finish this screen on a CloseActivityEvent: one for this class, one for
     * SiteLoginActivity, and observeCloseActivityEvents for the runtime class. The fourth reloads
     * the order on a RefreshActivityEvent for this class.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            KtBus.instance.events<CloseActivityEvent>().collect { event ->
                if (event.closeActivityClass == OrderDetailNewActivity::class.java) {
                    finish()
                }
            }
        }
        // Closes this screen as well when the site login screen is the target of the event.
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
        // Same effect as the first collector, but through the flow classes at the end of the file,
        // matching the runtime class of this activity.
        lifecycleScope.launch { observeCloseActivityEvents() }
        // 到店、离店或异常上报后重新加载订单
        lifecycleScope.launch { observeRefreshActivityEvents() }
    }

    /**
     * Chooses the query key once per call. Example: opened with only trade_no T1, the first load
     * sends trade_no=T1; the reply's order_id is then stored, so every later reload sends
     * order_id.
     */
    internal fun getOrderInfo() {
        // Checks this.orderId, not the local below, which shadows it inside this method.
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
                        // Any JSONException from parsing is caught below and shown as a network
                        // error toast.
                        val json = JSON.parse(response) as JSONObject

                        // ✅ 检查code是否为200
                        if (json.getIntValue("code") != 200) {
                            val msg = json.getString("message")
                            CommonUtils.toast(msg)
                            return
                        }
                        // Set before the ownership check, so the actions count as loaded even when
                        // the screen is about to close.
                        isLoadedComplete = true

                        val data = json.getString("data")
                        Log.i("TAG", "Order: " + JSON.parseObject(data, Order::class.java))
                        orderInfo = JSON.parseObject(data, Order::class.java)
                        // Countdowns are turned into absolute times now, so the ticker's values do
                        // not depend on how often it fires.
                        val now = System.currentTimeMillis()
                        grabOrderDeadline = now + (orderInfo?.count_down ?: 0) * 1000L
                        // 根据超时类型计算超时时间锚点，其他类型不更新
                        val outTypes = orderInfo?.out_time_type
                        // Example for type 1: out_times 60 at time T gives an anchor of T-60000
                        // ms, and 10 s later the ticker sets out_times to 70.
                        if (outTypes?.toInt() == -1) {
                            outTimeAnchor = now + (orderInfo?.out_times ?: 0L) * 1000L
                        } else if (outTypes?.toInt() == 1) {
                            outTimeAnchor = now - (orderInfo?.out_times ?: 0L) * 1000L
                        }

                        // An order at status 3 or later that belongs to another courier is not
                        // shown. Status 3 gets the assigned-to-someone-else toast, later statuses
                        // the grabbed-by-someone-else toast; the main screen is told to refresh
                        // and this screen closes itself through the bus.
                        if (orderInfo!!.courier_id != GlobalVariables.user?.courier_id &&
                            orderInfo!!.status.toInt() >= 3
                        ) {
                            if (orderInfo!!.status.toInt() == 3) {
                                CommonUtils.toast("订单已被指派给其他人")
                            } else {
                                CommonUtils.toast("订单已被其他人抢单")
                            }
                            KtBus.instance.post(MainRefreshEvent())
                            KtBus.instance.post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                            return
                        }

                        // Stored so that later requests and reloads use the order id even when the
                        // screen was opened with a trade number.
                        this@OrderDetailNewActivity.orderId = orderInfo!!.order_id

                        // The map is rendered from the new order before the rest of the views.
                        binding.vMap.renderView(orderInfo!!)
                        refreshOrderInfoView()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }


    /**
     * Runs on every resume. On code 200 it stores the limit flag and the count for
     * onApplyDelayClick and redraws the delay view.
     */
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
                            // open_courier_delay_limit equal to 1 turns the limit on; any other
                            // value turns it off.
                            delayCounts = data.getIntValue("allow_delay_order_count")
                            openDelayCounts = data.getIntValue("open_courier_delay_limit") == 1
                            binding.vTop.renderDelayView(openDelayCounts, delayCounts)
                        } else {
                            // On an error reply the delay view gets the last known flag with a
                            // count of 0, but delayCounts itself keeps its previous value.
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

    /**
     * Rebuilds the whole screen from orderInfo after each successful load. Each status branch sets
     * again the texts, backgrounds, listeners and visibility it needs, because the views keep
     * whatever an earlier render set. orderInfo must be non-null.
     */
    private fun refreshOrderInfoView() {
        binding.rlContent.visibility = android.view.View.VISIBLE
        binding.llBottomBtn.visibility = android.view.View.VISIBLE
        binding.vTop.setVBottomVisible(android.view.View.VISIBLE)
        binding.vMap.visibility = android.view.View.VISIBLE
        // The content scrolls back to the top on each render.
        binding.rlContent.smoothScrollTo(0,0)
        // The map offset is half the height left after the top view, the bottom buttons and the
        // top view's bottom bar. Example: screen 2000 px, top 200, buttons 150, bar 250 gives
        // (2000-200-150-250)/2 = 700 px.
        binding.vMap.distance = ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height - binding.vTop.vBottomView.height ) / 2).toFloat()

        Log.e("20的高度",dp2px(20).toString())
        Log.e("30的高度",dp2px(30).toString())
        Log.e("40的高度",dp2px(40).toString())

        Log.e("distance的高度",((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height ) / 2).toFloat().toString())
        // The map's bottom controls move up by the full offset and the map by the offset less the
        // sheet's peek height, 0 without a behavior. Example: offset 700 and peek 300 move the map
        // up 400 px.
        binding.vMap.bottomTranslationY = -binding.vMap.distance
        binding.vMap.mapView.translationY = -(binding.vMap.distance - (bottomSheetBehavior?.peekHeight?:0))
        // The cupboard button appears only for status 5 when the user's cupboard function is 1 and
        // the order type is not 4; a null order type counts as not 4.
        if(TextUtils.equals(orderInfo!!.status,"5") && GlobalVariables.user?.open_cupboard_func == 1 && ((orderInfo!!.order_type) ?: "") != "4"){
            binding.llPutMeal.visibility = android.view.View.VISIBLE
            // box_status -1 offers storing, 0 offers undoing the storage and 1 hides the button.
            // Any other value, or a null cupboard_info, leaves the button visible with the text
            // and listener it already had.
            when(orderInfo!!.cupboard_info?.box_status){
                -1 -> {
                    //未使用
                    binding.btnPutMeal.text = "存餐"
                    // Storing opens SaveMealActivity; fast repeated taps on the same view id are
                    // dropped.
                    binding.llPutMeal.setOnClickListener {
                        //存餐
                        if (!NoFastClickUtils.isFastClick(it.id)) {
                            putMeal()
                        }
                    }
                }
                0 -> {
                    //已存餐
                    binding.btnPutMeal.text = "撤销存餐"
                    binding.llPutMeal.setOnClickListener {
                        //撤销存餐
                        cancelSaveMeal()
                    }
                }
                1 -> {
                    //取餐成功
                    binding.llPutMeal.visibility = android.view.View.GONE
                    // Replaces the earlier listener with one that does nothing.
                    binding.llPutMeal.setOnClickListener {
                        //取餐成功
                    }
                }
            }
        }else{
            binding.llPutMeal.visibility = android.view.View.GONE
        }
        // Both buttons are hidden first; only status 3 shows the refuse button again, and only a
        // revoked order being returned shows the return button.
        binding.tvRefuse.visibility = android.view.View.GONE
        binding.tvReturnSendBtn.visibility = android.view.View.GONE
        // The status is a string; 2, 3, 4 and 5 get an action button, 7 and 6/10 get a fixed
        // status header, and any other value only gets the map and sheet layout.
        when (orderInfo!!.status) {
            "2" -> {
                // Status 2: the order can be grabbed. The sheet is half expanded and draggable,
                // and no contact or second button is shown.
                binding.vNotify.visibility = android.view.View.GONE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                // With no grab countdown left, the grab may still wait for the user's
                // delayed_grab_order seconds; 0 means the grab button is live at once.
                if (orderInfo!!.count_down <= 0) {
                    if (GlobalVariables.user?.delayed_grab_order == 0) {
                        binding.mainSwipeBtn.setSwipeBtnBackground(
                            R.drawable.drawable_grab_order,
                            R.drawable.drawable_grab_order_btn
                        )
                        binding.mainSwipeBtn.swipeBtn.setText("抢单")
                        binding.mainSwipeBtn.setOnOverResultListener {
                            groupRushOrders()
                        }
                    } else {
                        // The part of the delay still to wait: the user's delay less the seconds
                        // already counted on the order. Example: delay 10 and order.delayTime 4
                        // give a 6 s countdown; a result of 0 shows the grab button at once.
                        var delayTime =
                            (GlobalVariables.user
                                ?.delayed_grab_order ?: 0) - orderInfo!!.delayTime

                        if (delayTime == 0) {
                            binding.mainSwipeBtn.setSwipeBtnBackground(
                                R.drawable.drawable_grab_order,
                                R.drawable.drawable_grab_order_btn
                            )
                            binding.mainSwipeBtn.swipeBtn.setText("抢单")
                            binding.mainSwipeBtn.setOnOverResultListener {
                                groupRushOrders()
                            }
                        } else {
                            // The countdown ticks every 1000 ms from delayTime seconds.
                            timer = object : CountDownTimer(
                                (delayTime * 1000).toLong(),
                                1000
                            ) {
                                override fun onTick(millisUntilFinished: Long) {
                                    val count =
                                        ceil((millisUntilFinished.toFloat() / 1000))
                                            .toInt()
                                    orderInfo!!.delayTime = (GlobalVariables.user
                                        ?.delayed_grab_order ?: 0) - count
                                    // No text update when the rounded count is 0; onFinish sets
                                    // the final state.
                                    if(count == 0){
                                        return
                                    }
                                    // binding.root.post queues the view changes on the view's
                                    // thread; the button stays grey and disabled with the
                                    // remaining seconds.
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "延时抢单：${count}秒"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.grey_grab_order_disable,
                                            R.drawable.grey_grab_order_disable
                                        )
                                        binding.mainSwipeBtn.setDisabled(true)
                                    }
                                }

                                override fun onFinish() {
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.drawable_grab_order,
                                            R.drawable.drawable_grab_order_btn
                                        )
                                        orderInfo!!.delayTime =
                                            GlobalVariables.user?.delayed_grab_order ?: 0
                                        binding.mainSwipeBtn.setDisabled(false)
                                        binding.mainSwipeBtn.setOnOverResultListener {
                                            groupRushOrders()
                                        }
                                        // Applied last so the special-delivery style replaces the
                                        // plain grab style.
                                        doSpeciallySwipeStyle(orderInfo!!)
                                    }
                                }
                            }
                            timer!!.start()
                        }
                    }
                } else {
                    // The grab countdown is still running: the button is yellow, disabled and
                    // shows the seconds; the ticker in countDown re-enables it when the deadline
                    // passes.
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.color.light_yellow,
                        R.color.light_yellow
                    )
                    binding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：${orderInfo!!.count_down}秒"

                    // This listener replaces any earlier one, so a tap only explains the countdown
                    // while it runs.
                    binding.mainSwipeBtn.setOnOverResultListener(GrabCountdownToast)
                    binding.mainSwipeBtn.setDisabled(true)
                }

                // Click or swipe mode follows the grab setting; doSpeciallySwipeStyle then
                // restyles special-delivery orders whose countdown is over.
                binding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
                doSpeciallySwipeStyle(orderInfo!!)
                binding.llBtn1.visibility = android.view.View.GONE
                binding.llBtn2.visibility = android.view.View.GONE
            }
            "3" -> {
                // Status 3: an order assigned to this courier, who can accept it through the swipe
                // button or refuse it through tvRefuse.
                binding.vNotify.visibility = android.view.View.GONE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                // Accepting always works by click, whatever the swipe settings are.
                binding.mainSwipeBtn.setIsClickModel(true)
                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order
                )
                binding.mainSwipeBtn.swipeBtn.text = "接单"
                // Accepting posts ACCEPT_ORDER; onHttpRequest shows the result and closes the
                // screen.
                binding.mainSwipeBtn.setOnOverResultListener { v ->
                    if (!NoFastClickUtils.isFastClick(
                            v.id
                        )
                    ) {
                        onAcceptOrder()
                    }
                }
                binding.llBtn1.visibility = android.view.View.GONE
                binding.tvRefuse.visibility = android.view.View.VISIBLE
                // Refusing posts DENY_ORDER; onHttpRequest decides between a dialog and a toast.
                binding.tvRefuse.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(
                            it.id
                        )
                    ) {
                        onRefuseOrder()
                    }
                }
                binding.llBtn2.visibility = android.view.View.GONE
                doSpeciallySwipeStyle(orderInfo!!)
            }
            "4" -> {
                // Status 4: the courier is on the way; arrive_times above 0 means the store
                // arrival is already recorded, so the button leaves the store, otherwise it
                // records the arrival.
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                if (orderInfo!!.arrive_times > 0) {
                    //在途中
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_leave_order,
                        R.drawable.drawable_leave_order_btn
                    )
                    // Only the button text depends on isYouLePao; the action is the same.
                    val statusTxt = if (isYouLePao) {
                        "已取货"
                    } else {
                        "离店配送"
                    }
                    binding.mainSwipeBtn.swipeBtn.text = statusTxt

                    // Swipe or click mode follows the leave setting, and the arrive branch below
                    // follows the arrive setting.
                    binding.mainSwipeBtn.setIsClickModel(!leaveOrderIsSwipe())
                    binding.mainSwipeBtn.setOnOverResultListener { v ->
                        if (!NoFastClickUtils.isFastClick(
                                v.id
                            )
                        ) {
                            // Gets a location tag and then runs the leave checks in processLeave.
                            leaveSendOrderGetTag()
                        }
                    }
                } else {
                    //去商家取货
                    val statusTxt = if (isYouLePao) {
                        "已到店"
                    } else {
                        "到店取货"
                    }
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_arrive_order,
                        R.drawable.drawable_arrive_order_btn
                    )
                    binding.mainSwipeBtn.swipeBtn.text = statusTxt

                    binding.mainSwipeBtn.setIsClickModel(!arriveOrderIsSwipe())
                    binding.mainSwipeBtn.setOnOverResultListener { v ->
                        if (!NoFastClickUtils.isFastClick(
                                v.id
                            )
                        ) {
                            // Gets a location tag and posts the arrival.
                            arriveOrderGetTag()
                        }
                    }
                }
                // The first bottom button opens the contact sheet for the store, the customer and
                // chat.
                binding.llBtn1.visibility = android.view.View.VISIBLE
                binding.btn1.text = "联系"
                binding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(
                            it.id
                        )
                    ) {
                        contact()
                    }
                }
                binding.llBtn2.visibility = android.view.View.GONE
            }
            "5" -> {
                // Status 5: the order can be delivered; the swipe button starts onOverOrder.
                val txt = if (isYouLePao) {
                    "已送达"
                } else {
                    "确认送达"
                }
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_over_order,
                    R.drawable.drawable_over_order_btn
                )
                binding.mainSwipeBtn.swipeBtn.text = txt

                // Swipe or click mode follows the delivery setting.
                binding.mainSwipeBtn.setIsClickModel(!overOrderIsSwipe())
                binding.mainSwipeBtn.setOnOverResultListener { v ->
                    if (!NoFastClickUtils.isFastClick(
                            v.id
                        )
                    ) {
                        onOverOrder(orderInfo!!)
                    }
                }
                binding.llBtn1.visibility = android.view.View.VISIBLE
                binding.btn1.text = "联系"
                binding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(
                            it.id
                        )
                    ) {
                        contact()
                    }
                }
                binding.llBtn2.visibility = android.view.View.GONE
                // With the pay-code setting on, a from-type 2 order with pay type 2 or 4 gets a
                // listener without the fast-click guard; the action is still onOverOrder.
                val merchant_setting = GlobalVariables.user
                if (merchant_setting?.arrive_pay_code == 1) {
                    if (orderInfo!!.order_from_type == 2) {
                        if (orderInfo!!.pay_type == 2) {
                            binding.mainSwipeBtn.setOnOverResultListener {
                                onOverOrder(orderInfo!!)
                            }
                        } else if (orderInfo!!.pay_type == 4) {
                            binding.mainSwipeBtn.setOnOverResultListener {
                                onOverOrder(orderInfo!!)
                            }
                        }
                    }
                }
            }
            "7" -> {
                // Status 7: the header shows the revoked state and update time, the map header is
                // removed and the sheet is fixed; no action button is shown.
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.llStatus.visibility = android.view.View.VISIBLE
                binding.tvOrderStatus.text = "已撤销"
                binding.tvOrderStatusTime.text = orderInfo!!.update_time
                binding.vTopView.visibility = android.view.View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.llNav.setBackgroundResource(R.color.main)
                binding.tvTitle.visibility =
                    android.view.View.VISIBLE
                binding.btnBack.setImageResource(R.drawable.arrow_left_white)
                bottomSheetBehavior?.isDraggable = false

                binding.mainSwipeBtn.visibility = android.view.View.GONE
                binding.llBtn1.visibility = android.view.View.GONE
                binding.llBtn2.visibility = android.view.View.GONE

                // Only orders that must be brought back show more: bring_back_status 1 offers
                // contact and the return button, 2 shows the return time, and any other value
                // clears the status text.
                if (orderInfo?.bring_back == "1") {
                    if (orderInfo?.bring_back_status == "1") {
                        binding.tvOrderStatus.text = "撤销返还中"
                        binding.tvOrderStatusTime.text = "订单需带回，请将订单送回取单地址"
                        binding.tvReturnSendBtn.visibility = android.view.View.VISIBLE
                        binding.llBtn1.visibility = android.view.View.VISIBLE
                        binding.btn1.text = "联系"
                        binding.llBtn1.throttleClicks {
                            contact()
                        }
                        // Returning gets a location tag and checks distance with option 7 before
                        // it posts.
                        binding.tvReturnSendBtn.throttleClicks {
                            orderReturnSend()
                        }
                    } else if (orderInfo?.bring_back_status == "2") {
                        binding.tvOrderStatus.text = "撤销已返还"
                        binding.tvOrderStatusTime.text = orderInfo?.bring_back_time ?: ""
                    } else {
                        binding.tvOrderStatus.text = ""
                    }
                }
            }
            "6","10" -> {
                // Statuses 6 and 10: the header shows completion with over_times_str, and the
                // sheet can no longer be dragged.
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.llStatus.visibility = android.view.View.VISIBLE
                binding.tvOrderStatus.text = "已完成"
                binding.tvOrderStatusTime.text = orderInfo!!.over_times_str
                binding.vTopView.visibility = android.view.View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.llNav.setBackgroundResource(R.color.main)
                binding.tvTitle.visibility =
                    android.view.View.VISIBLE
                binding.btnBack.setImageResource(R.drawable.arrow_left_white)
                bottomSheetBehavior?.isDraggable = false

                val merchant_setting = GlobalVariables.user
                // These listener and text changes apply to a button that is hidden a few lines
                // below.
                if (merchant_setting?.arrive_pay_code == 1 && orderInfo!!.order_from_type == 2) {
                    if (orderInfo!!.pay_type == 2) {
                        binding.mainSwipeBtn.setOnOverResultListener { }
                    } else if (orderInfo!!.pay_type == 4) {
                        binding.mainSwipeBtn.swipeBtn.text = "支付成功"

                        binding.mainSwipeBtn.setOnOverResultListener { }
                    }
                }
                binding.mainSwipeBtn.visibility = android.view.View.GONE
                binding.llBtn1.visibility = android.view.View.GONE
                binding.llBtn2.visibility = android.view.View.GONE
            }
            else -> {
                // Any other status keeps the map layout and a draggable half-expanded sheet,
                // without changing the buttons.
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
            }
        }

        // The revoke button shows only when the server sends is_show_repeal_button "1"; its
        // listener is set in either case.
        binding.btnCancelOrder.visibility = if (orderInfo!!.is_show_repeal_button == "1") {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        binding.btnCancelOrder.throttleClicks { handleCancelOrder() }

        // canRestOrderPage: the stored state is not "0", the user's reset_show_group_order is "2"
        // and the status is below 4; a missing status counts as 0.
        val rest = SharedPreferenceUtil.getString("state")
        val canRestOrderPage =
            "0" != rest && "2" == GlobalVariables.user?.reset_show_group_order && (orderInfo?.status?.toInt()
                ?: 0) < 4
        // The map header is removed and the sheet fixed fully expanded when navigation is off
        // (open_nav "0" or missing), or on the rest page when hidden field 1 or 2 is set.
        if ((GlobalVariables.user?.open_nav ?: "0") == "0" || (canRestOrderPage && (isRestHideFields(
                1
            ) || isRestHideFields(2)))
        ) {
            binding.clContent.setBackgroundResource(R.color.color_ffffff)
            binding.vTopView.visibility = android.view.View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.isDraggable = false
            binding.llTitle.setBackgroundResource(R.color.color_ffffff)
            binding.llNav.setBackgroundResource(R.color.main)
            binding.tvTitle.visibility =
                android.view.View.VISIBLE
            binding.btnBack.setImageResource(R.drawable.arrow_left_white)
        }

        // Callbacks of the top view: navigation to the pickup and delivery points, phone calls,
        // and the real-scene guide.
        binding.vTop.renderView(orderInfo!!, object : OnOrderDetailTopViewClickListener {
            override fun onNavigateStart(order: Order) {
                // The permission notice is shown while the system asks for location; it is
                // dismissed on both grant and denial.
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime()
                    .permission(Global.localPermissions).onGranted {
                        PermissionNotifyPop.dismiss()
                        // The pickup tag is split on commas, and an empty tag becomes "0","0".
                        // Element 1 is passed first to navigateWithPreference and element 0
                        // second, while the in-app screen gets element 0 as lo and element 1 as
                        // ln.
                        val tag = if (TextUtils.isEmpty(order.get_tag)) {
                            arrayOf("0", "0")
                        } else {
                            order.get_tag?.split(",")?.toTypedArray() ?: arrayOf("0", "0")
                        }
                        // A true result means the preferred navigation took over; otherwise
                        // NewDaoHangActivity opens with isgetorder 1 for the pickup point.
                        if (MapUtil.navigateWithPreference(
                            this@OrderDetailNewActivity,
                            tag[1].toDouble(),
                            tag[0].toDouble(),
                            order.get_address,
                            binding.vMap.routeType
                        )) {
                            return@onGranted
                        }
                        val intent = Intent(this@OrderDetailNewActivity, NewDaoHangActivity::class.java)
                        intent.putExtra("lo", tag[0].toDouble())
                        intent.putExtra("ln", tag[1].toDouble())
                        intent.putExtra("isgetorder", 1)
                        intent.putExtra("isShowMenu", true)
                        intent.putExtra("address", order.get_address)
                        intent.putExtra("routeType", binding.vMap.routeType)
                        startActivity(intent)
                    }.onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide("定位", this@OrderDetailNewActivity)
                    }.start()
            }

            override fun onNavigateEnd(order: Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime()
                        .permission(Global.localPermissions).onGranted {
                            PermissionNotifyPop.dismiss()
                            // Without a customer tag there is nothing to navigate to, so only a
                            // toast is shown.
                            if (TextUtils.isEmpty(order.customer_tag)) {
                                CommonUtils.toast("没有送达坐标，没法导航")
                                return@onGranted
                            }

                            // Same split and order as for the pickup tag; the in-app screen gets
                            // isgetorder 2 for the delivery point.
                            val tag =
                                order.customer_tag?.split(",")?.toTypedArray() ?: arrayOf("0", "0")
                            if (MapUtil.navigateWithPreference(
                                this@OrderDetailNewActivity,
                                tag[1].toDouble(),
                                tag[0].toDouble(),
                                order.customer_address,
                                binding.vMap.routeType
                            )) {
                                return@onGranted
                            }
                            val intent = Intent(this@OrderDetailNewActivity, NewDaoHangActivity::class.java)
                            intent.putExtra("lo", tag[0].toDouble())
                            intent.putExtra("ln", tag[1].toDouble())
                            intent.putExtra("isgetorder", 2)
                            intent.putExtra("isShowMenu", true)
                            intent.putExtra("address", order.customer_address)
                            intent.putExtra("isgetorder", 2)
                            intent.putExtra("routeType", binding.vMap.routeType)
                            startActivity(intent)

                        }.onDenied {
                            PermissionNotifyPop.dismiss()
                            PermissionDetailGuide.showGuide("定位", this@OrderDetailNewActivity)
                        }.start()
            }

            override fun onStartPhone(order:Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.get_tel)
            }

            override fun onEndPhone(order: Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.customer_tel)
            }

            // SceneGuideHelper fetches the guide for the point type and calls back with
            // show-loading, dismiss-loading, and one of the two pop builders below.
            override fun onRealScene(order: Order, pointType: String) {
                // 防止重复弹出：检查是否已经有 pop 在显示
                if (sceneGuidePop?.isShowing == true) {
                    return
                }
                if (sceneGuideSearchPop?.isShowing == true) {
                    return
                }
                SceneGuideHelper.fetchAndShow(
                    order,
                    pointType,
                    OrderDetailNewActivity::class.java,
                    sceneGuideShowLoadingAction(),
                    sceneGuideDismissLoadingAction(),
                    showSceneGuidePopAction(),
                    showSceneGuideSearchPopAction()
                )
            }

        })
        binding.vTop.renderVBottomView(orderInfo!!, orderInfo!!.status ?: "", object : OnBottomButtonViewListener {
            override fun onExceptionClick() {
                // Alliance orders, type 4, open their own exception screen; others open the
                // change-address screen with this screen's is_path extra.
                if (orderInfo!!.order_type == "4") {
                    val intent = Intent(this@OrderDetailNewActivity, AllianceOrderExceptionActivity::class.java)
                    intent.putExtra("order", orderInfo as Serializable)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@OrderDetailNewActivity, ChangeAddressActivity::class.java)
                    intent.putExtra("is_path", getIntent().getBooleanExtra("is_path", false))
                    intent.putExtra("order", orderInfo as Serializable)
                    startActivity(intent)
                }
            }

            override fun onTransferClick() {
                // The progress dialog stays up until TransferClickCallback gets the transfer
                // notice.
                showProgressDialog()
                OkHttpUtils.get().url(UrlConstants.GET_TRANSFER_SET).headers(CommonUtils.getHeader())
                    .addParams("merchant_id", orderInfo!!.merchant_id).tag(OrderDetailNewActivity::class.java).build()
                    .execute(transferSetCallback())
            }

            override fun onApplyDelayClick() {
                // With the limit on, a count above 0 asks for confirmation before
                // ApplyDelayActivity opens, and 0 offers to contact the team; with the limit off
                // the delay screen opens at once.
                if (openDelayCounts){
                    if (delayCounts > 0){
                        show(this@OrderDetailNewActivity, "延时申请确认", "当日可通过"+delayCounts+"次延时申请，超出次数将无法提交申请，请确认是否提交延时申请？", "取消", "确认", applyDelayCancelAction, applyDelayConfirmAction())
                    }else{
                        show(this@OrderDetailNewActivity, "延时申请确认", "当日延时申请次数为0次，无法提交延时申请，如需要帮助请联系团队处理\"", "取消", "联系团队", applyDelayDismiss, contactTeamConfirmAction())
                    }
                }else{
                    val intent = Intent(this@OrderDetailNewActivity, ApplyDelayActivity::class.java)
                    intent.putExtra("order", orderInfo as Serializable)
                    startActivity(intent)
                }
            }
        })
        // The remaining sections render from the same order; the status view also gets the order
        // id and trade number.
        binding.vGoods.renderView(orderInfo!!)
        binding.vOrderDetail.renderView(orderInfo!!)
        binding.vDistribution.renderView(orderInfo!!)
        binding.vStatus.renderView(orderInfo!!, orderId, tradeNo)
        binding.vException.renderView(orderInfo!!, object : OnExceptionOrderListener {
            override fun takeOrderChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "get")
                // pos indexes abnormal_order_log, which must be non-null when the exception view
                // reports a click.
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log!!.get(pos))
                startActivity(intent)
            }

            override fun deliveryChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "customer")
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log!!.get(pos))
                startActivity(intent)
            }

            override fun moreException() {
                val intent = Intent(this@OrderDetailNewActivity, MoreExceptionActivity::class.java)
                intent.putExtra("exceptionList", orderInfo!!.abnormal_order_log as ArrayList<Abnormal_order_log>)
                startActivity(intent)
            }
        })
        binding.vTeamException.renderView(orderInfo!!)
        binding.vDelayTime.renderView(orderInfo!!)
        binding.vNotify.renderView(orderInfo!!)
        // The cupboard section shows only for is_cupboard_order 1, but it is rendered in either
        // case.
        binding.vCupboard.visibility = if (orderInfo != null && orderInfo!!.is_cupboard_order == 1) android.view.View.VISIBLE else android.view.View.GONE
        binding.vCupboard.renderView(orderInfo!!)
    }

    /**
     * Opens the cupboard storage screen with the order id and the customer phone.
     */
    private fun onPutMeal() {
        val intent: Intent = Intent(this, SaveMealActivity::class.java)
        intent.putExtra("orderId", orderInfo!!.order_id)
        intent.putExtra("customerTel", orderInfo!!.customer_tel)
        startActivity(intent)
    }

    /**
     * Asks the courier to take the goods out and close the door, then posts CANCEL_PUT_MEAL; the
     * progress dialog stays up until the reply.
     */
    private fun cancelPutMeal(orderId: String) {
        show(this,
            "提示",
            "请取走餐柜内的商品后关闭柜门",
            "取消",
            "确定",
            CancelPutMealDismiss,
            {
                it?.dismiss()
                showProgressDialog()
                OkHttpUtils.post()
                    .url(UrlConstants.CANCEL_PUT_MEAL)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId)
                    .build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            dismissProgressDialog()
                            // A null reply gets the same open-failed dialog as an unknown code.
                            if (response == null) {
                                show(this@OrderDetailNewActivity, "提示", "柜门打开失败，请联系站点处理", confirmText = "我知道了", confirmCb = OpenCupboardFailedDismiss)
                            } else {
                                when (response.getIntValue("code")) {
                                    200 -> {
                                        // On 200 the returned cupboard_order_id is polled until
                                        // the box reports a result.
                                        loopCheckResult(response.getJSONObject("data").getString("cupboard_order_id"))
                                    }
                                    // 228 shows the server message instead of the generic failure
                                    // text.
                                    228 -> {
                                        show(this@OrderDetailNewActivity, "提示", response.getString("message"), confirmText = "我知道了", confirmCb = { it?.dismiss() })
                                    }
                                    else -> {
                                        show(this@OrderDetailNewActivity, "提示", "柜门打开失败，请联系站点处理", confirmText = "我知道了", confirmCb = { it?.dismiss() })
                                    }
                                }
                            }
                        }
                    })
            })
    }

    // 每3秒轮询一次餐柜订单结果，仅在页面处于前台时执行
    internal fun loopCheckResult(cupboard_order_id: String) {
        // Cancelling first keeps a single poll running, even when undoing is started twice.
        loopCheckResultJob?.cancel()
        loopCheckResultJob = tickerFlow(3000L)
            .onEach {
                // Each tick posts GET_OPEN_BOX_RESULT; LoopCheckResultCallback stops the job when
                // the box result arrives.
                checkOpenBoxResult(cupboard_order_id, this)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    /**
     * Guards shared with the leave and deliver actions: the order must be loaded and location must
     * be on. The four lambdas show progress, dismiss it, arrive with the tag, or arrive with an
     * empty tag when no tag is available.
     */
    private fun arriveOrderGetTag() {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
        } else if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
        } else {
            AMapTagUtil.instance.getTag(
                { showProgressDialog() },
                { dismissProgressDialog() },
                { arriveOrder(orderInfo!!, it, false) },
                { arriveOrder(orderInfo!!, "", false) }
            )
        }
    }

    /**
     * Posts the arrival with the tag, any uploaded proof URLs and the force flag. It shows no
     * progress itself but dismisses the dialog that the tag lookup or the upload left up.
     */
    internal fun arriveOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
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
                    when (response.getIntValue("code")) {
                        // Success clears the proof, refreshes the main screen's list and counts,
                        // and reloads this order through RefreshActivityHandler, which renders the
                        // leave button.
                        200 -> {
                            CommonUtils.toast("成功")
                            imgListString = ""
                            // 如果成功取货，通知主页刷新当前订单数量
                            KtBus.instance.post(MainRefreshEvent())
                            KtBus.instance.post(createMainMarkNumEventBean(response.getJSONObject("data")))
                            KtBus.instance.post(RefreshActivityEvent(this@OrderDetailNewActivity::class.java))
                        }
                        // Out of range: the photo prompt uploads the photos and then
                        // ArriveOrderCompletion repeats the arrival with force set.
                        214 -> {
                            PicSelectTipsPop(this@OrderDetailNewActivity, "提示", "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作", "继续", "取消",
                                ArriveOrderResponseLambda(this@OrderDetailNewActivity, order, tag), { }).show(gravity = Gravity.START)
                        }
                        221 -> {
                            show(this@OrderDetailNewActivity, "提示", response.getString("message"), confirmText = "我知道了", confirmCb = { it?.dismiss() })
                        }
                        else -> CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Leave checks in order: a distance check when the user's leave_send_func is not 0, which also
     * holds for a missing user; otherwise a photo prompt when the user or the order requires leave
     * proof; otherwise a plain leave.
     */
    private fun processLeave(order: Order, tag: String) {
        if (GlobalVariables.user?.leave_send_func != 0) {
            showDistanceRule(order, tag, "5")
            return
        }
        if (GlobalVariables.user?.leave_picture_proof == 0 && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, false)
            return
        }
        showPictureProof(order, tag, false, "5")
    }

    /**
     * Asks the server whether the courier is within range for option 5 (leave), 6 (deliver) or 7
     * (return). Only option 7 is sent with is_force 1, and an unset site id is sent as empty.
     */
    private fun showDistanceRule(order: Order, tag: String, option: String) {
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .addParams("site_id", if (order.siteId.isNullOrEmpty()) "" else order.siteId)
            .addParams("is_force", if (option == "7") "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // A reply arriving after the screen started closing is dropped.
                    if (isFinishing || isDestroyed) return
                    when (response.getIntValue("code")) {
                        200 -> {
                            // In range: leaving goes to proof or a plain leave, returning posts
                            // the return, and any other option goes to proof or a plain send; none
                            // of them is forced.
                            if (option == "5") {
                                if (GlobalVariables.user?.leave_picture_proof == 0 && order.force_picture_proof == 0) {
                                    leaveSendOrder(order, tag, false)
                                } else {
                                    showPictureProof(order, tag, true, option)
                                }
                            } else if (option == "7") {
                                returnOrderSend(order.order_id, tag)
                            } else {
                                if (GlobalVariables.user?.picture_proof == 0 && order.force_picture_proof == 0) {
                                    sendOrder(order, tag, false)
                                } else {
                                    showPictureProof(order, tag, true, option)
                                }
                            }
                        }
                        // Out of range: the dialog's continue button runs DistanceRuleConfirm,
                        // which goes on with force set.
                        214 -> {
                            if (isFinishing || isDestroyed) return
                            val msg = response.getString("message")
                            show(this@OrderDetailNewActivity, "提示", msg, "取消", "继续", DismissDistanceRuleDialog,
                                DistanceRuleConfirm(option, order, this@OrderDetailNewActivity, tag))
                        }
                        221 -> {
                            show(this@OrderDetailNewActivity, "提示", response.getString("message"), confirmText = "我知道了", confirmCb = { it?.dismiss() })
                        }
                        else -> CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Shows the proof dialog, or skips it when the order needs no photo for this action and forces
     * none. Options other than "5" use the delivery wording and rule. rule is the user's setting
     * for the action unless the order forces a value; example: delivery with picture_proof 2 and
     * force_picture_proof 3 gives rule 3.
     */
    internal fun showPictureProof(order: Order, tag: String, force: Boolean, optionType: String) {
        if (optionType == "5" && !order.isMustPicLeave() && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, force)
            return
        } else if (optionType == "6" && !order.isMustPicSend() && order.force_picture_proof == 0) {
            sendOrder(order, tag, force)
            return
        }
        val isLeaveSend = optionType == "5"
        val buttonName = if (isLeaveSend) "离店配送" else "确认送达"
        var rule: Int? = null
        if (isLeaveSend) rule = GlobalVariables.user?.leave_picture_proof
        else rule = GlobalVariables.user?.picture_proof
        if (order.force_picture_proof != 0){
            rule = order.force_picture_proof
        }
        val bundle: Bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", buttonName)
        bundle.putString("tag", tag)
        bundle.putInt("rule", rule ?: 0)
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        // The dialog reference is kept so onDestroy can dismiss it; PictureProofCallback continues
        // the action after the upload and clears it.
        picCertificateDialog?.setIPicCertificate(PictureProofCallback(optionType, this, order, tag, force))

        picCertificateDialog?.show(supportFragmentManager, "PicCertificateDialog")
    }

    /**
     * Same guards as the arrival. When no tag is available the leave is posted at once with an
     * empty tag, without the distance or photo checks.
     */
    private fun leaveSendOrderGetTag() {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
        } else if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
        } else {
            AMapTagUtil.instance.getTag(
                { showProgressDialog() },
                { dismissProgressDialog() },
                { processLeave(orderInfo!!, it) },
                { leaveSendOrder(orderInfo!!, "", false) }
            )
        }
    }

    /**
     * Posts the leave; force is sent as is_force_leave. It dismisses the progress dialog left up
     * by the tag lookup, the distance check or the upload.
     */
    internal fun leaveSendOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post().url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(this::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("is_force_leave", if (force) "1" else "0") // 是否强制离店 1是 0否
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    try {
                        dismissProgressDialog()
                        // A reply arriving after the screen started closing is dropped.
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        if (response.getIntValue("code") == 200) {
                            CommonUtils.toast("成功")
                            imgListString = ""

                            // Success refreshes the main screen and reloads this order, which then
                            // renders the delivery button.
                            KtBus.getInstance().post(MainRefreshEvent())
                            KtBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                            KtBus.getInstance().post(RefreshActivityEvent(this@OrderDetailNewActivity::class.java))
                        } else if (response.getIntValue("code") == 214) {
                            //离店范围提示
                            PicSelectTipsPop(
                                this@OrderDetailNewActivity,
                                "提示",
                                "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续",
                                "取消",
                                LeaveSendOrderResponseLambda(this@OrderDetailNewActivity, order, tag),
                                {}
                            ).show(gravity = Gravity.START);
                        } else if (response.getIntValue("code") == 221) {
                            // The message dialog only closes when confirmed.
                            show(
                                this@OrderDetailNewActivity,
                                "提示",
                                response.getString("message"),
                                confirmText = "我知道了",
                                onConfirm = {}
                            )
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception in the handling is printed and swallowed, so a failure
                        // here shows nothing.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 点击送达
     */
    private fun onOverOrder(order: Order) {
        // Marks the next sendOrder as the first after this tap, so it asks for confirmation. The
        // flag is set before the guards and stays set if one of them returns.
        isShowSendOrderDialog = true
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        // The four lambdas show progress, dismiss it, and continue with the tag, or with an empty
        // tag when none is available.
        AMapTagUtil.getInstance().getTag({
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, {
            overOrder(order, it, false)
        }, {
            overOrder(order, "", false)
        })
    }

    /**
     * force: 是否强制完成（is_force_over 1是 0否）
     */
    fun sendOrder(order: Order, tag: String, force: Boolean) {
        // 点击送达后首次提交时先显示送达提示弹窗
        if (isShowSendOrderDialog) {
            // Relay orders skip the confirmation; for the rest, showOverOrderTipsDialog runs
            // realSendOrder only when the courier confirms.
            if (order.relay_mode == 1) {
                // 接力模式直接送达
                realSendOrder(order, tag, force)
            } else {
                showOverOrderTipsDialog(order, tag) {
                    this.realSendOrder(order, tag, force)
                }
            }
            // Cleared whether or not the courier confirms, so the next send, such as a forced
            // retry, goes straight to realSendOrder.
            isShowSendOrderDialog = false
            return
        }
        realSendOrder(order, tag, force)
    }

    /**
     * Posts the delivery with the tag, proof URLs, force flag and chosen site; the progress dialog
     * covers the request.
     */
    internal fun realSendOrder(order: Order, tag: String, force: Boolean) {
        showProgressDialog()
        val map = mutableMapOf<String, String?>()
        map["order_id"] = order.order_id
        map["courier_tag"] = tag
        map["picture_proof"] = imgListString
        map["is_force_over"] = if (force) "1" else "0"
        map["site_id"] = if (order.siteId.isNullOrEmpty()) "" else order.siteId!!
        // A relay order with a chosen site goes to RELAY_MODE_SEND_SITE; every other case,
        // including a relay order without a site, goes to OVER_ORDER.
        OkHttpUtils.post().url(if (order.relay_mode == 1) if (order.siteId.isNullOrEmpty()) UrlConstants.OVER_ORDER else UrlConstants.RELAY_MODE_SEND_SITE else UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(this::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Success clears the proof, posts an EventBus message, updates the main
                    // screen's counts, closes this screen and refreshes the main list.
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("送达成功")
                        imgListString = ""
                        EventBus.getDefault().post(MessageEvent("insure"))
                        KtBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        KtBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity::class.java))
                        KtBus.getInstance().post(MainRefreshEvent())
                        // When the user works online under rule type 2, the online-stage check
                        // runs after each delivery.
                        if (GlobalVariables.getUser()?.work_state_online == 1 && GlobalVariables.getUser()?.workStateOnlineRule?.type == 2) {
                            DetectionUtils.getInstance().queryOnlineStageCheck()
                        }
                    } else if (response.getIntValue("code") == 202) {
                        //通用送单码
                        val bundle = Bundle()
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        // The typed code goes out with the delivery (receiptCodeConfirm), never forced
                        // at first, so an earlier forced attempt is not carried over.
                        receiptCodeDialog?.setIReceiptClick(RealSendOrderReceiptClick(this@OrderDetailNewActivity, order, tag))
                        receiptCodeDialog?.show(
                            supportFragmentManager,
                            "ReceiptCodeDialog"
                        )
                    } else if ((order.order_type ?: "") == "4" && (order.need_receive_code ?: "") == "1" && response.getIntValue("code") == 204) {
                        //送单码
                        val bundle = Bundle()
                        bundle.putBoolean("isAlliance", true)
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.setIReceiptClick(RealSendOrderReceiptClickWithCall(this@OrderDetailNewActivity, order, tag))
                        receiptCodeDialog?.show(
                            supportFragmentManager,
                            "ReceiptCodeDialog"
                        )
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrderDetailNewActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            RealSendOrderResponseLambda(this@OrderDetailNewActivity, order, tag),
                            {}
                        ).show(gravity = Gravity.START);
                    } else if (response.getIntValue("code") == 221) {
                        show(
                            this@OrderDetailNewActivity,
                            "提示",
                            response.getString("message"),
                            confirmText = "我知道了",
                            onConfirm = {}
                        )

                    } else {
                        //error
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 验证转单
     */
    fun transferCheckOrder(jsonObject: JSONObject) {
        // Asks whether this order may be transferred; code 200 goes on to transferOrder with the
        // notice data, and any other code shows the server reason.
        OkHttpUtils.get().url(UrlConstants.CHECK_TRANSFER_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderInfo!!.order_id)
            .tag(this::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        // This reply is read with org.json, so a malformed body throws
                        // org.json.JSONException, which the catch turns into a network error
                        // toast.
                        val result = org.json.JSONObject(response)
                        if (result.getInt("code") == 200) {
                            // 验证转单成功
                            transferOrder(jsonObject)
                        } else {
                            // 验证转单失败
                            CommonTipsPop(
                                this@OrderDetailNewActivity,
                                "转单失败",
                                result.getString("message"),
                                confirmText = "知道了",
                                onConfirm = {}
                            ).show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Loads the couriers the order can go to and opens TransferActivity with the raw list, the
     * transfer notice as JSON text and the order id.
     */
    private fun transferOrder(data: JSONObject) {
        OkHttpUtils.get()
            .url(UrlConstants.GET_TRANSFER_OBJECTS)
            .headers(CommonUtils.getHeader())
            .addParams("merchant_id", orderInfo!!.merchant_id)
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonBase = org.json.JSONObject(response)
                        if (jsonBase.getInt("code") == 200) {
                            val dataArray = jsonBase.getString("data")
                            // An empty data string means nobody can take the order, and only a
                            // toast is shown.
                            if (!TextUtils.isEmpty(dataArray)) {
                                val intent = Intent(this@OrderDetailNewActivity, TransferActivity::class.java)
                                intent.putExtra("data", dataArray)
                                intent.putExtra("transferData", data.toJSONString())
                                intent.putExtra("order_id", orderId)
                                startActivity(intent)
                            } else {
                                CommonUtils.toast("当前没有可以转单的配送员，请稍后再试！")
                            }
                        } else {
                            // A non-200 reply shows its message with an option to call the team;
                            // an empty message shows nothing.
                            if (jsonBase.getString("message")?.length?:0 > 0) {
                                show(this@OrderDetailNewActivity, "提示", jsonBase.getString("message"), "取消", "联系团队",
                                    DismissTransferDialog, ContactCallOnConfirm(this@OrderDetailNewActivity))
                            }
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * 收货码确认送达
     */
    public fun onConfirm(order: Order, receiveCode: String, tag:String) {
        // Called from the receipt-code dialog; the first attempt with a code is never forced.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        receiptCodeConfirm(order, receiveCode, false, tag)
    }

    /**
     * Delivers with the receipt code. courier_tag is built from the global longitude and latitude;
     * the tag argument is only passed on to the forced retry after a 214.
     */
    public fun receiptCodeConfirm(order: Order, receiveCode: String, isForceOver: Boolean, tag:String) {
        showProgressDialog()
        var map = HashMap<String, String?>()
        map["order_id"] = order.order_id
        map["receive_code"] = receiveCode
        map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
        map["is_force_over"] = if (isForceOver) "1" else "0"
        map["picture_proof"] = imgListString
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // Success closes the code dialog, which must still be set, refreshes the main
                    // screen and closes this one.
                    if (response.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        receiptCodeDialog!!.dismiss()
                        EventBus.getDefault().post(MessageEvent("insure"))
                        KtBus.instance.post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        KtBus.instance.post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                        KtBus.instance.post(MainRefreshEvent())
                    } else if (response.getIntValue("code") == 214) {
                        // 标记异常
                        PicSelectTipsPop(this@OrderDetailNewActivity,
                                "提示",
                                "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续",
                                "取消",
                                ReceiptCodeConfirmResponseLambda(this@OrderDetailNewActivity, order, tag, receiveCode),
                                { }
                        ).show(false, Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                                .setTitle("提示")
                                .setMessage(response.getString("message"))
                                .setPositiveButton("我知道了") { dialog -> dialog!!.dismiss() }
                                .show(this@OrderDetailNewActivity)
                    } else {
                        // Any other code is shown inside the code dialog, so the courier can
                        // correct the code and try again.
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 语音通知
     */
    public fun onSendVoice(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
                .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
                .headers(CommonUtils.getHeader())
                .tag(OrderDetailNewActivity::class.java)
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
     * Orders with need_calc_status "1" open AddOrderInfoActivity with the price, type and
     * forced-proof value instead of sending here; all others go through processSendOrder.
     */
    private fun overOrder(order: Order, tag:String, isForceOver: Boolean) {
        if ("1" == order.need_calc_status) {
            val intent = Intent(this, AddOrderInfoActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("order_price", order.order_price)
            intent.putExtra("order_type", order.order_type)
            // 强制拍照
            intent.putExtra("force_picture_proof", order.force_picture_proof)
            startActivity(intent)
        } else {
            processSendOrder(order, tag)
        }
    }

    /**
     * Delivery checks in order: the relay popup unless a site was already chosen, a distance check
     * when over_func is not 0, a proof prompt when the user or the order requires it, otherwise a
     * plain send. Example: a relay order with over_func 0 and no proof shows the popup, and its
     * deliver-to-customer choice calls back with true and ends in sendOrder.
     */
    fun processSendOrder(order: Order, tag: String, isShowSendSiteDialog: Boolean = false) {
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
            return
        }
        if (GlobalVariables.user?.over_func != 0) {
            showDistanceRule(order, tag, "6")
            return
        }
        // A missing user counts as requiring proof, because a null picture_proof is not 0.
        if (GlobalVariables.user?.picture_proof != 0 || order.force_picture_proof != 0) {
            showPictureProof(order, tag, false, "6")
        } else {
            sendOrder(order, tag, false)
        }
    }

    /**
     * Once per tick, for the loaded order: updates the grab countdown from grabOrderDeadline, the
     * timeout from outTimeAnchor and the remaining delivery time, then redraws the top view's
     * times. It runs only while the screen is at least started.
     */
    private fun countDown() {
        tickerFlow()
            .onEach {
                val order = orderInfo
                order?.also { order ->
                    val now = System.currentTimeMillis()
                    // Runs while the countdown is above 0 or the deadline is still ahead. Example:
                    // deadline T+15000 ms and now T+4300 ms give 10700/1000 = 10 s, truncated.
                    if (order.count_down > 0 || grabOrderDeadline > now) { //抢单倒计时
                        val countDown = ((grabOrderDeadline - now) / 1000).toInt()
                        // isGral keeps whether the countdown was running before this tick, so the
                        // button is enabled once, on the tick where the count reaches 0.
                        val isGral = order.count_down > 0
                        order.count_down = if (countDown > 0) countDown else 0
                        if (order.count_down > 0) {
                            binding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：" + order.count_down + "秒"
                        } else {
                            if (isGral) {
                                binding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_grab_order, R.drawable.drawable_grab_order_btn)
                                binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                // From then on the grab uses CountDownClickLambda, which drops
                                // fast repeated taps.
                                binding.mainSwipeBtn.setOnOverResultListener(CountDownClickLambda(this@OrderDetailNewActivity))
                                binding.mainSwipeBtn.setDisabled(false)
                            }
                        }
                    }
                    // Types 1 and -1 recompute out_times from the anchor; other types leave the
                    // loaded value. Example: type 1 with anchor T and now T+42000 ms gives 42.
                    when (order.out_time_type) {
                        1 -> order.out_times = (now - outTimeAnchor) / 1000
                        -1 -> order.out_times = (outTimeAnchor - now) / 1000
                        else -> {}
                    }

                    // pre_deliver_times is in seconds, hence now/1000. Example: pre_deliver_times
                    // 600 s ahead of now gives 600; a past time, a history order or the
                    // delivery-time display setting gives 0.
                    if (!orderTimeDisplayIsDeliveryTime()) {// 配送时间
                        val preDeliverTime = (order.pre_deliver_times ?: 0) - now / 1000
                        order.local_pre_deliver_times = if (preDeliverTime > 0 && !isHistory) { // 判断是否有配送时间 且不为历史订单
                            (order.pre_deliver_times?.toLong() ?: 0) - now / 1000
                        } else {
                            0
                        }
                    } else {
                        order.local_pre_deliver_times = 0
                    }
                    binding.vTop.changeTime(order)
                }
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    /**
     * Sends the voice notice with the chosen template. Only the part of the phone before the first
     * "_" or "," is sent; example: "111_22" becomes "111".
     */
    fun sendMessage(order_id: String, customer_tel: String, template_id: String) {
        showProgressDialog()
        var tel = customer_tel
        if (customer_tel.contains("_")) {
            val arr = customer_tel.split("_".toRegex()).toTypedArray()
            tel = arr[0]
        } else if (customer_tel.contains(",")) {
            tel = customer_tel.split(",".toRegex()).toTypedArray()[0]
        }
        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", tel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val json = JSON.parseObject(response)
                        if (json.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Uploads proof photos for the order and runs the callback afterwards. With no paths the
     * callback runs at once without a request.
     */
    fun uploadLocationPic(orderId: String, tag: String, picture_urls: String, uploadImgSuccess: () -> Unit) {
        if (picture_urls == "") {
            uploadImgSuccess.invoke()
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("tag", tag)
            .addParams("order_id", orderId)
            .addParams("picture_urls", picture_urls)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    // An error reply hides the progress dialog and stops; the callback does not
                    // run.
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                    }else{
                        try {
                            // The returned URLs replace the local paths in imgListString; missing
                            // data makes it empty. The progress dialog stays up for the follow-up
                            // request, whose handler dismisses it.
                            imgListString = response.getJSONObject("data").getString("picture_urls")
                        } catch (e: Exception) {
                            imgListString = ""
                            e.printStackTrace()
                        }
                        uploadImgSuccess.invoke()
                    }
                }
            })
    }


    /**
     * The delay settings are reloaded each time the screen comes back to the front, and the map
     * view resumes.
     */
    override fun onResume() {
        super.onResume()
        // 获取延迟时间设置
        getDelaySet()
        binding.vMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.vMap.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.vMap.onSaveInstanceState(outState)
    }

    /**
     * 设置底部Behavior
     */
    private fun initBottomSheetBehavior() {
        // The content view must be a NestedScrollView inside a layout that supports
        // BottomSheetBehavior, or from() throws.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.rlContent as NestedScrollView)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Fully expanded, the title bar gets a solid background, a title and the white
                // back arrow; every other state makes it transparent with the dark arrow.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) { //当处于全屏模式时
                    binding.llTitle.setBackgroundColor(colorResources(R.color.color_ffffff))
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.llNav.setBackgroundColor(colorResources(R.color.main))
                    binding.btnBack.setImageResource(R.drawable.arrow_left_white) //自己的返回图片
                } else {
                    binding.tvTitle.visibility = View.GONE
                    binding.llTitle.background = null
                    binding.llNav.background = null
                    binding.btnBack.setImageResource(R.drawable.iv_back)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.e("peekHeight的高度", binding.llTitle.height.toString() + "")
                // distance is how far the sheet has risen from the bottom. Example: sheet height
                // 1800 px with top at 1200 px gives 600, so the map moves up 600 px and the bottom
                // controls 600 px plus the height of the bottom buttons.
                binding.vMap.distance = bottomSheet.height - bottomSheet.top.toFloat()
                Log.e("distance的高度", binding.vMap.distance.toString() + "")
                //根据distance判断是否上滑bottomsheet，如果上滑，地图也跟着上移动
                binding.vMap.mapView.translationY = -binding.vMap.distance
                binding.vMap.bottomTranslationY = -binding.vMap.distance - binding.llBottomBtn.height
            }
        })
        // Starts fully expanded; refreshOrderInfoView later sets half-expanded for the active
        // statuses.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        // The content is at least as tall as the display.
        binding.clContent.minHeight = point.y
    }

    /**
     * Common reply of doHttp requests: the progress dialog is hidden first, and a null reply or a
     * code other than 200 stops with a toast before any flag is examined.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        } else if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        // Grab success: an open order dialog is closed, the main list and counts refresh, and the
        // screen finishes.
        if (flag == 8) {
            if (orderDialog != null) {
                if (orderDialog!!.isVisible) {
                    orderDialog!!.dismiss()
                }
            }
            CommonUtils.toast("抢单成功")
            KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            KtBus.getInstance().post(MainRefreshEvent())
            KtBus.getInstance().post(RefreshActivityEvent(javaClass))
            finish()
        } else if (flag == 9) {//收单
            CommonUtils.toast("收单成功")
            KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            KtBus.getInstance().post(MainRefreshEvent())
            KtBus.getInstance().post(RefreshActivityEvent(javaClass))
            finish()
        } else if (flag == DENY_ORDER) {    //拒绝订单
            var allow = res.getJSONObject("data").getString("max_deny_order_count")
            if (allow == null) {
                allow = "0"
            }
            var message = res.getString("message")
            if (message.length == 0) {
                message = "消息反馈异常"
            }
            if (allow.toInt() > 0) {
                showDiaLog(message)
            } else {
                CommonUtils.toast(message)
                KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
                KtBus.getInstance().post(MainRefreshEvent())
                KtBus.getInstance().post(CloseActivityEvent(javaClass))
            }
        } else if (flag == 11) {
            // The relay site list is parsed into Site objects and offered for selection.
            showDeliverySite(JSON.parseArray(res.getString("data"), Site::class.java))
        } else if (flag == OVER_BRING_BACK_ORDER) {
            CommonUtils.toast("订单已返还")
            KtBus.getInstance().post(CloseActivityEvent(javaClass))
            KtBus.getInstance().post(MainRefreshEvent())
        } else if (flag == 13) {
            CommonUtils.toast("已撤销订单")
            KtBus.getInstance().post(CloseActivityEvent(javaClass))
            KtBus.getInstance().post(MainRefreshEvent())
        }
    }

    /**
     * The grab timer, the shared location helper, the map view and any open dialogs and pops are
     * released before super.onDestroy.
     */
    override fun onDestroy() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
        AMapTagUtil.getInstance().destroy()
        binding.vMap.onDestroy()
        if (orderDialog != null) orderDialog!!.dismiss()
        orderDialog = null
        if (picCertificateDialog != null) picCertificateDialog!!.dismiss()
        picCertificateDialog = null
        if (sceneGuidePop != null && sceneGuidePop!!.isShowing) {
            sceneGuidePop!!.dismiss()
        }
        sceneGuidePop = null
        if (sceneGuideSearchPop != null && sceneGuideSearchPop!!.isShowing) {
            sceneGuideSearchPop!!.dismiss()
        }
        sceneGuideSearchPop = null
        super.onDestroy()
    }

    /**
     * Special-delivery orders with no countdown left get the orange gradient, bold dark text and a
     * tinted icon, and the text is replaced. Otherwise only the colours and weight are reset, and
     * the current text stays.
     */
    private fun doSpeciallySwipeStyle(order: Order) {
        if ((order.is_special_delivery ?: "0") == "1" && order.count_down <= 0) {
            binding.mainSwipeBtn.setSwipeBtnBackground(
                R.drawable.bg_gradient_specially_person,
                R.drawable.orange_btn_white
            )
            binding.mainSwipeBtn.swipeBtn.text = "接单(专人直送)"
            binding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(R.color.color_6a3603))
            binding.mainSwipeBtn.swipeBtn.setTextBold(true)
            binding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.color_6a3603))
        } else {
            binding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.transparent))
            binding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            binding.mainSwipeBtn.swipeBtn.setTextBold(false)
        }
    }

    /**
     * Builds the contact sheet. An empty text hides its row and divider; the store row calls
     * get_tel, the customer row calls customer_tel, and the chat row opens ChatActivity. The sheet
     * does not close on an outside touch.
     */
    private fun showBottomDiaLog(llBar_one: String, llBar_two: String, order: Order, showChat: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }

        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        //可以通过LayoutInflater和BottomSheetDialog将自定义bottom sheet显示出来
        val customView = LayoutInflater.from(this).inflate(R.layout.button_dialog, null)
        val llShopOwnersPhone = customView.findViewById<LinearLayout>(R.id.llBar_one)
        val firstLine = customView.findViewById<View>(R.id.firstLine)
        val twoLine = customView.findViewById<View>(R.id.twoLine)

        val getTel = order.get_tel
        llShopOwnersPhone.throttleClicks {
            CommonUtils.call(this@OrderDetailNewActivity, getTel)
            bottomSheetDialog.dismiss()
        }
        // 文案为空时隐藏对应的行
        firstLine.isVisible = llBar_one != ""
        llShopOwnersPhone.isVisible = llBar_one != ""
        val llShoppersPhone = customView.findViewById<LinearLayout>(R.id.llBar_two)
        llShoppersPhone.isVisible = llBar_two != ""
        val customerTel = order.customer_tel
        llShoppersPhone.setOnClickListener {
            CommonUtils.call(this, customerTel)
            bottomSheetDialog.dismiss()
        }
        val llChat = customView.findViewById<LinearLayout>(R.id.llBar_three)
        twoLine.isVisible = showChat
        llChat.isVisible = showChat
        llChat.throttleClicks {
            val intent = Intent(this@OrderDetailNewActivity, ChatActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            startActivity(intent)
            bottomSheetDialog.dismiss()
        }
        val clear = customView.findViewById<LinearLayout>(R.id.btn_clear)
        clear.throttleClicks { bottomSheetDialog.dismiss() }
        val tvShopOwnersPhone = customView.findViewById<TextView>(R.id.tvShopOwnersPhone)
        tvShopOwnersPhone.text = llBar_one
        val tvShoppersPhone = customView.findViewById<TextView>(R.id.tvShoppersPhone)
        tvShoppersPhone.text = llBar_two
        bottomSheetDialog.setContentView(customView)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // Checked again, since the screen may have started closing while the sheet was built.
        if (!isFinishing && !isDestroyed) {
            bottomSheetDialog.show()
        }
    }
    
    /**
     * Confirms the voice notice with the customer phone and template text, then sends it with the
     * first template's id.
     */
    fun showCenterDialog(){
        show(this, "发送语音","顾客电话：${orderInfo!!.customer_tel}\n${template?.content}",
            "取消","发送", DismissCenterDialog, { view ->
                view?.dismiss()
                sendMessage(
                    orderInfo!!.order_id,
                    orderInfo!!.customer_tel?:"",
                    template?.id?:""
                )


            }
        )
    }

    /**
     * 接力配送订单：选择送达站点或送达顾客的dialog
     * */
    private fun showRelayModeDiaLog(order: Order, tag: String) {
        // Deliver-to-site saves the tag and requests the relay sites with flag 11, and
        // onHttpRequest then lists them. Deliver-to-customer continues processSendOrder with the
        // popup marked as done.
        val map = HashMap<String, String>()
        map["tag"] = tag
        DeliveryModelPop(
            this,
            "提示",
            "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
            "送达站点",
            R.color.color_333333,
            Typeface.DEFAULT_BOLD,
            "送达顾客",
            R.color.color_333333,
            Typeface.DEFAULT_BOLD,
            clickConfirm = { view ->
                view?.dismiss()
                showProgressDialog()
                this@OrderDetailNewActivity.tag = tag
                doHttp(
                    11,
                    HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_ALL_RELAY_SITES,
                    params = map,
                    tag = OrderDetailNewActivity::class.java
                )


            },
            clickCancel = { view ->
                view?.dismiss()
                processSendOrder(order, tag, true)
            },
        ).show()
    }

    /**
     * Picking a site sets it on orderInfo and sends the order there with the stored tag, or "" if
     * none was stored; a scanned site comes back through selectSiteLauncher.
     */
    fun showDeliverySite(siteList:List<Site>){
        // Each call gets a fresh Ref for the chosen site id; a scanned site returns through
        // selectSiteLauncher instead.
        showSelectDeliverySiteDialog(this@OrderDetailNewActivity,siteList,selectSiteLauncher,
            DeliverySiteSelected(Ref.ObjectRef<String>(), this@OrderDetailNewActivity))
    }

    /**
     * Picks one confirmation before delivery. An unpaid cash amount asks the courier to collect
     * it. A merchant fee to collect by QR shows the code and sends with force once paid. Otherwise
     * a plain confirm is shown. ok runs only on confirm.
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: ()->(Unit)) {

        val order_price = order.order_price ?: "0"
        // 存在未支付的代收款项时，先提示收取
        if (order.order_type != "3" && order.state == "1"&&order.pay_status == "1"&&(order_price.toDoubleOrNull() ?: 0.0) > 0) {
            CommonTipsPop(
                this,
                "提示",
                "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}",
                confirmText = "已收取，确认送达", cancelText = "取消",
                clickConfirm = { _ ->
                    ok.invoke()
                },
                clickCancel = { _ ->

                }
            ).show()
            return
        }
        val loginUserInfo = GlobalVariables.user
        // 需要商家代收费用时弹出收款二维码，支付成功后再送达
        if (loginUserInfo!=null&&loginUserInfo.arrive_pay_code == 1 && order.order_from_type == 2 && order.pay_type == 2) {
            if ((order.merchant_pay_fee?.toDoubleOrNull() ?: 0.0) > 0) {
                val bundle = Bundle()
                bundle.putString("order_id", order.order_id)
                bundle.putString("order_price", order.merchant_pay_fee)
                val receiptMoneyQRDialog = ReceiptMoneyQRDialog.newInstance(bundle)
                // By the time payment succeeds, sendOrder has already cleared
                // isShowSendOrderDialog, so this call goes straight to realSendOrder.
                receiptMoneyQRDialog.setOnPaySuccess {
                    sendOrder(order, tag, true)
                }
                receiptMoneyQRDialog.show(supportFragmentManager, "ReceiptMoneyQRDialog")
                return
            }

        }
        CommonTipsPop(
            this,
            "提示",
            if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否送达订单？",
            confirmText = "确认送达", cancelText = "取消",
            clickConfirm = { _ ->
                ok.invoke()
            },
            clickCancel = { _ ->

            }
        ).show()
        return

    }

    /**
     * The dialog after a refusal; its button closes this screen through the bus.
     */
    private fun showDiaLog(msg: String) {
        show(this@OrderDetailNewActivity,"拒单成功",msg,confirmText = "知道了",clickConfirm = {curView->
            curView?.dismiss()
            KtBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
        },)
    }

    // MARK: - Calls of the order screen whose bodies stand in the small classes below

    private fun putMeal() = onPutMeal()

    /**
     * Needs a loaded order for its id.
     */
    private fun cancelSaveMeal() = cancelPutMeal(orderInfo!!.order_id)

    /**
     * 抢单
     */
    internal fun groupRushOrders() = GrabOrderLambda(this, orderInfo!!).invoke()

    /**
     * 接单（指派订单），结果在 onHttpRequest 的 ACCEPT_ORDER 中处理
     */
    private fun onAcceptOrder() {
        // courier_tag is built from the global longitude and latitude, not from a fresh location
        // lookup.
        showProgressDialog()
        val map = hashMapOf<String, String>()
        map["order_id"] = orderInfo!!.order_id
        map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
        doHttp(ACCEPT_ORDER, HttpMethod.POST, UrlConstants.ACCEPT_ORDER, map, javaClass)
    }

    /**
     * 拒单，结果在 onHttpRequest 的 DENY_ORDER 中处理
     */
    private fun onRefuseOrder() {
        showProgressDialog()
        val map = hashMapOf<String, String>()
        map["order_id"] = orderInfo!!.order_id
        doHttp(DENY_ORDER, HttpMethod.POST, UrlConstants.DENY_ORDER, map, javaClass)
    }

    /**
     * 撤销订单：确认后提交，结果在 onHttpRequest 的 CANCEL_ORDER 中处理
     */
    private fun handleCancelOrder() {
        // The request is only sent after the second button is pressed; either button closes the
        // dialog.
        show(this, "撤销订单", "确认撤销该订单吗？", "取消", "确认撤销", { it?.dismiss() }, {
            it?.dismiss()
            showProgressDialog()
            val map = hashMapOf<String, String>()
            map["order_id"] = orderInfo!!.order_id
            doHttp(CANCEL_ORDER, HttpMethod.POST, UrlConstants.CANCEL_ORDER, map, javaClass)
        })
    }

    /**
     * 联系商家、顾客或在线沟通；号码为空时不显示对应的行
     */
    private fun contact() {
        // A missing store or customer phone gives an empty text, which hides that row; chat shows
        // when open_chat_func is 1.
        val order = orderInfo!!
        showBottomDiaLog(
            if (order.get_tel.isNullOrEmpty()) "" else "联系商家：${order.get_tel}",
            if (order.customer_tel.isNullOrEmpty()) "" else "联系顾客：${order.customer_tel}",
            order,
            GlobalVariables.user?.open_chat_func == 1
        )
    }

    /**
     * 撤销订单带回：定位后先检查距离（option 7），再提交返还
     */
    private fun orderReturnSend() {
        // A failed location lookup is ignored, so after the progress dialog is hidden nothing else
        // happens.
        AMapTagUtil.getInstance().getTag(
            { showProgressDialog() },
            { dismissProgressDialog() },
            { showDistanceRule(orderInfo!!, it, "7") },
            IgnoreOrderReturnTagError
        )
    }

    /**
     * 提交返还，结果在 onHttpRequest 的 OVER_BRING_BACK_ORDER 中处理
     */
    internal fun returnOrderSend(orderId: String, tag: String) {
        // Sends the return with the tag and any uploaded proof URLs as picture_proof.
        showProgressDialog()
        val map = hashMapOf<String, String>()
        map["order_id"] = orderId
        map["courier_tag"] = tag
        map["picture_proof"] = imgListString
        doHttp(OVER_BRING_BACK_ORDER, HttpMethod.POST, UrlConstants.OVER_BRING_BACK_ORDER, map, javaClass)
    }

    /**
     * Each of these returns either a new instance of a small class below bound to this activity,
     * or a shared object, for dialogs and helpers that take callbacks.
     */
    private fun transferSetCallback() = TransferClickCallback(this)

    private val applyDelayCancelAction: (BasePopupView?) -> Unit = ApplyDelayCancel

    private fun applyDelayConfirmAction(): (BasePopupView?) -> Unit = ApplyDelayConfirm(this)

    private val applyDelayDismiss: (BasePopupView?) -> Unit = ApplyDelayUnavailableDismiss

    private fun contactTeamConfirmAction(): (BasePopupView?) -> Unit = ContactTeamConfirm(this)

    private fun sceneGuideShowLoadingAction(): () -> Unit = SceneGuideShowLoading(this)

    private fun sceneGuideDismissLoadingAction(): () -> Unit = SceneGuideDismissLoading(this)

    private fun showSceneGuidePopAction(): (List<String>, String) -> Unit = ShowSceneGuidePop(this)

    private fun showSceneGuideSearchPopAction(): (String, String, List<DeliverySceneListItem>) -> Unit =
        ShowSceneGuideSearchPop(this)

    /**
     * Each tick of loopCheckResult posts one box-result request through the extension below.
     */
    private suspend fun checkOpenBoxResult(cupboardOrderId: String, activity: OrderDetailNewActivity) =
        activity.requestOpenBoxResult(cupboardOrderId)

    /**
     * 路线距离（ORDER_DISTANCE_4_TYPE）返回后更新地图的路线方式和距离；失败时距离为空，路线照常规划
     */
    private fun requestDistanceCallback(
        activity: OrderDetailNewActivity,
        isShowStartIcon: Boolean,
        isShowEndIcon: Boolean,
        routeType: Int,
        mode: Int
    ) = object : JSONCallBack() {
        // A failed request still updates the map, with an empty distance.
        override fun onError(call: Call, e: Exception, id: Int) {
            activity.binding.vMap.changeCurrentDHStatus(isShowStartIcon, isShowEndIcon, routeType, mode, "")
        }

        override fun onResponse(response: JSONObject?, id: Int) {
            var distance = ""
            if (response != null && response.getIntValue("code") == 200) {
                // Example: a distance of 3.2 becomes "3.2km"; missing data or a non-200 code
                // leaves it empty.
                distance = response.getJSONObject("data")?.getString("distance")?.let { "${it}km" } ?: ""
            }
            activity.binding.vMap.changeCurrentDHStatus(isShowStartIcon, isShowEndIcon, routeType, mode, distance)
        }
    }
}

/**
 * Photo callback of the arrival out-of-range prompt: joins the chosen paths with commas into
 * imgListString and uploads them, then ArriveOrderCompletion repeats the arrival with force set. A
 * null or empty list skips the upload and goes straight to the forced arrival.
 */
internal class ArriveOrderResponseLambda(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, pathList: ArrayList<String>?) {
        val i = (pathList ?: arrayListOf()).iterator()
        val pathStr = arrayListOf<String>().apply {
            while (i.hasNext()) {
                add(i.next())
            }
        }.joinToString(separator = ",") { it }
        activity.imgListString = pathStr
        activity.uploadLocationPic(order.order_id, tag, activity.imgListString,
                ArriveOrderCompletion(view, activity, order, tag)
        )
    }
}

/**
 * 调用系统电话事件回调类
 * @param owner 订单页面对象
 */
internal class ContactCallOnConfirm(private val owner: OrderDetailNewActivity): (BasePopupView?) -> Unit {
    /**
     * 关闭对话框并拨打团队联系电话
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // Calls the team's contact_tel; a missing user or team gives null to CommonUtils.call.
        CommonUtils.call(owner, GlobalVariables.user?.team?.contact_tel)
    }

}

/**
 * Grab listener installed by the ticker when the countdown ends; fast repeated taps on the same
 * view id are dropped.
 */
internal class CountDownClickLambda(private val activity: OrderDetailNewActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (!NoFastClickUtils.isFastClick(it.id)) {
            activity.groupRushOrders()
        }
    }
}

/**
 * 配送站点被选择事件处理类
 * @param siteIdRef 站点ID引用
 * @param owner 订单页面Activity对象
 */
internal class DeliverySiteSelected(private val siteIdRef: Ref.ObjectRef<String>, private val owner: OrderDetailNewActivity): (Site?) -> Unit {
    /**
     * 站点完成选中后要执行的操作
     * @param site 站点信息对象
     */
    override fun invoke(site: Site?) {
        // 获取站点ID
        siteIdRef.element = site?.siteId ?: ""
        // An empty id, from a null site or a site without an id, only shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(siteIdRef.element)) {
            shortToast("请选择送达到的站点")
            return
        }
        // 开始发送送达到站点的订单
        owner.orderInfo?.siteId = siteIdRef.element
        // Same continuation as the scan result: the relay popup is marked as done, and orderInfo
        // must be loaded.
        owner.processSendOrder(owner.orderInfo!!, owner.tag ?: "", true)
    }

}

/**
 * 关闭弹窗回调
 */
internal object DismissCenterDialog: (BasePopupView?) -> Unit {
    /**
     * 关闭弹窗
     * @param view 弹窗对象
     */
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }

}

/**
 * 关闭距离规则确认对话框
 */
internal object DismissDistanceRuleDialog: (BasePopupView?) -> Unit {
    /**
     * 关闭距离规则确认对话框
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }

}

/**
 * Both objects only close the popup, and a null view is skipped.
 */
internal object CancelPutMealDismiss : Function1<BasePopupView?, Unit> {
    override fun invoke(it: BasePopupView?) {
        it?.dismiss()
    }
}

internal object OpenCupboardFailedDismiss : Function1<BasePopupView?, Unit> {
    override fun invoke(it: BasePopupView?) {
        it?.dismiss()
    }
}

/**
 * 关闭转单对话框
 */
internal object DismissTransferDialog: (BasePopupView?) -> Unit {
    /**
     * 关闭对话框
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }

}

/**
 * 距离规则确认类
 * @param option 操作值
 * @param order 订单对象
 * @param owner 订单页面对象
 * @param tag 订单标签值
 */
internal class DistanceRuleConfirm(private val option: String, private val order: Order, private val owner: OrderDetailNewActivity, private val tag: String):
    (BasePopupView?) -> Unit {
    /**
     * 执行距离规则确认操作
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        // Runs after the courier accepts being out of range, so every path is forced. The photo
        // choice here reads only the user settings and force_picture_proof; showPictureProof may
        // still skip the dialog. Example: leave with leave_picture_proof 1 shows the proof dialog
        // for option "5" with force true.
        view?.dismiss()
        if (option == "5") {
            if (GlobalVariables.user?.leave_picture_proof == 0 && order.force_picture_proof == 0) {
                // 不需要拍摄上传凭证，直接处理
                owner.leaveSendOrder(order, tag, true)
            } else {
                // 需要拍摄上传凭证
                owner.showPictureProof(order, tag, true, "5")
            }
        } else if (option == "7") {
            owner.returnOrderSend(order.order_id, tag)
        } else {
            if (GlobalVariables.user?.picture_proof == 0 && order.force_picture_proof == 0) {
                // 不需要拍摄上传凭证，直接处理送达事件
                owner.sendOrder(order, tag, true)
            } else {
                // 需要拍摄上传凭证
                owner.showPictureProof(order, tag, true, "6")
            }
        }
    }

}

/**
 * 抢单倒计时点击事件提示
 */
internal object GrabCountdownToast: (View) -> Unit {
    /**
     * 点击事件提示
     */
    override fun invoke(v: View) {
        // Fast repeated taps are dropped, so the hint shows once per tap.
        if (NoFastClickUtils.isFastClick(v.id)) {
            return
        }
        CommonUtils.toast("团队已开启【抢单倒计时】，倒计时时间结束后即可开始抢单")
    }

}

/**
 * Posts the grab with flag 8, the value of GRAB_ORDER, so onHttpRequest runs its grab branch; the
 * location comes from the global coordinates.
 */
internal class GrabOrderLambda(private val activity: OrderDetailNewActivity, private val order: Order) : Function0<Unit> {
    override fun invoke() {
        activity.showProgressDialog()
        val map = hashMapOf<String, String>()
        map["order_id"] = order.order_id
        map["courier_tag"] =
                "${GlobalVariables.longitude},${GlobalVariables.latitude}"
        activity.doHttp(8, HttpMethod.POST, UrlConstants.GRAB_ORDER, map, activity.javaClass)
    }
}

/**
 * Photo callback of the leave out-of-range prompt: same joining and upload as the arrival, then
 * LeaveSendOrderCompletion leaves with force set.
 */
internal class LeaveSendOrderResponseLambda(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, pathList: ArrayList<String>?) {
        val i = (pathList ?: arrayListOf()).iterator()
        val pathStr = arrayListOf<String>().apply {
            while (i.hasNext()) {
                add(i.next())
            }
        }.joinToString(separator = ",") { it }
        activity.imgListString = pathStr
        activity.uploadLocationPic(
                order.order_id, tag, activity.imgListString,
                LeaveSendOrderCompletion(view, activity, order, tag)
        )
    }
}

/**
 * Reply of one box-result poll. A null reply or a code other than 200 shows a toast and hides the
 * progress dialog, but polling goes on.
 */
internal class LoopCheckResultCallback(private val activity: OrderDetailNewActivity) : JSONCallBack() {
    override fun onError(call: Call, e: Exception, id: Int) {
        activity.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null) {
            activity.dismissProgressDialog()
            CommonUtils.toast("网络异常")
            return
        }
        if (response.getIntValue("code") != 200) {
            CommonUtils.toast(response.getString("message"))
            activity.dismissProgressDialog()
            return
        }
        val data = response.getJSONObject("data")
        val operateResult = data.getString("operate_result")
        // operate_result "1" means the box opened and "0" that it failed; both stop the polling.
        // Any other value keeps it running.
        if (operateResult == "1") {
            //柜门打开成功，停止轮询
            activity.dismissProgressDialog()
            activity.loopCheckResultJob?.cancel()
        }
        if (operateResult == "0") {
            //柜门打开失败，停止轮询
            CommonUtils.toast("打开柜门失败，请重试")
            activity.dismissProgressDialog()
            activity.loopCheckResultJob?.cancel()
        }
    }
}

// Asks the server whether the cupboard box for the given order has been opened.
private suspend fun OrderDetailNewActivity.requestOpenBoxResult(cupboardOrderId: String) {
    // The request is tagged with the activity class so it can be cancelled by that tag;
    // LoopCheckResultCallback handles the reply.
    OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT).headers(CommonUtils.getHeader())
        .tag(OrderDetailNewActivity::class.java).addParams("cupboard_order_id", cupboardOrderId)
        .build().execute(LoopCheckResultCallback(this@requestOpenBoxResult))
}

/**
 * Failed location lookups of the return flow are ignored.
 */
private object IgnoreOrderReturnTagError : (String) -> Unit {
    override fun invoke(it: String) = Unit
}

/**
 * Receipt-code callbacks for reply 202: confirming delivers with the typed code, and the voice
 * button asks the server to call the customer.
 */
private class RealSendOrderReceiptClick(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }
}

/**
 * Same forwarding as RealSendOrderReceiptClick, plus onCall.
 */
private class RealSendOrderReceiptClickWithCall(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }

    /**
     * Calls the team's contact_tel; a missing user or team gives null to CommonUtils.call.
     */
    override fun onCall() {
        CommonUtils.call(activity, GlobalVariables.user?.team?.contact_tel)
    }
}

/**
 * Photo callback of the delivery out-of-range prompt; a null list gives an empty string, which
 * makes the upload skip its request.
 */
private class RealSendOrderResponseLambda(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : (BasePopupView?, ArrayList<String>?) -> Unit {
    override fun invoke(xPopup: BasePopupView?, photos: ArrayList<String>?) {
        activity.imgListString = photos.orEmpty().toMutableList().joinToString(separator = ",")
        activity.uploadLocationPic(
            order.order_id, tag, activity.imgListString, RealSendOrderCompletion(
                xPopup, activity, order, tag
            )
        )
    }
}

/**
 * Like the delivery photo callback, but keeps the receipt code so the forced retry sends the same
 * code.
 */
private class ReceiptCodeConfirmResponseLambda(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String, private val receiveCode: String) : (BasePopupView?, ArrayList<String>?) -> Unit {
    override fun invoke(xPopup: BasePopupView?, photos: ArrayList<String>?) {
        activity.imgListString = photos.orEmpty().toMutableList().joinToString(separator = ",")
        activity.uploadLocationPic(
            order.order_id, tag, activity.imgListString, ReceiptCodeConfirmCompletion(
                xPopup, activity, order, receiveCode, tag
            )
        )
    }
}

private class SceneGuideShowLoading(
    private val activity: OrderDetailNewActivity,
) : () -> Unit {
    /**
     * Shows the progress dialog; SceneGuideDismissLoading is the matching dismiss.
     */
    override fun invoke() {
        activity.showProgressDialog()
    }
}

private class SceneGuideDismissLoading(
    private val activity: OrderDetailNewActivity,
) : () -> Unit {
    /**
     * Dismisses the progress dialog that SceneGuideShowLoading shows.
     */
    override fun invoke() {
        activity.dismissProgressDialog()
    }
}

private class ShowSceneGuidePop(
    private val activity: OrderDetailNewActivity,
) : (List<String>, String) -> Unit {
    override fun invoke(images: List<String>, remark: String) {
        // The previous guide pop is closed before a new one opens, and the new one is stored so
        // onRealScene can block duplicates and onDestroy can close it.
        activity.sceneGuidePop?.takeIf { it.isShowing }?.dismiss()
        SceneGuidePop(activity, images, remark).apply {
            show()
            activity.sceneGuidePop = this
        }
    }
}

private class ShowSceneGuideSearchPop(
    private val activity: OrderDetailNewActivity,
) : (String, String, List<DeliverySceneListItem>) -> Unit {
    override fun invoke(
        deliverySendOrderId: String,
        keyword: String,
        sceneGuideList: List<DeliverySceneListItem>,
    ) {
        // Choosing an item in the search pop opens a guide pop on top of it; a null image list or
        // remark becomes empty.
        activity.sceneGuideSearchPop?.takeIf { it.isShowing }?.dismiss()
        SceneGuideSearchPop(
            activity,
            deliverySendOrderId,
            keyword,
            sceneGuideList
        ) { sceneGuide: DeliverySceneListItem ->
            activity.sceneGuidePop?.takeIf { it.isShowing }?.dismiss()
            SceneGuidePop(
                activity,
                sceneGuide.imageList ?: emptyList(),
                sceneGuide.remark ?: ""
            ).apply {
                show()
                activity.sceneGuidePop = this
            }
        }.apply {
            show()
            activity.sceneGuideSearchPop = this
        }
    }
}

private object ApplyDelayCancel : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}

private class ApplyDelayConfirm(
    private val activity: OrderDetailNewActivity,
) : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // The loaded order goes to ApplyDelayActivity as its order extra.
        activity.startActivity(
            Intent(
                activity,
                ApplyDelayActivity::class.java
            ).putExtra("order", activity.orderInfo!!)
        )
    }
}

/**
 * Only dismisses the popup, like ApplyDelayCancel; a null view is skipped.
 */
private object ApplyDelayUnavailableDismiss : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}

private class ContactTeamConfirm(
    private val activity: OrderDetailNewActivity,
) : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // Offers the team_contact_tel number, or an empty string when the user or team is missing.
        DialogUtils.telBottomPop(
            activity,
            GlobalVariables.user?.team?.team_contact_tel ?: ""
        )
    }
}

private object TransferCancel : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}

private class OnTransferConfirm(
    private val activity: OrderDetailNewActivity,
    private val jsonObject: JSONObject,
) : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // The transfer notice data is passed on, and transferOrder sends it to TransferActivity as
        // transferData.
        activity.transferCheckOrder(jsonObject)
    }
}

/**
 * 上传凭证回调类
 * @param option 操作值
 * @param owner 订单页面Activity对象
 * @param order 订单对象
 * @param tag 标签值
 * @param force 是否强制
 */
class PictureProofCallback(private val option: String, private val owner: OrderDetailNewActivity, private val order: Order, private val tag: String, private val force: Boolean):
    PicCertificateDialog.IPicCertificate{
    /**
     * 跳转其他页面，无需处理
     */
    override fun goToOtherPage() {
    }

    /**
     * 上传完成之后的操作
     */
    override fun onUploadOver() {
        // Option "5" continues the leave and any other option the delivery, with the force flag
        // carried over; delivery still goes through sendOrder's first-tap confirmation.
        if (option == "5") {
            owner.leaveSendOrder(order, tag, force)
        } else {
            owner.sendOrder(order, tag, force)
        }
        // Clears the stored dialog so onDestroy has nothing left to close.
        owner.picCertificateDialog = null
    }
}

/**
 * 转出回调类
 * @param owner 订单页面Activity对象
 */
class TransferClickCallback(private val owner: OrderDetailNewActivity): JSONCallBack() {
    /**
     * 失败回调
     */
    override fun onError(call: Call?, e: Exception?, id: Int) {
        // A failed request only hides the progress dialog.
        owner.dismissProgressDialog()
    }

    /**
     * 成功回调
     */
    override fun onResponse(response: JSONObject?, id: Int) {
        owner.dismissProgressDialog()
        if (response == null) {
            return
        }
        val activity = owner
        // Only code 200 shows the notice, aligned to the start; its second button runs
        // OnTransferConfirm with the notice data. Any other code shows nothing.
        if (response.getInteger("code") == 200) {
            // 获取转单信息
            val transferInfo = response.getJSONObject("data")
            show(activity,
                    "转单须知",
                    transferInfo.getString("transfer_notice"),
                    "取消",
                    "转出订单",
                    TransferCancel,
                    OnTransferConfirm(owner, transferInfo),
                false,
                    null,
                    Gravity.START)
        }
    }
}

/**
 * Passes on only CloseActivityEvent values, which makes the cast in CloseActivityFinisher hold.
 */
internal class CloseActivityEventFilter(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is CloseActivityEvent) {
            downstream.emit(value)
        }
    }
}

/**
 * Wraps the bus flow so each collector only receives close events.
 */
internal class CloseActivityEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CloseActivityEventFilter(collector))
    }
}

internal class CloseActivityFinisher(private val activity: OrderDetailNewActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val event = value as CloseActivityEvent
        // Finishes only when the event names the runtime class of this activity.
        if(event.closeActivityClass == activity.javaClass) {
            activity.finish()
        }
    }
}

/**
 * Suspends while it collects close events; it runs in lifecycleScope from initEvent.
 */
internal suspend fun OrderDetailNewActivity.observeCloseActivityEvents() {
    CloseActivityEventFlow(KtBus.instance.events)
        .collect(CloseActivityFinisher(this))
}

/**
 * Reloads this order whenever a RefreshActivityEvent names this class, as posted after a
 * successful arrival or leave.
 */
internal suspend fun OrderDetailNewActivity.observeRefreshActivityEvents() {
    RefreshActivityEventFlow(KtBus.instance.events)
        .collect(RefreshActivityHandler(this))
}

/**
 * Passes on only RefreshActivityEvent values, which makes the cast in RefreshActivityHandler hold.
 */
internal class RefreshActivityEventFilter(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RefreshActivityEvent) {
            downstream.emit(value)
        }
    }
}

/**
 * Wraps the bus flow so each collector only receives refresh events.
 */
internal class RefreshActivityEventFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RefreshActivityEventFilter(collector))
    }
}

internal class RefreshActivityHandler(private val activity: OrderDetailNewActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val event = value as RefreshActivityEvent
        // Only events for this class reload the order through getOrderInfo, which re-renders the
        // whole screen.
        if(event.classType == activity.javaClass) {
            activity.getOrderInfo()
        }
    }
}

/**
 * After the photos of the arrival prompt are uploaded: closes the prompt and repeats the arrival,
 * forced.
 */
private class ArriveOrderCompletion(private val view: BasePopupView?, private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : () -> Unit {
    override fun invoke() {
        view?.dismiss()
        // force true sends is_force_arrive 1 with the uploaded URLs in imgListString.
        activity.arriveOrder(order, tag, true)
    }
}

/**
 * After the photos of the leave prompt are uploaded: closes the prompt and leaves, forced.
 */
private class LeaveSendOrderCompletion(private val view: BasePopupView?, private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : () -> Unit {
    override fun invoke() {
        view?.dismiss()
        // force true sends is_force_leave 1.
        activity.leaveSendOrder(order, tag, true)
    }
}

/**
 * After the photos of the delivery prompt are uploaded: closes the prompt and delivers, forced.
 */
private class RealSendOrderCompletion(private val view: BasePopupView?, private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : () -> Unit {
    override fun invoke() {
        view?.dismiss()
        // Calls realSendOrder directly, so the delivery confirmation is not shown again.
        activity.realSendOrder(order, tag, true)
    }
}

/**
 * After the photos of the delivery prompt are uploaded: closes the prompt and delivers with the
 * receipt code, forced.
 */
private class ReceiptCodeConfirmCompletion(private val view: BasePopupView?, private val activity: OrderDetailNewActivity, private val order: Order, private val receiveCode: String, private val tag: String) : () -> Unit {
    override fun invoke() {
        view?.dismiss()
        // The same receipt code goes out again with is_force_over 1 and the uploaded proof.
        activity.receiptCodeConfirm(order, receiveCode, true, tag)
    }
}
