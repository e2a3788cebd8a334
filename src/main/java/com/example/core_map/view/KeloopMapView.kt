/*
 * Wraps a map in a FrameLayout that also implements MapService, and passes every MapService call
 * unchanged to a KeloopMapViewMapService built from the view's context and attributes. That
 * delegate is created on the first call that needs it, so inflating the layout does no map work.
 * Two properties, myLocationStyle and isMyLocationEnabled, remember the last value written and
 * push it through the same delegate methods. The host must drive the map lifecycle itself by
 * calling onCreate, onStart, onResume, onPause, onDestroy and onSaveInstanceState. The shown code
 * adds no child views, so placement happens through addMapView with a container the caller
 * supplies.
 */
package com.example.core_map.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.example.core_map.entity.MArcOptions
import com.example.core_map.entity.MCustomMapStyleOptions
import com.example.core_map.entity.MHeatMapOption
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLatLngBounds
import com.example.core_map.entity.MLatLngBoundsRect
import com.example.core_map.entity.MLocationStyleOption
import com.example.core_map.entity.MMapOptions
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.entity.MPolylineOptions
import com.example.core_map.interfaces.MapService

class KeloopMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), MapService {
    /**
     * The default lazy mode is synchronized, so the delegate is built once even if two threads
     * touch it first at the same time. Every override below goes through this single instance.
     */
    private val mapService: MapService by lazy { KeloopMapViewMapService(context, attrs) }

    /**
     * Reading this returns only the last value assigned here. It does not reflect a style passed
     * straight to setMyLocationStyle.
     */
    var myLocationStyle: MLocationStyleOption? = null
        /**
         * JvmName is needed because the generated setter would otherwise have the same JVM
         * signature as the overridden setMyLocationStyle. Assigning null stores null but sends
         * nothing, so the map keeps whatever style it had.
         */
        @JvmName("assignMyLocationStyle") set(value) { field = value; value?.let { setMyLocationStyle(it) } }

    var isMyLocationEnabled: Boolean = false
        /**
         * Unlike myLocationStyle, every assignment is forwarded, false included. The renamed
         * setter avoids a JVM signature clash with setMyLocationEnabled.
         */
        @JvmName("assignMyLocationEnabled") set(value) { field = value; setMyLocationEnabled(value) }


    /**
     * This overload takes a Bundle, so it is the MapService hook, not View's parameterless
     * onSaveInstanceState. Nothing calls it automatically; the host must.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        mapService.onSaveInstanceState(outState)
    }

    /**
     * Lifecycle calls reach the delegate in whatever order the host makes them. This class keeps
     * no state that enforces onCreate before onStart or blocks calls after onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mapService.onCreate(savedInstanceState)
    }

    override fun onStart() {
        mapService.onStart()
    }

    override fun onResume() {
        mapService.onResume()
    }

    override fun onPause() {
        mapService.onPause()
    }

    override fun onDestroy() {
        mapService.onDestroy()
    }

    override fun addMapView(container: ViewGroup, mMapOptions: MMapOptions?) {
        // A null mMapOptions is passed through as null.
        mapService.addMapView(container, mMapOptions)
    }

    override fun set3DMapEnabled(bool: Boolean) {
        mapService.set3DMapEnabled(bool)
    }

    override fun setRotateGesturesEnabled(bool: Boolean) {
        mapService.setRotateGesturesEnabled(bool)
    }


    override fun setOnMapClickListener(onMapClickListener: MapService.OnMapClickListener) {
        mapService.setOnMapClickListener(onMapClickListener)
    }

    override fun setOnMarkerClickListener(onMarkerClickListener: MapService.OnMarkerClickListener) {
        mapService.setOnMarkerClickListener(onMarkerClickListener)
    }

    override fun setOnInfoWindowClickListener(onInfoWindowClickListener: MapService.OnInfoWindowClickListener?) {
        mapService.setOnInfoWindowClickListener(onInfoWindowClickListener)
    }

    override fun setOnCameraChangeListener(onCameraChangeListener: MapService.OnCameraChangeListener?) {
        mapService.setOnCameraChangeListener(onCameraChangeListener)
    }

    override fun setOnMapTouchListener(mapGestureListener: MapService.MapGestureListener) {
        mapService.setOnMapTouchListener(mapGestureListener);
    }

    override fun setInfoWindowAdapter(infoWindowAdapter: MapService.InfoWindowAdapter) {
        mapService.setInfoWindowAdapter(infoWindowAdapter)
    }

    override fun setCustomMapStyle(options: MCustomMapStyleOptions) {
        mapService.setCustomMapStyle(options)
    }

    override fun clear() {
        // Only the delegate is cleared. The myLocationStyle and isMyLocationEnabled fields keep
        // their last values.
        mapService.clear()
    }

    override fun setMyLocationStyle(option: MLocationStyleOption) {
        mapService.setMyLocationStyle(option)
    }

    override fun setMyLocationEnabled(bool: Boolean) {
        mapService.setMyLocationEnabled(bool)
    }

    override fun setOnMyLocationChangeListener(onMyLocationChangeListener: MapService.OnMyLocationChangeListener) {
        mapService.setOnMyLocationChangeListener(onMyLocationChangeListener)
    }

    /**
     * Markers are addressed by the string given to addMarker as tag. Every flag-based method
     * passes that string straight through, so callers must reuse the exact same value.
     */
    override fun setMarkerPositionByPixels(flag: String, x: Int, y: Int) {
        mapService.setMarkerPositionByPixels(flag, x, y)
    }

