/*
 * Leads the user to system and vendor settings screens that govern background running. checkRom
 * reveals one vendor section by comparing Build.MANUFACTURER case-insensitively, and other brands
 * see none of those sections. The handlers take a View, as layout onClick handlers do. Most open
 * an explicit component through showActivity and catch any failure. The vivo background-startup
 * and Huawei startup handlers try a second component when the first fails.
 */
package com.evsatro.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.ActivityKeepAliveSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.CommonUtils
import org.litepal.R

class KeepAliveSettingActivity : BaseViewBindActivity<ActivityKeepAliveSettingBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityKeepAliveSettingBinding {
        return ActivityKeepAliveSettingBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.btnBack.setOnClickListener { finish() }
        binding.rlHeader.tvTitle.setText("后台权限设置")
        checkRom()
    }

    private fun checkRom() {
        val manufacturer = Build.MANUFACTURER
        // HUAWEI and HONOR devices share the Huawei section.
        if (manufacturer.equals("HUAWEI", ignoreCase = true) || manufacturer.equals("HONOR", ignoreCase = true)) {
            binding.llHuawei.visibility = View.VISIBLE
        } else if (manufacturer.equals("OPPO", ignoreCase = true)) {
            binding.llOppo.visibility = View.VISIBLE
        } else if (manufacturer.equals("VIVO", ignoreCase = true)) {
            binding.llVivo.visibility = View.VISIBLE
        } else if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
            binding.llXiaomi.visibility = View.VISIBLE
        }
    }

    /*
      普通设置相关
     */
    /** 调转当前app应用设置的详细页面  */
    fun goToAppDetailsSettings(view: View?) {
        // Any failure, such as no activity handling the intent, ends silently with no message.
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            //   获取包名的URI
            val uri = Uri.parse("package:$packageName")
            intent.data = uri
            //   添加额外的flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With NO_HISTORY and EXCLUDE_FROM_RECENTS, the settings screen leaves neither a
            // back-stack entry nor a recents card once the user moves away.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            //   启动
            startActivity(intent)
        } catch (e: Exception) {
            return
        }
    }

    /** 忽略电池优化  */
    fun batteryIgnore(view: View?) {
        // The battery-optimization query and request action need API 23 (M). Older versions only
        // get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = packageName
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // The exemption is requested only when the app is not already exempt. Otherwise a
            // toast reports it as enabled.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:$packageName")
                try {
                    // The request screen can be missing on some builds. The exception is only
                    // logged.
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                CommonUtils.toast("已开启")
            }
        } else {
            CommonUtils.toast("无需开启")
        }
    }

    /*
      小米相关
     */
    /** 控制miui电源后台省电无限制  */
    fun miuiHiddenAppsConfig(view: View?) {
        try {
            val intent = Intent()
            // Targets the MIUI power keeper screen by explicit component. The package_name and
            // package_label extras tell it which app to configure.
            intent.component = ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity")
            intent.putExtra("package_name", packageName)
            intent.putExtra("package_label", getString(R.string.app_name))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /** miui自启动管理  */
    fun miuiAutoStartManagement(view: View?) {
        try {
            // If the component is missing, showActivity throws. The exception is logged and the
            // user sees nothing.
            showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun miuiLockAppManage(view: View?) {
        try {
            showActivity("com.miui.securitycenter", "com.miui.securityscan.ui.settings.SettingsActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*
      VIVO相关
     */
    /** vivo后台启动管理  */
    fun vivoBgStartUpManager(view: View?) {
        try {
            showActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Fallback: if the background-startup screen cannot be started, the permission
            // manager's tab screen is tried instead.
            try {
                showActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity")
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
            }
        }
    }

    fun vivoStartupManager(view: View?) {
        try {
            // Opens a named startup manager screen in com.vivo.appfilter. Failure is only logged.
            showActivity("com.vivo.appfilter", "com.vivo.appfilter.activity.StartupManagerActivityRom30")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun vivoStatusbarSetting(view: View?) {
        try {
            showActivity("com.android.systemui", "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun vivoPowerSavingManager(view: View?) {
        try {
            showActivity("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*
      华为相关
     */
    fun huaweiStartupNormalAppList(view: View?) {
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Fallback to the older boot-start screen when the startup app list cannot be opened.
            try {
                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
            }
        }
    }

    fun huaweiHighPowerApplications(view: View?) {
        try {
            // The escaped $ yields the nested class name Settings$HighPowerApplicationsActivity.
            showActivity("com.android.settings", "com.android.settings.Settings\$HighPowerApplicationsActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun huaweiPowerSetting(view: View?) {
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.PowerSettingActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*
      OPPO 相关
     */
    fun oppoStartupAppList(view: View?) {
        try {
            // Opens the startup app list inside com.coloros.safecenter. Failure is only logged.
            showActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showActivity(packageName: String) {
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }

    /**
     * Builds an explicit intent for the given package and class, started in a new task. Exceptions
     * from startActivity propagate to the calling handler, which catches them.
     */
    private fun showActivity(packageName: String, activityDir: String) {
        val intent1 = Intent()
        intent1.component = ComponentName(packageName, activityDir)
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent1)
    }
}
