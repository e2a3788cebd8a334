/*
 * Each public function is a thin wrapper that gives showCommonTips its message, its confirm label
 * and the page to open. showCommonTips builds one CommonTipsPop with the title 提示 and 取消 as the
 * second button.
 */
package com.evsatro.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.pop.CommonTipsPop

/*
 * Prompts for the business codes InsuranceInterceptor meets (314, 231, 223, 224). The interceptor
 * runs on a network thread, so each prompt is shown on the activity's UI thread.
 */

private fun showCommonTips(activity: AppCompatActivity, content: String, okText: String, onOk: () -> Unit) {
    activity.runOnUiThread {
        // Both buttons dismiss the pop. The confirm button dismisses it before onOk runs, so the
        // pop is closed by the time the next screen starts.
        CommonTipsPop(activity, "提示", content, false, false, okText, "取消", { pop ->
            pop?.dismiss()
            onOk()
        }, { pop -> pop?.dismiss() }).show()
    }
}

fun showVerifiedNameCommonTips(activity: AppCompatActivity) {
    showCommonTips(activity, "您还未完成实名认证，请先完成实名认证", "去认证") {
        activity.startActivity(Intent(activity, VerifiedActivity::class.java))
    }
}

fun showCardAuthCheckCommonTips(activity: AppCompatActivity) {
    showCommonTips(activity, "您还未完成证件认证，请先完成证件认证", "去认证") {
        GoOtherPage.toAuthCheckPage(activity)
    }
}

fun showNotStudyCommonTips(activity: AppCompatActivity) {
    showCommonTips(activity, "您还未完成学习，请先完成学习", "去学习") {
        GoOtherPage.toStudyCenterActivity(activity)
    }
}

fun showNotExamCommonTips(activity: AppCompatActivity) {
    showCommonTips(activity, "您还未通过考试，请先完成考试", "去考试") {
        // Opens the same study-center page as showNotStudyCommonTips, with "2" as its extra
        // argument.
        GoOtherPage.toStudyCenterActivity(activity, "2")
    }
}
