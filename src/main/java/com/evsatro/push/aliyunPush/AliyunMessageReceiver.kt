/*
 * Handles callbacks from the Aliyun push SDK. onNotification logs each push, posts refresh events
 * over EventBus, drops expired pushes, then maps the "event" code to a sound, a dialog or further
 * EventBus events. Voice settings in GlobalVariables.pushConfig and the TTS flag decide whether
 * the push's message text is spoken through offerSound or a bundled raw clip plays. Opening a
 * notification restarts NormalModeActivity in a fresh task and stops both players. The remaining
 * callbacks only log.
 */
package com.evsatro.push.aliyunPush

import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.push.PushDialog
import com.evsatro.push.PushMediaPlayer
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus

class AliyunMessageReceiver : MessageReceiver() {

    override fun onNotification(context: Context, title: String, summary: String, extraMap: Map<String, String>) {
        CommonUtils.tag("AliyunMessageReceiver", "Receive notification, title: $title, summary: $summary, extraMap: $extraMap")
        AliLogSaveUtil.saveLog("AliPush  AliyunPush.onNotification:\tReceive notification, title: $title, summary: $summary, extraMap: $extraMap")
        val event = extraMap["event"]
        // The orders refresh is posted before the expiry check, so the list refreshes even for
        // expired pushes; event may be null when the key is absent and is passed on as is.
        EventBus.getDefault().post(MessageEvent("OrdersFragment.pushRefresh", event))
        // Only the exact string "1" marks a group order.
        if (extraMap["is_group_order"] == "1") {
            EventBus.getDefault().post(MessageEvent("groupOrder"))
        }
        // 已过期的推送不再处理（expire 为秒级时间戳）
        val currentTime = System.currentTimeMillis() / 1000
        // Both values are in seconds, so with expire 100 and a current time of 101 the method
        // returns here with no sound, dialog or further event.
        val expireTime = extraMap["expire"]!!.toLong()
        if (currentTime >= 1 && currentTime > expireTime) {
            return
        }
        // A null or unlisted code falls into the empty else branch, so only the refresh events
        // posted above take effect.
        when (event) {
            "G1", "G2" -> {
                val pushConfig = GlobalVariables.pushConfig!!
                // The message is spoken only when the setting is "1" and TTS started successfully;
                // otherwise the fixed group-order clip plays, so pushConfig must be loaded before
                // such a push arrives.
                if (pushConfig.getString("group_voice_type") == "1" && GlobalVariables.isTtsInitSuc) {
                    PushMediaPlayer.offerSound(context, extraMap["message"]!!)
                } else {
                    PushMediaPlayer.playSendSound(context, R.raw.g1qunyouxindingdan)
                }
            }
            "C2", "C7" -> {
                PushMediaPlayer.playSendSound(context, R.raw.c2c7chexiao)
                // The push title becomes the payload of the showNotification event.
                EventBus.getDefault().post(MessageEvent("showNotification", title))
            }
            "C3" -> {
                PushMediaPlayer.playSendSound(context, R.raw.c3beituihui)
                EventBus.getDefault().post(MessageEvent("showNotification", title))
            }
            "C10" -> {
                PushMediaPlayer.playSendSound(context, R.raw.c10dingdanbeizhuanpai)
                EventBus.getDefault().post(MessageEvent("showNotification", title))
            }
            "C17" -> PushMediaPlayer.playSendSound(context, R.raw.c17qucanchaoshi)
            "C18" -> PushMediaPlayer.playSendSound(context, R.raw.c18songdachaoshi)
            "C21" -> {
                PushMediaPlayer.playSendSound(context, R.raw.new_chat)
                val newMsgSum = extraMap["count"]
                // The count is forwarded as an unparsed string and may be null.
                EventBus.getDefault().post(MessageEvent("chatNewMsg", newMsgSum))
            }
            "C8", "C6" -> EventBus.getDefault().post(MessageEvent("showNotification", title))
            "C19" -> EventBus.getDefault().post(MessageEvent("getUserInfo"))
            "C20", "C16", "C14", "C15" -> PushDialog.showDialog(title, summary)
            "C1" -> {
                val pushConfig = GlobalVariables.pushConfig!!
                // C1 and C11 both read accept_voice_type, while G1 and G2 read group_voice_type.
                if (pushConfig.getString("accept_voice_type") == "1" && GlobalVariables.isTtsInitSuc) {
                    PushMediaPlayer.offerSound(context, extraMap["message"]!!)
                } else {
                    PushMediaPlayer.playSendSound(context, R.raw.c1xinzhipaidan)
                }
            }
            "C13" -> {
                EventBus.getDefault().post(MessageEvent("getUserInfo"))
                PushDialog.showDialog(title, summary)
            }
            "C12" -> PushMediaPlayer.offerSound(context, extraMap["message"]!!)
            "C11" -> {
                val pushConfig = GlobalVariables.pushConfig!!
                if (pushConfig.getString("accept_voice_type") == "1" && GlobalVariables.isTtsInitSuc) {
                    PushMediaPlayer.offerSound(context, extraMap["message"]!!)
                } else {
                    PushMediaPlayer.playSendSound(context, R.raw.c11zidongjiedan)
                }
                // Unlike the other dialog cases, the title here is the fixed text 系统通知 and the
                // push title becomes the message.
                PushDialog.showDialog("系统通知", title)
            }
            else -> {
            }
        }
    }

    override fun onMessage(context: Context?, cPushMessage: CPushMessage) {
        CommonUtils.tag("AliyunMessageReceiver", "onMessage, messageId: " + cPushMessage.messageId
                + ", title: " + cPushMessage.title
                + ", content:" + cPushMessage.content)
    }

    override fun onNotificationOpened(context: Context, title: String?, summary: String?, extraMap: String?) {
        CommonUtils.tag("AliyunMessageReceiver", "onNotificationOpened, title: $title, summary: $summary, extraMap:$extraMap")
        val intent = Intent(context, NormalModeActivity::class.java)
        // NEW_TASK is needed because the receiver's context is not an activity; together with
        // CLEAR_TASK, any existing task is cleared so the activity starts as its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        // Both players are stopped, so any alert still playing ends once the user opens the
        // notification.
        PushMediaPlayer.stopSound()
        PushMediaPlayer.stopSoundPool()
        AliLogSaveUtil.saveLog("AliPush  AliyunMessageReceiver.onNotificationOpened")
    }

    /**
     * Clicks without an action and the callbacks below are only logged.
     */
    override fun onNotificationClickedWithNoAction(context: Context?, title: String?, summary: String?, extraMap: String?) {
        CommonUtils.tag("AliyunMessageReceiver", "onNotificationClickedWithNoAction, title: $title, summary: $summary, extraMap:$extraMap")
    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        CommonUtils.tag("AliyunMessageReceiver", "onNotificationRemoved$messageId")
    }

    override fun onNotificationReceivedInApp(context: Context?, title: String?, summary: String?, extraMap: Map<String?, String?>?,
                                             openType: Int, openActivity: String?, openUrl: String?) {
        CommonUtils.tag("AliyunMessageReceiver", "onNotificationReceivedInApp, title: $title, summary: $summary, extraMap:$extraMap, openType:$openType, openActivity:$openActivity, openUrl:$openUrl")
    }
}
