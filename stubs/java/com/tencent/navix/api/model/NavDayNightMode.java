// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavDayNightMode (not served by any registry): the day/night choice.
package com.tencent.navix.api.model;

public enum NavDayNightMode {
    AUTO,
    DAY,
    NIGHT
}
