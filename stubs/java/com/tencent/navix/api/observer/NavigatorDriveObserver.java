// Stand-in for the navigation SDK's com.tencent.navix.api.observer.NavigatorDriveObserver (not served by any registry): the driving navigation events; each has an empty default.
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteTraffic;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;

public interface NavigatorDriveObserver extends BaseNavigatorObserver {
    default void onArriveWaypoint(NavWaypoint waypoint) {
    }

    default void onShowEnlargedMap(NavEnlargedMapInfo info) {
    }

    default void onHideEnlargedMap() {
    }

    default void onDeleteAlternativeRoutes(List<String> routeIds) {
    }

    default void onAddAlternativeRoutes(List<NavDriveRoute> routes) {
    }

    default void onUpdateRouteTraffic(List<NavRouteTraffic> routeTraffic) {
    }

    default void onOffRoute() {
    }

    default void onWillShowLaneGuide(NavLaneInfo laneInfo) {
    }

    default void onHideLaneGuide() {
    }

    default void onNavLocationInfoUpdate(NavLocationInfo locationInfo) {
    }

    default void onNavDataInfoUpdate(NavDriveDataInfo dataInfo) {
    }

    default void onUpdateParallelRoad(NavParallelRoadStatus status) {
    }

    default void onEnterIdleSection(NavIdleSectionInfo info) {
    }

    default void onRecommendRouteInfo(NavRecommendRouteInfo info) {
    }

    default void onMainRouteDidChange(String routeId, int reason) {
    }

    default void onRerouteDidInFence(int reason) {
    }

    default void onRerouteReject(int reason, int rspInfoType) {
    }

    default void onTollStationInfoUpdate(NavTollStationInfo info) {
    }

    default void onTrafficJamInfoUpdate(NavTrafficJamInfo info) {
    }

    default void onCameraInfoUpdate(List<NavCameraInfo> cameras) {
    }
}
