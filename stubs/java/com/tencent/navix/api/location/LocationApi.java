// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.location.LocationApi (not served by any registry; the SDK's fused location engine is native): fixes come from the platform LocationManager's GPS provider.
package com.tencent.navix.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Each observer gets every GPS fix, at most one per interval, as a TencentGeoLocation with status 0.
 * Without the location permission it gets one TencentGeoLocation with status 2 and no location.
 */
public class LocationApi {
    private static final int STATUS_NO_PERMISSION = 2;

    private final LocationManager locationManager;
    private final Map<GeoLocationObserver, LocationListener> listeners = new HashMap<>();

    public LocationApi(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void addLocationObserver(GeoLocationObserver observer, int intervalMs) {
        removeLocationObserver(observer);
        LocationListener listener = location -> observer.onGeoLocationChanged(new TencentGeoLocation(new Signal(location)));
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, 0f, listener, Looper.getMainLooper());
            listeners.put(observer, listener);
        } catch (SecurityException e) {
            observer.onGeoLocationChanged(new TencentGeoLocation(null, STATUS_NO_PERMISSION, e.getMessage(), System.currentTimeMillis()));
        }
    }

    public void removeLocationObserver(GeoLocationObserver observer) {
        LocationListener listener = listeners.remove(observer);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /** A platform fix as the fusion engine's signal. */
    private static final class Signal implements LocationSignal {
        private final Location location;

        Signal(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public double getAltitude() {
            return location.getAltitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public float getBearing() {
            return location.getBearing();
        }

        @Override
        public float getDirection() {
            return location.getBearing();
        }

        @Override
        public float getSpeed() {
            return location.getSpeed() * 3.6f;
        }

        @Override
        public int getType() {
            return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 0 : 1;
        }

        @Override
        public long getTimestamp() {
            return location.getTime();
        }

        @Override
        public long getTickTime() {
            return location.getElapsedRealtimeNanos() / 1_000_000;
        }

        @Override
        public int getSourceForRoute() {
            return getType();
        }

        @Override
        public int getGpsAvailable() {
            return getType() == 0 ? 1 : 0;
        }

        @Override
        public float getDeltaAngle() {
            return 0f;
        }

        @Override
        public float getDeltaSpeed() {
            return 0f;
        }

        @Override
        public int getInOut() {
            return -1;
        }
    }
}
