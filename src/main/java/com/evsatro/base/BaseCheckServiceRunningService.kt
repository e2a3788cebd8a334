/*
 * Subclasses add their class name to a process-wide set while they are alive and log when they
 * start and stop, so isServiceRunning answers with a name lookup.
 */
package com.evsatro.base

import android.app.Service

import com.evsatro.util.AliLogSaveUtil

abstract class BaseCheckServiceRunningService: Service(){

    override fun onCreate() {
        super.onCreate()
        runningServices.add(javaClass.name)
        AliLogSaveUtil.saveLog("${javaClass.name} 服务已启动")
    }

    override fun onDestroy() {
        super.onDestroy()
        runningServices.remove(javaClass.name)
        AliLogSaveUtil.saveLog("${javaClass.name} 服务已停止")
    }

    companion object{
        /**
         * Shared by every subclass and held only in memory, so it starts empty in each new
         * process.
         */
        private val runningServices = mutableSetOf<String>()

        fun isServiceRunning(serviceClass: Class<*>): Boolean {
            return runningServices.contains(serviceClass.name)
        }
    }
}
