// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.DayNightModeObserver (not served by any registry): a view told of day/night changes.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDayNightStatus;

public interface DayNightModeObserver {
    default void onDayNightStatusChange(NavDayNightStatus status) {
    }
}
