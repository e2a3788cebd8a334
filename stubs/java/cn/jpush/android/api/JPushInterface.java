// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): no push cloud; keeps what the app sets.
package cn.jpush.android.api;

import android.content.Context;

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

    /** The state would come back to a push receiver; without a push cloud there is none. */
    public static void getConnectionState(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void getAlias(Context context, int sequence) {
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The alias the app set last (null after deleteAlias). */
    public static String alias() {
        return alias;
    }
}
