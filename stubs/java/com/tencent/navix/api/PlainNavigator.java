// Stand-in for the Tencent navigation SDK's route planning engine and servers (not served by any registry): a route is computed from the request's own points.
package com.tencent.navix.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.navigator.NavigatorRide;
import com.tencent.navix.api.navigator.NavigatorWalk;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plans along the streets of a grid: first along the start's latitude, then along the end's
 * longitude, with a point about every 100 m. A request with both points at (0, 0) fails like a
 * request the route server rejects. The answer comes on the main looper, as from the server.
 */
class PlainNavigator implements NavigatorDrive, NavigatorRide, NavigatorWalk {
    private static final int ERROR_NO_ROUTE = 2001;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void searchRoute(RoutePlanRequester requester, DriveRoutePlanRequestCallback callback) {
        List<LatLng> points = plan(requester);
        handler.post(() -> {
            if (points == null) {
                callback.onResultCallback(null, new NavError(ERROR_NO_ROUTE, "no route"));
            } else {
                callback.onResultCallback(new NavRoutePlan<>(Collections.singletonList(new NavDriveRoute(points))), null);
            }
        });
    }

    @Override
    public void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback<NavNonMotorRoute> callback) {
        List<LatLng> points = plan(requester);
        handler.post(() -> {
            if (points == null) {
                callback.onResultCallback(null, new NavError(ERROR_NO_ROUTE, "no route"));
            } else {
                callback.onResultCallback(new NavRoutePlan<>(Collections.singletonList(new NavNonMotorRoute(points))), null);
            }
        });
    }

    private static List<LatLng> plan(RoutePlanRequester requester) {
        NavSearchPoint start = requester.getStart();
        NavSearchPoint end = requester.getEnd();
        if (isUnset(start) || isUnset(end)) {
            return null;
        }
        LatLng corner = new LatLng(start.getLatitude(), end.getLongitude());
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        addLeg(points, points.get(0), corner);
        addLeg(points, corner, new LatLng(end.getLatitude(), end.getLongitude()));
        return points;
    }

    private static boolean isUnset(NavSearchPoint point) {
        return point == null || (point.getLatitude() == 0.0 && point.getLongitude() == 0.0);
    }

    /**
     * Adds the points after from up to and including to.
     */
    private static void addLeg(List<LatLng> points, LatLng from, LatLng to) {
        double meters = Math.max(Math.abs(to.latitude - from.latitude),
                Math.abs(to.longitude - from.longitude)) * 111000;
        int steps = Math.max(1, (int) Math.ceil(meters / 100));
        for (int i = 1; i <= steps; i++) {
            double f = (double) i / steps;
            points.add(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f));
        }
    }
}
