// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.MessageReceiver): a broadcast receiver that hands a delivered push to the app's overrides.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push is delivered as a broadcast to the app's receiver. Extras: "type" (one of TYPE_*),
 * "title", "summary", "extraMap" (a JSON object as text), and for a message "messageId" and
 * "content", for an in-app notification "openType", "openActivity", "openUrl".
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_OPENED = "opened";
    public static final String TYPE_CLICKED_WITH_NO_ACTION = "clickedWithNoAction";
    public static final String TYPE_REMOVED = "removed";
    public static final String TYPE_RECEIVED_IN_APP = "receivedInApp";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if (TYPE_MESSAGE.equals(type)) {
            onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
        } else if (TYPE_OPENED.equals(type)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (TYPE_CLICKED_WITH_NO_ACTION.equals(type)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else if (TYPE_REMOVED.equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (TYPE_RECEIVED_IN_APP.equals(type)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 0),
                    intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) return map;
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, o.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);
}
