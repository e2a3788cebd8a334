/*
 * Shared helper object that keeps a weak reference to a Context, set by init, and reads package,
 * device, permission, network and process state through it. Many lookups fall back to an empty
 * string, false, "none", "denied" or a zero scale when that reference is unset or has been
 * cleared, so init must run before they give real results. getHeader builds request headers from
 * the global token, cached preferences, the version name and the package name. reLogin and logout
 * clear stored session data, drop push topics and open the login screen in a fresh task. The rest
 * covers log chunking, unit conversion, dates, numeric strings, dialing and the clipboard.
 */
package com.evsatro.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.evsatro.activity.LoginActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.global.GlobalVariables
import com.evsatro.pop.CommonTipsPop
import com.evsatro.push.PushUtils
import com.qingyun.distributor.R

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

@SuppressLint("StaticFieldLeak")
object CommonUtils {
    /**
     * Uses the fixed tag "TAG_DEFAULT".
     */
    fun tag(msg: String) {
        tag("TAG_DEFAULT", msg)
    }

    /**
     * 打印日志，过长的内容分段输出
     */
    @JvmStatic
    fun tag(tag: String, msg: String) {
        // An empty tag or an empty message logs nothing.
        if (tag.isEmpty() || msg.isEmpty()) return
        if (msg.length.toLong() <= 3072) {
            Log.d(tag, msg)
        } else {
            // Emits 3072-character pieces until at most 3072 remain, then logs the remainder; a
            // 7000-character message logs 3072, 3072 and then 856 characters.
            var rest = msg
            while (rest.length > 3072) {
                val segment = rest.take(3072)
                rest = rest.substring(segment.length)
                Log.d(tag, segment)
            }
            Log.d(tag, rest)
        }
    }

    /**
     * Holding the context weakly does not keep it alive. Every context-based lookup here reads it,
     * and each init call replaces the previous reference.
     */
    var mWrfContext: WeakReference<Context>? = null
    fun init(context: Context) {
        mWrfContext = WeakReference(context)
    }


    @JvmStatic
    fun getHeader(): HashMap<String, String> {
        val fm = HashMap<String, String>()

        // A null or empty global token is reloaded from preferences and stored back into
        // GlobalVariables, so later calls skip the preference read.
        if (GlobalVariables.token == null || GlobalVariables.token == "")
            GlobalVariables.token =
                com.evsatro.util.SharedPreferenceUtil.getString("token")
        fm["Authorization"] = "Bearer " + GlobalVariables.token
        fm["Device"] = "Android"
        // Empty when no context is available, because getVerName falls back to "".
        fm["Version"] = getVerName()
        val oem = RunFastApplication.appInstance.resources.getString(R.string.oem)
        fm["OEM"] = oem
        // The "phoneModel" header carries the value returned by ChannelUtil.getChannel, not a
        // device model.
        fm["phoneModel"] = ChannelUtil.getChannel(RunFastApplication.appInstance)
        fm["PackageName"] = CommonUtils.getPackageName()
        val kValue = com.evsatro.util.SharedPreferenceUtil.getString("CanaryKeloopApp")
        fm["CanaryKeloopApp"] = kValue
        return fm
    }

    /**
     * Each read builds a new map. The JVM name keeps this getter from clashing with the
     * getHeader() function for Java callers.
     */
    @get:JvmName("headerProperty")
    val header: HashMap<String, String>
        get() = getHeader()

