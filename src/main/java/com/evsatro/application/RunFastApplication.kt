/*
 * Sets up the whole app process when it starts. It initialises storage, logging, dialogs, toasts,
 * the shared HTTP client and image compression, and installs a crash handler that logs stack
 * traces before passing the crash on. It tracks activities to know whether the app is in the
 * foreground, which activity is current, and when to run a 50-second online-check poll. A
 * process-level lifecycle observer stops the floating-window services when the app comes to the
 * foreground and may restart one of them when it goes to the background. The current activity and
 * activity count held in the companion are what showDialog relies on.
 */
package com.evsatro.application

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.kongzue.dialog.util.DialogSettings
import com.evsatro.activity.CheckMultiTeamActivity
import com.evsatro.activity.LoginActivity
import com.evsatro.activity.StartActivity
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.event.AppBackToForegroundEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.FreezingInterceptor
import com.evsatro.http.InsuranceInterceptor
import com.evsatro.http.LogoutInterceptor
import com.evsatro.http.NetworkMonitorInterceptor
import com.evsatro.http.ReloginInterceptor
import com.evsatro.http.SecurityInterceptor
import com.evsatro.push.PushMediaPlayer
import com.evsatro.services.FloatingWindowOrderArriveService
import com.evsatro.services.FloatingWindowService
import com.evsatro.services.MonitorService
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DeviceConfigUtil
import com.evsatro.util.KtBus
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.ToastUtils
import com.evsatro.util.Utils
import com.zhy.http.okhttp.OkHttpUtils
import com.zxy.tiny.Tiny
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import kale.ui.view.dialog.EasyDialog
import okhttp3.OkHttpClient
import org.litepal.LitePal

