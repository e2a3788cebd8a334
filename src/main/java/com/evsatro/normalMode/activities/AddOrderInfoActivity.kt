/*
 * Lets a courier finish a photo-sent order by pinning where it was delivered, setting the price
 * and marking it delivered. Map location fixes drive the flow: each fix stores latLng,
 * reverse-geocodes it into address and the "lng,lat" tag, moves the marker and asks the server for
 * the courier fee for that tag and the entered price. Confirming goes through optional photo proof
 * to sendOrder. The server may then ask for the customer's receive code (ReceiptCodeDialog to
 * onConfirm or onSendVoice) or flag a relay order. A relay order branches either to site selection
 * ending in realSendOrderBySite or to a resend straight to the customer. address, tag and siteId
 * are shared by every delivery request, so they carry whatever the last geocode or site choice
 * set.
 */
package com.evsatro.normalMode.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLocationStyle
import com.example.core_map.entity.MLocationStyleOption
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService
import com.example.core_map.view.KeloopMapView
import com.example.runfastpeisong.databinding.ActivityAddOrderInfoBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.ToastUtils
import com.evsatro.util.showSelectDeliverySiteDialog
import com.evsatro.views.ReceiptCodeDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Also serves as its own click listener for the back, info, confirm and get-address views
 * registered in initView.
 */
class AddOrderInfoActivity : BaseViewBindActivity<ActivityAddOrderInfoBinding>(), View.OnClickListener {


    override fun getViewBinding(inflater: LayoutInflater): ActivityAddOrderInfoBinding =
        ActivityAddOrderInfoBinding.inflate(inflater);

