/*
 * Shows an alert that asks the user to finish the phone setup needed to keep receiving orders. The
 * positive button opens KeepAliveSettingActivity, and the negative button stores "havesetphone" as
 * true in shared preferences.
 */
package com.evsatro.push.jpush

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.evsatro.activity.KeepAliveSettingActivity
import com.evsatro.util.SharedPreferenceUtil

class PushDialog(private val mContext: Context) {

    fun showDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("!重要提示")
        builder.setMessage("为帮助您正常接单，请进入【个人中心】-【手机接单设置】按设置指南完成手机基本设置")
        builder.setPositiveButton("去设置") { dialog, which ->
            val intent = Intent(mContext, KeepAliveSettingActivity::class.java)
            mContext.startActivity(intent)
        }
        builder.setNegativeButton("已设置") { dialog, which -> SharedPreferenceUtil.putBoolean("havesetphone", true) }
        builder.create()
        // The width can only be changed through the window of the dialog that is already shown; on
        // a 1080 px wide screen it becomes 972 px.
        val window = builder.show().window
        if (window != null) {
            val params = window.attributes
            val display = mContext.resources.displayMetrics
            params.width = (0.9 * display.widthPixels).toInt() // 显示屏宽度的90%
            window.attributes = params
        }
    }
}
