package com.evsatro.views

/**
 * A weekday heading of CalendarView, e.g. (SUNDAY, "日").
 */
class CalendarWeekBean(
    override val week: WeekEnum?,
    override val showText: String
) : CalendarItemBean()
