/*
 * Gets the device position as a "longitude,latitude" string, stores it in the shared companion
 * field tag and passes it to a success callback. The first getTag shows a permission notice and
 * requests fine and coarse location. If permission is granted, it reuses the global coordinates
 * when they are recent and non-zero, and otherwise starts a fresh fix. If permission is denied, it
 * either calls the skip listener or shows a permission guide. The second getTag starts a fix
 * directly, with no permission step, and destroy releases the service created by the most recent
 * call.
 */
package com.evsatro.util

import androidx.appcompat.app.AppCompatActivity
import com.example.core_map.entity.MLocationSuccess
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.yanzhenjie.permission.AndPermission
import java.lang.ref.WeakReference

class AMapTagUtil private constructor() {

    /**
     * Each getTag call overwrites this, so destroy reaches only the service created by the latest
     * call.
     */
    private var mapLocationServiceWrf: WeakReference<MapLocationService>? = null

    fun getTag(
        start: () -> Unit = {},
        finish: () -> Unit = {},
        successCallback: (String) -> Unit = {},
        errorCallback: (String) -> Unit = {},
        skipPermissions: Boolean = false,
        skipPermissionsListener: () -> Unit = {}
    ) {
        // If there is no context, the method returns without calling any callback.
        val context = WeakReference(RunFastApplication.getInstance().applicationContext).get() ?: return
        mapLocationServiceWrf = WeakReference(KeloopMapFactory.createMapLocationService(context))

        val mapLocationService = mapLocationServiceWrf?.get() ?: return

        // Returns without calling any callback when there is no current activity or isValidContext
        // rejects it.
        val activity = WeakReference(RunFastApplication.getCurrentActivity()).get() as AppCompatActivity? ?: return
        if (!isValidContext(activity)) return

        // The notice stays up while the request runs and is dismissed in both onGranted and
        // onDenied.
        PermissionNotifyPop.show(activity, PermissionNotifyType.LOCATION)
        AndPermission.with(activity)
            .runtime()
            .permission(
                arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            )
            .onGranted {
                PermissionNotifyPop.dismiss()
                // The stored time is compared in whole seconds because millis/1000 truncates; for
                // example, if it was recorded at 1000 and the clock now reads 1001.9 s, then
                // 1001-1000=1<2 and the cached pair is used, but at 1002.0 s the difference is 2
                // and a fresh fix is started. start and finish are not called on this cached path.
                if(System.currentTimeMillis()/1000-GlobalVariables.recordLatitudeAndLongitudeTime<2&& GlobalVariables.longitude!=0.0&& GlobalVariables.latitude!=0.0){
                    //两秒内已有有效定位时直接使用
                    tag="${GlobalVariables.longitude},${GlobalVariables.latitude}"
                    successCallback(tag)
                }else {
                    mapLocationService.startLocation(object : MapLocationService.OnLocationProcessListener {
                        override fun startLocation() {
                            start()
                        }

                        override fun finishLocation() {
                            finish()
                        }

                        override fun handleLocationSuccess(locationSuccess: MLocationSuccess) {
                            // If the activity is no longer valid, the result is dropped and tag
                            // keeps its previous value.
                            if (isValidContext(activity)) { //验证context
                                tag="${locationSuccess.latLng.longitude},${locationSuccess.latLng.latitude}"
                                successCallback(tag)
                            }
                        }

                        override fun handleLocationError(result: String) {
                            // The caller always receives an empty string rather than result, even
                            // when the activity is gone, because this call comes before the
                            // validity check.
                            errorCallback("")
                            if (!isValidContext(activity)) { //验证context
                                return
                            }

                            //若权限存在，则忽略未拥有定位权限toast给到的错误
                            if (result=="\u8bf7\u68c0\u67e5\u5b9a\u4f4d\u6743\u9650"){
                                if(AndPermission.hasPermissions(activity,Global.localPermissions))return
                            }
                            CommonUtils.toast("\u5b9a\u4f4d\u5931\u8d25\uff1a${result}")
                        }
                    })
                }
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                if (!isValidContext(activity)) {//验证context
                    return@onDenied
                }
                // When skipPermissions is true, the caller handles the denial and no guide is
                // shown.
                if (skipPermissions) {
                    skipPermissionsListener()
                    return@onDenied
                }
                PermissionDetailGuide.showGuide("\u5b9a\u4f4d",activity)
            }
            .start()
    }

    /**
     * Starts a fix with no notice, permission request, cache check or activity validity check, and
     * has no start or finish hooks.
     */
    fun getTag(
        success: (String) -> Unit = {},
        error: (String) -> Unit = {}
    ){
        val context = WeakReference(RunFastApplication.getInstance().applicationContext).get() ?: return
        mapLocationServiceWrf = WeakReference(KeloopMapFactory.createMapLocationService(context))
        val mapLocationService = mapLocationServiceWrf?.get() ?: return
        mapLocationService.startLocation(object : MapLocationService.OnLocationProcessListener {
            override fun handleLocationSuccess(locationSuccess: MLocationSuccess) {
                tag="${locationSuccess.latLng.longitude},${locationSuccess.latLng.latitude}"
                success(tag)
            }

            override fun handleLocationError(result: String) {
                // As in the first overload, the failure text is replaced by an empty string.
                error("")
            }
        })
    }

    fun destroy() {
        mapLocationServiceWrf?.get()?.onDestroy()
        mapLocationServiceWrf?.clear()
        mapLocationServiceWrf = null
    }

    companion object {
        /**
         * Shared by every call and both overloads; it holds the last "longitude,latitude" pair
         * produced and starts empty.
         */
        var tag = ""

        /**
         * Naming the getter instance() keeps it from clashing on the JVM with the explicit
         * getInstance() function below.
         */
        @get:JvmName("instance")
        val instance: AMapTagUtil = AMapTagUtil()

        fun getInstance(): AMapTagUtil {
            return instance
        }
    }
}
