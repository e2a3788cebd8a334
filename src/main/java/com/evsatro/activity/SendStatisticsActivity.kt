/*
 * Shows a courier's delivery statistics for a chosen date range: order counts and fees for each
 * delivery mode, plus online time. The range is held in start_date and end_date, which setData or
 * the calendar popup's setDate fills in. loadDatas then sends two GET requests with those dates,
 * and each reply comes back through onHttpRequest, where the flag picks which group of views to
 * fill. The four range buttons go through onClick to switchTV, which restyles them and then either
 * reloads or opens the popup. Requests are tagged with this class so that onDestroy can cancel any
 * still pending.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivitySendStatisticsBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.toHoursMinutesString
import com.evsatro.util.toXhYminString
import com.evsatro.views.CalendarPopwindow
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.util.Calendar

/**
 * 送单统计
 */
class SendStatisticsActivity: BaseViewBindActivity<ActivitySendStatisticsBinding>(),
    View.OnClickListener, CalendarPopwindow.OnChangeTimeListener {

    /**
     * Request flags passed to doHttp and matched in onHttpRequest to tell the two replies apart,
     * so the two values must stay distinct.
     */
    val GET_ORDER_STAT: Int = 1
    val GET_ONLINE_TIME_STAT: Int = 2

    /**
     * Range bounds in year-month-day form with zero-padded month and day, sent as query
     * parameters; initView fills them through setData before the first load.
     */
    private var start_date = ""
    private var end_date = ""



    override fun getViewBinding(inflater: LayoutInflater): ActivitySendStatisticsBinding {
        return ActivitySendStatisticsBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.tvToday.setOnClickListener(this)
        binding.tvSevenDays.setOnClickListener(this)
        binding.tvThirtyDays.setOnClickListener(this)
        binding.tvFilter.setOnClickListener(this)

        binding.head.tvTitle.text = "送单统计"

        // Today is the default range, so start and end are both the current date.
        setData(0)
        loadDatas()
    }


    /**
     * Called once per reply. A null reply shows a network error toast and stops, and any code
     * other than 200 shows the server's message instead.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        super.onHttpRequest(flag, res)
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") == 200) {
            if (flag == GET_ORDER_STAT) { //周期内订单统计
                // The data field is parsed again as its own object, which holds four sub-objects,
                // one per delivery mode, and each fills its own group of views.
                val data = JSON.parseObject(res.getString("data"))
                val orderTransferData = data.getJSONObject("transfer_mode")
                val orderNormalData = data.getJSONObject("normal_mode")
                val orderScanData = data.getJSONObject("scan_mode")
                val orderFocusData = data.getJSONObject("focus_mode")
                binding.tvMerchantToStation.text = orderTransferData.getString("merchant_to_station") + "单"
                binding.tvMerchantToCustomer.text = orderTransferData.getString("merchant_to_customer") + "单"
                binding.tvStationToStation.text = orderTransferData.getString("station_to_station") + "单"
                binding.tvStationToCustomer.text = orderTransferData.getString("station_to_customer") + "单"

                binding.tvOrderCount.text = orderNormalData.getString("order_count") + "单"
                val payFee = orderNormalData.getString("pay_fees") + "元"
                // Income is shown as *** unless the current user exists and allows showing daily
                // income, so a null user also hides it.
                binding.tvPayFees.text = if (GlobalVariables.user?.showCourierDayIncome() == true) payFee else "***"
                binding.tvAgencyMoney.text = orderNormalData.getString("agency_money") + "元"
                binding.tvAgencyCustomerFee.text = orderNormalData.getString("agency_customer_fee") + "元"
                binding.tvOntimeOrderCount.text = orderNormalData.getString("ontime_order_count") + "单"
                binding.tvOvertimeOrderCount.text = orderNormalData.getString("overtime_order_count") + "单"
                binding.tvTotalTimes.text = orderNormalData.getString("total_times")
                binding.tvAverageTimes.text = orderNormalData.getString("average_times")
                binding.tvOnTimeScale.text = orderNormalData.getString("ontime_scale") + "%"

                binding.tvScanOrderTotal.text = orderScanData.getString("scan_order_total") + "单"
                binding.tvRepealOrderTotal.text = orderScanData.getString("repeal_order_total") + "单"
                binding.tvTransferOrderTotal.text = orderScanData.getString("transfer_order_total") + "单"
                binding.tvOverOrderTotal.text = orderScanData.getString("over_order_total") + "单"

                binding.tvCenterAcceptCount.text = orderFocusData.getString("accept_count") + "单"
                binding.tvCenterFinishCount.text = orderFocusData.getString("finish_count") + "单"
            } else if (flag == GET_ONLINE_TIME_STAT) { //周期内在线时长
                val data = JSON.parseObject(res.getString("data"))
                val totalOnlineTime = data.getLongValue ("total_online_time")
                val maxContinueOnlineTime = data.getLongValue ("max_continue_online_time")
                // Zero is written out directly instead of going through the formatters; the total
                // uses a different formatting helper from the longest continuous stretch.
                binding.tvTotalOnlineTime.text = if (totalOnlineTime == 0L) "0h0min" else totalOnlineTime.toXhYminString()
                binding.tvMaxContinuousOnlineTime.text = if (maxContinueOnlineTime == 0L) "0h0min" else maxContinueOnlineTime.toHoursMinutesString()
            }
        } else {
            CommonUtils.toast(res.getString("message"))
        }
    }

    /**
     * Both requests read the same date fields, so start_date and end_date must be set before this
     * is called.
     */
    private fun loadDatas() {
        showProgressDialog()
        doHttp(GET_ORDER_STAT, HttpMethod.GET, UrlConstants.GET_ORDER_STAT, getParam(), SendStatisticsActivity::class.java)
        doHttp(GET_ONLINE_TIME_STAT, HttpMethod.GET, UrlConstants.GET_ONLINE_TIME_STAT, getParam(), SendStatisticsActivity::class.java)
    }

    private fun getParam(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put("start_date", start_date)
        map.put("end_date", end_date)
        return map
    }

    /**
     * Builds the range that ends today and starts position days earlier. Calendar months are
     * zero-based, hence the plus one, and values under 10 get a leading zero, so month 3 and day 5
     * become 03 and 05. With position 7 the start lies seven days before the end date.
     */
    private fun setData(position: Int) { //切换当前日期和7日内、30日内
        val calendar = Calendar.getInstance()
        val calendarYear = calendar[Calendar.YEAR]
        val calendarMonth = calendar[Calendar.MONTH] + 1
        val calendarDay = calendar[Calendar.DAY_OF_MONTH]

        calendar.add(Calendar.DAY_OF_MONTH, -position)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        start_date = "" + year + "-" + (if (month >= 10) "" else "0") + month + "-" + (if (day >= 10) "" else "0") + day
        end_date = "" + calendarYear + "-" + (if (calendarMonth >= 10) "" else "0") + calendarMonth + "-" + (if (calendarDay >= 10) "" else "0") + calendarDay

        binding.tvTime.visibility = View.VISIBLE
        binding.tvTime.text = start_date + "～" + end_date
    }

    /**
     * The index order of tvArr must match the positions passed from onClick: 0 today, 1 seven
     * days, 2 thirty days, 3 filter.
     */
    private fun switchTV(position: Int) {
        //今日、7日内，30日内，筛选   选择其中一个
        val tvArr = arrayOf(binding.tvToday, binding.tvSevenDays, binding.tvThirtyDays, binding.tvFilter)
        // Every button is reset to the unselected look first, so only the chosen one ends up
        // highlighted.
        for (tv in tvArr) {
            tv.setTextColor(colorResources(R.color.text_black))
            tv.background = drawableResources(R.drawable.bg_stroke_1dp_radius_5dp_cccccc)
        }
        tvArr[position].setTextColor(colorResources(R.color.main))
        tvArr[position].background = drawableResources(R.drawable.bg_stroke_1dp_radius_5dp_main)
        when (position) {
            0 -> {
                setData(0)
                loadDatas()
            }
            1 -> {
                setData(7)
                loadDatas()
            }
            2 -> {
                setData(30)
                loadDatas()
            }
            // The filter button loads nothing here; reloading waits until the popup reports a
            // range through setDate.
            3 -> {
                val popWindow = CalendarPopwindow(this, "")
                popWindow.setOnChangeTimeListener(this)
                popWindow.showPopWindow(binding.tvFilter)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_today -> {
                switchTV(0)
            }
            R.id.tv_seven_days -> {
                switchTV(1)
            }
            R.id.tv_thirty_days -> {
                switchTV(2)
            }
            R.id.tv_filter -> {
                switchTV(3)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests by the same class tag given to doHttp, so pending replies are dropped
        // once the screen closes.
        OkHttpUtils.getInstance().cancelTag(SendStatisticsActivity::class.java)
    }

    /**
     * Popup callback that takes the chosen dates as given, without the zero padding setData
     * applies, then reloads.
     */
    override fun setDate(startDate: String, endDate: String) {
        start_date = startDate
        end_date = endDate
        binding.tvTime.text = start_date + "～" + end_date
        loadDatas()
    }

}
