// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): no push cloud; keeps what the app sets and reports
// the connection state and alias results to the app's JPushMessageReceiver, as the push service does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.ups.JPushUPSManager;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean linkMergeEnable = true;
    private static boolean smartPushEnable = true;
    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLinkMergeEnable(Context context, boolean enable) {
        linkMergeEnable = enable;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnable = enable;
    }

    /** No registration with a push cloud takes place here, so there is no id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Connected once the service was started with an app key (JPushUPSManager.registerToken). */
    private static boolean connected() {
        String key = JPushUPSManager.appKey();
        return key != null && !key.isEmpty();
    }

    /** The state comes back to the app's receiver (onConnected). */
    public static void getConnectionState(Context context) {
        JPushMessageReceiver.report(context, new Intent().putExtra("kind", JPushMessageReceiver.KIND_CONNECTION)
                .putExtra("connected", connected()));
    }

    /** The result comes back to the app's receiver (onAliasOperatorResult) under the sequence. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        int code = !connected() ? 6002 // timeout: the service is not started
                : newAlias == null || newAlias.isEmpty() ? 6001
                : newAlias.getBytes(StandardCharsets.UTF_8).length > 40 ? 6004
                : !newAlias.matches("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]+") ? 6003 : 0;
        if (code == 0) alias = newAlias;
        reportAlias(context, sequence, code);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (connected()) alias = null;
        reportAlias(context, sequence, connected() ? 0 : 6002);
    }

    public static void getAlias(Context context, int sequence) {
        reportAlias(context, sequence, connected() ? 0 : 6002);
    }

    private static void reportAlias(Context context, int sequence, int code) {
        JPushMessageReceiver.report(context, new Intent().putExtra("kind", JPushMessageReceiver.KIND_ALIAS)
                .putExtra("sequence", sequence).putExtra("errorCode", code).putExtra("alias", code == 0 ? alias : null));
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The alias the app set last (null after deleteAlias). */
    public static String alias() {
        return alias;
    }
}
