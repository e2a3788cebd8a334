// Stand-in for the navigation SDK's com.tencent.navix.core.location.LocationCenter (not served by any registry): the holder of the location cache.
package com.tencent.navix.core.location;

public class LocationCenter {
    private static final LocationCenter INSTANCE = new LocationCenter();
    private final LocationCache locationCache = new LocationCache();

    public static LocationCenter getInstance() {
        return INSTANCE;
    }

    public LocationCache getLocationCache() {
        return locationCache;
    }
}
