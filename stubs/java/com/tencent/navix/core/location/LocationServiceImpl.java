// Stand-in for the navigation SDK's com.tencent.navix.core.location.LocationServiceImpl (not served by any registry): a navigator's location source: platform GPS fixes through LocationApi; there is no fusion engine, so no handle and no direction adapter.
package com.tencent.navix.core.location;

import android.content.Context;

import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;

import java.util.ArrayList;
import java.util.List;

public class LocationServiceImpl implements LocationService2 {
    private final LocationApi locationApi;
    private final String deviceId;
    private final List<GeoLocationObserver> observers = new ArrayList<>();
    private int mode = -1;

    public LocationServiceImpl(Context context, String deviceId) {
        this.locationApi = new LocationApi(context);
        this.deviceId = deviceId;
    }

    @Override
    public void addLocationObserver(GeoLocationObserver observer, int intervalMs) {
        observers.add(observer);
        locationApi.addLocationObserver(observer, intervalMs);
    }

    @Override
    public void removeLocationObserver(GeoLocationObserver observer) {
        observers.remove(observer);
        locationApi.removeLocationObserver(observer);
    }

    @Override
    public void startNavigationLocation(int mode) {
        this.mode = mode;
    }

    @Override
    public void startSimulationLocation(int mode) {
        this.mode = mode;
    }

    /** Removes every observer. */
    @Override
    public void stopLocation() {
        for (GeoLocationObserver observer : new ArrayList<>(observers)) {
            removeLocationObserver(observer);
        }
        mode = -1;
    }

    @Override
    public long getFusionLocationHandle() {
        return 0L;
    }

    @Override
    public TencentLocationAdapter getLocationAdapter() {
        return null;
    }
}
