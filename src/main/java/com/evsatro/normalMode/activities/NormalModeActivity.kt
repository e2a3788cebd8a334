/*
 * Runs the courier home screen. It mounts the oem-specific home fragment, starts the location,
 * monitor and music services, push, a partial wake lock and battery and screen receivers, and
 * keeps lifecycle-bound tickers polling the server. Nearly every check is an OkHttpUtils request
 * whose callback adds or removes a MainHint in HomeUIViewModel by an integer type, so a check must
 * remove the same type it adds or stale banners pile up. Other screens trigger refreshes by
 * posting a MessageEvent; every subscriber method here receives each posted MessageEvent and acts
 * only on its own action string. onResume repeats most checks on each return to the screen, and
 * onDestroy unregisters, stops and cancels what initVariables and initView set up, so anything new
 * started there needs a matching teardown.
 */
package com.evsatro.normalMode.activities

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityNormalModeBinding
import com.evsatro.activity.CooperationTeamActivity
import com.evsatro.activity.LocationPassBackActivity
import com.evsatro.activity.MsgRingSettingNewActivity
import com.evsatro.activity.NoTeamSpreadActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.PersonalInfoActivity
import com.evsatro.activity.WebViewActivity
import com.evsatro.activity.joinActivity.CourierActivitiesListActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseActivity
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.bean.ProvinceJsonBean
import com.evsatro.bean.SpreadBean
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.center.model.Site
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.log.LogEvent
import com.evsatro.model.Agreement
import com.evsatro.model.MainHint
import com.evsatro.model.MessageEvent
import com.evsatro.model.Notification
import com.evsatro.model.User
import com.evsatro.pop.ActivityNotifyPop
import com.evsatro.pop.BuyInsureTypeBean
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.InsureTypePop
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.TeamNotifyPop
import com.evsatro.push.PushUtils
import com.evsatro.push.TTSSpeaker
import com.evsatro.push.jpush.PushDialog
import com.evsatro.receivers.BatteryReceiver
import com.evsatro.repository.OrderConfigRepository
import com.evsatro.room.LocationLogManager
import com.evsatro.services.BackgroundLocationService
import com.evsatro.services.FloatingWindowOrderArriveService
import com.evsatro.services.FloatingWindowService
import com.evsatro.services.MonitorService
import com.evsatro.services.PlayerMusicService
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.themeUI.fragment.home.model.MainNoReadCount
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.CourierOnlineTimeCheck
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.Global
import com.evsatro.util.GoOtherPage
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.JobSchedulerManager
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.PushHelper
import com.evsatro.util.ScreenManager
import com.evsatro.util.ScreenReceiverUtil
import com.evsatro.util.ServiceCheckerUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.checkBlackAppsAccessibilityEnabled
import com.evsatro.util.checkMapInit
import com.evsatro.util.createSpannerString
import com.evsatro.util.show
import com.evsatro.util.stringResources
import com.evsatro.util.tickerFlow
import com.evsatro.util.yyyymmddhhmmssFormat
import com.qingyun.distributor.R
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * Back is turned into moveTaskToBack in onKeyDown, so this activity normally survives in the
 * background. Its receivers, services and wake lock stay active there, while the lifecycle-bound
 * tickers pause until it is started again.
 */
class NormalModeActivity : BaseActivity(), ComponentCallbacks2{
    /**
     * Tag chosen in the batch-to-site flow. The callback passed to clickBatchToSite stores it, and
     * the site-picker result hands it to batchToSite together with the chosen site id.
     */
    var mTag = ""
    /**
     * Request flags passed to doHttp and matched in onHttpRequest, which picks how to parse the
     * response body by this number.
     */
    private val GET_INFO = 1
    private val GET_PROVINCE_CITY_AREA = 2
    private val CHECK_IS_IN_GRAY_AREA = 5
    /**
     * Lets MainWaitOrderPop appear only for the first non-empty wait-order response of this
     * activity instance; later checks update the list without a pop.
     */
    var isFirstReqFinishWaitOrder = true
    /**
     * Lets outTimeTipsPop open once. checkUnPayInsuranceStatus clears it after showing, and
     * starting a new purchase (wait-order type 3 or the insurance type pop) sets it back to true.
     */
    var isShowPayDialog = true
    /**
     * Last non-empty list of unfinished wait-order items. An empty response leaves the old
     * contents in place, and its size is the count used by createWaitOrderSpannerString.
     */
    private val bottomData = ArrayList<MainHint>()

    private var mScreenListener: ScreenReceiverUtil? = null
    private var mScreenManager: ScreenManager? = null
    /**
     * Sent as network_offline with each uploadTag call. It starts at 0, becomes 1 after an upload
     * fails and returns to 0 after one succeeds.
     */
    private var networkOffline = 0
    private var mBatteryReceiver: BatteryReceiver? = null
    /**
     * 首页显示消息弹框
     */
    private var isShowNotifyPop = false
    private var mJobManager: JobSchedulerManager? = null
    private var mHandler: Handler? = null
    /**
     * True after the last successful wait-order check returned no unfinished items, and false
     * after one that returned some.
     */
    private var isFinishWaitOrder = false
    private var serviceCheckerUtil: ServiceCheckerUtil? = null

    // 团队通知弹窗：是否正在显示、已显示过的通知id、待显示队列
    private var isDisplayingNotify = false
    /**
     * Ids are added only when a notice is actually popped, not when it is queued. They live only
     * as long as this activity instance, so a recreated activity can pop the same notices again.
     */
    private val shownNotifyIds: MutableSet<String> = LinkedHashSet()
    /**
     * FIFO queue drained one notice at a time by processNextNotification; each dismissed pop pulls
     * the next entry.
     */
    private val notifyQueue: MutableList<Notification> = ArrayList()

    /**
     * One view model instance shared with HomeClickHelper and CourierOnlineTimeCheck; it holds the
     * hint list that every check here writes to.
     */
    val homeViewModel: HomeUIViewModel by viewModels()
    /**
     * Inflated on first access; setContentView in initView attaches this same instance, and later
     * reads reuse its views.
     */
    val binding: ActivityNormalModeBinding by lazy {
        ActivityNormalModeBinding.inflate(layoutInflater)
    }

    /**
     * Created once on first use. checkUnPayInsuranceStatus replaces its OK action before each show
     * so that the action opens the latest pay_url, and onResume dismisses it.
     */
    val outTimeTipsPop by lazy {
        CommonTipsPop(
            this,
            "投保提示",
            "订单已提交，点击下一步直接进入支付页面",
            false,
            false,
            "下一步",
            "取消",
            null,
            { it?.dismiss() }
        )
    }

    /**
     * Requests a garbage collection at every trim level, after the default handling.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        System.gc()
    }
    fun doSomethingMemoryIntensive() {
        if (getAvailableMemory().lowMemory) {
            // 内存不足时暂不处理
        }
    }

    /**
     * Fills a fresh MemoryInfo from ActivityManager; its lowMemory flag is the system's own
     * low-memory verdict.
     */
    private fun getAvailableMemory(): ActivityManager.MemoryInfo {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return ActivityManager.MemoryInfo().also { memoryInfo ->
            activityManager.getMemoryInfo(memoryInfo)
        }
    }

    /**
     * Pairs ScreenManager.startActivity on screen off with finishActivity on both screen on and
     * unlock, so whatever it starts while the screen is dark is finished as soon as the screen
     * returns.
     */
    private val mScreenStateListener: ScreenReceiverUtil.ScreenStateListener =
        object : ScreenReceiverUtil.ScreenStateListener {
            override fun onScreenOn() {
                mScreenManager?.finishActivity()
            }

            override fun onScreenOff() {
                mScreenManager?.startActivity()
            }

            override fun onUserPresent() {
                mScreenManager?.finishActivity()
            }
        }

    /**
     * Partial wake lock taken in initVariables and held with no timeout until releaseWakeLock runs
     * in onDestroy.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Gates the 20-second unpaid-insurance ticker. A 204 reply turns it off and a 200 turns it
     * back on; the onResume call runs regardless of this flag, so a new unpaid policy is still
     * found after the flag went off.
     */
    private var isCheckPayStatus = true
    private var lastShowFragment = 0
    private var courierOnlineTimeCheck: CourierOnlineTimeCheck? = null



    /**
     * Coroutine waiting for the next local midnight; while it is non-null, getInsureInfo does not
     * schedule another one.
     */
    private var insuranceJob: Job? = null

