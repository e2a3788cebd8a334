/*
 * Shows and manages real-time location passback for the courier: it displays a normal or abnormal
 * status, the location permission state, whether BackgroundLocationService is running, and the
 * last upload time. initView sets everything up once, and onResume refreshes the permission
 * labels. A coroutine loop redraws the upload time every 5 seconds. The text of tvStatus acts as
 * shared state: while it reads "异常", the loop and both buttons call getLocationStatus, whose
 * callback rewrites that same label.
 */
package com.evsatro.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLocationPassBackBinding
import com.kongzue.dialog.v3.WaitDialog
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.room.LocationLogManager
import com.evsatro.services.BackgroundLocationService
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.colorResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call

class LocationPassBackActivity : BaseViewBindActivity<ActivityLocationPassBackBinding>() {

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityLocationPassBackBinding.inflate(inflater)

    /**
     * updateLastUploadTime runs last and starts the repeating loop, so the views it reads must
     * already be set by setupUI.
     */
    override fun initView() {
        setupUI()
        setupClickListeners()
        updatePermissionStatus()
        updateLastUploadTime()
    }

    private fun setupUI() {
        // A missing extra gives tagState 0, so the screen shows "正常". Any nonzero value shows the
        // abnormal text and reveals the cause panel.
        val tagState = intent.getIntExtra("tagState", 0)
        val tagRemind = intent.getStringExtra("tagRemind")

        if (tagState == 0) {
            binding.tvStatus.setText("正常")
            binding.tvStatus.setTextColor(R.color.color_333333.colorResources())
        } else {
            binding.tvStatus.setText("异常")
            binding.tvStatus.setTextColor(R.color.color_ff5f5f.colorResources())
            binding.clCause.visibility = View.VISIBLE
            binding.tvCause.text = tagRemind
        }

        // A null time makes the let return null, so the label gets null text. Only an empty string
        // shows the "暂无记录" placeholder.
        binding.tvLastUploadTime.text =
            GlobalVariables.lastUploadTagTime?.let {
                if (it.isEmpty()) "时间：暂无记录" else it
            }

        binding.tvUpdateLastTime.throttleClicks {

            // hasBackgroundLocationPermission already requires the foreground permission, so this
            // check only blocks the refresh when no foreground location permission is held.
            val hasLocationPermission = hasLocationPermission(this@LocationPassBackActivity)
            val hasBackgroundLocationPermission =
                hasBackgroundLocationPermission(this@LocationPassBackActivity)
            if (!hasLocationPermission && !hasBackgroundLocationPermission) {
                CommonUtils.toast("请先开启位置权限")
                return@throttleClicks
            }

            if (!isBackgroundLocationServiceRunning()) {
                CommonUtils.toast("请先重启服务")
                return@throttleClicks
            }

            // This button does not upload anything. It only re-reads the global time, which the
            // background service presumably keeps current.
            binding.tvLastUploadTime.text =
                GlobalVariables.lastUploadTagTime?.let {
                    if (it.isEmpty()) "时间：暂无记录" else it
                }

            CommonUtils.toast("更新完成")

            // The server is re-queried only when a time exists and the current label is abnormal.
            // Otherwise the status stays as it is.
            if (!GlobalVariables.lastUploadTagTime.isNullOrEmpty() && binding.tvStatus.text == "异常") {
                getLocationStatus()
            }
        }

        // The service label is computed once here. After that, only the start button's coroutine
        // changes it.
        if (isBackgroundLocationServiceRunning()) {
            binding.tvServiceStatus.text = "状态：服务已启动"
        } else {
            binding.tvServiceStatus.text = "状态：服务未启动"
        }

        binding.vHead.btnBack.throttleClicks {
            finish()
        }

        binding.vHead.tvTitle.text = "实时位置回传"
    }

