/*
 * A month calendar widget: a fixed Sunday-first header row and a seven-column grid of day cells,
 * with one selectable day. renderView must run first, since it attaches both adapters, sets
 * todayBean, fills calendarDayList and selects either the start date or today. nextMonth and
 * lastMonth move the shared calendar cursor, rebuild the same list in place and reselect the
 * previous date if it falls in the new month. When both range strings are set, days outside the
 * range are greyed and ignore taps, and blank unselectable cells pad the grid before day 1.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.example.runfastpeisong.databinding.ItemCalendarViewBinding
import com.example.runfastpeisong.databinding.ViewCalendarBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.controller.SingleSelectController
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarView constructor(context: Context, attributeSet: AttributeSet?) :
	FrameLayout(context, attributeSet) {

	/**
	 * Set by createInitCalendarList; until then isToday always returns false.
	 */
	private var todayBean: CalendarDayBean? = null
	internal var onItemClickListener: ((CalendarItemBean) -> Unit)? = null
	private val viewBinding: ViewCalendarBinding =
		ViewCalendarBinding.inflate(LayoutInflater.from(context), this, true)
	private var startDateStr: String = ""
	private var endDateStr: String = ""

	/**
	 * render view
	 * @param starDate who data need limit start
	 * @param endDate who data need limit end
	 */
	fun renderView(
		date: Date? = null,
		onItemClickListener: ((CalendarItemBean) -> Unit)? = null,
		starDate: String?,
		endDate: String?
	) {
		// The range is replaced only when both bounds are non-empty, so otherwise the previous
		// range stays in effect.
		if (!starDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
			startDateStr = starDate
			endDateStr = endDate
		}
		this.onItemClickListener = onItemClickListener
		viewBinding.weekRecyclerView.adapter = weekAdapter
		viewBinding.weekRecyclerView.layoutManager =
			GridLayoutManager(context, 7)
		viewBinding.calendarRecyclerView.adapter = dayAdapter
		viewBinding.calendarRecyclerView.layoutManager =
			GridLayoutManager(context, 7)
		// createInitCalendarList also sets todayBean, which the today branch below dereferences
		// with !!.
		createInitCalendarList(date ?: Date()).also {
			calendarDayList.clear()
			calendarDayList.addAll(it)
		}
		if (startDateStr.isNotEmpty()) {
			findItemByDate(startDateStr)?.let {
				singleSelectController.selectItem(it.first, it.second, {
					onItemClickListener?.invoke(it.second)
				})
			}
		} else {
			// If the shown month does not contain today, findItemByDate returns null and nothing
			// is selected.
			findItemByDate(todayBean!!.date)?.let {
				singleSelectController.selectItem(it.first, it.second, {
					onItemClickListener?.invoke(it.second)
				})
			}
		}
		adapterNotifyDataSetChanged()
	}

	fun adapterNotifyDataSetChanged() {
		dayAdapter.notifyDataSetChanged()
	}

	fun adapterNotifyItemPos(pos: Int) {
		dayAdapter.notifyItemChanged(pos)
	}

	/**
	 * create first init day list
	 */
	private fun createInitCalendarList(date: Date): ArrayList<CalendarItemBean> {
		// calendar is the shared month cursor; building the list leaves it on the last day of that
		// month.
		calendar.time = date
		// set first day default sunday
		calendar.firstDayOfWeek = Calendar.SUNDAY
		todayCalendar.time = Date()
		// set first day default sunday
		todayCalendar.firstDayOfWeek = Calendar.SUNDAY
		todayBean = createDayItemByCalendar(todayCalendar)
		return getCalendarContentList4Date(calendar)
	}

	/**
	 * Count of leading blank cells, so calendarDayList[addInvalidDataCount] is day 1 of the month.
	 */
	private var addInvalidDataCount = 0

	/**
	 * add empty day from star to sunday
	 */
	private fun addEmptyToSundayData(list: ArrayList<CalendarItemBean>) {
		// The blanks are not yet inserted, so list[0] is day 1 here.
		val startWeek = list[0].week
		val addSize = WeekEnum.getNumByIn2Sunday(startWeek ?: WeekEnum.SUNDAY)
		addInvalidDataCount = addSize
		for (i in 0 until addSize) {
			// Each insert goes to index 0, pushing day 1 right by one cell per blank.
			list.add(0, CalendarDayBean().apply { isCantSelect = true })
		}
	}

	/**
	 * get list from calendar
	 */
	private fun getCalendarContentList4Date(
		calendar: Calendar,
		isNeedEmpty: Boolean = true
	): ArrayList<CalendarItemBean> {
		// For a 30-day month, i=0 keeps day 1 and i=1..29 step to day 30, so the cursor ends on
		// the last day; nextMonth still works because this line resets the day.
		calendar.set(Calendar.DAY_OF_MONTH, 1)
		val list = arrayListOf<CalendarItemBean>()
		val maxDay = getMonthMaxDay(calendar)
		for (i in 0 until maxDay) {
			if (i != 0) {
				calendar.add(Calendar.DATE, 1)
			}
			// inRange is computed only when both bounds exist; otherwise the bean keeps its
			// default inDateRange.
			if (startDateStr.isNotEmpty() && endDateStr.isNotEmpty()) {
				list.add(createDayItemByCalendar(calendar, startDateStr, endDateStr))
			} else {
				list.add(createDayItemByCalendar(calendar))
			}
		}
		if (isNeedEmpty) {
			addEmptyToSundayData(list)
		}
		return list
	}

	/**
	 * get month max day
	 */
	private fun getMonthMaxDay(calendar: Calendar): Int {
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
	}

	/**
	 * day item create by calendar
	 */
	private fun createDayItemByCalendar(calendar: Calendar): CalendarDayBean {
		val y = calendar.get(Calendar.YEAR)
		val m = calendar.get(Calendar.MONTH) + 1
		val d = calendar.get(Calendar.DAY_OF_MONTH)
		val isToday = isToday(y, m, d)
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6 for
		// WeekEnum.
		val week = WeekEnum.getEnumByNumber(calendar.get(Calendar.DAY_OF_WEEK) - 1)
		// This yyyy-MM-dd string is what findItemByDate matches and what the range strings are
		// compared against.
		val dateStr = yyyymmddFormatter.format(calendar.time)
		return CalendarDayBean(
			d, m, y,
			date = dateStr,
			isToday = isToday,
			week = week,
			showText = if (isToday(y, m, d)) "今" else d.toString()
		)
	}

	/**
	 * day item create by calendar
	 */
	private fun createDayItemByCalendar(
		calendar: Calendar,
		startDate: String,
		endDate: String
	): CalendarDayBean {
		val y = calendar.get(Calendar.YEAR)
		val m = calendar.get(Calendar.MONTH) + 1
		val d = calendar.get(Calendar.DAY_OF_MONTH)
		val isToday = isToday(y, m, d)
		val isInDateRange = isInDateRange(y, m, d, startDate, endDate)
		val week = WeekEnum.getEnumByNumber(calendar.get(Calendar.DAY_OF_WEEK) - 1)
		val dateStr = yyyymmddFormatter.format(calendar.time)
		return CalendarDayBean(
			d, m, y,
			date = dateStr,
			isToday = isToday,
			inDateRange = isInDateRange,
			week = week,
			showText = if (isToday(y, m, d)) "今" else d.toString()
		)
	}

	/**
	 * Both bounds must have at least three dash-separated integer parts, or split/toInt throws.
	 * Each Calendar is cleared first, so only the date is compared and both ends are inclusive: a
	 * day equal to endDate gives the same millis and counts as in range.
	 */
	fun isInDateRange(
		year: Int,
		month: Int,
		day: Int,
		startDate: String,
		endDate: String
	): Boolean {
		// 解析初始日期和结束日期
		val startYear = startDate.split("-")[0].toInt()
		val startMonth = startDate.split("-")[1].toInt()
		val startDay = startDate.split("-")[2].toInt()

		val endYear = endDate.split("-")[0].toInt()
		val endMonth = endDate.split("-")[1].toInt()
		val endDay = endDate.split("-")[2].toInt()

		// 当前年月日
		val currentDate = Calendar.getInstance().apply {
			clear()
			set(year, month - 1, day)  // 注意：Calendar中的月份是从0开始的
		}.timeInMillis

		// 起始年月日
		val startCalendar = Calendar.getInstance().apply {
			clear()
			set(startYear, startMonth - 1, startDay)  // 注意：Calendar中的月份是从0开始的
		}.timeInMillis

		// 结束年月日
		val endCalendar = Calendar.getInstance().apply {
			clear()
			set(endYear, endMonth - 1, endDay)  // 注意：Calendar中的月份是从0开始的
		}.timeInMillis

		// 判断是否在范围内
		return currentDate in startCalendar..endCalendar
	}


	/**
	 * check is today
	 */
	fun isToday(y: Int, m: Int, d: Int): Boolean {
		// Month here is 1-based, matching how createDayItemByCalendar stores it.
		return (todayBean != null && (todayBean!!.year == y && todayBean!!.month == m && todayBean!!.day == d))
	}

	fun getCurrentYearMonth(): Pair<Int, Int> {
		// Calendar.MONTH is 0-based, so 1 is added to return 1 to 12.
		return Pair(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
	}

	fun nextMonth() {
		calendar.add(Calendar.MONTH, 1)
		calendarDayList.clear()
		calendarDayList.addAll(getCalendarContentList4Date(calendar))
		// Reselects the previously chosen date only when it appears in the rebuilt month.
		backCurrentSelectDay()
		adapterNotifyDataSetChanged()
	}

	fun lastMonth() {
		calendar.add(Calendar.MONTH, -1)
		calendarDayList.clear()
		calendarDayList.addAll(getCalendarContentList4Date(calendar))
		backCurrentSelectDay()
		adapterNotifyDataSetChanged()
	}

	private fun backCurrentSelectDay() {
		singleSelectController.selectedItemSelectBean?.let {
			// The cast holds because only day cells, never header cells, are passed to selectItem.
			findItemByDate((it as CalendarDayBean).date)?.let {
				singleSelectController.selectItem(it.first, it.second, {
					onItemClickListener?.invoke(it.second)
				})
			}
		}
	}

	private fun findItemByDate(date: String): Pair<Int, CalendarItemBean>? {
		// Linear scan that skips non-day entries; the returned index is the position in
		// calendarDayList, which is the day adapter's list.
		for ((k, v) in calendarDayList.withIndex()) {
			if (v is CalendarDayBean) {
				if (v.date == date)
					return Pair(k, v)
			}
		}
		return null
	}

	fun getTodayBean(): CalendarDayBean? {
		return todayBean
	}

	/**
	 * 返回现在日历界面显示月份的第一天值和最后一天值
	 * @return String --- 第一个是开始日期，第二个是结束日期
	 */
	fun getCurrentMonthFirstAndLast(): Pair<String, String> {
		// The start index skips the leading blanks, and the last entry is the month's final day;
		// an empty list yields a pair of empty strings.
		return if (calendarDayList.size > 0) {
			val start = calendarDayList[addInvalidDataCount] as CalendarDayBean
			val end = calendarDayList[calendarDayList.size - 1] as CalendarDayBean
			Pair(start.date, end.date)
		} else Pair("", "")
	}

	/**
	 * Kept separate from todayCalendar so that moving between months never changes which day
	 * counts as today.
	 */
	private val calendar by lazy { Calendar.getInstance() }
	private val todayCalendar by lazy { Calendar.getInstance() }
	private val yyyymmddFormatter by lazy { SimpleDateFormat("yyyy-MM-dd") }
	val calendarDayList by lazy { arrayListOf<CalendarItemBean>() }
	internal val singleSelectController by lazy { SingleSelectController() }
	private val weekAdapter by lazy {
		CalendarAdapter(
			arrayListOf(
				CalendarWeekBean(WeekEnum.SUNDAY, "日"),
				CalendarWeekBean(WeekEnum.MONDAY, "一"),
				CalendarWeekBean(WeekEnum.TUESDAY, "二"),
				CalendarWeekBean(WeekEnum.WEDNESDAY, "三"),
				CalendarWeekBean(WeekEnum.THURSDAY, "四"),
				CalendarWeekBean(WeekEnum.FRIDAY, "五"),
				CalendarWeekBean(WeekEnum.SATURDAY, "六")
			)
		)
	}
	/**
	 * calendarDayList is cleared and refilled rather than reassigned, so this adapter's
	 * calendarItemBean keeps referring to the same list instance.
	 */
	private val dayAdapter by lazy { CalendarAdapter(calendarDayList) }

	/**
	 * One adapter class serves both grids and styles each cell by its bean type.
	 */
	inner class CalendarAdapter(val calendarItemBean: ArrayList<CalendarItemBean>) :
		BaseCommonAdapter<CalendarItemBean>(
			R.layout.item_calendar_view,
			calendarItemBean
		) {
		override fun convert(
			holder: BaseCommonViewHolder,
			item: CalendarItemBean?
		) {
			super.convert(holder, item)
			val binding = holder.binding as ItemCalendarViewBinding
			when (item) {
				is CalendarWeekBean -> {
					binding.tvText.setTextColor(R.color.color_666666.colorResources())
					binding.ivSign.visibility = View.GONE
				}

				is CalendarDayBean -> {
					binding.ivSign.visibility = View.VISIBLE
					binding.ivSign.setImageResource(item.signImgRes ?: 0)
					binding.tvText.setTextColor(
						when {
							// Colour precedence is selected, then today, then out of range, then
							// the required or default colour.
							item.isSelect -> {
								if (item.isRequired == true) com.example.tencent_map.R.color.white
								else R.color.color_ffffff
							}
							item.isToday -> R.color.color_0f8fff
							item.inDateRange == false -> R.color.color_999999
							else -> if (item.isRequired == true) R.color.color_ff2828
							else R.color.color_333333
						}.colorResources()
					)
					binding.tvText.setBackgroundResource(
						if (item.isSelect) {
							if (item.isRequired == true) R.drawable.bg_2_radius_ff2828
							else R.drawable.bg_2_radius_0f8fff
						} else {
							R.drawable.transparent
						}
					)
					// Blank cells and days explicitly outside the range ignore taps; a null
					// inDateRange, meaning no range was given, counts as selectable. indexOf gives
					// the adapter position because this list is calendarDayList.
					binding.root.throttleClicks {
						if (!item.isCantSelect && item.inDateRange!=false) {
							singleSelectController.selectItem(
								calendarItemBean.indexOf(item),
								item,
								{ adapterNotifyDataSetChanged() }
							)
							onItemClickListener?.invoke(item)
						}
					}
				}

				else -> {}
			}
			// Text is set for both header and day cells, and is null for a null item.
			binding.tvText.text = item?.showText
		}
	}
}
