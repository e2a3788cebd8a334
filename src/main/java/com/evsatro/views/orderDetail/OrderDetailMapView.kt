/*
 * Shows an order's pickup and delivery points on a map, tracks the courier's live position and
 * draws walking, riding or driving routes between them. The host calls onCreate to build the map,
 * initMap to start location updates, the sensor helper and the route search listener, and
 * renderView to load the order's coordinates; setFirstLocation arms a route request on the next
 * location fix. A route request goes through getDistance, which either asks
 * OnOrderDetailMapListener for a distance or goes straight to changeCurrentDHStatus, and that
 * starts an asynchronous search whose result is handled in handleRouteSearchResult. When both
 * order tags have two parts, a second search from the current position to the pickup point follows
 * the first, counted by currentShowPathNum and tracked by currentSearchPathStatus.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver

import com.example.core_map.entity.MCameraPosition
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLatLngBoundsRect
import com.example.core_map.entity.MLocationClientOption
import com.example.core_map.entity.MMapOptions
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.entity.MPolylineOptions
import com.example.core_map.entity.MRouteSearch
import com.example.core_map.entity.MRouteSearchParams
import com.example.core_map.entity.MRouteSearchResult
import com.example.core_map.entity.MapSearchParameters
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService
import com.example.core_map.util.KeloopMapUtils
import com.example.core_map.view.KeloopMapView
import com.example.runfastpeisong.databinding.ViewOrderDetailMapBinding
import com.kongzue.dialog.v3.WaitDialog
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.Global
import com.evsatro.util.SensorEventHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.checkMapInit
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.yanzhenjie.permission.AndPermission
import com.qingyun.distributor.R

/**
 * The lifecycle methods below are plain functions, so the host must forward onCreate, onResume,
 * onPause, onSaveInstanceState and onDestroy to them itself.
 */
class OrderDetailMapView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), LifecycleObserver {

    companion object {
        /**
         * Route search keys: a PATH_ONE result fills pointLineOne, and a result with any other key
         * fills pointLineTwo in handleRouteSearchResult.
         */
        private const val PATH_ONE = "pathOne"
        private const val PATH_TWO = "pathTwo"
        
        // 我的位置状态
        private const val MY_LOCATION_ING = 1
        /**
         * MY_LOCATION_ING makes updateLocationMarker keep the camera on each new fix; zoom,
         * scroll, refresh and the route buttons set MY_LOCATION_END to stop following.
         */
        private const val MY_LOCATION_END = 2

        
        // 路径搜索状态
        private const val SEARCH_PATH_ING = 1
        /**
         * SEARCH_PATH_ING marks a pending second search of a two-path sequence; the drift check
         * treats any status other than SEARCH_PATH_END as being off route.
         */
        private const val SEARCH_PATH_END = 2
        
        // 默认经纬度
        private const val DEFAULT_LATITUDE = 37.102
        /**
         * Fallback coordinates used wherever myPoint or mStartPoint is still null.
         */
        private const val DEFAULT_LONGITUDE = 102.123
        
        // 路径规划类型常量
        private const val ROUTE_TYPE_DRIVE = 2
        /**
         * These codes pick the asynchronous search in searchWalkResult and the cached distance
         * text in getDistance; any other value makes both do nothing.
         */
        private const val ROUTE_TYPE_WALK = 3
        private const val ROUTE_TYPE_RIDE = 4
    }

    // 视图绑定
    private lateinit var viewBinding: ViewOrderDetailMapBinding
    
    // 标记点标识
    private val locationMarkerFlag = "locationMarker"
    /**
     * Marker keys passed to the map view; locationMarkerFlag is also handed to SensorEventHelper.
     */
    private val startMarkerFlag = "startMarker"
    private val endMarkerFlag = "endMarker"
    
    // 屏幕尺寸
    private val screenWidth = DisplayUtils.getScreenWidth()
    private var screenHeight = DisplayUtils.getScreenHeight()
    
    // 位置相关变量
    private var myPoint: MLatLng? = null
    /**
     * myPoint holds the newest fix; myLatLng is the anchor the drift check measures from, set on
     * the first fix after setFirstLocation and moved only when the position drifts more than 29.
     */
    private var myLatLng: MLatLng? = null
    /**
     * Route endpoints read by the defaults of searchWalkResult; getDistance replaces mStartPoint
     * with the current position when the order status is "5".
     */
    private var mStartPoint: MLatLng? = null
    private var mEndPoint: MLatLng? = null
    /**
     * Starts at 0, so the camera does not follow fixes until the location button sets
     * MY_LOCATION_ING.
     */
    private var myLocationType = 0
    
