/*
 * Pops up a chooser of delivery times: an "尽快送达" entry followed by slot labels from list, with
 * five date tabs for today and the next four days. The constructor builds two lists for
 * BaseListViewAdapter: every slot, and the slots after the current ten-minute block. Tab clicks
 * tell the adapter whether a day other than today is chosen and record that tab's label. A row
 * click passes the recorded label joined with the row text to the listener and closes the popup.
 * The activity window is dimmed while the popup exists and restored on dismiss.
 */
package com.evsatro.views

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.PopupWindow
import com.evsatro.adapters.BaseListViewAdapter
import com.evsatro.listener.OnChangeOrderSendListener
import com.qingyun.distributor.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * isDown picks bottom or top gravity in showPopWindow. date starts as "今天" and is prefixed to the
 * chosen slot.
 */
class UserPopWindow @JvmOverloads constructor(private val context: Activity, private val isDown: Boolean, list: Array<String>,  private var date: String = "今天") : PopupWindow() {
    private var listener: OnChangeOrderSendListener? = null

    /**
     * Index 0 is padding, so Calendar.DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday) index the
     * array directly.
     */
    private val weeks = arrayOf("星期", "周日", "周一", "周二", "周三", "周四", "周五", "周六")//获取系统时间星期数组
    private lateinit var mbaseListViewAdapter: BaseListViewAdapter


    /**
     * Sets the alpha of the whole activity window. The constructor passes 0.6 and the dismiss
     * listener passes 1.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * 获取系统的时间
     */

    private val systemHour: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar[Calendar.HOUR_OF_DAY]
        }

    /**
     * 获取系统的时间
     */

    private val systemMinute: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar[Calendar.MINUTE]
        }

    /**
     * Acts as a toggle: a second call while showing closes the popup.
     */
    fun showPopWindow(view: View) {
        if (isShowing) {
            dismiss()
        } else {
            if (isDown) {
                showAtLocation(view, Gravity.BOTTOM, 0, 0)
            } else {
                showAtLocation(view, Gravity.TOP, 0, 0)
            }
        }
    }

    fun setOnChangeOrderSendListener(listener: OnChangeOrderSendListener) {
        this.listener = listener
    }

    init {
        val inflater = LayoutInflater.from(context)
        val sendtimeView = inflater.inflate(R.layout.usertimepopwindow, null)

        // 获取屏幕的宽高
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels


        // Full screen width and half the screen height, measured once at construction.
        contentView = sendtimeView

        // 设置PopupWindow弹出窗体的宽
        this.width = width
        // 设置PopupWindow弹出窗体的高
        this.height = height / 2

        // 获取焦点
        isFocusable = true
        // 设置PopupWindow可点击
        isOutsideTouchable = true
        // 设置PopupWindow的背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 刷新状态
        update()

        // 设置popupWindow以外灰色
        backgroundAlpha(context, 0.6f)

        val arrayList = ArrayList<String>()
        val arrayListString = ArrayList<String>()

        arrayListString.add("尽快送达")
        arrayList.add("尽快送达")


        val hour = systemHour
        // m is the index of the current ten-minute block within the hour.
        val m = systemMinute / 10

        val array = list.toList()
        // The offset skips six entries per elapsed hour plus the blocks up to and including the
        // current one. For example, at 14:37 hour is 14 and m is 3, so slots start at index
        // 14*6+3+1 = 88.
        arrayList.addAll(array.subList(hour * 6 + m + 1, array.size))

        arrayListString.addAll(array.toList())
        mbaseListViewAdapter = BaseListViewAdapter(context, arrayListString, arrayList, false)

        val listView = sendtimeView.findViewById<ListView>(R.id.usertimepopwindow_listview)
        val tv_date0 = sendtimeView.findViewById<CheckedTextView>(R.id.tv_date0)
        val tv_date1 = sendtimeView.findViewById<CheckedTextView>(R.id.tv_date1)
        val tv_date2 = sendtimeView.findViewById<CheckedTextView>(R.id.tv_date2)
        val tv_date3 = sendtimeView.findViewById<CheckedTextView>(R.id.tv_date3)
        val tv_date4 = sendtimeView.findViewById<CheckedTextView>(R.id.tv_date4)
        listView.adapter = mbaseListViewAdapter
        // The text sent is the current date label plus the row text, for example "今天" followed by
        // the slot.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            listener?.changeOrderSend("$date${mbaseListViewAdapter.getItem(i)}")
            dismiss()
        }

        val timeArr = mutableListOf(tv_date0, tv_date1, tv_date2, tv_date3, tv_date4)
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        for (i in 0..4) {
            if (i == 0) {
                timeArr[i].text = "今天"
            } else {
                // The calendar is advanced before formatting, so tab i shows today plus i days.
                calendar.add(Calendar.DATE, 1)
                timeArr[i].text = getDate(calendar)
            }
            timeArr[i].setOnClickListener {
                timeArr.forEach {v->
                    v.isChecked = false
                }
                // Keeps exactly one tab checked.
                timeArr[i].isChecked = true
                mbaseListViewAdapter.setData(i != 0)
               // For later tabs the label includes the weekday text, and all of it becomes the
               // prefix sent to the listener.
               date = timeArr[i].text.toString()
            }
        }
        // 当PopupWindow消失时，恢复背景透明度
        setOnDismissListener { backgroundAlpha(context, 1f) }
    }

    /**
     * @return 今日之后的日期 格式 08-09 (周一)
     */
    private fun getDate(calendar: Calendar): String {
        // The returned text ends in a space, which separates the date from the slot text when the
        // two are joined.
        val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
        val dayText = sdf.format(calendar.time)
        val weekName = weeks[calendar[Calendar.DAY_OF_WEEK]]//指示一个星期中的某天。
        val weekText = "($weekName)"
        return "$dayText $weekText "

    }
}
