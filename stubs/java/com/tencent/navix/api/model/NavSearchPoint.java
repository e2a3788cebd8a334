// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavSearchPoint (not served by any registry): a route's start or end.
package com.tencent.navix.api.model;

public class NavSearchPoint {
    private final double latitude;
    private final double longitude;

    public NavSearchPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
