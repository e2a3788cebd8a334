// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.NavigatorZygote (not served by any registry): keeps the application context and hands out the plain route planner.
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.location.LocationApi;

public class NavigatorZygote {
    public static Context applicationContext;

    private static NavigatorZygote instance;
    private NavigatorConfig config;

    public static synchronized NavigatorZygote with(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new NavigatorZygote();
        }
        return instance;
    }

    public void init(NavigatorConfig config) {
        this.config = config;
    }

    public void start() {
    }

    /**
     * A new location client; each keeps its own observers.
     */
    public LocationApi locationApi() {
        return new LocationApi(applicationContext);
    }

    /**
     * NavigatorDrive, NavigatorRide and NavigatorWalk all plan on the same plain planner.
     */
    public <T> T navigator(Class<T> navigatorClass) {
        return navigatorClass.cast(new PlainNavigator());
    }
}
