/*
 * Backs the rider's personal-center screen: a shared view model that holds LiveData for today's
 * earnings, online time, banner ads, the user record, location status, order-receiving mode, a
 * progress flag and header backgrounds. Construction starts four asynchronous loads, and each
 * success callback writes one LiveData; failures, null bodies and non-200 codes leave the previous
 * value in place. Most flags and labels are computed getters that read GlobalVariables.user on
 * every access, so they reflect whichever user record getUserInfo last stored. The mode switch,
 * menu reordering and pager-indicator helpers operate on views and lists passed in by the caller.
 */
package com.evsatro.themeUI.viewModel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.bean.BannerItem
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.User
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.UIValue
import com.evsatro.themeUI.fragment.mine.model.LocationStatus
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.themeUI.fragment.mine.model.TodayMoneyStat
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.dp2px
import com.evsatro.util.stringResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

import java.util.ArrayList

class MinePublicViewModel : ViewModel() {
    
    // ══════════════════════════════════════════════════════════════════════
    // Private source data
    // ══════════════════════════════════════════════════════════════════════

    private val _todayMoneyStat     = MutableLiveData<TodayMoneyStat>()

    /**
     * Raw total_online_time value from the online-time request, stored exactly as the server
     * returns it.
     */
    private val _courierDayTime     = MutableLiveData<Long>()

    private val _adBanner           = MutableLiveData<List<BannerItem>>()

    /**
     * Set only after getUserInfo has already replaced GlobalVariables.user, so observers of this
     * value read the new user through the derived getters.
     */
    private val _notificationConfig = MutableLiveData<User?>()

    /**
     * Not loaded during init; stays null until getCourierLocationStatus succeeds, and
     * isShowLocationStatus reads its current value.
     */
    private val _locationStatus     = MutableLiveData<LocationStatus>()

    /**
     * Starts at 0; changeMode reads it but never writes it, so only updateMode changes it,
     * including after a successful switch.
     */
    private val _mode               = MutableLiveData<Int>(0)

    /**
     * Raised by changeMode before its request and cleared in both the error and the response
     * callback.
     */
    private val _showProgressDialog = MutableLiveData<Boolean>(false)


    // ── 公共数据（LiveData 直接暴露）──────────────────────────────────────

    /** 今日收入统计 — null 表示未加载，所有 UI 可观察 */
    val todayMoneyStat:     LiveData<TodayMoneyStat>     = _todayMoneyStat

    /** 骑手在线时长 */
    val courierDayTime:     LiveData<Long>             = _courierDayTime

    /** Banner广告列表 */
    val adBanner:           LiveData<List<BannerItem>>   = _adBanner

    /** 用户信息（通知配置） */
    val notificationConfig: LiveData<User?>           = _notificationConfig

    /** 定位状态 */
    val locationStatus:     LiveData<LocationStatus>    = _locationStatus

    /** 订单接收模式 */
    val mode:               LiveData<Int>                = _mode

    /** 是否显示进度条 */
    val showProgressDialog: LiveData<Boolean>            = _showProgressDialog


    /**
     * Uses setValue, so like the other writers in this class it must run on the main thread.
     */
    fun updateMode(mode: Int) {
        this._mode.value = mode
    }

    // ══════════════════════════════════════════════════════════════════════
    // Header 背景
    // ══════════════════════════════════════════════════════════════════════

    /** Header 背景色 */
    private val _headerColorBg  = MutableLiveData<Int?>()
    /**
     * Nullable, so observers must handle the state before setHeaderColorBg is called.
     */
    val headerColorBg: LiveData<Int?> = _headerColorBg

    /** Header 背景图 */
    private val _headerDrawableBg  = MutableLiveData<Int>()
    val headerDrawableBg: LiveData<Int> = _headerDrawableBg

    fun setHeaderColorBg(color: Int) {
        _headerColorBg.value = color
    }

    fun setHeaderDrawableBg(drawable: Int) {
        _headerDrawableBg.value = drawable
    }



    // ══════════════════════════════════════════════════════════════════════
// 等级图标
// ══════════════════════════════════════════════════════════════════════

    private val levelIcons = intArrayOf(
        R.drawable.level1, R.drawable.level2, R.drawable.level3,
        R.drawable.level4, R.drawable.level5
    )

