/*
 * Runs continuous location tracking through a map-provider abstraction. Each fix is written to
 * GlobalVariables and uploaded to the server, and each attempt is recorded in a local location
 * log. onCreate and onStartCommand both call checkLocationStart, which creates the location
 * service and notification only when they are null. onStartCommand then restarts tracking and may
 * promote the service to the foreground. The lastLocationSuccess and lastUploadSuccess flags limit
 * remote logging to changes between success and failure. networkOffline carries the outcome of the
 * previous upload into the next request.
 */
package com.evsatro.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.entity.MDBLocationLogEntity
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLocationClientOption
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.room.LocationLogManager
import com.evsatro.room.entity.LocationLogEntity
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.checkMapInit
import com.evsatro.util.stringResources
import com.evsatro.util.yyyymmddhhmmssFormat
import com.zhy.http.okhttp.OkHttpUtils
import java.util.Date
import okhttp3.Call
import org.litepal.R

/**
 * 后台定位服务
 */
class BackgroundLocationService : BaseCheckServiceRunningService() {
    /**
     * Set once in init from the application instance; map setup, notifications and uploads all use
     * this context.
     */
    private val applicationContext: Context

    private var mapLocationService: MapLocationService? = null
    private var notificationManager: NotificationManager? = null
    private var buildNotification: Notification? = null//通知
    /**
     * Guards channel creation so it runs at most once per service instance; onDestroy does not
     * reset it.
     */
    var isCreateChannel = false
    /**
     * Used as the channel's visible name; the channel id is the package name.
     */
    private val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation"

    //定位参数
    private val locationClientOption = MLocationClientOption()

    /**
     * A single entity is handed to every log insert.
     */
    private val logEntity = LocationLogEntity()

    /**
     * Null means no outcome is known yet, so the first success and the first failure are both
     * logged.
     */
    private var lastLocationSuccess: Boolean? = null
    private var lastUploadSuccess: Boolean? = null

    /**
     * Holds 1 after a failed upload and 0 after a successful one, and is sent with the next
     * upload. It lives only in memory.
     */
    private var networkOffline = 0

    init {
        applicationContext = RunFastApplication.instance.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        //检查地图实例和构建通知
        checkLocationStart()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AliLogSaveUtil.saveLog(
            "定位服务是否初始化  ${mapLocationService != null}, ${KeloopMapConfig.mapType}"
        )

        // Already run in onCreate. Because it only creates what is still null, a repeat call
        // reuses the existing instances.
        checkLocationStart()

        //开始定位
        startBackgroundLocation()

        // Foreground mode is requested only for the Tencent map while at least one activity is
        // counted. If startForeground throws, the error is logged and tracking keeps running as an
        // ordinary started service.
        if (KeloopMapConfig.isTencentMap && RunFastApplication.mActivityCount != 0) {
            try {
                //开启后台保活
                startForeground(2001, buildNotification)
            } catch (e: Exception) {
                AliLogSaveUtil.saveLog("通知栏异常")
            }
        }
        // After the process is killed the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY
    }

    /**
     * 检查地图实例和构建通知
     */
    fun checkLocationStart() {
        // The map check runs on every call, before the factory is asked for a location service.
        checkMapInit(applicationContext)
        //定位初始化
        if (mapLocationService == null) {
            mapLocationService = KeloopMapFactory.createMapLocationService(applicationContext)
        }
        if (buildNotification == null) {
            //获取构建通知
            buildNotification = buildNotification()
        }
    }


    /**
     * 开始定位
     */
    fun startBackgroundLocation() {
        //每次调用都关闭定位
        stopBackgroundLocation()
        //设置定位参数
        mapLocationService?.startContinuousLocation(
            locationClientOption,
            object : MapLocationService.OnLocationChangedListener {
                // Stores the fix and a timestamp in seconds, then uploads it. This callback does
                // not change lastLocationSuccess; only handleLocationFinish does, so the log is
                // skipped only if a finish callback has already recorded success.
                override fun handleLocationResult(latLng: MLatLng, bearing: Float) {
                    //更新经纬度
                    GlobalVariables.longitude = latLng.longitude
                    GlobalVariables.latitude = latLng.latitude
                    GlobalVariables.recordLatitudeAndLongitudeTime =
                        System.currentTimeMillis() / 1000
                    //当前位置和上一个位置成功状态不一样时重记录一下
                    if (lastLocationSuccess != true) {
                        AliLogSaveUtil.saveLog("${if (KeloopMapConfig.isTencentMap) "腾讯" else "高德"}定位成功，${latLng}")
                    }
                    //上传经纬度
                    uploadTag(latLng)
                }

                // Logs the error unless the last finish callback recorded a failure; the flag
                // itself is not changed here.
                override fun handleLocationError(errorMsg: String) {
                    //当前位置和上一个位置成功状态不一样时重记录一下
                    if (lastLocationSuccess != false) {
                        AliLogSaveUtil.saveLog("${if (KeloopMapConfig.isTencentMap) "腾讯" else "高德"}定位失败，${errorMsg}")
                    }
                }

                // Records each attempt's outcome for the duplicate-log checks above, then writes
                // the result to the local log through the shared logEntity.
                override fun handleLocationFinish(result: MDBLocationLogEntity) {
                    //当前位置和上一个位置成功状态不一样时重记录一下
                    if (lastLocationSuccess != result.isIs_location_success) {
                        lastLocationSuccess = result.isIs_location_success
                    }
                    //更新定位日志状态
                    LocationLogManager.insert(logEntity, result)
                }
            },
            buildNotification
        )
    }


