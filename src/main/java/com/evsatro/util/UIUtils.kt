/*
 * Sets a notification status label's text and colour from a status code string.
 */
package com.evsatro.util

import android.widget.TextView
import com.qingyun.distributor.R

object UIUtils {

    fun setNotifyViewState(state: String, view: TextView, isSending: Boolean = false) {
        // Only "0", "1" and "-1" are handled; any other state leaves the view's text and colour
        // unchanged.
        when (state) {
            "0" -> {
                view.text = "未通知"
                view.setTextColor(R.color.gray.colorResources())
            }

            "1" -> {
                // For "1", isSending chooses between the in-progress label with blue and the
                // success label with green.
                view.text = if (isSending) "发送中" else "成功"
                val color = if (isSending) com.example.tencent_map.R.color.blue else R.color.text_green
                view.setTextColor(color.colorResources())
            }

            "-1" -> {
                view.text = "失败"
                view.setTextColor(R.color.text_red.colorResources())
            }
        }
    }
}