    /**
     * Maps level 1..5 to indices 0..4, and a missing level falls back to 1, giving level1.
     * Example: level 3 → index 2 → R.drawable.level3. A level outside 1..5 indexes outside the
     * five-entry array.
     */
    val levelIconId: Int get() = levelIcons[(GlobalVariables.user?.open_level_func?.level_info?.level ?: 1) - 1]

    // ── 骑手信息 ────────────────────────────────────────

    val levelName: String get() = GlobalVariables.user?.open_level_func?.level_info?.level_name ?: ""

    // ── 可见性判断 ────────────────────────
    /** 是否显示快取 */
    val isShowQuickOrder:        Boolean get() = GlobalVariables.user?.allow_quick_collect == 1

    /**
     * Both this and isGroupLeader are false when org_info is missing, because null equals neither
     * 0 nor 1.
     */
    val isGroupMembers:    Boolean get() = GlobalVariables.user?.org_info?.is_captain() == 0

    val isGroupLeader:    Boolean get() = GlobalVariables.user?.org_info?.is_captain() == 1

    fun isShowAccountBalance():        Boolean = GlobalVariables.user?.showCourierBalance() ?: false
    /**
     * Without the renamed getter, the property's JVM getter isShowAccountBalance() would clash
     * with the function of the same signature declared just above.
     */
    @get:JvmName("showAccountBalance") val isShowAccountBalance: Boolean get() = isShowAccountBalance()

    /**
     * Comparing with true turns a missing user into false.
     */
    fun isShowCourierDayIncome():        Boolean = GlobalVariables.user?.showCourierDayIncome() == true

    /**
     * A missing user or field gives null != 1, which is true, so the entry shows by default.
     */
    val isShowSelfOrder:       Boolean get() =  GlobalVariables.user?.show_send_page != 1

    // ── 站点信息 ────────────────────────────────────────
    val schedulingName:        String get() = GlobalVariables.user?.scheduling_name ?: ""

    // ── 团队信息 ────────────────────────────────────────
    /** 团队名称 */
    val teamName:        String get() = if (GlobalVariables.user?.team?.team_id == "0") "暂无团队" else GlobalVariables.user?.team?.team_name ?: ""

    // ── 实名认证 ─────────────────────────────────────────

    /** 骑手类型 */
    val riderType:        String get() = if (GlobalVariables.user?.role=="1") "专送" else if (GlobalVariables.user?.role=="2") "众包" else ""

    /** 实名认证状态 */
    fun getRiderRealNameStatus():        String = when (GlobalVariables.user?.real_name_auth?.auth_status) {0 -> "认证中" 2 -> "未通过" 3 -> "已失效" 4 -> "未实名"
        else ->""}
    /**
     * The default getter name getRiderRealNameStatus would collide with the function above, so the
     * getter is emitted as riderRealNameStatus.
     */
    @get:JvmName("riderRealNameStatus") val riderRealNameStatus: String get() = getRiderRealNameStatus()

    /** 是否显示卡片认证 */
    val isShowCardCheck:        Boolean get() = GlobalVariables.user?.auth_extend_info?.open_auth == "1"

    // ── 推广用户 ──────────────────────────────────────────

    /** 是否显示推广用户 */
    val isShowPromoteUsers:        Boolean get() = GlobalVariables.user?.promotion_legwork_status == "1"

    // ── 评分服务 ──────────────────────────────────────────

    /** 是否显示评分服务 */
    val isShowRating:        Boolean get() = GlobalVariables.user?.is_show_comment() == "1"

    // ── 扩展业务授权状态 ─────────────────────────────────────

    /** 扩展认证状态 */
    fun getCardAuthStatus():        String = when (GlobalVariables.user?.auth_extend_info?.auth_status) {
        "0" -> "未认证" ;
        "2" -> "未完成" ;
        "3" -> "即将到期" ;
        else -> ""}
    /**
     * The same rename as riderRealNameStatus, avoiding a clash with getCardAuthStatus().
     */
    @get:JvmName("cardAuthStatus") val cardAuthStatus: String get() = getCardAuthStatus()

    /** 是否显示线上签约入口 */
    val isShowOnlineSign:        Boolean get() = GlobalVariables.user?.open_contract_fun =="1"

    /** 线上签约状态 */
    fun getOnlineSignStatus():        String = if (GlobalVariables.user?.unsigned_contract == "1") "待签署" else "" // 是否显示待签署状态
    /**
     * The same rename, avoiding a clash with getOnlineSignStatus().
     */
    @get:JvmName("onlineSignStatus") val onlineSignStatus: String get() = getOnlineSignStatus()