    /**
     * 获取应用程序版本名称信息
     *
     * @return 当前应用的版本名称
     */
    fun getVerName(): String {
        var verName = ""
        try {
            // Falls back to "" when the context is missing, and also when NameNotFoundException is
            // caught below.
            verName = mWrfContext?.get()?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return verName
    }

    /**
     * 获取应用程序包名
     *
     * @return 当前应用的包名
     */
    fun getPackageName(): String {
        return mWrfContext?.get()?.packageName ?: ""
    }

    /**
     * The JVM name avoids a clash with the getPackageName() function.
     */
    @get:JvmName("packageNameProperty")
    val packageName: String
        get() = getPackageName()

    /**
     * Collects every installed package name and checks for an exact match. The result is false
     * when no context is held, and it depends on which packages the platform lets the app see.
     */
    fun isAvilible(packageName: String): Boolean {//判断 某个包是否安装
        //获取packagemanager
        val packageManager = mWrfContext?.get()?.packageManager
        //获取所有已安装程序的包信息
        val packageInfo = packageManager?.getInstalledPackages(0)
        //用于存储所有已安装程序的包名
        val packageList = ArrayList<String>()//从packageInfo中将包名逐一取出，放入packageList中
        if (packageInfo != null) {
            for (i in packageInfo.indices) {

                packageList.add(packageInfo[i].packageName)
            }
        }
        return packageList.contains(packageName)//判断packageList中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Returns an empty list when no context or package manager is available.
     */
    fun getAllInstalledPackages(): List<String> {
        val packageInfo = mWrfContext?.get()?.packageManager?.getInstalledPackages(0)

        //用于存储所有已安装程序的包名
        val packageList = ArrayList<String>()//从packageInfo中将包名逐一取出，放入packageList中
        if (packageInfo != null) {
            for (i in packageInfo.indices) {
                packageList.add(packageInfo[i].packageName)
            }
        }
        return packageList
    }

    /**
     * 设备唯一标识符
     */
    fun getDeviceId(): String {

        try {
            // 优先取缓存的设备ID
            val currentDeviceId =
                com.evsatro.util.SharedPreferenceUtil.getString("new_device_id", null)
            // A cached ID wins, so once a value has been stored every later call returns that same
            // value.
            if (!currentDeviceId.isNullOrBlank()) return currentDeviceId
            // ANDROID_ID is used unless it is blank or equals the fixed value it is compared with.
            // In those cases a random UUID with its dashes removed is used instead, turning 36
            // characters into 32.
            val androidId: String? = Settings.Secure.getString(
                mWrfContext?.get()?.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // androidId无效时使用随机生成的ID
            val deviceId =
                if (androidId.isNullOrBlank() || androidId == "9774d56d682e549c") UUID.randomUUID()
                    .toString().replace("-", "") else androidId
            Log.d("deviceId", "getDeviceId: $deviceId")
            // The ID is saved so it stays the same across calls. Any exception along the way makes
            // the method return "".
            com.evsatro.util.SharedPreferenceUtil.putString("new_device_id", deviceId)
            return deviceId
        } catch (e: Exception) {
            // 获取失败时返回空字符串
        }
        return ""
    }

    fun getIMEIDeviceId(context: Context): String {
        var deviceId = ""
        try {
            // From Android Q the result is ANDROID_ID. Below Q, a missing READ_PHONE_STATE grant
            // on M or later returns "". Otherwise it uses the IMEI on O or later, or deviceId on
            // older versions, and falls back to ANDROID_ID when deviceId is null.
            deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                val phone = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(
                        Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return deviceId
                }
                if (phone.deviceId != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        phone.imei
                    } else {
                        phone.deviceId
                    }
                } else {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                }
            }
            Log.d("deviceId", deviceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deviceId
    }

    /**
     * 手机的型号 版本
     */
    fun getPhoneVersion() =
        "${Build.MANUFACTURER}\t${Build.MODEL}\t${Build.VERSION.RELEASE}"

    /**
     * 手机app的版本号
     */
    fun getAppInfo() = "${mWrfContext?.get()?.getString(R.string.app_name)}\t${getVerName()}"


    /**
     * Toast
     */
    @JvmStatic
    fun toast(message: String?) {
        // A null message is shown as an empty string.
        ToastCenterUtils.toast(message.orEmpty())
    }

    /**
     * 获取系统当前时间
     */
    fun getTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date(System.currentTimeMillis()))

    /**
     * 获取系统当前日期
     */
    fun getDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Date(System.currentTimeMillis()))

    /**
     * Formats the date again on every read.
     */
    @get:JvmName("dateProperty")
    val date: String
        get() = getDate()


    /**
     * 根据手机的分辨率从dp的单位转为px(像素)
     */
    fun dp2px(dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28. Without a context the scale is 0, so the result is 0.
        val scale = mWrfContext?.get()?.resources?.displayMetrics?.density ?: 0f
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * 根据手机的分辨率从px(像素)的单位转为dp
     */
    fun px2dp(pxValue: Float): Int {
        // 28px at density 2.75 gives 10.18 + 0.5, which truncates to 10.
        val scale = mWrfContext?.get()?.resources?.displayMetrics?.density ?: 0f
        return (pxValue / scale + 0.5f).toInt()
    }

    fun sp2px(spValue: Float): Int {
        //屏幕密度
        val fontScale = mWrfContext?.get()?.resources?.displayMetrics?.scaledDensity ?: 0f
        // scaledDensity includes the user's font size setting, so text sizes follow that
        // preference.
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * 根据进程id获取进程名
     */
    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // cmdline holds NUL-separated arguments. Trimming every character at or below a space
            // strips the trailing NULs, leaving just the process name.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName: String? = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName!!.trim { it <= ' ' }
            }
            // Returns null when the read fails. The reader is closed in finally on every path.
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }

    /**
     * 根据包名判断App是否存活
     */
    @JvmStatic
    fun isAPPALive(packageName: String): Boolean {
        val activityManager =
            mWrfContext?.get()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        // 获取Android设备中所有正在运行的App
        val appProcessInfoList = activityManager.runningAppProcesses ?: return false
        // An exact name match means secondary processes named like "pkg:remote" do not count.
        return appProcessInfoList.any { appProcess -> appProcess.processName == packageName }
    }

    fun isAppForeground(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false

        for (appProcess in runningAppProcesses) {
            // Both conditions are required: a process that is running but not at foreground
            // importance counts as not in the foreground.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == packageName) {
                return true
            }
        }
        return false
    }


