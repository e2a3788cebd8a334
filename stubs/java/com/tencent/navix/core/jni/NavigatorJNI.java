// Stand-in for the navigation SDK's com.tencent.navix.core.jni.NavigatorJNI (not served by any registry): the bridge into the native navigation engine, which is not rebuilt: commands go nowhere and a route request is answered with an error.
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCLocation;

public class NavigatorJNI {
    /** The error code of every route request: there is no engine to plan it. */
    public static final int ERROR_NO_ENGINE = 1;
    private static final NavigatorJNI INSTANCE = new NavigatorJNI();

    public interface RouteCallback {
        void onResult(JceStruct routeSearch, JCError error);
    }

    public static NavigatorJNI instance() {
        return INSTANCE;
    }

    public void requestRouteStandAlone(int travelMode, JCDriverRouteReqParam param, RouteCallback callback) {
        callback.onResult(null, new JCError(ERROR_NO_ENGINE, "no navigation engine"));
    }

    public void setNavigatorJNIObserver(Object observer) {
    }

    public void setDayNightMode(int travelMode, int dayNight) {
    }

    public void setTtsMode(int travelMode, int ttsMode) {
    }

    public void setFusionLocationHandle(int travelMode, long handle) {
    }

    public void repeatTts(int travelMode) {
    }

    public void reroute(int travelMode, NavRerouteReqParam param) {
    }

    public void startNavi(int travelMode, String routeId) {
    }

    public void startSimulateNavi(int travelMode, String routeId, int speed, String path, boolean simulate,
                                  boolean useExternalLocations) {
    }

    public void stopNavi(int travelMode) {
    }

    public void updateExternalLocation(int travelMode, JCLocation location) {
    }
}
