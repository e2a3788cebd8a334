// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavNonMotorRoute (not served by any registry): a riding or walking route's points.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavNonMotorRoute {
    private final List<LatLng> routePoints;

    public NavNonMotorRoute(List<LatLng> routePoints) {
        this.routePoints = routePoints;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }
}
