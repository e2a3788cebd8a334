// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.NavigatorZygote (not served by any registry): keeps the application context and hands out the location client and the plain route planner.
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavLayerRootAttributeSet;

public class NavigatorZygote {
    /** The application context of the latest with(..). */
    public static Context applicationContext;

    private static NavigatorConfig config;
    private final Context context;

    private NavigatorZygote(Context context) {
        this.context = context;
    }

    public static synchronized NavigatorZygote with(Context context) {
        applicationContext = context.getApplicationContext();
        return new NavigatorZygote(applicationContext);
    }

    public void init(NavigatorConfig navigatorConfig) {
        config = navigatorConfig;
    }

    /** The config of the latest init(..), or null before it. */
    public static NavigatorConfig getConfig() {
        return config;
    }

    public void start() {
    }

    /**
     * A new location client; each keeps its own observers.
     */
    public LocationApi locationApi() {
        return new LocationApi(context);
    }

    /** A navigation view of the type: drive, ride or walk. */
    public <T extends NavigatorLayerRoot<?>> T view(Class<T> viewClass) {
        return view(viewClass, null);
    }

    public <T extends NavigatorLayerRoot<?>> T view(Class<T> viewClass, NavLayerRootAttributeSet attributeSet) {
        return viewClass.cast(new PlainLayerRoot(context, attributeSet));
    }

    /**
     * NavigatorDrive, NavigatorRide and NavigatorWalk all plan on the same plain planner.
     */
    public <T> T navigator(Class<T> navigatorClass) {
        return navigatorClass.cast(new PlainNavigator());
    }
}
