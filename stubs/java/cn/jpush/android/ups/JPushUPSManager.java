// Stand-in for the JPush SDK (cn.jpush.android.ups.JPushUPSManager): keeps the app key, answers the registration at once
// and reports the connection to the app's receiver.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    private static String appKey;

    public static void registerToken(Context context, String key, String secret, String token, UPSRegisterCallBack callback) {
        appKey = key;
        callback.onResult(new TokenResult(0, ""));
        JPushInterface.getConnectionState(context);
    }

    public static String appKey() {
        return appKey;
    }
}
