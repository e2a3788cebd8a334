/*
 * Wraps a month calendar with a header label, month navigation and a sign-in icon for each day.
 * renderView must run first: it wires the buttons, renders the calendar and requests data through
 * onRefreshSignData, which fires again after every month change. The caller answers by passing
 * data to one of the refresh methods. These set signImgRes or isRequired on each CalendarDayBean
 * in calendarDayList and then redraw the calendar adapter.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.example.runfastpeisong.databinding.ViewSchedulingBinding
import com.evsatro.bean.Scheduling
import com.evsatro.model.ItemScheduling
import com.evsatro.pop.SchedulingTipsPop
import com.evsatro.util.parseyyyyMMddDate
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import java.util.Date

class SchedulingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var viewBinding = ViewSchedulingBinding.inflate(LayoutInflater.from(context), this,true)

    private var currentYear = 0
    private var currentMonth = 0

    /**
     * Captured once when the view is built, so refreshSignData compares days against this instant
     * rather than the current time.
     */
    private var today=Date()

    /**
     * Calling it again replaces the click handlers and requests data again; showTips true leaves
     * the tips' current visibility unchanged rather than showing them.
     */
    fun renderView(
        date: Date?=null,
        onRefreshSignData: (() -> Unit)?=null,
        onItemClickListener: ((CalendarItemBean) -> Unit)?=null,
        showTips:Boolean=true,
        starDate:String?=null,
        endDate:String?=null,
        showBottomTips:Boolean=false
    ){
        viewBinding.tvBottomTips.isVisible=showBottomTips
        if(!showTips){
            viewBinding.tvTips.isVisible=false
            viewBinding.ivSignQuestion.isVisible=false
        }
        viewBinding.ivLastMonth.throttleClicks {
            //上月
            viewBinding.calendarView.lastMonth()
            refreshCurrentYearMonth()
            onRefreshSignData?.invoke()
        }
        viewBinding.ivNextMonth.throttleClicks {
            //下月
            viewBinding.calendarView.nextMonth()
            refreshCurrentYearMonth()
            onRefreshSignData?.invoke()
        }
        viewBinding.ivSignQuestion.throttleClicks {
            //解释标签
           SchedulingTipsPop(context).show()
        }
        // The calendar must be rendered before its year and month are read, so that the label and
        // the first data request use the initial month.
        viewBinding.calendarView.renderView(date,onItemClickListener,starDate,endDate) //需要设置初始的
        refreshCurrentYearMonth()
        onRefreshSignData?.invoke()
    }

    /**
     * Copies the calendar's (year, month) pair into the fields and the label; a pair (Y, M) shows
     * as Y年M月.
     */
    private fun refreshCurrentYearMonth() {
        val yearMonth = viewBinding.calendarView.getCurrentYearMonth()
        currentYear = yearMonth.first
        currentMonth = yearMonth.second
        viewBinding.tvCurrentMonth.text = "${currentYear}年${currentMonth}月"
    }


    /**
     * For each day, the first schedule with the same date decides its icon, and days with no match
     * keep their previous icon. Example: scheduled "1", be_late "1" and a past date give the
     * exception icon, while a null scheduled counts as "0" and clears the icon.
     */
    fun refreshSignData(schedulingList: ArrayList<ItemScheduling>) {
          viewBinding.calendarView.calendarDayList.forEach { calendar ->
              for (scheduling in schedulingList) {
                  val calendarDay= calendar as CalendarDayBean
                  if(calendarDay.date==scheduling.date){
                      val isGo=(scheduling.scheduled?:"0")=="1"
                      // Unscheduled days and today get no icon, whatever their lateness value.
                      if(!isGo||viewBinding.calendarView.isToday(calendarDay.year,calendarDay.month,calendarDay.day)){
                          calendarDay.signImgRes=null
                          break
                      }
                      // The matched date string must parse, or the !! throws. A day after the
                      // captured today gets the upcoming icon before lateness is checked.
                      val afterDay=parseyyyyMMddDate(calendarDay.date)!!
                      if(afterDay.after(today)){
                          calendarDay.signImgRes=R.drawable.icon_sign_after_small
                          break
                      }
                      val sign=scheduling.be_late?:"-1"
                      if(sign=="0"){ //已打卡
                          calendarDay.signImgRes=R.drawable.icon_sign_ok
                      }else if(sign=="1"){ //打卡异常
                          calendarDay.signImgRes=R.drawable.icon_sign_exception
                      }else{ //无数据
                          calendarDay.signImgRes=null
                      }
                      break


                  }
              }
          }
           viewBinding.calendarView.adapterNotifyDataSetChanged()
    }
    /**
     * Unlike the list overload, every day is reset here. A day gets the OK icon only when its date
     * is a key, it is not today and it is not selected.
     */
    fun refreshSignData(selectDataMap: Map<String, List<Scheduling>>) {
        viewBinding.calendarView.calendarDayList.forEach { calendar ->
            val calendarDay= calendar as CalendarDayBean
            if(selectDataMap.keys.contains(calendarDay.date)&&!viewBinding.calendarView.isToday(calendarDay.year,calendarDay.month,calendarDay.day)){
                 if(selectDataMap.keys.contains(calendarDay.date)&&!calendarDay.isSelect){
                     calendarDay.signImgRes=R.drawable.icon_sign_ok
                 }else{
                     calendarDay.signImgRes=null
                 }
            }else{
                calendarDay.signImgRes=null
            }
        }
        viewBinding.calendarView.adapterNotifyDataSetChanged()
    }

    /**
     * 刷新必选，或者不必选，的日期
     */
    fun refreshRequiredSignData(allRequired: List<String>?) {
        // A null list marks every day as not required.
        viewBinding.calendarView.calendarDayList.forEach { calendar ->
            val calendarDay= calendar as CalendarDayBean
            if(allRequired?.contains(calendarDay.date)==true){
                calendarDay.isRequired=true
            }else{
                calendarDay.isRequired=false
            }
        }
        viewBinding.calendarView.adapterNotifyDataSetChanged()
    }

    /**
     * 返回当前月份的第一天和最后一天
     */
    fun getCurrentMonthFirstAndLast(): Pair<String, String> {
       // Delegates to the calendar, so the result follows the month last navigated to.
       return viewBinding.calendarView.getCurrentMonthFirstAndLast()
    }
}
