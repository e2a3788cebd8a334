// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.util.DateUtils (not served by any registry; the served 7.2.8 holds that name with other members, so this one sits here): calendar fields of a time in ms.
package com.tencent.map.fusionlocation.util;

import java.util.Calendar;

public class DateUtils {
    public static int getYear(long time) {
        return field(time, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(long time) {
        return field(time, Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return field(time, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long time) {
        return field(time, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long time) {
        return field(time, Calendar.MINUTE);
    }

    public static int getSecond(long time) {
        return field(time, Calendar.SECOND);
    }

    private static int field(long time, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }
}
