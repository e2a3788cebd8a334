/*
 * Defines the provider-neutral map view contract. Markers are addressed by a caller-chosen string
 * flag set in addMarker, and camera, gesture, layer and style controls are exposed as plain calls.
 * The on* lifecycle methods are there for the host to forward its own lifecycle events to the map.
 * Listener and callback types are nested here, so callers work only with the M* entity types and
 * never with provider classes.
 */
package com.example.core_map.interfaces

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.example.core_map.entity.MArcOptions
import com.example.core_map.entity.MCustomMapStyleOptions
import com.example.core_map.entity.MHeatMapOption
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLatLngBounds
import com.example.core_map.entity.MLatLngBoundsRect
import com.example.core_map.entity.MLocationStyleOption
import com.example.core_map.entity.MMapOptions
import com.example.core_map.entity.MMarker
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.entity.MPolylineOptions

/**
 * 地图服务接口
 *
 */
interface MapService {

    fun addArcLine(mArcOptions: MArcOptions)
    /**
     * Every marker method here takes the flag that was given to addMarker. markerIsNull can be
     * queried before acting on a flag.
     */
    fun markerRemove(flag: String)
    fun markerVisible(flag: String): Boolean
    fun markerIsNull(flag: String): Boolean

    fun hideMarkerInfoWindow(flag: String)
    fun showMarkerInfoWindow(flag: String)
    fun setMarkerPositionByPixels(flag: String, x: Int, y: Int)

    /**
     * Clustering takes only positions, so clustered points carry no flag and cannot be reached
     * through the marker methods.
     */
    fun markerCluster(list: List<MLatLng>)
    fun showAllCluster(list: List<MLatLng>)
    fun hideAllCluster()
    fun markerHeatMap(option: MHeatMapOption)

    fun setMarkerRotateAngle(flag: String, rotateAngle: Float)
    fun setMarkerIcon(flag: String, res: Int)
    fun setMarkerPosition(flag: String, latLng: MLatLng)

    fun clear()
    fun animateCameraZoomIn()
    fun animateCameraZoomOut()
    fun setMyLocationEnabled(bool: Boolean)
    fun setMyLocationButtonEnabled(bool: Boolean)
    fun setZoomControlsEnabled(bool: Boolean)
    fun setAllGesturesEnabled(bool: Boolean)
    fun set3DMapEnabled(bool: Boolean)
    fun setRotateGesturesEnabled(bool: Boolean)
    /**
     * duration defaults to 500 and the callback to null. Because these defaults live on the
     * interface, overriding implementations cannot change them.
     */
    fun animateCameraNewCameraPosition(newCameraPosition: MNewCameraPosition, duration: Long? = 500,cancelableCallback: MCancelableCallback?=null)

    fun animateCameraNewLatLngBounds(bounds: MLatLngBounds)

    fun animateCameraNewLatLngBoundsRect(bounds: MLatLngBoundsRect)

    fun animateNewLatLng(latLng: MLatLng)
    fun getCurrentZoom(): Float
    fun onResume()
    fun onStart()
    fun onPause()
    fun onSaveInstanceState(outState: Bundle?)
    fun onCreate(savedInstanceState: Bundle?)
    fun addPolyline(mPolylineOptions: MPolylineOptions)
    fun setOnMarkerClickListener(onMarkerClickListener: OnMarkerClickListener)
    fun setOnMapClickListener(onMapClickListener: OnMapClickListener)
    fun setCustomMapStyle(options: MCustomMapStyleOptions)
    fun setInfoWindowAdapter(infoWindowAdapter: InfoWindowAdapter)
    /**
     * These two setters accept null, unlike the marker and map click setters, which require a
     * listener.
     */
    fun setOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener?)
    fun setOnInfoWindowClickListener(onInfoWindowClickListener: OnInfoWindowClickListener?)
    fun getMapView(): View
    fun setMyLocationStyle(option: MLocationStyleOption)
    fun setOnMyLocationChangeListener(onMyLocationChangeListener: OnMyLocationChangeListener)
    fun addOnPOIClickListener(onMapPOIClickListener: OnMapPOIClickListener)
    fun addMarker(flag: String, markerOptions: MMarkerOptions)
    fun setPointToCenter(x: Int, y: Int)

    fun setOnMapTouchListener(mapGestureListener: MapGestureListener)
    fun removeMapScreenMarkers()

    fun onDestroy()
    fun addMapView(container: ViewGroup, options: MMapOptions? = null)

    /**
     * 计算两点距离
     * @param latLng1 开始点
     * @param latLng2 结束点
     * @return 距离 米为单位
     */
    fun calculateLineDistance(latLng1: MLatLng, latLng2: MLatLng): Float

    fun fromResource(res: Int): Bitmap

    interface OnMapClickListener {

        fun onMapClick(latLng: MLatLng)

    }


    interface OnMarkerClickListener {

        fun onMarkerClick(marker: MMarker): Boolean
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(): View
        fun getInfoContents(): View
    }

    interface OnCameraChangeListener {

        fun onCameraChangeFinish(latLng: MLatLng)//移动结束后调用

        fun onCameraChange(latLng: MLatLng)//移动过程中调用

    }

    interface OnInfoWindowClickListener {
        /**
         * The marker is typed Any, unlike the MMarker given to OnMarkerClickListener, so receivers
         * must cast to whatever the provider passes.
         */
        fun onInfoWindowClick(marker: Any)
    }

    interface OnMyLocationChangeListener {

        fun onMyLocationChange(latLng: MLatLng)

    }

    interface OnMapPOIClickListener {
        fun onMapPOIClick(poi: MLatLng)
    }

    interface MCancelableCallback {
        /**
         * 当地图动画停止时回调函数
         */
        fun onFinish()

        /**
         * 当地图动画取消时回调该函数
         */
        fun onCancel()
    }

    interface MapGestureListener {
        /**
         * onScroll coordinates are nullable while onDown and onUp always receive values, so scroll
         * handlers must null-check.
         */
        fun onScroll(x: Float?, y: Float?)

        fun onDown(x: Float, y: Float)

        fun onUp(x: Float, y: Float)
    }

    companion object {

        /**
         * Route kind codes start at 2. Compare against these names rather than raw numbers.
         */
        const val ROUTE_TYPE_DRIVE = 2

        const val ROUTE_TYPE_WALK = 3

        const val ROUTE_TYPE_RIDE = 4

    }
}
