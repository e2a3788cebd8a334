// Stand-in for the navigation SDK's com.tencent.navix.core.location.LocationController (not served by any registry): the navigator's location and heading listener and its day/night mode.
package com.tencent.navix.core.location;

import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.core.NavCore;
import com.tencent.navix.core.jni.NavigatorJNI;

public class LocationController extends GeoLocationObserver implements TencentDirectionListener {
    private final NavCore navCore;
    private final NavigatorJNI navigatorJni;
    private final int travelMode;
    private NavDayNightMode dayNightMode = NavDayNightMode.AUTO;

    public LocationController(NavCore navCore, NavigatorJNI navigatorJni, int travelMode) {
        this.navCore = navCore;
        this.navigatorJni = navigatorJni;
        this.travelMode = travelMode;
    }

    public NavDayNightMode getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(NavDayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    /** Headings would go to the engine, which is not rebuilt. */
    @Override
    public void onDirectionChange(double direction, int accuracy) {
    }
}
