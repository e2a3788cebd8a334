// Stand-in for the navigation SDK's com.tencent.navix.api.Navigator (not served by any registry): a navigator: observers, voice, day/night, reroute, start and stop.
package com.tencent.navix.api;

import android.os.Looper;

import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.location.LocationService2;

public interface Navigator {
    LocationService2 locationApi();

    NavDayNightMode getNavDayNightMode();

    NavDayNightStatus getNavDayNightStatus();

    void setDayNightMode(NavDayNightMode dayNightMode);

    NavTTSMode getTTSMode();

    void setTTSMode(NavTTSMode ttsMode);

    NavigatorTTSPlayer getTTSPlayer();

    void setTTSPlayer(NavigatorTTSPlayer ttsPlayer);

    void repeatTTS();

    void bindView(NavigatorLayerRoot viewHolder);

    void unbindView(NavigatorLayerRoot viewHolder);

    boolean isNavigating();

    boolean registerObserver(BaseNavigatorObserver observer);

    boolean registerObserver(BaseNavigatorObserver observer, Looper looper);

    boolean registerObserver(NavigatorLogObserver observer, Looper looper);

    boolean unregisterObserver(BaseNavigatorObserver observer);

    boolean unregisterObserver(NavigatorLogObserver observer);

    void reroute(NavRerouteReqParam rerouteParam);

    boolean rerouteOn(NavRerouteReqParam rerouteParam);

    Simulator simulator();

    void startNavigation(String routeId);

    void stopNavigation();
}