    // ── 展示移交模式 ────────────────────────────────────

    val isShowTransferMode: Boolean get() = GlobalVariables.user?.showTransferMode() == true

    /**
     * Both null and empty tokens hide the QR code.
     */
    val isShowOrderQrCode: Boolean get() =  !GlobalVariables.user?.scan_token.isNullOrEmpty() // 有扫码 token 时展示二维码

    /**
     * Reads a locally persisted flag rather than the user record, so it changes only when that
     * preference is written.
     */
    val isShowPartnerMaster: Boolean get() = SharedPreferenceUtil.getInt("partner_master", 0)  == 1 // 是否是合伙人骑手

    val isShowInsuredStatus: Boolean get() = SharedPreferenceUtil.getBoolean("showInsure", false)

    val riderAvatar: String get() = GlobalVariables.user?.photo?:""

    val riderName: String get() = GlobalVariables.user?.user_name?:""

    /**
     * Masks the middle of the phone number by keeping characters 0..2 and everything from index 7
     * onward. Example: 13812345678 → 138****5678.
     */
    val riderPhone: String get() = String.format("%s****%s",GlobalVariables.user?.tel?.substring(0,3),GlobalVariables.user?.tel?.substring(7))

    /**
     * Equivalent to open_level_func?.status == "1", so a missing level feature hides the level
     * center.
     */
    val isShowLevelCenter: Boolean get() { val status = if (GlobalVariables.user?.open_level_func == null) null else GlobalVariables.user?.open_level_func?.status; return status == ("1") } // 等级中心

    /**
     * Before any location load both sides compare null with "-1", so the status shows by default.
     * It hides once the user state or the server's is_upload_on is "-1".
     */
    val isShowLocationStatus:        Boolean get() = GlobalVariables.user?.state != "-1" && locationStatus.value?.is_upload_on != "-1"

    fun isShowRanking():        Boolean = GlobalVariables.user?.open_rank_func == 1

    /**
     * The preference is keyed by the user's phone number and defaults to true, so the tip shows
     * for each phone until false is stored under it. The tip is always suppressed when the global
     * sort is forced.
     */
    fun isShowFirstSortTips():        Boolean = GlobalVariables.orderConfig?.component_sort_type != "1" && ( SharedPreferenceUtil.getBoolean(GlobalVariables.user?.tel?:"", true) )

    /**
     * Compares the oem string resource, so the result is fixed per build rather than per user.
     */
    val isShowCooperationTeam:        Boolean get() = stringResources(R.string.oem) == "0"

    /**
     * True only for a user without a team (team_id "0") whose spread id is not "0".
     */
    fun isNoTeamSpread():        Boolean = GlobalVariables.user?.team?.team_id == "0" && GlobalVariables.user?.spread?.spread_id != "0"

    // ══════════════════════════════════════════════════════════════════════
    // 初始化加载
    // ══════════════════════════════════════════════════════════════════════

    init {
        // 首屏：加载基础数据
        getUserInfo()
        // These requests run concurrently, and their responses can arrive in any order relative to
        // getUserInfo.
        loadTodayMoneyStat()
        // The response is stored unchanged in _courierDayTime.
        loadCourierDayTime()
        // An empty or unparsable ad list leaves any earlier banners in place.
        getBanner()
    }

    // ══════════════════════════════════════════════════════════════════════
    // Network methods — 失败不覆盖原有数据
    // ══════════════════════════════════════════════════════════════════════

