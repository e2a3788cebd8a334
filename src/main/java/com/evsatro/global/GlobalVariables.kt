/*
 * Process-wide mutable state held in one singleton: session data (token, user, phone, push alias),
 * last location, push tags and config, order-screen swipe and display preferences, and
 * address-picker lists. init() rebuilds the session and preference fields from
 * SharedPreferenceUtil, so until it runs they keep their declared defaults. logout() clears the
 * session and location fields. Assigning user also stores the team alias as the grey-level flag.
 * Push config is kept as raw text and parsed again on every read of pushConfig. Nothing is
 * synchronized, so every thread reads and writes the same fields without locking.
 */
package com.evsatro.global

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evsatro.bean.ProvinceJsonBean
import com.evsatro.center.model.Tag
import com.evsatro.model.OrderConfig
import com.evsatro.model.User
import com.evsatro.util.SharedPreferenceUtil

object GlobalVariables {

    /**
     * 用户的TAG,用于通知推送
     */
    var tags: MutableList<Tag> = ArrayList<Tag>()

    var isGoToCenter = false //点击到个人中心

    var latitude = 0.0 //纬度

    var longitude = 0.0 //经度

    var recordLatitudeAndLongitudeTime: Long = 0 //记录经纬度的时间

    var alias = "" //推送别名

    var courierMatchTeamType = "0" //匹配的团队类型

    var lastUploadTagTime: String? = "" //上次上传TAG的时间

    var token: String? = null //token

    var userTel: String? = null //电话号

    //用户配置
    var orderConfig: OrderConfig? = null

    /**
     * Java sees the getter as user(), which frees the name getUser() for the explicit function
     * below; a non-null user must have a non-null team, otherwise the !! in the setter throws
     * NullPointerException.
     */
    @get:JvmName("user")
    var user: User? = null
        set(value) {
            field = value
            //灰度等级（灰度版本和非灰度版本）
            if (value != null) {
                SharedPreferenceUtil.saveGreyLevelFlg(value.team!!.alias)
            }
        }

    /**
     * Can exist only because the property getter was renamed on the JVM; otherwise both would
     * compile to getUser().
     */
    fun getUser(): User? = user

    //抢单是否右滑
    var isGrabSwipeButton = false

    var blackApps: String? = ""

    val gson: Gson =
        GsonBuilder().disableHtmlEscaping().create()

    // 未保存配置时返回空对象
    val pushConfig: JSONObject?
        get() {
        // TextUtils.isEmpty is true for null or "", so after logout() callers get a fresh empty
        // object rather than a parse of empty text.
        if (TextUtils.isEmpty(pushConfigText)) return JSONObject()
        return JSON.parseObject(pushConfigText)
    }

    fun setPushConfig(pushConfig: String?) {
        this.pushConfigText = pushConfig
    }

    fun init() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("user"))) {
            // Goes through the user setter, so the grey-level flag is saved again from the
            // restored team alias.
            user = JSON.parseObject(SharedPreferenceUtil.getString("user"), User::class.java)
            userTel = user!!.tel
        }
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("alias"))) {
            alias = SharedPreferenceUtil.getString("alias")
        }
        //推送配置
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("pushConfig"))) {
            setPushConfig(SharedPreferenceUtil.getString("pushConfig"))
        }
        // Read unconditionally, unlike user and alias, so whatever getString returns for a missing
        // key lands in token.
        token = SharedPreferenceUtil.getString("token")
        isGrabSwipeButton = SharedPreferenceUtil.getBoolean("swipeButton", false)

        val display_delivery =
            SharedPreferenceUtil.getString(SPConst.LOAD_DELIVERY_ORDER_TIME_DISPLAY, SPConst.DELIVERY_TIME)
        // Only an exact match turns this on; DELIVERY_TIME is passed as the fallback argument,
        // while a stored "delivery_duration" gives false.
        isDeliveryTime = (display_delivery == SPConst.DELIVERY_TIME)

        //取餐是否右滑
        isArriveSwipeButton =
            SharedPreferenceUtil.getString(
                SPConst.ARRIVE_ORDER_TYPE,
                SPConst.ARRIVE_ORDER_CLICK_TYPE
            ) == SPConst.ARRIVE_ORDER_SWIPE_TYPE
        //送达是否右滑
        isLeaveSwipeButton =
            SharedPreferenceUtil.getString(
                SPConst.LEAVE_ORDER_TYPE,
                SPConst.LEAVE_ORDER_CLICK_TYPE
            ) == SPConst.LEAVE_ORDER_SWIPE_TYPE
        //完成任务是否右滑
        isOverSwipeButton =
            SharedPreferenceUtil.getString(
                SPConst.OVER_ORDER_TYPE,
                SPConst.OVER_ORDER_CLICK_TYPE
            ) == SPConst.OVER_ORDER_SWIPE_TYPE
    }

    /**
     * Token and phone become "" rather than null, and setting user to null skips the grey-flag
     * save, so the stored flag stays. Swipe and display flags, orderConfig and the location
     * timestamp are left unchanged.
     */
    fun logout() {
        token = ""
        user = null
        userTel = ""
        latitude = 0.0
        longitude = 0.0
        alias = ""
        setPushConfig("")
        tags.clear()
        isGoToCenter = false
    }

    //取餐、送达、完成是否右滑
    var isArriveSwipeButton = false
    var isLeaveSwipeButton = false
    var isOverSwipeButton = false

    //是否取餐，送达时间
    var isDeliveryTime = false

    var youLePao = false

    //语音播报是否初始化成功
    @get:JvmName("getIsTtsInitSuc") @set:JvmName("setIsTtsInitSuc")
    var isTtsInitSuc = false
    /**
     * This function and ttsInitSuc both read the same backing field; the JvmName on the property
     * keeps its getter from clashing with this function's signature.
     */
    fun isTtsInitSuc() = isTtsInitSuc
    var ttsInitSuc: Boolean
        get() = isTtsInitSuc
        set(value) { isTtsInitSuc = value }

    //备用联系方式
    var backup_contact_tel: String ?= null

    /**
     * Written only through setPushConfig and parsed lazily by the pushConfig getter.
     */
    private var pushConfigText: String? = null

    var appRuleIds: List<String>? = ArrayList()

    //地址三级联动
    var provinceItems: List<ProvinceJsonBean>? = ArrayList()

    //选择的省份的城市
    var cityItems: MutableList<List<ProvinceJsonBean.CityBean>>? = ArrayList()
    /**
     * Nested one level per province, the same shape as cityItems but holding city names.
     */
    var cityNameItems: MutableList<List<String>>? = ArrayList()

    //选择省份和地区的区县
    var areaItems: MutableList<List<List<ProvinceJsonBean.Area>>>? = ArrayList()
    /**
     * Nested per province and then per city, the same shape as areaItems but holding district
     * names.
     */
    var areaNameItems: MutableList<List<List<String>>>? = ArrayList()
}
