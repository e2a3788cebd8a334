// Stand-in for the navigation SDK's com.tencent.navix.api.observer.NavigatorRideObserver (not served by any registry): the riding and walking navigation events.
package com.tencent.navix.api.observer;

public interface NavigatorRideObserver extends BaseNavigatorObserver {
    default void onBriefInfoUpdate(String briefInfo) {
    }
}
