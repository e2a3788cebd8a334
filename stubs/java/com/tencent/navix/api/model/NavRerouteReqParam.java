// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavRerouteReqParam (not served by any registry): a reroute request and the builders of its kinds.
package com.tencent.navix.api.model;

import com.qq.taf.jce.JceStruct;

import java.util.List;

public abstract class NavRerouteReqParam {
    public abstract boolean checkValid();

    public abstract JceStruct getData();

    public abstract NavRouteReqParam.RequestReason getReasonEnum();

    public interface ParamBuilder {
        NavRerouteReqParam build();
    }

    public interface RefreshParamBuilder extends ParamBuilder {
    }

    public interface OffCourseParamBuilder extends ParamBuilder {
    }

    public interface SwitchParallelRoadParamBuilder extends ParamBuilder {
        SwitchParallelRoadParamBuilder userHintType(int userHintType);
    }

    public interface DestinationParamBuilder extends ParamBuilder {
        DestinationParamBuilder dest(NavSearchPoint dest);
    }

    public interface WaypointParamBuilder extends ParamBuilder {
        WaypointParamBuilder waypoint(List<NavSearchPoint> waypoint);
    }

    public interface DestAndWaypointParamBuilder extends ParamBuilder {
        DestAndWaypointParamBuilder dest(NavSearchPoint dest);

        DestAndWaypointParamBuilder waypoint(List<NavSearchPoint> waypoint);
    }

    public interface OffRouteWithParamUpdateBuilder extends ParamBuilder {
        OffRouteWithParamUpdateBuilder routePoints(List<NavGpsLocation> routePoints);
    }

    public interface RestoreParamBuilder extends ParamBuilder {
        RestoreParamBuilder dest(NavSearchPoint dest);

        RestoreParamBuilder routeId(String routeId);

        RestoreParamBuilder webServiceRequestId(String wsRequestId);
    }

    public interface SearchPreferenceParamBuilder extends ParamBuilder {
        SearchPreferenceParamBuilder preferHighway(boolean highway);

        SearchPreferenceParamBuilder avoidHighway(boolean noHighway);

        SearchPreferenceParamBuilder avoidTraffic(boolean traffic);

        SearchPreferenceParamBuilder avoidToll(boolean noToll);

        SearchPreferenceParamBuilder preferBigRoad(boolean bigRoad);

        SearchPreferenceParamBuilder preferShortTime(boolean shortTime);
    }
}
