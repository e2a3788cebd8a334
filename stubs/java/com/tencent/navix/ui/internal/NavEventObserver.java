// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.NavEventObserver (not served by any registry): a view told of the navigation's data and life; each has an empty default.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavRouteDataInfo;

public interface NavEventObserver<T extends NavRouteDataInfo> {
    default void onNavDataInfoUpdate(T info) {
    }

    default void onNavigationStartReal() {
    }

    default void onNavigationStopReal() {
    }

    default void onViewBound() {
    }

    default void onViewUnBound() {
    }
}
