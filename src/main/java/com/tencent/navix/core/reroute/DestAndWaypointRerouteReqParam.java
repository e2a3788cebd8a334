/*
 * Describes a reroute request that changes both the destination and the waypoints, held in one JCE
 * struct that getData() exposes for sending. DestAndWaypointBuilder fills that struct through
 * dest() and waypoint(). build() then adds defaults and the cached location stream and wraps the
 * same struct instance, so builder calls made after build() still change the built request.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCDestAndWaypointRerouteParam;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.location.LocationCenter;

import java.util.ArrayList;
import java.util.List;

public class DestAndWaypointRerouteReqParam extends NavRerouteReqParam {

    public JCDestAndWaypointRerouteParam destAndWaypointParam;

    public DestAndWaypointRerouteReqParam(JCDestAndWaypointRerouteParam destAndWaypointParam) {
        this.destAndWaypointParam = destAndWaypointParam;
    }

    @Override
    public boolean checkValid() {
        // Builder-made requests always pass the waypoint check, since build() never leaves
        // waypoints_ null, so for them validity rests on dest_.
        return destAndWaypointParam.dest_ != null && destAndWaypointParam.waypoints_ != null;
    }

    @Override
    public JceStruct getData() {
        return destAndWaypointParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        // The raw reroute_reason_ number is matched against the RequestReason constants; nothing
        // in this class sets it.
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), destAndWaypointParam.reroute_reason_);
    }

    public static class DestAndWaypointBuilder implements DestAndWaypointParamBuilder {

        public JCDestAndWaypointRerouteParam destAndWaypointParam = new JCDestAndWaypointRerouteParam();

        @Override
        public NavRerouteReqParam build() {
            // The default is applied after the setters run, so skipping waypoint() or getting null
            // from it still yields a list.
            if (destAndWaypointParam.waypoints_ == null) {
                destAndWaypointParam.waypoints_ = new ArrayList<>();
            }
            destAndWaypointParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new DestAndWaypointRerouteReqParam(destAndWaypointParam);
        }

        @Override
        public DestAndWaypointParamBuilder dest(NavSearchPoint dest) {
            destAndWaypointParam.dest_ = JceConverter.toJceSearchPoint(dest);
            return this;
        }

        @Override
        public DestAndWaypointParamBuilder waypoint(List<NavSearchPoint> waypoint) {
            destAndWaypointParam.waypoints_ = JceConverter.toJceSearchPoints(waypoint, (NavSearchPoint) null);
            return this;
        }
    }
}
