// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.util.EmulatorDetector (not served by any registry; the served 7.2.8 lacks it): whether the device is an emulator.
package com.tencent.map.geolocation.util;

import android.os.Build;

public class EmulatorDetector {
    public static boolean detect() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
