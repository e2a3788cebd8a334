package com.evsatro.views

/**
 * Weekdays in the order of a calendar row that starts on Sunday.
 */
enum class WeekEnum {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    companion object {
        /** Days from Sunday to week: SUNDAY 0 .. SATURDAY 6. */
        fun getNumByIn2Sunday(week: WeekEnum): Int = week.ordinal

        /** number 0..6, Sunday first (Calendar.DAY_OF_WEEK - 1). */
        fun getEnumByNumber(number: Int): WeekEnum = values()[number]
    }
}