    /**
     * No caching here; each call asks the delegate again.
     */
    override fun getMapView(): View = mapService.getMapView()

    override fun addMarker(tag: String, options: com.example.core_map.entity.MMarkerOptions) {
        mapService.addMarker(tag, options)
    }

    override fun markerRemove(flag: String) {
        mapService.markerRemove(flag)
    }

    override fun markerIsNull(flag: String): Boolean {
        return mapService.markerIsNull(flag)
    }

    override fun markerVisible(flag: String): Boolean {
        return mapService.markerVisible(flag)
    }

    override fun hideMarkerInfoWindow(flag: String) {
        mapService.hideMarkerInfoWindow(flag)
    }

    override fun showMarkerInfoWindow(flag: String) {
        mapService.showMarkerInfoWindow(flag)
    }

    override fun setMarkerIcon(flag: String, res: Int) {
        mapService.setMarkerIcon(flag, res);
    }

    override fun animateNewLatLng(latLng: MLatLng) {
        mapService.animateNewLatLng(latLng)
    }

    override fun animateCameraZoomIn() {
        mapService.animateCameraZoomIn()
    }

    override fun animateCameraZoomOut() {
        mapService.animateCameraZoomOut()
    }

    /**
     * duration and cancelableCallback may be null and are then passed on as null.
     */
    override fun animateCameraNewCameraPosition(
        newCameraPosition: MNewCameraPosition,
        duration: Long?,
        cancelableCallback: MapService.MCancelableCallback?
    ) {
        mapService.animateCameraNewCameraPosition(newCameraPosition, duration, cancelableCallback)
    }

    override fun animateCameraNewLatLngBounds(bounds: MLatLngBounds) {
        mapService.animateCameraNewLatLngBounds(bounds)
    }

    override fun animateCameraNewLatLngBoundsRect(bounds: MLatLngBoundsRect) {
        mapService.animateCameraNewLatLngBoundsRect(bounds)
    }

    override fun setPointToCenter(x: Int, y: Int) {
        mapService.setPointToCenter(x, y)
    }

    override fun setZoomControlsEnabled(bool: Boolean) {
        mapService.setZoomControlsEnabled(bool)
    }

    override fun addOnPOIClickListener(onMapPOIClickListener: MapService.OnMapPOIClickListener) {
        mapService.addOnPOIClickListener(onMapPOIClickListener)
    }

    override fun markerHeatMap(option: MHeatMapOption) {
        mapService.markerHeatMap(option)
    }

    override fun markerCluster(list: List<MLatLng>) {
        mapService.markerCluster(list);
    }

    override fun setMyLocationButtonEnabled(bool: Boolean) {
        mapService.setMyLocationButtonEnabled(bool)
    }

    override fun setAllGesturesEnabled(bool: Boolean) {
        mapService.setAllGesturesEnabled(bool)
    }

    override fun addPolyline(mPolylineOptions: MPolylineOptions) {
        mapService.addPolyline(mPolylineOptions)
    }

    override fun addArcLine(mArcOptions: MArcOptions) {
        mapService.addArcLine(mArcOptions)
    }

    override fun fromResource(res: Int): Bitmap {
        return mapService.fromResource(res)
    }

    override fun removeMapScreenMarkers() {
        mapService.removeMapScreenMarkers()
    }

    override fun setMarkerPosition(flag: String, latLng: MLatLng) {
        mapService.setMarkerPosition(flag, latLng)
    }

    override fun setMarkerRotateAngle(flag: String, rotateAngle: Float) {
        mapService.setMarkerRotateAngle(flag, rotateAngle)
    }

    override fun calculateLineDistance(latLng1: MLatLng, latLng2: MLatLng): Float {
        return mapService.calculateLineDistance(latLng1, latLng2)
    }

    override fun getCurrentZoom(): Float {
        return mapService.getCurrentZoom()
    }

    override fun showAllCluster(list: List<MLatLng>) {
        mapService.showAllCluster(list)
    }

    override fun hideAllCluster() {
        mapService.hideAllCluster()
    }


}
