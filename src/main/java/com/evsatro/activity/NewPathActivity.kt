/*
 * Shows a courier's orders on a map and in a bottom-sheet list: a planned route from the current
 * position to the first stop, a numbered marker per stop, and arc lines between consecutive stops.
 * onResume posts the order ids, and a successful reply replaces pathOrders, refreshes the list and
 * header, and raises the dealAllPoints flag. The next location fix consumes that flag and calls
 * dealAllPoints(), which clears the map, asks PathPlanner for a route and draws markers, arcs and
 * the camera fit. Route results come back through the listener registered in onCreate, which
 * stores them in mRouteResult and draws them as a polyline. isShowInfo suppresses location-driven
 * drawing and camera moves while the info screen is up, and a lifecycle-bound ticker refreshes the
 * countdown rows.
 */
package com.evsatro.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.config.KeloopMapType
import com.example.core_map.entity.MArcOptions
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLatLngBoundsRect
import com.example.core_map.entity.MLocationClientOption
import com.example.core_map.entity.MMarker
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.entity.MPolylineOptions
import com.example.core_map.entity.MRouteSearchParams
import com.example.core_map.entity.MRouteSearchResult
import com.example.core_map.entity.MapSearchParameters
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService
import com.example.core_map.util.KeloopMapUtils
import com.example.runfastpeisong.databinding.PathActivityNewBinding
import com.example.runfastpeisong.databinding.PathPlanningItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.PathOrder
import com.evsatro.util.CommonUtils
import com.evsatro.util.DateFormatUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.MapUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.checkMapInit
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.tickerFlow
import com.evsatro.util.sp2px
import com.evsatro.util.dp2px
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.throttleClicks
import com.evsatro.views.TagView.Utils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import okhttp3.Call

import kotlin.math.absoluteValue

/**
 * Forwards the activity lifecycle to the map view, owns the location and route-search services,
 * and keeps the drawing state in the fields below.
 */
class NewPathActivity : BaseViewBindActivity<PathActivityNewBinding>() {

    /**
     * Created in onCreate and set back to null in onDestroy; calls on it use ?. so that later
     * calls do nothing.
     */
    private var mapSearchService: MapSearchService? = null
    private var mapLocationService: MapLocationService? = null
    /**
     * Built after the map view is configured and the search service exists; it plans with the
     * routeType current at call time.
     */
    private var pathPlanner: PathPlanner? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Read from the launching intent in featData and sent as order_ids by getRoutePoints; stays
     * empty if the extra is absent.
     */
    private var ids = ""
    private var pathAdapter: PathAdapter? = null
    /**
     * Replaced as a whole on each successful reply; list positions double as marker titles, marker
     * numbers and adapter positions.
     */
    private var pathOrders = listOf<PathOrder>()
    /**
     * Map key for the rider marker; after the map is cleared the marker is re-created on the next
     * fix.
     */
    private val myLocationMarker = "myLocationMarker"
    // 导航类型：4 骑行，3 步行，2 驾车
    var routeType = 4
    // 定义Marker标签常量
    private val MARKER_PATH__TAG = "pathMarkerTag"
    /**
     * Suffixed with the end stop's position plus one, giving one direction marker per drawn arc.
     */
    private val MARKER_PASSED_TAG = "passedMarkerTag"
    /**
     * Reference point for the movement check: set when a deferred draw runs and moved only after a
     * move of more than 29 m.
     */
    private var myLatLng: MLatLng? = null
    private val screenWidth: Int = DisplayUtils.screenWidth
    private val screenHeight: Int = DisplayUtils.screenHeight
    /**
     * Latest nonzero fix, used as the route start and camera target; while it is null
     * dealAllPoints clears the map and stops early.
     */
    private var myPoint: MLatLng? = null
    /**
     * When true, the next dealAllPoints skips the camera fit; it is set before an off-route redraw
     * and reset at the end of every redraw that gets past its early returns.
     */
    private var isCurrentZoom: Boolean = false
    /**
     * Last route result; cleared when the rider leaves the route, so the off-route check is
     * skipped until a new result arrives.
     */
    private var mRouteResult: MRouteSearchResult? = null
    private var isShowInfo: Boolean = false
    /**
     * Set by a successful reply and consumed by the next location fix, so drawing waits until a
     * position is known.
     */
    private var dealAllPoints: Boolean = false

    /**
     * 0 at start, MY_LOCATION_ING after the my-location button, MY_LOCATION_END after a map
     * scroll; the camera follows fixes only in the ING state.
     */
    private var myLocationType: Int = 0

    companion object {
        private const val MY_LOCATION_ING = 1
        private const val MY_LOCATION_END = 2
    }