    private fun setupClickListeners() {
        binding.tvOpenPermission.throttleClicks {
            handleOpenPermission()
        }

        binding.tvUploadLog.throttleClicks {
            showUploadLogDialog()
        }

        binding.tvRequestPermission.throttleClicks {
            requestLocationPermissions()
        }

        binding.tvStartService.throttleClicks {
            val hasLocationPermission = hasLocationPermission(this)
            val hasBackgroundLocationPermission = hasBackgroundLocationPermission(this)
            if (!hasLocationPermission && !hasBackgroundLocationPermission) {
                CommonUtils.toast("请先开启位置权限")
                return@throttleClicks
            }

            // The coroutine runs on Main, so the dialog and the views are touched on the UI
            // thread. The stop, start and waits run on IO.
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    WaitDialog.show(this@LocationPassBackActivity, "服务启动中")
                    // Restart the service: stop it first if it is already running
                    withContext(Dispatchers.IO) {
                        if (isBackgroundLocationServiceRunning()) {
                            applicationContext.stopService(
                                Intent(
                                    this@LocationPassBackActivity,
                                    BackgroundLocationService::class.java
                                )
                            )
                            // The 2000 ms wait gives the stopped service time to go down before it
                            // is started again. Without it, the start could hit the still-running
                            // instance.
                            delay(2000)
                        }

                        startService(
                            Intent(
                                this@LocationPassBackActivity,
                                BackgroundLocationService::class.java
                            )
                        )
                        // A second 2000 ms wait comes before the running check. A full restart
                        // therefore blocks the dialog for about 4 seconds.
                        delay(2000)
                    }

                } catch (e: Exception) {
                    // A failure during stop or start ends the coroutine here, so the service label
                    // is not re-read.
                    WaitDialog.dismiss()
                    CommonUtils.toast("服务启动出错: ${e.message}")
                    return@launch
                }

                try {
                    WaitDialog.dismiss()
                    // The running state after the delay decides the label and the toast. A
                    // successful start also re-checks the server status if it was abnormal.
                    if (isBackgroundLocationServiceRunning()) {
                        binding.tvServiceStatus.text = "状态：服务已启动"
                        CommonUtils.toast("服务启动成功")
                        if (binding.tvStatus.text == "异常") {
                            getLocationStatus()
                        }
                    } else {
                        binding.tvServiceStatus.text = "状态：服务未启动"
                        CommonUtils.toast("服务启动失败")
                    }
                } catch (e: Exception) {
                    WaitDialog.dismiss()
                    CommonUtils.toast("服务启动出错: ${e.message}")
                }
            }

        }
    }

    private fun handleOpenPermission() {
        // The toast is shown either right away, when GPS and permission are already on, or from
        // the callback once LocationLogManager finishes its request.
        if (LocationLogManager.checkOpenGPSAndLocationPermission(this)) {
            shortToast("您已开启位置权限")
        } else {
            LocationLogManager.requestLocationGPSPermission(this) {
                shortToast("您已开启位置权限")
            }
        }
    }

    private fun showUploadLogDialog() {
        // The button labelled "确认" is wired to cancelCb, which uploads the log. "取消" uses sureCb
        // and only closes the popup.
        CommonTipsPop(
            context = this,
            title = "提示",
            msg = "我们将获取您最近一段时间位置信息日志，日志仅用于分析回传率低的原因，是否确认提交日志",
            cancelTxt = "确认",
            sureTxt = "取消",
            cancelCb = {
                LocationLogManager.uploadLocationLog()
                it?.dismiss()
            },
            sureCb = { it?.dismiss() }
        ).show()
    }


    /**
     * Below Android 10 there is only one label, for foreground permission. On 10 and above both
     * are shown. For example, fine location granted but background denied gives "基础：正常  后台：异常".
     */
    private fun updatePermissionStatus() {
        val hasLocationPermission = hasLocationPermission(this)
        val hasBackgroundLocationPermission = hasBackgroundLocationPermission(this)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //Android版本小于10,查看是否有前台位置权限
            binding.tvPermissionStatus.text = if (hasLocationPermission) "状态正常" else "状态异常"
        } else {
            //Android版本10及以上，查看是否有前后台位置权限
            val ssb = SpannableStringBuilder()
            ssb.append("基础：")
                .append(
                    if (hasLocationPermission) {
                        "正常"
                    } else {
                        "异常"
                    }
                )
            ssb.append("  后台：")
                .append(
                    if (hasBackgroundLocationPermission) {
                        "正常"
                    } else {
                        "异常"
                    }
                )
            binding.tvPermissionStatus.text = SpannedString(ssb)
        }

        // INVISIBLE hides the request button but keeps its layout space. The button hides once the
        // permission that matters is held: foreground below Q, and background (which includes
        // foreground) on Q and above.
        binding.tvRequestPermission.visibility =
            if (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) hasLocationPermission
                else hasBackgroundLocationPermission
            ) View.INVISIBLE else View.VISIBLE
    }

    private fun requestLocationPermissions() {
        // The notice popup opens before the system prompt. It is dismissed on every outcome:
        // denial here, a grant below Q, or either result of the background request.
        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        AndPermission.with(this).runtime().permission(Global.localPermissions)
            .onGranted {
                handleLocationPermissionGranted()
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                updatePermissionStatus()
            }
            .start()
    }

    private fun handleLocationPermissionGranted() {
        // On Q and above the popup stays open, because background location has to be requested as
        // a separate second prompt after the foreground grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionNotifyPop.dismiss()
            binding.tvPermissionStatus.text = "状态正常"
        } else {
            requestBackgroundLocationPermission()
        }
    }

    private fun requestBackgroundLocationPermission() {
        AndPermission.with(this).runtime()
            .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            .onGranted {
                // Hiding the button here duplicates what updatePermissionStatus computes. It takes
                // effect even if that recomputation were skipped.
                binding.tvRequestPermission.visibility = View.INVISIBLE
                PermissionNotifyPop.dismiss()
                updatePermissionStatus()
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                updatePermissionStatus()
            }
            .start()
    }

    /**
     * Below Q this returns the foreground result. Callers can therefore treat true as "location
     * works in the background" on every version.
     */
    fun hasBackgroundLocationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android Q 以下版本不需要后台位置权限
            return hasLocationPermission(context)
        }

        // 检查前台位置权限
        return hasLocationPermission(context) &&
                // 检查后台位置权限(Q及以上版本)
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either fine or coarse location counts as having location permission.
     */
    private fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isBackgroundLocationServiceRunning(): Boolean {
        return BaseCheckServiceRunningService.isServiceRunning(BackgroundLocationService::class.java)
    }

    override fun onResume() {
        super.onResume()
        // This refresh catches grants made in system settings while the activity was in the
        // background.
        updatePermissionStatus()
    }

    private fun getLocationStatus() {
        // The request uses the shared auth headers from CommonUtils.getHeader.
        OkHttpUtils.get().url(UrlConstants.CHECK_COURIER_GPS_STATE).headers(CommonUtils.getHeader())
            .build().execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    // Only a response with code 200 changes the UI. Any other code leaves the
                    // status as it was.
                    if (response != null && response.getIntValue("code") == 200) {
                        try {
                            // fastjson returns null for a missing "data" key. The next call then
                            // throws, and the catch only prints it, so the status stays unchanged.
                            val jsonObject = response.getJSONObject("data")
                            val tagState = jsonObject.getIntValue("tag_state")
                            val tagRemind = jsonObject.getString("tag_remind")

                            if (tagState == 0) {
                                binding.tvStatus.setText("正常")
                                binding.tvStatus.setTextColor(R.color.color_333333.colorResources())
                                // Unlike setupUI, which never hides the panel, a normal result
                                // here sets the cause panel to GONE. This is needed because the
                                // panel may have been shown earlier.
                                binding.clCause.visibility = View.GONE
                            } else {
                                binding.tvStatus.setText("异常")
                                binding.tvStatus.setTextColor(R.color.color_ff5f5f.colorResources())
                                binding.clCause.visibility = View.VISIBLE
                                binding.tvCause.text = tagRemind
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Network errors are ignored. If the label is still abnormal, the next loop
                // iteration queries again within 5 seconds.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }
            })
    }

    fun updateLastUploadTime() {
        // The loop lives as long as lifecycleScope, so it stops when the activity is destroyed. It
        // also keeps running while the activity is stopped, because it is not tied to a started
        // state.
        lifecycleScope.launch {
            while (true) {
                binding.tvLastUploadTime.text =
                    GlobalVariables.lastUploadTagTime?.let {
                        if (it.isEmpty()) "时间：暂无记录" else it
                    }

                // While the status is abnormal, this polls the server every 5 seconds. Once a
                // response sets "正常", polling stops until something makes the label abnormal
                // again.
                if (binding.tvStatus.text == "异常") {
                    getLocationStatus()
                }

                delay(5000) // 每5秒更新一次
            }
        }
    }
}
