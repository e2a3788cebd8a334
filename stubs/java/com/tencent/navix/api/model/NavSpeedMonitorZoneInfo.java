// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavSpeedMonitorZoneInfo (not served by any registry): an average-speed camera zone.
package com.tencent.navix.api.model;

public class NavSpeedMonitorZoneInfo {
    private final boolean inMonitorZone;
    private final int averageSpeed;
    private final int limitSpeed;

    public NavSpeedMonitorZoneInfo(boolean inMonitorZone, int averageSpeed, int limitSpeed) {
        this.inMonitorZone = inMonitorZone;
        this.averageSpeed = averageSpeed;
        this.limitSpeed = limitSpeed;
    }

    public boolean isInMonitorZone() {
        return inMonitorZone;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }
}