    // 路径规划相关变量
    private var mRouteWalkResult: MRouteSearchResult? = null
    /**
     * Last result per route type; its points are added to the next camera fit of the same type.
     */
    private var mRouteRideResult: MRouteSearchResult? = null
    private var mRouteDriveResult: MRouteSearchResult? = null
    private var currentSearchPathStatus = 0
    /**
     * Counts results received in a two-path sequence: 1 starts the second search, 2 ends the
     * sequence and resets the count to 0.
     */
    private var currentShowPathNum = 0
    private var isFirstLocation = false
    /**
     * True while a drift-triggered refresh runs; it blocks further drift refreshes and skips the
     * camera fit so the current view is kept.
     */
    private var isCurrentZoom = false
    /**
     * Public, so a caller can set it; subtracted from screenHeight when the camera fits a route.
     */
    var distance = 0f
    
    // 路径类型相关
    var routeType = SharedPreferenceUtil.getInt("select_daohang_type", ROUTE_TYPE_RIDE)
        private set
    // API 服务
    private var mapSearchService: MapSearchService? = null
    private var mapLocationService: MapLocationService? = null
    /**
     * Assigned in initMap, so onDestroy throws if initMap never ran.
     */
    private lateinit var mSensorEventHelper: SensorEventHelper
    
    // 监听器
    private var onOrderDetailMapListener: OnOrderDetailMapListener? = null
    
    // 数据相关
    private var order: Order? = null
    /**
     * Marker positions: customTag gets the end marker and getTag the start marker in
     * handleRouteSearchResult.
     */
    var customTag: MLatLng? = null
    var getTag: MLatLng? = null
    /**
     * True when both tags split into exactly two parts, even if a part is the text "null";
     * getDistance clears it for status "5".
     */
    private var isShowTowPath = false
    private var rideDistanceString: String? = null
    /**
     * Search mode ordinal matching the stored routeType, for example ROUTE_TYPE_WALK gives
     * MRouteSearch.WalkDefault.ordinal.
     */
    private var mode: Int = when (routeType) {
        ROUTE_TYPE_DRIVE -> MRouteSearch.DrivingDefault.ordinal
        ROUTE_TYPE_WALK -> MRouteSearch.WalkDefault.ordinal
        else -> MRouteSearch.RidingDefault.ordinal
    }
    /**
     * Cached distance text per route type; a null or empty entry makes getDistance ask the
     * listener again, and onResume clears all three.
     */
    private var diverDistanceString: String? = null
    private var walkDistanceString: String? = null
    /**
     * Text last passed to changeCurrentDHStatus, shown after the label in the info window title.
     */
    private var showDistanceString: String? = null
    
    // 标记位
    private var isShowStartICon = true
    /**
     * Set by getDistance from the order status and passed on to the listener and to
     * changeCurrentDHStatus.
     */
    private var isShowEndICon = true
    /**
     * Points of the first and second route line; the route buttons clear both, and
     * isLocationNearPolyline tests the position against them.
     */
    private var pointLineOne: MutableList<MLatLng> = mutableListOf()
    private var pointLineTwo: MutableList<MLatLng> = mutableListOf()
    