    override fun getViewBinding(inflater: LayoutInflater) = PathActivityNewBinding.inflate(inflater)

    /**
     * Order matters: checkMapInit runs before the factory creates services, and the map view's
     * onCreate runs before its 3D, gesture and zoom settings are applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkMapInit(applicationContext)
        mapSearchService = KeloopMapFactory.createMapSearchService(this)
        mapLocationService = KeloopMapFactory.createMapLocationService(this)
        // 添加地图
        binding.flMapView.addMapView(binding.flMapView)
        binding.flMapView.onCreate(savedInstanceState)

        // 禁用3D地图
        binding.flMapView.set3DMapEnabled(false)
        // 禁用旋转手势
        binding.flMapView.setRotateGesturesEnabled(false)
        // 禁用缩放控件
        binding.flMapView.setZoomControlsEnabled(false)

        // 初始化点击事件
        setClickListeners()

        // 初始化地图
        initMap()

        // 初始化导航类型
        routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)

        // 更新导航类型UI
        updateRouteTypeUI()

        // 初始化Adapter
        pathAdapter = PathAdapter()
        binding.recyclerView.adapter = pathAdapter

        // 初始化路径规划器
        pathPlanner = PathPlanner(
            mapService = binding.flMapView,
            mapSearchService = mapSearchService
        )
        // 启动连续定位
        val locationOption = MLocationClientOption(1000, 30f, false)

        // Each fix updates myPoint, may run the deferred or off-route redraw, moves or re-creates
        // the rider marker, and follows the rider with the camera when enabled.
        mapLocationService?.startContinuousLocation(locationOption, object :
            MapLocationService.OnLocationChangedListener {
            override fun handleLocationResult(latLng: MLatLng, bearing: Float) {
                // 如果经纬度为0则返回
                if (latLng.latitude == 0.0 && latLng.longitude == 0.0) {
                    // A fix at exactly 0,0 is treated as no fix and changes nothing.
                    return
                }
                myPoint = MLatLng(latLng.latitude, latLng.longitude)

                // The flag is cleared before drawing so that each reply is drawn once, and the fix
                // becomes the reference for later movement checks.
                if (this@NewPathActivity.dealAllPoints && !isShowInfo) {
                    this@NewPathActivity.myLatLng = latLng
                    this@NewPathActivity.dealAllPoints = false
                    dealAllPoints(pathOrders)
                }
                try {
                    // Until the first deferred draw, myLatLng is null and the movement check is
                    // skipped.
                    val myLatlng = this@NewPathActivity.myLatLng
                    if (myLatlng != null) {
                        // 检查距离是否大于29米
                        val distance = binding.flMapView.calculateLineDistance(latLng, myLatlng)

                        // Example: a fix 35 m from the reference becomes the new reference; moves
                        // of 29 m or less leave it in place, so small steps add up until they pass
                        // 29 m.
                        if (distance > 29) {
                            this@NewPathActivity.myLatLng = latLng

                            // 检查myPoint是否不为空
                            if (myPoint != null && mRouteResult != null) {
                                val pointline = mRouteResult?.pointline
                                // 判断路线点列表是否非空
                                if (pointline?.isNotEmpty() == true && pathOrders.isNotEmpty() && !isShowInfo) {
                                    // 检查当前位置是否在路线附近
                                    val isNear = KeloopMapUtils.isLocationNearPolyline(myPoint!!, mRouteResult!!.pointline)
                                    // Off route: the stored route is dropped and the map is
                                    // redrawn with a new route from here, while isCurrentZoom
                                    // keeps the camera where it is.
                                    if (!isNear) {
                                        mRouteResult = null
                                        isCurrentZoom = true
                                        dealAllPoints(pathOrders)
                                    }
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // After a clear() the rider marker is gone, so it is added again here; otherwise
                // the existing marker is moved.
                if (binding.flMapView.markerIsNull(myLocationMarker) && !isShowInfo) {
                    val markerOptions = MMarkerOptions().apply {
                        position = latLng
                        icon = R.drawable.icon_heart_map_local
                        flat = true
                    }

                    binding.flMapView.addMarker(myLocationMarker, markerOptions)
                } else {
                    binding.flMapView.setMarkerPosition(myLocationMarker, latLng)
                }
                // 跟随定位时移动镜头
                if (myLocationType == MY_LOCATION_ING && !isShowInfo) {
                    // 移动镜头
                    binding.flMapView.animateCameraNewCameraPosition(
                        MNewCameraPosition(
                            latLng,
                            binding.flMapView.getCurrentZoom()
                        ), 0L
                    )
                }
            }

            // Location errors are only shown as a toast; updates are not restarted here.
            override fun handleLocationError(errorMsg: String) {
                CommonUtils.toast(errorMsg)
            }
        }, null)

        // Registered once; all three result callbacks store the result and draw it, whichever
        // route type planRoute requested.
        mapSearchService?.createRouteSearch(MapSearchParameters(), object : MapSearchService.OnRouteSearchResultListener {
            override fun onRideRouteSearchResult(result: MRouteSearchResult) {
                mRouteResult = result
                // drawRoute adds to the map without clearing; removing the old route is left to
                // dealAllPoints, which clears before planning.
                pathPlanner?.drawRoute(result)
            }

            override fun onDriveRouteSearchResult(result: MRouteSearchResult) {
                mRouteResult = result
                pathPlanner?.drawRoute(result)
            }

            override fun onWalkRouteSearchResult(result: MRouteSearchResult) {
                mRouteResult = result
                pathPlanner?.drawRoute(result)
            }

            override fun onRouteSearchError(msg: String) {
                // 处理错误
                CommonUtils.toast(msg)
            }
        })
    }

    /**
     * Each button is wrapped by throttleClicks; the route-type buttons redraw at once with the new
     * type.
     */
    fun setClickListeners() {
        binding.btnBack.throttleClicks {
            back()
        }
        //信息
        binding.tvInfo.throttleClicks {
            // back() undoes this by calling hideInfo and showing the button again.
            showInfo()
            binding.tvInfo.visibility = View.GONE
        }
        //重新规划
        binding.rePlanning.throttleClicks {
            // Refetches the orders; a successful reply redraws on the next location fix, not at
            // once.
            getRoutePoints()
        }
        //我的位置
        binding.myLocation.throttleClicks {
            // Turns camera following back on and jumps to the latest fix at zoom 16, if there is
            // one.
            myLocationType = MY_LOCATION_ING
            myPoint?.let {
                binding.flMapView.animateCameraNewCameraPosition(
                    MNewCameraPosition(it, 16f)
                )
            }
        }

        // 添加导航器选择点击事件
        binding.llRide.throttleClicks {
            // Values follow the routeType comment: 4 ride, 3 walk, 2 drive.
            routeType = 4
            updateRouteTypeUI()
            dealAllPoints(pathOrders)
        }

        binding.llWalk.throttleClicks {
            routeType = 3
            updateRouteTypeUI()
            dealAllPoints(pathOrders)
        }

        binding.llDiver.throttleClicks {
            routeType = 2
            updateRouteTypeUI()
            dealAllPoints(pathOrders)
        }
    }
    /**
     * Marks the selected mode's icon; a routeType other than 4, 3 or 2 leaves all three
     * unselected.
     */
    private fun updateRouteTypeUI() {
        binding.ivRide.setImageResource(if (routeType == 4) R.drawable.icon_ride_s else R.drawable.icon_ride_u)
        binding.ivWalk.setImageResource(if (routeType == 3) R.drawable.icon_walk_s else R.drawable.icon_walk_u)
        binding.ivDiver.setImageResource(if (routeType == 2) R.drawable.icon_diver_s else R.drawable.icon_diver_u)
    }

