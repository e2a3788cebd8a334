/*
 * Describes an off-course reroute that needs no input from the caller. OffCourseBuilder only
 * attaches the cached location stream to a fresh JCE struct and wraps that struct in the request.
 * checkValid() accepts every instance, and the reason enum is read from the struct's
 * reroute_reason_.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCOffCourseRerouteParam;
import com.tencent.navix.core.location.LocationCenter;

/**
 * off-course reroute
 */
public class OffCourseRerouteReqParam extends NavRerouteReqParam {

    /**
     * off-course extra param
     */
    public JCOffCourseRerouteParam offCourseParam;

    public OffCourseRerouteReqParam(JCOffCourseRerouteParam offCourseParam) {
        this.offCourseParam = offCourseParam;
    }

    @Override
    public boolean checkValid() {
        return true;
    }

    @Override
    public JceStruct getData() {
        return offCourseParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), offCourseParam.reroute_reason_);
    }

    public static class OffCourseBuilder implements OffCourseParamBuilder {

        public JCOffCourseRerouteParam offCourseParam = new JCOffCourseRerouteParam();

        @Override
        public NavRerouteReqParam build() {
            // Calling build() again reuses and overwrites the same struct, so two built requests
            // share one location history.
            offCourseParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new OffCourseRerouteReqParam(offCourseParam);
        }
    }
}
