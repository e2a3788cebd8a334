// Stand-in for the navigation SDK's com.tencent.navix.core.NavigatorContext (not served by any registry): the SDK's shared state: the application context and the config given at init.
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;
import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;

public class NavigatorContext {
    private static final NavigatorContext INSTANCE = new NavigatorContext();

    public static NavigatorContext share() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return NavigatorZygote.applicationContext;
    }

    /** Null before NavigatorZygote.init(..). */
    public NavigatorConfig getConfig() {
        return NavigatorZygote.getConfig();
    }

    /** The SDK framework's components are not rebuilt: there is no component container. */
    public BizContext getBizContext() {
        return null;
    }
}
