// Stand-in for the JCore SDK (cn.jiguang.api.JCoreInterface): keeps the wake setting.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean wakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }
}
