/*
 * Describes a reroute caused by changed route preferences, such as highway, toll and traffic
 * choices, stored as integer flags in a JCE struct. SearchPreferenceBuilder turns each boolean
 * setter into a 1 or 0 in its own field. build() attaches the cached location stream and wraps the
 * same struct, which getData() returns. checkValid() accepts every instance, whatever flags are
 * set.
 */
package com.tencent.navix.core.reroute;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCSearchPreferenceRerouteParam;
import com.tencent.navix.core.location.LocationCenter;

public class SearchPreferenceReqParam extends NavRerouteReqParam {

    public JCSearchPreferenceRerouteParam searchPreferenceParam;

    public SearchPreferenceReqParam(JCSearchPreferenceRerouteParam searchPreferenceParam) {
        this.searchPreferenceParam = searchPreferenceParam;
    }

    @Override
    public JceStruct getData() {
        return searchPreferenceParam;
    }

    @Override
    public NavRouteReqParam.RequestReason getReasonEnum() {
        return NavEnum.asEnum(NavRouteReqParam.RequestReason.values(), searchPreferenceParam.reroute_reason_);
    }

    @Override
    public boolean checkValid() {
        return true;
    }

    public static class SearchPreferenceBuilder implements SearchPreferenceParamBuilder {

        public JCSearchPreferenceRerouteParam searchPreferenceParam = new JCSearchPreferenceRerouteParam();

        @Override
        public SearchPreferenceParamBuilder preferHighway(boolean highway) {
            // Each flag is written independently: preferHighway(true) then avoidHighway(true)
            // leaves highway_ = 1 and no_highway_ = 1, since nothing here reconciles them.
            searchPreferenceParam.highway_ = highway ? 1 : 0;
            return this;
        }

        @Override
        public SearchPreferenceParamBuilder avoidHighway(boolean noHighway) {
            searchPreferenceParam.no_highway_ = noHighway ? 1 : 0;
            return this;
        }

        @Override
        public SearchPreferenceParamBuilder avoidTraffic(boolean traffic) {
            searchPreferenceParam.traffic_ = traffic ? 1 : 0;
            return this;
        }

        @Override
        public SearchPreferenceParamBuilder avoidToll(boolean noToll) {
            searchPreferenceParam.no_toll_ = noToll ? 1 : 0;
            return this;
        }

        @Override
        public SearchPreferenceParamBuilder preferBigRoad(boolean bigRoad) {
            searchPreferenceParam.big_road_ = bigRoad ? 1 : 0;
            return this;
        }

        @Override
        public SearchPreferenceParamBuilder preferShortTime(boolean shortTime) {
            // A setter that is never called leaves its field at the struct's own default rather
            // than writing 0.
            searchPreferenceParam.short_time_ = shortTime ? 1 : 0;
            return this;
        }

        @Override
        public NavRerouteReqParam build() {
            // Setters called after build() still change the built request, because the struct is
            // passed by reference.
            searchPreferenceParam.history_loc_info_ = LocationCenter.getInstance().getLocationCache().getCachedLocationStream();
            return new SearchPreferenceReqParam(searchPreferenceParam);
        }
    }
}
