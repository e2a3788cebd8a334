// Stand-in for the navigation engine's com.tencent.pangu.mapbase.common.GeoCoordinate (not served by any registry): a latitude and longitude.
package com.tencent.pangu.mapbase.common;

public class GeoCoordinate {
    private final double lat;
    private final double lng;

    public GeoCoordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
