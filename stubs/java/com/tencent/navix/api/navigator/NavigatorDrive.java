// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.navigator.NavigatorDrive (not served by any registry): driving route planning.
package com.tencent.navix.api.navigator;

import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;

public interface NavigatorDrive {
    void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback);
}