    fun getUserInfo() {
        // Public so the screen can refresh the user later. Every request in this class uses the
        // same NewMineCenterActivity class tag, so they can be grouped by that tag.
        OkHttpUtils.get().url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(NewMineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // Errors are dropped silently, so the cached user stays as it was.
                override fun onError(call: Call, e: Exception, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    // Only code 200 updates anything; any other code is ignored without a message.
                    if (response.getIntValue("code") == 200) {
                        // The parsed object becomes the global user that every derived getter in
                        // this class reads.
                        val user = JSON.parseObject(response.getString("data"), User::class.java)
                        GlobalVariables.user = user
                        GlobalVariables.userTel = GlobalVariables.user?.tel
                        val userStr = response.getString("data")
                        // Persists the raw data JSON string, not a re-serialized User, alongside
                        // the state field.
                        SharedPreferenceUtil.putString("user", userStr)
                        SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?:"")

                        // Set last so that observers see the globals and preferences already
                        // updated.
                        _notificationConfig.value = user
                    }
                }
            })
    }

    private fun loadTodayMoneyStat() {
        OkHttpUtils.get().url(UrlConstants.GET_TODAY_MONEY_STAT)
            .headers(CommonUtils.getHeader())
            .tag(NewMineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    if (response.getIntValue("code") == 200) {
                        val jsonObject = response.getJSONObject("data")
                        // The masking decisions read GlobalVariables.user when this response
                        // arrives, which may be before or after getUserInfo replaces it. Hidden
                        // fields become "***"; shown ones are float strings, for example 12.5 →
                        // "12.5".
                        _todayMoneyStat.value = TodayMoneyStat(
                            count = jsonObject.getIntValue("count").toString(),
                            money = if (isShowCourierDayIncome()) jsonObject.getFloatValue("money").toString() else "***",
                            balance = if (isShowAccountBalance()) jsonObject.getFloatValue("balance").toString() else "***",
                            total_balance = if (isShowAccountBalance()) jsonObject.getFloatValue("total_balance").toString() else "***",

                        )
                    }
                }
            })
    }

    private fun loadCourierDayTime() {
        OkHttpUtils.get().url(UrlConstants.GET_ONLINE_TIME_STAT)
            .headers(CommonUtils.getHeader())
            .addParams("use_notice", "1")
            .tag(NewMineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    if (response.getIntValue("code") == 200) {
                        val jsonObject = response.getJSONObject("data")
                        // Missing fields read as 0 through getLongValue.
                        val daySeconds: Long = jsonObject.getLongValue("total_online_time")
                        _courierDayTime.value = daySeconds
                    }
                }
            })
    }

    private fun getBanner() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_AD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(NewMineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    if (response.getIntValue("code") == 200) {
                        // The try also covers a missing data array, because calling toJSONString
                        // on null throws inside it.
                        try {
                            val jsonArray = response.getJSONArray("data")
                            // The TypeToken keeps the generic element type so that Gson builds
                            // BannerItem objects rather than maps.
                            val list = ImgCacheUtil.gson.fromJson<List<BannerItem>>(
                                jsonArray.toJSONString(),
                                object : TypeToken<List<BannerItem>>() {}.type
                            )
                            _adBanner.value = list
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }
            })
    }

    /**
     * Must be called by the screen; it is not part of init, and until it succeeds locationStatus
     * stays null.
     */
    fun getCourierLocationStatus() {
        OkHttpUtils.get().url(UrlConstants.CHECK_COURIER_GPS_STATE)
            .headers(CommonUtils.getHeader())
            .tag(NewMineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) return
                    if (response.getIntValue("code") == 200) {
                        val jsonObject = response.getJSONObject("data")
                        _locationStatus.value = LocationStatus(
                            tagState = jsonObject.getIntValue("tag_state"),
                            tag_remind = jsonObject.getString("tag_remind"),
                            is_upload_on = jsonObject.getString("is_upload_on")
                        )
                    } else {
                        // Unlike the init loaders, a non-200 answer here surfaces the server
                        // message as a toast.
                        ToastUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    // ══════════════════════════════════════════════════════════════════════
    // 业务方法
    // ══════════════════════════════════════════════════════════════════════

    fun changeMode(ivTrans: ImageView?, ivNormal: ImageView?, ivCenter: ImageView?, onSuccess: (targetMode: String) -> Unit = {}) {
        // 依次检查各选项，最后一个可见的选项决定目标模式
        var targetMode = _mode.value ?: 0
        // The checks run in order and later ones override earlier ones, so precedence is center
        // (5) over normal (0) over transfer (1). Example: transfer and center both visible → 5.
        // With none visible, the current mode is kept.
        if (ivTrans != null && ivTrans.visibility == View.VISIBLE) targetMode = 1
        if (ivNormal != null && ivNormal.visibility == View.VISIBLE) targetMode = 0
        if (ivCenter != null && ivCenter.visibility == View.VISIBLE) targetMode = 5

        // Skips the request and leaves the progress flag untouched when the target already equals
        // the current mode.
        if (mode.value == targetMode) return

        // Shows the progress dialog before the POST; both callbacks hide it.
        _showProgressDialog.value = true
        // The server and onSuccess both receive the mode as a string, for example "5".
        val targetModeStr=targetMode.toString()
        OkHttpUtils.post().url(UrlConstants.OPEN_OTHER_MODE)
            .headers(CommonUtils.getHeader())
            .addParams("mode", targetModeStr)
            .tag(NewMineCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    _showProgressDialog.value = false
                    CommonUtils.toast("网络异常")
                }
                override fun onResponse(response: JSONObject?, id: Int) {
                    // The dialog is hidden first so that every exit path below leaves it closed.
                    _showProgressDialog.value = false
                    if (response == null) { _showProgressDialog.value = false;CommonUtils.toast("网络异常"); return }
                    // A failed switch only shows the server message; on success onSuccess runs,
                    // but _mode is left for the caller to update via updateMode.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    }else{ onSuccess(targetModeStr) }
                }
            })
    }

    /**
     * Position 0 selects ivTrans, 1 selects ivNormal and 2 selects ivCenter. Hiding all three
     * first leaves exactly one visible, which is what changeMode later reads.
     */
    fun modeSelect(position: Int, ivTrans: ImageView, ivNormal: ImageView, ivCenter: ImageView) {
        listOf(ivTrans, ivNormal, ivCenter).forEach { it.visibility = View.GONE }
        listOf(ivTrans, ivNormal, ivCenter)[position].visibility = View.VISIBLE
    }

    /** 按 SharedPreferences 中保存的排序顺序重排菜单列表 */
    fun loadItemOrder(defaultList: List<MineCenterItem>): List<MineCenterItem> {
        // When the global sort is forced, any saved user order is ignored.
        if (GlobalVariables.orderConfig?.component_sort_type == "1") return defaultList // 开启按全局强制排序

        // The WZSH theme keeps its order under its own key, so switching themes does not mix
        // orders.
        val saved = if (ThemeUIManager.getCurrentThemeUI() == UIValue.WZSH) {
            SharedPreferenceUtil.getString("wz_item_order", null)
        } else {
            SharedPreferenceUtil.getString("item_order", null)
        }

        if (saved != null) {
            // The saved value is a comma-separated list of titles with trailing empty entries
            // dropped. Example: "B,A," with defaults [A,B,C] gives [B,A], then C is appended →
            // [B,A,C]. Titles with no matching item are skipped.
            val arr = saved.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val list = ArrayList<MineCenterItem>()
            for (key in arr) {
                for (st in defaultList) { if (st.title == key) { list.add(st); break } }
            }
            // Items not named in the saved order keep their default relative order at the end, so
            // newly added menu items still appear.
            for (st in defaultList) { if (!list.contains(st)) list.add(st) }
            return list
        }
        return defaultList
    }

    /** 根据 ViewPager 当前页更新指示点样式 */
    fun updatePagerIndicator(position: Int, indicators: List<View>) {
        // Each view in indicators must use LinearLayout.LayoutParams, or the cast fails.
        indicators.forEachIndexed { i, view ->
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (i == position) {
                when {
                    // The WZSH and default themes change only the background drawable, keeping the
                    // views' existing size.
                    ThemeUIManager.isWZSHUI() -> view.setBackgroundResource(R.drawable.wz_indicator_selected)

                    ThemeUIManager.isXIUXIUUI() -> {
                        // The XIUXIU theme widens the selected dot to 10×4 dp, while the other
                        // dots are set to 4×4 dp.
                        params.width  = 10.dp2px()
                        params.height = 4.dp2px()
                        view.setBackgroundResource(R.drawable.xiuxiu_indicator_selected)
                    }
                    else -> view.setBackgroundResource(R.drawable.indicator_selected)
                }
            } else {
                when {
                    ThemeUIManager.isWZSHUI() -> view.setBackgroundResource(R.drawable.wz_indicator_default)

                    ThemeUIManager.isXIUXIUUI() -> {
                        params.width  = 4.dp2px()
                        params.height = 4.dp2px()
                        view.setBackgroundResource(R.drawable.xiuxiu_indicator_default)
                    }
                    else -> view.setBackgroundResource(R.drawable.indicator_default)
                }
            }
            // The params are assigned back so that the size change made in place is applied to the
            // view.
            view.layoutParams = params
        }
    }
}
