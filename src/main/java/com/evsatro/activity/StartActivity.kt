/*
 * The splash screen that runs the startup checks before handing off to the next screen. initView
 * hides the system bars and reads the first-launch flag. It then starts the agreement step, and
 * that step's callback runs the version check. The version check chains two requests: the update
 * info, then the force-update flag. check then either shows the update dialog or calls
 * launchActivity, which picks the next screen from the OEM setting, the first-launch flag and the
 * login token. The map-key request runs alongside and only writes preferences. Every request is
 * tagged with this class so onDestroy can cancel it, and each callback returns early when
 * isValidContext rejects the activity.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityStartBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Agreement
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.CommonUtils
import com.evsatro.util.DeviceConfigUtil
import com.evsatro.util.DialogUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.colorResources
import com.evsatro.util.isValidContext
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zy.devicelibrary.UtilsApp

import java.io.File
import java.util.HashMap

import okhttp3.Call

class StartActivity : BaseViewBindActivity<ActivityStartBinding>() {
    /**
     * Kept as a field, but it is only built and shown inside showUpdate.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null
    /**
     * Created by createProgressDialog, advanced by the download's inProgress callback, and
     * dismissed on download success or in onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True until launchActivity stores false under "isone", so only the first navigation after
     * install takes the first-launch branch.
     */
    private var isOne = false
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private var exitTime: Long = 0
    /**
     * Its queue is cleared in launchActivity and onDestroy so no pending message runs after the
     * activity goes away.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getViewBinding(inflater: LayoutInflater): ActivityStartBinding {
        return ActivityStartBinding.inflate(inflater)
    }

    /**
     * The agreement step leads on to getNewVersion and then to navigation. getRemoteMapKey runs
     * alongside it and does not affect that chain.
     */
    override fun initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        isOne = SharedPreferenceUtil.getBoolean("isone", true)
        showAgreeDialog()
        getRemoteMapKey()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * First link of the update chain. An error or a null response goes straight to launchActivity
     * so startup is not blocked when the update server fails.
     */
    fun getNewVersion() {
        OkHttpUtils.get().url(getString(R.string.url_updata))
            .tag(StartActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    if (!isValidContext(this@StartActivity)) return
                    launchActivity()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (!isValidContext(this@StartActivity)) return
                    if (response == null) {
                        launchActivity()
                        return
                    }
                    // The version JSON is passed along so check can use it once the force flag is
                    // known.
                    getIsForceUpdate(response)
                }
            })
    }

    /**
     * Any error, null response, missing "data" object or parse exception counts as not forced. For
     * example, force_update "1" gives true, while "0" or an absent key gives false, because null
     * never equals "1".
     */
    private fun getIsForceUpdate(versionResponse: JSONObject) {
        OkHttpUtils.get().url(UrlConstants.CHECK_IS_FORCE_UPDATE_APP)
            .headers(CommonUtils.getHeader()).addParams("app_type", "1")
            .addParams("device_type", "1")
            .tag(StartActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    if (!isValidContext(this@StartActivity)) return
                    check(versionResponse, false)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (!isValidContext(this@StartActivity)) return
                    if (response == null) {
                        check(versionResponse, false)
                        return
                    }
                    try {
                        val isForceUpdate = response.getJSONObject("data").getString("force_update") == "1"
                        check(versionResponse, isForceUpdate)
                    } catch (e: Exception) {
                        check(versionResponse, false)
                    }
                }
            })
    }

    /**
     * Errors and malformed responses are ignored. Both keys are written to preferences, and a null
     * value is stored as an empty string.
     */
    private fun getRemoteMapKey() {
        OkHttpUtils.get().url(UrlConstants.GET_MAP_KEY)
            .headers(CommonUtils.getHeader()).addParams("app_type", "1")
            .addParams("device_type", "1")
            .tag(StartActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (!isValidContext(this@StartActivity)) return
                    if (response == null) return
                    try {
                        val data = response.getJSONObject("data")
                        val tencent = data.getString("tencent_update_key")
                        SharedPreferenceUtil.putString("tencent_update_key", tencent ?: "")
                        val gaode = data.getString("amap_update_key")
                        SharedPreferenceUtil.putString("amap_update_key", gaode ?: "")
                    } catch (e: Exception) {
                    }
                }
            })
    }

    /**
     * When the oem string resource is "0" the version fields sit under "data"; otherwise the
     * response itself holds them. For example, versionCode 919 opens the update dialog, while 918
     * or a missing field leads to launch, since getIntValue returns 0 for an absent key.
     */
    private fun check(versionResponse: JSONObject?, isForceUpdate: Boolean) {
        if (!isValidContext(this)) return
        val data: JSONObject? = if (getString(R.string.oem) == "0") {
            // Safe to unwrap because getIsForceUpdate only ever passes the non-null response it
            // received.
            versionResponse!!.getJSONObject("data")
        } else {
            versionResponse
        }
        if (data == null) launchActivity() else {
            val versionCode = data.getIntValue("versionCode")
            if (versionCode > 918) {
                showUpdate(data, isForceUpdate)
            } else {
                launchActivity()
            }
        }
    }

    private fun showUpdate(
        data: JSONObject, isForceUpdate: Boolean
    ) {
        if (!isValidContext(this)) return
        val description = data.getString("description")
        // A description containing this fixed sentence gives the negative button the same label as
        // a forced update, and the handler below then finishes the activity even when the flag is
        // false.
        val cancelString: String = if (!TextUtils.isEmpty(description) && description.contains("您当前使用的版本过低，已停止维护，请更新到最新应用。")) {
            "退出应用"
        } else {
            if (isForceUpdate) "退出应用" else "取消"
        }
        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // the user has to pick one of the two buttons.
        alertDialogBuilder = AlertDialog.Builder(this,
            AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
        ).setTitle(if (isForceUpdate) "提示" else "检测到新版本")
            .setMessage(
                if (isForceUpdate) "当前版本过低，为了确保您能正常使用已有功能，请升级到最新版本，感谢您的理解和支持。" else (
                        "更新内容如下:\n" + data.getString("description")
                        )
            ).setPositiveButton("立即升级"
            ) { dialog, which -> downApkInApp(data.getString("downUrl")) }
            .setNegativeButton(
                cancelString
            ) { dialog: DialogInterface?, which: Int ->
                if (isForceUpdate || cancelString == "退出应用") finish() else launchActivity()
            }.setOnCancelListener { dialog: DialogInterface? ->
                if (isForceUpdate) finish() else launchActivity()
            }.setCancelable(false)
        // Showing and styling are wrapped together; a failure is only logged, and neither
        // navigation nor finish happens from here.
        try {
            val dialog = alertDialogBuilder!!.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorResources(R.color.main))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorResources(R.color.main))
            val window = dialog.window
            if (window != null) {
                /*设置居中方式*/
                val alertTitle =
                    dialog.findViewById<TextView>(this.resources.getIdentifier("alertTitle", "id", "android"))
                // The platform title view is looked up by its framework id name; if it is not
                // found the safe call leaves the title as it is.
                alertTitle?.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.CENTER
                // Sets the dialog width to 90% of the screen; a 1080 px wide display gives 972 px.
                layoutParams.width = (this.resources.displayMetrics.widthPixels * 0.9).toInt()
                window.attributes = layoutParams
            }
        } catch (e: Exception) {
            Log.e("showUpdate", "showUpdate fail:  " + e.message)
        }
    }

    /**
     * The APK is written to the app's files directory under a fixed name, so a new download
     * replaces the previous file.
     */
    private fun downApkInApp(url: String?) {
        createProgressDialog()
        val call = OkHttpUtils.get().url(url).tag(StartActivity::class.java).build()
        call.execute(object : FileCallBack(filesDir.absolutePath, "distributor.apk") {
            override fun inProgress(progress: Float, total: Long, id: Int) {
                if (!isValidContext(this@StartActivity)) return
                // progress arrives as a fraction; 0.37 becomes 37, which matches the dialog's max
                // of 100.
                if (progressDialog != null) progressDialog!!.progress = (100 * progress).toInt()
            }

            // On failure the download URL is opened with ACTION_VIEW so another app can fetch it,
            // and this screen closes.
            override fun onError(call: Call, e: Exception, id: Int) {
                if (!isValidContext(this@StartActivity)) return
                CommonUtils.toast("下载失败")
                val intent = Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
                startActivity(intent)
                finish()
            }

            override fun onResponse(response: File, id: Int) {
                if (!isValidContext(this@StartActivity)) return
                // Dismissed before installing so the dialog does not stay on screen behind the
                // installer.
                if (progressDialog != null) progressDialog!!.dismiss()
                try {
                    // If the install request throws, the fallback is the same as a failed
                    // download: open the URL and finish.
                    AndPermission.with(this@StartActivity).install().file(response).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    CommonUtils.toast("安装失败")
                    val intent =
                        Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    /**
     * A back press more than 2000 ms after the last hint shows the hint and is consumed. A second
     * press within that window finishes. For example, presses at 0 ms and 1500 ms close the
     * screen, while a second press at 2500 ms only shows the hint again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
                return true
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns without creating anything when the context is no longer valid; progressDialog then
     * stays as it was and inProgress checks it for null.
     */
    private fun createProgressDialog() {
        if (!isValidContext(this)) return
        progressDialog = ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        progressDialog!!.max = 100
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setTitle("app升级下载")
        progressDialog!!.progress = -progressDialog!!.progress
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setIcon(com.binioter.guideview.R.mipmap.ic_launcher)
        progressDialog!!.setMessage("下载中，请稍后...")
        progressDialog!!.show()

        // The window width is applied after show(), matching the update dialog's 90% width.
        val window = progressDialog!!.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = (this.resources.displayMetrics.widthPixels * 0.9).toInt()
            window.attributes = layoutParams
        }
    }

    /**
     * Routing: with is_oem 1, the first launch goes to LoginActivity; otherwise the first launch
     * goes to ViewPagerActivity. In both modes, later launches go to LoginActivity when the token
     * is empty and to NormalModeActivity when it is not.
     */
    private fun launchActivity() {
        if (!isValidContext(this)) return
        try {
            // An init failure is only printed so that navigation still happens.
            UtilsApp.init(RunFastApplication.getInstance())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent()
        if (resources.getInteger(R.integer.is_oem) == 1) {
            if (isOne) intent.setClass(
                this,
                LoginActivity::class.java
            ) else {
                if (TextUtils.isEmpty(GlobalVariables.token)) {
                    intent.setClass(
                        this,
                        LoginActivity::class.java
                    )
                } else intent.setClass(
                    this,
                    NormalModeActivity::class.java
                )
            }
        } else {
            if (isOne) intent.setClass(
                this,
                ViewPagerActivity::class.java
            ) else {
                if (TextUtils.isEmpty(GlobalVariables.token)) {
                    intent.setClass(this, LoginActivity::class.java)
                } else intent.setClass(
                    this,
                    NormalModeActivity::class.java
                )
            }
        }
        // Stored before starting the next screen, so later starts skip the first-launch branch
        // even if this activity dies right after.
        SharedPreferenceUtil.putBoolean("isone", false)
        startActivity(intent)
        // Pending messages are cleared before finish so nothing posted to this handler runs on a
        // finishing activity.
        mHandler.removeCallbacksAndMessages(null)
        finish()
    }

    /**
     * When the device-config flag is already true the agreement step is skipped and the update
     * check runs at once. Otherwise the agreement dialog is always shown, with an empty list on
     * error, and the update chain only continues through the callback passed to showAgreement.
     */
    private fun showAgreeDialog() {
        if (!DeviceConfigUtil.getBoolean("showAgreementDialog", false)) {
            val params: MutableMap<String, String> = HashMap()
            params["type"] = "1"
            params["is_origin"] = "1"
            params["is_login"] = "1"
            OkHttpUtils.get().url(UrlConstants.GET_AGREEMENTS)
                .params(params).headers(CommonUtils.getHeader())
                .tag(StartActivity::class.java).build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        if (!isValidContext(this@StartActivity)) return
                        DialogUtils.showAgreement(emptyList(), this@StartActivity, false) { getNewVersion() }
                    }
                    override fun onResponse(response: JSONObject, id: Int) {
                        if (!isValidContext(this@StartActivity)) return
                        try {
                            // The raw "data" string is cached before parsing, so it is stored even
                            // when the parse below fails.
                            SharedPreferenceUtil.putString("agreements", response.getString("data"))
                            val agreements = JSON.parseArray(
                                response.getString("data"), Agreement::class.java
                            )
                            DialogUtils.showAgreement(
                                agreements, this@StartActivity, false
                            ) { getNewVersion() }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            DialogUtils.showAgreement(emptyList(), this@StartActivity, false) { getNewVersion() }
                        }
                    }
                })
        } else {
            getNewVersion()
        }
    }

    /**
     * Tagged requests are cancelled first so their callbacks do not act on a destroyed activity.
     * The progress dialog is dismissed so its window does not outlive the activity.
     */
    override fun onDestroy() {
        OkHttpUtils.getInstance().cancelTag(StartActivity::class.java)
        super.onDestroy()
        if (progressDialog != null) progressDialog!!.dismiss()
        mHandler.removeCallbacksAndMessages(null)
    }
}
