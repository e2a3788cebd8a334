/*
 * Runs a standalone driving route search. The request first passes an authentication check. Its
 * route plan is then converted to a native request parameter and handed to the native navigator.
 * The asynchronous result is copied back into that same plan object, and the callback receives the
 * plan with either a null error or the native error. Errors from both the authentication check and
 * the native side are also passed to the reporter.
 */
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.plan.DriveRoutePlanService;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.auth.NavAuthChecker;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.reporter.NavReporter;
import com.tencent.navix.core.jni.NavigatorJNI;

public class DriveRoutePlanServiceImpl implements DriveRoutePlanService {
    /**
     * Native bridge fetched once per service instance; if it is null, searchRoute returns without
     * doing anything.
     */
    private final NavigatorJNI navigatorJni = NavigatorJNI.instance();

    /**
     * 选路
     */
    @Override
    public void searchRoute(final RoutePlanRequester routePlanRequest, final RoutePlanRequestCallback<NavDriveRoute> callback) {
        // Without a callback there is nowhere to deliver a result, so the request is dropped
        // before authentication and nothing is reported.
        if (callback == null || navigatorJni == null) {
            return;
        }
        // 鉴权
        int authCode = NavAuthChecker.check(routePlanRequest);
        // Any non-zero code aborts the search; the code is appended to the message so the callback
        // and the report can tell failures apart.
        if (authCode != 0) {
            NavError error = new NavError(NavError.Code.AUTHENTICATION_ERROR.asValue(), "鉴权失败 " + authCode);
            callback.onResultCallback(null, error);
            NavReporter.getInstance().reportError(error.getErrorCode(), error.getMessage());
            return;
        }

        // 预处理参数
        final NavDriveRoutePlan routePlan = (NavDriveRoutePlan) routePlanRequest.obtainRoutePlan();
        JCDriverRouteReqParam jcRouteSearch = JceConverter.toJCDriverRouteReqParam(routePlan);

        // 执行选路
        this.navigatorJni.requestRouteStandAlone(NavRouteReqParam.TravelMode.TravelModeDriving.asValue(), jcRouteSearch, (routeSearch, jcError) -> {
            // Response fields are copied only when the native side returns a driving plan;
            // otherwise the plan reaches the callback unchanged.
            if (routeSearch instanceof JCDriverRoutePlan) {
                JCDriverRoutePlan routePlanResponse = (JCDriverRoutePlan) routeSearch;
                routePlan.setHitEndAdsorbExtStrategy(routePlanResponse.end_adsorb_ext_len_);
                routePlan.setIsSearchByRouteIDWorking(routePlanResponse.is_chengkexuanlu_working);
                routePlan.setNavSessionId(routePlanResponse.session_id_);
                // The second argument is an explicit null cast to JCDriveRoute, which also picks
                // that overload of toNavDriveRoutes.
                routePlan.setRouteDatas(JceConverter.toNavDriveRoutes(routePlanResponse.drive_routes_, (JCDriveRoute) null));
                routePlan.setCustomRouteReason(JceConverter.toCustomRouteReason(routePlanResponse.custom_route_reason_));
            }
            // An error does not discard the plan: the callback still gets it, filled if a driving
            // plan came back, together with the native error.
            if (jcError != null) {
                NavError error = new NavError(jcError.code_, jcError.msg_);
                callback.onResultCallback(routePlan, error);
                NavReporter.getInstance().reportError(jcError.code_, jcError.msg_);
            } else {
                callback.onResultCallback(routePlan, null);
            }
        });
    }
}