    /**
     * Receives a site picked in the screen that the site-selection dialog can launch. It is
     * registered in onCreate because result launchers must be registered before the activity
     * reaches STARTED.
     */
    private lateinit var selectSiteLauncher: ActivityResultLauncher<Intent>
    private lateinit var mapView: KeloopMapView
    /**
     * Used only by getAddress to turn a fix into a readable address.
     */
    private lateinit var mapSearchService: com.example.core_map.interfaces.MapSearchService
    /**
     * Held while the photo upload dialog is open; the upload-finished callback clears it.
     */
    private var picCertificateDialog: PicCertificateDialog? = null
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    private var city: String? = ""
    /**
     * Delivery point as "longitude,latitude", sent as customer_tag and used to look up relay
     * sites. It stays empty until the first reverse geocode succeeds; lat 30.5, lng 114.3 gives
     * "114.3,30.5".
     */
    private var tag: String = ""
    /**
     * Latest location fix. getWeiZhi sets it before calling getAddress and
     * addMarkerInScreenCenter, which both rely on it being non-null.
     */
    private var latLng: MLatLng? = null;
    /**
     * Relay site chosen by the courier, sent as site_id by sendOrder and realSendOrderBySite;
     * empty until a site is picked.
     */
    private var siteId: String? = ""
    /**
     * Reverse-geocoded address sent as customer_address; empty until the geocode callback runs.
     */
    private var address = ""
    private var order_id: String? = ""
    /**
     * Initial price from the intent only; requests send the edit field's current text instead.
     */
    private var order_price: String? = ""
    private var order_type: String? = ""
    /**
     * Key under which the single delivery pin is added to the map.
     */
    private val MARKER_ADD_INFO = "markerAddInfo"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectSiteLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == ScanTransferOrdersActivity.RESULT_SITE_SELECTED) {
                result.data?.let { data ->
                    val site = data.getSerializableExtra("selected_site")
                    // 获取完整的站点信息
                    if (site is Site) {
                        siteId = site.siteId
                        // This is the same empty-id check as in showDeliverySite, so both ways of
                        // picking a site end in realSendOrderBySite.
                        if (TextUtils.isEmpty(siteId)) {
                            ToastUtils.toast("请选择送达到的站点")
                        } else {
                            realSendOrderBySite()
                        }
                    }
                }
            }
        }
        // 获取地图和搜索服务
        mapView = binding.mapView
        mapSearchService = KeloopMapFactory.createMapSearchService(this)

        // 将地图添加到容器
        mapView.addMapView(mapView, null)
        // The map view needs the activity lifecycle forwarded to it. The overrides below pass on
        // start, resume, pause, destroy and save-state.
        mapView.onCreate(savedInstanceState)
        // 设置我的位置图层样式
        val myLocationStyle = MLocationStyleOption().apply {
            // Hides the location dot but keeps location updates flowing to the listener below.
            setShowMyLocation(false)
            setLocationType(MLocationStyle.LOCATION_TYPE_SHOW)
        }
        mapView.myLocationStyle = myLocationStyle
        // Turning location on starts the fixes. Each fix goes through getWeiZhi, which geocodes,
        // moves the pin and, through the geocode, recalculates the fee.
        mapView.isMyLocationEnabled = true
        mapView.setOnMyLocationChangeListener(
            object : MapService.OnMyLocationChangeListener {
                override fun onMyLocationChange(location: MLatLng) {
                    getWeiZhi(
                        MLatLng(
                            location.latitude,
                            location.longitude,
                        )
                    )
                }
            })

    }

    override fun initView() {
        // Extras from the caller: the order id sent with every request, a photo-proof override (0
        // when absent), the preset price and the order type that selects the photo bit in confirm.
        order_id = intent.getStringExtra("order_id");
        force_picture_proof = intent.getIntExtra("force_picture_proof", 0)
        order_price = intent.getStringExtra("order_price");
        order_type = intent.getStringExtra("order_type");
        binding.btnBack.setOnClickListener(this)
        binding.btnInfo.setOnClickListener(this)
        binding.tvGetAddress.setOnClickListener(this)
        val user = GlobalVariables.user
        // The fee row shows only for users allowed to see the courier fee. Fee requests still run
        // either way.
        if (user?.showCourierFee() == true) {
            binding.llPayFee.visibility = View.VISIBLE
        } else {
            binding.llPayFee.visibility = View.GONE
        }
        binding.btnConfirm.setOnClickListener(this)
        city = if (user?.city_name == "市辖区") {
            user.province_name
        } else if (user?.city_name == "县") {
            user.province_name
        } else {
            user?.city_name
        }

        // The preset price is written before the watcher is attached, so it does not trigger a fee
        // request by itself.
        binding.etOrderRealPrice.setText(order_price)
        binding.etOrderRealPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Debounces fee requests: each edit cancels the pending runnable and re-posts it, so
            // calcOrderFee runs once typing pauses for 1000 ms. Clearing the field cancels the
            // request instead and blanks the fee and distance.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    handler.removeCallbacks(runnable)
                    resetFeeAndDis()
                } else {
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 1000)
                }
            }
        })
    }

    /**
     * Created on the main thread along with the activity, so the debounced fee runnable and the
     * delayed pin update run on the UI thread. onDestroy removes both.
     */
    private val handler = Handler()
    private val runnable = Runnable { calcOrderFee() }
    /**
     * Non-zero forces photo proof in confirm, even when the user's picture settings would skip it.
     */
    private var force_picture_proof = 0

    /**
     * Does nothing until latLng is set. On success it fills address and tag and immediately
     * requests the fee, bypassing the text debounce. On failure it only shows a toast, so the
     * earlier address and tag stay in place.
     */
    private fun getAddress() {
        latLng?.let {
            mapSearchService.reverseGeocode(
                it,
                500f,
                object : com.example.core_map.interfaces.MapSearchService.OnReverseGeocodeResultListener {
                    override fun onReverseGeocodeResult(address: String) {
                        binding.tvAddress.text = address
                        this@AddOrderInfoActivity.address = address
                        // Longitude comes first in the tag. latLng is read again here, so a fix
                        // that arrived during geocoding supplies the tag even though the address
                        // came from the older fix.
                        tag = "${latLng!!.longitude},${latLng!!.latitude}"
                        calcOrderFee()
                    }

                    override fun onReverseGeocodeError(msg: String) {
                        CommonUtils.toast("获取地址失败," + msg)
                    }
                })
        }

    }

    /**
     * Entry point for every location fix. It copies the coordinates, then starts the geocode and
     * the pin move; the geocode result then drives the fee request.
     */
    fun getWeiZhi(mLatLng: MLatLng) {
        latLng = MLatLng(mLatLng.latitude, mLatLng.longitude)
        getAddress()
        addMarkerInScreenCenter()
    }

    /**
     * Requires latLng to be set. The camera glides to the fix at zoom 16 over 500 ms. One second
     * later the old screen markers are cleared and a single pin is added, at whatever latLng holds
     * at that moment.
     */
    private fun addMarkerInScreenCenter() {
        val newCfg = MNewCameraPosition().apply {
            latLng = this@AddOrderInfoActivity.latLng!!
            zoom = 16f
        }
        mapView.animateCameraNewCameraPosition(newCfg, 500, null)
        handler.postDelayed({
            // 清除之前添加的标记
            mapView.removeMapScreenMarkers()

            // 添加新标记
            val markerOptions = MMarkerOptions().apply {
                position = latLng
                icon = R.drawable.purple_pin
            }
            mapView.addMarker(MARKER_ADD_INFO, markerOptions)
        }, 1000)
    }

    /**
     * Asks the server for the fee and distance for the current tag and price text. If the courier
     * edits the price before the first geocode, the request goes out with the tag still empty.
     */
    private fun calcOrderFee() {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.CALC_IMG_ORDER)
            .headers(CommonUtils.getHeader()).tag(AddOrderInfoActivity::class.java)
            .addParams("order_id", order_id).addParams("customer_tag", tag)
            .addParams("order_price", binding.etOrderRealPrice.text.toString())
            .build().execute(object : JSONCallBack() {
                // A network failure clears the shown fee, so a stale value is never left next to a
                // new price.
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("计算配送费失败")
                    resetFeeAndDis()

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("计算配送费失败")
                        resetFeeAndDis()
                    } else {
                        // Code 202 opens a dialog. The confirm button re-arms location updates, so
                        // a new fix repeats the geocode and fee steps. The continue button reports
                        // the location problem and, once the server answers 200, dismisses the
                        // dialog and runs confirm.
                        if (response.getIntValue("code") == 202) {
                            AlertDialog.Builder(this@AddOrderInfoActivity)
                                .setMessage("定位异常，请重新定位！")
                                .setPositiveButton("确认") { di, _ ->
                                    di.dismiss()
                                    val myLocationStyle =
                                        MLocationStyleOption().apply {
                                            setShowMyLocation(false)
                                            setLocationType(MLocationStyle.LOCATION_TYPE_SHOW)
                                        }
                                    mapView.myLocationStyle = myLocationStyle
                                    mapView.isMyLocationEnabled = true
                                    mapView.setOnMyLocationChangeListener(
                                        object : MapService.OnMyLocationChangeListener {
                                            override fun onMyLocationChange(location: MLatLng) {
                                                getWeiZhi(
                                                    MLatLng(
                                                        location.latitude,
                                                        location.longitude
                                                    )
                                                )
                                            }
                                        })
                                }.setNegativeButton("继续送达") { di, _ ->
                                    showProgressDialog()
                                    // Records the location problem against the order before
                                    // delivery goes ahead anyway.
                                    OkHttpUtils.post().url(UrlConstants.UPDATE_ABNORMAL_REASON)
                                        .addParams("order_id", order_id)
                                        .addParams("desc", "补全信息定位有误")
                                        .headers(CommonUtils.getHeader())
                                        .tag(AddOrderInfoActivity::class.java)
                                        .build().execute(object : JSONCallBack() {
                                            override fun onError(
                                                call: Call?,
                                                e: Exception?,
                                                id: Int
                                            ) {
                                                dismissProgressDialog()
                                                CommonUtils.toast("网络异常")

                                            }

                                            override fun onResponse(
                                                response: JSONObject?,
                                                id: Int
                                            ) {
                                                dismissProgressDialog()
                                                if (response == null) {
                                                    CommonUtils.toast("网络异常")
                                                } else {
                                                    val retcode = response.getIntValue("code")
                                                    if (retcode != 200) {
                                                        CommonUtils.toast(response.getString("message"))
                                                    } else {
                                                        di.dismiss()
                                                        // The normal photo-proof and delivery path runs only
                                                        // after the report is accepted.
                                                        confirm()
                                                    }
                                                }

                                            }

                                        })
                                }.show()
                            // The 202 payload's fee and distance are still written behind the
                            // dialog.
                            if (response.getIntValue("code") == 202) {
                                val data = response.getJSONObject("data")
                                binding.tvPayFee.text = String.format("￥%s", data.getString("pay_fee"))
                                binding.tvDistance.text =
                                    String.format("距离：%skm", data.getString("distance"))
                            }
                        } else {
                            // Example: pay_fee "5.5" and distance "2.3" show as "￥5.5" and
                            // "距离：2.3km". Any other code shows the server message and clears both
                            // fields.
                            if (response.getIntValue("code") == 200) {
                                val data = response.getJSONObject("data")
                                binding.tvPayFee.text = String.format("￥%s", data.getString("pay_fee"))
                                binding.tvDistance.text =
                                    String.format("距离：%skm", data.getString("distance"))
                            } else {
                                CommonUtils.toast(response.getString("message"))
                                resetFeeAndDis()
                            }
                        }
                    }
                }

            })
    }

    /**
     * Blanks the fee but keeps the distance label prefix.
     */
    private fun resetFeeAndDis() {
        binding.tvPayFee.text = ""
        binding.tvDistance.text = "距离："
    }

    /**
     * Decides whether photo proof comes before delivery. send_picture_order_type is read as bits:
     * order type "3" checks bit 2, other types check bit 1. With value 1, a type-3 order gives 1
     * and 2 = 0, so unless force_picture_proof is set it goes straight to sendOrder. With value 3
     * both bits are set, so the picture_proof check below decides.
     */
    fun confirm() {
        try {
            var flag = false
            val user = GlobalVariables.user
            val isOpen = user?.send_picture_order_type?.toInt() ?: 0
            flag = if ("3" == order_type) {
                isOpen and 2 != 0
            } else {
                isOpen and 1 != 0
            }
            if (!flag && force_picture_proof == 0) {
                sendOrder("1")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val user = GlobalVariables.user
        var picture_proof = user?.picture_proof
        // The forced flag overrides the user's picture_proof with 1, which also becomes the
        // dialog's rule.
        if (force_picture_proof != 0) {
            picture_proof = 1
        }
        // A non-zero rule opens the upload dialog, with the order id and tag, and only a finished
        // upload continues to sendOrder. A null rule is passed as 0 in the bundle.
        if (picture_proof != 0) {
            val bundle = Bundle()
            bundle.putString("order_id", order_id)
            bundle.putString("buttonName", "确认送达")
            bundle.putString("tag", tag)
            bundle.putInt("rule", picture_proof ?: 0)
            picCertificateDialog = PicCertificateDialog.newInstance(bundle)
            picCertificateDialog!!.iPicCertificate = object : PicCertificateDialog.IPicCertificate {
                override fun onUploadOver() {
                    sendOrder("1")
                    picCertificateDialog = null
                }

                override fun goToOtherPage() {

                }
            }
            picCertificateDialog!!.show(
                supportFragmentManager, "PicCertificateDialog"
            )
        } else {
            sendOrder("1")
        }
    }

    /**
     * Marks the order delivered with the address, tag, price and siteId. confirm passes "1"; the
     * relay prompt's second callback resends with "0". A non-200 reply shows the server message,
     * and code 202 also asks for the customer's receive code. A 200 reply whose data has
     * relay_mode "1" opens the relay choice instead of finishing.
     */
    private fun sendOrder(checkRelayMode: String) {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.OVER_IMG_ORDER)
            .headers(CommonUtils.getHeader()).tag(AddOrderInfoActivity::class.java)
            .addParams("order_id", order_id).addParams("customer_address", address)
            .addParams("customer_tag", tag)
            .addParams("order_price", binding.etOrderRealPrice.text.toString())
            .addParams("check_relay_mode", checkRelayMode)
            .addParams("site_id", siteId).build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                            if (response.getIntValue("code") == 202) {
                                val bundle = Bundle()
                                receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                                // The receipt-code dialog reports back through onConfirm or
                                // onSendVoice; its call action does nothing here.
                                receiptCodeDialog!!.iReceiptClick = object : ReceiptCodeDialog.IReceiptCodeClick {
                                    override fun onConfirm(receiveCode: String) {
                                        this@AddOrderInfoActivity.onConfirm(receiveCode)
                                    }

                                    override fun onSendVoice() {
                                        this@AddOrderInfoActivity.onSendVoice()
                                    }

                                    override fun onCall() {

                                    }

                                }
                                receiptCodeDialog!!.show(
                                    supportFragmentManager, "ReceiptCodeDialog"
                                )
                            }
                        } else {
                            val data = response.getJSONObject("data")
                            if (data.getString("relay_mode") == "1") {
                                showRelayModeDiaLog(tag)
                            } else {
                                // Success updates the main screen's counter from data, refreshes
                                // that screen, closes the order detail screen and finishes this
                                // one.
                                KtBus.getInstance()
                                    .post(
                                        createMainMarkNumEventBean(
                                            response.getJSONObject("data")
                                        )
                                    )
                                KtBus.getInstance().post(MainRefreshEvent())
                                KtBus.getInstance().post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                                CommonUtils.toast("送达成功")
                                finish()
                            }

                        }
                    }
                }

            })
    }

    /**
     * Repeats the delivery request with the code the customer gave, without check_relay_mode or
     * site_id. Success posts the counter and refresh events and finishes; any failure only shows a
     * toast.
     */
    fun onConfirm(receiveCode: String) {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.OVER_IMG_ORDER).headers(CommonUtils.getHeader())
            .tag(AddOrderInfoActivity::class.java).addParams("order_id", order_id)
            .addParams("receive_code", receiveCode).addParams("customer_address", address)
            .addParams("customer_tag", tag)
            .addParams("order_price", binding.etOrderRealPrice.text.toString()).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            KtBus.getInstance()
                                .post(
                                    createMainMarkNumEventBean(
                                        response.getJSONObject("data")
                                    )
                                )
                            KtBus.getInstance().post(MainRefreshEvent())
                            CommonUtils.toast("送达成功")
                            finish()
                        }
                    }
                }

            })
    }

    /**
     * Asks the server to send the receive code to the customer by voice, and only shows a toast
     * with the outcome.
     */
    fun onSendVoice() {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader()).tag(OrdersFragment::class.java)
            .addParams("order_id", order_id).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            CommonUtils.toast("发送成功")
                        }
                    }
                }

            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_info -> {
                // Explains that photo-sent orders lack delivery coordinates, so the distance and
                // courier fee can only be worked out after the info is completed.
                AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("拍照发单的订单因缺少送达坐标，无法获取订单距离。请补全订单信息后，方可按计价方案核算应得配送费。")
                    .setPositiveButton("知道了") { dialogInterface, i -> dialogInterface.dismiss() }.show()
            }

            R.id.btn_back -> {
                finish()
            }

            // Sends with whatever address, tag and price are present at the moment of the click.
            R.id.btn_confirm -> {
                confirm()
            }

            // Re-arms location with the same style and listener as onCreate, so the next fix
            // repeats the geocode, pin and fee steps.
            R.id.tv_get_address -> {
                val myLocationStyle = MLocationStyleOption().apply {
                    setShowMyLocation(false)
                    setLocationType(MLocationStyle.LOCATION_TYPE_SHOW)
                }
                mapView.myLocationStyle = myLocationStyle
                mapView.isMyLocationEnabled = true
                mapView.setOnMyLocationChangeListener(
                    object : MapService.OnMyLocationChangeListener {
                        override fun onMyLocationChange(location: MLatLng) {
                            getWeiZhi(
                                MLatLng(
                                    location.latitude,
                                    location.longitude
                                )
                            )
                        }
                    })
            }
        }
    }
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        // Pending fee or pin runnables are dropped first, so none of them touch the map or binding
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }
    /**
     * Asks whether a relay order goes to a site or to the customer. The first callback closes the
     * pop-up and loads relay sites for tag; on 200 it parses data into Site objects for
     * showDeliverySite, and other codes only dismiss the progress dialog. The second callback
     * resends the delivery with check_relay_mode "0".
     */
    private fun showRelayModeDiaLog(tag: String) {
        val color333333 = R.color.color_333333
        DeliveryModelPop(this,
            "提示",
            "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
            "送达站点",
            color333333,
            Typeface.DEFAULT_BOLD,
            "送达顾客",
            color333333,
            Typeface.DEFAULT_BOLD,
            {

                it!!.dismiss()
                showProgressDialog()
                OkHttpUtils.get().url(UrlConstants.CAMPUS_GET_ALL_RELAY_SITES)
                    .headers(CommonUtils.getHeader()).tag(AddOrderInfoActivity::class.java)
                    .addParams("tag", tag).build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            dismissProgressDialog()
                            if (response == null) {
                                CommonUtils.toast("网络异常")
                            } else {
                                val retcode = response.getIntValue("code")
                                if (retcode == 200) {
                                    val siteList =
                                        JSON.parseArray(response.getString("data"), Site::class.java)
                                    showDeliverySite(siteList)
                                }
                            }
                        }

                    })
            },
            {
                sendOrder("0")
            }
        ).show(true, Gravity.CENTER)
    }
    /**
     * The chosen site can come back directly in this callback or through selectSiteLauncher. Both
     * paths apply the same rule: a null or empty site id shows a prompt, otherwise
     * realSendOrderBySite runs.
     */
    fun showDeliverySite(mSiteList: List<Site>) {
        showSelectDeliverySiteDialog(
            this,
            mSiteList,
            selectSiteLauncher
        ) { selectedSite ->
            siteId = selectedSite?.siteId ?: ""
            if (TextUtils.isEmpty(siteId)) {
                ToastUtils.toast("请选择送达到的站点")
            } else {
                realSendOrderBySite()
            }
        }
    }

    /**
     * Delivers to the chosen relay site with check_relay_mode "0" and siteId. Replies are handled
     * as in sendOrder: 202 asks for the receive code and relay_mode "1" reopens the relay choice.
     * Success posts the counter and refresh events and finishes, without the close-detail event
     * that sendOrder also posts.
     */
    private fun realSendOrderBySite() {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.RELAY_MODE_SEND_SITE)
            .headers(CommonUtils.getHeader()).tag(AddOrderInfoActivity::class.java)
            .addParams("order_id", order_id).addParams("customer_address", address)
            .addParams("customer_tag", tag)
            .addParams("order_price", binding.etOrderRealPrice.text.toString())
            .addParams("check_relay_mode", "0")
            .addParams("site_id", siteId).build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                            if (response.getIntValue("code") == 202) {
                                val bundle = Bundle()
                                receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                                receiptCodeDialog!!.iReceiptClick = object : ReceiptCodeDialog.IReceiptCodeClick {
                                    override fun onConfirm(receiveCode: String) {
                                        this@AddOrderInfoActivity.onConfirm(receiveCode)
                                    }

                                    override fun onSendVoice() {
                                        this@AddOrderInfoActivity.onSendVoice()
                                    }

                                    override fun onCall() {

                                    }

                                }
                                receiptCodeDialog!!.show(
                                    supportFragmentManager, "ReceiptCodeDialog"
                                )
                            }
                        } else {
                            val data = response.getJSONObject("data")
                            if (data.getString("relay_mode") == "1") {
                                showRelayModeDiaLog(tag)
                            } else {
                                KtBus.getInstance()
                                    .post(
                                        createMainMarkNumEventBean(
                                            response.getJSONObject("data")
                                        )
                                    )
                                KtBus.getInstance().post(MainRefreshEvent())
                                CommonUtils.toast("送达成功")
                                finish()
                            }

                        }
                    }
                }

            })
    }

}
