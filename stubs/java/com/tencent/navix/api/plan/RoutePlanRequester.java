// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.plan.RoutePlanRequester (not served by any registry): a route request from start to end.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;

import java.util.ArrayList;

public class RoutePlanRequester {
    private final NavRouteReqParam.TravelMode travelMode;
    private final NavSearchPoint start;
    private final NavSearchPoint end;

    private RoutePlanRequester(Builder builder) {
        travelMode = builder.travelMode;
        start = builder.start;
        end = builder.end;
    }

    public static Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
        return new Builder(travelMode);
    }

    public NavRouteReqParam.TravelMode getTravelMode() {
        return travelMode;
    }

    public NavSearchPoint getStart() {
        return start;
    }

    public NavSearchPoint getEnd() {
        return end;
    }

    /** A new, still empty plan of this request's travel mode. */
    public NavRoutePlan<?> obtainRoutePlan() {
        if (travelMode == NavRouteReqParam.TravelMode.TravelModeDriving) {
            return new NavDriveRoutePlan(start, end);
        }
        return new NavNonMotorRoutePlan(new ArrayList<>(), travelMode);
    }

    public static class Builder {
        private final NavRouteReqParam.TravelMode travelMode;
        private NavSearchPoint start;
        private NavSearchPoint end;

        Builder(NavRouteReqParam.TravelMode travelMode) {
            this.travelMode = travelMode;
        }

        public Builder start(NavSearchPoint start) {
            this.start = start;
            return this;
        }

        public Builder end(NavSearchPoint end) {
            this.end = end;
            return this;
        }

        public RoutePlanRequester build() {
            return new RoutePlanRequester(this);
        }
    }
}
