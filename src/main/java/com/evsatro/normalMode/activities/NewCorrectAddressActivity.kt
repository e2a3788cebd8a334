/*
 * Lets the user correct the map position and address of an order's pickup point (flag "get") or
 * delivery point (flag "customer") and send the change to the server. onCreate sets up the map
 * view, then initVariables reads the order and flag, picks the marker images and calls getOldPoint
 * to place the old marker. A new point can come from a map tap, the location button, or a
 * SelectAddressEvent from the search screen; each path sets newPoint and calls setNewMarker.
 * updateAddress checks newPoint and the typed address against the old values, builds the request
 * map and passes it to uploadGetAddress or uploadCustomerAddress. After a successful upload, the
 * order detail screen is told to refresh and is brought back to the front.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLatLngBoundsRect
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService
import com.example.runfastpeisong.databinding.ActivityCorrectAddressBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.activity.SearchAddress2Activity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.event.SelectAddressEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.KtBus
import com.evsatro.util.drawableResources
import com.evsatro.util.scale
import com.evsatro.util.throttleClicks
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * Implements View.OnClickListener so one onClick handles the back button, the update button and
 * taps on the old address, all wired in initView.
 */
class NewCorrectAddressActivity : BaseViewBindActivity<ActivityCorrectAddressBinding>(),
    View.OnClickListener {

    /**
     * Starts at (0.0, 0.0), which updateAddress treats as "no new point chosen"; a map tap, the
     * location button or a SelectAddressEvent replaces it before setNewMarker runs.
     */
    var newPoint = MLatLng(0.0, 0.0)
    private var aMapTagCallback: ((String) -> Unit)? = null

    /* 订单数据随页传 */
    private var order: Order? = null
    /**
     * Legend icons for the old and new point; initVariables chooses them by flag and sets their
     * bounds to their minimum size before showing them.
     */
    private var drawableOld: Drawable? = null
    private var drawableNew: Drawable? = null
    /**
     * "customer" selects the delivery-address fields, keys and end-point icons; "get" selects the
     * pickup ones; it is empty when the extra is missing.
     */
    private var flag = ""
    /**
     * Stays null unless the order's tag holds a comma; a null value moves the camera to the global
     * position, skips the same-location check and sends "0.0" as the search point.
     */
    private var oldPoint: MLatLng? = null
    private var markerOld: Bitmap? = null
    private var markerNew: Bitmap? = null

    /**
     * Lazy, so the search service is only created the first time a reverse geocode is needed.
     */
    private val mapSearchService: MapSearchService by lazy {
        KeloopMapFactory.createMapSearchService(this)
    }

    /**
     * Marker tags let setNewMarker find and remove the previous new marker; the old marker is
     * added once under its own tag.
     */
    private val NEW_TAG_MARKER = "newTagMarker"
    private val OLD_TAG_MARKER = "oldTagMarker"

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityCorrectAddressBinding.inflate(inflater)

    /**
     * The map view is added and given onCreate before initVariables places markers and moves the
     * camera; initEvent then starts listening for search results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 添加地图视图并维护其生命周期
        binding.mapView.addMapView(binding.mapView, null)
        binding.mapView.onCreate(savedInstanceState)
        // 关闭 3D 地图
        binding.mapView.set3DMapEnabled(false)
        initVariables()
        initEvent()
    }

    /**
     * 初始化变量数据
     */
    private fun initVariables() {
        // Later code dereferences order with !!, so the "order" extra must be present.
        order = intent.getSerializableExtra("order") as Order?
        flag = intent.getStringExtra("flag") ?: ""

        /* 初始化地图遮盖图标 */
        if (flag == "customer") {
            markerOld = BitmapFactory.decodeResource(resources, R.drawable.end_marker_old)
            markerNew = BitmapFactory.decodeResource(resources, R.drawable.end_marker_new)
            drawableOld = drawableResources(R.drawable.end_point)
            drawableNew = drawableResources(R.drawable.end_point_red)
            // A null or empty customer address is shown as an empty string, the same value
            // updateAddress compares against.
            binding.tvAddressOld.text = if (order!!.customer_address.isNullOrEmpty()) "" else order!!.customer_address
        } else if (flag == "get") {
            markerOld = BitmapFactory.decodeResource(resources, R.drawable.start_marker_old)
            markerNew = BitmapFactory.decodeResource(resources, R.drawable.start_marker_new)
            drawableOld = drawableResources(R.drawable.start_point)
            drawableNew = drawableResources(R.drawable.start_point_red)
            binding.tvAddressOld.text = if (order!!.get_address.isNullOrEmpty()) "" else order!!.get_address
        }
        // Gives each icon bounds equal to its minimum size, starting at the origin.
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
        binding.ivNewImage.setImageDrawable(drawableNew)
        binding.ivOldImage.setImageDrawable(drawableOld)
        // Runs after the marker bitmaps are chosen, because getOldPoint draws markerOld.
        getOldPoint()

        // 地图点击监听
        binding.mapView.addOnPOIClickListener(object : MapService.OnMapPOIClickListener {
            // Passes an empty address so setNewMarker fills the field by reverse geocoding the
            // tapped point.
            override fun onMapPOIClick(poi: MLatLng) {
                newPoint = poi
                setNewMarker("")
            }
        })
    }

    /**
     * 将新标记放到地图上
     * @param address 新地址，不为空时直接写入输入框
     */
    fun setNewMarker(address: String) {
        // Removes the earlier new marker first, so the map shows at most one new-point marker.
        if (!binding.mapView.markerIsNull(NEW_TAG_MARKER)) {
            binding.mapView.markerRemove(NEW_TAG_MARKER)
        }

        // 使用统一抽象添加标记
        binding.mapView.addMarker(
            tag = NEW_TAG_MARKER,
            options = MMarkerOptions(
                position = newPoint,
                bitmap = markerNew
            )
        )

        // 解析新地址（如果没有传入地址，则通过逆地理编码获取）
        if (address.isNotEmpty()) {
            // A non-empty address, such as one from the search screen, is written as is and no
            // geocoding is done.
            binding.etAddressNew.setText(address)
        } else {
            // When reverse geocoding fails, the address field is cleared.
            mapSearchService.reverseGeocode(newPoint, onReverseGeocodeResultListener = object : MapSearchService.OnReverseGeocodeResultListener {
                override fun onReverseGeocodeResult(address: String) {
                    binding.etAddressNew.setText(address)
                }

                override fun onReverseGeocodeError(errorMsg: String) {
                    // 逆地理编码失败时清空地址
                    binding.etAddressNew.setText("")
                }
            })
        }

        // 地图视角工具
        val mLatLngList = mutableListOf<MLatLng>()
        // The camera bounds cover the new point and, when known, the old one, so both markers stay
        // in view; with no old point the list holds only newPoint.
        mLatLngList.add(newPoint)
        if (oldPoint != null) {
            mLatLngList.add(
                MLatLng(
                    oldPoint!!.latitude,
                    oldPoint!!.longitude
                )
            )
        }

        // The last two values follow the screen height; on a 2400 px tall screen each is 600.
        val mMapUtil = MLatLngBoundsRect(
            mLatLngList,
            200,
            200,
            DisplayUtils.getScreenHeight() / 4,
            DisplayUtils.getScreenHeight() / 4
        )
        binding.mapView.animateCameraNewLatLngBoundsRect(mMapUtil)
    }

    /**
     * 获取旧点，并移动地图，添加遮盖
     */
    private fun getOldPoint() {
        // Order tags are stored as "longitude,latitude"; for example "113.3,23.1" gives lng 113.3
        // and lat 23.1, which becomes MLatLng(23.1, 113.3).
        var oldTag: String? = if (flag == "customer") {
            order!!.customer_tag
        } else if (flag == "get") {
            order!!.get_tag
        } else {
            ""
        }

        // A tag with no comma leaves oldPoint null, so no old marker is drawn.
        if (!oldTag.isNullOrEmpty() && oldTag.contains(",")) {
            val arr = oldTag.split(",")
            val lng = arr[0].toDouble()
            val lat = arr[1].toDouble()

            oldPoint = MLatLng(lat, lng)

            binding.mapView.addMarker(
                tag = OLD_TAG_MARKER,
                options = MMarkerOptions(
                    position = MLatLng(lat, lng),
                    bitmap = markerOld
                )
            )
            // Centers on the old point at zoom level 16.
            binding.mapView.animateCameraNewCameraPosition(MNewCameraPosition(
                oldPoint!!,
                16f
            ))
        }

        // old点为空时默认移动到全局记录的坐标
        if (oldPoint == null) {
            // Without an old point, the camera centers on the coordinates kept in GlobalVariables.
            val mLatLng = MLatLng(GlobalVariables.latitude, GlobalVariables.longitude)
            binding.mapView.animateCameraNewCameraPosition(MNewCameraPosition(
                mLatLng,
                16f
            ))
        }
    }

    override fun initView() {
        /* 标题栏 */
        binding.head.btnBack.setOnClickListener(this)
        binding.head.tvTitle.text = "纠正坐标"

        binding.tvAddressOld.setOnClickListener(this)
        binding.btnUpdateTag.setOnClickListener(this)

        // Opens the search screen with the current text and the old point as "lat,lng", or "0.0"
        // when none is known; the chosen place comes back as a SelectAddressEvent handled in
        // initEvent.
        binding.etAddressNew.throttleClicks {
            binding.etAddressNewDetail.clearFocus()
            val intent = Intent(this@NewCorrectAddressActivity, SearchAddress2Activity::class.java)
            intent.putExtra("address", binding.etAddressNew.text.toString().trim())
            if (oldPoint != null) intent.putExtra("point", oldPoint!!.latitude.toString() + "," + oldPoint!!.longitude)
            else intent.putExtra("point", "0.0")
            startActivity(intent)
        }

        // Uses the current location tag, parsed in the same longitude-first order as order tags,
        // as the new point.
        binding.tvLocation.throttleClicks {
            AMapTagUtil.getInstance()
                .getTag(successCallback = { tag: String ->
                    val arr = tag.split(",")
                    val lng = arr[0].toDouble()
                    val lat = arr[1].toDouble()
                    newPoint = MLatLng(lat, lng)
                    setNewMarker("")
                })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btn_back -> finish()

            R.id.btn_update_tag -> {
                updateAddress()
            }

            R.id.tv_address_old -> {
                // Re-centers on the old point only when one was parsed; otherwise the tap does
                // nothing.
                oldPoint?.let {
                    binding.mapView.animateCameraNewCameraPosition(MNewCameraPosition(
                        it,
                        16f
                    ))
                }
            }
        }
    }

    private fun initEvent() {
        // The collector runs in lifecycleScope, so it stops when the activity is destroyed; events
        // other than SelectAddressEvent are ignored.
        lifecycleScope.launch {
            KtBus.getInstance().events.collect { event ->
                when (event) {
                    is SelectAddressEvent -> {
                        newPoint = MLatLng(event.latitude, event.longitude)
                        setNewMarker(event.address)
                    }
                }
            }
        }
    }

    /**
     * 更新经纬度
     */
    private fun updateAddress() {
        // Checks run in order: nothing chosen, then the same coordinates (compared after scale(…,
        // 4) on both axes), then, inside each flag branch, the same address text.
        if (newPoint.longitude == 0.0 && newPoint.latitude == 0.0 && binding.etAddressNew.text.toString().trim().isEmpty()) {
            CommonUtils.toast("您未填写变更信息")
            return
        } else if (oldPoint != null && scale(newPoint.latitude, 4) == scale(oldPoint!!.latitude, 4)
            && scale(newPoint.longitude, 4) == scale(oldPoint!!.longitude, 4)) {
            CommonUtils.toast("变更前后地址一致，请重新输入变更后地址")
            return
        }

        if (flag == "customer") {
            // Compares the untrimmed field text with the original address, where null counts as
            // empty.
            if (binding.etAddressNew.text.toString() == if (order!!.customer_address.isNullOrEmpty()) "" else order!!.customer_address) {
                CommonUtils.toast("变更前后地址一致，请重新输入变更后地址")
                return
            }

            val map: HashMap<String, String> = HashMap()
            if (binding.etAddressNew.text.toString().trim().isNotEmpty()) {
                // The detail text is joined with no separator, so "Main St" plus "Room 5" becomes
                // "Main StRoom 5"; the key is only sent when the address field is not blank.
                map["new_customer_address"] = binding.etAddressNew.text.toString().trim() + binding.etAddressNewDetail.text.toString().trim()
            }
            map["order_id"] = order!!.order_id

            // Coordinates are sent only when both are non-zero. The upload happens inside the
            // success callback, after the current location tag is fetched, and the new tag is
            // written as "longitude,latitude" to match the format getOldPoint reads.
            if (newPoint.latitude != 0.0 && newPoint.longitude != 0.0) {
                AMapTagUtil.getInstance().getTag(successCallback = { tag: String ->
                    map["current_tag"] = tag
                    map["new_customer_tag"] = newPoint.longitude.toString() + "," + newPoint.latitude
                    uploadCustomerAddress(map)
                })
            } else {
                // An address-only change is uploaded without any tag keys.
                uploadCustomerAddress(map)
            }
        } else if (flag == "get") {
            if (binding.etAddressNew.text.toString() == if (order!!.get_address.isNullOrEmpty()) "" else order!!.get_address) {
                CommonUtils.toast("变更前后地址一致，请重新输入变更后地址")
                return
            }

            val map: HashMap<String, String> = HashMap()
            // Mirrors the customer branch, using the pickup address and the get_* keys.
            map["order_id"] = order!!.order_id

            if (binding.etAddressNew.text.toString().trim().isNotEmpty()) {
                map["new_get_address"] = binding.etAddressNew.text.toString().trim() + binding.etAddressNewDetail.text.toString().trim()
            }

            if (newPoint.latitude != 0.0 && newPoint.longitude != 0.0) {
                AMapTagUtil.getInstance().getTag(successCallback = { tag: String ->
                    map["current_tag"] = tag
                    map["new_get_tag"] = newPoint.longitude.toString() + "," + newPoint.latitude
                    uploadGetAddress(map)
                })
            } else {
                uploadGetAddress(map)
            }
        }
    }

    /**
     * 上传取货地址变更
     */
    fun uploadGetAddress(param: HashMap<String, String>) {
        // The progress dialog is closed in both the error and the response callback.
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UPDATE_GET_ADDRESS)
            .headers(CommonUtils.getHeader())
            .params(param)
            .tag(NewCorrectAddressActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    // The reply is JSON with "code" and "message"; any code other than 200 shows
                    // the error dialog with the server message and skips navigation.
                    val jsonObject = JSON.parseObject(response)
                    val code = jsonObject.getIntValue("code")
                    if (code != 200) {
                        val msg = jsonObject.getString("message")
                        showErrorDialog(msg)
                        return
                    }

                    CommonUtils.toast(jsonObject.getString("message"))

                    // Both event buses are notified before navigating, so listeners on either one
                    // reload the order.
                    KtBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                    EventBus.getDefault().post(MessageEvent("OrderInfoNorFragment.refreshOrderDetail"))
                    val i = Intent(this@NewCorrectAddressActivity, OrderDetailNewActivity::class.java)
                    // CLEAR_TOP finishes the activities above an existing OrderDetailNewActivity
                    // in the task, this screen included; SINGLE_TOP keeps that copy on its order.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(i)
                }
            })
    }

    /**
     * 上传送货地址变更
     */
    fun uploadCustomerAddress(param: HashMap<String, String>) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UPDATE_CUSTOMER_ADDRESS)
            .headers(CommonUtils.getHeader())
            .params(param)
            .tag(NewCorrectAddressActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    val jsonObject = JSON.parseObject(response)
                    val code = jsonObject.getIntValue("code")
                    if (code != 200) {
                        val msg = jsonObject.getString("message")
                        showErrorDialog(msg)
                        return
                    }

                    CommonUtils.toast(jsonObject.getString("message"))

                    /* 通知前台刷新 */
                    KtBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))

                    EventBus.getDefault().post(MessageEvent("OrderInfoNorFragment.refreshOrderDetail"))
                    //订单详情页重新获取信息
                    val i = Intent(this@NewCorrectAddressActivity, OrderDetailNewActivity::class.java)
                    // Same flags as in uploadGetAddress: the existing order detail screen is
                    // reused and the screens above it are closed.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(i)
                }
            })
    }

    /**
     * The positive button calls the team contact number from the logged-in user's data; both
     * buttons dismiss the dialog.
     */
    private fun showErrorDialog(msg: String) {
        val builder = SimpleDialog.Builder()
        builder.setTitle("变更地址失败！")
        builder.setMessage(msg)
        builder.setPositiveButton("联系团队") {
            val contactPhone = GlobalVariables.user?.team?.contact_tel
            CommonUtils.call(this@NewCorrectAddressActivity, contactPhone)
            it.dismiss()
        }
        builder.setNegativeButton("取消") {
            it.dismiss()
        }
        val dialog = builder.build()
        dialog.show(supportFragmentManager, "dialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AMapTagUtil instance along with the map view when the screen is destroyed.
        AMapTagUtil.getInstance().destroy()
        binding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The map view needs the host's resume, pause and save-state callbacks forwarded to it to
        // follow the activity lifecycle.
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
