/*
 * Records location-diagnostic entries in a local database, uploads or deletes the last 24 hours of
 * them, and walks the user through location permission and GPS checks. All members live in the
 * companion object, so callers use them without an instance. The permission requests form a chain:
 * foreground location first, then background location on Android 11 and later, then the GPS
 * provider check. Each stage calls the next only when it succeeds. insert, uploadLocationLog and
 * clearOnlyDay each launch a coroutine on the IO dispatcher and return at once; the last two share
 * the time window from getOnlyDayTime.
 */
package com.evsatro.room

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteFullException
import android.os.Build
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.example.core_map.entity.MDBLocationLogEntity
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.room.database.LocationLogDataBase
import com.evsatro.room.entity.LocationLogEntity
import com.evsatro.util.CommonUtils
import com.evsatro.util.FileUtils
import com.evsatro.util.Global
import com.evsatro.util.GlobalUtil
import com.evsatro.util.NetWorkUtil
import com.evsatro.util.PermissionUtils
import com.evsatro.util.shortToast
import com.evsatro.util.yyyymmddhhmmssFormat
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call

class LocationLogManager {
    companion object {
        /**
         * Returns true only when both checks pass: the app holds the permissions in
         * Global.checkAndroid12LocalPermissions and the location provider is on. It requests
         * nothing and opens no UI.
         */
        fun checkOpenGPSAndLocationPermission(context: Context): Boolean {
            return (AndPermission.hasPermissions(context, Global.checkAndroid12LocalPermissions) &&
                    CommonUtils.isLocationProviderEnabled)
        }
        /**
         * Runs hasAllLocationPermission only after the permissions are held and the location
         * provider is on. If the provider is off, the callback is not run and the user must call
         * again after enabling it.
         */
        fun requestLocationGPSPermission(context: Context,
                                         hasAllLocationPermission: () -> Unit
        ) {
            // When the permission set is already held, skips the request flow and goes straight to
            // the provider check.
            if (AndPermission.hasPermissions(context, Global.checkAndroid12LocalPermissions)) {
                checkGPSPermission(context) {
                    hasAllLocationPermission()
                }
            } else {
                requestLocationPermission(context, {
                    checkGPSPermission(context) {
                        hasAllLocationPermission()
                    }
                }, {
                    // Denial ends the flow with a tips dialog that can open the app's permission
                    // detail page; hasAllLocationPermission is not called.
                    showCommonTipsPop(context)
                })
            }
        }
        /**
         * Shows the location notice popup while the system prompts are pending. Every path
         * dismisses it before calling onGranted or onDefine.
         */
        private fun requestLocationPermission(context: Context,
                                              onGranted :()->Unit,
                                              onDefine : () -> Unit)
        {
            // Foreground location is already granted, so only the background step remains, and the
            // popup stays up until that step resolves.
            if (AndPermission.hasPermissions(context, Global.localPermissions)){
                PermissionNotifyPop.show(
                    context,
                    PermissionNotifyType.LOCATION
                )
                requestBackGroundLocationPermission(context, {
                    PermissionNotifyPop.dismiss()
                    onGranted()
                },{
                    PermissionNotifyPop.dismiss()
                    onDefine()
                })
            }else{
                    // Requests Global.localPermissions at runtime. On grant, the popup is
                    // dismissed before the background request starts, so it is not shown during
                    // that prompt.
                    PermissionNotifyPop.show(
                        context,
                        PermissionNotifyType.LOCATION
                    )
                    AndPermission.with(context).runtime()
                        .permission(Global.localPermissions)
                        .onGranted {
                            PermissionNotifyPop.dismiss()
                            requestBackGroundLocationPermission(context,{
                                onGranted()
                            },{
                                onDefine()
                            })
                        }
                        .onDenied {
                            // On denial, onDefine runs only when the location provider is already
                            // on. Otherwise the settings screen opens and onDefine is never
                            // called.
                            PermissionNotifyPop.dismiss()
                            checkGPSPermission(context){
                                onDefine()
                            }
                        }.start()
            }
        }
        /**
         * Background location is requested separately, and only on Android 11 (R) and later; on
         * older releases the call goes straight to onGranted.
         */
        private fun requestBackGroundLocationPermission(context: Context,onGranted: () -> Unit,onDefine :() -> Unit)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (AndPermission.hasPermissions(context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
                    onGranted()
                }else{
                    AndPermission.with(context).runtime()
                        .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        .onGranted {
                            onGranted()
                        }
                        .onDenied {
                            onDefine()
                        }
                        .start()
                }
            }else{
                // Below Android 11 this method does not check or request background location.
                onGranted()
            }
        }
        /**
         * Confirming dismisses the dialog and opens the app's permission detail page; cancelling
         * does nothing.
         */
        private fun showCommonTipsPop(context: Context){
            CommonTipsPop(context,
                "温馨提示",
                "建议始终允许APP获取后台定位权限，避免因APP在后台运行造成位置及路径规划偏差",
                confirmText = "去开启",
                cancelText = "知道了",
                confirmCallback = {
                    it?.dismiss()
                    PermissionUtils.startPermissionDetailPage(
                        context
                    )
                },
                cancelCallback = {  }
            ).show()
        }


        /**
         * Calls hasGpsPermission only when the location provider is enabled. Otherwise it opens
         * the system location-source settings and returns without a callback, so callers must
         * re-check later.
         */
        internal fun checkGPSPermission(context: Context, hasGpsPermission: () -> Unit) {

            // 判断GPS模块是否开启，如果没有则开启
            if (!CommonUtils.isLocationProviderEnabled) {
                context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            } else {
                hasGpsPermission()
            }
        }

