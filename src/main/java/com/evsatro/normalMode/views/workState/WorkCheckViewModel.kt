/*
 * Drives a work-state screen: it sends state-change and online-stage check requests, reacts to
 * each server response code with dialogs, toasts or EventBus events, and runs a one-second
 * countdown on the main looper. workCheckData must be set before changeState or
 * updateOnlineStageState, because both read its fields. The countdown and updateOnlineStageState
 * share one cleanup path, clearOnlineStageCheck, which runs when the timer expires or when a check
 * request returns. The owner must call destroy to stop pending ticks.
 */
package com.evsatro.normalMode.views.workState

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.show
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class WorkCheckViewModel : ViewModel() {
    /**
     * Supplies needAttendance, checkStage, applyId and workStateCheckType. When it is null,
     * changeState takes the no-location path and the state sent is "0".
     */
    var workCheckData: WorkCheckData? = null

    private val _countDownText = MutableLiveData("")
    val countDownText: LiveData<String> = _countDownText
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Absolute epoch milliseconds, compared against System.currentTimeMillis on every tick.
     */
    private var expireTime: Long = 0

    /**
     * Reposts itself every 1000 ms until the remaining time reaches zero, so only one pending copy
     * should exist at a time.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis()

            val timeRemaining = expireTime - currentTime
            // On expiry the text is blanked and the pending check is cleared exactly once, because
            // the runnable is not reposted.
            if (timeRemaining <= 0) {
                _countDownText.value = ""
                clearOnlineStageCheck()
                handler.removeCallbacks(this)
            } else {
                // Example: 3,725,000 ms left gives hours 1, minutes 125,000/60,000 = 2 and seconds
                // 5,000/1,000 = 5. The remainders are below 3,600,000, so toInt cannot overflow.
                val hours = (timeRemaining / (60 * 60 * 1000)).toInt()
                val minutes = ((timeRemaining % (60 * 60 * 1000)).toInt() / (1000 * 60))
                val seconds = ((timeRemaining % (1000 * 60)).toInt() / 1000)

                // Hours are folded into minutes, so the example above displays 62 minutes 5
                // seconds and no hour unit ever appears.
                _countDownText.value = if (hours > 0) {
                    "剩余时间:${hours * 60 + minutes}分${seconds}秒"
                } else if (minutes > 0) {
                    "剩余时间:${minutes}分${seconds}秒"
                } else {
                    "剩余时间:${seconds}秒"
                }

                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Not clamped: once expireTime has passed, this returns a negative value.
     */
    val time: Long
        get() {
            val currentTime = System.currentTimeMillis()
            return expireTime - currentTime
        }

    /**
     * Removing the old callback first keeps a restart from leaving two runnables ticking at double
     * speed. The 0 delay makes the first tick run on the next looper pass.
     */
    fun startCountDown(expireTime: Long) {
        handler.removeCallbacks(runnable)
        this.expireTime = expireTime
        handler.postDelayed(runnable, 0)
    }

    /**
     * Removes every callback on this handler, including the countdown. Nothing else in this class
     * stops the timer before it expires.
     */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }

    fun changeState(
        context: Context,
        reason: String,
        imageString: String,
        registerId: String = "",
        onStart: () -> Unit,
        onFinish: () -> Unit
    ) {
        // With attendance required, a location tag is fetched first. The third and fourth
        // callbacks both forward their value as the tag, and the first two only invoke onStart and
        // onFinish.
        if (workCheckData?.needAttendance == 1) {
            AMapTagUtil.instance.getTag({
                onStart()
            }, {
                onFinish()
            }, {
                updateState(context, it, "0", reason, imageString, registerId, onStart, onFinish)
            }, {
                updateState(context, it, "0", reason, imageString, registerId, onStart, onFinish)
            })
        } else {
            // Without attendance the tag is sent empty.
            updateState(context, "", "0", reason, imageString, registerId, onStart, onFinish)
        }
    }

    private fun updateState(
        context: Context,
        tag: String,
        force_check: String,
        reason: String,
        imageString: String,
        registerId: String = "",
        onStart: () -> Unit,
        onFinish: () -> Unit
    ) {
        // This runs on every attempt, so in the attendance path onStart may fire both here and
        // from the getTag callback.
        onStart()
        // A checkStage of 2 sends "-1". Any other value, including a null workCheckData, sends
        // "0".
        val state = if (workCheckData?.checkStage == 2) "-1" else "0"
        OkHttpUtils.post().url(UrlConstants.UPDATE_STATE).headers(CommonUtils.getHeader())
            .addParams("state", state)
            .addParams("reason", reason)
            .addParams("tag", tag)
            .addParams("photo_list", imageString)
            .addParams("force_check", force_check)
            .addParams("register_id", registerId)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    onFinish()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    onFinish()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Codes 214, 200, 315 and 202 get dedicated handling. Every other code shows
                    // the server's message as a toast.
                    when (response.getIntValue("code")) {
                        214 -> {
                            // The prompt text depends on the user's clock_range_switch and on
                            // whether the current state is "0".
                            val message = """
                                您未在规定地点进行操作
                                ${if (GlobalVariables.user?.clock_range_switch == 1) {
                                    if (GlobalVariables.user?.state == "0") {
                                        "将受到上下班考勤惩罚是否进入休息状态"
                                    } else "将受到上下班考勤惩罚是否进入接单状态"
                                } else if (GlobalVariables.user?.state == "0") {
                                    "是否确认进入休息状态"
                                } else "是否确认进入接单状态"}
                            """.trimIndent()
                            show(
                                context,
                                "切换状态异常",
                                message,
                                "取消",
                                "确认",
                                {
                                    it?.dismiss()
                                }, {
                                    it?.dismiss()
                                    // Confirming resends the identical request with force_check
                                    // "1", so onStart and onFinish run again for the retry.
                                    updateState(context, tag, "1", reason, imageString, registerId, onStart, onFinish)
                                })
                        }
                        200 -> {
                            // Stores the state string that was just sent, not one read from the
                            // response, and then asks listeners to refresh.
                            SharedPreferenceUtil.putString("state", state)
                            EventBus.getDefault().post(MessageEvent("ChangeState"))
                            EventBus.getDefault().post(MessageEvent("getUserInfo"))
                            CommonUtils.toast("已发送申请")
                        }
                        315 -> {
                            // The first button dismisses the dialog and opens the team's contact
                            // number, or an empty string when the user, team or number is missing.
                            CommonTipsPop(
                                context,
                                "提示",
                                response.getString("message") ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核",
                                false,
                                false,
                                "联系团队",
                                "取消",
                                {
                                    it?.dismiss()
                                    DialogUtils.telBottomPop(context, GlobalVariables.user?.team?.team_contact_tel ?: "")
                                }, {
                                    it?.dismiss()
                                }
                            ).show()
                        }
                        202 -> {
                            // Title and content come from the server, and there is no cancel
                            // button.
                            show(
                                context,
                                response.getString("title"),
                                response.getString("content"),
                                null,
                                "知道了"
                            ) {
                                it?.dismiss()
                            }
                        }
                        else -> CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    fun updateOnlineStageState(
        context: Context,
        reason: String,
        imageString: String,
        registerId: String = "",
        onStart: () -> Unit,
        onFinish: () -> Unit,
    ) {
        // Only a success callback is given, so if no tag is obtained, no request is sent and
        // neither onStart nor onFinish runs.
        AMapTagUtil.instance.getTag(successCallback = {
            onStart()
            OkHttpUtils.post().url(UrlConstants.UPDATE_ONLINE_STAGE_STATE).headers(CommonUtils.getHeader())
                .addParams("id", workCheckData?.applyId)
                .addParams("photo_list", imageString)
                .addParams("work_state_check_type", (workCheckData?.workStateCheckType ?: 0).toString())
                .addParams("reason", reason)
                .addParams("tag", it)
                .addParams("register_id", registerId)
                .build()
                .execute(object : JSONCallBack() {
                    // A network error clears the pending check just as a response does, so the
                    // check is never left pending after a request returns.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        CommonUtils.toast("网络异常")
                        onFinish()
                        clearOnlineStageCheck()
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        onFinish()
                        // Clearing happens before the code is inspected, so rejected and accepted
                        // checks are both removed.
                        clearOnlineStageCheck()
                        // The code is compared as a string here, unlike the integer comparison in
                        // updateState. A null response falls through to the last branch.
                        if (response?.getString("code") == "200") {
                            CommonUtils.toast("提交成功")
                        } else if (response?.getString("code") == "315") {
                            CommonTipsPop(
                                context,
                                "提示",
                                response.getString("message") ?: "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核",
                                false,
                                false,
                                "联系团队",
                                "取消",
                                {
                                    it?.dismiss()
                                    DialogUtils.telBottomPop(context, GlobalVariables.user?.team?.team_contact_tel ?: "")
                                }, {
                                    it?.dismiss()
                                }
                            ).show()
                        } else {
                            CommonUtils.toast(response?.getString("message") ?: "自动检测失败")
                        }
                        // Posted after every non-error response, including a null one.
                        EventBus.getDefault().post(MessageEvent("updateOnlineStageState"))
                    }
                })
        })
    }

    /**
     * Removes this check's applyId, if one is set, from the shared DetectionUtils collection, then
     * calls initDiaLog(true). This runs from both the countdown expiry and the request callbacks.
     */
    private fun clearOnlineStageCheck() {
        workCheckData?.applyId?.let {
            DetectionUtils.instance.applyIds.remove(it)
        }
        DetectionUtils.instance.initDiaLog(true)
    }
}
