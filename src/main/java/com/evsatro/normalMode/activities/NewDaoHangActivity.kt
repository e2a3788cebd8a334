/*
 * Shows a map centred on a destination passed in the intent, works out a start point, and plans a
 * driving, walking or riding route between them through MapSearchService, then draws it. The start
 * point comes from two async sources, a location tag and the map's own location updates. The end
 * point comes from intent coordinates or from geocoding the address. Whichever point arrives
 * second calls searchRouteResult, whose async answers come back through the route listener set up
 * in onCreate. Results are cached per mode, and the first usable result opens the map-app picker.
 * Map view lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.evsatro.normalMode.activities

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.example.core_map.entity.MCameraPosition
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLatLngBounds
import com.example.core_map.entity.MLocationStyle
import com.example.core_map.entity.MLocationStyleOption
import com.example.core_map.entity.MMapOptions
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MPolylineOptions
import com.example.core_map.entity.MRouteSearch
import com.example.core_map.entity.MRouteSearchParams
import com.example.core_map.entity.MRouteSearchResult
import com.example.core_map.entity.MapSearchParameters
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService
import com.example.runfastpeisong.databinding.ActivityDaohangNewBinding
import com.kongzue.dialog.v3.WaitDialog
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.MapUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.checkMapInit
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * Route types are plain ints throughout: 2 is driving, 3 walking and 4 riding, each paired with
 * the matching MRouteSearch ordinal.
 */
class NewDaoHangActivity : BaseViewBindActivity<ActivityDaohangNewBinding>() {

    /**
     * Set once mEndPoint is known; the start-point callbacks check it before they start a search.
     */
    private var endPointExists = false
    /**
     * Holds what createRouteSearch returned; when false, searchRouteResult still checks the points
     * but starts no search and draws nothing.
     */
    private var haveRouteSearch = false


    private var mEndPoint: MLatLng? = null
    private var mStartPoint: MLatLng? = null
    /**
     * One cached result per mode, filled only by the listener callbacks and never reset to null
     * here, so switching back to a mode redraws its cached route instead of searching again.
     */
    private var mRouteDriverResult: MRouteSearchResult? = null
    private var mRouteWalkResult:  MRouteSearchResult? = null
    private var mRouteRideResult:  MRouteSearchResult? = null
    /**
     * Set by both start-point sources; end-point code checks it before it searches.
     */
    private var startPointExists = false

    private var isShowMenu = false
    private lateinit var mapSearchService: MapSearchService

    /**
     * Used both as the geocoding query and as the label passed to the map-app picker.
     */
    private var address = ""
    /**
     * Makes only the first result that has a targetPos open the picker automatically; later
     * results just rebind the navigation button.
     */
    private var isFirstSearchRoute = true
    /**
     * Chooses the marker icons in renderDriveRouteSearched; onCreate overwrites it from
     * "isgetorder" with a default of 0, which gives a null end icon.
     */
    private var isGetOrder = 1 // 1 取货路线 2 配送路线

    override fun getViewBinding(inflater: LayoutInflater): ActivityDaohangNewBinding {
        return ActivityDaohangNewBinding.inflate(inflater)
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content is added, so this
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The map backend must be ready before the map view is added below.
        checkMapInit(applicationContext)
        //获得终点经纬度
        val endLatitude: Double = intent.getDoubleExtra("ln", 37.102)
        val endLongitude: Double = intent.getDoubleExtra("lo", 102.123)
        val mOptions = MMapOptions()
        // Starts the camera on the destination at zoom 10, before any route exists.
        mOptions.cameraPosition = MCameraPosition(MLatLng(endLatitude, endLongitude), 10f, 0f, 0f)
        binding.flNavigationMapView.addMapView(binding.flNavigationMapView, mOptions)
        binding.flNavigationMapView.set3DMapEnabled(false)

        // The map view keeps its own state and must get the same Bundle the activity got.
        binding.flNavigationMapView.onCreate(savedInstanceState) // 此方法必须重写
        mInitView()
        // Each mode button sends its route type and ordinal; a cached result for that mode is
        // redrawn with no new search.
        binding.ivDiver.throttleClicks {
            searchRouteResult(
                2,
                MRouteSearch.DrivingDefault.ordinal
            )
        }
        binding.ivWalk.throttleClicks {
            searchRouteResult(
                3,
                MRouteSearch.WalkDefault.ordinal
            )
        }

        binding.ivRide.throttleClicks {
            searchRouteResult(
                4,
                MRouteSearch.RidingDefault.ordinal
            )
        }
        binding.rlHeader.tvTitle.text = "地图坐标位置"
        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }
        isShowMenu = intent.getBooleanExtra("isShowMenu", false)
        // Read after the listener setup it affects? No: it is read here, before any route is
        // drawn, so the first render already uses the right icons.
        isGetOrder = intent.getIntExtra("isgetorder", 0)
        //获得终点经纬度
        mEndPoint = MLatLng(endLatitude, endLongitude)
        endPointExists = true
        address = intent.getStringExtra("address")?:""
        // The intent's "routeType" wins; otherwise the stored "select_daohang_type" preference,
        // and 4 (riding) if neither is set.
        currentRouteType = intent.getIntExtra("routeType",SharedPreferenceUtil.getInt(
            "select_daohang_type",
            4
        ))
        if (isGetOrder == 2){
            binding.daohangButton.text = "从当前位置导航到送货点"
        }
        mapSearchService = KeloopMapFactory.createMapSearchService(this)

