// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.location.LocationApi (not served by any registry; the SDK's fused location engine is native): fixes come from the platform LocationManager's GPS provider, each with the city it lies in (from this stand-in's own city list).
package com.tencent.navix.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.TencentLocation;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;

import java.lang.reflect.Proxy;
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
        LocationListener listener = location -> observer.onGeoLocationChanged(withCity(new TencentGeoLocation(new Signal(location))));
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

    /** Cities the stand-in knows: name, province, centre latitude and longitude. */
    private static final Object[][] CITIES = {
            {"杭州市", "浙江省", 30.2741, 120.1551}, {"宁波市", "浙江省", 29.8683, 121.5440}, {"上海市", "上海市", 31.2304, 121.4737}};
    /** How far from a city's centre a fix still lies in it, in degrees (about 60 km). */
    private static final double CITY_REACH = 0.6;

    /** The fix with the city and province it lies in, which the SDK's own lookup would add; none far from every known city. */
    private static TencentGeoLocation withCity(TencentGeoLocation fix) {
        TencentLocation base = fix.getLocation();
        Object[] near = null;
        double best = CITY_REACH;
        for (Object[] c : CITIES) {
            double d = Math.hypot(base.getLatitude() - (double) c[2], base.getLongitude() - (double) c[3]);
            if (d <= best) {
                best = d;
                near = c;
            }
        }
        Object[] city = near;
        TencentLocation located = (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class},
                (proxy, method, args) -> city != null && "getCity".equals(method.getName()) ? city[0]
                        : city != null && "getProvince".equals(method.getName()) ? city[1] : method.invoke(base, args));
        return new TencentGeoLocation(located, fix.getStatus(), fix.getReason(), fix.getTimestamp());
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

        /** A platform fix carries no quality score, so it is 0. */
        @Override
        public double getQuality() {
            return 0;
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
