// Stand-in for the navigation SDK's com.tencent.navix.core.common.JceConverter (not served by any registry): conversion between the API models and the engine's wire structs.
package com.tencent.navix.core.common;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneItem;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavRouteTraffic;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCLaneItem;
import com.tencent.navix.core.common.jce.navcore.JCLocation;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The structs of events carry no fields here, so their models are empty too. */
public class JceConverter {
    public static JCSearchPoint toJceSearchPoint(NavSearchPoint point) {
        if (point == null) {
            return null;
        }
        JCSearchPoint jce = new JCSearchPoint();
        jce.lat_ = point.getLatitude();
        jce.lng_ = point.getLongitude();
        return jce;
    }

    /** The second argument only picks this overload. */
    public static ArrayList<JCSearchPoint> toJceSearchPoints(List<NavSearchPoint> points, NavSearchPoint unused) {
        if (points == null) {
            return null;
        }
        ArrayList<JCSearchPoint> list = new ArrayList<>(points.size());
        for (NavSearchPoint point : points) {
            list.add(toJceSearchPoint(point));
        }
        return list;
    }

    public static JCLocation toJCLocation(NavGpsLocation location) {
        JCLocation jce = new JCLocation();
        jce.lat_ = location.getLatitude();
        jce.lng_ = location.getLongitude();
        jce.accuracy_ = location.getAccuracy();
        jce.direction_ = location.getDirection();
        jce.phone_direction_ = location.getPhoneDirection();
        jce.speed_ = location.getVelocity();
        jce.time_ = location.getTime();
        return jce;
    }

    /** The second argument only picks this overload. */
    public static ArrayList<JCLocation> toJceGpsLocations(List<NavGpsLocation> locations, NavGpsLocation unused) {
        if (locations == null) {
            return null;
        }
        ArrayList<JCLocation> list = new ArrayList<>(locations.size());
        for (NavGpsLocation location : locations) {
            list.add(toJCLocation(location));
        }
        return list;
    }

    public static JCDriverRouteReqParam toJCDriverRouteReqParam(NavDriveRoutePlan plan) {
        JCDriverRouteReqParam jce = new JCDriverRouteReqParam();
        jce.start_ = toJceSearchPoint(plan.getStart());
        jce.dest_ = toJceSearchPoint(plan.getEnd());
        return jce;
    }

    /** The second argument only picks this overload. */
    public static List<NavDriveRoute> toNavDriveRoutes(List<JCDriveRoute> routes, JCDriveRoute unused) {
        List<NavDriveRoute> list = new ArrayList<>();
        if (routes == null) {
            return list;
        }
        for (JCDriveRoute route : routes) {
            List<LatLng> points = new ArrayList<>();
            if (route.points_ != null) {
                for (JCSearchPoint point : route.points_) {
                    points.add(new LatLng(point.lat_, point.lng_));
                }
            }
            list.add(new NavDriveRoute(points));
        }
        return list;
    }

    public static String toCustomRouteReason(String reason) {
        return reason;
    }

    public static NavDriveRoutePlan toNavDriveRoutePlan(JCDriverRoutePlan jce) {
        NavDriveRoutePlan plan = new NavDriveRoutePlan(null, null);
        plan.setHitEndAdsorbExtStrategy(jce.end_adsorb_ext_len_);
        plan.setIsSearchByRouteIDWorking(jce.is_chengkexuanlu_working);
        plan.setNavSessionId(jce.session_id_);
        plan.setRouteDatas(toNavDriveRoutes(jce.drive_routes_, null));
        plan.setCustomRouteReason(toCustomRouteReason(jce.custom_route_reason_));
        return plan;
    }

    public static NavNonMotorRoutePlan toNavNonMotorRoutePlan(JCNonMotorRoutePlan jce, NavRouteReqParam.TravelMode travelMode) {
        // This stub ignores jce and always returns a plan with an empty route list, so a riding or
        // walking answer reaches callers with no routes, while the SDK's converter builds the
        // plan's routes from the answer.
        return new NavNonMotorRoutePlan(new ArrayList<>(), travelMode);
    }

    public static NavWaypoint toNavWaypoint(JCNavWaypoint jce) {
        return new NavWaypoint();
    }

    public static NavEnlargedMapInfo toNavEnlargedMapInfo(JCNavEnlargedMapInfo jce) {
        return new NavEnlargedMapInfo();
    }

    public static List<NavRouteTraffic> toRouteTrafficList(List<JCDriveNavRoute> routes) {
        List<NavRouteTraffic> list = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            list.add(new NavRouteTraffic());
        }
        return list;
    }

    public static NavLocationInfo toDriveLocationInfo(JCDriveNavDataInfo jce) {
        return new NavLocationInfo();
    }

    public static NavDriveDataInfo toNavDriveDataInfo(JCDriveNavDataInfo jce) {
        return new NavDriveDataInfo();
    }

    public static NavLocationInfo toNonMotorLocationInfo(JCNonMotorNavDataInfo jce) {
        return new NavLocationInfo();
    }

    public static NavNonMotorDataInfo toNavNonMotorDataInfo(JCNonMotorNavDataInfo jce) {
        return new NavNonMotorDataInfo();
    }

    public static NavLaneItem toLaneItem(JCLaneItem jce) {
        return new NavLaneItem();
    }

    public static NavParallelRoadStatus toNavParallelRoadStatus(JCParallelRoadStatus jce) {
        return new NavParallelRoadStatus();
    }

    public static NavIdleSectionInfo toNavIdleSectionInfo(JCNavIdleSectionInfo jce) {
        return new NavIdleSectionInfo();
    }

    public static NavRecommendRouteInfo toNavRecommendRouteInfo(JCRecommendRouteInfo jce) {
        return new NavRecommendRouteInfo();
    }

    public static NavTollStationInfo toNavTollStationInfo(JCTollStationInfo jce) {
        return new NavTollStationInfo();
    }

    public static NavTrafficJamInfo toNavTrafficJamInfo(JCTrafficJamInfo jce) {
        return new NavTrafficJamInfo();
    }

    public static List<NavCameraInfo> toNavCameraInfoList(List<JCNavCameraInfo> cameras) {
        List<NavCameraInfo> list = new ArrayList<>();
        for (int i = 0; i < cameras.size(); i++) {
            list.add(new NavCameraInfo());
        }
        return list;
    }
}
