/*
 * Shows an address correction on a map. It shows the old and new points of either the customer
 * address or the pickup address, chosen by the intent's "flag" extra ("customer" or "get").
 * initView prepares the map, then initVariables reads the Abnormal_order_log extra and picks
 * marker bitmaps and text icons for the flag. fetchData then turns the old and new "lng,lat" tags
 * into map markers and fills the two address texts. Only the new point moves the camera. Each
 * lifecycle callback is forwarded to the map view.
 */
package com.evsatro.normalMode.activities

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.view.KeloopMapView
import com.example.runfastpeisong.databinding.ActivityLookAddressChangeBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

/**
 * 查看地址变更的页面
 */
class LookAddressChangeActivity : BaseViewBindActivity<ActivityLookAddressChangeBinding>(),
    View.OnClickListener {
    private var data: Abnormal_order_log? = null
    /**
     * Must be "customer" or "get". The drawables are set only for these two values, and
     * initVariables dereferences them with !!.
     */
    private var flag:String? = "" //customer 客户   get 取餐

    private var mapView: KeloopMapView? = null
    private var oldPoint :MLatLng? = null
    private var newPoint :MLatLng? = null
    /**
     * Drawable resource ids for the marker bitmaps. They stay 0 until initVariables sets them for
     * a known flag.
     */
    private var markerOld = 0
    private var markerNew = 0
    private var drawableOld: Drawable? = null
    private var drawableNew: Drawable? = null

    /**
     * Keys passed to addMarker, one per point.
     */
    private val markerOldFlag = "markerOld"
    private val markerNewFlag = "markerNew"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the saved state to the map view. Its other lifecycle calls are forwarded in the
        // overrides below.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityLookAddressChangeBinding {
        return ActivityLookAddressChangeBinding.inflate(inflater)
    }

    override fun initView() {
        mapView = binding.mapView
        mapView!!.addMapView(mapView!!, null)
        mapView!!.setZoomControlsEnabled(false)
        mapView!!.set3DMapEnabled(false)

        binding.head.btnBack.setOnClickListener(this)
        binding.head.tvTitle.text = "纠正地址"
        // initVariables must run before fetchData, because getOldPoint and getNewPoint read the
        // data, flag and marker ids it sets.
        initVariables()
        fetchData()
    }

    private fun initVariables() {
        data = intent.getSerializableExtra("abnormal_order_log") as Abnormal_order_log?
        flag = intent.getStringExtra("flag")
        if (flag == "customer") {
            markerOld = R.drawable.end_marker_old
            markerNew = R.drawable.end_marker_new
            drawableOld = drawableResources(R.drawable.end_point)
            drawableNew = drawableResources(R.drawable.end_point_red)
        } else if (flag == "get") {
            markerOld = R.drawable.start_marker_old
            markerNew = R.drawable.start_marker_new
            drawableOld = drawableResources(R.drawable.start_point)
            drawableNew = drawableResources(R.drawable.start_point_red)
        }
        // setCompoundDrawables draws with the bounds as given, so each icon is first sized to its
        // minimum width and height.
        drawableOld!!.setBounds(
            0,
            0,
            drawableOld!!.minimumWidth,
            drawableOld!!.minimumHeight
        )
        drawableNew!!.setBounds(
            0,
            0,
            drawableNew!!.minimumWidth,
            drawableNew!!.minimumHeight
        )
        binding.tvAddressOld!!.setCompoundDrawables(drawableOld, null, null, null)
        binding.tvAddressNew!!.setCompoundDrawables(drawableNew, null, null, null)
    }

    private fun fetchData() {
        // The old point is marked before the new one. Only markNewPoint animates the camera, so
        // the view ends on the new point.
        getOldPoint()
        getNewPoint()
        if (flag == "customer") {
            binding.tvAddressOld!!.text = data!!.old_customer_address
            binding.tvAddressNew!!.text = data!!.new_customer_address
        } else if (flag == "get") {
            binding.tvAddressOld!!.text = data!!.old_get_address
            binding.tvAddressNew!!.text = data!!.new_get_address
        }
    }

    /**
     * 旧的经纬度
     */
    private fun getOldPoint() {
        var oldTag: String? = ""
        if (flag == "customer") {
            oldTag = data!!.old_customer_tag
        } else if (flag == "get") {
            oldTag = data!!.old_get_tag
        }
        // The tag format is "lng,lat". For example, "116.40,39.91" gives tag[0]=116.40 as the
        // longitude and tag[1]=39.91 as the latitude. A tag that is null, empty or has no comma
        // leaves oldPoint unset and adds no marker.
        if (oldTag != null && oldTag.isNotEmpty() && oldTag.contains(",")) {
            // Trailing empty pieces are dropped, so "116.40," becomes a single piece and the size
            // check below returns.
            val tag = oldTag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (tag.size < 2) return
            val lat = tag[1].toDouble()
            val lng = tag[0].toDouble()
            oldPoint = MLatLng(lat, lng)
            markOldPoint()
        }
    }

    private fun markOldPoint() {
        val point = MLatLng(oldPoint!!.latitude, oldPoint!!.longitude)
        val options = MMarkerOptions()
        options.position = point
        options.bitmap = BitmapFactory.decodeResource(this.resources, markerOld)
        mapView?.addMarker(markerOldFlag, options)
    }

    private fun getNewPoint() {
        var newTag: String? = ""
        if (flag == "customer") {
            newTag = data!!.new_customer_tag
        } else if (flag == "get") {
            newTag = data!!.new_get_tag
        }
        // Same parsing and early exits as getOldPoint. A missing new tag also leaves the camera
        // where it is.
        if (newTag != null && newTag.isNotEmpty() && newTag.contains(",")) {
            val tag = newTag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (tag.size < 2) return
            val lat = tag[1].toDouble()
            val lng = tag[0].toDouble()
            newPoint = MLatLng(lat, lng)
            markNewPoint()
        }
    }

    /**
     * 放大地图缩放级别，显示出该点的位置
     */
    private fun markNewPoint() {
        val point = MLatLng(newPoint!!.latitude, newPoint!!.longitude)
        val position = MNewCameraPosition()
        position.latLng = point
        // Animates over 500 ms to zoom level 16, centred on the new point.
        position.zoom = 16f
        mapView!!.animateCameraNewCameraPosition(position, 500, null)
        val options = MMarkerOptions()
        options.position = point
        options.bitmap = BitmapFactory.decodeResource(resources, markerNew)
        mapView!!.addMarker(markerNewFlag, options)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_back) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        mapView!!.onStart()
    }


    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }


    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState)
    }

}