    /**
     * Clearing the map removes the markers, arcs and route, and isShowInfo keeps location fixes
     * from redrawing or moving the camera until hideInfo.
     */
    private fun showInfo() {
        isShowInfo = true
        binding.tvInfoHint.visibility = View.VISIBLE
        binding.imPath.visibility = View.VISIBLE
        binding.llBottomSheet.visibility = View.GONE
        binding.myLocation.visibility = View.GONE
        binding.rePlanning.visibility = View.GONE
        binding.flMapView.clear()

        // 设置地图手势不可用
        binding.flMapView.setAllGesturesEnabled(false)
        binding.tvTitle.text = "说明"
    }

    /**
     * Restores the planning screen and redraws from the stored orders, fitting the camera unless
     * isCurrentZoom is set.
     */
    fun hideInfo() {
        isShowInfo = false
        binding.tvInfoHint.visibility = View.GONE
        binding.imPath.visibility = View.GONE
        binding.llBottomSheet.visibility = View.VISIBLE
        binding.myLocation.visibility = View.VISIBLE
        binding.rePlanning.visibility = View.VISIBLE

        binding.flMapView.setAllGesturesEnabled(true)
        binding.tvTitle.text = "路径规划"
        dealAllPoints(pathOrders)
    }

    /**
     * Any map scroll ends camera following, so a manual pan is not undone by the next fix.
     */
    fun initMap() {
        // 设置地图滑动监听器
        binding.flMapView.setOnMapTouchListener(object : MapService.MapGestureListener {
            override fun onScroll(
                x: Float?,
                y: Float?
            ) {
                myLocationType = MY_LOCATION_END
            }

            override fun onDown(x: Float, y: Float) {}

            override fun onUp(x: Float, y: Float) {}
        })

        // 地图标记点击事件
        binding.flMapView.setOnMarkerClickListener(object : MapService.OnMarkerClickListener {
            // Example: title "2" with three orders opens the third order; a title that is not an
            // index within pathOrders is consumed and nothing opens.
            override fun onMarkerClick(marker: MMarker): Boolean {
                // 保持严格的整型解析
                val markerIndex = marker.title?.toIntOrNull()?.takeIf { it in 0 until pathOrders.size } ?: return true

                // 安全访问订单数据
                pathOrders[markerIndex].run {
                    // Opens the order detail with the order id, status and an is_path flag set to
                    // true.
                    startActivity(
                        Intent(this@NewPathActivity, OrderDetailNewActivity::class.java).apply {
                            putExtra("order_id", order_id)
                            putExtra("status", status)
                            putExtra("is_path", true)
                        }
                    )
                }
                return true
            }
        })
    }

