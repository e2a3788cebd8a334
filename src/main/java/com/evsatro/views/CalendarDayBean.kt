/*
 * Holds one calendar day cell: its date parts and text, plus flags for today, range, required and
 * sign image.
 */
package com.evsatro.views

class CalendarDayBean(
    val day: Int = 0,
    val month: Int = 0,
    val year: Int = 0,
    val date: String = "",
    val isToday: Boolean = false,
    val inDateRange: Boolean? = null,
    var isRequired: Boolean? = false,
    var signImgRes: Int? = null,
    override val week: WeekEnum? = null,
    override val showText: String = "",
) : CalendarItemBean()
