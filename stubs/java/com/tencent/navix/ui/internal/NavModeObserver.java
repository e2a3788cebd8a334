// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.NavModeObserver (not served by any registry): a view told of navigation mode changes.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavMode;

public interface NavModeObserver {
    default void onNavModeChange(NavMode mode, boolean animated) {
    }
}
