/*
 * Describes a reroute that restores a known route, identified by a route id and a web service
 * request id, with an optional destination. RestoreRouteBuilder writes these into one JCE struct.
 * build() adds the cached location stream and wraps that same struct, which getData() returns for
 * sending.
 */
package com.tencent.navix.core.reroute;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCRestoreRouteRerouteParam;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.location.LocationCenter;

/**
 * Restore route reroute
 */
public class RestoreRouteReqParam extends NavRerouteReqParam {

    public JCRestoreRouteRerouteParam restoreRouteParam;

    public RestoreRouteReqParam(JCRestoreRouteRerouteParam restoreRouteParam) {
        this.restoreRouteParam = restoreRouteParam;
    }

    @Override
    public boolean checkValid() {
        // TextUtils.isEmpty treats null and an empty string alike, so both ids must be present and
        // non-empty; dest_ plays no part in validity.
        return !TextUtils.isEmpty(restoreRouteParam.route_id_)
                && !TextUtils.isEmpty(restoreRouteParam.ws_request_id_);
    }

    @Override
    public JceStruct getData() {
        return restoreRouteParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), restoreRouteParam.reroute_reason_);
    }

    public static class RestoreRouteBuilder implements RestoreParamBuilder {

        public JCRestoreRouteRerouteParam restoreRouteParam = new JCRestoreRouteRerouteParam();

        public RestoreRouteBuilder() {
        }

        @Override
        public RestoreParamBuilder dest(NavSearchPoint dest) {
            restoreRouteParam.dest_ = JceConverter.toJceSearchPoint(dest);
            return this;
        }

        @Override
        public RestoreParamBuilder routeId(String routeId) {
            // Stored as given without checks; an empty id is only caught later by checkValid().
            restoreRouteParam.route_id_ = routeId;
            return this;
        }

        @Override
        public RestoreParamBuilder webServiceRequestId(String wsRequestId) {
            restoreRouteParam.ws_request_id_ = wsRequestId;
            return this;
        }

        @Override
        public NavRerouteReqParam build() {
            // build() does not run checkValid(), so a request missing an id can still be built.
            restoreRouteParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new RestoreRouteReqParam(restoreRouteParam);
        }
    }
}
