// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavNonMotorRoutePlan (not served by any registry): a riding or walking route plan.
package com.tencent.navix.api.model;

public class NavNonMotorRoutePlan extends NavRoutePlan<NavNonMotorRoute> {
    private final NavRouteReqParam.TravelMode travelMode;

    public NavNonMotorRoutePlan(java.util.List<NavNonMotorRoute> routes, NavRouteReqParam.TravelMode travelMode) {
        super(routes);
        this.travelMode = travelMode;
    }
}