class RunFastApplication : MultiDexApplication() {
    /**
     * Holds process-wide state. The lifecycle callbacks registered in onCreate write it, and any
     * caller can read it through the several Java-friendly accessors below.
     */
    companion object {
        /**
         * Counts activities that are started but not yet stopped. 0 means no activity is visible,
         * so showDialog then does nothing.
         */
        @JvmStatic
        var mActivityCount = 0

        /**
         * Written on every AppCompatActivity resume: true on LoginActivity or when the same
         * activity resumes again, false when a different activity takes over.
         */
        @JvmStatic
        var isShowReLoginPop = false

        /**
         * The last resumed AppCompatActivity. It is never cleared on destroy, so readers must
         * check isFinishing and isDestroyed themselves, as showDialog does.
         */
        private var curActivity: AppCompatActivity? = null

        /**
         * Assigned in onCreate only after several init calls have run. Reading it before then
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        @get:JvmName("instance")
        lateinit var instance: RunFastApplication
            private set

        /**
         * This accessor and the ones below return the same instance, each under a JVM name that
         * Java callers can use.
         */
        @JvmStatic
        fun getInstance(): RunFastApplication = instance

        @get:JvmName("appInstance")
        val appInstance: RunFastApplication
            get() = instance

        @JvmStatic
        var batteryLevel: String = ""

        @JvmStatic
        fun getAppInstance(): RunFastApplication {
            return instance
        }

        val sounds: MutableList<String> = ArrayList()

        @JvmStatic
        fun getCurrentActivity(): AppCompatActivity? {
            return curActivity
        }

        @get:JvmName("currentActivity")
        val currentActivity: AppCompatActivity?
            get() = curActivity

        @JvmStatic
        val getIsShowReLoginPop: Boolean
            get() = isShowReLoginPop
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so the utility code that runs later in onCreate can already
        // reach the Application.
        Utils.app = this
        // 初始化 LitePal
        LitePal.initialize(this)

        // 崩溃时把堆栈信息写入日志
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is captured first so that the crash is still passed on
        // after it has been logged.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            try {
                val sb = StringBuilder().append("堆栈信息:\n")
                val stringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter)
                // The try expression returns the StringBuilder, and toString is called after the
                // finally block has closed both writers. A failure while closing is ignored so
                // that the text is still produced.
                val crashInfo = try {
                    e.printStackTrace(printWriter)
                    printWriter.flush()
                    sb.append(stringWriter)
                } finally {
                    try {
                        printWriter.close()
                    } catch (_: Exception) {
                    }
                    try {
                        stringWriter.close()
                    } catch (_: Exception) {
                    }
                }.toString()
                // The crash is tagged with the simple class name of the current activity, or "未知"
                // when there is none.
                AliLogSaveUtil.saveFaliLog(
                    AliLogSaveUtil.FaliLogType.CRASH,
                    e.javaClass.name,
                    crashInfo,
                    curActivity?.javaClass?.simpleName ?: "未知"
                )
            } catch (ex: Exception) {
                // Used only if building or saving the crash log throws. It saves the logging
                // failure's own stack trace under the original exception's class name.
                AliLogSaveUtil.saveFaliLog(
                    AliLogSaveUtil.FaliLogType.EXCEPTION, e.javaClass.name, ex.stackTraceToString(),
                    curActivity?.javaClass?.simpleName ?: "未知"
                )
            }
            // Without a previous handler the process is killed directly, so it never stays alive
            // in a broken state.
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e)
            } else {
                Process.killProcess(Process.myPid())
            }
        }
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        DialogSettings.init()
        CommonUtils.init(this)
        ToastCenterUtils.init(this)
        // Set after CommonUtils, ToastCenterUtils and the dialog settings have been initialised,
        // so those calls must not go through getInstance.
        instance = this
        setVolume()
        SharedPreferenceUtil.init(applicationContext)
        DeviceConfigUtil.init(applicationContext)
        ToastUtils.init(applicationContext)
        //网络请求连接超时时间设置
        val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .addInterceptor(ReloginInterceptor())
            .addInterceptor(NetworkMonitorInterceptor())
            .addInterceptor(InsuranceInterceptor())
            .addInterceptor(LogoutInterceptor())
            .addInterceptor(FreezingInterceptor())
            .addInterceptor(SecurityInterceptor())

        // Application interceptors run in the order they were added, so ReloginInterceptor sees
        // each request first and its response last. Both connect and read time out after 20
        // seconds.
        OkHttpUtils.initClient(okHttpClient.build())

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // 初始化压缩库 Tiny
        Tiny.getInstance().init(this)

        GlobalVariables.init()
        closeAndroidPDialog()

        // 记录应用在哪个进程中启动
        val packageName = packageName
        val processName =
            CommonUtils.getProcessName(Process.myPid())

        // A null process name is logged as the main process.
        if (processName != null && processName != packageName) {
            AliLogSaveUtil.saveLog("Application onCreate (辅助进程启动: $processName)")
        } else {
            AliLogSaveUtil.saveLog("Application onCreate (主进程启动)")
        }

        // 应用回到前台时关闭悬浮窗，进入后台时按设置开启悬浮窗
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Called when the first activity of the process starts. Each floating service is
            // stopped only if it is running.
            override fun onStart(owner: LifecycleOwner) {
                if (BaseCheckServiceRunningService.isServiceRunning(FloatingWindowService::class.java)) {
                    stopService(
                        Intent(
                            this@RunFastApplication,
                            FloatingWindowService::class.java
                        )
                    )
                }
                if (BaseCheckServiceRunningService.isServiceRunning(FloatingWindowOrderArriveService::class.java)) {
                    stopService(
                        Intent(
                            this@RunFastApplication,
                            FloatingWindowOrderArriveService::class.java
                        )
                    )
                }
            }

            // Called when the last activity stops. Only FloatingWindowService is restarted, and
            // only when the saved setting is "1" and the overlay permission is granted.
            // FloatingWindowOrderArriveService is not restarted here.
            override fun onStop(owner: LifecycleOwner) {
                if (SharedPreferenceUtil.getString("float_window_arrive_order_statistics", "0") == "1" && CommonUtils.checkFloatWindowPermission(
                        this@RunFastApplication
                    )
                ) {
                    val floatingWindowServiceIntent = Intent(
                        this@RunFastApplication, FloatingWindowService::class.java
                    )
                    startService(floatingWindowServiceIntent)
                }
            }

        })

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            // The check comes before the increment, so the event fires exactly on the 0 to 1
            // transition, when the app returns to the foreground.
            override fun onActivityStarted(activity: Activity) {
                if (mActivityCount == 0) {
                    KtBus.getInstance().post(AppBackToForegroundEvent())
                }
                mActivityCount++
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is AppCompatActivity) {
                    // For example, going from A to B sets false, while A resuming again after a
                    // dialog sets true.
                    isShowReLoginPop = if (activity is LoginActivity) {
                        true
                    } else curActivity == activity
                    curActivity = activity
                }
                // 在线状态下重新开始检测轮询并显示检测弹窗
                if (activity is StartActivity ||
                    activity is LoginActivity ||
                    activity is CheckMultiTeamActivity ||
                    activity is CheckManagerListActivity ||
                    GlobalVariables.user == null ||
                    GlobalVariables.user?.work_state_online != 1
                ) {
                    // The poll stops on the entry and login screens, or when there is no user or
                    // the user is not online (work_state_online not 1).
                    handler.removeCallbacks(runnable)
                } else {
                    // Removing the runnable first keeps a single poll chain. A delay of 0 runs the
                    // first query on the next main-loop pass.
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 0L)
                    DetectionUtils.getInstance().showDiaLog()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Unlike resume, this check ignores work_state_online, so the detection dialog is
                // reset for any logged-in user on the other screens.
                if (activity is StartActivity ||
                    activity is LoginActivity ||
                    activity is CheckMultiTeamActivity ||
                    activity is CheckManagerListActivity ||
                    GlobalVariables.user == null
                ) {
                    // 无需处理
                } else {
                    DetectionUtils.getInstance().initDiaLog(false)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                mActivityCount--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only the destruction of the current activity resets the detection dialog.
                if (activity == curActivity) {
                    DetectionUtils.getInstance().initDiaLog(false)
                }
            }


        })

        // 清理压缩文件夹
        Tiny.getInstance().clearCompressDirectory()
    }

    /**
     * Runs on the main looper, so the poll and its dialogs run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = object : Runnable {
        // Queries once, then re-posts itself after 1000 * 50 = 50000 ms while the user is online.
        // Otherwise the chain ends.
        override fun run() {
            DetectionUtils.getInstance().queryOnlineStageCheck()
            if ((GlobalVariables.user != null && GlobalVariables.user?.work_state_online == 1)) {
                handler.postDelayed(this, 1000 * 50)
            } else {
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * Stops MonitorService if it is running. Nothing else is torn down here.
     */
    fun exit() {
        if (BaseCheckServiceRunningService.isServiceRunning(
                MonitorService::class.java
            )
        ) {
            stopService(
                Intent(
                    applicationContext, MonitorService::class.java
                )
            )
        }
    }

    fun showDialog(title: String, message: String) {
        CommonUtils.tag("showDialog")
        // Shows the dialog only if there is a current activity and at least one activity is
        // started. The repeated checks plus the try/catch cover an activity that ends between the
        // checks and show().
        if (curActivity != null && mActivityCount != 0) {
            if (!curActivity!!.isFinishing) {
                if (!curActivity!!.isDestroyed) {
                    try {
                        if (curActivity != null &&
                            !curActivity!!.isFinishing &&
                            curActivity != null &&
                            !curActivity!!.isDestroyed
                        ) {
                            // Both the "知道了" button and cancelling the dialog stop PushMediaPlayer
                            // playback.
                            curActivity?.let {
                                EasyDialog.Builder(it)
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton(
                                        "知道了"
                                    ) { _, _ ->
                                        PushMediaPlayer.stopSpeak()
                                    }
                                    .setOnCancelListener { PushMediaPlayer.stopSpeak() }
                                    .show().run {
                                        val window = this.window
                                        if (window != null) {
                                            val layoutParams = window.attributes
                                            // The dialog is set to 90% of the screen width, for
                                            // example 1080 px gives 972 px.
                                            layoutParams.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                            window.attributes = layoutParams
                                        }
                                    }
                            }
                        }
                    } catch (e: Exception) {
                        Log.i("showDialog", "界面已销毁")
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 音量设置
     */
    fun setVolume() {
        try {
            // The safe cast yields null instead of throwing if the service is not an AudioManager.
            val audioManager = this@RunFastApplication.getSystemService(AUDIO_SERVICE) as? AudioManager

            if (audioManager != null) {
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
                // 音量低于最大音量的一半时调到一半
                val targetVolume = maxVolume / 2

                // The notification volume is only ever raised, never lowered. For example, with a
                // maximum of 7 the target is 3: a current volume of 2 becomes 3, while 5 stays 5.
                // Flags of 0 ask for no volume UI.
                if (currentVolume < targetVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, targetVolume, 0)
                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * 关闭Android P上调用隐藏API时的弹窗提示
     */
    private fun closeAndroidPDialog() {
        try {
            // Any reflection failure is printed and skipped, so a platform missing this class or
            // field does not stop onCreate.
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Looks up the process's current ActivityThread through its static
            // currentActivityThread method.
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            // Sets mHiddenApiWarningShown to true on that ActivityThread, marking the hidden-API
            // warning as already shown.
            val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