    /**
     * 获取已安装且未停止的非系统App包名
     */
    fun getRunningApp(): List<String> {
        val packageInfo = mWrfContext?.get()?.packageManager?.getInstalledPackages(0)
        val packageList = ArrayList<String>()
        packageInfo?.let {
            try {
                for (i in it.indices) {
                    // Keeps only the part before the first colon.
                    val packageName = it[i].packageName.split(":")[0]
                    // Keeps apps that are neither system apps nor updated system apps and are not
                    // in the stopped state. Each kept name is also logged.
                    if (it[i].applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 &&
                        it[i].applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == 0 &&
                        it[i].applicationInfo.flags and ApplicationInfo.FLAG_STOPPED == 0
                    ) {
                        tag(packageName)
                        // An exception ends the loop, and the names gathered so far are still
                        // returned.
                        packageList.add(packageName)
                    }
                }
            } catch (e: Exception) {
                //ignore
            }
        }
        return packageList
    }

    /**
     * 判断字符串是否是数字
     */
    fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?")
        val bigStr: String
        // Parsing with BigDecimal rejects non-numbers first. Its toString can use exponent form,
        // so "1E+3" and "0.00000001" (which prints as "1E-8") fail the pattern. "+5" becomes "5"
        // and passes.
        bigStr = try {
            BigDecimal(str).toString()
        } catch (ignore: Exception) {
            return false
        }
        return pattern.matcher(bigStr).matches()
    }

    /**
     * 去掉末尾多余的零
     */
    fun subZeroAndDot(s: String): String {
        var tempS = s
        // Runs only when a dot appears after the first character: "12.500" becomes "12.5" and
        // "3.00" becomes "3". "100" and ".50" are returned unchanged.
        if (s.indexOf(".") > 0) {
            tempS = s.replace("0+$".toRegex(), "")  //去掉多余的0
            tempS = tempS.replace("[.]$".toRegex(), "")  //如最后一位是.则去掉
        }
        return tempS
    }

    /**
     * 打电话
     */
    @JvmStatic
    fun call(context: Context?, tel: String?) {
        if (context == null || tel.isNullOrEmpty()) return
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. When no
        // activity can handle it, a tip popup is shown instead.
        val intent = Intent(Intent.ACTION_DIAL)
        val uri = Uri.parse("tel:$tel")
        intent.data = uri
        if (intent.resolveActivity(context.packageManager) != null)
            context.startActivity(intent)
        else CommonTipsPop(
            context,
            title = "提示",
            message = "跳转失败，未检测到拨打应用！",
            confirmText = "知道了",
            onConfirmListener = {
                it?.dismiss()
            },
        ).show()
    }


    fun reLogin() {
        // Stored session data is cleared, push topics for the current alias are unsubscribed, and
        // then the global state is reset, in that order.
        com.evsatro.util.SharedPreferenceUtil.logout()
        // 取消推送订阅
        PushUtils.unsetTopics(RunFastApplication.appInstance, GlobalVariables.alias)
        GlobalVariables.logout()
        val intent = Intent(mWrfContext?.get(), LoginActivity::class.java)
        // NEW_TASK is needed to start an activity from a context that may not be an Activity.
        // CLEAR_TASK removes the existing stack so Back cannot return to logged-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        mWrfContext?.get()?.startActivity(intent)
    }

    /**
     * Runs the same steps as reLogin.
     */
    fun logout() {
        com.evsatro.util.SharedPreferenceUtil.logout()
        PushUtils.unsetTopics(RunFastApplication.appInstance, GlobalVariables.alias)
        GlobalVariables.logout()
        // 跳转到登录页
        val intent = Intent(mWrfContext?.get(), LoginActivity::class.java)
        // 清除任务栈
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        mWrfContext?.get()?.startActivity(intent)
    }


    fun copy(s: String) {
        // 得到剪贴板管理器
        val cmb = mWrfContext?.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("Label", s)
        // The toast reports failure only when no clipboard manager could be obtained.
        if (cmb != null) {
            cmb.setPrimaryClip(clip)
            toast("复制成功")
        } else
            toast("复制失败")
    }

    /**
     * 判断服务是否开启
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        // 先通过主动绑定的方法判断
        if (BaseCheckServiceRunningService.isServiceRunning(serviceClass)) return true
        // 再通过ActivityManager判断
        return try {
            val activityManager =
                mWrfContext?.get()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // Checks at most 100 running services, matching by class name, after the binding-based
            // check above has failed. Any exception yields false.
            val serviceInfoList = activityManager?.getRunningServices(100) ?: return false
            serviceInfoList.any { serviceInfo -> serviceInfo.service.className == serviceClass.name }
        } catch (e: Exception) {
            false
        }
    }

    @get:JvmName("isLocationProviderEnabledProperty")
    val isLocationProviderEnabled: Boolean
        get() = isLocationProviderEnabled()

    fun isLocationProviderEnabled(): Boolean {
        val locationManager =
            mWrfContext?.get()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // True when either the GPS provider or the network provider is enabled. The result is
        // false without a context.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * 获取网络图片的地址
     */
    fun getImageUrl(url: String): String {
        //图片地址前缀
        val imgPrefixUrl = RunFastApplication.appInstance.getString(R.string.pic_base_url)
        // A relative path such as "a/b.png" gets the configured prefix. Anything starting with
        // "http", including "https", is returned as is.
        return if (!url.startsWith("http")) imgPrefixUrl + url else url
    }


    /**
     * 判断该时间戳与当前时间戳是否是同一天
     */
    fun getIsSameDay(timestamp: Long?): Boolean {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val y = sdf.format(Date())
        // Both values are compared as yyyyMMdd strings in the default time zone. A null timestamp
        // is treated as 0, so it is compared as the epoch date.
        val x = sdf.format(Date(timestamp ?: 0L))
        return y == x
    }

    fun checkFloatWindowPermission(context: Context?): Boolean {
        val version = Build.VERSION.SDK_INT
        //6.0 才用动态权限
        if (version < Build.VERSION_CODES.M) {
            return true
        }
        return Settings.canDrawOverlays(context)
    }

    fun getLocationPermissionStatus(): String {
        val context = mWrfContext?.get() ?: return "denied"
        
        // Before M, permissions are granted at install, so location counts as granted.
        val hasLocationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        
        if (!hasLocationPermission) return "denied"
        
        // From Q, background location decides between "always" and "whenInUse". Earlier versions
        // have no separate background grant, so a foreground grant reports "always".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val hasBackgroundPermission = context.checkSelfPermission(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (hasBackgroundPermission) "always" else "whenInUse"
        } else {
            "always"
        }
    }

    fun getNetworkType(): String {
        val connectivityManager = mWrfContext?.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) 
            as? ConnectivityManager ?: return "none"
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return "none"
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "none"
            // Wi-Fi is checked first, so a network with both transports reports "wifi". Any other
            // transport reports "none".
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "none"
            }
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo ?: return "none"
            @Suppress("DEPRECATION")
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> "cellular"
                else -> "none"
            }
        }
    }

    /**
     * Returns a fixed value no matter which context or state is held.
     */
    fun getAppFlag(): String {
        return "keloop.distributor"
    }
}