    /**
     * Must be registered in initView, because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private lateinit var selectSiteLauncher: ActivityResultLauncher<Intent>
    override fun initView() {
        GlobalVariables.youLePao = stringResources(R.string.oem) == "558"
        setContentView(binding.root)
        // One helper serves every listener below and the picker result, so all of them act on the
        // same homeViewModel selection.
        val clickHelper = HomeClickHelper(this, this, homeViewModel)

        selectSiteLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == ScanTransferOrdersActivity.RESULT_SITE_SELECTED) {
                val data = result.data
                (data?.getSerializableExtra("selected_site") as? Site)?.let {
                    clickHelper.batchToSite(it.siteId, mTag)
                }
            }
        }
        // Registered here and unregistered in onDestroy; EventBus needs this pairing so the
        // subscribers below never fire on a destroyed activity.
        EventBus.getDefault().register(this)
        initEvent()

        // Clears the image cache on an IO thread at creation; onResume repeats the call on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            ImgCacheUtil.autoClearData()
        }

        // Returns early when the container already holds a fragment, so recreating the activity
        // does not stack a second home fragment.
        switchFragment()

        binding.tvCancelPath.setOnClickListener {
            clickHelper.cancelPath()
        }

        binding.tvPath.setOnClickListener {
            try {
                // The permission notice is dismissed in both outcomes, and clickPath runs whether
                // the location permissions were granted or denied.
                PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
                AndPermission.with(this).runtime().permission(Global.localPermissions)
                    .onGranted { permissions ->
                        PermissionNotifyPop.dismiss()
                        clickHelper.clickPath()
                    }
                    .onDenied { permissions ->
                        PermissionNotifyPop.dismiss()
                        clickHelper.clickPath()
                    }
                    .start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.tvBatchToSite.setOnClickListener {
            // The remember callback stores the tag before it posts updateHomeFragmentOrderList, so
            // mTag is already set when the refresh event goes out.
            clickHelper.clickBatchToSite(
                selectSiteLauncher,
                onRememberTagCallback = {
                    mTag = it
                    EventBus.getDefault().post(MessageEvent("updateHomeFragmentOrderList"))
                }
            )
        }

        // Shows the path bar exactly when orders are selected and puts the count in the button
        // label; for example, three selected orders give "批量转站点(3)".
        homeViewModel.selectOrderIds.observe(this) { selectOrderIds ->
            if (!selectOrderIds.isNullOrEmpty()) {
                binding.tvPathLayout.visibility = View.VISIBLE
            } else {
                binding.tvPathLayout.visibility = View.GONE
            }
            binding.tvBatchToSite.text =
                if (selectOrderIds.isEmpty()) "批量转站点" else "批量转站点(${selectOrderIds.size})"
        }
    }

    /**
     * Created once and reused, so every failed check re-adds the same type-4 hint object. Its
     * click asks LocationLogManager for GPS and location permission and passes
     * checkLocationPermission as the callback.
     */
    private val locationPermissionHint by lazy {
        MainHint(
            type = 4,
            title = "位置权限异常通知",
            content = "未开启后台定位权限，请及时处理",
            btnText = "去开启",
            canClick = true
        ) {
            LocationLogManager.requestLocationGPSPermission(this, { checkLocationPermission() })
        }
    }

