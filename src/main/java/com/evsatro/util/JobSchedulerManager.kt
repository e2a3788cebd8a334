package com.evsatro.util

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

/**
 * Schedules KeepAliveJobService every 15 minutes (the shortest period Android allows), so the
 * monitor service comes back even after the system has stopped the app's services.
 */
class JobSchedulerManager private constructor(context: Context) {

    private val context: Context = context.applicationContext
    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    fun startJobScheduler() {
        val jobInfo = JobInfo.Builder(JOB_ID, ComponentName(context, KeepAliveJobService::class.java))
            .setPeriodic(15 * 60 * 1000L)
            .setPersisted(false)
            .build()
        jobScheduler.schedule(jobInfo)
    }

    fun stopJobScheduler() {
        jobScheduler.cancel(JOB_ID)
    }

    companion object {
        private const val JOB_ID = 1001
        private var instance: JobSchedulerManager? = null

        fun getJobSchedulerInstance(context: Context): JobSchedulerManager {
            return instance ?: JobSchedulerManager(context).also { instance = it }
        }
    }
}
