/*
 * Describes a reroute that switches to a parallel road, carrying the user's hint type in a JCE
 * struct. SwitchParallelRoadBuilder sets that hint. build() adds the cached location stream and
 * wraps the same struct instance, which getData() returns.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCSwitchParallelRoadRerouteParam;
import com.tencent.navix.core.location.LocationCenter;

/**
 * Switch parallel road reroute
 */
public class SwitchParallelRoadReqParam extends NavRerouteReqParam {

    public JCSwitchParallelRoadRerouteParam switchParallelRoadParam;

    public SwitchParallelRoadReqParam(JCSwitchParallelRoadRerouteParam switchParallelRoadParam) {
        this.switchParallelRoadParam = switchParallelRoadParam;
    }

    @Override
    public JceStruct getData() {
        return switchParallelRoadParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), switchParallelRoadParam.reroute_reason_);
    }

    @Override
    public boolean checkValid() {
        // No field is checked, so a request built without userHintType() is still valid.
        return true;
    }

    public static class SwitchParallelRoadBuilder implements SwitchParallelRoadParamBuilder {

        public JCSwitchParallelRoadRerouteParam switchParallelRoadParam = new JCSwitchParallelRoadRerouteParam();

        @Override
        public SwitchParallelRoadParamBuilder userHintType(int userHintType) {
            // The int is passed through unchanged; no range or enum check is applied.
            switchParallelRoadParam.user_hint_type_ = userHintType;
            return this;
        }

        @Override
        public NavRerouteReqParam build() {
            // Location history is captured at build time, after the hint was set.
            switchParallelRoadParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new SwitchParallelRoadReqParam(switchParallelRoadParam);
        }
    }
}
