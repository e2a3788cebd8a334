// Stand-in for the JCore SDK (cn.jiguang.api.JCoreManager): keeps the SDK configuration bundle.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

public class JCoreManager {
    private static Bundle configs;

    public static void setSDKConfigs(Context context, Bundle bundle) {
        configs = bundle;
    }
}
