package com.evsatro.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    private const val DAY_PATTERN = "yyyy-MM-dd"

    /**
     * seconds is a Unix time in seconds, e.g. 1700000000 with "HH:mm" gives the local clock time.
     */
    fun getMinuteTime(seconds: Long, pattern: String = "MM-dd HH:mm"): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
    }

    /** [today, today] */
    fun getTodayDates(): Array<String> = daysBack(0, 0)

    /** [yesterday, yesterday] */
    fun getYesterdayDates(): Array<String> = daysBack(1, 1)

    /** The last 7 days, today included: [today - 6, today]. */
    fun getWeekDates(): Array<String> = daysBack(6, 0)

    /** The last 30 days, today included: [today - 29, today]. */
    fun getMonthDates(): Array<String> = daysBack(29, 0)

    private fun daysBack(startDays: Int, endDays: Int): Array<String> {
        val format = SimpleDateFormat(DAY_PATTERN, Locale.getDefault())
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -startDays) }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -endDays) }
        return arrayOf(format.format(start.time), format.format(end.time))
    }
}
