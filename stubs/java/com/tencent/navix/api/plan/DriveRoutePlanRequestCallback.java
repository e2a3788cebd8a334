// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.plan.DriveRoutePlanRequestCallback (not served by any registry): the answer to a driving route request.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

public interface DriveRoutePlanRequestCallback extends RoutePlanRequestCallback<NavDriveRoute> {
}
