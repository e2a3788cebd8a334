/*
 * Describes a reroute request to a new destination, held in a JCE struct that getData() hands out
 * unchanged. DestinationBuilder converts the destination point into that struct. build() adds the
 * cached location stream and wraps the same struct instance, so the builder and the request share
 * it.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCDestinationRerouteParam;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.location.LocationCenter;

/**
 * Destination change reroute
 */
public class DestinationRerouteReqParam extends NavRerouteReqParam {

    public JCDestinationRerouteParam destinationParam;

    public DestinationRerouteReqParam(JCDestinationRerouteParam destinationParam) {
        this.destinationParam = destinationParam;
    }

    @Override
    public boolean checkValid() {
        // A missing destination is the only invalid case, and build() does not run this check
        // itself.
        return destinationParam.dest_ != null;
    }

    @Override
    public JceStruct getData() {
        return destinationParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), destinationParam.reroute_reason_);
    }

    public static class DestinationBuilder implements DestinationParamBuilder {

        public JCDestinationRerouteParam destinationParam = new JCDestinationRerouteParam();

        @Override
        public NavRerouteReqParam build() {
            // The location history is read when build() runs, so it reflects the cache at that
            // moment, not when dest() was called.
            destinationParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new DestinationRerouteReqParam(destinationParam);
        }

        @Override
        public DestinationParamBuilder dest(NavSearchPoint dest) {
            destinationParam.dest_ = JceConverter.toJceSearchPoint(dest);
            return this;
        }
    }
}
