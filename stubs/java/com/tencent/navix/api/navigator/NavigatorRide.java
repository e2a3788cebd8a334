// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.navigator.NavigatorRide (not served by any registry): riding route planning.
package com.tencent.navix.api.navigator;

import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;

public interface NavigatorRide {
    void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback<NavNonMotorRoute> callback);
}
