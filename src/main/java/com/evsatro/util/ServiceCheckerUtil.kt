/*
 * Runs a self-rescheduling check on the main looper. Each run asks whether MonitorService is
 * running, logs and restarts it if not, then posts itself again after CHECK_INTERVAL.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.services.MonitorService

/**
 * While started, checks every minute that MonitorService still runs and starts it again if not.
 */
class ServiceCheckerUtil(private val context: Context) {

    private val handler = Handler(Looper.getMainLooper())

    private val check = object : Runnable {
        override fun run() {
            if (!BaseCheckServiceRunningService.isServiceRunning(MonitorService::class.java)) {
                AliLogSaveUtil.saveLog("MonitorService 未运行，重新启动")
                try {
                    context.startService(Intent(context, MonitorService::class.java))
                } catch (e: Exception) {
                    AliLogSaveUtil.saveLog("MonitorService 启动失败:" + e.message)
                }
            }
            // The check is rescheduled even when the restart threw, so the next run a minute later
            // tries again.
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    fun start() {
        // Pending runs are cleared first, so repeated start calls never leave two loops running.
        // The first check runs at once.
        handler.removeCallbacks(check)
        handler.post(check)
    }

    fun stop() {
        handler.removeCallbacks(check)
    }

    companion object {
        private const val CHECK_INTERVAL = 60 * 1000L
    }
}
