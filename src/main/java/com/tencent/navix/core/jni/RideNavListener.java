/*
 * Handles non-motor navigation callbacks from the native engine, converting JCE payloads with
 * JceConverter and dispatching them through ObserverRegistry. Position and data updates go to
 * InternalNavListener, while the brief-info string goes to NavigatorRideObserver and depends on
 * AuthManager's state at each update. The TravelMode given at construction is the only state kept
 * and is used only when converting reroute plans.
 */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorRideObserver;
import com.tencent.navix.core.NavCore;
import com.tencent.navix.core.auth.AuthManager;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.internal.InternalNavListener;

public class RideNavListener extends BaseJceHandler implements RideJceListener {
    /**
     * Fixed for the listener's lifetime and passed to the converter for every reroute plan this
     * instance builds.
     */
    private final NavRouteReqParam.TravelMode travelMode;

    public RideNavListener(NavRouteReqParam.TravelMode travelMode, NavCore navCore) {
        super(navCore);
        this.travelMode = travelMode;
    }

    @Override
    public void updateNavData(final JCNonMotorNavDataInfo jCNonMotorNavDataInfo) {
        // Location and data models go to InternalNavListener, not the public ride observer, and
        // both are converted from the same struct.
        final NavLocationInfo navLocationInfo = JceConverter.toNonMotorLocationInfo(jCNonMotorNavDataInfo);
        ObserverRegistry.navigatorObservers().dispatch(InternalNavListener.class, new Caller<InternalNavListener>() {
            public void call(InternalNavListener navListener) {
                navListener.onNavLocationInfoUpdate(navLocationInfo);
            }
        });
        final NavNonMotorDataInfo nonMotorDataInfo = JceConverter.toNavNonMotorDataInfo(jCNonMotorNavDataInfo);
        ObserverRegistry.navigatorObservers().dispatch(InternalNavListener.class, new Caller<InternalNavListener>() {
            public void call(InternalNavListener navListener) {
                navListener.onNavDataInfoUpdate(nonMotorDataInfo);
            }
        });
        // Authorization is checked on every update, so a change takes effect on the next one;
        // authorized observers get brief_info unchanged, otherwise an error message of expired
        // yields {"err_msg": "expired"}.
        if (AuthManager.isAuthorized()) {
            ObserverRegistry.navigatorObservers().dispatch(NavigatorRideObserver.class, new Caller<NavigatorRideObserver>() {
                public void call(NavigatorRideObserver navigatorRideObserver) {
                    navigatorRideObserver.onBriefInfoUpdate(jCNonMotorNavDataInfo.brief_info);
                }
            });
        } else {
            ObserverRegistry.navigatorObservers().dispatch(NavigatorRideObserver.class, new Caller<NavigatorRideObserver>() {
                @Override
                public void call(NavigatorRideObserver observer) {
                    observer.onBriefInfoUpdate("{\"err_msg\": \"" + AuthManager.getErrorMessage() + "\"}");
                }
            });
        }
    }

    @Override
    public void rerouteDidSucceed(final RouteSearchReason routeSearchReason, JceStruct jceStruct) {
        // The struct must be a JCNonMotorRoutePlan or the cast throws; travelMode is supplied so
        // the plan is built for the mode this listener was created with.
        final NavNonMotorRoutePlan routePlan = JceConverter.toNavNonMotorRoutePlan((JCNonMotorRoutePlan) jceStruct, this.travelMode);
        ObserverRegistry.navigatorObservers().dispatch(BaseNavigatorObserver.class, new Caller<BaseNavigatorObserver>() {
            @Override
            public void call(BaseNavigatorObserver observer) {
                observer.onRerouteDidSucceed(routeSearchReason.value(), routePlan);
            }
        });
    }
}
