/*
 * A RecyclerView with one row per month. init must come first: it sets the pickable bounds, lists
 * the months, installs MonthAdapter and returns a FluentInitializer for the mode and any
 * preselected dates. The range lives in rangeStart and rangeEnd, both as local-midnight millis.
 * Taps on bound days go to onDayClicked, which updates the range, tells the listener and rebinds
 * every month. getSelectedDates expands the range into one Date per day.
 */
package com.evsatro.views.rangedatepicker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qingyun.distributor.R
import java.util.Calendar
import java.util.Date

/**
 * A scrolling list of months from which a range of days is picked: the first tap sets the start,
 * a tap on a later day sets the end (an earlier day moves the start), a tap after a full range
 * starts a new one. Days outside init's min..max cannot be picked.
 */
class CalendarPickerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    enum class SelectionMode { RANGE }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
        fun onDateUnselected(date: Date)
    }

    /**
     * init returns this inner class, so its setters chain and act on the picker's own fields.
     */
    inner class FluentInitializer {
        fun inMode(mode: SelectionMode): FluentInitializer {
            selectionMode = mode
            return this
        }

        /** Selects from the earliest to the latest of dates. */
        fun withSelectedDates(dates: Collection<Date>): FluentInitializer {
            // An empty collection leaves the selection that init already cleared.
            if (dates.isNotEmpty()) {
                val days = dates.map { dayStart(it) }
                rangeStart = days.minOrNull()
                // When every date falls on the same day, min equals max and the end stays null, so
                // a single day is selected.
                rangeEnd = days.maxOrNull()?.takeIf { it != rangeStart }
                adapter?.notifyDataSetChanged()
            }
            return this
        }
    }

    private var selectionMode = SelectionMode.RANGE
    private var onDateSelectedListener: OnDateSelectedListener? = null
    /**
     * Every stored time is a dayStart value, so comparing with == matches whole days. A set start
     * with a null end is a range still waiting for its end.
     */
    private var minDay = 0L
    private var maxDay = 0L
    private var rangeStart: Long? = null
    private var rangeEnd: Long? = null
    private val months = arrayListOf<Calendar>()

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun init(minDate: Date, maxDate: Date): FluentInitializer {
        // Both bounds are cut to midnight, so a max of 23 March at 15:00 still lets 23 March be
        // picked.
        minDay = dayStart(minDate)
        maxDay = dayStart(maxDate)
        rangeStart = null
        rangeEnd = null
        months.clear()
        // The walk starts at midnight on the first of minDate's month.
        val month = Calendar.getInstance().apply {
            timeInMillis = minDay
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // Compares each first-of-month with maxDay. For min 20 Jan and max 3 Mar it adds Jan, Feb
        // and Mar, because 1 Mar is not after 3 Mar.
        while (month.timeInMillis <= maxDay) {
            // The clone is needed because month is advanced in place on the next line.
            months.add(month.clone() as Calendar)
            month.add(Calendar.MONTH, 1)
        }
        // A new adapter on each init drops rows bound to the old month list.
        adapter = MonthAdapter()
        return FluentInitializer()
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    /** Every day of the picked range, in order; just the start while no end is picked. */
    fun getSelectedDates(): List<Date> {
        val start = rangeStart ?: return emptyList()
        val end = rangeEnd ?: return listOf(Date(start))
        val dates = arrayListOf<Date>()
        // Calendar.add moves one calendar day and keeps midnight across daylight-saving changes,
        // where adding 24 hours would not. For example, 30 Jan to 2 Feb gives four dates.
        val day = Calendar.getInstance().apply { timeInMillis = start }
        while (day.timeInMillis <= end) {
            dates.add(day.time)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    /**
     * Uses the default time zone, as do all the Calendars here, so day boundaries are local.
     */
    private fun dayStart(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Only days inside minDay..maxDay reach here, because only those cells get a click listener.
     */
    private fun onDayClicked(day: Long) {
        val start = rangeStart
        // With no start yet, or with a full range, every day of the old range is reported
        // unselected. This happens before the reset, while getSelectedDates still sees the old
        // range. The tapped day then starts a new range.
        if (start == null || rangeEnd != null) {
            getSelectedDates().forEach { onDateSelectedListener?.onDateUnselected(it) }
            rangeStart = day
            rangeEnd = null
        } else if (day < start) {
            onDateSelectedListener?.onDateUnselected(Date(start))
            rangeStart = day
        } else if (day > start) {
            rangeEnd = day
        }
        // Reports only the tapped day, not the days between start and end; getSelectedDates gives
        // the full span.
        onDateSelectedListener?.onDateSelected(Date(day))
        // Rebinds all months, because a range can cross month rows.
        adapter?.notifyDataSetChanged()
    }

    /**
     * cells holds 42 day cells in row-major order, Sunday first, so an index maps straight to a
     * grid slot.
     */
    private inner class MonthHolder(val root: LinearLayout, val title: TextView, val cells: List<TextView>) :
        ViewHolder(root)

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        private val density = resources.displayMetrics.density

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val title = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 15f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                val padding = (10 * density).toInt()
                setPadding(0, padding, 0, padding)
            }
            root.addView(title)
            root.addView(row(listOf("日", "一", "二", "三", "四", "五", "六").map { weekday ->
                cell().apply {
                    text = weekday
                    setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                }
            }))
            val cells = arrayListOf<TextView>()
            // Six rows of seven cells cover any month. The worst case, a 31-day month starting on
            // Saturday, needs 6 + 31 = 37 cells.
            repeat(6) {
                val rowCells = List(7) { cell() }
                cells.addAll(rowCells)
                root.addView(row(rowCells))
            }
            return MonthHolder(root, title, cells)
        }

        private fun cell() = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            // A zero width with weight 1 splits each row into seven equal columns, each 40dp high.
            layoutParams = LinearLayout.LayoutParams(0, (40 * density).toInt(), 1f)
        }

        private fun row(cells: List<TextView>) = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            cells.forEach { addView(it) }
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            // Calendar.MONTH counts from 0, hence the + 1.
            holder.title.text = "${month.get(Calendar.YEAR)}年${month.get(Calendar.MONTH) + 1}月"
            val day = month.clone() as Calendar
            // The number of blank cells before day 1. A month starting on Wednesday (DAY_OF_WEEK
            // 4) gives a lead of 3, so cell 3 shows day 1.
            val lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
            val daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH)
            holder.cells.forEachIndexed { index, cell ->
                val dayOfMonth = index - lead + 1
                // Holders are recycled between months, so each cell's old click listener and
                // highlight are cleared before it is bound.
                cell.setOnClickListener(null)
                cell.background = null
                // Cells before day 1 or after the month's last day stay blank and cannot be
                // clicked.
                if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                    cell.text = ""
                    return@forEachIndexed
                }
                // day began as a midnight first-of-month, so setting the day of month gives
                // midnight millis that match the stored range values.
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val time = day.timeInMillis
                cell.text = dayOfMonth.toString()
                val start = rangeStart
                // With no end, end equals start, so only the start counts as an edge and no day
                // lies inside.
                val end = rangeEnd ?: start
                val isEdge = time == start || time == end
                val isInside = start != null && end != null && time > start && time < end
                val colorRes = when {
                    // The out-of-bounds grey is checked first for the text colour, but the edge
                    // and inside backgrounds below still apply to such a day.
                    time < minDay || time > maxDay -> R.color.color_999999
                    isEdge -> R.color.color_ffffff
                    else -> R.color.color_333333
                }
                cell.setTextColor(ContextCompat.getColor(context, colorRes))
                when {
                    isEdge -> cell.setBackgroundResource(R.color.main)
                    isInside -> cell.setBackgroundColor(0x331F93FF)
                }
                if (time in minDay..maxDay) {
                    cell.setOnClickListener { onDayClicked(time) }
                }
            }
        }
    }
}