    /**
     * Allowed font scale for getResources, 1.0 to 1.25 inclusive; values outside it are clamped to
     * the nearer end.
     */
    private val range = 1f..1.25f
    private fun switchFragment() {
        // After a configuration change, the FragmentManager puts the previous fragment back into
        // the container, so a non-null fragment here means no new one is needed.
        val currentFragment = supportFragmentManager.findFragmentById(binding.container.id)
        if (currentFragment != null) return
        ThemeUIManager.setOem(stringResources(R.string.oem))

        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, ThemeUIManager.currentHomeFragment)
            .commit()
    }

    private fun initEvent() {
        // Each observer runs in its own lifecycleScope coroutine, so one that keeps suspending
        // does not hold back the other two. All three are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { homeViewModel.observeMarkNumEvents(this@NormalModeActivity) }
        lifecycleScope.launch { homeViewModel.observeCheckWaitOrderStatus(this@NormalModeActivity) }
        lifecycleScope.launch { homeViewModel.observeBackToForeground(this@NormalModeActivity) }

    }

    override fun initVariables() {
        // Created here, started about 20 seconds later by the nested posts in initPush, and
        // stopped in onDestroy.
        serviceCheckerUtil = ServiceCheckerUtil(applicationContext)
        courierOnlineTimeCheck = CourierOnlineTimeCheck(homeViewModel)
        // The view model gets the same CourierOnlineTimeCheck instance that the activity stops in
        // onDestroy.
        homeViewModel.courierOnlineTimeCheck = courierOnlineTimeCheck
        // Created before the calls below because initPush, loadUserInfo, the PushDialog post and
        // deleteLogs all post through it with null-checked calls, which would quietly skip the
        // work on a null handler.
        mHandler = Handler(Looper.getMainLooper())
        checkMapInit(applicationContext)
        updateCourierLocation()
        initBugly()
        initPush()
        registerBatteryReceiver()
        acquireWakeLock()
        loadUserInfo()
        lastShowFragment = 0
        // The phone-setup dialog is scheduled one second later unless "havesetphone" is already
        // true.
        if (!SharedPreferenceUtil.getBoolean("havesetphone", false)) {
            mHandler?.postDelayed({ PushDialog(this).showDialog() }, 1000)
        }
        // Asks the system to exempt the app from battery optimisation when it is not exempt yet.
        intoWhiteList()
        // 清空日志
        mHandler?.postDelayed({ deleteLogs() }, 2000)

        // 初始化屏幕状态监听
        mScreenListener = ScreenReceiverUtil(this)
        // Singleton that ScreenManager.release clears in onDestroy. The listener is attached after
        // the manager exists, so the first screen event already finds one.
        mScreenManager = ScreenManager.getScreenManagerInstance(this)
        mScreenListener?.setScreenReceiverListener(mScreenStateListener)

        // 开启守护进程
        try {
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(applicationContext)
            // Failures here are only printed; the scheduler is stopped again in onDestroy.
            mJobManager!!.startJobScheduler()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // MonitorService starts only when it is not running, while PlayerMusicService is
            // started every time. Starting a service that is already running delivers another
            // start command to it.
            if (!BaseCheckServiceRunningService.isServiceRunning(MonitorService::class.java)) {
                startService(Intent(applicationContext, MonitorService::class.java)) // 开启监听服务
            }
            startService(Intent(applicationContext, PlayerMusicService::class.java)) // 开启播放语音服务
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Requests notification permission. When a rationale is needed, the dialog either
            // dismisses or opens this app's details page in system settings.
            AndPermission.with(this)
                .notification()
                .permission()
                .rationale { _context, _permissions, _executor ->
                    show(
                        this,
                        "提示",
                        "当前应用需要显示通知权限，用于显示来单通知，请允许",
                        "取消",
                        "去打开",
                        { it?.dismiss() },
                        { p ->
                            p?.dismiss()
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:$packageName")
                                )
                            )
                        }
                    )
                }
                .onGranted { permissions ->
                }
                .onDenied { permissions ->
                }
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getPushConfig()
        // Starts the 2-minute failed-order ticker; onResume also fetches the count directly.
        notifyNum()

        startLocationLoop() // 开启位置轮询(：每5min检查一次)
        startUnPayInsuranceLoop() // 开启未支付保单轮询（: 每20s检查一次）

        // Mirrors the view model's progress flag onto the base activity's progress dialog.
        homeViewModel.showProgressDialog.observe(this) { show ->
            if (show) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }

    /**
     * Feeds getLocationStatus every 300000 ms (5 minutes). flowWithLifecycle cancels the
     * collection when the activity drops below STARTED and starts a fresh one when it is started
     * again.
     */
    private fun startLocationLoop() {
        tickerFlow(300000L)
            .onEach {
                getLocationStatus()
            }
            .flowWithLifecycle(lifecycle)  // 生命周期感知
            .launchIn(lifecycleScope)
    }

    private fun startUnPayInsuranceLoop() {
        // Same lifecycle handling at 20000 ms; each tick queries only while isCheckPayStatus is
        // true.
        tickerFlow(20000L)
            .onEach {
                if (isCheckPayStatus) checkUnPayInsuranceStatus()
            }
            .flowWithLifecycle(lifecycle)  // 生命周期感知
            .launchIn(lifecycleScope)
    }

    /**
     * Code 200 means an unpaid policy: a type-8 hint with its pay link is added and the tips pop
     * may open. Code 204 means nothing is unpaid, so the hint is removed and the ticker stops
     * querying. Other codes and errors change nothing.
     */
    private fun checkUnPayInsuranceStatus(isOnResume: Boolean = false) {
        OkHttpUtils.get().url(UrlConstants.CHECK_INSURE_PAY_STATUS)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            // A missing pay_url becomes an empty link. A missing data object
                            // throws and is caught below, so no hint is added.
                            val payUrl = response.getJSONObject("data").getString("pay_url") ?: ""
                            isCheckPayStatus = true
                            val hint = MainHint(
                                type = 8,
                                title = "投保提示",
                                content = "您的保单还未完成支付，请去完成支付",
                                btnText = "去支付",
                                canClick = true
                            ) {
                                val intent = Intent(
                                    this@NormalModeActivity,
                                    WebViewActivity::class.java
                                ).putExtra("url", payUrl)
                                startActivity(intent)
                            }
                            homeViewModel.addHint(hint)
                            // The pop shows once; isShowPayDialog then stays false until a new
                            // purchase starts.
                            if (isShowPayDialog) {
                                outTimeTipsPop.setOkClick { p ->
                                    p?.dismiss()
                                    startActivity(
                                        Intent(
                                            this@NormalModeActivity,
                                            WebViewActivity::class.java
                                        ).putExtra("url", payUrl)
                                    )
                                }
                                outTimeTipsPop.show()
                                isShowPayDialog = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response != null && response.getIntValue("code") == 204) {
                        isCheckPayStatus = false
                        homeViewModel.removeHint(8)
                    }
                }
            })
    }

    /**
     * Reports the user's dismissal of the insurance purchase pop to the server. Code 200 shows the
     * cancel toast, any other code shows the server's message, and parse failures are dropped.
     */
    private fun insuranceBuyPopDismiss() {
        OkHttpUtils.get().url(UrlConstants.BUY_INSURE_DISMISS)
            .headers((CommonUtils.getHeader()))
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}
                override fun onResponse(response: JSONObject, id: Int) {
                    if (response != null) {
                        try {
                            val code = response.getInteger("code")
                            if (code == 200) {               //code = 200返回完之后才能显示，因为点击取消也会跳转到该页面
                                CommonUtils.toast("已取消该操作")
                            } else {
                                CommonUtils.toast(response.getString("message"))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }


    /**
     * Starts Bugly crash reporting and tags reports with the user's phone number, or with an empty
     * id when no user is loaded yet.
     */
    private fun initBugly() {
        // 初始化Bugly sdk
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        // 设置用户手机号码
        val phone = GlobalVariables.user?.tel ?: ""
        CrashReport.setUserId(this, phone)
    }

    private var progressDialog: AlertDialog? = null
    /**
     * The two nested 10-second posts re-apply the push tags at about 10 seconds and start
     * serviceCheckerUtil at about 20 seconds. Both are dropped if onDestroy clears the handler
     * first.
     */
    private fun initPush() {
        initPushNotify()
        PushUtils.initPush(applicationContext)
        mHandler?.postDelayed({
            PushHelper.setTags() // 防止推送消息设置不成功，10秒后重新设置一次
            mHandler?.postDelayed({ serviceCheckerUtil?.start() }, 10000)
        }, 10000)
        TTSSpeaker.init(applicationContext)
    }

    private fun initPushNotify() {
        // Channels only exist from API 26; below that, notifications need no channel and this is
        // skipped. Creating a channel whose id already exists does not duplicate it, so this runs
        // on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            run {
                val id = "1"
                val name = resources.getString(R.string.app_name)
                val description = resources.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_HIGH

                // Channel "1", named after the app. Notifications sent to this id use high
                // importance, red lights and the pattern below.
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.lightColor = Color.RED
                mChannel.enableVibration(true)
                // Vibration pattern in milliseconds, alternating wait and vibrate and starting
                // with a wait: wait 100, vibrate 200, wait 300, vibrate 400, and so on.
                mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                manager.createNotificationChannel(mChannel)

                val id_high = "high_system"
                val name_high = "服务提醒"
                val description_high = "订单、财务、待办、动态"
                val importance_high = NotificationManager.IMPORTANCE_HIGH

                // Second channel "high_system" with the same light and vibration settings, shown
                // to the user as "服务提醒".
                val mChannel_high = NotificationChannel(id_high, name_high, importance_high)
                mChannel_high.description = description_high
                mChannel_high.enableLights(true)
                mChannel_high.lightColor = Color.RED
                mChannel_high.enableVibration(true)
                mChannel_high.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                manager.createNotificationChannel(mChannel_high)
            }
        }
    }

    /**
     * Exemption prompts exist from API 23. The intent opens only while the app is not yet ignoring
     * optimisation, and a missing handler for the intent is caught.
     */
    private fun intoWhiteList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = RunFastApplication.getInstance().packageName
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            val isIgnoring = pm.isIgnoringBatteryOptimizations(packageName)
            if (!isIgnoring) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:$packageName")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing without a loaded user. courier_position_upload "0" starts the background
     * location service and "-1" stops it, each after 5 seconds; any other value leaves the service
     * as it is. onHttpRequest calls this again after each user refresh.
     */
    private fun loadUserInfo() {
        if (GlobalVariables.user == null) {
            return
        }

        homeViewModel.loadUserInfo()
        if (GlobalVariables.user?.courier_position_upload == "0") {
            mHandler?.postDelayed({ this.startLocationService() }, 5000)
        } else if (GlobalVariables.user?.courier_position_upload == "-1") {
            mHandler?.postDelayed({ this.stopLocationService() }, 5000)
        }
    }


    /**
     * Loads the region tree, the user, agreements and device info, the oem-dependent update check
     * and the team notices. Responses to doHttp arrive in onHttpRequest under their flag.
     */
    protected override fun fetchData() {
        lastShowFragment = 0
        doHttp(
            GET_PROVINCE_CITY_AREA,
            HttpMethod.GET,
            UrlConstants.NEW_GET_AREA_INFO,
            null,
            NormalModeActivity::class.java
        )

        val user = GlobalVariables.user

        // GET_INFO is skipped only when a cached user has an empty address and is_visitor()
        // returns "0"; that case opens PersonalInfoActivity instead.
        if (user == null) {
            doHttp(
                GET_INFO,
                HttpMethod.GET,
                UrlConstants.GET_INFO,
                null,
                NormalModeActivity::class.java
            )
        } else if (!GlobalVariables.user?.address.isNullOrEmpty()) {
            doHttp(
                GET_INFO,
                HttpMethod.GET,
                UrlConstants.GET_INFO,
                null,
                NormalModeActivity::class.java
            )
        } else {
            if (GlobalVariables.user?.is_visitor() == "0") {   // 游客不需要完善信息
                startActivity(Intent(this, PersonalInfoActivity::class.java))
            } else {
                doHttp(
                    GET_INFO,
                    HttpMethod.GET,
                    UrlConstants.GET_INFO,
                    null,
                    NormalModeActivity::class.java
                )
            }
        }
        getAgreement()
        saveDeviceInfo()
        // The gray-area update check runs only for the oem string "0", with fixed app_type and
        // device_type values of "1".
        if (stringResources(R.string.oem) == "0") {
            val params = HashMap<String, String>().apply {
                this["app_type"] = "1"
                this["device_type"] = "1"
            }
            doHttp(
                CHECK_IS_IN_GRAY_AREA, 
                HttpMethod.GET,
                UrlConstants.CHECK_IS_IN_GRAY_AREA, 
                params, 
                NormalModeActivity::class.java)
        }
        // 获取通知列表（弹窗形式）
        fetchNotificationList()
    }



    /**
     * Each return to the screen refreshes order config, rules, the workbench list, spread config,
     * the hints for auth, insurance, failed orders, GPS and permission, the unpaid policy,
     * warnings, unread counts and the activity pop. The requests run in parallel and finish in any
     * order.
     */
    override fun onResume() {
        super.onResume()
        OrderConfigRepository.fetchOrderConfig()
        homeViewModel.getAppRuleIds()
        // Dismisses any tips pop left from before leaving; checkUnPayInsuranceStatus below can
        // reopen it only if isShowPayDialog is still true.
        outTimeTipsPop.dismiss()

        checkWaitOrderStatus()
        getSpreadConfig()
        getAuthInfo(MessageEvent("auditInfo"))
        // The first call also schedules the midnight job; later calls only re-query, because
        // insuranceJob is already set.
        getInsureInfo(MessageEvent("insure"))
        getFailNotifyNum(MessageEvent("getFailNotifyNum"))

        // Runs after the user refresh. With relay mode, the three buttons share the row 8:11:15,
        // so cancel takes 8/34 of it. Without relay mode, the batch button is GONE and takes no
        // space, leaving cancel and path at 1:1.
        getInfo {
            val cancelPathParams = binding.tvCancelPath.layoutParams as LinearLayout.LayoutParams
            val pathParams = binding.tvPath.layoutParams as LinearLayout.LayoutParams
            val batchToSiteParams = binding.tvBatchToSite.layoutParams as LinearLayout.LayoutParams
            if (homeViewModel.isOpenRelayMode()) {
                binding.tvBatchToSite.visibility = View.VISIBLE
                cancelPathParams.weight = 8f
                pathParams.weight = 11f
                batchToSiteParams.weight = 15f
            } else {
                binding.tvBatchToSite.visibility = View.GONE
                cancelPathParams.weight = 1f
                pathParams.weight = 1f
                batchToSiteParams.weight = 1f
            }
            // Assigning the params back makes each view request a new layout; changing the weight
            // fields alone would not.
            binding.tvCancelPath.layoutParams = cancelPathParams
            binding.tvPath.layoutParams = pathParams
            binding.tvBatchToSite.layoutParams = batchToSiteParams
        }

        // Checks running apps against the server's blacklist and may close the app.
        checkCheat()

        getLocationStatus()
        // Re-checks GPS and location permission, adding or removing the type-4 hint.
        checkLocationPermission()

        // 页面可见时检查一次未支付保单
        checkUnPayInsuranceStatus(true)

        homeViewModel.loadWarningCount()

        ImgCacheUtil.autoClearData()
        
        getNoReadNoticeCount()
        checkActivityNotify()
    }


    /**
     * 更新骑手位置
     */
    fun updateCourierLocation() {
        // Needs fine or coarse permission. The tag callback gets "longitude,latitude", so for
        // "120.1,30.2" uploadTag receives "120.1" and "30.2"; text that does not split into
        // exactly two parts is dropped without an upload.
        if (hasLocationPermission(applicationContext)) {
            AMapTagUtil.getInstance().getTag({ tag ->
                val taglist = tag.split(",")
                if (taglist.size == 2) {
                    uploadTag(taglist[0], taglist[1])
                }
            }) { AliLogSaveUtil.saveLog("更新骑手位置失败 定位失败") }
        } else {
            AliLogSaveUtil.saveLog("更新骑手位置失败 无基本定位权限")
        }
    }

    /**
     * 是否有基本定位权限
     */
    private fun hasLocationPermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Tagged with this class, so onDestroy's cancelTag stops an upload still in flight. The device
     * id and networkOffline are sent along with the coordinates.
     */
    fun uploadTag(longitude: String, latitude: String) {
        val builder = OkHttpUtils.post().url(UrlConstants.UPLOAD_TAG)
            .headers(CommonUtils.getHeader())
            .addParams(
                "longitude",
                longitude
            )
            .addParams("latitude", latitude)
            .tag(NormalModeActivity::class.java)

        builder.addParams(
            "device_id", CommonUtils.getIMEIDeviceId(
                applicationContext
            )
        )
            .addParams("network_offline", networkOffline.toString())
            .build().execute(object : JSONCallBack() {

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // Records this failure so the next upload reports network_offline=1.
                    networkOffline = 1
                    AliLogSaveUtil.saveLog("更新骑手定位失败")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    networkOffline = 0
                    AliLogSaveUtil.saveLog("更新骑手定位成功")
                    // After a successful upload, the time is recorded and the GPS state is
                    // re-queried, so the location hint follows the new fix at once.
                    GlobalVariables.lastUploadTagTime = yyyymmddhhmmssFormat(Date())
                        getLocationStatus()
                }
            })
    }

    /**
     * Code 200 first removes the type-3 hint and re-adds it only when the courier state is not
     * "-1" and tag_state is non-zero. A missing user state counts as "0", and a missing tag_state
     * reads as 0, which leaves no hint.
     */
    private fun getLocationStatus() {
        OkHttpUtils.get().url(UrlConstants.CHECK_COURIER_GPS_STATE)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response?.getIntValue("code") == 200) {
                        homeViewModel.removeHint(3)
                        try {
                            val data = response.getJSONObject("data")
                            val tagState = data.getIntValue("tag_state")
                            val tagRemind = data.getString("tag_remind") //位置异常回传提醒内容。该内容为空时，展示默认内容“实时位置回传异常，请及时处理”
                            val courierState = GlobalVariables.user?.state ?: "0"
                            if (courierState != "-1" && tagState != 0) {
                                val content = tagRemind ?: "实时位置回传异常，请及时处理"
                                val hint = MainHint(
                                    type = 3,
                                    title = "位置异常通知",
                                    content = content,
                                    btnText = "去处理",
                                    canClick = true
                                ) {
                                    val intent = Intent(
                                        this@NormalModeActivity,
                                        LocationPassBackActivity::class.java
                                    )
                                    // Passes the raw tag_remind, which can be null, rather than
                                    // the defaulted content.
                                    intent.putExtra("tagState", tagState)
                                    intent.putExtra("tagRemind", tagRemind)
                                    startActivity(intent)
                                }
                                homeViewModel.addHint(hint)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * 工作台相关
     */
    internal fun checkWaitOrderStatus() {
        // Sends check_type 15 and turns each returned item into a hint. Only the first item gets
        // canClick, and status is passed only for type "4". For items typed "1" and then "3", the
        // hints become type 5 "去缴纳" (clickable) and type 7 "去购买" (not clickable).
        OkHttpUtils.get().url(UrlConstants.CHECK_USER_WAIT_ORDER_STATUS)
            .headers(CommonUtils.getHeader())
            .addParams("check_type", 15.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response?.getIntValue("code") == 200) {
                        val array: JSONArray? = response.getJSONArray("data")
                        var finishWaitOrder = false
                        if (!array.isNullOrEmpty()) {
                            val data = array.mapIndexed { index, o ->
                                val obj = o as JSONObject
                                createMainHint(
                                    obj.getString("type"),
                                    obj.getString("title"),
                                    obj.getString("desc"),
                                    index == 0,
                                    if (obj.getString("type") == "4")
                                        obj.getString("status") else ""
                                )
                            }
                            // bottomData is replaced before the spannable string is built, so the
                            // count in the pop matches this response.
                            bottomData.run { clear(); addAll(data) }
                            homeViewModel.updateWaitOrderUnfinishedList(data)

                            /*弹窗提醒*/
                            val sp = createWaitOrderSpannerString()
                            if (isFirstReqFinishWaitOrder) {
                                // The pop goes on whatever activity is current, which can be
                                // another screen. With no current activity it is skipped, but the
                                // first-request flag is still cleared.
                                RunFastApplication.currentActivity?.let {
                                    MainWaitOrderPop(it, sp, data).show()
                                }
                                isFirstReqFinishWaitOrder = false
                            }

                        } else {
                            // A missing or empty data array means every item is done.
                            finishWaitOrder = true
                            homeViewModel.updateWaitOrderUnfinishedList(arrayListOf())
                            // 确保触发UI更新
                            homeViewModel.hints.value = homeViewModel.hints.value ?: arrayListOf()
                        }
                        isFinishWaitOrder = finishWaitOrder
                    }

                }
            })
    }

    /**
     * Requested on every onResume. The result is written into the cached user's spread_config, and
     * the whole user is saved under "user".
     */
    private fun getSpreadConfig() {
        // 是否是推广员
        OkHttpUtils.get()
            .url(UrlConstants.GET_VISITOR_SPREAD_CONFIG)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // A failed request leaves the team type at "0".
                    GlobalVariables.courierMatchTeamType = "0"
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // Falls back to "0" on a non-200 code, missing data or a missing field.
                    GlobalVariables.courierMatchTeamType =
                        (if (response != null && response.getIntValue("code") == 200) {
                            val dataObj = response.getJSONObject("data")
                            dataObj?.getString("courier_match_team_type")
                        } else null) ?: "0"
                    val state = response?.getIntValue("code")
                    if (state == 200) {
                        // The same data object is read two ways: Gson maps it to SpreadBean.Data,
                        // and is_spread is read directly from its "spread" child.
                        val data = response.getJSONObject("data")
                        // Changes apply only when the cached user already has a spread_config;
                        // with none, every null-checked assignment below is skipped, and the user
                        // is still saved.
                        val spreadConfig = GlobalVariables.user?.spread_config
                        val fromJson = GlobalVariables.gson.run {
                            fromJson(data.toString(), SpreadBean.Data::class.java)
                        }
                        spreadConfig?.isOpen = fromJson.openSpread == 1
                        spreadConfig?.is_spread =
                            data.getJSONObject("spread")?.getString("is_spread")
                        try {
                            spreadConfig?.publicCoutierTel =
                                fromJson.config?.teamConfig?.publicCoutierTel
                            spreadConfig?.agiomoId = fromJson.config?.agiomoId
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        GlobalVariables.user?.spread_config = spreadConfig
                        SharedPreferenceUtil.putString(
                            "user", JSON.toJSONString(
                                GlobalVariables.user
                            )
                        )
                    }
                }
            })
    }

    /**
     * Built from bottomData.size, so for three items the text reads "完成以下3项，即可接单", with "3" and
     * R.color.main handed to createSpannerString.
     */
    private fun createWaitOrderSpannerString(): SpannableString {
        return "完成以下${bottomData.size}项，即可接单".createSpannerString(
            this,
            bottomData.size.toString(),
            false,
            R.color.main
        )
    }

    /**
     * Maps a server item type to a home hint type, button text and click action, stored as (type
     * to button) to action and unpacked at the end. A null type maps to -1, which falls to the
     * else branch with type -1, no button text and a no-op click.
     */
    private fun createMainHint(
        type: String?,
        title: String?,
        content: String?,
        canClick: Boolean,
        status: String? = ""
    ): MainHint {
        val pair = when (type?.toInt() ?: -1) {
            1 -> 5 to "去缴纳" to { GoOtherPage.toDepositActivity(this) }
            2 -> 6 to "去认证" to {
                val authStatus: Int = GlobalVariables.user?.real_name_auth?.auth_status ?: -1
                DialogUtils.showInsuranceAuditDialog(this@NormalModeActivity, authStatus, null)
            }

            3 -> 7 to "去购买" to {
                // Re-arms the pay tips pop before starting a new purchase, so the next unpaid
                // check can show it again.
                isShowPayDialog = true
                InsuranceUtils.getHedePreOrder(this)
            }

            // Type 4 labels its button by status: "2" gives "审核中", "4" gives "审核驳回", and anything
            // else, including the empty default, gives "去报名".
            4 -> 10 to (when (status) {
                "2" -> "审核中"
                "4" -> "审核驳回"
                else -> "去报名"
            }) to {
                // The visitor fields come straight from the cached user; when the user is missing,
                // the template writes "null" into those query values.
                val url = "${stringResources(R.string.base_url)}/wechat/courier/apply?oemID=${stringResources(R.string.oem)}" +
                        "&hideNav=1&applyForStatus=${GlobalVariables.user?.visitor_status}" +
                        "&visitor_id=${GlobalVariables.user?.visitor_id}" +  "&model=Admin"
                // Match team type "1" fetches a location tag first so the form can pick a site.
                // Every outcome, including failure and refused permission, still opens the form.
                if (GlobalVariables.courierMatchTeamType == "1") {
                    AMapTagUtil.getInstance().getTag(
                        {},
                        {},
                        // The received tag is passed through as the last argument.
                        { tag -> this.openUrl(url, this, tag) },
                        // The error text is ignored and an empty tag is always passed.
                        { this.openUrl(url, this, "") },
                        true,
                        {
                            // Without location permission: a guide whose "暂不开启，去报名" still opens
                            // the form, with an empty tag. The parameter before the callback keeps
                            // its default value.
                            PermissionDetailGuide.showGuide(
                                "定位", "提示",
                                "允许定位权限后，系统将根据您的位置自动选择站点，不开启也可手动选择",
                                "去开启", "暂不开启，去报名",
                                this
                            ) { this.openUrl(url, this, "") }
                        }
                    )
                } else {
                    this.openUrl(url, this, "")
                }
            }

            5 -> 9 to "去认证" to { GoOtherPage.toAuthCheckPage(this) }
            6 -> 11 to "去学习" to { GoOtherPage.toStudyCenterActivity(this) }
            7 -> 12 to "去考试" to { GoOtherPage.toStudyCenterActivity(this, "2") }
            8 -> 13 to "去签署" to { GoOtherPage.toOnlineSignActivity(this) }
            else -> -1 to "" to { }
        }
        // canClick comes from the caller, not from the type table, so an unclickable hint still
        // carries its action.
        return MainHint(
            type = pair.first.first,
            title = title ?: "",
            content = content ?: "",
            btnText = pair.first.second,
            canClick = canClick,
            click = View.OnClickListener { pair.second() }
        )
    }

    /***
     * 打开报名信息网页
     */
    private fun openUrl(url: String, activity: NormalModeActivity, tag: String) {
        // An empty tag still adds "&tag=" with no value.
        val url_now = "$url&tag=$tag"
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).putExtra(
                "url", url_now
            ).putExtra(
                "title",
                "报名信息"
            )
        )
    }

    /**
     * Returns when a positive stored time falls on today. Otherwise it clears that stored time and
     * shows the pop, whose "查看" button opens NotificationActivity.
     */
    private fun showNotifyPop(content: String) {
        val isShowNoticePopLastTime = SharedPreferenceUtil.getLong("isShowNoticePop")
        if (isShowNoticePopLastTime > 0 && CommonUtils.getIsSameDay(isShowNoticePopLastTime)) {
            return
        }
        SharedPreferenceUtil.clearValue("isShowNoticePop")
        CommonTipsPop(
            this,
            "消息提示",
            content,
            false,
            true,
            "查看",
            "取消",
            {
                it?.dismiss()
                startActivity(Intent(this, NotificationActivity::class.java))
            },
            { it?.dismiss() },
            { _, _ -> }
        ).show(false, true)
    }

    /**
     * Posted on each fetchData and on the fetchNotificationList event; a parse failure or an empty
     * list does nothing.
     */
    private fun fetchNotificationList() {
        OkHttpUtils.post().url(UrlConstants.GET_HOME_COURIER_NOTICE)
            .headers(CommonUtils.getHeader())
            .params(null)
            .tag(this)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            // The data field is itself a JSON string that holds the notices under
                            // "list".
                            val list = JSON.parseArray(
                                JSON.parseObject(response.getString("data")).getString("list"),
                                Notification::class.java
                            )
                            if (!list.isNullOrEmpty()) {
                                filterAndEnqueueNotifications(list)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }

    /**
     * 过滤掉已显示过的通知，只保留需要弹窗的通知加入队列
     */
    private fun filterAndEnqueueNotifications(list: List<Notification>) {
        // Keeps the notices not yet popped whose run_state or home_page is "1".
        val newNotifications = list.filter { notification ->
            !shownNotifyIds.contains(notification.notice_id) &&
                    (notification.run_state == "1" || notification.home_page == "1")
        }
        if (newNotifications.isNotEmpty()) {
            notifyQueue.addAll(newNotifications)
            // 去除队列中重复的通知
            val distinctQueue = notifyQueue.distinct()
            // The queue is rebuilt in place from distinct, which keeps the first of any equal
            // entries (by Notification's equals) in their queue order.
            notifyQueue.clear()
            notifyQueue.addAll(distinctQueue)
            processNextNotification()
        }
    }

    private fun processNextNotification() {
        // Shows at most one pop at a time. The id is recorded and the notice marked read the
        // moment it is popped, so it counts as seen even if the user closes it at once.
        if (!isDisplayingNotify && notifyQueue.isNotEmpty()) {
            val notification = notifyQueue.removeAt(0)
            isDisplayingNotify = true
            shownNotifyIds.add(notification.notice_id)
            showTeamNotifyPop(notification)
            markNoticeRead(notification.notice_id)
        }
    }

    private fun showTeamNotifyPop(notification: Notification) {
        // The dismiss callback clears the flag and calls processNextNotification, chaining the
        // pops through the whole queue.
        TeamNotifyPop(this, notification, null) {
            // 当前弹窗关闭后显示下一条
            isDisplayingNotify = false
            processNextNotification()
        }.show()
    }

    /**
     * The result is ignored; a failure leaves the notice unread on the server while it still
     * counts as shown locally.
     */
    private fun markNoticeRead(noticeId: String) {
        OkHttpUtils.post().url(UrlConstants.COURIER_SET_NOTICE_STATUS)
            .headers(CommonUtils.getHeader())
            .addParams("notice_id", noticeId)
            .tag(this)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {}
            })
    }

    /**
     * Runs directly from onResume and for the "auditInfo" event. Code 200 clears the type-0 hint
     * and re-adds it with the server's desc whenever auth_status is not "1", with a missing
     * auth_status counting as not "1". A missing real_name_auth object throws and is swallowed,
     * leaving no hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAuthInfo(messageEvent: MessageEvent) {
        if ("auditInfo" == messageEvent.action) {

            OkHttpUtils.get().url(UrlConstants.COURIER_GET_AUTH_INFO)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response?.getIntValue("code") == 200) {
                            homeViewModel.removeHint(0)
                            try {
                                val data = response.getJSONObject("data")
                                val real_name_auth = data.getJSONObject("real_name_auth")
                                val auth_status = real_name_auth.getString("auth_status")
                                val desc = real_name_auth.getString("desc")
                                real_name_auth.getString("is_force")
                                if (auth_status != "1") {
                                    // The click re-queries auth and refreshes the user, then opens
                                    // the audit dialog with the auth status from the refreshed
                                    // user, or -1 when there is none.
                                    val listener = View.OnClickListener {
                                        getAuthInfo(MessageEvent("auditInfo"))
                                        getInfo {
                                            DialogUtils.showInsuranceAuditDialog(
                                                this@NormalModeActivity,
                                                GlobalVariables.user?.real_name_auth?.auth_status ?: -1,
                                                null
                                            )
                                        }
                                    }
                                    val hint = MainHint(
                                        type = 0,
                                        title = "未完成实名认证通知",
                                        content = desc,
                                        btnText = "去设置",
                                        canClick = true,
                                        click = listener
                                    )
                                    homeViewModel.addHint(hint)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                })
        }
    }

    /**
     * While the activity is started, requests the failed-order count every 2 minutes through the
     * same handler the event uses.
     */
    private fun notifyNum() {
        tickerFlow(120000L)
            .onEach {
                getFailNotifyNum(MessageEvent("getFailNotifyNum"))
            }
            .flowWithLifecycle(lifecycle)  // 生命周期感知
            .launchIn(lifecycleScope)
    }

    /**
     * 获取订单失败的数量
     *
     * @param messageEvent 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFailNotifyNum(messageEvent: MessageEvent) {
        // Code 200 removes the type-2 hint and re-adds it only for a positive count; for fail_num
        // "3" the title reads "有3条订单状态异常，请及时处理". A missing or non-numeric count throws and is
        // swallowed, so no hint shows.
        if ("getFailNotifyNum" == messageEvent.action) {

            OkHttpUtils.get().url(UrlConstants.GET_FAIL_NOTIFY_NUM)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response?.getIntValue("code") == 200) {
                            homeViewModel.removeHint(2)
                            try {
                                val data = response.getJSONObject("data")
                                val failNum = data.getString("fail_num")
                                val num = failNum.toInt()
                                if (num > 0) {
                                    val content = "有${num}条订单状态异常，请及时处理"
                                    val hint = MainHint(
                                        type = 2,
                                        title = content,
                                        content = "请尽快处理订单",
                                        btnText = "去查看",
                                        canClick = true,
                                    ){
                                        startActivity(Intent(this@NormalModeActivity, WarningNewActivity::class.java))
                                    }
                                    homeViewModel.addHint(hint)
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                })
        }
    }

    /**
     * Clears the insurance-failure hint, type 1; the midnight job calls this directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearHint(messageEvent: MessageEvent) {
        if ("clearHint" == messageEvent.action) {
            homeViewModel.removeHint(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckWaitOrderStatus(messageEvent: MessageEvent) {
        if ("checkWaitOrderStatus" == messageEvent.action) {
            checkWaitOrderStatus()  // 工作台相关
        }
    }

    /**
     * Code 200 always clears type 1 and re-adds it when fail_insure is not "0", with a missing
     * value counting as a failure. The first call also schedules a job for the next local
     * midnight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getInsureInfo(messageEvent: MessageEvent) {
        if ("insure" == messageEvent.action) {
            if (insuranceJob == null) {
                // 计算到第二天0点的延迟时间
                val currentTimeMillis = System.currentTimeMillis()
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = currentTimeMillis
                    add(Calendar.DAY_OF_MONTH, 1)  // 明天
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                // Milliseconds are not reset, so at 22:30:15.400 the target is 00:00:00.400 and
                // the delay is 5385000 ms (1 h 29 min 45 s).
                val initialDelay = calendar.timeInMillis - currentTimeMillis
                insuranceJob = lifecycleScope.launch {
                    // If the coroutine is cancelled during the delay, clearHint is never called.
                    delay(initialDelay)
                    // At midnight the hint is cleared and the job reference dropped. The method
                    // then runs again, which schedules the following midnight and re-queries.
                    clearHint(MessageEvent("clearHint"))
                    insuranceJob = null
                    getInsureInfo(MessageEvent("insure"))
                }
            }
            OkHttpUtils.get().url(UrlConstants.CHECK_COURIER_INSURE_FAIL)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response?.getIntValue("code") == 200) {
                            homeViewModel.removeHint(1)
                            val data = response.getJSONObject("data")
                            val failInsure = data.getString("fail_insure")
                            val desc = data.getString("desc")
                            if (failInsure != "0") {
                                val listener = View.OnClickListener {
                                    // The team contact number may be null and is passed to
                                    // telBottomPop as it is.
                                    val tel = GlobalVariables.user?.team?.team_contact_tel
                                    DialogUtils.telBottomPop(this@NormalModeActivity, tel)
                                }
                                val hint = MainHint(
                                    type = 1,
                                    title = "保障计划投保失败通知",
                                    content = desc,
                                    btnText = "联系团队",
                                    canClick = true,
                                    click = listener
                                )
                                homeViewModel.addHint(hint)
                            }
                        }
                    }

                })
        }
    }

    /**
     * 消息推送设置
     */
    private fun getPushConfig() {
        // Keeps the push config in GlobalVariables and under "pushConfig" in preferences. The
        // request is tagged with MsgRingSettingNewActivity's class, so the cancelTag in this
        // onDestroy does not stop it.
        OkHttpUtils.get().url(UrlConstants.GET_COURIER_PUSH_CONFIG)
            .headers(CommonUtils.getHeader())
            .tag(MsgRingSettingNewActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response?.getIntValue("code") != 200) return
                    val config = response.getJSONObject("data").toJSONString()
                    GlobalVariables.setPushConfig(config)
                    SharedPreferenceUtil.putString("pushConfig", config)
                }
            })
    }

    /**
     * Delegates the user refresh to the view model, passing the optional success callback through
     * unchanged.
     */
    private fun getInfo(success: (() -> Unit)? = null) {
        homeViewModel.getInfo(success)
    }

    private fun getPartnerModule() {
        OkHttpUtils.get().url(UrlConstants.GET_PARTNER_MODULE).headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .addParams("team_id", GlobalVariables.user?.team?.team_id)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {}
            })
    }

    /**
     * Every doHttp response comes back here. A null response shows a network toast and a non-200
     * code shows the server message; in both cases no flag-specific work runs.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        } else if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_INFO) {
            // The parsed user replaces the global one, and the raw data string is saved under
            // "user" so a later start can restore it.
            GlobalVariables.user = JSON.parseObject(res.getString("data"), User::class.java)
            GlobalVariables.userTel = GlobalVariables.user?.tel

            val data = res.getString("data")
            SharedPreferenceUtil.putString("user", data)

            val state = GlobalVariables.user?.state ?: "";
            SharedPreferenceUtil.putString("state", state)

            // Re-runs the location-service decision for the freshly loaded
            // courier_position_upload. The team check below follows: team_id "0" means no team, so
            // visitors load the partner module, while other couriers go to CooperationTeamActivity
            // when spread_id is "0" and to NoTeamSpreadActivity otherwise. Any other team_id, null
            // included, loads the partner module.
            loadUserInfo()

            // 绑定
            when (GlobalVariables.user?.team?.team_id) {
                "0" -> // 未绑定团队
                    if (GlobalVariables.user?.is_visitor() == "1") {   //游客身份
                        getPartnerModule()
                    } else {
                        when (GlobalVariables.user?.spread?.spread_id) {
                            "0" -> // 无绑定意愿
                                startActivity(
                                    Intent(
                                        this,
                                        CooperationTeamActivity::class.java
                                    )
                                )

                            else -> // 绑定配置开
                                startActivity(
                                    Intent(
                                        this,
                                        NoTeamSpreadActivity::class.java
                                    )
                                )
                        }
                    }

                else -> // 已绑定团队
                    getPartnerModule()
            }

            // is_set_addition_info 1 opens the incomplete-profile dialog and 2 opens the
            // rejected-profile dialog; both lead to PersonalInfoActivity.
            if (GlobalVariables.user?.is_set_addition_info() == 1) {
                show(
                    this@NormalModeActivity,
                    "档案信息完善通知",
                    "团队配置的档案资料还未完善，请尽快前往个人资料中完善信息。",
                    "暂不设置", "去设置",
                    { it?.dismiss() },
                    { p ->
                        p?.dismiss()
                        startActivity(Intent(this@NormalModeActivity, PersonalInfoActivity::class.java))
                    }
                )
            } else if (GlobalVariables.user?.is_set_addition_info() == 2) {
                show(
                    this@NormalModeActivity,
                    "档案信息驳回通知",
                    "您上传的档案信息有误，已被团队驳回。请尽快前往个人资料中重新上传。",
                    "暂不设置", "去设置",
                    { it?.dismiss() },
                    { p ->
                        p?.dismiss()
                        startActivity(Intent(this@NormalModeActivity, PersonalInfoActivity::class.java))
                    }
                )
            }

            GlobalVariables.user?.real_name_auth?.is_force()

            // 获取当前日期
            val sharedPref = getSharedPreferences("PopupPreferences", Context.MODE_PRIVATE)
            // Limits the insurance pop to once per day by storing today's date as yyyy-MM-dd in
            // PopupPreferences and comparing the strings.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val currentDate = dateFormat.format(Date())
            val popupShownDate = sharedPref.getString("popup_shown_date", "")

            // 是否弹投保信息
            if ((GlobalVariables.user?.insure_remark ?: "0") == "0" && GlobalVariables.user?.state != "-1" && homeViewModel.isShowInsuredStatus.value == true && popupShownDate != currentDate) {

                // Shown only when insure_remark is missing or "0", the courier state is not "-1",
                // the view model allows the insured status and no pop has been shown today. Buying
                // re-arms the pay tips pop, and dismissing reports back through
                // insuranceBuyPopDismiss.
                val insureTypeBean = BuyInsureTypeBean(
                    this,
                    "type_buy_insure",
                    {
                        InsuranceUtils.getHedePreOrder(this)
                        isShowPayDialog = true
                    },
                    {
                        insuranceBuyPopDismiss()
                    })
                InsureTypePop(insureTypeBean).show()

                // 更新偏好设置
                sharedPref.edit {
                    putString("popup_shown_date", currentDate)
                    apply()
                }
            }
        } else if (flag == GET_PROVINCE_CITY_AREA) {
            // Builds four parallel global lists indexed by province and then city: city beans and
            // names, and area beans and names. A province with city A (districts x, y) and city B
            // (no districts) adds names [A, B] and [[x, y], [""]].
            val array = JSON.parseArray(res.getString("data"))
            val provinceBeanList = ArrayList<ProvinceJsonBean>()
            for (i in 0 until array.size) {
                val bean = array[i].toString()
                val beanJson = GlobalVariables.gson.fromJson(bean, ProvinceJsonBean::class.java)
                provinceBeanList.add(beanJson)
            }

            GlobalVariables.provinceItems = provinceBeanList.toMutableList()       //添加省数据
            for (p in provinceBeanList) {
                val cityBeanList: ArrayList<ProvinceJsonBean.CityBean> = arrayListOf()
                val cityNameList: ArrayList<String> = arrayListOf()

                val areaBeanList: ArrayList<List<ProvinceJsonBean.Area>> = arrayListOf();
                val areaNameList: ArrayList<List<String>> = arrayListOf();

                val cityList = p.children ?: arrayListOf()
                for (cIndex in cityList) {  //遍历该省份的所有城市
                    cityNameList.add(cIndex.name)
                    cityBeanList.add(cIndex)

                    //遍历该城市的所有区县
                    val areaBeanTemp: ArrayList<ProvinceJsonBean.Area> = arrayListOf()
                    val areaNameTemp: ArrayList<String> = arrayListOf()

                    // True when the children list is null or empty. Such a city still gets one
                    // empty Area and "", so every city index has a district row.
                    if ((cIndex.children?.isEmpty()) != false) {

                        // 添加一个空的 Area 和空字符串
                        areaBeanTemp.add(ProvinceJsonBean.Area())
                        areaNameTemp.add("")
                    } else {
                        for (aindex in (cIndex.children ?: mutableListOf())) {
                            areaBeanTemp.add(aindex)
                            areaNameTemp.add(aindex.name)
                        }
                    }
                    areaBeanList.add(areaBeanTemp)  //添加该城市所有区县数据
                    areaNameList.add(areaNameTemp)
                }
                // Appended through null-checked calls, so nothing is added while a global list is
                // null.
                GlobalVariables.cityItems?.add(cityBeanList.toMutableList())   //添加城市数据
                GlobalVariables.areaItems?.add(areaBeanList)   //添加区数据
                GlobalVariables.cityNameItems?.add(cityNameList.toMutableList())
                GlobalVariables.areaNameItems?.add(areaNameList)
            }
        } else if (flag == CHECK_IS_IN_GRAY_AREA) {
            // A non-empty url means a newer build; the dialog lists info, and "升级" downloads it
            // inside the app.
            val data = JSON.parseObject(res.getString("data"))
            val url = data.getString("url")
            val info = data.getString("info")
            if (url.isNotEmpty()) {
                show(
                    this,
                    "检测到新版本",
                    "更新内容如下:\n${info}",
                    "取消",
                    "升级",
                    { it?.dismiss() },
                    { p ->
                        p?.dismiss()
                        downApkInApp(url)
                    }
                )
            }
        }
    }

    /**
     * Downloads to distributor.apk under filesDir, showing progress in the dialog, then asks
     * AndPermission to install it. On a failed download or install, the url opens in the browser
     * and this activity finishes.
     */
    private fun downApkInApp(url: String) {
        createProgressDialog()
        val okHttpUtils = OkHttpUtils.get().url(url).tag(NormalModeActivity::class.java).build()
        val path = filesDir.absolutePath
        okHttpUtils.execute(object : FileCallBack(path, "distributor.apk") {
            // progress runs from 0 to 1, so 0.437 shows "43%" and sets the bar to 43 out of 100.
            override fun inProgress(progress: Float, total: Long, id: Int) {
                val progressBar = progressDialog!!.findViewById<ProgressBar>(R.id.progressBar)
                val textView = progressDialog!!.findViewById<TextView>(R.id.textView)
                textView?.text = "${(progress * 100).toInt()}%"
                progressBar?.progress = (progress * 100).toInt()
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {

                CommonUtils.toast("下载失败")
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                finish()
            }

            override fun onResponse(response: File, id: Int) {
                try {
                    progressDialog?.dismiss()
                    AndPermission.with(this@NormalModeActivity)
                        .install()
                        .file(response)
                        .start()

                } catch (e: Exception) {
                    e.printStackTrace()
                    CommonUtils.toast("安装失败")
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    finish()
                }

            }
        })
    }

    /**
     * 显示进度的对话框
     */
    private fun createProgressDialog() {
        // Above API 21 the device-default light alert theme is used, otherwise the older light
        // theme. Either way, the dialog cannot be cancelled by Back or by outside taps.
        var alertDialogBuilder: AlertDialog.Builder? = null
        //判断是sdk版本,android5.0以上MD风格
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = AlertDialog.Builder(
                this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
            )
        } else {
            alertDialogBuilder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        }
        //布局文件
        val view = layoutInflater.inflate(R.layout.dialog_progress, null)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        //提示用户不要退出程序
        alertDialogBuilder.setTitle("app升级下载")
            .setIcon(com.binioter.guideview.R.mipmap.ic_launcher)
            .setMessage("下载中，请稍后...")
            .setView(view)       //加载我们自己定义的布局
            .setCancelable(false)  //点击空白不会消失

        progressDialog = alertDialogBuilder.create()
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.show()
        // Width is set after show, when the window exists: 90% of the screen, for example 972 px
        // on a 1080 px display.
        progressDialog?.window?.apply {
            attributes = attributes.apply {
                width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            }
        }
        // The bar set here is the same view that inProgress later finds by id in the dialog.
        progressBar.progress = 0
        progressBar.max = 100
    }

    /**
     * 检测后台定位权限是否开启
     */
    private fun checkLocationPermission() {
        // 同时检测GPS和定位权限，任一关闭则判定为位置服务未开启
        if (LocationLogManager.checkOpenGPSAndLocationPermission(this)) {
            // Type 4 is the type locationPermissionHint carries, so this removes exactly that
            // banner.
            homeViewModel.removeHint(4)
        } else {
            homeViewModel.addHint(locationPermissionHint)
        }
    }

    /**
     * 启动定位服务
     */
    private fun startLocationService() {
        try {
            // Starts the service only if it is not already running; a start failure is written to
            // the log rather than thrown.
            if (!BaseCheckServiceRunningService.isServiceRunning(BackgroundLocationService::class.java)) {
                AliLogSaveUtil.saveLog("代码启动定位服务")
                startService(
                    Intent(
                        applicationContext,
                        BackgroundLocationService::class.java
                    )
                )
            }
        } catch (e: Exception) {
            AliLogSaveUtil.saveLog("定位服务启动失败:" + e.message)
        }
    }

    /**
     * 关闭定位服务
     */
    private fun stopLocationService() {
         try {
             // Stops only a running service; called from loadUserInfo for "-1" and from onDestroy.
             if (BaseCheckServiceRunningService.isServiceRunning(BackgroundLocationService::class.java)) {
                 stopService(
                     Intent(
                         applicationContext,
                         BackgroundLocationService::class.java
                     )
                 )
             }
         } catch (e: Exception) {
             AliLogSaveUtil.saveLog("定位服务关闭失败:" + e.message)
         }

    }

    /**
     * Tears down in order: the floating services, the midnight job, EventBus, the battery
     * receiver, the wake lock, requests tagged with this class, the location and monitor services,
     * the screen listener and job scheduler, and every pending handler post (delayed PushDialog,
     * push tags, location start or stop, the cheat-detection exit). The service checker and screen
     * manager follow, with super.onDestroy last.
     */
    override fun onDestroy() {
        if (BaseCheckServiceRunningService.isServiceRunning(FloatingWindowOrderArriveService::class.java)) {
            stopService(
                Intent(
                    applicationContext,
                    FloatingWindowOrderArriveService::class.java
                )
            )
        }

        if (BaseCheckServiceRunningService.isServiceRunning(FloatingWindowService::class.java)) {
            stopService(
                Intent(
                    applicationContext,
                    FloatingWindowService::class.java
                )
            )
        }

        DetectionUtils.getInstance().initDiaLog()
        insuranceJob?.cancel()
        insuranceJob = null
        AliLogSaveUtil.saveLog("NormalModeActivity onDestroy")
        EventBus.getDefault().unregister(this)
        unregisterBatteryReceiver()
        releaseWakeLock()

        OkHttpUtils.getInstance().cancelTag(NormalModeActivity::class.java)
        stopLocationService()

        if (BaseCheckServiceRunningService.isServiceRunning(MonitorService::class.java)) {
            stopService(Intent(applicationContext, MonitorService::class.java))
        }

        // 取消注册屏幕状态的广播
        mScreenListener!!.stopScreenReceiverListener()
        // 关闭JobScheduler
        mJobManager!!.stopJobScheduler()
        // 关闭Handler消息队列
        mHandler?.removeCallbacksAndMessages(null)
        serviceCheckerUtil?.stop()
        ScreenManager.release()
        mScreenManager = null
        courierOnlineTimeCheck?.stop()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fetchUser(messageEvent: MessageEvent) {
        // Refreshes the user for the "getUserInfo" event.
        if ("getUserInfo" == (messageEvent.action)) {
            getInfo()
        }
    }

    /**
     * 主界面显示必须提供显示该广播，显示通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNotification(messageEvent: MessageEvent) {
        // Marks the notice badge visible and shows the notice pop with the event text s1, or a
        // default text when s1 is null; the pop's own same-day check can still suppress it.
        if ("showNotification" == messageEvent.action) {
            val mainNoReadCount = homeViewModel.mainNoReadCount.value ?: MainNoReadCount()
            mainNoReadCount.showNotifyCount = true
            homeViewModel.updateMainNoReadCount(mainNoReadCount)
            showNotifyPop(messageEvent.s1 ?: "您有一条未读消息，请点击查看")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fetchNotificationList(messageEvent: MessageEvent) {
        if ("fetchNotificationList" == (messageEvent.action)) {
            // 获取通知列表（弹窗形式）
            fetchNotificationList()
        }
    }

    /**
     * After the view model loads the unread count, shows the pop once per activity instance when
     * showNotifyCount is set; for five notices it reads "你有5条未读消息".
     */
    private fun getNoReadNoticeCount() {
        homeViewModel.getNoReadNoticeCount {
            if (homeViewModel.mainNoReadCount.value?.showNotifyCount == true && !isShowNotifyPop) {
                showNotifyPop("你有${homeViewModel.mainNoReadCount.value?.notifyCount}条未读消息")
                isShowNotifyPop = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatNewMsg(message: MessageEvent) {
        if (message.action == "chatNewMsg") {
            // Mutates the current count object and pushes it back, so fields set by other events,
            // such as showNotifyCount, are kept.
            val mainNoReadCount = homeViewModel.mainNoReadCount.value ?: MainNoReadCount()
            mainNoReadCount.chatCount = message.s1
            homeViewModel.updateMainNoReadCount(mainNoReadCount)
        }
    }

    /**
     * True when any process named after this package is not at foreground importance, and false
     * when all are or none is found; any exception leaves the default true.
     */
    val isBackground: Boolean
        get() {
            var background = true
            try {
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                var notForeground = false
                for (appProcess in activityManager.runningAppProcesses) {
                    if (appProcess.processName == packageName &&
                        appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    ) {
                        notForeground = true
                    }
                }
                background = notForeground
            } catch (e: Exception) {
            }
            return background
        }

    //申请设备电源锁
    private fun acquireWakeLock() {
        // Created and acquired only once. Without reference counting, one release frees it however
        // often acquire ran, and acquire has no timeout.
        if (null == wakeLock) {
            val pm = this.getSystemService(POWER_SERVICE) as PowerManager
            wakeLock =
                pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName)
            wakeLock?.apply {
                setReferenceCounted(false)
                wakeLock?.acquire()
            }
        }
    }

    //释放设备电源锁
    private fun releaseWakeLock() {
        // Releases only a held lock and then drops it, so a later acquireWakeLock would create a
        // new one.
        if (null != wakeLock && wakeLock!!.isHeld) {
            wakeLock!!.release()
            wakeLock = null
        }
    }

    /**
     * 注册电池电量广播
     */
    private fun registerBatteryReceiver() {
        mBatteryReceiver = BatteryReceiver()
        // Battery changes arrive as a sticky system broadcast; from API 33 the receiver is
        // registered with an explicit exported flag.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBatteryReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(mBatteryReceiver, filter)
        }
    }

    /**
     * 注销广播
     */
    private fun unregisterBatteryReceiver() {
        // Unregisters the receiver created in registerBatteryReceiver.
        mBatteryReceiver?.let {
            unregisterReceiver(it)
        }
    }

    private fun openGPSHint() {
        // Shows the location guide only when isLocationProviderEnabled reports false.
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back sends the whole task to the background instead of finishing, so the services and
        // receivers started here stay alive.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun deleteLogs() {
        try {
            // Deletes every LogEvent row whose date differs from CommonUtils.date, keeping only
            // today's rows; errors are ignored.
            LitePal.deleteAll(
                LogEvent::class.java, "date != ?", CommonUtils.date
            ) // 只保留当前日期的日志。
        } catch (e: Exception) {
        }
    }

    private fun checkCheat() {
        OkHttpUtils.get().url(UrlConstants.GET_BLACK_APPS).headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, i: Int) {}

                override fun onResponse(res: JSONObject?, i: Int) {
                    if (res?.getIntValue("code") == 200) {
                        val data = res.getString("data")
                        // The list is kept as one string, so contains is a substring test: with
                        // "com.a.x,com.b.y", a running "com.b.y" matches.
                        GlobalVariables.blackApps = data
                        var contain = false
                        for (app in CommonUtils.getRunningApp()) {
                            contain = GlobalVariables.blackApps?.contains(app) ?: false
                            if (contain) {
                                // 发现作弊软件
                                contain = true
                                AliLogSaveUtil.saveLog("Find BlackApp $app")
                                break
                            }
                        }
                        // Returns only when no running app matched and
                        // checkBlackAppsAccessibilityEnabled reports false for the list; either
                        // hit leads to the exit below.
                        if (!contain && !checkBlackAppsAccessibilityEnabled(
                                applicationContext,
                                data
                            )
                        ) {
                            return
                        }
                        CommonUtils.toast("检测到作弊软件，APP即将退出……")
                        // Exits after 3 seconds so the toast can be read; if onDestroy clears the
                        // handler first, the delayed exit is dropped.
                        mHandler!!.postDelayed({
                            RunFastApplication.getInstance().exit()
                            val pid = android.os.Process.myPid()
                            android.os.Process.killProcess(pid)
                        }, 3000)
                    }
                }
            })
    }

    /**
     * Shows the activity pop at most every 12 hours when sign-up is needed and at most once per
     * calendar day otherwise. Times are stored per phone and team, so another account or team
     * starts fresh.
     */
    private fun checkActivityNotify() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_ACTIVITY_NOTIFY)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response?.getIntValue("code") == 200) {
                        try {
                            val data = response.getJSONObject("data")
                            data?.let {
                                val remindImg = it.getString("remind_img")
                                val needSignUp = it.getIntValue("need_sign_up")
                                // 获取用户信息
                                val userTel = GlobalVariables.user?.tel ?: ""
                                val userTeamId = GlobalVariables.user?.team?.team_id ?: ""
                                
                                // 生成唯一标识的key
                                val sharedPrefKey = "activity_notify_${userTel}_${userTeamId}"
                                
                                // With sign-up needed and no image, the stored time resets to 0,
                                // so the next response with an image pops at once.
                                if (needSignUp == 1) {
                                    // 需要报名的情况
                                    if (remindImg.isNullOrEmpty()) {
                                        // 如果没有图片，重置时间
                                        SharedPreferenceUtil.putLong("${sharedPrefKey}_enroll", 0L)
                                    } else {
                                        // 获取上次弹窗时间
                                        val lastShowTime = SharedPreferenceUtil.getLong("${sharedPrefKey}_enroll")
                                        
                                        // 判断是否已经过去12小时（12 * 60 * 60 * 1000 = 43200000毫秒）
                                        val currentTime = System.currentTimeMillis()
                                        // After a pop at 08:00, a check at 19:00 is 11 hours later
                                        // and shows nothing, while one at 20:01 shows the pop
                                        // again; a stored 0 always passes.
                                        if (currentTime - lastShowTime > 43200000) {
                                            ActivityNotifyPop(this@NormalModeActivity, remindImg) { pop ->
                                                pop?.dismiss()
                                                // The courier activities list opens with "from" set to 0.
                                                startActivity(Intent(this@NormalModeActivity, CourierActivitiesListActivity::class.java).putExtra("from", 0))
                                            }.show()
                                            // 更新最后一次显示时间
                                            SharedPreferenceUtil.putLong("${sharedPrefKey}_enroll", currentTime)
                                        }
                                    }
                                } else {
                                    // 不需要报名的情况
                                    if (!remindImg.isNullOrEmpty()) {
                                        // 判断是否是相同天的日期
                                        val lastShowTime = SharedPreferenceUtil.getLong("${sharedPrefKey}_no_enroll")
                                        // A stored 0, or any day other than today, lets the pop
                                        // show.
                                        if (!CommonUtils.getIsSameDay(lastShowTime)) {
                                            // 不是相同天，则展示消息
                                            ActivityNotifyPop(this@NormalModeActivity, remindImg) { pop ->
                                                pop?.dismiss()
                                                // The courier activities list opens with "from" set to 0.
                                                startActivity(Intent(this@NormalModeActivity, CourierActivitiesListActivity::class.java).putExtra("from", 0))
                                            }.show()
                                            // 更新最后一次显示时间
                                            SharedPreferenceUtil.putLong("${sharedPrefKey}_no_enroll", System.currentTimeMillis())
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    fun getAgreement(isShowConnect: Boolean = false) {
        // The first call sends is_connect "1". When the joined update times differ from the stored
        // ones, it calls itself with true, which sends is_connect "0" and shows the agreement
        // dialog. A missing user sends the text "null" as team_id, and is_origin is "1" only when
        // the is_oem integer resource equals 1.
        OkHttpUtils.get()
            .url(UrlConstants.GET_AGREEMENTS)
            .headers(CommonUtils.getHeader())
            .params(mapOf(
                "type" to "1",
                "is_connect" to if (isShowConnect) "0" else "1",
                "team_id" to GlobalVariables.user?.team_id.toString(),
                "is_origin" to if (resources.getInteger(R.integer.is_oem) != 1) "0" else "1"
            ))
            .build()
            .execute(object : StringCallback() {
                /**
                 * An empty "data" list does nothing: no stored value changes and no dialog opens.
                 */
                override fun onResponse(response: String, id: Int) {
                    val dataList: List<Agreement> =
                        JSONObject.parseObject(response).getJSONArray("data").toJavaList(Agreement::class.java)
                    if (dataList.isNotEmpty()) {
                        // The joined update_time values act as a fingerprint: any change, addition
                        // or removal of an agreement changes the string and reopens the dialog.
                        val updateTimeList: ArrayList<String> = ArrayList()
                        for (w in dataList) {
                            updateTimeList.add(w.update_time)
                        }
                        // Read before the write below, so the comparison uses the previously stored value.
                        val agreementTime = SharedPreferenceUtil.getString("agreement_time")
                        if (agreementTime.isEmpty()) {
                            // On the first run the empty stored value still differs from the joined list, so
                            // the agreement is shown.
                            SharedPreferenceUtil.putString("agreement_time", updateTimeList.joinToString(transform = GetAgreementSeparator))
                        }
                        if (agreementTime != updateTimeList.joinToString(transform = GetAgreementSeparator)) {
                            if (isShowConnect) {
                                DialogUtils.showAgreement(
                                    dataList, this@NormalModeActivity, true
                                ) {
                                    // Confirmed: the current update times are stored, so the dialog stays away
                                    // until the agreements change.
                                    SharedPreferenceUtil.putString("agreement_time", updateTimeList.joinToString(transform = GetAgreementSeparator))
                                }
                            } else {
                                // When the connect dialog is not allowed, getAgreement runs again with true.
                                getAgreement(true)
                            }
                        }
                    }
                }

                /**
                 * Failures are ignored; the stored time and the screen stay unchanged.
                 */
                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }

    /**
     * Reports the device id, brand and model. The reply is ignored, and any exception while
     * building the request is only printed.
     */
    private fun saveDeviceInfo() {
        try {
            val deviceId = CommonUtils.getDeviceId()
            val deviceName = Build.BRAND
            val deviceModel = Build.MODEL
          OkHttpUtils.post()
                .url(UrlConstants.SAVE_DEVICE_INFO)
                .headers(CommonUtils.getHeader())
                .params(mapOf(
                    "device_id" to deviceId,
                    "device_name" to deviceName,
                    "device_model" to deviceModel
                ))
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {}
                    override fun onResponse(response: JSONObject?, id: Int) {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clamps the system font scale into range on every call, so 1.5 becomes 1.25 and 0.85 becomes
     * 1.0. Scales already inside the range are left alone, and no update runs for them.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        
        // 检查当前字体缩放比例是否在我们的范围内
        if (!range.contains(configuration.fontScale)) {
            // 如果字体过小，将其设置为最小值
            if (configuration.fontScale < range.start) {
                configuration.fontScale = range.start
            }
            // 如果字体过大，将其设置为最大值
            if (configuration.fontScale > range.endInclusive) {
                configuration.fontScale = range.endInclusive
            }
            
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        
        return resources
    }
}
