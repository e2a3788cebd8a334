// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavDriveDataInfo (not served by any registry): the driving guidance data of one update.
package com.tencent.navix.api.model;

public class NavDriveDataInfo extends NavRouteDataInfo {
    private boolean overSpeed;
    private NavDriveRouteData mainRouteData;

    public NavDriveRouteData getMainRouteData() {
        return mainRouteData;
    }
    private NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo;

    public boolean isOverSpeed() {
        return overSpeed;
    }

    public NavSpeedMonitorZoneInfo getNavSpeedMonitorZoneInfo() {
        return navSpeedMonitorZoneInfo;
    }
}
