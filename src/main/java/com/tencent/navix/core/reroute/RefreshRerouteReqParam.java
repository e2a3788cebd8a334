/*
 * Describes a refresh reroute that carries no caller-supplied fields. RefreshBuilder puts only the
 * cached location stream into its JCE struct and wraps that struct, which getData() later returns.
 * The reason comes from the struct's reroute_reason_, and checkValid() accepts every instance.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCRefreshRerouteParam;
import com.tencent.navix.core.location.LocationCenter;

/**
 * Refresh reroute
 */
public class RefreshRerouteReqParam extends NavRerouteReqParam {

    public JCRefreshRerouteParam refreshParam;

    public RefreshRerouteReqParam(JCRefreshRerouteParam refreshParam) {
        this.refreshParam = refreshParam;
    }

    @Override
    public JceStruct getData() {
        return refreshParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), refreshParam.reroute_reason_);
    }

    @Override
    public boolean checkValid() {
        return true;
    }

    public static class RefreshBuilder implements RefreshParamBuilder {

        public JCRefreshRerouteParam refreshParam = new JCRefreshRerouteParam();

        public RefreshBuilder() {}

        @Override
        public NavRerouteReqParam build() {
            // The same struct is reused on every build() call, so each built request sees the
            // history from the latest call.
            refreshParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new RefreshRerouteReqParam(refreshParam);
        }
    }
}
