// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavRouteReqParam (not served by any registry): the travel modes and request reasons.
package com.tencent.navix.api.model;

public class NavRouteReqParam {
    public enum TravelMode implements NavEnum {
        TravelModeDriving,
        TravelModeRiding,
        TravelModeWalking;

        @Override
        public int asValue() {
            return ordinal();
        }
    }

    /** Why a route is requested: a first plan or one of the reroute kinds. */
    public enum RequestReason implements NavEnum {
        PLAN,
        REFRESH,
        OFF_COURSE,
        SWITCH_PARALLEL_ROAD,
        DESTINATION,
        WAYPOINT,
        DEST_AND_WAYPOINT,
        OFF_ROUTE_WITH_PARAM_UPDATE,
        RESTORE_ROUTE,
        SEARCH_PREFERENCE;

        @Override
        public int asValue() {
            return ordinal();
        }
    }
}
