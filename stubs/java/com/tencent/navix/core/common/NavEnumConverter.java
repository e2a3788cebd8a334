// Stand-in for the navigation SDK's com.tencent.navix.core.common.NavEnumConverter (not served by any registry): the engine's int values of the API enums.
package com.tencent.navix.core.common;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavTTSMode;

public class NavEnumConverter {
    public static int toJni(NavDayNightStatus status) {
        return status.ordinal();
    }

    public static int toJni(NavTTSMode ttsMode) {
        return ttsMode.ordinal();
    }
}
