package com.evsatro.push.jpush

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.model.MessageEvent
import com.evsatro.push.PushHandler
import com.evsatro.util.CommonUtils
import org.greenrobot.eventbus.EventBus

/**
 * What JPush reports: the connection state and alias results go to the push settings pages as
 * MessageEvents; a custom message or a notification goes to PushHandler.
 */
class PushMessageReceiver : JPushMessageReceiver() {

    override fun onConnected(context: Context, isConnected: Boolean) {
        // s1 is shown only when not connected.
        EventBus.getDefault().post(MessageEvent("setPushConnectState", isConnected, "未连接"))
    }

    /**
     * A set answers the alias reset (and closes its progress dialog); a get or delete reports
     * whether an alias is set. s1 carries JPush's error code.
     */
    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val code = jPushMessage.errorCode
        CommonUtils.tag("PushMessageReceiver", "alias ${jPushMessage.alias} seq ${jPushMessage.sequence} code $code")
        if (TagAliasOperatorHelper.instance.actionOf(jPushMessage.sequence) == TagAliasOperatorHelper.ACTION_SET) {
            EventBus.getDefault().post(MessageEvent("reconnectComplete", code == 0, code.toString()))
        } else {
            EventBus.getDefault().post(MessageEvent("setPushAliasState", code == 0 && !jPushMessage.alias.isNullOrEmpty(), code.toString()))
        }
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        handle(context, customMessage.title, customMessage.message, customMessage.extra)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        handle(context, message.notificationTitle, message.notificationContent, message.notificationExtras)
    }

    /** The extras (a JSON object) carry the event code, spoken text, expiry (seconds) and order. */
    private fun handle(context: Context, title: String?, content: String?, extras: String?) {
        val e = (if (extras.isNullOrEmpty()) null else JSON.parseObject(extras)) ?: JSONObject()
        PushHandler.handlePushContent(
            context, title ?: "", content ?: "", e.getString("event") ?: "", e.getString("message") ?: "",
            e.getString("is_group_order") ?: "", e.getLongValue("expire"), e.getString("count") ?: "",
            e.getIntValue("type"), e.getString("order_id"), e.getString("order_notify_from") ?: ""
        )
    }
}
