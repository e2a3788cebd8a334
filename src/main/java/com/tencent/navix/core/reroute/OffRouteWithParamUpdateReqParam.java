/*
 * Describes a reroute after leaving the route that also sends a list of GPS route points, stored
 * in a JCE struct that getData() returns. OffRouteUpdateBuilder converts the caller's points with
 * JceConverter. build() guarantees a non-null point list, attaches the cached location stream and
 * wraps the same struct instance.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCOffRouteWithParamUpdate;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.location.LocationCenter;

import java.util.ArrayList;
import java.util.List;

public class OffRouteWithParamUpdateReqParam extends NavRerouteReqParam {

    public JCOffRouteWithParamUpdate offRouteUpdateParam;

    public OffRouteWithParamUpdateReqParam(JCOffRouteWithParamUpdate offRouteUpdateParam) {
        this.offRouteUpdateParam = offRouteUpdateParam;
    }

    @Override
    public boolean checkValid() {
        // Only a null point list is invalid; an empty list passes, and builder-made requests never
        // hold null.
        return offRouteUpdateParam.route_points_ != null;
    }

    @Override
    public JceStruct getData() {
        return offRouteUpdateParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), offRouteUpdateParam.reroute_reason_);
    }

    public static class OffRouteUpdateBuilder implements OffRouteWithParamUpdateBuilder {

        public JCOffRouteWithParamUpdate offRouteUpdateParam = new JCOffRouteWithParamUpdate();

        @Override
        public NavRerouteReqParam build() {
            // The default is set in build() rather than at construction, so it also catches a null
            // left after routePoints().
            if (offRouteUpdateParam.route_points_ == null) {
                offRouteUpdateParam.route_points_ = new ArrayList<>();
            }
            offRouteUpdateParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new OffRouteWithParamUpdateReqParam(offRouteUpdateParam);
        }

        @Override
        public OffRouteWithParamUpdateBuilder routePoints(List<NavGpsLocation> routePoints) {
            // Each call replaces the previous list rather than appending; the cast only types the
            // null second argument for overload resolution.
            offRouteUpdateParam.route_points_ = JceConverter.toJceGpsLocations(routePoints, (NavGpsLocation) null);
            return this;
        }
    }
}
