/*
 * Opens the real-name check page, study center, deposit and online-sign screens from any Context,
 * each first refusing with a toast when the current user still needs real-name authentication.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import com.evsatro.activity.DepositActivity
import com.evsatro.activity.onlineSign.OnlineSignActivity
import com.evsatro.activity.study.StudyCenterActivity
import com.evsatro.activity.web.SKeloopWebActivity
import com.evsatro.global.GlobalVariables

object GoOtherPage {
    fun toAuthCheckPage(context: Context) {
        val appContext = context;
        // A null user makes this comparison false, so navigation proceeds even with no logged-in
        // user.
        if (GlobalVariables.user?.isNeedAuthRealNameFirst == true) {
            CommonUtils.toast("请先完成实名认证")
            return;
        }
        // The web activity receives a title and a relative path rather than a full URL.
        context.startActivity(Intent(appContext, SKeloopWebActivity::class.java).apply {
            putExtra("title", "证件认证")
            putExtra("url", "/authReal")
        })
    }

    fun toStudyCenterActivity(context: Context, type: String? = "") {
        if (GlobalVariables.user?.isNeedAuthRealNameFirst == true) {
            CommonUtils.toast("请先完成实名认证")
            return;
        }
        context.startActivity(Intent(context, StudyCenterActivity::class.java).apply {
            // A null or empty type, including the default, omits the extra entirely, so the
            // receiver finds no type key.
            if (type?.isNotEmpty() == true) {
                putExtra("type", type);
            }
        })
    }

    fun toDepositActivity(context: Context) {
        if (GlobalVariables.user?.isNeedAuthRealNameFirst == true) {
            CommonUtils.toast("请先完成实名认证")
            return;
        }
        context.startActivity(Intent(context, DepositActivity::class.java))
    }

    fun toOnlineSignActivity(context: Context) {
        if (GlobalVariables.user?.isNeedAuthRealNameFirst == true) {
            CommonUtils.toast("请先完成实名认证")
            return;
        }
        context.startActivity(Intent(context, OnlineSignActivity::class.java))
    }
}