        /**
         * Fills logEntity with the fields of data plus a snapshot of device state taken when the
         * coroutine runs, then stores it. It returns before the row is written and reports no
         * result.
         */
        fun insert(logEntity: LocationLogEntity, data: MDBLocationLogEntity) {
            GlobalUtil.applicationScope.launch(Dispatchers.IO) {
                try {
                    logEntity.apply {
                        this.create_time = yyyymmddhhmmssFormat(Date())
                        this.isIs_location_success = data.isIs_location_success
                        this.location = data.location
                        this.locationString = data.locationString
                        this.network_status = NetWorkUtil.getNetworkState(RunFastApplication.instance).desc
                        this.has_permission = AndPermission.hasPermissions(
                            RunFastApplication.instance,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        )
                        this.has_background_permission = AndPermission.hasPermissions(
                            RunFastApplication.instance,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                        this.isIs_open_gps = CommonUtils.isLocationProviderEnabled
                        this.phone_mode = Build.BRAND + Build.MODEL
                        this.android_version = Build.VERSION.RELEASE
                        this.app_version = "9.1.8"
                        // A null user or a state of "-1" is recorded as resting; any other state
                        // is recorded as taking orders.
                        this.user_status = if ((GlobalVariables.user?.state ?: "-1") == "-1") "休息中" else "接单中"
                        // The app counts as backgrounded when RunFastApplication.mActivityCount is
                        // zero.
                        this.app_status = if(RunFastApplication.mActivityCount == 0) "后台" else "前台"
                        this.device_id = CommonUtils.getIMEIDeviceId(RunFastApplication.instance)
                    }

                    //将logEntity这个数据加入到locationLogDao的数据库中
                    LocationLogDataBase.getInstance().locationLogDao().insert(logEntity)
                } catch (e: SQLiteFullException) {
                    // When the database is full, every stored row is deleted and VACUUM reclaims
                    // the file space. The entry being inserted is not retried, so it is lost.
                    try {
                        LocationLogDataBase.getInstance().locationLogDao().deleteAll()
                        LocationLogDataBase.getInstance().openHelper.writableDatabase.execSQL("VACUUM")
                    } catch (e: Exception) {
                        Log.e("locationLogDao", "deleteAll: fail")
                    }
                } catch (e: Exception) {
                    Log.e("locationLogDao", "insert fail: ${e.message}")

                }

            }
        }

        /**
         * Reads the rows in the last-24-hours window, writes them to locationLog.txt in the app's
         * files directory, and posts that file. Any failure before the post is only printed.
         * Because clearOnlyDay runs as a separate coroutine, calling it right after this method
         * does not guarantee the rows are read first.
         */
        fun uploadLocationLog() {
            GlobalUtil.applicationScope.launch(Dispatchers.IO) {
                try {
                    val (yesterdayTime, nowTime) = getOnlyDayTime()
                    val data =
                        LocationLogDataBase.getInstance().locationLogDao().findOnlyDay(yesterdayTime, nowTime)
                    val sb = StringBuilder()
                    // Entries are joined with no separator, so each line of the file depends on
                    // the entity's toString.
                    data.forEach {
                        sb.append(it.toString())
                    }
                    val file = File(RunFastApplication.instance.filesDir.absolutePath + "/locationLog.txt")
                    FileUtils.write(RunFastApplication.instance, file, sb.toString(), 0)
                    uploadFile(file)
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }

        /**
         * Posts the file as multipart field "file" with the common headers. The request is tagged
         * with NormalModeActivity's class, and the result is shown to the user as a toast.
         */
        private fun uploadFile(file: File) {
            OkHttpUtils.post()
                .url(UrlConstants.UPLOAD_LOG_FILE)
                .headers(CommonUtils.getHeader())
                .addFile("file", file.name, file)
                .addHeader("Content-Type", " multipart/form-data")
                .tag(NormalModeActivity::class.java)
                .build()
                .execute(object : JSONCallBack() {

                    //当加载网络请求失败时调用，提示网络异常
                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    //当网络执行成功的时候调用，根据状态码提示上传结果
                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A null body is reported as a network error. A "code" of 200 means
                        // success; any other code, including a missing one, shows the server's
                        // "message" or a fallback failure text.
                        when {
                            response == null -> {
                                CommonUtils.toast("网络异常")
                            }
                            response.getInteger("code") == 200 -> {
                                shortToast("上传成功")

                            }
                            else -> {
                                shortToast(response.getString("message") ?: "上传失败")

                            }
                        }
                    }
                })
        }

        /**
         * Deletes the rows in the same window that uploadLocationLog reads. It uses a fresh clock
         * reading, so the two windows can differ slightly.
         */
        fun clearOnlyDay() {
            GlobalUtil.applicationScope.launch(Dispatchers.IO) {
                try {
                    val (yesterdayTime, nowTime) = getOnlyDayTime()
                    LocationLogDataBase.getInstance().locationLogDao().deleteOnlyDay(yesterdayTime, nowTime
                    )
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }

        /**
         * Builds the window as formatted timestamps, from exactly 24 hours ago to now. For
         * example, a call at 10:00 on one day gives 10:00 the day before as the start.
         */
        private fun getOnlyDayTime(): Pair<String, String> {

            // The product 24 * 60 * 60 * 1000 = 86,400,000 fits in an Int before being subtracted
            // from the Long millisecond clock.
            val yesterday = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)

            val yesterdayTime = yyyymmddhhmmssFormat(yesterday)
            val nowTime = yyyymmddhhmmssFormat(Date())
            return Pair(yesterdayTime, nowTime)
        }


    }
}
