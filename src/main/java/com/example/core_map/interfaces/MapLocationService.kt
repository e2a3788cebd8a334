/*
 * Defines the location contract a provider implements. A one-shot lookup reports through
 * OnLocationProcessListener. A continuous mode is started with options, a listener and an optional
 * notification, and is ended by stopContinuousLocation.
 */
package com.example.core_map.interfaces

import android.app.Notification

import com.example.core_map.entity.MDBLocationLogEntity
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLocationClientOption
import com.example.core_map.entity.MLocationSuccess

/**
 * 地图定位服务接口
 *
 */
interface MapLocationService {


    /**
     * 地址移动监听
     */
    interface OnLocationChangedListener {
        fun handleLocationResult(latLng: MLatLng, bearing: Float)
        /**
         * Has an empty default, so a listener overrides it only when it wants the finish log
         * entity.
         */
        fun handleLocationFinish(result: MDBLocationLogEntity) {}
        fun handleLocationError(errorMsg: String)
    }

    /**
     *  开始城市定位
     */
    fun startLocation(onLocationProcessListener: OnLocationProcessListener)

    fun startContinuousLocation(
        mLocationClientOption: MLocationClientOption,
        onLocationChangedListener: OnLocationChangedListener,
        notification: Notification?
    )

    fun stopContinuousLocation()

    fun onDestroy() {}
    interface OnLocationProcessListener {
        /**
         * The start and finish hooks have empty defaults. Only the success and error callbacks
         * must be implemented.
         */
        fun startLocation() {}
        fun finishLocation() {}

        fun handleLocationSuccess(locationSuccess: MLocationSuccess)
        fun handleLocationError(result: String)
    }
}
