// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.util.GnssStatusAnalysis (not served by any registry; the served 7.2.8 lacks it): satellite counts from a GNSS status.
package com.tencent.map.geolocation.util;

import android.location.GnssStatus;

public class GnssStatusAnalysis {
    /** GPS satellites in view in the last status the engine was given; none are fed here. */
    public static int getVisGpsSatelliteNum() {
        GnssStatus status = NmeaAnalysis.getInstance().getLastGnssStatus();
        if (status == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.getConstellationType(i) == GnssStatus.CONSTELLATION_GPS) {
                count++;
            }
        }
        return count;
    }

    public static int getUsedSatelliteNum(GnssStatus status) {
        if (status == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                count++;
            }
        }
        return count;
    }
}
