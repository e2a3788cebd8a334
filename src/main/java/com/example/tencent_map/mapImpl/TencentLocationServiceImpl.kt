/*
 * Provides MapLocationService through NavigatorZygote's LocationApi, using two independent
 * sessions. The continuous session streams fixes to an OnLocationChangedListener, and the one-shot
 * session reports a single result to an OnLocationProcessListener. Each start call stops its own
 * session, stores the listener, obtains a fresh LocationApi and registers a fixed observer object;
 * each stop call unregisters that observer and drops the API. Both observers treat status 0 with a
 * location as success and anything else as an error, which is also sent to
 * KeloopMapConfig.logProxy. Only the application context is kept, and the continuous path reuses
 * one MLatLng and one MDBLocationLogEntity across callbacks.
 */
package com.example.tencent_map.mapImpl

import android.app.Notification
import android.content.Context

import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.entity.MDBLocationLogEntity
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLocationClientOption
import com.example.core_map.entity.MLocationSuccess
import com.example.core_map.interfaces.MapLocationService
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import com.tencent.navix.api.location.LocationApi

import java.lang.ref.WeakReference

class TencentLocationServiceImpl(context: Context) : MapLocationService {
    private var onLocationChangedListener: MapLocationService.OnLocationChangedListener? = null
    private var onLocationProcessListener: MapLocationService.OnLocationProcessListener? = null
    private var mContextRef: WeakReference<Context?> = WeakReference(context)
    /**
     * The context is resolved once, during construction. After that the weak reference is never
     * read again, and mContext holds the application context directly.
     */
    private val mContext: Context? = mContextRef.get()?.applicationContext
    /**
     * These objects are mutated on every continuous callback. A listener that keeps the reference
     * will see later fixes overwrite earlier ones.
     */
    val mLatLng: MLatLng = MLatLng()
    val dbEntity: MDBLocationLogEntity = MDBLocationLogEntity()

    /**
     * Neither location session is stopped here. That is left to stopContinuousLocation and
     * stopOnceLocation.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Holds a value only between startContinuousLocation and stopContinuousLocation.
     */
    var continuousLocationApi: LocationApi? = null
    val continuousLocation: GeoLocationObserver =
        object : GeoLocationObserver() {
            override fun onGeoLocationChanged(geoLocation: TencentGeoLocation?) {
                super.onGeoLocationChanged(geoLocation)
                // Callbacks with a null geoLocation are ignored completely, and
                // handleLocationFinish is not called for them.
                if (geoLocation != null) {
                    // Status 2 gets a fixed permission message. Any other status becomes
                    // "status:reason", so status 4 with reason "x" gives "4:x".
                    val msg = if (geoLocation.status == 2) {
                        "请检查定位权限"
                    } else {
                        geoLocation.status.toString() + ":" + geoLocation.reason
                    }
                    val isSuccess = geoLocation.status == 0
                    if (isSuccess) {
                        if (geoLocation.location != null) {
                            // With no listener, the coordinates are not even copied into mLatLng.
                            onLocationChangedListener?.let { listener ->
                                mLatLng.let {
                                    it.latitude =
                                        geoLocation.location.latitude
                                    it.longitude =
                                        geoLocation.location.longitude
                                }
                                listener.handleLocationResult(
                                    mLatLng,
                                    geoLocation.location.bearing
                                )
                            }
                        } else {
                            // Status 0 without a location object is treated as an error.
                            onLocationChangedListener?.handleLocationError(msg)
                            KeloopMapConfig.logProxy?.reportLocationError(
                                true,
                                "",
                                "${geoLocation.status}",
                                "腾讯连续定位失败: location is null",
                                "reason: ${geoLocation.reason}"
                            )
                        }
                    } else {
                        onLocationChangedListener?.handleLocationError(msg)
                        KeloopMapConfig.logProxy?.reportLocationError(
                            true,
                            "",
                            "${geoLocation.status}",
                            "腾讯连续定位失败: $msg",
                            "reason: ${geoLocation.reason}"
                        )
                    }
                    // This runs for every non-null callback, whether it succeeded or failed. The
                    // location text is written longitude first, so a null location gives
                    // "null,null".
                    onLocationChangedListener?.handleLocationFinish(dbEntity.apply {
                        this.isIs_location_success = isSuccess
                        this.location =
                            "${geoLocation.location?.longitude},${geoLocation.location?.latitude}"
                        this.locationString = if (isSuccess) {
                            geoLocation.location?.address ?: "暂无位置信息"
                        } else {
                            "错误码：${geoLocation.status} ====>原因：${geoLocation.reason}"
                        }
                    })
                }
            }
        }
    var onceLocationApi: LocationApi? = null
    val onceLocation = object : GeoLocationObserver() {
        override fun onGeoLocationChanged(tencentGeoLocation: TencentGeoLocation?) {
            super.onGeoLocationChanged(tencentGeoLocation)
            if(tencentGeoLocation != null) {
                val location = tencentGeoLocation.location
                val msg = if (tencentGeoLocation.status == 2) {
                    "请检查定位权限"
                } else {
                    tencentGeoLocation.status.toString() + ":" + tencentGeoLocation.reason
                }
                if (tencentGeoLocation.status == 0) {
                    if (location != null) {
                        // finishLocation is called before the success result is delivered.
                        onLocationProcessListener?.finishLocation()
                        onLocationProcessListener?.handleLocationSuccess(
                            MLocationSuccess(
                                MLatLng(
                                    location.latitude,
                                    location.longitude
                                ),
                                location.city ?: ""
                            )
                        )
                    } else {
                        // This path calls neither finishLocation nor stopOnceLocation. The
                        // observer stays attached, so a later callback can still deliver a fix.
                        onLocationProcessListener?.handleLocationError(msg)
                        KeloopMapConfig.logProxy?.reportLocationError(
                            true,
                            "",
                            "${tencentGeoLocation.status}",
                            "腾讯单次定位失败: location is null",
                            "reason: ${tencentGeoLocation.reason}"
                        )
                        return
                    }
                } else {
                    onLocationProcessListener?.finishLocation()
                    onLocationProcessListener?.handleLocationError(msg)
                    KeloopMapConfig.logProxy?.reportLocationError(
                        true,
                        "",
                        "${tencentGeoLocation.status}",
                        "腾讯单次定位失败: $msg",
                        "reason: ${tencentGeoLocation.reason}"
                    )
                }

                // This is reached after a success or a non-zero status, and it ends the one-shot
                // session.
                stopOnceLocation()
            }
        }
    }

