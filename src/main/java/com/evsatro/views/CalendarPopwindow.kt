/*
 * Shows a full-width popup with a start-date button and an end-date button. Tapping either button
 * opens a DatePickerDialog set to today. The picked date is shown on that button and stored in
 * URL-encoded form. Tapping the search view passes both stored strings to the registered
 * OnChangeTimeListener and closes the popup. Tapping elsewhere on the popup's root view only
 * closes it.
 */
package com.evsatro.views

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarPopwindow(private val activity: Activity, two: String) : PopupWindow() {

    /**
     * Set by whichever date button was tapped last. The dialog callback reads it later to decide
     * which side the picked date fills, so it must be set before showDatePickerDialog runs.
     */
    private var isStart = true

    /**
     * These start empty and are passed to the listener as they stand, even if the user never
     * picked that side.
     */
    private var startDate = ""
    private var endDate = ""

    private var listener: OnChangeTimeListener? = null

    private lateinit var startTimeButton: CheckBox
    private lateinit var endTimeButton: CheckBox

    init {
        val inflater = activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val popuview = inflater.inflate(R.layout.calendapopwindow, null)

        // The width comes from the display's pixel width, so the popup spans the screen.
        val display = activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val w = metrics.widthPixels

        this.contentView = popuview
        this.width = w
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = false
        this.setBackgroundDrawable(ColorDrawable(0))
        this.isOutsideTouchable = true
        this.update()


        popuview.setOnClickListener { dismiss() }
        startTimeButton = popuview.findViewById(R.id.calendapopwindow_starttime)
        endTimeButton = popuview.findViewById(R.id.calendapopwindow_endtime)

        // Each button checks itself and unchecks the other, so only one shows as active.
        startTimeButton.setOnClickListener {
            isStart = true
            startTimeButton.isChecked = true
            endTimeButton.isChecked = false
            showDatePickerDialog(activity)
        }

        endTimeButton.setOnClickListener {
            isStart = false
            startTimeButton.isChecked = false
            endTimeButton.isChecked = true

            showDatePickerDialog(activity)
        }

        popuview.findViewById<TextView>(R.id.calendapopwindow_search).setOnClickListener {
            listener?.setDate(startDate, endDate)
            dismiss()
        }

    }

    private fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    private fun getSysTemTime(): Int {
        val day = Date()
        val df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        df.format(day)
        val sd = Calendar.getInstance()
        val hour = sd.get(Calendar.HOUR_OF_DAY)
        sd.get(Calendar.MINUTE)
        return hour
    }


    private fun showDatePickerDialog(context: Context) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR) // 获取当前年
        val month = calendar.get(Calendar.MONTH)  // 获取当前月
        val day = calendar.get(Calendar.DAY_OF_MONTH) // 获取当前日

        // The picker's month is zero-based and is written plus one with no zero padding. For
        // example, month index 2 and day 5 end in -3-5.
        val datePickerDialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                // 处理用户选择的日期，month 需要加 1 因为 Calendar 中的月份从 0 开始
                if (isStart) {
                    // The stored copy is URLEncoder output in UTF-8. Digits and hyphens pass
                    // through unchanged, so it matches the text shown on the button.
                    startDate = URLEncoder.encode("$year-${month + 1}-$dayOfMonth", "UTF-8")
                    startTimeButton.text = "$year-${month + 1}-$dayOfMonth"
                    startTimeButton.setTextColor(colorResources(R.color.color_1f93ff))

                } else {
                    endDate = URLEncoder.encode("$year-${month + 1}-$dayOfMonth", "UTF-8")
                    endTimeButton.text = "$year-${month + 1}-$dayOfMonth"
                    endTimeButton.setTextColor(colorResources(R.color.color_1f93ff))
                }
            },
            year,
            month,
            day
        )
        datePickerDialog.show()
    }

    /**
     * Toggles the popup: it is shown centred in the given view's window when hidden and dismissed
     * when already showing.
     */
    fun showPopWindow(view: View) {
        if (!isShowing) {
            showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            dismiss()
        }
    }


    interface OnChangeTimeListener {
        fun setDate(startDate: String, endDate: String)
    }

    /**
     * Passing null removes the listener, and search then only closes the popup.
     */
    fun setOnChangeTimeListener(listener: OnChangeTimeListener?) {
        this.listener = listener
    }

}
