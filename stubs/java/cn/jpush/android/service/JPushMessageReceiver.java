// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver): the app's receiver; what the push service reports reaches it as a broadcast.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The service sends ACTION to the app's package; the extra "kind" says what it reports:
 * KIND_CONNECTION with "connected" (boolean); KIND_ALIAS with "sequence", "errorCode" (int) and "alias";
 * KIND_MESSAGE (a custom message pushed to the device) with "title", "message" and "extra" (a JSON object as text);
 * KIND_NOTIFICATION (a notification pushed to the device) with "title", "content" and "extras" (a JSON object as text).
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String KIND_CONNECTION = "connection";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION = "notification";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        if (KIND_CONNECTION.equals(kind)) {
            onConnected(context, intent.getBooleanExtra("connected", false));
        } else if (KIND_ALIAS.equals(kind)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0),
                    intent.getIntExtra("errorCode", 0), intent.getStringExtra("alias")));
        } else if (KIND_MESSAGE.equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra("title");
            message.message = intent.getStringExtra("message");
            message.extra = intent.getStringExtra("extra");
            onMessage(context, message);
        } else if (KIND_NOTIFICATION.equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.notificationExtras = intent.getStringExtra("extras");
            onNotifyMessageArrived(context, message);
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** Sends what the service reports to the app's receiver. */
    public static void report(Context context, Intent intent) {
        context.sendBroadcast(intent.setAction(ACTION).setPackage(context.getPackageName()));
    }
}