        // The three result callbacks differ only in which cache field they fill: each one caches,
        // draws, rebinds the navigation button to the new target, and on the first usable result
        // opens the picker.
        haveRouteSearch =
            mapSearchService.createRouteSearch(MapSearchParameters(), object : MapSearchService.OnRouteSearchResultListener {

                override fun onRideRouteSearchResult(result: MRouteSearchResult) {
                    dismissWaitingDialog()
                    mRouteRideResult = result
                    // Each callback replaces the button's listener, so the button always targets
                    // the most recently returned route of any mode.
                    renderDriveRouteSearched(mRouteRideResult!!)
                    binding.daohangButton.setOnClickListener {
                        if(mRouteRideResult?.targetPos != null)
                            startAMapNavi(MLatLng(mRouteRideResult?.targetPos!!.latitude,mRouteRideResult?.targetPos!!.longitude))
                    }
                    if (isFirstSearchRoute && mRouteRideResult?.targetPos != null) {
                        val lng = MLatLng(
                            mRouteRideResult?.targetPos!!.latitude,
                            mRouteRideResult?.targetPos!!.longitude
                        )
                        startAMapNavi(lng)
                        isFirstSearchRoute = false
                    }
                }

                override fun onDriveRouteSearchResult(result: MRouteSearchResult) {
                    dismissWaitingDialog()
                    mRouteDriverResult = result
                    renderDriveRouteSearched(mRouteDriverResult!!)
                    binding.daohangButton.setOnClickListener {
                        if(mRouteDriverResult?.targetPos != null)
                            startAMapNavi(MLatLng(mRouteDriverResult?.targetPos!!.latitude,mRouteDriverResult?.targetPos!!.longitude))
                    }
                    if (isFirstSearchRoute && mRouteDriverResult?.targetPos != null) {
                        val lng = MLatLng(
                            mRouteDriverResult?.targetPos!!.latitude,
                            mRouteDriverResult?.targetPos!!.longitude
                        )
                        startAMapNavi(lng)
                        isFirstSearchRoute = false
                    }
                }

                override fun onWalkRouteSearchResult(result: MRouteSearchResult) {
                    dismissWaitingDialog()
                    mRouteWalkResult = result
                    renderDriveRouteSearched(mRouteWalkResult!!)
                    binding.daohangButton.setOnClickListener {
                        if(mRouteWalkResult?.targetPos != null)
                            startAMapNavi(MLatLng(mRouteWalkResult?.targetPos!!.latitude,mRouteWalkResult?.targetPos!!.longitude))
                    }
                    if (isFirstSearchRoute && mRouteWalkResult?.targetPos != null) {
                        val lng = MLatLng(
                            mRouteWalkResult?.targetPos!!.latitude,
                            mRouteWalkResult?.targetPos!!.longitude
                        )
                        startAMapNavi(lng)
                        isFirstSearchRoute = false
                    }
                }

                // An error leaves the cache for that mode empty, so the next request for that mode
                // searches again.
                override fun onRouteSearchError(msg: String) {
                    dismissWaitingDialog()
                    CommonUtils.toast(msg)
                }
            })
        // getStartPoint only registers async sources and returns; getEndPoint may start geocoding,
        // so either side can finish first.
        getStartPoint()
        getEndPoint()
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.flNavigationMapView.onSaveInstanceState(outState)
    }

    fun mInitView() {

    }

    /**
     * Both sources overwrite mStartPoint; each arrival with a known end point searches with
     * currentRouteType, mapping 2 to driving, 3 to walking and anything else to riding, though a
     * type outside 2 to 4 matches no branch in searchRouteResult.
     */
    private fun getStartPoint() {
        AMapTagUtil.getInstance().getTag(
            { showWaitingDialog() },
            { dismissWaitingDialog() }, {
                // 定位标签格式为 "经度,纬度"
                val laglng = it.split(",")
                // The tag is split as longitude then latitude, so "120.5,30.2" becomes
                // MLatLng(30.2, 120.5); a tag with no comma throws an IndexOutOfBoundsException
                // here.
                mStartPoint = MLatLng(laglng[1].toDouble(), laglng[0].toDouble())
                startPointExists = true
                if (endPointExists) {
                    searchRouteResult(
                        currentRouteType,
                        if (currentRouteType == 2)
                            MRouteSearch.DrivingDefault.ordinal
                        else if (currentRouteType==3)
                            MRouteSearch.WalkDefault.ordinal
                        else MRouteSearch.RidingDefault.ordinal
                        )
                }

            })

        //定位自己当前位置
        val myLocationStyle: MLocationStyleOption = MLocationStyleOption()
        // Shows the blue location dot without moving the camera to it.
        myLocationStyle.locationType = MLocationStyle.LOCATION_TYPE_SHOW
        myLocationStyle.showMyLocation = true
        binding.flNavigationMapView.setMyLocationStyle(myLocationStyle)
        binding.flNavigationMapView.setMyLocationEnabled(true)
        // Fires on every location update; once a mode is cached, these repeated calls just redraw
        // that cached route.
        binding.flNavigationMapView.setOnMyLocationChangeListener(object : MapService.OnMyLocationChangeListener {
            override fun onMyLocationChange(latLng: MLatLng) {
                mStartPoint = MLatLng(latLng.latitude, latLng.longitude)
                startPointExists = true
                if (endPointExists) {
                    searchRouteResult(
                        currentRouteType,
                        if (currentRouteType == 2)
                            MRouteSearch.DrivingDefault.ordinal
                        else if (currentRouteType==3)
                            MRouteSearch.WalkDefault.ordinal
                        else MRouteSearch.RidingDefault.ordinal
                    )
                }
            }

        })
    }

    /**
     * 获得终点通过地址
     */
    private fun getEndPoint() {
        // The defaults here are paired the same way as the ones in onCreate, and the check below
        // relies on them.
        val endLongitude: Double = intent.getDoubleExtra("lo", 102.123)
        val endLatitude: Double = intent.getDoubleExtra("ln", 37.102)
        binding.flNavigationMapView.animateNewLatLng(MLatLng(endLatitude, endLongitude))
        address = intent.getStringExtra("address") ?: ""
        // Example: no "lo" or "ln" extra and address "X" leaves both values at their defaults, so
        // the address is geocoded; explicit coordinates are used even when an address is also
        // present.
        if (endLongitude == 102.123 && endLatitude == 37.102 && address.length != 0 && address != "") {
            getLatlngFromAddress()
        } else {
            //获得终点经纬度
            mEndPoint = MLatLng(endLatitude, endLongitude)
            endPointExists = true
            if (startPointExists) {
                // Unlike the start-point callbacks, this branch reads the route type from the
                // stored preference rather than currentRouteType.
                searchRouteResult(
                    SharedPreferenceUtil.getInt(
                        "select_daohang_type",
                        4
                    ), SharedPreferenceUtil.getInt(
                        "select_daohang_type_default",
                        MRouteSearch.RidingDefault.ordinal
                    )
                )
            }
        }
    }

    /**
     * 通过地址获得终点经纬度
     */
    fun getLatlngFromAddress() {
        // 将地址转换为经纬度
        val cityname: String? = GlobalVariables.user?.city_name
        if (cityname.isNullOrEmpty()){
            ToastUtils.toast("无法搜索地址")
            return
        }
        if (address.length > 0) {
            mapSearchService.geocode(address, cityname,object : MapSearchService.OnGeocodeResultListener {
                override fun onGeocodeResult(geocodeLatLng: MLatLng) {
                    // The geocoded point replaces the one onCreate built from the intent extras.
                    mEndPoint =
                        MLatLng(geocodeLatLng.latitude, geocodeLatLng.longitude)
                    endPointExists = true
                    if (startPointExists) {
                        val routeType =
                            SharedPreferenceUtil
                                .getInt(
                                    "select_daohang_type",
                                    4
                                )
                        val drivingMode = SharedPreferenceUtil
                            .getInt(
                                "select_daohang_type_default",
                                MRouteSearch.RidingDefault.ordinal
                            )
                        searchRouteResult(
                            routeType, drivingMode
                        )
                    }
                }

                override fun onGeocodeError(msg: String) {
                    CommonUtils.toast(msg)
                }
            })
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private var currentRouteType = 4

    /**
     * currentRouteType is stored before the point checks, so a type picked before the location
     * arrives is still used when the start-point callbacks search later.
     */
    fun searchRouteResult(routeType: Int, mode: Int) {
        currentRouteType = routeType

        if (mStartPoint == null) {
            ToastUtils.toast("没有获取到当前位置,请先开启定位")
            return
        }
        if (mEndPoint == null) {
            ToastUtils.toast("终点未设置")
            return
        }
        if (haveRouteSearch) {
            val route_Param = MRouteSearchParams()
            route_Param.start = mStartPoint
            route_Param.end = mEndPoint
            when (routeType) {
                2 ->{
                    binding.ivDiver.setImageResource(R.drawable.icon_diver_s)
                    binding.ivWalk.setImageResource(R.drawable.icon_walk_u)
                    binding.ivRide.setImageResource(R.drawable.icon_ride_u)
                    currentRouteType = 2
                    // No listener callback will run for a cached hit, so the dialog is dismissed
                    // here instead.
                    if(mRouteDriverResult != null){
                        renderDriveRouteSearched(mRouteDriverResult!!)
                        dismissWaitingDialog()
                    }
                    else
                    mapSearchService.asyncDriveRouteSearch(
                        route_Param
                    )
                }
                3 ->{
                    binding.ivWalk.setImageResource(R.drawable.icon_walk_s)
                    binding.ivDiver.setImageResource(R.drawable.icon_diver_u)
                    binding.ivRide.setImageResource(R.drawable.icon_ride_u)
                    currentRouteType = 3
                    if(mRouteWalkResult != null){
                        renderDriveRouteSearched(mRouteWalkResult!!)
                        dismissWaitingDialog()
                    }else
                    mapSearchService.asyncWalkRouteSearch(
                        route_Param
                    )
                }
                4 ->{
                    binding.ivRide.setImageResource(R.drawable.icon_ride_s)
                    binding.ivWalk.setImageResource(R.drawable.icon_walk_u)
                    binding.ivDiver.setImageResource(R.drawable.icon_diver_u)
                    currentRouteType = 4
                    if(mRouteRideResult != null){
                        renderDriveRouteSearched(mRouteRideResult!!)
                        dismissWaitingDialog()
                    }
                    else
                    mapSearchService.asyncRideRouteSearch(
                        route_Param
                    )
                }
            }
        }
    }

    /**
     * 绘制路线图
     */
    private val MARKER_DRIVE_START_POS = "markerDriveStartPos"
    private val MARKER_DRIVE_TARGET_POS = "markerDriveTargetPos"
    /**
     * Clearing the map first removes the previous mode's polyline and both markers, so only one
     * route is ever drawn.
     */
    private fun renderDriveRouteSearched(drivePath: MRouteSearchResult) {
        binding.flNavigationMapView.clear()
        val polylineOptions = MPolylineOptions()
        polylineOptions.points.addAll(
            drivePath.pointline
        )
        polylineOptions.color = Color.parseColor("#0000FF")

        binding.flNavigationMapView.addMarker(MARKER_DRIVE_START_POS, MMarkerOptions().apply {
            position = drivePath.startPos
            // With isGetOrder 3 the start marker uses amap_start; every other value uses the
            // own-location icon.
            icon = getStartBitmapDescriptor(isGetOrder)
        })
        binding.flNavigationMapView.addMarker(MARKER_DRIVE_TARGET_POS, MMarkerOptions().apply {
            position = drivePath.targetPos
            icon = getEndBitmapDescriptor(isGetOrder)
        })
        binding.flNavigationMapView.addPolyline(polylineOptions)
        val bounds = MLatLngBounds()
        bounds.bounds.addAll(
            drivePath.pointline
        )
        // The camera fits every route point with a margin of a quarter of the screen width, e.g.
        // 270 px on a 1080 px wide screen.
        bounds.padding = DisplayUtils.getScreenWidth() / 4
        binding.flNavigationMapView.animateCameraNewLatLngBounds(bounds)

    }

    /**
     * 方法必须重写
     */
    override fun onStart() {
        super.onStart()
        binding.flNavigationMapView.onStart()
    }

    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        binding.flNavigationMapView.onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        binding.flNavigationMapView.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.flNavigationMapView.onDestroy()
        // The search service is created in onCreate and released here, after the map view.
        mapSearchService.destroy()
    }

    /**
     * 弹出地图选择进行导航
     */
    fun startAMapNavi(mLatLng: MLatLng) {
        try {
            MapUtil.showMapSelect(this,mLatLng,address,currentRouteType)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps 1 to amap_start, 2 and 3 to amap_end, and any other value to null.
     */
    private fun getEndBitmapDescriptor(isGetOrder: Int): Int? {
        val bitmap: Int? = when (isGetOrder) {
            1 -> R.drawable.amap_start
            2 -> R.drawable.amap_end
            3 -> R.drawable.amap_end
            else -> null
        }
        return bitmap
    }

    private fun showWaitingDialog() {
        // Shown through the first callback handed to AMapTagUtil in getStartPoint; route results
        // and errors dismiss it.
        WaitDialog.show(this, "规划中")
    }

    private fun dismissWaitingDialog() {
        WaitDialog.dismiss()
    }

    private fun getStartBitmapDescriptor(isGetOrder: Int): Int {
        return when (isGetOrder) {
            3 -> R.drawable.amap_start
            else -> R.drawable.minelocation
        }
    }


}
