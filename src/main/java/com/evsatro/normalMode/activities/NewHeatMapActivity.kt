/*
 * Shows a map with a heat layer and clusters built from points the server returns, marks where the
 * device is, and lets the user pick a point to navigate to. onCreate attaches the map view, then
 * mInitView starts location and requests the heat-map points. A location result (or its fallback)
 * and every map or POI tap set newPoint, and its address is looked up on a background thread and
 * written into the address label. Fetched points are also kept in items so the cluster switch can
 * redraw them. The activity forwards its lifecycle calls to the map view and stops location when
 * destroyed.
 */
package com.evsatro.normalMode.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.location.Geocoder
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.entity.MHeatMapOption
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLocationSuccess
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.example.core_map.interfaces.MapService
import com.example.runfastpeisong.databinding.NewHeatMapActivityBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.MapUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class NewHeatMapActivity : BaseViewBindActivity<NewHeatMapActivityBinding>() {

    /**
     * Created in initVariables and used by getOldPoint; onDestroy stops it and clears it.
     */
    private var mapLocationService: MapLocationService? = null
    private var geocoder: Geocoder? = null
    /**
     * Starts true, so the switch icon begins in the open state; the observer in mInitView keeps
     * the icon in step with this value.
     */
    private var showOrderSize = MutableLiveData(true)
    /**
     * Marker keys: each add is preceded by markerRemove with the same key, so the map holds at
     * most one marker per key.
     */
    private val newMarkerFlag = "newMarker"
    private val oldMarkerFlag = "oldMarker"
    /**
     * Points from every successful non-empty response are appended here; the cluster switch
     * redraws clusters from this list.
     */
    private val items = ArrayList<MLatLng>()
    /**
     * Set to the located position when location finishes, then to the point the user taps on the
     * map or a POI.
     */
    private var newPoint: MLatLng? = MLatLng(0.0, 0.0)
    /**
     * Left empty; view setup runs from onCreate through mInitView instead.
     */
    override fun initView() {

    }

    override fun getViewBinding(inflater: LayoutInflater): NewHeatMapActivityBinding {
        return NewHeatMapActivityBinding.inflate(inflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        binding.flMapView.addMapView( binding.flMapView)
        // The map view receives the saved state before any other map call is made on it.
        binding.flMapView.onCreate(savedInstanceState)
        binding.flMapView.set3DMapEnabled(false)
        mInitView()
        // Created after mInitView, but lookups only start from asynchronous location or tap
        // callbacks; if it is still null, showAddressName shows the not-found text.
        geocoder = Geocoder(this)
    }

    fun mInitView() {
        initVariables()
        fetchData()
        // Uses the stored navigation type (default 4); when navigateWithPreference returns true
        // nothing else happens, otherwise a map chooser opens for the same point. A null newPoint
        // falls back to 0.0, 0.0.
        binding.tvNavigation.throttleClicks {
            val daohangType = SharedPreferenceUtil.getInt("select_daohang_type", 4)
            if (
                MapUtil.navigateWithPreference(
                    this,
                    newPoint?.latitude ?: 0.0,
                    newPoint?.longitude ?: 0.0,
                    binding.addressName.text.toString(),
                    daohangType
                )
            ) {
                return@throttleClicks
            }
            MapUtil.showMapSelect(
                this,
                MLatLng(newPoint?.latitude ?: 0.0, newPoint?.longitude ?: 0.0),
                binding.addressName.text.toString(),
                daohangType
            )
        }
        binding.ivRefresh.throttleClicks {
            getOldPoint()
        }
        binding.llAdd.throttleClicks {
            binding.flMapView.animateCameraZoomIn()
        }
        binding.llSub.throttleClicks {
            binding.flMapView.animateCameraZoomOut()
        }
        binding.ivBack.throttleClicks {
            finish()
        }
        showOrderSize.observe(this) {
            if (it) {
                binding.ivSizeSwitch
                    .setImageResource(R.drawable.icon_heart_map_open_order_size)
            } else {
                binding.ivSizeSwitch
                    .setImageResource(R.drawable.icon_heart_map_off_order_size)
            }
        }
        // The value is never null here, because it starts as true and is only ever set to its own
        // negation. Turning it on redraws clusters from items and turning it off hides them; the
        // heat layer is left as it is.
        binding.ivSizeSwitch.throttleClicks {
            showOrderSize.value = !showOrderSize.value!!
            if (showOrderSize.value!!) {
                binding.flMapView.showAllCluster(items)
                CommonUtils.toast("气泡数量已打开")
            } else {
                binding.flMapView.hideAllCluster()
                CommonUtils.toast("气泡数量已隐藏")
            }
        }
    }

    fun initVariables() {
        mapLocationService = KeloopMapFactory.createMapLocationService(this)
        binding.flMapView.setZoomControlsEnabled(false)
        getOldPoint()
        // A POI tap and a plain map tap both replace the new-point marker and copy the coordinates
        // into the existing newPoint object rather than replacing it.
        binding.flMapView.addOnPOIClickListener(object : MapService.OnMapPOIClickListener {
            override fun onMapPOIClick(poi: MLatLng) {
                val markerOptions = MMarkerOptions()
                markerOptions.position = poi
                markerOptions.icon = R.drawable.icon_heat_map_new
                showAddressName(MLatLng(poi.latitude, poi.longitude))
                binding.flMapView.markerRemove(newMarkerFlag)
                binding.flMapView.addMarker(newMarkerFlag, markerOptions)
                newPoint?.latitude = poi.latitude
                newPoint?.longitude = poi.longitude
            }
        })
        binding.flMapView.setOnMapClickListener(object : MapService.OnMapClickListener {
            override fun onMapClick(latLng: MLatLng) {
                val markerOptions = MMarkerOptions()
                markerOptions.position = latLng
                markerOptions.icon = R.drawable.icon_heat_map_new
                binding.flMapView.markerRemove(newMarkerFlag)
                binding.flMapView.addMarker(newMarkerFlag, markerOptions)
                newPoint!!.latitude = latLng.latitude
                newPoint!!.longitude = latLng.longitude
                showAddressName(latLng)
            }
        })
    }

    fun fetchData() {
        getHeatMapData()
    }

    /**
     * The progress dialog is dismissed on both error and response. The request is tagged with this
     * activity's class.
     */
    private fun getHeatMapData() {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_HEAT_MAP_DATA)
            .headers(CommonUtils.getHeader())
            .tag(this@NewHeatMapActivity.javaClass)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: okhttp3.Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: com.alibaba.fastjson.JSONObject, id: Int) {
                    dismissProgressDialog()
                    // Any code other than 200 only shows the server message, and nothing is drawn.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val array = response.getJSONArray("data")
                        // An empty array leaves the map and items unchanged. For example, three
                        // objects give three MLatLng points, and these feed the heat layer, the
                        // clusters and items.
                        if (!array.isEmpty()) {
                            val list = ArrayList<MLatLng>()
                            for (i in 0 until array.size) {
                                val obj = array.getJSONObject(i)
                                val latitude = obj.getDouble("latitude")
                                val longitude = obj.getDouble("longitude")
                                list.add(MLatLng(latitude, longitude))
                            }
                            items.addAll(list)
                            val mHeatMapOption = MHeatMapOption()
                            mHeatMapOption.points = list
                            // The radius depends on which map backend the config reports.
                            mHeatMapOption.radius = if (KeloopMapConfig.isAmap) 20 else 30
                            // Each of the two colors pairs with the start point at the same index,
                            // 0.2f and 1f.
                            mHeatMapOption.colors =
                                intArrayOf(-0x100, -0x10000)
                            mHeatMapOption.startPoints = floatArrayOf(0.2f, 1f)
                            mHeatMapOption.opacity = 0.85
                            binding.flMapView.markerHeatMap(mHeatMapOption)
                            binding.flMapView.markerCluster(list)
                        }
                    }
                }
            })
    }

    /**
     * Geocoder is called on the IO dispatcher and asks for at most one result; the label is only
     * changed on the UI thread. A null or empty result, or an IOException, gives the not-found
     * text.
     */
    private fun showAddressName(lng: MLatLng, addressName: TextView = binding.addressName) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val fromLocation = geocoder?.getFromLocation(lng.latitude, lng.longitude, 1)
                runOnUiThread {
                    if (fromLocation != null && fromLocation.isNotEmpty()) {
                        val address = fromLocation[0]
                        // A null first address line becomes an empty label rather than the
                        // not-found text.
                        addressName.text = address.getAddressLine(0) ?: ""
                    } else {
                        addressName.text = "未找到地址"
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    addressName.text = "未找到地址"
                }
            }
        }
    }

    /**
     * Called at setup and by the refresh button. On success it replaces newPoint with a new
     * object, centers the camera, marks the position and looks up its address.
     */
    private fun getOldPoint() {
        mapLocationService?.startLocation(object : MapLocationService.OnLocationProcessListener {
            override fun handleLocationSuccess(locationSuccess: MLocationSuccess) {
                val mLatLng =
                    MLatLng(locationSuccess.latLng.latitude, locationSuccess.latLng.longitude)
                newPoint = MLatLng(mLatLng.latitude, mLatLng.longitude)
                markOldPoint(mLatLng)
                showAddressName(mLatLng)
            }

            // On failure it uses the coordinates stored in GlobalVariables: it moves the camera to
            // the same position values as markOldPoint, but adds no location marker.
            override fun handleLocationError(errorMessage: String) {
                val mLatLng = MLatLng(
                    GlobalVariables.latitude, GlobalVariables.longitude
                )
                newPoint = MLatLng(mLatLng.latitude, mLatLng.longitude)
                binding.flMapView.animateCameraNewCameraPosition(
                    MNewCameraPosition(
                        MLatLng(mLatLng.latitude, mLatLng.longitude),
                        16f,
                        0f,
                        0f
                    )
                )
                showAddressName(mLatLng)
            }
        })
    }

    /**
     * Removes any earlier location marker first, so a repeated refresh leaves a single marker.
     */
    private fun markOldPoint(lng: MLatLng) {
        val latLng = MLatLng(lng.latitude, lng.longitude)
        binding.flMapView.animateCameraNewCameraPosition(
            MNewCameraPosition(
                latLng, 16f, 0f, 0f
            )
        )
        val markerOptions = MMarkerOptions()
        markerOptions.position = latLng
        markerOptions.icon = R.drawable.icon_heart_map_local
        binding.flMapView.markerRemove(oldMarkerFlag)
        binding.flMapView.addMarker(oldMarkerFlag, markerOptions)
    }

    override fun onStart() {
        super.onStart()
        binding.flMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.flMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.flMapView.onPause()
    }

    public override fun onDestroy() {
        super.onDestroy()
        binding.flMapView.onDestroy()
        // Stops location updates before dropping the reference, so no later location callback
        // reaches the destroyed activity's binding.
        mapLocationService?.stopContinuousLocation()
        mapLocationService = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.flMapView.onSaveInstanceState(outState)
    }
}
