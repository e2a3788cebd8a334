package com.evsatro.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down on the main thread like android.os.CountDownTimer, but start() returns the timer so
 * it can be kept in one expression.
 */
abstract class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var stopTimeInFuture = 0L
    private var cancelled = false

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }

    @Synchronized
    fun start(): CountDownTimer {
        cancelled = false
        handler.removeCallbacks(tick)
        if (millisInFuture <= 0) {
            onFinish()
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
        return this
    }

    private val tick: Runnable = object : Runnable {
        override fun run() {
            synchronized(this@CountDownTimer) {
                if (cancelled) return
                val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    val tickStart = SystemClock.elapsedRealtime()
                    onTick(millisLeft)
                    if (cancelled) return
                    // The next tick comes one interval after this one started, or at the end.
                    var delay = countDownInterval - (SystemClock.elapsedRealtime() - tickStart)
                    if (millisLeft < countDownInterval) delay = millisLeft
                    while (delay < 0) delay += countDownInterval
                    handler.postDelayed(this, delay)
                }
            }
        }
    }
}
