// Stand-in for the navigation SDK's com.tencent.navix.core.jni.DriveJceListener (not served by any registry): the driving engine callbacks.
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.core.common.jce.navcore.DriveRspInfoType;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.navix.core.common.jce.navcore.RawMessageInfo;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

import java.util.List;

public interface DriveJceListener {
    void arriveWaypoint(JCNavWaypoint waypoint);

    void showEnlargedMap(JCNavEnlargedMapInfo info);

    void hideEnlargedMap(JCNavEnlargedMapInfo info);

    void deleteAlternativeRoutes(List<String> routeIds);

    void addAlternativeRoutes(List<JCDriveRoute> routes);

    void updateRouteTraffic(List<JCDriveNavRoute> routes);

    void offRoute();

    void showLaneGuide(JCLaneInfo laneInfo);

    void hideLaneGuide();

    void updateNavData(JCDriveNavDataInfo dataInfo);

    void updateParallelRoad(JCParallelRoadStatus status);

    void updateRestrictionInfo(JCNavRestrictionInfo info);

    void enterIdleSection(JCNavIdleSectionInfo info);

    void recommendRouteInfo(JCRecommendRouteInfo info);

    void mainRouteDidChange(String routeId, int reason);

    void rerouteDidSucceed(RouteSearchReason reason, JceStruct routePlan);

    void rerouteDidInFence(RouteSearchReason reason);

    void rerouteReject(RouteSearchReason reason, DriveRspInfoType rspInfoType);

    void updateTollStation(JCTollStationInfo info);

    void updateTrafficJam(JCTrafficJamInfo info);

    void clearTrafficJam();

    void updateCameraInfo(List<JCNavCameraInfo> cameras);

    void dispatchRawMessage(RawMessageInfo message);
}
