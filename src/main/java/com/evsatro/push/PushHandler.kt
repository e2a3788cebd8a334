/*
 * Turns one received push into app reactions. First it drops expired pushes. For background order
 * pushes it can start the order-arrival floating window or refresh one that is already running. It
 * then broadcasts EventBus events for pages to refresh. Finally it plays a sound or spoken
 * message, or shows a dialog, chosen by the event code. Sound choices and volumes come from
 * GlobalVariables.pushConfig, and PushDialog and PushMediaPlayer carry out the visible and audible
 * parts.
 */
package com.evsatro.push

import android.content.Context
import android.content.Intent
import android.util.Log
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MessageEvent
import com.evsatro.services.FloatingWindowOrderArriveService
import com.evsatro.services.FloatingWindowService
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus

/**
 * @属性: 处理推送内容
 */
object PushHandler {

    @JvmStatic
    fun handlePushContent(
        context: Context,
        title: String,
        content: String,
        event: String,
        speakMessage: String, //语音播报的内容
        isGroupOrder: String,
        expire: Long,
        count: String,
        type: Int,
        orderId: String?,
        orderNotifyFrom: String
    ) {
        Log.i(
            "PushHandler",
            "-------1----->" + content
                    + "\n" + title
                    + "\n" + content
                    + "\n" + event
                    + "\n" + speakMessage
                    + "\n" + isGroupOrder
                    + "\n" + expire
                            + count
                    + "\n" + orderId
        )
        // Milliseconds are divided by 1000 to match expire, which is in seconds.
        val timeStamp = System.currentTimeMillis() / 1000
        // The push is processed only while 1 <= now <= expire. For example, expire 1000 with now
        // 1001 returns here. An expire of zero or less rejects every push.
        if (timeStamp !in 1..expire) {
            //过了这条推送的有效期就不再处理
            return
        }
        // A stored "1" enables the order-arrival floating window. A missing value defaults to "0",
        // which keeps it off.
        val floatOrderStatus =
            SharedPreferenceUtil.getString("float_window_arrive_order", "0")
        // All four conditions must hold: an order id is present, the setting is on, overlay
        // permission is granted, and the app is not in the foreground.
        if (!orderId.isNullOrEmpty() && floatOrderStatus == "1" && CommonUtils.checkFloatWindowPermission(
                context
            ) && !CommonUtils.isAppForeground(context, CommonUtils.getPackageName())
        ) {
            //应用在后台且有悬浮窗权限时，未运行到达订单悬浮窗则开启
            if (BaseCheckServiceRunningService.isServiceRunning(FloatingWindowOrderArriveService::class.java)) {
                Log.d("OrderArriveService", "FloatingWindowOrderArriveService在运行中")
            } else {
                // Checking isServiceRunning first avoids restarting the service. The order id
                // travels as the "orderId" extra.
                val orderPushIntent = Intent(context, FloatingWindowOrderArriveService::class.java)
                orderPushIntent.putExtra("orderId", orderId)
                context.startService(orderPushIntent)
            }
        }
        // This refresh is independent of the block above. It fires whenever the general floating
        // window service is running and an order id is present, whatever the foreground state.
        if (!orderId.isNullOrEmpty() && BaseCheckServiceRunningService.isServiceRunning(
                FloatingWindowService::class.java
            )
        ) {
            //悬浮窗正在运行
            Log.d("OrderArriveService", "FloatingWindowService在运行中")
            // Both posts below run for every unexpired push, before the sound logic. The page
            // refresh receives the event code as its payload.
            EventBus.getDefault().post(MessageEvent("refreshOrder"))
        }
        //刷新页面
        EventBus.getDefault().post(MessageEvent("OrdersFragment.pushRefresh", event))
        if (isGroupOrder == "1") {
            //群订单
            EventBus.getDefault().post(MessageEvent("groupOrder"))
        }

        //播放语音逻辑
        Log.i("PushHandler", "-------2----->" + GlobalVariables.pushConfig)
        // Unknown event codes match no branch, so they get only the refresh events above. Each
        // volume lookup falls back to 1 when pushConfig or the key is null. A non-numeric value
        // makes toInt throw, and nothing in this method catches it.
        when (event) {
            //新指派订单
            "C1" -> {
                // This flag selects the transferred-order sound rather than the newly-assigned
                // one.
                var pushTransferOrder = orderNotifyFrom == "2"
                // Speech is used only when the config asks for TTS ("1") and the TTS engine
                // reports a successful init. Otherwise the code falls through to a prerecorded
                // sound.
                val isTts = GlobalVariables.pushConfig?.getString("accept_voice_type") == "1"
                if (isTts && GlobalVariables.isTtsInitSuc()) {
                    PushMediaPlayer.offerSound(context, speakMessage)
                    return
                }
                // The volume is read only on the sound path. For example, accept_voice "3" plays
                // at 3, and a missing key plays at 1.
                val ttsVoiceVolume = GlobalVariables.pushConfig?.getString("accept_voice")?.toInt() ?: 1
                if(pushTransferOrder) {
                    PushMediaPlayer.playSoundPool(context, R.raw.transfer_order_to_courier, ttsVoiceVolume)
                }else{
                    PushMediaPlayer.playSoundPool(context, R.raw.c1xinzhipaidan, ttsVoiceVolume)
                }
            }
            //订单撤销
            "C2", "C7" -> {
                // Cancellation, rejected transfer and transferred-order pushes each play their own
                // configured sound, then post showNotification with the push title.
                val customCancelOrder =
                    GlobalVariables.pushConfig?.getString("team_cancel_order")?.toInt() ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c2c7chexiao, customCancelOrder)
                EventBus.getDefault()
                    .post(
                        MessageEvent(
                            "showNotification",
                            title
                        )
                    )
            }
            //转派订单被拒绝
            "C3" -> {
                val refuseOrder =
                    GlobalVariables.pushConfig?.getString("transfer_deny")?.toInt() ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c3beituihui, refuseOrder)
                EventBus.getDefault()
                    .post(
                        MessageEvent(
                            "showNotification",
                            title
                        )
                    )
            }
            //通知
            "C6", "C8" -> {
                // C6 and C8 play no sound. Only C6 also asks listeners to reload the notification
                // list.
                EventBus.getDefault()
                    .post(
                        MessageEvent(
                            "showNotification",
                            title
                        )
                    )
                if (event == "C6") {
                    EventBus.getDefault()
                        .post(MessageEvent("fetchNotificationList", title))
                }
            }
            //订单被转派
            "C10" -> {
                val transferOrder =
                    GlobalVariables.pushConfig?.getString("transfer_order")?.toInt() ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c10dingdanbeizhuanpai, transferOrder)
                EventBus.getDefault()
                    .post(
                        MessageEvent(
                            "showNotification",
                            title
                        )
                    )
            }
            //自动接单
            "C11" -> {
                // Uses the same TTS rule as C1. Returning here after speaking also skips the
                // auto-accept dialog further down.
                val isTts = GlobalVariables.pushConfig?.getString("accept_voice_type") == "1"
                if (isTts && GlobalVariables.isTtsInitSuc()) {
                    PushMediaPlayer.offerSound(context, speakMessage)
                    return
                }
                val autoAccept =
                    GlobalVariables.pushConfig?.getString("auto_send_courier")?.toInt()
                        ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c11zidongjiedan, autoAccept)
                // The dialog shows only when the prerecorded sound played. It uses the title as
                // its body text.
                PushDialog.showDialog("系统通知", title)
            }
            //语音播报
            "C12" -> {
                // C12 always goes to offerSound, with no TTS-config or init check in this method.
                PushMediaPlayer.offerSound(context, speakMessage)
            }
            //工作状态审核是否通过
            "C13" -> {
                // The user-info refresh and the dialog come before the sound. A type outside 1 to
                // 6 still gets both, just with no sound.
                EventBus.getDefault().post(MessageEvent("getUserInfo"))
                PushDialog.showDialog(title, content)
                val smsVoiceVolume =
                    GlobalVariables.pushConfig?.getString("work_state_voice")?.toInt() ?: 1
                when (type) {
                    //设置在线审核拒绝
                    1 -> PushMediaPlayer.playSoundPool(context, R.raw.c13online_rejection, smsVoiceVolume)
                    //设置离线审核拒绝
                    2 -> PushMediaPlayer.playSoundPool(context, R.raw.c13offline_rejection, smsVoiceVolume)
                    //设置接单审核拒绝
                    3 -> PushMediaPlayer.playSoundPool(context, R.raw.c13check_rejection, smsVoiceVolume)
                    //设置在线审核通过
                    4 -> PushMediaPlayer.playSoundPool(context, R.raw.c13online_success, smsVoiceVolume)
                    //设置离线审核通过
                    5 -> PushMediaPlayer.playSoundPool(context, R.raw.c13offline_success, smsVoiceVolume)
                    //设置接单审核通过
                    6 -> PushMediaPlayer.playSoundPool(context, R.raw.c13check_success, smsVoiceVolume)
                }
            }
            //弹窗提示
            "C14", "C15", "C16" -> {
                // C14, C15, C16 and C20 only show the dialog. There is no sound or event for them.
                PushDialog.showDialog(title, content)
            }
            //取餐超时
            "C17" -> {
                val showOffMessage =
                    GlobalVariables.pushConfig?.getString("arrive_timeout_notice")?.toInt()
                        ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c17qucanchaoshi, showOffMessage)
            }
            //送达超时
            "C18" -> {
                val showOffMessage =
                    GlobalVariables.pushConfig?.getString("over_timeout_notice")?.toInt()
                        ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c18songdachaoshi, showOffMessage)
            }
            //刷新用户信息
            "C19" -> {
                EventBus.getDefault().post(MessageEvent("getUserInfo"))
            }
            //公告推送
            "C20" -> {
                PushDialog.showDialog(title, content)
            }
            //新消息推送
            "C21" -> {
                val newMessage =
                    GlobalVariables.pushConfig?.getString("chat_notice")?.toInt() ?: 1
                // The unread count string is passed through unchanged as the event payload.
                PushMediaPlayer.playSoundPool(context, R.raw.new_chat, newMessage)
                //通知有新聊天消息
                EventBus.getDefault().post(MessageEvent("chatNewMsg", count))
            }
            //出餐提醒
            "C22" -> {
                val message =
                    GlobalVariables.pushConfig?.getString("prepared_order_voice")?.toInt()
                        ?: 1
                PushMediaPlayer.playSoundPool(context, R.raw.c22mealout, message)
            }
            //群有新订单
            "G1", "G2" -> {
                // Group pushes choose speech or sound by group_voice_type and group_voice, not the
                // personal accept settings. They do not return early; nothing follows in this
                // branch anyway.
                var pushTransferOrder = orderNotifyFrom == "2"
                val isTts = GlobalVariables.pushConfig?.getString("group_voice_type") == "1"
                if (isTts && GlobalVariables.isTtsInitSuc()) {
                    PushMediaPlayer.offerSound(context, speakMessage)
                } else {
                    val ttsVoiceVolume =
                        GlobalVariables.pushConfig?.getString("group_voice")?.toInt() ?: 1
                    // A transferred group order plays its own sound; otherwise the new-group-order
                    // sound plays.
                    if(pushTransferOrder) {
                        PushMediaPlayer.playSoundPool(context, R.raw.transfer_order_to_group, ttsVoiceVolume)
                    }else {
                        PushMediaPlayer.playSoundPool(context, R.raw.g1qunyouxindingdan, ttsVoiceVolume)
                    }
                }
            }
        }
    }

}
