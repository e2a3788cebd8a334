/*
 * Shows push-triggered popups on the UI thread. showDialog hands a title and content to the
 * application-wide dialog. showNotification shows a notice popup that the user can hide for the
 * rest of the day. The hide state is a millisecond timestamp stored under isShowNoticePop: the
 * popup's status callback writes it, and the next call reads it.
 */
package com.evsatro.push

import android.content.Context
import android.content.Intent
import com.evsatro.activity.NotificationActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ThreadUtils

object PushDialog {

    fun showDialog(title: String, content: String) {
        // Posting to the UI thread lets push handlers running on background threads show dialogs.
        ThreadUtils.runOnUiThread {
            //弹出公告
            RunFastApplication.instance.showDialog(title, content)
        }
    }

    fun showNotification(context: Context, content: String) {
        ThreadUtils.runOnUiThread {
            try {
                val isShowNoticePop = SharedPreferenceUtil.getLong("isShowNoticePop")
                //  是否提示
                var isShow: Boolean
                // A stored time above zero means the user chose to hide notices, and only a time
                // from an earlier day lets the popup appear again. Zero or less always shows it.
                if (isShowNoticePop > 0) {
                    isShow = !CommonUtils.getIsSameDay(isShowNoticePop)
                } else {
                    isShow = true
                }
                if (isShow) {
                    // Clearing before showing means the hide state survives only if the status
                    // callback writes it again for this popup.
                    SharedPreferenceUtil.clearValue("isShowNoticePop")
                    //公告弹窗
                    CommonTipsPop(
                        context,
                        "系统通知",
                        content,
                        false,
                        true,
                        "查看",
                        "确定",
                        {
                            //跳转公告页面
                            it?.dismiss()
                            val intent = Intent(
                                RunFastApplication.instance,
                                NotificationActivity::class.java
                            )
                            // The activity is started from the application context, not an
                            // activity, so Android requires FLAG_ACTIVITY_NEW_TASK here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            RunFastApplication.instance.startActivity(intent)
                        },
                        {
                            it?.dismiss()
                        },
                        { view, status ->
                            if (status == true) {
                                // Status true stores the current time, so later calls on the same
                                // day skip the popup.
                                SharedPreferenceUtil.putLong(
                                    "isShowNoticePop",
                                    System.currentTimeMillis()
                                )
                            } else {
                                SharedPreferenceUtil.clearValue("isShowNoticePop")
                            }
                        }
                    ).show(false, true, 0)
                }
            } catch (e: Exception) {
                // Any failure is printed and dropped, so the UI-thread runnable never propagates
                // it.
                e.printStackTrace()
            }
        }
    }
}
