/*
 * Runs as a periodic check that relaunches the monitor service when it is absent, and logs a
 * refused start instead of crashing.
 */
package com.evsatro.util

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.services.MonitorService

/**
 * The job JobSchedulerManager schedules: starts MonitorService again when it is not running.
 */
class KeepAliveJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        if (!BaseCheckServiceRunningService.isServiceRunning(MonitorService::class.java)) {
            try {
                // startService can throw, for example when newer Android versions refuse a start
                // from the background, so the failure is only logged.
                startService(Intent(applicationContext, MonitorService::class.java))
            } catch (e: Exception) {
                AliLogSaveUtil.saveLog("MonitorService 启动失败:" + e.message)
            }
        }
        // False reports the work as done within this call, so the job finishes at once.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
