// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavDayNightStatus (not served by any registry): the day/night state shown.
package com.tencent.navix.api.model;

public enum NavDayNightStatus {
    DAY,
    NIGHT
}
