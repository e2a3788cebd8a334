// Stand-in for the JPush SDK (cn.jpush.android.ups.JPushUPSManager): keeps the app key and answers the registration at once.
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {
    private static String appKey;

    public static void registerToken(Context context, String key, String secret, String token, UPSRegisterCallBack callback) {
        appKey = key;
        callback.onResult(new TokenResult(0, ""));
    }

    public static String appKey() {
        return appKey;
    }
}
