/*
 * Shows the courier's task schedule for today and the list of upcoming schedules. On view setup it
 * requests the scheduling info for today's date with is_now set to 1. A reply with code 200 is
 * parsed into SchedulingInfo and passed to refreshInfoView, which fills the header, status colors,
 * hint lines and the next-schedule list. A network error, a non-200 code or a thrown exception all
 * show the same short toast. The header's right button opens WorkingScheduleActivity.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityWorkingTodayScheduleBinding
import com.example.runfastpeisong.databinding.ItemWorkingScheduleBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.SchedulingInfo
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.util.Date

class WorkingTodayScheduleActivity : BaseViewBindActivity<ActivityWorkingTodayScheduleBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityWorkingTodayScheduleBinding =
        ActivityWorkingTodayScheduleBinding.inflate(inflater)

    override fun initView() {
        binding.vHead.tvTitle.text = "我的任务"
        binding.vHead.tvRight.text = "任务详情"
        binding.vHead.tvRight.visibility = View.VISIBLE
        binding.vHead.btnBack.throttleClicks() {
            finish()
        }
        binding.vHead.tvRight.throttleClicks() {
            goSchedulePage()
        }
        // The request starts from initView, so each creation of the activity fetches once; nothing
        // shown here fetches again.
        getScheduleInfo()

    }

    private fun goSchedulePage() {
        startActivity(Intent(this, WorkingScheduleActivity::class.java))
    }

    private fun getScheduleInfo() {
        val date = yyyymmddFormat(Date())
        OkHttpUtils.get()
            .url(UrlConstants.GET_COURIER_SCHEDULING_INFO)
            .headers(CommonUtils.getHeader())
            .addParams("date", date)
            .addParams("is_now", "1")
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null response and any code other than 200 both go to the same toast; the
                    // data field is parsed only when the code is 200.
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            val schedulingInfo = JSON.parseObject(
                                response.getString("data"),
                                SchedulingInfo::class.java
                            )

                            refreshInfoView(schedulingInfo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            shortToast("网络异常")
                        }
                    } else {
                        shortToast("网络异常")
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    shortToast("网络异常")
                }

            })
    }

    private fun refreshInfoView(schedulingInfo: SchedulingInfo) {
        // scheduling_id is a string, and a null, non-numeric or zero value all mean there is no
        // current schedule. For example, "12" gives 12 > 0 and shows the working group, while
        // "abc" becomes 0 and shows the no-working text.
        if ((schedulingInfo.scheduling_id?.toIntOrNull() ?: 0) > 0) {
            binding.tvCurrentNoWorking.visibility = View.GONE
            binding.textViewGroup.visibility = View.VISIBLE
            binding.tvCurrentWorkingDay.visibility = View.VISIBLE
            binding.tvCurrentWorkingDay.text = "（${schedulingInfo.date}）"
        } else {
            binding.textViewGroup.visibility = View.GONE
            binding.tvCurrentNoWorking.visibility = View.VISIBLE
        }
        // The status colors are set whichever branch ran above.
        setTextColor(binding.tvAttendanceTime, schedulingInfo.scheduling_online_status)
        setTextColor(binding.tvAttendanceOrder, schedulingInfo.scheduling_order_status)
        setTextColor(binding.tvAttendanceOnline, schedulingInfo.scheduling_state_status)
        // The day label comes from the device clock, not from schedulingInfo.date.
        val date = yyyymmddFormat(Date(), "MM月dd日")
        binding.tvTodayDay.text = "（${date}）"
        binding.tvOnlineTime.text = schedulingInfo.duration
        binding.tvOrderNum.text = schedulingInfo.complete_num
        binding.tvCurrentWorkingName.text = schedulingInfo.scheduling_name
        // Each period adds "min-max". When tardiness is "1" it also adds the standard mark and a
        // line break, except after the last period; otherwise it adds three spaces. For example,
        // 08:00-10:00 with "1" and 14:00-18:00 with "0" give "08:00-10:00（任务时间标准）\n14:00-18:00
        // ". A null list gives an empty string.
        val currentWorkingTime =
            (schedulingInfo.time_period ?: arrayListOf()).foldIndexed("") { index, acc, period ->
                acc + period.min + "-" + period.max + if ((period.tardiness
                        ?: "0") == "1"
                ) "（任务时间标准）${if (index != (schedulingInfo.time_period
                        ?: arrayListOf()).lastIndex
                ) "\n" else ""}"
                else "   "
            }
        binding.tvCurrentWorkingTime.text = currentWorkingTime
        binding.tvAttendanceTime.text = schedulingInfo.scheduling_duration
        binding.tvAllDayTimeTips.text =
            "任务内在线时长需大于${schedulingInfo.assessment_least_online_time}"
        // The hint shows only if the value is still non-empty after every "--" is removed. A null
        // or "--" value hides it, and "30分钟" shows it. The three hints below use the same rule.
        binding.tvAllDayTimeTips.visibility =
            if ((schedulingInfo.assessment_least_online_time?.replace(
                    "--",
                    ""
                ) ?: "") != ""
            ) View.VISIBLE else View.GONE
        binding.tvAttendanceOrder.text = schedulingInfo.scheduling_complete_num
        binding.tvOrderTips.text = "任务内最少送达${schedulingInfo.scheduling_least_order_num}"
        binding.tvOrderTips.visibility =
            if ((schedulingInfo.scheduling_least_order_num?.replace(
                    "--",
                    ""
                ) ?: "") != ""
            ) View.VISIBLE else View.GONE
        binding.tvAttendanceOnline.text = schedulingInfo.scheduling_online_time
        binding.tvLateTime.text = "（晚到${schedulingInfo.scheduling_late_time}）"
        binding.tvLateTime.visibility =
            if ((schedulingInfo.scheduling_late_time?.replace(
                    "--",
                    ""
                ) ?: "") != ""
            ) View.VISIBLE else View.GONE
        binding.tvOnlineTips.text =
            "任务违规标准考核时间${schedulingInfo.scheduling_exam_late_time}"
        binding.tvOnlineTips.visibility =
            if ((schedulingInfo.scheduling_exam_late_time?.replace(
                    "--",
                    ""
                ) ?: "") != ""
            ) View.VISIBLE else View.GONE

        // The first entry of new_next_scheduling is never shown, so only more than one entry makes
        // a list; for example, 3 entries give 2 rows. dataList is the same list object, so
        // removeAt also shortens schedulingInfo.new_next_scheduling itself.
        if (schedulingInfo.new_next_scheduling.size > 1) {
            binding.tvNextNoWorking.visibility = View.GONE
            binding.rlNextWorking.visibility = View.VISIBLE
            val dataList = schedulingInfo.new_next_scheduling
            dataList.removeAt(0)
            binding.rlNextWorking.adapter = SchedulingInfoAdapter(dataList)
            // The day label uses the outer info's scheduling_date, not a date from the rows.
            binding.tvNextWorkingDay.text = "（${schedulingInfo.scheduling_date}）"
            binding.tvNextWorkingDay.visibility = View.VISIBLE
        } else {
            binding.rlNextWorking.visibility = View.GONE
            binding.tvNextNoWorking.visibility = View.VISIBLE
        }
    }

    /**
     * Status "1" picks color_0fc807 and "2" picks color_f51f1f. "0", null and any other value all
     * fall to color_333333.
     */
    private fun setTextColor(textView: TextView, status: String?) {
        when (status) {
            "0" -> {
                textView.setTextColor(colorResources(R.color.color_333333))

            }
            "1" -> {
                textView.setTextColor(colorResources(R.color.color_0fc807))

            }
            "2" -> {
                textView.setTextColor(colorResources(R.color.color_f51f1f))

            }
            else -> {
                textView.setTextColor(colorResources(R.color.color_333333))

            }
        }


    }

    /**
     * Binds each upcoming schedule to item_working_schedule. The list is kept as a field so
     * convert can find its last entry.
     */
    inner class SchedulingInfoAdapter(private val dataList: List<SchedulingInfo>) :
        BaseCommonAdapter<SchedulingInfo>(R.layout.item_working_schedule, dataList) {
        override fun convert(baseHolder: BaseCommonViewHolder, entity: SchedulingInfo?) {
            // The cast assumes every holder of this adapter carries an ItemWorkingScheduleBinding;
            // any other binding throws ClassCastException.
            val itemViewBinding = baseHolder.binding as ItemWorkingScheduleBinding
            if (entity != null) {
                with(itemViewBinding) {
                    tvName.text = entity.scheduling_name
                    // A null cross_date counts as 0, so the next-day marker shows only for values
                    // above zero.
                    tvNextDay.visibility =
                        if ((entity.cross_date ?: 0L) > 0L) View.VISIBLE else View.GONE
                    // Unlike the current-schedule text, this string never breaks lines. Each
                    // period ends with three spaces, after the standard mark when tardiness is
                    // "1".
                    tvTime.text =
                        (entity.time_period ?: arrayListOf()).foldIndexed("") { _, acc, curData ->
                            acc + curData.min + "-" + curData.max + if ((curData.tardiness
                                    ?: "0") == "1"
                            ) "（任务时间标准）   "
                            else "   "
                        }

                    // The check compares identity, not equals. Only the row for the list's last
                    // entry hides its divider; every other row shows it.
                    if (entity === dataList.last()) {
                        lastDv.visibility = View.GONE
                    } else {
                        lastDv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
