/*
 * Describes a reroute that replaces the waypoints of the current route, stored as converted search
 * points in a JCE struct. WaypointBuilder converts the caller's list. build() ensures the list
 * exists, adds the cached location stream and wraps the same struct, which getData() returns.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCWaypointRerouteParam;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.location.LocationCenter;

import java.util.ArrayList;
import java.util.List;

public class WaypointRerouteReqParam extends NavRerouteReqParam {

    public JCWaypointRerouteParam waypointParam;

    public WaypointRerouteReqParam(JCWaypointRerouteParam waypointParam) {
        this.waypointParam = waypointParam;
    }

    @Override
    public boolean checkValid() {
        // Builder-made requests always pass, since build() never leaves waypoints_ null; an empty
        // list is valid.
        return waypointParam.waypoints_ != null;
    }

    @Override
    public JceStruct getData() {
        return waypointParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), waypointParam.reroute_reason_);
    }

    public static class WaypointBuilder implements WaypointParamBuilder {

        public JCWaypointRerouteParam waypointParam = new JCWaypointRerouteParam();

        @Override
        public WaypointParamBuilder waypoint(List<NavSearchPoint> waypoint) {
            // A later call replaces, not extends, the previous list.
            waypointParam.waypoints_ = JceConverter.toJceSearchPoints(waypoint, (NavSearchPoint) null);
            return this;
        }

        @Override
        public NavRerouteReqParam build() {
            // Falling back to an empty list keeps checkValid() true when waypoint() was never
            // called.
            if (waypointParam.waypoints_ == null) {
                waypointParam.waypoints_ = new ArrayList<>();
            }
            waypointParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new WaypointRerouteReqParam(waypointParam);
        }
    }
}
