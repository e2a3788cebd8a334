// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.util.NmeaAnalysis (not served by any registry; the served 7.2.8 lacks it): per-system dilution and availability from NMEA sentences, of which this host feeds none.
package com.tencent.map.geolocation.util;

import android.location.GnssStatus;

public class NmeaAnalysis {
    private static final NmeaAnalysis INSTANCE = new NmeaAnalysis();
    /** GPS, Galileo, BeiDou, GLONASS. */
    private final SatelliteSystem[] systems = {
            new SatelliteSystem(), new SatelliteSystem(), new SatelliteSystem(), new SatelliteSystem()};
    private GnssStatus lastGnssStatus;

    public static NmeaAnalysis getInstance() {
        return INSTANCE;
    }

    public SatelliteSystem getSatelliteSystem(int index) {
        return systems[index];
    }

    public GnssStatus getLastGnssStatus() {
        return lastGnssStatus;
    }

    public static class SatelliteSystem {
        private float hdop;
        private float vdop;
        private float pdop;
        private int isAvailable;

        public float getHdop() {
            return hdop;
        }

        public float getVdop() {
            return vdop;
        }

        public float getPdop() {
            return pdop;
        }

        /** 1 while the last RMC sentence of this system said "A". */
        public int getIsAvailable() {
            return isAvailable;
        }
    }
}
