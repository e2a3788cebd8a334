/*
 * Polls the server on a fixed interval for the courier's online time today and, when the total or
 * continuous time has grown past a threshold since the last reminder, shows a bottom-sheet dialog
 * urging rest. start launches a loop in the view model's scope, and each tick fetches the stats.
 * The callback compares them with baselines kept in SharedPreferenceUtil, which are cleared when
 * the stored date differs from today. A shown reminder records the current time as the new
 * baseline, so the next reminder of the same kind needs another full threshold of online time. The
 * dialog's offline button runs the view model's state check and may lead through changeState and
 * updateState to a work-state switch, which the server answers with a location warning, a message
 * or success.
 */
package com.evsatro.util

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.activity.CheckMultiTeamActivity
import com.evsatro.activity.LoginActivity
import com.evsatro.activity.SendStatisticsActivity
import com.evsatro.activity.SinglePixelActivity
import com.evsatro.activity.StartActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.views.workState.WorkCheckData
import com.evsatro.normalMode.views.workState.WorkCheckManager
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.views.DepositDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

/**
 * Holds only the loop job; thresholds live in the companion object and baselines in shared
 * preferences, so every instance reads and writes the same baselines.
 */
class CourierOnlineTimeCheck(
    private val viewModel: HomeUIViewModel
) {
    /**
     * Null until the first start; after stop it stays set but inactive, which lets start launch a
     * fresh loop.
     */
    private var job: Job? = null

    fun start() {
        // Guards against a second loop, so calling start twice while running keeps a single
        // poller.
        if (job?.isActive == true) return

        // The loop lives in viewModelScope, so it also ends when the view model is cleared, not
        // only on stop.
        job = viewModel.viewModelScope.launch {
            while (isActive) {
                // The result is handled in the request callback, so the delay below is counted
                // from when the request was issued rather than from when its response arrives.
                getCourierDayTime()
                // 延迟15分钟
                delay(CHECK_INTERVAL)
            }
        }
    }

    fun stop() {
        // Cancelling stops the loop at its next suspension point, normally inside delay; a request
        // already sent can still deliver its callback and show a dialog.
        job?.cancel()
    }

    /**
     * Asks for today's stats and decides in the callback which reminder, if any, to show; the
     * method returns before the response arrives.
     */
    private fun getCourierDayTime(
    ) {
        OkHttpUtils.get()
            .url(UrlConstants.GET_ONLINE_TIME_STAT)
            .headers(CommonUtils.getHeader())
            .addParams("use_notice", "1")
            .build()
            .execute(object :
                JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    response ?: return
                    // Any other code, or a null response, leaves the stored date and baselines
                    // untouched until the next poll.
                    if (response.getIntValue("code") == 200) {
                        var date = Date()
                        var today = yyyymmddFormat(date)
                        var localdate = SharedPreferenceUtil.getString("LOCAL_DATE")
                        // An empty stored date means no poll has succeeded yet, so there is
                        // nothing to reset; a different non-empty date means a new day, so both
                        // baselines drop to 0 and reminders are measured from zero again.
                        if (localdate.length > 0) {
                            if (today != localdate) {
                                SharedPreferenceUtil.putLong("CONTINUOUS_TIME_4", 0)
                                SharedPreferenceUtil.putLong("TOTAL_TIME_8", 0)
                            }
                        }
                        // Written on every successful poll so the next poll compares against
                        // today.
                        SharedPreferenceUtil.putString("LOCAL_DATE", today)

                        // Fields missing from data read as 0 through getLongValue, which keeps
                        // both reminders from firing.
                        var data = JSON.parseObject(response.getString("data"))
                        var total_online_time = data.getLongValue("total_online_time")
                        var continue_online_time = data.getLongValue("continue_online_time")

                        // A baseline of 0 means no reminder of that kind has been recorded today.
                        var localTotal = SharedPreferenceUtil.getLong("TOTAL_TIME_8")
                        var localContinue = SharedPreferenceUtil.getLong("CONTINUOUS_TIME_4")

                        // With a baseline, the total must grow by another 8 hours since the last
                        // reminder; without one, it must reach 8 hours. Example: baseline 28800
                        // and server total 50000 give 21200, under 28800, so no total reminder; at
                        // 57600 it fires again.
                        var showTotal = true
                        if (localTotal != 0L) {
                            if (total_online_time - localTotal < EIGHT_HOURS_IN_SEC) {
                                showTotal = false
                            }
                        } else {
                            if (total_online_time < EIGHT_HOURS_IN_SEC) {
                                showTotal = false
                            }
                        }

                        // The total reminder takes precedence, and returning here means at most
                        // one dialog per poll.
                        if (showTotal) {
                            this@CourierOnlineTimeCheck.dealTotalOnlineTime(total_online_time, continue_online_time)
                            return
                        }

                        // Same rule with 4 hours: baseline 14400 and continuous 20000 differ by
                        // 5600, so no reminder until the continuous time reaches 28800.
                        var showContinue = true
                        if (localContinue != 0L) {
                            if (continue_online_time - localContinue < FOUR_HOURS_IN_SEC) {
                                showContinue = false
                            }
                        } else {
                            if (continue_online_time < FOUR_HOURS_IN_SEC) {
                                showContinue = false
                            }
                        }
                        if (showContinue) {
                            this@CourierOnlineTimeCheck.dealContinueOnlineTime(continue_online_time)
                            return
                        }
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                }

            })
    }

     /*
    调用来源:
        检测到 continue_online_time 达到 14400
     逻辑:
        弹出连续跑单4小时的提醒弹窗，并记录本次的连续在线时长。
     */
    fun dealContinueOnlineTime(continueOnlineTime: Long) {
        // When no dialog can be shown, the baseline is not written, so the same reminder is tried
        // again on the next poll.
        val activity = RunFastApplication.getCurrentActivity()
        if (!canShowOnlineTimeDialog(activity)) return
        showOnlineTimeDialog(1, 4, activity)
        // Recording the value the reminder fired at moves the next continuous reminder 4 hours
        // further on.
        SharedPreferenceUtil.putLong("CONTINUOUS_TIME_4", continueOnlineTime)
    }

    /**
     * Shows the 8-hour reminder and records the total as its baseline; like the continuous variant
     * it records nothing when no dialog can be shown.
     */
    fun dealTotalOnlineTime(totalOnlineTime: Long, continueOnlineTime: Long) {
        val activity = RunFastApplication.getCurrentActivity()
        if (!canShowOnlineTimeDialog(activity)) return
        showOnlineTimeDialog(0, 8, activity)
        SharedPreferenceUtil.putLong("TOTAL_TIME_8", totalOnlineTime)
        // A continuous time already past 4 hours is stored as that baseline too, so a later poll
        // does not follow the total reminder with a continuous one at once. Example: total 28800
        // with continuous 16000 stores 16000, pushing the continuous reminder to 30400.
        if (continueOnlineTime > FOUR_HOURS_IN_SEC) {
            SharedPreferenceUtil.putLong("CONTINUOUS_TIME_4", continueOnlineTime)
        }
    }


    /**
     * Returns true only for a live activity, a logged-in user whose state is not "-1", and a
     * screen outside the start, login, team-check, check-manager and single-pixel activities.
     */
    private fun canShowOnlineTimeDialog(activity: AppCompatActivity?): Boolean {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return false
        if (GlobalVariables.user == null) return false
        // A null state counts as "-1" and blocks the dialog.
        if ((GlobalVariables.user?.state ?: "-1") == "-1") return false
        return activity !is StartActivity &&
                activity !is LoginActivity &&
                activity !is CheckMultiTeamActivity &&
                activity !is CheckManagerListActivity &&
                activity !is SinglePixelActivity
    }

    /**
     * Public and with a default activity so callers can show the dialog directly, which is why it
     * repeats the checks of canShowOnlineTimeDialog. Type 0 selects the daily-total text and any
     * other value the continuous text; hours is only inserted into the text.
     */
    fun showOnlineTimeDialog(type: Int, hours: Int, activity: AppCompatActivity? = RunFastApplication.getCurrentActivity()) {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }

        // 校验：是否是登录后状态
        if (GlobalVariables.user == null) return

        val userState = GlobalVariables.user?.state ?: "-1"
        if (userState == "-1") return

        // 校验：当前是否是主流程页面
        val isMainFlow = activity !is StartActivity &&
                activity !is LoginActivity &&
                activity !is CheckMultiTeamActivity &&
                activity !is CheckManagerListActivity &&
                activity !is SinglePixelActivity

        if (!isMainFlow) return
            // 显示 Dialog
            try {
                    // Each view lookup is nullable, so a layout lacking one of these ids leaves
                    // that part unset; any exception while building or showing the dialog is
                    // printed and swallowed.
                    val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
                    dialog.setContentView(R.layout.dialog_online_time_limit)

                    val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                    val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
                    val btnOffline = dialog.findViewById<TextView>(R.id.btnOffline)
                    // 稍后处理按钮（关闭弹窗）
                    val btnConfirm = dialog.findViewById<TextView>(R.id.btnConfirm)
                    val tvDetailLink = dialog.findViewById<TextView>(R.id.tvDetailLink)

                if (type == 0) {
                    val title = "您今日跑单已达 $hours 小时，建议下线休息"
                    // Only the first occurrence of the hour number in the title is coloured.
                    tvTitle?.text = getHighlightedText(title, hours.toString())

                    tvContent?.text = "温馨提醒：您今日跑单时长已达${hours}小时。长时间驾驶易疲劳，为了您的健康与安全，建议您暂停接单，好好休息。日累计在线时长可至【个人中心】查看"
                } else {
                    val title = "您已连续跑单 $hours 小时，建议稍作休息"
                    tvTitle?.text = getHighlightedText(title, hours.toString())

                    tvContent?.text = "建议您完成送单后休息一下，适当休息让配送更安全\n日累计在线时长可至【个人中心】查看"
                }

                // Offline first dismisses the reminder, then asks the view model for the state
                // check; its success callback gets the response object and its error callback a
                // title and content to display.
                btnOffline?.let { button ->
                    button.throttleClicks {
                        dialog.dismiss()
                        this.viewModel.getStateCheck(
                            { response ->
                                // 成功时，这里是 StateCheck 的处理逻辑
                                if (response.getIntValue("need_deposit") == 1) {
                                    // A required deposit takes priority over every other outcome
                                    // of the check.
                                    val depositDialog = DepositDialog()
                                    depositDialog.show(
                                        activity.supportFragmentManager,
                                        "DepositDialog"
                                    )
                                } else if (response.getIntValue("allow_courier_state") == 0) {
                                        // When the server disallows a direct switch, the check
                                        // data goes to WorkCheckManager; checkStage is 1 for a
                                        // user in state "-1" and 2 otherwise.
                                        var temWorkCheckData = WorkCheckData(
                                            checkStage =  when (GlobalVariables.user?.state) {
                                                "-1" -> 1
                                                else -> 2
                                            },
                                            workStateCheckType = response.getIntValue("work_state_check_type"),
                                            needAttendance = response.getIntValue("need_attendance"),
                                            allowCourierState = response.getIntValue("allow_courier_state"),
                                            workStateCheckTypeSub = response.getIntValue("work_state_check_type_sub"),
                                        )
                                        val workCheckManager = WorkCheckManager()
                                        workCheckManager.setworkCheckData(temWorkCheckData)
                                        workCheckManager.showDiaLog()
                                } else {
                                        // Otherwise the user confirms the switch; the prompt asks
                                        // about entering rest when the state is "0" and about
                                        // taking orders in any other state.
                                        show(
                                            activity,
                                            "切换工作状态",
                                            if(GlobalVariables.user?.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态",
                                            "取消",
                                            "确认",
                                            { dialogs -> dialogs?.dismiss() },
                                            { dialogs ->
                                                dialogs?.dismiss()
                                                // Empty reason and image strings pass unchanged
                                                // through changeState to updateState.
                                                this.changeState(activity, response.getIntValue("allow_courier_state"), response.getIntValue("need_attendance"), "", "")
                                            }
                                        )
                                }
                            },
                            { title, contents ->
                                // 错误时，这里是错误处理的逻辑
                                show(
                                    activity,
                                    title,
                                    contents,
                                    null,
                                    "知道了",
                                    onRightClick = { dialogs -> dialogs?.dismiss() }
                                )
                            }
                        )
                    }
                }

                    // Confirm only closes the reminder; the baseline is written by the caller
                    // after the dialog is shown, whichever button is pressed.
                    btnConfirm?.let { button ->
                        button.throttleClicks {
                            dialog.dismiss()
                        }
                    }

                    // Opens the statistics screen from the activity the dialog was built on, then
                    // dismisses.
                    tvDetailLink?.let { button ->
                        button.throttleClicks {
                            val intent = Intent(activity, SendStatisticsActivity::class.java)
                            activity.startActivity(intent)
                            dialog.dismiss()
                        }
                    }
                    // Neither back nor a touch outside closes the sheet, so one of the three
                    // buttons must be used.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

    }

    /**
     * 辅助方法：高亮文本中的特定部分
     */
    private fun getHighlightedText(fullText: String, highlight: String): CharSequence {
        // A missing highlight returns the text unchanged and uncoloured.
        val startIndex = fullText.indexOf(highlight)
        if (startIndex == -1) return fullText

        val builder = SpannableStringBuilder()
        // Rebuilds the text as prefix, highlight and suffix so the span covers exactly the
        // highlight; in the 8-hour title it runs from the index of "8" to one past it.
        builder.append(fullText.take(startIndex))

        // 高亮颜色
        val highlightColor = Color.parseColor("#FF881E")

        val span = ForegroundColorSpan(highlightColor)
        val spanStart = builder.length
        builder.append(highlight)
        builder.setSpan(
            span,
            spanStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        builder.append(fullText.substring(startIndex + highlight.length))

        // Copies into an immutable spanned string, so the returned text no longer depends on the
        // builder.
        return SpannedString(builder)
    }

    /**
     * Chooses whether the switch needs a location tag first; needAttendance 1 means it does.
     */
    private fun changeState(context: AppCompatActivity, allowCourierState: Int, needAttendance: Int, reason: String, imageString: String) {
        // The first two callbacks toggle the view model's progress flag around the lookup; the
        // last two both forward the tag to updateState in the same way, so either outcome goes on
        // to the switch with needNotAttendanceIf "0".
        if (needAttendance == 1) {
            // 需要考勤时先获取定位标签，再切换状态
            AMapTagUtil.getInstance().getTag(
                {
                    // 显示加载框
                    this.viewModel.updateShowProgressDialog(true)
                },
                {
                    // 隐藏加载框
                    this.viewModel.updateShowProgressDialog(false)
                },
                { aMapTag ->
                    this.updateState(context, allowCourierState, aMapTag, "0", reason, imageString)
                },
                { aMapTag ->
                    this.updateState(context, allowCourierState,aMapTag, "0", reason, imageString)
                }
            )
       } else {
          // Without attendance the switch is sent with an empty tag.
          updateState(context, allowCourierState, "", "0", reason, imageString)
       }
   }

     /**
      * Sends the switch request; needNotAttendanceIf starts as "0" and is resent as "1" only after
      * the user accepts the location warning for code 214.
      */
     private fun updateState(context: AppCompatActivity, allowCourierState: Int, aMapTag : String, needNotAttendanceIf: String, reason: String, imageString: String) {
        // The target flips the current state: "0" becomes "-1", and any other value, including
        // null, becomes "0".
        val state =  when (GlobalVariables.user?.state) {
            "0" ->  "-1"
            else -> "0"
        }

         this.viewModel.updateState(
             allowCourierState,
             aMapTag,
             needNotAttendanceIf,
             reason,
             imageString,
             state,
             { response ->
                 if (response.getIntValue("code") == 214) {

                     // clock_range_switch equal to 1 adds the attendance-penalty warning to the
                     // prompt; otherwise the prompt only asks for confirmation.
                     val clock_range_switch = GlobalVariables.user?.clock_range_switch == 1

                     show(
                         context,
                         "切换状态异常",
                         if (clock_range_switch) {
                             """
                                 您未在规定地点进行操作
                                 ${if(GlobalVariables.user?.state == "0") "将受到上下班考勤惩罚是否进入休息状态" else "将受到上下班考勤惩罚是否进入接单状态"}
                                 """.trimIndent()
                        } else {
                             """
                                 您未在规定地点进行操作
                                 ${if(GlobalVariables.user?.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态"}
                                 """.trimIndent()
                        },
                         "取消",
                         "确认",
                         { dialogs -> dialogs?.dismiss() },
                         { dialogs ->
                             dialogs?.dismiss()
                             // Retries with the same arguments but "1"; the target state is
                             // recomputed from the user's current state at that moment.
                             updateState(context, allowCourierState, aMapTag, "1", reason, imageString)
                         }
                     )
                 } else if (response.getIntValue("code") == 202) {
                     // Code 202 shows the server's own title and content.
                     show(
                         context,
                         response.getString("title"),
                         response.getString("content"),
                         null,
                         "知道了",
                         onRightClick = { dialogs -> dialogs?.dismiss() }
                     )
                 } else if (response.getIntValue("code") == 200)  {
                     // Only when a direct switch is allowed is the new state saved, broadcast as a
                     // ChangeState event and followed by a user-info refresh; any other
                     // allowCourierState means a request was sent, shown as a toast.
                     if (allowCourierState == 1) {
                         SharedPreferenceUtil.putString("state", state)// 保存状态
                         EventBus.getDefault().post(MessageEvent("ChangeState"))
                         this.viewModel.getInfo()
                     } else {
                         CommonUtils.toast("已发送申请")
                     }
                 } else {
                     // Any other code shows the server's message as a toast.
                     CommonUtils.toast(response.getString("message"))
                 }
             }
         )

    }

    companion object {
        private const val TAG = "ServiceCheckerUtil"
        /**
         * 900000 ms, so polls start 15 minutes apart.
         */
        private const val CHECK_INTERVAL = 15 * 60 * 1000L
        /**
         * Thresholds in seconds, 14400 for continuous and 28800 for total, compared directly
         * against the server's counters.
         */
        private const val FOUR_HOURS_IN_SEC = 4 * 60 * 60
        private const val EIGHT_HOURS_IN_SEC = 8 * 60 * 60
    }
}
