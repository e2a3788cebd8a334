// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavDriveRoute (not served by any registry): a driving route's points.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavDriveRoute {
    private final List<LatLng> routePoints;

    public NavDriveRoute(List<LatLng> routePoints) {
        this.routePoints = routePoints;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }
}
