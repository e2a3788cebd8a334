/*
 * Shows a full-screen calendar for choosing a date range from one year ago up to today, and
 * reports the confirmed range through a callback. newInstance stores an arguments bundle, and
 * initVariables reads it once the view exists: an optional preselected start and end as
 * "yyyy-MM-dd", and a day limit. On confirm, the first and last selected dates are checked against
 * that limit, formatted, and handed to the callback registered with pickRangeDate. Cancel and the
 * empty area only dismiss.
 */
package com.evsatro.center.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.RangeDateDialogBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.util.CommonUtils
import com.evsatro.views.rangedatepicker.CalendarPickerView
import com.qingyun.distributor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RangeDateDialog : BaseDialogViewBindFragment<RangeDateDialogBinding>() {

    /**
     * Receives start and end as "yyyy-MM-dd" plus a "MM.dd-MM.dd" label; while null, confirm just
     * dismisses.
     */
    private var pickRangeDate: ((start: String, end: String, range: String) -> Unit)? = null

    private var startDate = ""
    private var endDate = ""
    private var limitDays = -1 //时间范围限制

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the full-screen style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RangeDateDialogBinding {
        return RangeDateDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initVariables touches binding.picker, so it runs after the view has been created.
        initVariables()
    }


    fun initVariables() {
        arguments?.apply {
            startDate = getString("startDate") ?: ""
            endDate = getString("endDate") ?: ""
            // Zero or any negative value turns the limit check off.
            limitDays = getInt("limitDays",-1)
        }

        val lastYear = Calendar.getInstance()
        val today = Calendar.getInstance()
        lastYear.add(Calendar.YEAR, -1)
        // Preselection needs both strings; a string that does not match "yyyy-MM-dd" makes parse
        // throw ParseException.
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            val dateFormate = SimpleDateFormat("yyyy-MM-dd")
            val start: Date = dateFormate.parse(startDate)
            val end: Date = dateFormate.parse(endDate)
            binding.picker
                .init(lastYear.time, today.time)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(listOf(start,end))
        } else {
            // 日历可选范围
            binding.picker
                .init(lastYear.time, today.time)
                .inMode(CalendarPickerView.SelectionMode.RANGE)

        }
        // Scrolls to the adapter's last item; with no adapter the fallback count of 1 gives
        // position 0.
        binding.picker.scrollToPosition((binding.picker.adapter?.itemCount ?: 1) - 1)


        // 选择日期范围监听
        binding.picker.setOnDateSelectedListener(object :
            CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {

            }

            override fun onDateUnselected(date: Date) {

            }

        })

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.viewEmpty.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            val selectedDates = binding.picker.getSelectedDates()
            // With nothing selected, a toast asks for a date and the dialog stays open.
            if (selectedDates.size < 1) {
                CommonUtils.toast("请选择日期")
                return@setOnClickListener
            }
            // A single tapped date is both first and last, so start equals end and the day span is
            // 0.
            val s = selectedDates.first()
            val e = selectedDates.last()

            if (limitDays > 0) {
                // Whole days by integer division: dates 7 days apart give 604800000 / 86400000 =
                // 7, and with limitDays 7 that is rejected, so first and last must be fewer than
                // limitDays days apart.
                val days = (e.time - s.time) / (1000 * 60 * 60 * 24)
                if(days >= limitDays){
                    CommonUtils.toast("选择的时间范围不能超过${limitDays}天")
                    return@setOnClickListener
                }
            }

            val dayFormat = SimpleDateFormat("yyyy-MM-dd")
            val labelFormat  = SimpleDateFormat("MM.dd")

            val start = dayFormat.format(s)
            val end = dayFormat.format(e)
            val stTime = labelFormat.format(s)
            val endTime =  labelFormat.format(e)
            // The label is the two MM.dd strings joined by a hyphen.
            pickRangeDate?.invoke(start,end,"$stTime-$endTime")
            dismiss()
        }
    }


    fun pickRangeDate(callback: (String, String, String) -> Unit) {
        pickRangeDate = callback
    }


    companion object {
        /**
         * The bundle may carry "startDate", "endDate" and "limitDays"; a null bundle keeps the
         * empty dates and the disabled limit.
         */
        fun newInstance(args: Bundle?): RangeDateDialog {
            val fragment = RangeDateDialog()
            fragment.arguments = args
            return fragment
        }
    }


}
