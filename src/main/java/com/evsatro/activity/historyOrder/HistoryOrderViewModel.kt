package com.evsatro.activity.historyOrder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsatro.pop.SearchTypeMenuPop
import com.evsatro.util.DateFormatUtils

/**
 * The three filters of the history list: order type, status and date range. Each menu hands its
 * item text to an upDate function, which maps it to the choice the list reads.
 */
class HistoryOrderViewModel : ViewModel() {

    /**
     * A filter choice. code is the order_type sent (type) or which range it is (date: 0 today,
     * 1 yesterday, 2 last 7 days, 3 last 30 days, 4 any other range); title is the menu text;
     * content is the range shown for codes 2 to 4; dates is [start, end] as yyyy-MM-dd.
     */
    data class SearchType(
        val code: Int,
        val title: String,
        val content: String = "",
        val dates: Array<String>? = null
    )

    /** Which list is shown: DONE and NORMAL the finished orders, RETRACTED the revoked ones, RELAY_DONE those handed to a relay site. */
    enum class OrderStatus(val title: String) {
        NORMAL("全部"),
        DONE("已完成"),
        RETRACTED("已撤销"),
        RELAY_DONE("已完成（接力）")
    }

    val searchOrderType = MutableLiveData(SearchType(0, SearchTypeMenuPop.getHistoryOrderTypeList()[0]))
    val searchStatus = MutableLiveData(OrderStatus.DONE)
    val searchDate = MutableLiveData(dateOf(DateFormatUtils.getTodayDates(), 0, "今日"))

    /** "全部订单" 0, "商户订单" 1, "跑腿订单" 2; other text keeps the current type. */
    fun upDateSearchOrderType(content: String) {
        val code = SearchTypeMenuPop.getHistoryOrderTypeList().indexOf(content)
        if (code >= 0) searchOrderType.value = SearchType(code, content)
    }

    fun upDateSearchStatus(content: String) {
        OrderStatus.values().firstOrNull { it.title == content }?.let { searchStatus.value = it }
    }

    /**
     * content is "今日(yyyy-MM-dd)", "昨日(yyyy-MM-dd)" or a range "yyyy-MM-dd-yyyy-MM-dd" (the
     * menu's 近7日 and 近30日). Any other text ("自定义") keeps the current range.
     */
    fun upDateSearchDate(content: String) {
        when {
            content.startsWith("今日") -> searchDate.value = dateOf(DateFormatUtils.getTodayDates(), 0, content)
            content.startsWith("昨日") -> searchDate.value = dateOf(DateFormatUtils.getYesterdayDates(), 1, content)
            content.length == 21 && content[10] == '-' -> {
                val dates = arrayOf(content.substring(0, 10), content.substring(11))
                val code = when {
                    dates.contentEquals(DateFormatUtils.getWeekDates()) -> 2
                    dates.contentEquals(DateFormatUtils.getMonthDates()) -> 3
                    else -> 4
                }
                val title = when (code) {
                    2 -> "近7日"
                    3 -> "近30日"
                    else -> "自定义"
                }
                searchDate.value = dateOf(dates, code, title)
            }
        }
    }

    private fun dateOf(dates: Array<String>, code: Int, title: String) =
        SearchType(code, title, "${dates[0]}至${dates[1]}", dates)
}