    override fun startContinuousLocation(
        mLocationClientOption: MLocationClientOption,
        onLocationChangedListener: MapLocationService.OnLocationChangedListener,
        notification: Notification?
    ) {
        //创建一个用于定位的类

        try {
            // Without a context the call returns silently, and the listener is never notified.
            mContext ?: return
            // Stopping first keeps the observer from being registered twice on the API.
            stopContinuousLocation()
            // The listener from the latest call replaces any earlier one, and stopping does not
            // clear it.
            if (this.onLocationChangedListener !== onLocationChangedListener) {
                this.onLocationChangedListener = onLocationChangedListener
            }
            // stopContinuousLocation always clears this field, so a new LocationApi is obtained on
            // every start.
            if (continuousLocationApi == null) {
                //创建一个用于定位的类
                continuousLocationApi = NavigatorZygote.with(mContext).locationApi()
            }
            // The callback interval comes straight from the option.
            continuousLocationApi?.addLocationObserver(
                continuousLocation,
                mLocationClientOption.interval
            )
        } catch (e: Exception) {
            // Startup failures are reported with code -999. The listener gets no error callback.
            KeloopMapConfig.logProxy?.reportLocationError(
                true,
                "",
                "-999",
                "腾讯连续定位启动异常: ${e.message}",
                "exception: ${e.stackTraceToString()}"
            )
            e.printStackTrace()
        }
    }


    override fun startLocation(onLocationProcessListener: MapLocationService.OnLocationProcessListener) {
        try {
            mContext ?: return
            // Calling startLocation again cancels a one-shot request that is still pending.
            stopOnceLocation()
            // Same rule as the continuous listener: the latest listener is stored. The catch
            // block below uses the parameter.
            if (this.onLocationProcessListener !== onLocationProcessListener) {
                this.onLocationProcessListener = onLocationProcessListener
            }
            if (onceLocationApi == null) {
                onceLocationApi = NavigatorZygote.with(mContext).locationApi()
            }
            // The listener hears startLocation before the observer is attached. It is asked for a
            // 1000 interval and is removed after the first conclusive result.
            onLocationProcessListener.startLocation()
            onceLocationApi?.addLocationObserver(onceLocation, 1000)
        } catch (e: Exception) {
            // Every startup failure that reaches this block is answered with finishLocation and no
            // handleLocationError. An early return for a missing context skips even that.
            onLocationProcessListener.finishLocation()
            KeloopMapConfig.logProxy?.reportLocationError(
                true,
                "",
                "-999",
                "腾讯单次定位启动异常: ${e.message}",
                "exception: ${e.stackTraceToString()}"
            )
            e.printStackTrace()
        }
    }


    /**
     * This is called both from outside and from the onceLocation callback. It does nothing if no
     * session is active.
     */
    fun stopOnceLocation() {
        onceLocationApi?.removeLocationObserver(onceLocation)
        onceLocationApi = null
    }


    /**
     * The stored listener is not cleared, so it stays referenced until the next start replaces it.
     */
    override fun stopContinuousLocation() {
        continuousLocationApi?.removeLocationObserver(continuousLocation)
        continuousLocationApi = null
    }

}
