// Stand-in for the navigation SDK's com.tencent.navix.api.observer.BaseNavigatorObserver (not served by any registry): the navigation events of every travel mode; each has an empty default.
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavTTSMode;

public interface BaseNavigatorObserver extends PublicObserver {
    default void onDidStartNavigation() {
    }

    default void onDidStartNavigationFail(String routeId, NavNavigationStartFail reason) {
    }

    default void onDidStopNavigation() {
    }

    default void onDayNightStatusChange(NavDayNightStatus status) {
    }

    default void onTtsModeChange(NavTTSMode ttsMode) {
    }

    default void onRerouteDidSucceed(int reason, NavRoutePlan<?> routePlan) {
    }
}
