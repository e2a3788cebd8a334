package com.evsatro.views

/**
 * One cell of CalendarView: a weekday heading (CalendarWeekBean) or a day (CalendarDayBean).
 */
open class CalendarItemBean {
    open val week: WeekEnum? = null
    open val showText: String = ""
    var isSelect: Boolean = false
    var isCantSelect: Boolean = false
}
