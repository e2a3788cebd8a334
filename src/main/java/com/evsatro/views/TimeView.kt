/*
 * A clickable text view with two modes, both driven by one main-thread Handler. In stopwatch mode
 * it counts up once per second from a given hour, minute and second. In countdown mode it disables
 * clicks, shows the remaining seconds, then restores the message and clickability at zero. Each
 * start removes its own pending runnable first so repeated calls do not stack ticks, and detaching
 * from the window removes both runnables.
 */
package com.evsatro.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        isClickable = true
    }

    private var hour: Long = 0
    private var minute: Long = 0
    private var second: Long = 0

    // 用于存储倒计时数据
    private var countdownSeconds: Int = 60 // 默认60秒
    private var textMessage: String = "" // 存储传入的消息

    private val handler = Handler(Looper.getMainLooper())
    private val stopwatchRunnable = object : Runnable {
        override fun run() {
            computeTime()
            // Reschedules itself every second with no end condition; only the removeCallbacks
            // calls in setTimes and onDetachedFromWindow stop it.
            handler.postDelayed(this, 1000)
        }
    }

    private val countdownRunnable = object : Runnable {
        override fun run() {
            updateCountdown()
            if (countdownSeconds > 0) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * 设置初始时间，并启动计时器
     * @param times 长度为3的数组，分别代表小时、分钟、秒
     */
    fun setTimes(times: LongArray) {
        // An array shorter than three keeps the previous values but still redraws and restarts the
        // ticking.
        if (times.size >= 3) {
            hour = times[0]
            minute = times[1]
            second = times[2]
        }
        updateStopwatchText()
        handler.removeCallbacks(stopwatchRunnable)
        handler.postDelayed(stopwatchRunnable, 1000)
    }

    /**
     * 设置倒计时秒数，并启动倒计时
     * @param seconds 倒计时秒数
     */
    fun startCountdown(seconds: Int = 60, msg: String = "发短信码") {
        countdownSeconds = seconds
        textMessage = msg
        isClickable = false
        handler.removeCallbacks(countdownRunnable)
        // post runs the first tick at once, and updateCountdown decrements before drawing. So
        // startCountdown(60) shows "59秒后重发" immediately and restores the message 59 seconds later.
        handler.post(countdownRunnable)
    }

    private fun updateCountdown() {
        countdownSeconds--
        if (countdownSeconds <= 0) {
            text = textMessage
            isClickable = true
            handler.removeCallbacks(countdownRunnable)
        } else {
            text = "${countdownSeconds}秒后重发"
        }
    }

    private fun computeTime() {
        second++
        if (second >= 60) {
            second = 0
            minute++
            if (minute >= 60) {
                minute = 0
                hour++
            }
        }
        updateStopwatchText()
    }

    private fun updateStopwatchText() {
        text = "${hour}时${minute}分钟${second}秒"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(stopwatchRunnable)
        handler.removeCallbacks(countdownRunnable)
    }
}