    /**
     * 停止定位
     */
    fun stopBackgroundLocation() {
        // Does nothing when the location service has not been created or was cleared in onDestroy.
        mapLocationService?.stopContinuousLocation()
    }

    /**
     * 上传经纬度
     */
    fun uploadTag(latLng: MLatLng) {
        // Sends coordinates, device id and the previous upload's offline flag, so a fix sent after
        // a failure carries network_offline=1.
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_TAG)
            .headers(CommonUtils.getHeader())
            .addParams("longitude", latLng.longitude.toString())
            .addParams("latitude", latLng.latitude.toString())
            .addParams("device_id", CommonUtils.getIMEIDeviceId(applicationContext))
            .addParams("network_offline", networkOffline.toString())
            .build()
            .execute(object : JSONCallBack() {
                // Marks the next upload as following a failure and logs only on the change to
                // failure; repeated failures stay silent.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    networkOffline = 1
                    //当前位置和上一个位置成功状态不一样时重记录一下
                    if (lastUploadSuccess != false) {
                        lastUploadSuccess = false
                        AliLogSaveUtil.saveLog("${if (KeloopMapConfig.isTencentMap) "腾讯" else "高德"}接口更新失败，${e?.message}")
                    }
                }

                // Clears the offline flag and logs only on the change to success. The upload time
                // below is updated on every success.
                override fun onResponse(response: JSONObject?, id: Int) {
                    networkOffline = 0
                    //当前位置和上一个位置成功状态不一样时重记录一下
                    if (lastUploadSuccess != true) {
                        lastUploadSuccess = true
                        AliLogSaveUtil.saveLog("${if (KeloopMapConfig.isTencentMap) "腾讯" else "高德"}接口更新成功，${latLng}")
                    }

                    GlobalVariables.lastUploadTagTime = Date().yyyymmddhhmmssFormat()

                }
            })

    }


    /**
     * 构建通知
     */
    private fun buildNotification(): Notification {
        // From Android O a notification needs a channel, so the manager and channel are set up
        // before the builder is created. Older versions build without one.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取Manager
            if (notificationManager == null) {
                notificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            // The package name is the channel id, so the channel and the builder always match.
            val channelId: String = applicationContext.getPackageName()
            //是否创建通知栏
            if (!isCreateChannel) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableLights(true)
                notificationChannel.setLightColor(Color.BLUE)
                notificationChannel.setShowBadge(true) //是否在久按桌面图标时显示此渠道的通知
                // The non-null assertion relies on the manager being fetched just above.
                notificationManager!!.createNotificationChannel(notificationChannel)
                isCreateChannel = true
            }
            Notification.Builder(
                applicationContext,
                channelId
            )
        } else {
            Notification.Builder(applicationContext)
        }
        // Fixed title and text, with the build time as the notification's timestamp.
        val notification: Notification = builder
            .setSmallIcon(com.binioter.guideview.R.mipmap.ic_launcher)
            .setContentTitle(stringResources(R.string.app_name))
            .setContentText("正在运行中")
            .setWhen(System.currentTimeMillis())
            .build()
        return notification
    }

    /**
     * Before Android Q, foreground location permission alone is enough. From Q on, background
     * permission is also required: fine granted but background denied returns false.
     */
    fun hasBackgroundLocationPermission(context: Context): Boolean {
        // Background location permissions didn't exist prior to Q
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasLocationPermission(context)
        }
        return hasLocationPermission(context) && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either fine or coarse location permission satisfies this check.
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

    /**
     * Stops tracking, removes the foreground notification, then clears the fields so a later start
     * rebuilds them.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁定位
        stopBackgroundLocation()
        //关闭通知栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the flag form removes the notification; older versions use the
            // boolean form with the same effect.
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }

        mapLocationService = null
        notificationManager = null
        buildNotification = null

    }


    /**
     * The service cannot be bound; it is used only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
