/*
 * Backs the courier home screen with LiveData for the selected orders, hint banners, badge and
 * warning counts, user info, the insured flag and a shared progress dialog. Each network method
 * shows the progress dialog if it uses it, sends the request through OkHttpUtils with the common
 * headers, then hides the dialog and either writes the result into one of these fields or hands it
 * to a caller's callback. The selected-order list feeds the batch requests, so a screen selects
 * orders first and then calls batchToSite, getPath, showDistanceRule or uploadLocationPic. User
 * state is shared through GlobalVariables and SharedPreferences. The suspend observers relay bus
 * events until their coroutine is cancelled.
 */
package com.evsatro.themeUI.viewModel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.bean.AppRuleIds
import com.evsatro.center.model.Site
import com.evsatro.event.AppBackToForegroundEvent
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MainHint
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.themeUI.fragment.home.model.MainNoReadCount
import com.evsatro.themeUI.fragment.home.model.UserInfo
import com.evsatro.util.CommonUtils
import com.evsatro.util.CourierOnlineTimeCheck
import com.evsatro.util.DetectionUtils
import com.evsatro.util.KtBus
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.shortToast
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class HomeUIViewModel : ViewModel() {

    /**
     * Starts as an empty list rather than null, so the selection helpers normally find a list to
     * work on.
     */
    private val _selectOrderIds = MutableLiveData<MutableList<Order>>(ArrayList<Order>())
    val selectOrderIds: LiveData<MutableList<Order>> get() = _selectOrderIds

    /**
     * Duplicates are not checked here: adding the same order twice leaves two entries, and each is
     * sent in the joined id string.
     */
    fun addSelectOrderId(order: Order) {
        // The list is changed in place and then reassigned, so observers receive the same list
        // instance with the new order added.
        var list = selectOrderIds.value
        list?.add(order)
        // setValue must run on the main thread; the postValue that follows delivers the same list
        // again on a later main-loop pass.
        _selectOrderIds.value = selectOrderIds.value
        _selectOrderIds.postValue(selectOrderIds.value)
    }

    /**
     * Unlike add and clear, this builds a new filtered list, so any list reference an observer
     * kept from before is not changed.
     */
    fun removeSelectOrderId(orderId: String) {
        selectOrderIds.value?.let {
            // Every order whose order_id matches is dropped. For example, selected ids 12, 34 and
            // 12 with orderId 12 leave only 34.
            _selectOrderIds.value = it.filter { order_IDs -> order_IDs.order_id != orderId }.toMutableList()
            _selectOrderIds.postValue(_selectOrderIds.value)
            return
        }

        // Only reached when the held value is null; the selection becomes a fresh empty list.
        _selectOrderIds.value = ArrayList()
        _selectOrderIds.postValue(_selectOrderIds.value)
    }

    /**
     * Clears the same list instance in place, so anyone holding that reference also sees it empty.
     */
    fun clearSelectOrderId() {
        var list = selectOrderIds.value
        list?.clear()
        _selectOrderIds.value = selectOrderIds.value
        _selectOrderIds.postValue(selectOrderIds.value)
    }

    /**
     * Returns false when nothing is selected or the value is null.
     */
    fun isSelectOrderId(orderId: String): Boolean {
        var list = selectOrderIds.value
        return list?.any { it.order_id == orderId } ?: false
    }

    // 提示消息
    val hints = MutableLiveData<List<MainHint>>()

    /**
     * Synchronized on the view model, so two threads cannot add or remove hints at the same time.
     */
    @Synchronized
    fun addHint(hint: MainHint) {
        // An existing list is reused and changed directly. It is cast to MutableList, so whatever
        // was set into hints must be mutable.
        val value = hints.value

        val list: MutableList<MainHint> = if (value == null) {
            arrayListOf()
        } else {
            value as MutableList<MainHint>
        }
        // At most one hint per type is kept: a new hint replaces the earlier one of the same type.
        list.find { it.type == hint.type }?.let {
            list.remove(it)
        }
        list.add(hint)
        // Hints are kept in ascending type order. For example, holding types 2 and 1 and adding
        // type 0 gives 0, 1, 2.
        if (list.size > 1) {
            //根据type排序
            list.sortBy {
                it.type
            }
        }

        // setValue here means addHint has to be called on the main thread.
        hints.value = list
        hints.postValue(hints.value)

        // Type 0 pushes out type 1. In the example above, 0, 1, 2 becomes 0, 2 through
        // removeHint(1).
        if (list.any { it.type == 0 }) {
            removeHint(1)
        }
    }

    @Synchronized
    fun removeHint(type: Int) {
        // With no hints yet, an empty list is posted.
        var list = hints.value ?: ArrayList()
        // If the held list cannot be changed, the exception is swallowed and the list is posted
        // unchanged.
        try {
            list.find { it.type == type }?.let {
                (list as MutableCollection<MainHint>).remove(it)
            }
        } catch (e: Exception) {

        }
        // Uses postValue only, so a read of hints.value made right after this call may still
        // return the old list.
        hints.postValue(list)
    }

    // 订单待处理未处理的数量
    private val _orderBridgeNum = MutableLiveData<MainMarkNumEvent>()
    val orderBridgeNum: LiveData<MainMarkNumEvent> get() = _orderBridgeNum
    /**
     * Receives the badge event collected in observeMarkNumEvents; setValue means the main thread
     * is required.
     */
    fun updateOrderBridgeNum(orderNum: MainMarkNumEvent) {
        _orderBridgeNum.value = orderNum
    }

    // 待确认订单列表
    private val _waitOrderUnfinishedList = MutableLiveData<List<MainHint>>()
    val waitOrderUnfinishedList: LiveData<List<MainHint>> get() = _waitOrderUnfinishedList
    fun updateWaitOrderUnfinishedList(waitList: List<MainHint>) {
        _waitOrderUnfinishedList.value = waitList
    }

    // 预警条数
    private val _warningCount = MutableLiveData<Int>(0)
    val warningCount: LiveData<Int> get() = _warningCount
    fun updateWarningCount(count: Int) {
        // Fed by loadWarningCount, which sends 0 when the number cannot be parsed.
        _warningCount.value = count
    }

    // 加载弹窗
    private val _showProgressDialog = MutableLiveData<Boolean>(false)
    val showProgressDialog: LiveData<Boolean> get() = _showProgressDialog
    /**
     * Each request method sets this true before sending and false at the start of both its error
     * and its response path.
     */
    fun updateShowProgressDialog(status: Boolean) {
        _showProgressDialog.value = status
    }

    // 用户信息
    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> get() = _userInfo
    fun updateUserInfo(info: UserInfo) {
        _userInfo.value = info
    }

    // 是否显示保价状态
    private val _isShowInsuredStatus = MutableLiveData<Boolean>(true)
    val isShowInsuredStatus: LiveData<Boolean> get() = _isShowInsuredStatus
    fun updateIsShowInsuredStatus(status: Boolean) {
        _isShowInsuredStatus.value = status
    }

    // 获取用户信息
    fun getInfo(success: (() -> Unit)? = null) {
        OkHttpUtils.get().url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java).build() .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        // The user in GlobalVariables is replaced from the data field, and that
                        // raw JSON is also stored under the user key.
                        GlobalVariables.user = JSON.parseObject(response.getString("data"), User::class.java)
                        GlobalVariables.userTel = GlobalVariables.user?.tel
                        SharedPreferenceUtil.putString("user", response.getString("data"))
                        // Must be written before loadUserInfo runs, because loadUserInfo reads the
                        // state key back from SharedPreferences. A missing state is stored as an
                        // empty string.
                        SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?: "")
                        loadUserInfo()
                        success?.invoke()
                    }
                }
            })
    }

    // 加载用户信息
    fun loadUserInfo() {
        // Edits the current UserInfo object in place when one exists, otherwise a new one, and
        // then sets it back.
        var info = if (_userInfo.value != null) {
            _userInfo.value
        } else {
            UserInfo()
        }?.apply {
            workStatus
            // A stored state of "0" gives 接单中. Any other value, including the empty string written
            // for a missing state, gives 休息中.
            if (SharedPreferenceUtil.getString("state") == "0") {
                workStatus = "接单中"
            } else {
                workStatus = "休息中"
            }
            // 是否开启聊天功能
            if (GlobalVariables.user?.open_chat_func == 1) {
                // A chat flag of 1 makes the chat entry VISIBLE. Any other value, or no user,
                // makes it GONE.
                showChat = View.VISIBLE
            } else {
                showChat = View.GONE
            }
            // 是否开启扫码 入件/出件的功能
            if (GlobalVariables.user?.scan_collect_mode == 1) {
                showScan = View.VISIBLE
            } else {
                showScan = View.GONE
            }
            //游客模式过滤掉刷新按钮
            showRefresh = GlobalVariables.user?.is_visitor != "1"

            // The online-time check runs only when the tired notice is 1 and the user's own state
            // is "0". A null state becomes "-1" and so stops the check. Nothing happens if
            // courierOnlineTimeCheck has not been set.
            if (GlobalVariables.user?.courier_tired_notice == 1 && (GlobalVariables.user?.state
                    ?: "-1") == "0"
            ) {
                courierOnlineTimeCheck?.start()
            } else {
                courierOnlineTimeCheck?.stop()
            }
        }
        // The non-null assertion holds because both branches give an object.
        updateUserInfo(info!!)
    }

    // 获取用户ruleIds
    fun getAppRuleIds() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_APP_RULE_IDS)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(
                object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                    }
                    override fun onResponse(response: JSONObject, id: Int) {
                        // Non-200 codes and errors leave both the insured flag and
                        // GlobalVariables.appRuleIds unchanged.
                        if (response.getIntValue("code") == 200) {
                            val jsonObject = response.getJSONObject("data")
                            val result = Gson().fromJson(jsonObject.toString(), AppRuleIds::class.java)
                            // The insured status is hidden exactly when the rule ids contain
                            // insure_auth; otherwise it is shown. Both the preference and the
                            // LiveData are updated.
                            if (result.ruleId.contains("insure_auth")) {
                                SharedPreferenceUtil.putBoolean("showInsure", false)
                                updateIsShowInsuredStatus(false)
                            } else {
                                SharedPreferenceUtil.putBoolean("showInsure", true)
                                updateIsShowInsuredStatus(true)
                            }
                            GlobalVariables.appRuleIds = result.ruleId.toMutableList()
                        }
                    }
                }
            )
    }

    // 获取更新骑手上下线返回的弹窗
    fun getStateCheck(
        onSuccess: (response: JSONObject) -> Unit,
        onError: (title: String, content: String) -> Unit
    ) {
        updateShowProgressDialog(true)
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_STATE_CHECK)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    updateShowProgressDialog(false)
                    CommonUtils.toast("网络异常")
                }
                override fun onResponse(response: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        // 200 passes only the data object to onSuccess. 202 passes that object's
                        // title and content to onError, for the caller to show as a popup. Any
                        // other code only toasts the server message.
                        when (response.getIntValue("code")) {
                            200   -> {
                                // 请求成功
                                val data = response.getJSONObject("data")
                                onSuccess(data)
                            }
                            202   -> {
                                // 需要处理
                                val data = response.getJSONObject("data")
                                // getString can return null here, which is then passed into the
                                // non-null String parameters of onError.
                                val title = data.getString("title")
                                val content = data.getString("content")
                                onError.invoke(title, content)
                            }
                            else  -> {
                                CommonUtils.toast(response.getString("message"))
                            }
                        }

                    }
                }
            })
    }

    // 更新骑手状态
    fun updateState(
        allow_courier_state: Int,
        tag: String,
        forceCheck: String,
        reason: String,
        imageString: String,
        state: String,
        onSuccess: (response: JSONObject) -> Unit
    ) {
        updateShowProgressDialog(true)
        // The state, reason, tag, photo list and force_check are sent as form params. onSuccess
        // receives the whole response whatever its code, so checking the code is left to the
        // caller.
        OkHttpUtils.post()
            .url(
                UrlConstants.UPDATE_STATE
            )
            .headers(CommonUtils.getHeader())
            .tag(
                NormalModeActivity::class.java
            )
            .addParams("state", state)
            .addParams("reason", reason)
            .addParams("tag", tag)
            .addParams("photo_list", imageString)
            .addParams("force_check", forceCheck)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    updateShowProgressDialog(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        onSuccess(response)
                    }
                }
            })
    }

    // 获取预警次数
    fun loadWarningCount() {
        // Defaults to 0 and is only changed by a successful parse, so a bad value still results in
        // 0 being sent.
        var warningCount = 0
        OkHttpUtils.get()
            .url(
                UrlConstants.GET_WARNING_COUNT
            )
            .headers(CommonUtils.getHeader())
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        // Only code 200 updates the count; other codes and errors keep the
                        // previous warning count.
                        when (response.getIntValue("code")) {
                            200   -> {
                                try {
                                    val data = response.getJSONObject("data")
                                    // For example, "3" becomes 3. A missing or non-numeric
                                    // warning_count throws, the exception is caught, and 0 is
                                    // sent.
                                    warningCount = data.getString("warning_count").toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                updateWarningCount(warningCount)
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
    }

    // 个人信息未读数量
    private val _mainNoReadCount = MutableLiveData<MainNoReadCount>()
    val mainNoReadCount: LiveData<MainNoReadCount> get() = _mainNoReadCount
    fun updateMainNoReadCount(count: MainNoReadCount) {
        _mainNoReadCount.value = count
    }

    // 获取通知未读数量
    fun getNoReadNoticeCount(onSuccess: () -> Unit) {
        OkHttpUtils
            .post()
            .url(UrlConstants.GET_NO_READ_NOTICE_COUNT)
            .headers(CommonUtils.getHeader())
            .params(null)
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        return
                    }
                    try {
                        // Reuses the current MainNoReadCount object, so chatCount and notifyCount
                        // are overwritten in place.
                        val value = if (_mainNoReadCount.value != null) {
                            _mainNoReadCount.value
                        } else {
                            MainNoReadCount()
                        }?.apply {
                            var data = JSON.parseObject(response.getString("data"))
                            // A missing count becomes "0". showNotifyCount is then true for any
                            // other string, so "5" turns it on and "0" turns it off.
                            this.notifyCount = data.getString("count") ?: "0"
                            this.chatCount = data.getString("chat_count") ?: "0"
                            this.showNotifyCount = this.notifyCount != "0"
                        }
                        updateMainNoReadCount(value!!)
                        // Called only after a successful parse; if the data is missing or
                        // malformed, the exception is printed and onSuccess is skipped.
                        onSuccess.invoke()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    fun mainRefresh() {
        // Posts on KtBus, while cancelPath and the order steps post on EventBus; each listener has
        // to subscribe to the bus that is used.
        KtBus.getInstance().post(MainRefreshEvent(true))
    }

    fun cancelPath() {
        // The selection is cleared before the list refresh is posted, so the order list redraws
        // with nothing selected.
        clearSelectOrderId()
        EventBus.getDefault().post(MessageEvent("notifyOrderList"))
    }

    fun getSelectOrderIdList() : List<String> {
        // Preserves selection order, so the joined string lists ids in the order they were added.
        return selectOrderIds.value?.map { it.order_id } ?: emptyList()
    }

    fun getSelectOrderIdString(): String {
        // For example, orders 12 and 34 give "12,34". An empty selection gives "".
        return getSelectOrderIdList().joinToString(",")
    }

    fun isOpenRelayMode(): Boolean {
        return GlobalVariables.user?.relay_mode_status == 1
    }

    // 是否是多中转站，true：有多中转站
    fun orderIsRelayMode(): Boolean {
        // This and orderIsNotRelayMode can both be true when the selection mixes relay and
        // non-relay orders. Both are false when nothing is selected.
        return selectOrderIds.value?.any { it.relay_mode == 1 } ?: false
    }

    // 选择的订单是否有进行中的
    fun orderIsRunning(): Boolean {
        // Status "5" counts as running. Together with orderIsNotRunning, a mixed selection makes
        // both true.
        return selectOrderIds.value?.any { it.status == "5" }?: false
    }

    // 是否是多中转站，true：有单中转站
    fun orderIsNotRelayMode(): Boolean {
        return selectOrderIds.value?.any { it.relay_mode != 1 }?: false
    }

    // 选择的订单是否有未进行中的
    fun orderIsNotRunning(): Boolean {
        return selectOrderIds.value?.any { it.status != "5" }?: false
    }

    /**
     * 批量送达中转站
     */
    fun batchToSite(siteId: String) {
        // No check is made for an empty selection; an empty order_id string is sent as is.
        updateShowProgressDialog(true)
        val params = HashMap<String, String>()
        params["order_id"] = getSelectOrderIdString()
        params["site_id"] = siteId
        OkHttpUtils.post()
            .url(UrlConstants.RELAY_MODE_SEND_SITE)
            .headers(CommonUtils.getHeader())
            .params(params)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    updateShowProgressDialog(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        // On 200 these steps run in order: toast, post the insure message, post
                        // badge counts built from the data, run the online stage check if needed,
                        // refresh the order list, then clear the selection. Any other code only
                        // toasts the message, and the selection is kept.
                        if (response.getIntValue("code") == 200) {
						    CommonUtils.toast("送达成功")
                            EventBus.getDefault().post(MessageEvent("insure"))
                            KtBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                            // The stage check runs only when work_state_online is 1 and the rule
                            // type is 2.
                            if (GlobalVariables.user?.work_state_online == 1 &&
                                GlobalVariables.user?.workStateOnlineRule?.type == 2) {
                                DetectionUtils.getInstance().queryOnlineStageCheck()
                            }
                            EventBus.getDefault().post(MessageEvent("notifyOrderList"))
                            clearSelectOrderId()
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }
            })
    }


    /**
     * 中转/上报 流程配置
     */
    fun showDistanceRule(siteId: String, tag: String, onSuccess: (response: JSONObject) -> Unit) {
        // Only the first selected order is checked. With no selection, or an empty id, it returns
        // before showing the dialog and onSuccess is never called.
        val orderId = getSelectOrderIdList().firstOrNull()?.takeIf {
            it.isNotEmpty()
        } ?: return
        updateShowProgressDialog(true)
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderId)
            .addParams("option", "6")
            .addParams("courier_tag", tag)
            .addParams("site_id", siteId)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    updateShowProgressDialog(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        // The whole response is passed on without checking its code.
                        onSuccess(response)
                    }
                }
            })
    }

    /**
     * 获取驿站
     */
    fun getAllRelaySites(tag: String, onSuccess: (list: List<Site>) -> Unit) {
        updateShowProgressDialog(true)
        OkHttpUtils.get()
            .url(UrlConstants.CAMPUS_GET_ALL_RELAY_SITES)
            .headers(CommonUtils.getHeader())
            .addParams("tag", tag)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    updateShowProgressDialog(false)
                    "网络错误".shortToast()
                }
                override fun onResponse(res: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (res != null) {
                        // The code field is not checked; sites are delivered whenever data parses
                        // to a list, and a null parse shows the server message instead.
                        val data = JSON.parseArray(res.getString("data"), Site::class.java)
                        if (data != null) {
                            onSuccess(data)
                        } else {
                            CommonUtils.toast(res.getString("message"))
                        }
                    } else {
                        "网络错误".shortToast()
                    }
                }
            })
    }

    // 获取路径
    fun getPath(onSuccess: (res: JSONObject) -> Unit) {
        updateShowProgressDialog(true)
        OkHttpUtils
            .post()
            .url(UrlConstants.GET_ROUTE_PATH)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .addParams("order_ids", this@HomeUIViewModel.getSelectOrderIdString())
            .build()
            .execute(
            object : JSONCallBack() {
                // Errors show no toast, and a null response only hides the dialog, so onSuccess is
                // not called on either path.
                override fun onError(call: Call, e: Exception, id: Int) {
                    updateShowProgressDialog(false)
                }
                override fun onResponse(res: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (res != null) {
                        onSuccess(res)
                    }
                }
            })
    }

    // 获取上传的图片
    fun uploadLocationPic(tag: String, picture_urls: String, uploadImgSuccess: (uploadImage: String) -> Unit) {
        // An empty picture_urls skips the request and reports "" at once, so the caller can go on
        // without pictures.
        if (picture_urls == "") {
            uploadImgSuccess("")
            return
        }
        val order_id = getSelectOrderIdString()
        // order_id 不能为空
        if (order_id.isEmpty()) return
        updateShowProgressDialog(true)
        OkHttpUtils.post()
            .url(
                UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG
            )
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("tag", tag)
            .addParams("order_id", order_id)
            .addParams("picture_urls", picture_urls)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    updateShowProgressDialog(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    updateShowProgressDialog(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            // A 200 response without data or picture_urls reports "" instead of
                            // failing.
                            val uploadImage: String = try {
                                response.getJSONObject("data")
                                    .getString("picture_urls")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            uploadImgSuccess(uploadImage)
                        }
                    }
                }
            })
    }

    /**
     * 订单角标: every MainMarkNumEvent on the bus (posted by the order lists and the order steps)
     * becomes the tab badges. Suspends until the caller's scope is cancelled.
     */
    suspend fun observeMarkNumEvents(activity: NormalModeActivity) {
        // collect never returns by itself, so each observer needs its own coroutine, and the
        // activity argument here is not read.
        KtBus.instance.events.collect {
            if (it is MainMarkNumEvent) {
                updateOrderBridgeNum(it)
            }
        }
    }

    /**
     * "checkWaitOrderStatus" (posted after an insurance purchase) checks the pre-order list again
     * and lets its popup show once more. Null and other types are dropped.
     */
    suspend fun observeCheckWaitOrderStatus(activity: NormalModeActivity) {
        KtBus.instance.events.collect { value ->
            if (value is MessageEvent) {
                // Only the checkWaitOrderStatus action is handled; the flag is set before the
                // check so that the check is treated as a first request again.
                when (value.action) {
                    "checkWaitOrderStatus" -> {
                        activity.isFirstReqFinishWaitOrder = true
                        activity.checkWaitOrderStatus()
                    }
                }
            }
        }
    }

    /**
     * Back from the background: the order lists reload, since orders may have come or gone
     * meanwhile.
     */
    suspend fun observeBackToForeground(activity: NormalModeActivity) {
        KtBus.instance.events.collect {
            if (it is AppBackToForegroundEvent) {
                // Posts on the same bus, using MainRefreshEvent's default argument.
                KtBus.instance.post(MainRefreshEvent())
            }
        }
    }

    /**
     * Set from outside the view model. While it is null, loadUserInfo does not start or stop
     * anything.
     */
    var courierOnlineTimeCheck : CourierOnlineTimeCheck? = null

}
