/*
 * Periodically checks whether location fixes have gone stale and, if so, restarts
 * BackgroundLocationService. start launches a loop in the supplied lifecycle scope. Every minute,
 * that loop compares the current time in seconds with
 * GlobalVariables.recordLatitudeAndLongitudeTime, and stop cancels it. When a restart is needed,
 * restartService checks location permissions, stops any running instance, waits, starts a fresh
 * one, waits again and logs whether the service is running. All coroutines run in the given
 * LifecycleCoroutineScope, so they end with its lifecycle.
 */
package com.evsatro.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope

import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.global.GlobalVariables
import com.evsatro.services.BackgroundLocationService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundLocationCheck(private val lifecycleScope: LifecycleCoroutineScope) {
    
    /**
     * Holds the polling loop. start tests isActive rather than null, so a job cancelled by stop
     * does not block a later start.
     */
    private var job: Job? = null

    fun start() {
        // Repeated start calls do nothing while the loop is still running.
        if (job?.isActive == true) return
        AliLogSaveUtil.saveLog("定位服务巡查启动")
        job = lifecycleScope.launch {
            // Checking isActive lets cancellation from stop, or the end of the lifecycle, end the
            // loop at the next delay.
            while (isActive) {
                getLocationStatus()
                delay(CHECK_INTERVAL)
            }
        }
    }
    
    fun stop() {
        job?.cancel()
    }
    
    private fun getLocationStatus() {
        // Converted to seconds, the unit in which it is compared with the recorded timestamp.
        val timeStamp = System.currentTimeMillis() / 1000
        Log.d(TAG, "间隔：${timeStamp - GlobalVariables.recordLatitudeAndLongitudeTime}，，${RunFastApplication.mActivityCount}")
        // Restarts only when the last recorded fix is more than 60 seconds old and mActivityCount
        // is nonzero. For example, now 1000 and recorded 930 give 70, which triggers a restart;
        // 990 gives 10, which does not.
        if (timeStamp - GlobalVariables.recordLatitudeAndLongitudeTime > 60 && RunFastApplication.mActivityCount != 0) {
            restartService()
        }
    }

    fun restartService() {
        val context = RunFastApplication.getInstance()?.applicationContext ?: return

        // 检查必要的权限
        val hasLocationPermission = hasLocationPermission(context)
        val hasBackgroundLocationPermission = hasBackgroundLocationPermission(context)

        // hasBackgroundLocationPermission also requires fine or coarse permission, so this aborts
        // only when neither is granted.
        if (!hasLocationPermission && !hasBackgroundLocationPermission) {
            AliLogSaveUtil.saveLog("定位服务重启失败 权限异常")
            return
        }

        // 使用生命周期协程作用域
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                AliLogSaveUtil.saveLog("服务启动中")
                // 在IO线程执行服务操作
                withContext(Dispatchers.IO) {
                    // 确保在启动新服务前彻底停止旧服务
                    if (isBackgroundLocationServiceRunning()) {
                        // The service is stopped and started on the IO dispatcher. The 2-second
                        // delays give the system time to stop and start it before the state check
                        // below.
                        context.stopService(Intent(context, BackgroundLocationService::class.java))
                        // 等待旧服务停止
                        delay(2000)
                    }

                    // 启动新服务
                    val intent = Intent(context, BackgroundLocationService::class.java)

                    context.startService(intent)
                    delay(2000)
                }

                // Runs back on the main dispatcher after the IO block, so it sees the service
                // state after the second delay.
                if (this@BackgroundLocationCheck.isBackgroundLocationServiceRunning()) {
                    AliLogSaveUtil.saveLog("状态：服务已启动")
                } else {
                    AliLogSaveUtil.saveLog("状态：服务未启动")
                }
            } catch (e: Exception) {
                // Failures are logged and not rethrown.
                AliLogSaveUtil.saveLog("服务启动出错: ${e.message}")
            }
        }
    }

    /**
     * 检查是否有后台定位权限
     */
    fun hasBackgroundLocationPermission(context: Context): Boolean {
        // Before Android 10 there is no separate background permission, so foreground access is
        // enough.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasLocationPermission(context)
        } else {
            hasLocationPermission(context) &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 检查是否有定位权限
     */
    private fun hasLocationPermission(context: Context): Boolean {
        // Either precise or approximate location permission counts as granted.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    internal fun isBackgroundLocationServiceRunning(): Boolean {
        return BaseCheckServiceRunningService.isServiceRunning(BackgroundLocationService::class.java)
    }

    companion object {
        private const val TAG = "BackgroundLocationCheck"
        /**
         * In milliseconds, used as the delay between checks.
         */
        private const val CHECK_INTERVAL = 60000L // 60秒
        private const val BACKGROUND_LOCATION_SERVICE = "com.evsatro.services.BackgroundLocationService"
    }
}