    // View
    val view: View = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null)

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches the layout to this FrameLayout, so every viewBinding view exists from
        // construction on.
        viewBinding = ViewOrderDetailMapBinding.inflate(inflater, this, true)
    }

    /**
     * Re-evaluated on each read against Global.localPermissions.
     */
    private val hasLocationPermission: Boolean
        get() = AndPermission.hasPermissions(context.applicationContext, Global.localPermissions)

    /**
     * Must run before any route search, because it creates mapSearchService and registers the
     * result listener; without it searchWalkResult finds a null service and does nothing.
     */
    fun initMap(onOrderDetailMapListener: OnOrderDetailMapListener) {
        this.onOrderDetailMapListener = onOrderDetailMapListener
        
        // 设置信息窗口适配器
        viewBinding.flMapView.setInfoWindowAdapter(object : MapService.InfoWindowAdapter {
            // Refreshes the title before handing the shared view to the map.
            override fun getInfoWindow(): View {
                renderCustomMap(view)
                return view
            }

            override fun getInfoContents(): View = view
        })
        
        // 初始化定位服务
        mapLocationService = KeloopMapFactory.createMapLocationService(context)
        mapLocationService?.apply {
            startContinuousLocation(
                MLocationClientOption(1000, 30f, false),
                object : MapLocationService.OnLocationChangedListener {
                    override fun handleLocationResult(latLng: MLatLng, bearing: Float) {
                        // Updated on every fix, so later searches and camera fits start from the
                        // newest position.
                        myPoint = MLatLng(latLng.latitude, latLng.longitude)

                        // 处理首次定位
                        if (isFirstLocation) {
                            myLatLng = MLatLng(latLng.latitude, latLng.longitude)
                            startLocation(true)
                            isFirstLocation = false
                        }

                        // 检查位置变化
                        myLatLng?.let {
                            try {
                                // Measures the fix against the anchor; only a move beyond 29
                                // re-anchors, which keeps small jitter from refetching routes.
                                val l = viewBinding.flMapView.calculateLineDistance(
                                    latLng,
                                    it
                                )
                                if (l > 29) {
                                    myLatLng = MLatLng(latLng.latitude, latLng.longitude)
                                    // Off route means no finished search yet or more than 10.0
                                    // from both lines; example: a fix 40 from the anchor and off
                                    // both lines sets isCurrentZoom and forces a new distance
                                    // request, and later drifts are ignored until the search
                                    // sequence ends.
                                    val isOnPolyline = currentSearchPathStatus == SEARCH_PATH_END &&
                                            isLocationNearPolyline(myLatLng!!)
                                    if (!isOnPolyline && !isCurrentZoom) {
                                        isCurrentZoom = true
                                        getDistance(routeType, mode, true)
                                    }
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }

                        updateLocationMarker(latLng, bearing)

                    }

                    override fun handleLocationError(errorMsg: String) {
                        // Toasts any error except the permission message when permission is in
                        // fact granted, and stays silent for orders whose numeric status is above
                        // 5; a status that does not parse counts as 0.
                        if (errorMsg != "请检查定位权限" || !hasLocationPermission) {
                            val status = order?.status?.toIntOrNull() ?: 0
                            if (status > 5) return

                            CommonUtils.toast(errorMsg)
                        }
                    }
                },
                null
            )
        }
        
        // 初始化传感器
        mSensorEventHelper = SensorEventHelper(context, viewBinding.flMapView, locationMarkerFlag)
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        mSensorEventHelper.registerSensorListener()
        
        // 初始化路线搜索
        try {
            // A creation failure is only printed; mapSearchService then stays null and every later
            // search is skipped.
            mapSearchService = KeloopMapFactory.createMapSearchService(context)
            val searchParameters = MapSearchParameters()
            
            // 设置路线搜索结果监听
            mapSearchService?.createRouteSearch(searchParameters, object : MapSearchService.OnRouteSearchResultListener {
                override fun onDriveRouteSearchResult(result: MRouteSearchResult) {
                    // Each callback passes the stored result of its own type as the old result
                    // before handleRouteSearchResult replaces it.
                    handleRouteSearchResult(result, mRouteDriveResult, ROUTE_TYPE_DRIVE)
                }
                
                override fun onWalkRouteSearchResult(result: MRouteSearchResult) {
                    handleRouteSearchResult(result, mRouteWalkResult, ROUTE_TYPE_WALK)
                }
                
                override fun onRideRouteSearchResult(result: MRouteSearchResult) {
                    handleRouteSearchResult(result, mRouteRideResult, ROUTE_TYPE_RIDE)
                }
                
                override fun onRouteSearchError(errorMsg: String) {
                    // Resets the two-path sequence and the drift flag so the next request starts
                    // from a clean state.
                    dismissWaitingDialog()
                    clearMap()
                    currentShowPathNum = 0
                    currentSearchPathStatus = SEARCH_PATH_END
                    isCurrentZoom = false
                    CommonUtils.toast(errorMsg)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // 设置缩放控件可见性
        viewBinding.flMapView.setZoomControlsEnabled(false)
        
        // 设置按钮点击事件
        setupClickListeners()
    }
    
    /**
     * 更新位置标记
     */
    private fun updateLocationMarker(latLng: MLatLng, bearing: Float) {
        // Adds the marker when absent or hidden, otherwise only moves it; this code sets the
        // bearing only when it creates the marker.
        if (viewBinding.flMapView.markerIsNull(locationMarkerFlag) || !viewBinding.flMapView.markerVisible(locationMarkerFlag)) {
            val markerOption = MMarkerOptions().apply {
                position = latLng
                rotateAngle = bearing
                icon = R.drawable.icon_map_location
                flat = true
            }
            viewBinding.flMapView.addMarker(locationMarkerFlag, markerOption)
        } else {
            viewBinding.flMapView.setMarkerPosition(locationMarkerFlag, latLng)
        }
        
        // Reopens the info window on every fix so its distance title stays visible.
        viewBinding.flMapView.showMarkerInfoWindow(locationMarkerFlag)
        
        // Follows the user only after the location button was pressed.
        if (myLocationType == MY_LOCATION_ING) {
            viewBinding.flMapView.animateCameraNewCameraPosition(
                MNewCameraPosition(
                    latLng,
                    viewBinding.flMapView.getCurrentZoom()
                ), 0L)
        }
    }
    
    /**
     * 处理路线搜索结果
     */
    private fun handleRouteSearchResult(routeResult: MRouteSearchResult, oldRouteResult: MRouteSearchResult?, routeType: Int) {
        // Handles results of both keys: a PATH_ONE result replaces the first line, any other key
        // replaces the second, and the map is redrawn with both.
        dismissWaitingDialog()
        clearMap()

        // Points of the previous result of this type, read before the field is replaced, so the
        // camera fit covers both the old and the new route.
        val pointLine = oldRouteResult?.pointline ?: mutableListOf()
        when (routeType) {
            ROUTE_TYPE_DRIVE -> mRouteDriveResult = routeResult
            ROUTE_TYPE_WALK -> mRouteWalkResult = routeResult
            ROUTE_TYPE_RIDE -> mRouteRideResult = routeResult
        }

        if (routeResult.key == PATH_ONE) {
            pointLineOne = routeResult.pointline
        }else {
            // clearMap is skipped while the second search is pending, so the map is cleared here
            // before both lines are drawn again.
            pointLineTwo = routeResult.pointline
            viewBinding.flMapView.clear()
        }


        // The first line is drawn in both branches; after a second-key result it is redrawn from
        // the kept pointLineOne.
        pointLineOne.let { points ->
            val polylineOptions = MPolylineOptions()
            polylineOptions.points.addAll(points)
            polylineOptions.color = Color.parseColor("#1ec3af")
            viewBinding.flMapView.addPolyline(polylineOptions)
        }

        customTag?.let {
            MMarkerOptions().apply {
                position = it
                icon = R.drawable.amap_end
                viewBinding.flMapView.addMarker(endMarkerFlag, this)
            }
        }

        // The second line and the start marker appear only after a second search has filled
        // pointLineTwo.
        if (pointLineTwo.isNotEmpty()) {
            pointLineTwo.let { points ->
                val polylineOptions = MPolylineOptions()
                polylineOptions.points.addAll(points)
                polylineOptions.color = Color.parseColor("#FF9513")
                viewBinding.flMapView.addPolyline(polylineOptions)
            }
            // 添加起点标记
            getTag?.let {
                MMarkerOptions().apply {
                    position = it
                    icon = R.drawable.amap_start
                    viewBinding.flMapView.addMarker(startMarkerFlag, this)
                }
            }
        }


        // 动画移动相机
        if (!isCurrentZoom) {
            val pointlines = mutableListOf<MLatLng>()

            myPoint?.let {
                pointlines.add(it)
            }

            // Both positions are asserted non-null, so a result without them throws here.
            pointlines.add(routeResult.startPos!!)
            pointlines.add(routeResult.targetPos!!)
            pointlines.addAll(pointLine)
            pointlines.addAll(routeResult.pointline)

            // Example: screenWidth 1080, screenHeight 2000 and distance 800 give 216, 216, 1200
            // and 600 as the four int arguments.
            viewBinding.flMapView.animateCameraNewLatLngBoundsRect(
                MLatLngBoundsRect(
                    pointlines,
                    screenWidth / 5,
                    screenWidth / 5,
                    (screenHeight - distance).toInt(),
                    ((screenHeight - distance) / 2).toInt()
                ))
        }
        
        // 更新路径搜索状态
        changeCurrentSearchPathStatus()
    }
    
    /**
     * 设置按钮点击事件
     */
    private fun setupClickListeners() {
        // 步行路径规划
        viewBinding.llWalk.throttleClicks {
            // Each route button clears both lines before a new type is requested, so the
            // near-route test and the redraw start empty.
            showWaitingDialog()
            pointLineOne.clear()
            pointLineTwo.clear()
            myLocationType = MY_LOCATION_END
            handleRouteTypeChange( ROUTE_TYPE_WALK, MRouteSearch.WalkDefault.ordinal)
        }
        
        // 骑行路径规划
        viewBinding.llRide.throttleClicks {
            showWaitingDialog()
            pointLineOne.clear()
            pointLineTwo.clear()
            myLocationType = MY_LOCATION_END
            handleRouteTypeChange( ROUTE_TYPE_RIDE, MRouteSearch.RidingDefault.ordinal)
        }
        
        // 驾车路径规划
        viewBinding.llDiver.throttleClicks {
            showWaitingDialog()
            pointLineOne.clear()
            pointLineTwo.clear()
            myLocationType = MY_LOCATION_END
            handleRouteTypeChange( ROUTE_TYPE_DRIVE, MRouteSearch.DrivingDefault.ordinal)
        }
        
        // 放大地图
        viewBinding.llAdd.throttleClicks {
            myLocationType = MY_LOCATION_END
            viewBinding.flMapView.animateCameraZoomIn()
        }
        
        // 缩小地图
        viewBinding.llSub.throttleClicks {
            myLocationType = MY_LOCATION_END
            viewBinding.flMapView.animateCameraZoomOut()
        }
        
        // 刷新路线
        viewBinding.ivRefresh.throttleClicks {
            // Refresh reuses the cached distance of the current type, so it searches again without
            // asking the listener unless that cache is empty.
            myLocationType = MY_LOCATION_END
            refreshRoute()
        }
        
        // 定位到自己位置
        viewBinding.ivLocation.throttleClicks {
            // Turns on camera following and jumps to the last fix at zoom 20.
            myLocationType = MY_LOCATION_ING
            startLocation()
        }
    }

    fun renderCustomMap(view: View) {
        // The title is the distance prefix, then "pickup point" for status 2 or 3 and for status 4
        // until arrive_times is above 0, "delivery point" for status 4 after that and for status
        // 5, and no label for any other status.
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val order = order
        val status = order?.status.orEmpty()
        val string = when (status) {
            "2", "3" -> "取货点"
            "4" -> {
                val arriveTimes = order?.arrive_times ?: 0L
                if (arriveTimes > 0) "送货点" else "取货点"
            }
            "5" -> "送货点"
            else -> ""
        }
        // Missing distance text shows as nothing after the label.
        tv_title.text = "距$string${showDistanceString ?: ""}"
    }

    fun renderView(order: Order) {
        this.order = order
        val get_tag = order.get_tag!!.split(",")
        val customer_tag = order.customer_tag!!.split(",")
        
        isShowTowPath = get_tag.size == 2 && customer_tag.size == 2
        
        // Example: get_tag "120.1,30.2" gives MLatLng(30.2, 120.1); "null,null" or a tag without a
        // comma falls back to myPoint or the default coordinates.
        mStartPoint = if (get_tag.size == 2 && get_tag[0] != "null" && get_tag[1] != "null") {
            MLatLng(get_tag[1].toDouble(), get_tag[0].toDouble())
        }else {
            MLatLng(myPoint?.latitude ?: DEFAULT_LATITUDE, myPoint?.longitude ?: DEFAULT_LONGITUDE)
        }
        getTag = mStartPoint

        mEndPoint = if (customer_tag.size == 2 && customer_tag[0] != "null" && customer_tag[1] != "null") {
            MLatLng(customer_tag[1].toDouble(), customer_tag[0].toDouble())
        }else {
            MLatLng(myPoint?.latitude ?: DEFAULT_LATITUDE, myPoint?.longitude ?: DEFAULT_LONGITUDE)
        }
        customTag = mEndPoint
        
        // 使用有效坐标作为中心点
        val validLatLng = when {
            get_tag.size == 2 && get_tag[0] != "null" && get_tag[1] != "null" -> 
                MLatLng(get_tag[1].toDouble(), get_tag[0].toDouble())
            customer_tag.size == 2 && customer_tag[0] != "null" && customer_tag[1] != "null" -> 
                MLatLng(customer_tag[1].toDouble(), customer_tag[0].toDouble())
            else -> MLatLng(myPoint?.latitude ?: DEFAULT_LATITUDE, myPoint?.longitude ?: DEFAULT_LONGITUDE)
        }

        viewBinding.flMapView.animateCameraNewCameraPosition(
            MNewCameraPosition(validLatLng, viewBinding.flMapView.getCurrentZoom()), 0L)

    }

    /**
     * 路径搜索方法
     */
    private fun searchWalkResult(
        isShowStartIcon: Boolean = true,
        isShowEndIcon: Boolean = true,
        startPoint: MLatLng? = mStartPoint,
        endPoint: MLatLng? = mEndPoint,
        routeType: Int,
        mode: Int,
        key: String
    ) {
        // Stored before the null check, so they change even when no search is started.
        isShowStartICon = isShowStartIcon
        isShowEndICon = isShowEndIcon
        
        // A missing start aborts with a toast.
        if (startPoint == null) {
            "定位中，稍后再试...".shortToast()
            return
        } else if (endPoint == null) {
            "终点未设置".shortToast()
        }
        
        // The defaults of startPoint and endPoint are read at call time, so they reflect the
        // latest mStartPoint and mEndPoint.
        val searchParams = MRouteSearchParams().apply {
            start = startPoint
            end = endPoint
            this.mode = mode
        }
        
        // The key passed here is compared with routeResult.key in handleRouteSearchResult to
        // choose the line the result fills.
        when (routeType) {
            ROUTE_TYPE_DRIVE -> mapSearchService?.asyncDriveRouteSearch(searchParams, key)
            ROUTE_TYPE_WALK -> mapSearchService?.asyncWalkRouteSearch(searchParams, key)
            ROUTE_TYPE_RIDE -> mapSearchService?.asyncRideRouteSearch(searchParams, key)
        }
    }

    /**
     * 更新路线方式状态
     */
    fun changeCurrentDHStatus(isShowStartIcon: Boolean, isShowEndIcon: Boolean, routeType: Int, mode: Int, distance: String) {
        // Public, so a distance fetched after onRequestDistance can be handed back; getDistance
        // also calls it with the cached text.
        showDistanceString = distance
        // Highlights the selected mode icon, dims the other two and caches the distance text for
        // that mode.
        when (routeType) {
            ROUTE_TYPE_DRIVE -> {
                viewBinding.ivDiver.setImageResource(R.drawable.icon_diver_s)
                viewBinding.ivWalk.setImageResource(R.drawable.icon_walk_u)
                viewBinding.ivRide.setImageResource(R.drawable.icon_ride_u)
                diverDistanceString = distance
            }
            ROUTE_TYPE_WALK -> {
                viewBinding.ivWalk.setImageResource(R.drawable.icon_walk_s)
                viewBinding.ivDiver.setImageResource(R.drawable.icon_diver_u)
                viewBinding.ivRide.setImageResource(R.drawable.icon_ride_u)
                walkDistanceString = distance
            }
            ROUTE_TYPE_RIDE -> {
                viewBinding.ivRide.setImageResource(R.drawable.icon_ride_s)
                viewBinding.ivWalk.setImageResource(R.drawable.icon_walk_u)
                viewBinding.ivDiver.setImageResource(R.drawable.icon_diver_u)
                rideDistanceString = distance
            }
        }
        // Always starts the first search, with key PATH_ONE, between mStartPoint and mEndPoint.
        searchWalkResult(
            isShowStartIcon,
            isShowEndIcon,
            routeType = routeType,
            mode = mode,
            key = PATH_ONE
        )
    }

    /**
     * 启动定位功能
     */
    private fun startLocation(isFirst:Boolean = false) {
        // The first-fix path requests a route; the button path only recentres.
        if (isFirst) {
            val latLng =
                MLatLng(myPoint?.latitude ?: DEFAULT_LATITUDE, myPoint?.longitude ?: DEFAULT_LONGITUDE)
            // Fills myPoint with the default coordinates if no fix has arrived yet.
            myPoint = latLng
            getDistance(routeType, mode)
        }else {
            val latLng =
                MLatLng(myPoint?.latitude ?: DEFAULT_LATITUDE, myPoint?.longitude ?: DEFAULT_LONGITUDE)
            viewBinding.flMapView.animateCameraNewCameraPosition(
                MNewCameraPosition(
                    latLng,
                    20f
                ))
        }

    }

    /**
     * 设置首次定位标志
     */
    fun setFirstLocation() {
        // Consumed by the next fix in handleLocationResult.
        isFirstLocation = true
    }

    /**
     * 清除地图；双路径搜索进行中时不清除
     */
    private fun clearMap() {
        // With a single route the map is always cleared.
        if (isShowTowPath) {
            if (currentSearchPathStatus != SEARCH_PATH_ING) {
                viewBinding.flMapView.clear()
            }
        }else {
            viewBinding.flMapView.clear()
        }
    }
    
    /**
     * 检查位置是否在路径线上
     * @param location 位置点
     * @return 是否在路径线上
     */
    private fun isLocationNearPolyline(location: MLatLng): Boolean {
        // Both lines are tested with the same tolerance of 10.0, and either match counts.
        val nearLineOne = KeloopMapUtils.isLocationNearPolyline(location, pointLineOne, 10.0)
        val nearLineTwo = KeloopMapUtils.isLocationNearPolyline(location, pointLineTwo, 10.0)
        return nearLineOne || nearLineTwo
    }
    
    /**
     * 更新当前路径搜索状态
     */
    private fun changeCurrentSearchPathStatus() {
        // Called after each result; in a two-path sequence the first result sets SEARCH_PATH_ING
        // and starts the search from the current position to the pickup point, and the second
        // result ends the sequence.
        if (isShowTowPath) {
            currentShowPathNum += 1
            when (currentShowPathNum) {
                1 -> {
                    currentSearchPathStatus = SEARCH_PATH_ING
                    searchWalkResult(
                        false,
                        false,
                        MLatLng(
                            myPoint?.latitude ?: DEFAULT_LATITUDE,
                            myPoint?.longitude ?: DEFAULT_LONGITUDE
                        ),
                        MLatLng(mStartPoint?.latitude ?: DEFAULT_LATITUDE, mStartPoint?.longitude ?: DEFAULT_LONGITUDE),
                        routeType = routeType,
                        mode = mode,
                        key = PATH_TWO
                    )
                }
                2 -> {
                    currentSearchPathStatus = SEARCH_PATH_END
                    currentShowPathNum = 0
                    isCurrentZoom = false
                }
            }
        } else {
            // Single-route orders finish on the first result.
            currentSearchPathStatus = SEARCH_PATH_END
            isCurrentZoom = false
        }
    }
    
    /**
     * Activity生命周期 - 恢复
     */
    fun onResume() {
        viewBinding.flMapView.onResume()
        // Clearing the cached distances makes the next getDistance ask the listener for fresh
        // values.
        walkDistanceString = null
        rideDistanceString = null
        diverDistanceString = null
    }
    
    /**
     * Activity生命周期 - 暂停
     */
    fun onPause() {
        viewBinding.flMapView.onPause()
    }
    
    /**
     * Activity生命周期 - 保存实例状态
     * @param outState 保存状态的Bundle
     */
    fun onSaveInstanceState(outState: Bundle) {
        viewBinding.flMapView.onSaveInstanceState(outState)
    }
    
    /**
     * 资源清理
     */
    fun onDestroy() {
        // Destroys the map first, then releases search, location and sensor resources; the search
        // and location fields are nulled so later calls skip them.
        viewBinding.flMapView.onDestroy()
        
        // 释放路径搜索资源
        mapSearchService?.destroy()
        mapSearchService = null
        
        // 释放定位资源
        mapLocationService?.apply {
            stopContinuousLocation()
            onDestroy()
        }
        mapLocationService = null
        
        // 取消注册传感器监听
        mSensorEventHelper.unRegisterSensorListener()
    }

    fun onCreate(savedInstanceState: Bundle?) {
        val applicationContext = context.applicationContext
        // The map library is set up before the map view is created.
        checkMapInit(applicationContext)
        
        val mapOptions = MMapOptions().apply {
            // Without a user, or with a tag not split into two parts, the map opens at its own
            // default camera; a non-numeric tag is caught and printed.
            val user = GlobalVariables.user ?: return@apply
            val tag = user.tag.orEmpty()
            val tags = tag.split(",")
            if (tags.size == 2) {
                try {
                    setCameraPosition(MCameraPosition(
                        MLatLng(tags[1].toDouble(), tags[0].toDouble()),
                        16f, 0f, 0f
                    ))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        viewBinding.flMapView.addMapView(viewBinding.flMapView, mapOptions)
        viewBinding.flMapView.onCreate(savedInstanceState)

        viewBinding.flMapView.setOnMapTouchListener(object : MapService.MapGestureListener {
            override fun onDown(x: Float, y: Float) {

            }

            override fun onUp(x: Float, y: Float) {

            }

            // Any drag stops camera following; down and up events do nothing.
            override fun onScroll(x: Float?, y: Float?) {
                myLocationType = MY_LOCATION_END
            }
        })
    }

    /**
     * Exposes the inner map view for the host.
     */
    val mapView: KeloopMapView get() {
        return viewBinding.flMapView
    }

    fun getBottomView(): ConstraintLayout {
        return viewBinding.clMapView
    }

    /**
     * Moves the bottom panel vertically without changing its layout.
     */
    var bottomTranslationY: Float get() = viewBinding.clMapView.translationY; set(translationY) {
        viewBinding.clMapView.translationY = translationY
    }

    private fun getDistance(routeType: Int, mode: Int, needGetDistance: Boolean = false) {
        // Status "5" draws one route from the current position to the delivery point: the two-path
        // flag is cleared, the start icon hidden and mStartPoint moved to myPoint or the default.
        if (order?.status.orEmpty() == "5") {
            isShowTowPath = false
            isShowStartICon = false
            isShowEndICon = true
            mStartPoint = MLatLng(myPoint?.latitude ?: DEFAULT_LATITUDE, myPoint?.longitude ?: DEFAULT_LONGITUDE)
        } else {
            isShowStartICon = true
            isShowEndICon = true
        }
        this.routeType = routeType
        this.mode = mode
        // By operator precedence each entry is ((cached ?: "") == "") to cached to code, so
        // distance pairs the empty test with the cached text, and typeRoute is "1" for drive, "3"
        // for walk and "4" for ride.
        val (distance, typeRoute) = when (routeType) {
            ROUTE_TYPE_DRIVE -> (diverDistanceString ?: "" == "") to diverDistanceString to "1"
            ROUTE_TYPE_WALK -> (walkDistanceString ?: "" == "") to walkDistanceString to "3"
            ROUTE_TYPE_RIDE -> (rideDistanceString ?: "" == "") to rideDistanceString to "4"
            else -> return
        }
        if (distance.first || needGetDistance) {
            // Example: myPoint (30.2, 120.1) gives "30.2,120.1", latitude first unlike the order
            // tags; with no fix it is just ",".
            val orderCurLocation = (myPoint?.latitude ?: "").toString() + ',' + (myPoint?.longitude ?: "").toString()
            // An empty cache or a forced refresh asks the listener; otherwise the cached text goes
            // straight to changeCurrentDHStatus and the search starts.
            onOrderDetailMapListener?.onRequestDistance(routeType, mode, orderCurLocation, typeRoute, isShowStartICon, isShowEndICon)
        } else {
            changeCurrentDHStatus(isShowStartICon, isShowEndICon, routeType, mode, distance.second?:"")
        }
    }
    /**
     * 切换路径规划方式
     */
    private fun handleRouteTypeChange(type: Int, mode: Int) {
        // Stores type and mode before getDistance, which writes them again.
        routeType = type
        this.mode = mode
        getDistance(routeType, this.mode)
    }
    /**
     * 显示等待对话框
     */
    private fun showWaitingDialog() {
        // Closed by dismissWaitingDialog when a search result or a search error arrives.
        WaitDialog.show(RunFastApplication.currentActivity, "")
    }
    
    /**
     * 关闭等待对话框
     */
    private fun dismissWaitingDialog() {
        WaitDialog.dismiss()
    }

    private fun refreshRoute() {
        getDistance(routeType, this.mode)
    }
}
