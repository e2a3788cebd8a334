// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavNonMotorDataInfo (not served by any registry): the riding or walking guidance data of one update.
package com.tencent.navix.api.model;

public class NavNonMotorDataInfo extends NavRouteDataInfo {
    private int speedKMH;
    private NavNonMotorRouteData mainRouteData;

    public NavNonMotorRouteData getMainRouteData() {
        return mainRouteData;
    }

    public int getSpeedKMH() {
        return speedKMH;
    }
}
