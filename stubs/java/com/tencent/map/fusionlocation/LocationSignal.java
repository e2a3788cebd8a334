// Stand-in for the fusion-location SDK's com.tencent.map.fusionlocation.LocationSignal (not served by any registry): one raw fix as the fusion engine sees it.
package com.tencent.map.fusionlocation;

public interface LocationSignal {
    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    float getDirection();

    /** km/h */
    float getSpeed();

    /** 0 for GPS, 1 for any other source. */
    int getType();

    /** Wall-clock time, ms. */
    long getTimestamp();

    /** Elapsed realtime, ms. */
    long getTickTime();

    int getSourceForRoute();

    int getGpsAvailable();

    double getQuality();

    float getDeltaAngle();

    float getDeltaSpeed();

    int getInOut();
}
