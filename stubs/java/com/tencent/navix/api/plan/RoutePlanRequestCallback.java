// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.plan.RoutePlanRequestCallback (not served by any registry): the answer to a route request.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRoutePlan;

public interface RoutePlanRequestCallback<R> {
    /**
     * error is null on success.
     */
    void onResultCallback(NavRoutePlan<R> routePlan, NavError error);
}
