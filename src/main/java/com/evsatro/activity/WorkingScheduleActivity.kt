/*
 * Shows a courier's work schedule as a calendar plus a detail list for one day. The calendar's two
 * callbacks start two GET requests. One sends the current month's first and last dates and hands
 * the parsed ItemScheduling list back to the calendar through refreshSignData. The other sends a
 * single date, parses a SchedulingInfo and renders it: a new RecyclerView adapter built over its
 * new_next_scheduling rows, plus the day totals. Both requests show the same toast when the
 * response is null, the code is not 200, or parsing or rendering throws; onError does nothing.
 */
package com.evsatro.activity

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityWorkingScheduleBinding
import com.example.runfastpeisong.databinding.ItemWorkingScheduleInfoBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.ItemScheduling
import com.evsatro.model.SchedulingInfo
import com.evsatro.model.SchedulingTimePeriod
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import com.evsatro.views.CalendarDayBean
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.util.ArrayList
import java.util.Date
import okhttp3.Call

class WorkingScheduleActivity: BaseViewBindActivity<ActivityWorkingScheduleBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityWorkingScheduleBinding {
        return ActivityWorkingScheduleBinding.inflate(inflater)
    }

    override fun initView() {
        binding.vHead.tvTitle.text = "任务详情"
        binding.vHead.btnBack.throttleClicks { finish() }

        // renderView gets today's date and two callbacks. The first reads the month's bounds as a
        // pair (first, second) and requests statistics for them. The second casts its argument to
        // CalendarDayBean and loads detail for that bean's date string.
        binding.schedulingView.renderView(Date(),
            { binding.schedulingView.getCurrentMonthFirstAndLast().apply { getScheduleStatisticsData(first,second) } },
            { getScheduleInfo((it as CalendarDayBean).date) }
        )
    }

    /**
     * The date goes out unchanged as the "date" query parameter. It is also compared with today's
     * yyyymmddFormat string, so the today flag is true only when the calendar supplies dates in
     * that same format.
     */
    private fun getScheduleInfo(date:String){
        OkHttpUtils.get()
            .url(UrlConstants.GET_COURIER_SCHEDULING_INFO)
            .headers(CommonUtils.getHeader())
            .addParams("date",date)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }
                override fun onResponse(response: JSONObject?, id: Int) {
                    // fastjson's getIntValue yields 0 when "code" is absent, so a body without a
                    // code takes the toast branch just like a non-200 code.
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            // This try block covers both parsing and the adapter rebuild in
                            // refreshInfoView. A malformed or null "data" therefore ends in the
                            // caught exception and the toast instead of a crash.
                            val data = JSON.parseObject(response.getString("data"), SchedulingInfo::class.java)
                            refreshInfoView(date == Date().yyyymmddFormat(),data)
                        }catch (e:Exception){
                            e.printStackTrace()
                            shortToast("网络异常")
                        }
                    }else{
                        shortToast("网络异常")
                    }
                }

            })
    }

    private fun getScheduleStatisticsData(firstDate: String, lastDate: String) {
        OkHttpUtils.get()
            .url(UrlConstants.GET_COURIER_SCHEDULING_LIST)
            .headers(CommonUtils.getHeader())
            .addParams("start_date", firstDate)
            .addParams("end_date", lastDate)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            // parseArray returns null for missing or empty data. The empty-list
                            // fallback then still reaches the calendar, so the calendar receives
                            // an empty list for that range instead of no call at all.
                            val data = JSON.parseArray(response.getString("data"), ItemScheduling::class.java) ?: ArrayList<ItemScheduling>()
                            // Wrapping the result in a new ArrayList gives the calendar its own
                            // list instance of that concrete type.
                            binding.schedulingView.refreshSignData(ArrayList(data))
                        }catch (e:Exception){
                            e.printStackTrace()
                            shortToast("网络异常")
                        }
                    }else{
                        shortToast("网络异常")
                    }
                }

            })
    }

    /**
     * Each call replaces the whole adapter instead of updating the existing one. Inside convert,
     * the parameter named schedulingInfo is the row item and shadows the outer day object. Only
     * the totals set after the adapter come from the outer object.
     */
    private fun refreshInfoView(isToday: Boolean,schedulingInfo: SchedulingInfo) {
        binding.rlWorkingSchedule.adapter =
            object :
                BaseCommonAdapter<SchedulingInfo>(R.layout.item_working_schedule_info, schedulingInfo.new_next_scheduling) {
                override fun convert(baseHolder: BaseCommonViewHolder, schedulingInfo: SchedulingInfo?) {
                    baseHolder.binding as ItemWorkingScheduleInfoBinding
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.setBackgroundResource(R.drawable.transparent)
                    // scheduling_id values "-1" and "0" hide the time-period text. Any other
                    // value, including null, shows it.
                    when (schedulingInfo?.scheduling_id){
                        "-1" -> (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvSchedulingTime.visibility = View.GONE
                        "0" -> (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvSchedulingTime.visibility = View.GONE
                        else ->(baseHolder.binding as ItemWorkingScheduleInfoBinding).tvSchedulingTime.visibility = View.VISIBLE
                    }
                    // This visibility is recomputed a few lines below together with the date
                    // check, so only the background chosen here takes effect. Rows dated today
                    // never show the status badge.
                    when (schedulingInfo?.work_status) {
                        "0" -> (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.visibility = View.GONE
                        "1" -> {
                            (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.setBackgroundResource(R.drawable.bg_4dp_radius_0fc807)
                            (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.visibility = View.VISIBLE
                        }
                        "2" ->{
                            (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.setBackgroundResource(R.drawable.bg_4dp_radius_f51f1f)
                            (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.visibility = View.VISIBLE
                        }
                    }

                    // Both counters are colored through setTextColor, each from its own status
                    // field.
                    setTextColor((baseHolder.binding as ItemWorkingScheduleInfoBinding).tvAttendanceOrder,schedulingInfo?.scheduling_order_status)
                    setTextColor((baseHolder.binding as ItemWorkingScheduleInfoBinding).tvAttendanceOnline,schedulingInfo?.scheduling_state_status)

                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.visibility = if (schedulingInfo?.date == Date().yyyymmddFormat() || schedulingInfo?.work_status == "0")  View.GONE else View.VISIBLE
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvName.text = schedulingInfo?.scheduling_name
                    // Each period adds "min-max". A tardiness of "1" appends a label, followed by
                    // a newline unless it is the last period. Any other tardiness, with null
                    // treated as "0", appends three spaces and no newline. Example: periods
                    // 08:00-10:00 (tardiness "1") and 14:00-16:00 (null) give
                    // "08:00-10:00（…）\n14:00-16:00   ".
                    var timePeriodStr = ""
                    val timePeriod = schedulingInfo?.time_period ?: ArrayList<SchedulingTimePeriod>()
                    timePeriod.forEachIndexed {index, period ->
                        timePeriodStr += "${period.min}-${period.max}${if (period.tardiness ?: "0" == "1") "（任务时间标准）${if (index != timePeriod.lastIndex) "\n" else ""}" else "   "}"
                    }
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvSchedulingTime.text = timePeriodStr
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvStatus.text = if (schedulingInfo?.work_status == "1") "出勤正常" else "出勤异常"
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvAttendanceTime.text = schedulingInfo?.scheduling_duration
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvTimeTips.text = "任务内在线时长需大于${schedulingInfo?.assessment_least_online_time}"
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvTimeTips.visibility = if (schedulingInfo?.assessment_least_online_time?.replace("--","") ?: "" != "") View.VISIBLE else View.GONE
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvAttendanceOrder.text = schedulingInfo?.scheduling_complete_num
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvOrderTips.text = "任务内最少送达${schedulingInfo?.scheduling_least_order_num}"
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvOrderTips.visibility = if (schedulingInfo?.scheduling_least_order_num?.replace("--","") ?: "" != "") View.VISIBLE else View.GONE
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvAttendanceOnline.text = schedulingInfo?.scheduling_online_time
                    // The tip lines above and below follow the same rule, because the elvis
                    // operator binds tighter than != and ==. A value is shown only if it is
                    // non-null and not empty after all "--" are removed. Example: "--" is hidden,
                    // while "30" is shown.
                    val tvLateTime = (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvLateTime
                    // The tag stores the text colors the view had the first time it was bound.
                    // Each later bind restores them before the missing-late-time branch may switch
                    // to color_333333, so a recycled row does not stay gray.
                    if (tvLateTime.tag == null) tvLateTime.tag = tvLateTime.textColors
                    tvLateTime.setTextColor(tvLateTime.tag as ColorStateList)
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvLateTime.text = if (schedulingInfo?.scheduling_late_time?.replace("--","") ?: "" != "") "晚到（${schedulingInfo?.scheduling_late_time}）" else {
                        (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvLateTime.setTextColor(colorResources(R.color.color_333333))
                        "--"
                    }
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvOnlineTips.text = "任务迟到考核时间${schedulingInfo?.scheduling_exam_late_time}"
                    (baseHolder.binding as ItemWorkingScheduleInfoBinding).tvOnlineTips.visibility = if (schedulingInfo?.scheduling_exam_late_time?.replace("--","") ?: "" != "") View.VISIBLE else View.GONE
                }
            }
        // These day totals come from the outer SchedulingInfo, not from any row.
        binding.tvAllDayTime.text = schedulingInfo.duration
        binding.tvAllDayOrder.text = schedulingInfo.complete_num
    }

    /**
     * Maps a status string to a text color: "1" to color_0fc807, "2" to color_f51f1f, and "0",
     * null or any other value to color_333333.
     */
    private fun setTextColor(textView: TextView,status: String?){
        when(status){
            "0" -> textView.setTextColor(colorResources(R.color.color_333333))
            "1" -> textView.setTextColor(colorResources(R.color.color_0fc807))
            "2" -> textView.setTextColor(colorResources(R.color.color_f51f1f))
            else ->  textView.setTextColor(colorResources(R.color.color_333333))
        }
    }

}
