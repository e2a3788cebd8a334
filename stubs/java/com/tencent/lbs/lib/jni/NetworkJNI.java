// Stand-in for the navigation SDK's com.tencent.lbs.lib.jni.NetworkJNI (not served by any registry): the bridge into the native network layer, which is not rebuilt, so answers go nowhere.
package com.tencent.lbs.lib.jni;

import com.tencent.lbs.lib.jce.qmaplbs.ResponseBody;

public class NetworkJNI {
    public static void callbackToNative(long callbackPtr, ResponseBody body) {
    }
}
