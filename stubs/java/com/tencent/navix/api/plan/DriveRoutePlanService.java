// Stand-in for the navigation SDK's com.tencent.navix.api.plan.DriveRoutePlanService (not served by any registry): plans driving routes.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

public interface DriveRoutePlanService {
    void searchRoute(RoutePlanRequester routePlanRequest, RoutePlanRequestCallback<NavDriveRoute> callback);
}
