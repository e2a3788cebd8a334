/*
 * Shows the notification state of four channels (SMS, voice, IM and manual) on an order detail
 * screen. renderView first labels each row with an empty right text. It then passes that row's
 * right TextView to setNotifyViewState, which picks the status text and color from the channel's
 * status code and sending flag. A missing notify object or a missing status counts as "0", shown
 * as 未通知.
 */
package com.evsatro.views.orderDetail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.example.runfastpeisong.databinding.ViewDetailNotifyBinding
import com.evsatro.model.Order
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class NotifyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding: ViewDetailNotifyBinding = ViewDetailNotifyBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun renderView(order: Order) {
        val notify = order.over_notify_status

        // 短信
        viewBinding.vNoteMessage.renderLeftRightView("短信", "")
        // is_msg_sending must be exactly "1" to count as sending; null or any other value means
        // not sending.
        setNotifyViewState(notify?.msg_status ?: "0", viewBinding.vNoteMessage.getRightTextView(), notify?.is_msg_sending == "1")

        // 语音
        viewBinding.vNoteVoice.renderLeftRightView("语音", "")
        setNotifyViewState(notify?.voice_status ?: "0", viewBinding.vNoteVoice.getRightTextView(), notify?.is_voice_sending == "1")

        // IM
        viewBinding.vNoteIm.renderLeftRightView("IM", "")
        setNotifyViewState(notify?.im_status ?: "0", viewBinding.vNoteIm.getRightTextView(), notify?.is_im_sending == "1")

        // 人工
        viewBinding.vNoteArtificial.renderLeftRightView("人工", "")
        // The manual channel passes no sending flag, so its status "1" always shows 成功 in green.
        setNotifyViewState(notify?.manual_status ?: "0", viewBinding.vNoteArtificial.getRightTextView())
    }

    /**
     * 设置推送的状态文字及颜色.
     */
    private fun setNotifyViewState(status: String, statusTextView: TextView, isSending: Boolean = false) {
        // Codes other than "0", "1" and "-1" match no branch, so the TextView keeps whatever text
        // and color it already had.
        when (status) {
            "0" ->  {
                statusTextView.text = "未通知"
                statusTextView.setTextColor(colorResources(R.color.color_333333))
            }
            "1" -> {
                // Status "1" shows 发送中 in blue while isSending is true, and 成功 in green otherwise.
                statusTextView.text = if (isSending) "发送中" else "成功"
                statusTextView.setTextColor(colorResources(if (isSending) com.example.tencent_map.R.color.blue else R.color.text_green))
            }
            "-1" -> {
                statusTextView.text = "失败"
                statusTextView.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

}