    /**
     * Both save overloads pass the bundle to the map view so that its state is stored with the
     * activity.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding.flMapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.flMapView.onSaveInstanceState(outState)
    }

    /**
     * Attaches the slide callback to the bottom sheet and then starts the data setup.
     */
    override fun initView() {
        behavior = BottomSheetBehavior.from(binding.llBottomSheet)

        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // Example: llContent at window y 800 and slideOffset 0.5 gives -(800/2)*0.5 = -200, so
            // the map rises by half the content's top as the sheet opens.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val location = IntArray(2)
                binding.llContent.getLocationInWindow(location)
                val y = location[1]
                // 地图随底部面板滑动上移，仅修改y轴
                val newY = -(y / 2) * slideOffset

                binding.flMapView.setTranslationY(newY)
            }
        })

        featData()
    }


    /**
     * Starts the countdown ticker and reads the order ids; the fetch itself happens in onResume.
     */
    fun featData() {

        countDown()

        ids = intent.getStringExtra("ids") ?: ""
    }

    /**
     * Builds the header as a bold total at 15sp, followed by a bracketed part at 14sp with the
     * delivering count in green and the to-pick-up count in orange; a null count is printed as the
     * text null by the string template.
     */
    fun dealAllOrderStatus(data: JSONObject) {
        val orderCount: String? = data.getString("order_count")
        val getCount: String? = data.getString("get_count")
        val sendCount: String? = data.getString("send_count")

        binding.tvAllOrderStatus.text = buildSpannedString {
            // 基础文本部分
            bold {
                append("共${orderCount}单")
            }
            // Covers only the bold total at this point; with an inclusive flag, the span can also
            // stretch over text appended at its end.
            setSpan(AbsoluteSizeSpan(sp2px(15)), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // 配送中/待取单部分（需要样式切割）
            buildSpannedString {
                append("(配送中：")
                color(colorResources(R.color.green_text)) {
                    append(sendCount.toString())
                }
                append("单")
                append("  ")
                append("待取单：")
                color(colorResources(R.color.text_orange)) {
                    append(getCount.toString())
                }
                append("单)")
            }.also { subSequence ->
                // 将该部分添加到主文本
                append(subSequence)
                // The range is worked out from the lengths: with a 4-char total and a 20-char
                // bracket, the span covers 4 to 24.
                setSpan(
                    AbsoluteSizeSpan(sp2px(14)),
                    length - subSequence.length,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.flMapView.onStart()
    }

    /**
     * Refetches each time the activity resumes, so returning from an order detail screen shows
     * fresh orders.
     */
    override fun onResume() {
        super.onResume()
        binding.flMapView.onResume()
        getRoutePoints()
    }

    /**
     * Redraws everything from the given orders: the route to the first stop, a numbered marker per
     * stop, an arc with a direction marker between each pair of stops more than 10 m apart, and a
     * camera fit.
     */
    private fun dealAllPoints(pointsList: List<PathOrder>) {
        if (pointsList.isEmpty()) return

        binding.flMapView.clear()
        // 处理骑手到第一个订单的路径
        if (pathPlanner != null) {
            // The map has already been cleared at this point, so without a fix it stays empty
            // until a later call.
            if (myPoint == null) return
            pathPlanner?.planRoute(
                start = myPoint!!,
                end = pointsList.first().end_tag.toTag()
            )
        }

        // 添加标记点
        pointsList.forEachIndexed { index, order ->
            // 解析经纬度
            val latLng = order.end_tag.toTag()
            // 取货/配送
            val type = order.type ?: ""
            addMarker(latLng, type, index)
        }

        // 处理订单间的路径绘制
        pointsList.windowed(2) { (startOrder, endOrder) ->
            val start = getPointFromOrder(startOrder)
            val end = getPointFromOrder(endOrder)

            // 计算两点间距离（单位：米）
            val distance = binding.flMapView.calculateLineDistance(start, end)

            // 仅当距离大于10米时绘制路径
            if (distance > 10) {
                // 计算弧线中点
                val passedPoint = KeloopMapUtils.calculateArcMidCoordinate(start, end, 30.0)

                // 绘制弧线
                binding.flMapView.addArcLine(MArcOptions().apply {
                    startPoint = start
                    this.passedPoint = passedPoint
                    endPoint = end
                    strokeWidth = 5f
                    // The arc's color depends on the end stop: type "4" (pickup, as the list
                    // labels it) is orange and any other type is green.
                    color = if (endOrder.type == "4") {
                        Color.parseColor("#FFFF7d13") // 橙色
                    } else {
                        Color.parseColor("#FF35B64A") // 绿色
                    }
                })

                // 计算方向角度
                val angle = when(KeloopMapConfig.getMapType()){
                    KeloopMapType.AMAP -> {
                        // 高德计算中间点与终点的夹角
                        KeloopMapUtils.calculateBearing(passedPoint, end)
                    }
                    KeloopMapType.TENCENT -> {
                        // 腾讯计算起点与终点的夹角
                        KeloopMapUtils.calculateBearing(start, end)
                    }
                }
                // 添加路径节点标记
                binding.flMapView.addMarker(
                    MARKER_PASSED_TAG + (pointsList.indexOf(endOrder) + 1), MMarkerOptions().apply {
                        position = passedPoint
                        // Tencent uses the bearing as is; otherwise, for example, a bearing of 90
                        // gives -(90-30) = -60.
                        rotateAngle = if(KeloopMapConfig.isTencentMap) angle.toFloat() else -(angle.toInt() - 30).toFloat()
                        icon =
                            if (endOrder.type == "4") {
                                R.drawable.icon_orange_planning // 橙色标记
                            } else {
                                R.drawable.icon_green_planning  // 绿色标记
                            }
                    }
                )
            }
        }

        // 镜头缩放逻辑
        if (!isCurrentZoom) {
            // Fits the rider and every stop; on a 1080x2400 screen the padding is 180 left, 180
            // right, 400 top and 600 bottom.
            val latLngList = mutableListOf<MLatLng>().apply {
                // 添加骑手当前位置（如果存在的话）
                myPoint?.let { add(it) }

                // 添加所有订单坐标点
                pointsList.forEach { order ->
                    add(order.end_tag.toTag())
                }
            }

            // 如果有有效坐标点则调整镜头视野
            if (latLngList.isNotEmpty()) {
                binding.flMapView.animateCameraNewLatLngBoundsRect(
                    MLatLngBoundsRect(
                        latLngList,
                        screenWidth / 6,   // 左侧留1/6屏幕宽度边距
                        screenWidth / 6,   // 右侧同上
                        screenHeight / 6,  // 顶部留1/6屏幕高度边距
                        screenHeight / 4   // 底部留1/4屏幕高度边距
                    )
                )
            }
        }

        // Resetting here means a set isCurrentZoom skips only one camera fit.
        isCurrentZoom = false
    }

    private fun getPointFromOrder(order: PathOrder): MLatLng {
        return order.end_tag.toTag()
    }

    override fun onPause() {
        super.onPause()
        binding.flMapView.onPause()
    }

    /**
     * Cancels requests tagged with this class, stops location updates and destroys the map before
     * dropping the references.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(NewPathActivity::class.java)

        mapLocationService?.stopContinuousLocation()

        binding.flMapView.onDestroy()
        pathPlanner = null
        pathAdapter = null
        mapLocationService = null
        mapSearchService = null
    }

    /**
     * A 200 reply with a non-empty points array replaces the orders; a 200 reply with no points
     * keeps the old list; any other code shows a toast and closes the screen; a network error only
     * hides the progress dialog.
     */
    fun getRoutePoints() {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.GET_ROUTE_POINTS)
            .headers(CommonUtils.getHeader())
            .tag(NewPathActivity::class.java)
            .addParams("order_ids", ids)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                }

                override fun onResponse(res: JSONObject?, id: Int) {
                    dismissProgressDialog()

                    res?.let {
                        if (it.getIntValue("code") == 200) {
                            val data = it.getJSONObject("data")
                            val points = data?.getJSONArray("points")
                            if (data == null || points == null || points.isEmpty()) {
                                return
                            }

                            // The adapter reads pathOrders directly, so it must be told of the
                            // change right after the list is swapped.
                            pathOrders = points.toJavaList(PathOrder::class.java)
                            pathAdapter?.notifyDataSetChanged()

                            dealAllOrderStatus(data)

                            // Drawing is left to the next location fix so the route can start from
                            // a known position.
                            dealAllPoints = true

                            return
                        }
                        // Visitors get a fixed failure message; other users see the server's
                        // message.
                        if(GlobalVariables.getUser()?.is_visitor == "1"){
                            CommonUtils.toast("路径规划失败")
                        }else{
                            CommonUtils.toast(it.getString("message"))
                        }
                        finish()
                    }
                }
            })
    }

    /**
     * Example: with pre_times > 0 and local_pre_deliver_times 1800, the text starts "预约送达30分内",
     * followed by a bracketed time window when pre_deliver_times > 0.
     */
    private fun formatDeliveryTime(order: PathOrder): String {
        val firstPart = if (orderTimeDisplayIsDeliveryTime()) {
            order.send_time_desc ?: ""
        } else {
            val unable = TimeFormatter.formatDuration(order.local_pre_deliver_times, false)
            val last = when {
                order.pre_deliver_times > 0 -> when {
                    order.pre_deliver_left_times > 0 -> {
                        "(${DateFormatUtils.getMinuteTime(order.pre_deliver_left_times)}-" +
                                "${DateFormatUtils.getMinuteTime(order.pre_deliver_times, "HH:mm")})"
                    }

                    else -> "(${DateFormatUtils.getMinuteTime(order.pre_deliver_times)})"
                }

                else -> ""
            }

            val prefix = if (order.pre_times > 0) "预约送达" else "立即送达"
            "$prefix$unable$last" // 使用模板字符串合并
        }

        return firstPart
    }

    /**
     * pre_times of 0 gives green, a positive value gives orange-red, and a negative value gives
     * black.
     */
    private fun getDeliveryTimeColor(order: PathOrder): Int = when {
        order.pre_times == 0L -> colorResources(R.color.text_green)

        order.pre_times > 0 -> colorResources(R.color.text_orange_red)

        else -> colorResources(R.color.text_black)
    }

    /**
     * Example: out_times -125 with the action "配送" gives "配送超时：2分5秒"; null or 0 gives an empty
     * string.
     */
    private fun formatOutTime(order: PathOrder, action: String): String = when {
        (order.out_times ?: 0L) > 0 -> {
            "${action}剩余：${TimeFormatter.formatDuration(order.out_times ?: 0L)}"
        }

        (order.out_times ?: 0L) < 0 -> {
            "${action}超时：${TimeFormatter.formatDuration((order.out_times ?: 0L).absoluteValue)}"
        }

        else -> ""
    }

    /**
     * Only overdue (negative) times are orange-red; zero, null and positive times are black.
     */
    private fun getTimeColor(order: PathOrder): Int = when {
        (order.out_times ?: 0L) < 0 -> colorResources(R.color.text_orange_red)

        (order.out_times ?: 0L) > 0 -> colorResources(R.color.text_black)

        else -> colorResources(R.color.text_black)
    }

    // 定时刷新订单剩余时间
    private fun countDown() {
        // On each tick, every order's updateTime() runs, and only the rows whose updateTime
        // returns true are re-bound. The flow is collected only while the activity is at least
        // STARTED.
        tickerFlow().onEach {
            changedIndices.clear()
            // 遍历更新
            pathOrders.forEachIndexed { index, order ->
                if (order.updateTime()) changedIndices.add(index)
            }
            // 触发通知
            changedIndices.forEach { index ->
                pathAdapter?.notifyItemChanged(index, "TimeChange")
            }
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED) // 生命周期感知
            .launchIn(lifecycleScope)
    }

    /**
     * Reused across ticks and cleared at the start of each tick.
     */
    val changedIndices = mutableListOf<Int>()

    /**
     * Binds each order's label, times, flags and navigation button from pathOrders by position; a
     * change of list needs notifyDataSetChanged.
     */
    inner class PathAdapter : RecyclerView.Adapter<PathAdapter.Holder>() {

        // Holder类与XML布局对应
        inner class Holder(val binding: PathPlanningItemBinding) : RecyclerView.ViewHolder(binding.root)

        // 创建ViewHolder：使用binding实例
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = PathPlanningItemBinding.inflate(layoutInflater, parent, false)
            return Holder(binding)
        }

        // 绑定数据：通过binding实例访问视图
        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Position matches the marker index, so row numbering and marker numbering agree.
            val order = pathOrders[position]
            val binding = holder.binding // 直接使用binding实例

            // 设置状态（根据类型显示不同文字和背景）
            with(binding) {
                // 状态标记
                tvOrderStatusNum.text = when (order.type) {
                    "4" -> "取${position + 1}"
                    else -> "送${position + 1}"
                }

                // Pickup rows (type "4") get the orange badge and all other rows get the green
                // one, matching the arc colors.
                tvOrderStatusNum.background = when (order.type) {
                    "4" -> drawableResources(R.drawable.bg_10_dp_right_ellipse_ff7d13)
                    else -> drawableResources(R.drawable.bg_10_dp_right_ellipse_34b249)
                }

                // 时间显示
                tvSendTime.text = formatDeliveryTime(order)
                // Items bound with the "TimeChange" payload pass through the default bind to this
                // method, so the timing text is rebuilt in full.
                tvSendTime.setTextColor(getDeliveryTimeColor(order))

                when {
                    order.pre_times == 0L -> tvSendTime.setTextColor(colorResources(R.color.text_green)) // 绿色
                    order.pre_times > 0 -> tvSendTime.setTextColor(colorResources(R.color.text_orange_red)) // 红色
                }

                // 其他字段
                ivDeliveryModel.visibility = if (order.relay_mode == "1") View.VISIBLE else View.GONE
                // Icons are shown only for the exact flag values "1" and "2"; any other value,
                // null included, hides them.
                ivSendTimeType.visibility = if (order.delivery_business_type == "2") View.VISIBLE else View.GONE

                tvAdditionTime.text = order.addition_time
                tvMark.text = "#${order.order_mark}"
                tvFrom.text = order.order_from

                // 地址信息
                tvName.text = when (order.type) {
                    "4" -> order.get_name?.ifEmpty { "未命名" }
                    else -> order.end_address
                }
                tvAddress.text = when (order.type) {
                    "4" -> order.end_address
                    else -> order.customer_name?.ifEmpty { "未命名" }
                }

                // 导航点击
                ivNavigation.throttleClicks {
                    // end_tag is read as "longitude,latitude", so the parts are swapped into
                    // MLatLng's latitude-first order.
                    order.end_tag?.split(",")?.run {
                        val longitude = this[0].toDouble() // 经度
                        val latitude = this[1].toDouble() // 纬度
                        // 创建 MLatLng 对象
                        val gcjLatLng = MLatLng(latitude, longitude)

                        // If the preferred-app navigation returns true the click ends there;
                        // otherwise the map chooser is shown with the same target and routeType.
                        if (MapUtil.navigateWithPreference(
                                this@NewPathActivity,
                                gcjLatLng.latitude,
                                gcjLatLng.longitude,
                                order.end_address ?: "",
                                routeType,
                            )
                        ) {
                            return@throttleClicks
                        }
                        MapUtil.showMapSelect(
                            this@NewPathActivity,
                            gcjLatLng,
                            order.end_address ?: "",
                            routeType
                        )
                    }
                }

                // 耗时/超时数据
                tvOutTime.text = when (order.out_time_type) {
                    // Types 0 and 1 both show the elapsed time; -1 shows the time left or overdue,
                    // labeled as delivery for type "5" and pickup otherwise.
                    0 -> "耗时：${TimeFormatter.formatDuration(order.out_times ?: 0L)}"
                    1 -> "耗时：${TimeFormatter.formatDuration(order.out_times ?: 0L)}"
                    -1 -> formatOutTime(order, if (order.type == "5") "配送" else "取单")
                    else -> ""
                }
                tvOutTime.setTextColor(getTimeColor(order))
            }
        }

        // Counts the current list, so a swapped pathOrders must be followed by a notify call.
        override fun getItemCount(): Int = pathOrders.size
    }

    /**
     * Reads the activity's routeType at call time; results arrive asynchronously at the listener
     * registered in onCreate, not here.
     */
    private inner class PathPlanner(
        private val mapService: MapService,
        private val mapSearchService: MapSearchService?,
    ) {
        fun planRoute(start: MLatLng, end: MLatLng) {
            val routeSearchParams = MRouteSearchParams().apply {
                this.start = start
                this.end = end
            }
            // 3 walks and 2 drives; any other value, 4 included, plans a ride route.
            when (routeType) {
                3 -> {
                    mapSearchService?.asyncWalkRouteSearch(routeSearchParams)
                }

                2 -> {
                    mapSearchService?.asyncDriveRouteSearch(routeSearchParams)
                }

                else -> {
                    mapSearchService?.asyncRideRouteSearch(routeSearchParams)
                }
            }
        }

        /**
         * Draws the route as a blue polyline 20 wide with an arrow icon every 30 units; it adds to
         * existing overlays and removes nothing.
         */
        fun drawRoute(result: MRouteSearchResult) {
            val polyline = MPolylineOptions().apply {
                points.addAll(result.pointline)
                color = Color.parseColor("#FF338FFF")
                width = 20f
                arrow = true
                arrowSpacing = 30
                arrowIcon = R.drawable.icon_path_planning_arrow
            }
            mapService.addPolyline(polyline)
        }
    }

    /**
     * Example: index 0 on a pickup draws "1" on the yellow icon, sets the title "0", and with
     * three orders gets zIndex 3, so earlier stops are drawn above later ones.
     */
    private fun addMarker(latLng: MLatLng, type: String, index: Int) {
        // 确定基础图标
        val baseIcon = when (type) {
            "4" -> R.drawable.icon_yellow_mark_planning
            else -> R.drawable.icon_green_mark_planning
        }

        // 加载Bitmap并复制以支持修改
        val originalBitmap = binding.flMapView.fromResource(baseIcon)
        // Drawing text needs a mutable bitmap, so the loaded resource is copied as ARGB_8888
        // before a Canvas wraps it.
        val mutableBitmap = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.getWidth(),
            originalBitmap.getHeight()
        ).copy(Bitmap.Config.ARGB_8888, true)
        // 添加白色序号
        val canvas = Canvas(mutableBitmap)
        val textPaint = TextPaint().apply {
            textAlign = Paint.Align.CENTER
            color = Color.WHITE
            textSize = Utils.dp2px(this@NewPathActivity, 14f).toFloat()
            isFakeBoldText = true
        }
        val text = (index + 1).toString()
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        // Centers the number horizontally, shifted 1 dp to the left.
        val x = mutableBitmap.getWidth() / 2f - dp2px(1)
        // The bounds terms use integer division: with a height of 20 and a bottom of 2, the
        // baseline sits 5 - 1 = 4 px below the center.
        val y = mutableBitmap.getHeight() / 2f + bounds.height() / 4 - bounds.bottom / 2
        canvas.drawText(text, x, y, textPaint)
        // 创建Marker选项并设置自定义图标
        val markerOptions = MMarkerOptions().apply {
            position = latLng
            // onMarkerClick parses this title back to find the order.
            title = index.toString() // 保存实际索引用于点击事件处理
            bitmap  = mutableBitmap
            zIndex = (pathOrders.size - index).toFloat()
        }
        // 添加标记时使用带索引编号的标签
        binding.flMapView.addMarker(
            MARKER_PATH__TAG+index,markerOptions)
    }

    /**
     * Example: "120.1,30.2" becomes MLatLng(30.2, 120.1); null gives 0,0, a string with fewer than
     * two parts throws IndexOutOfBoundsException, and non-numbers throw NumberFormatException.
     */
    private fun String?.toTag(): MLatLng {
        if (this == null) return MLatLng(0.0, 0.0)
        // "经度,纬度" -> 反转为 [纬度, 经度]
        val coords = split(",").reversed()
        return MLatLng(coords[0].toDouble(), coords[1].toDouble()) // [latitude, longitude]
    }

    // 重写返回键方法
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back leaves the info screen if it is shown and otherwise finishes; other keys return
        // false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return false
    }

    /**
     * Closes the info screen and shows its button again, or finishes when no info is shown.
     */
    private fun back() {
        if(isShowInfo){
            hideInfo()
            binding.tvInfo.visibility = View.VISIBLE
        }else{
            finish()
        }
    }

    object TimeFormatter {
        /**
         * Example: 3725 gives "1时2分5秒" and 90000 gives "超过一天". With isOutTime false, days are
         * dropped, so 90000 gives "1时0分内" and 1800 gives "30分内".
         */
        fun formatDuration(seconds: Long, isOutTime: Boolean = true): String {
            val days = seconds / (24 * 3600)
            val hours = (seconds % (24 * 3600)) / 3600
            val minutes = (seconds % 3600) / 60
            val remainingSeconds = seconds % 60

            return if (isOutTime) {
                when {
                    days > 0 -> "超过一天" // 超过1天直接返回
                    hours > 0 -> "${hours}时${minutes}分${remainingSeconds}秒"
                    minutes > 0 -> "${minutes}分${remainingSeconds}秒"
                    else -> "${remainingSeconds}秒"
                }
            } else {
                // Example: 45 seconds has zero hours and zero minutes and gives "0分", without the
                // "内" suffix.
                if (hours == 0L && minutes == 0L) return "0分"
                buildString {
                    if (hours.absoluteValue > 0) append("${hours}时")
                    append("${minutes}")
                    append("分内")
                }
            }
        }
    }
}
