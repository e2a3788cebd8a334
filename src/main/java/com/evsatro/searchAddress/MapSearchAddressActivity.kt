/*
 * Lets the user pick an address on a map whose centre pin stays fixed while the map moves
 * underneath it, with a search box and a bottom-sheet result list. Once location permission is
 * granted, the device fix sets the city and `currentLatLng`. A POI search then runs around that
 * point, and after that every finished camera move runs another one. Typing runs a debounced
 * input-tips search centred on `myLocal`. Both searches refill the shared `addresses` list that
 * the adapter draws. `addressSelect` and `isForceSelect` decide which row is highlighted and kept
 * first. Confirming posts the chosen name and coordinate on EventBus, chosen by the `from` extra,
 * and closes the screen.
 */
package com.evsatro.searchAddress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MLocationStyle
import com.example.core_map.entity.MLocationStyleOption
import com.example.core_map.entity.MLocationSuccess
import com.example.core_map.entity.MMarkerOptions
import com.example.core_map.entity.MNewCameraPosition
import com.example.core_map.entity.MPoiSearchAddress
import com.example.core_map.entity.MapSearchParameters
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService
import com.example.runfastpeisong.databinding.AddressItemBinding
import com.example.runfastpeisong.databinding.MapSearchAddressActivityBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.base.BaseViewHolder
import com.evsatro.event.SearchCitySelectEvent
import com.evsatro.listener.AfterTextChangedListener
import com.evsatro.model.MessageEvent
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.DebounceThrottleUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.KtBus
import com.evsatro.util.SoftKeyboardStateHelper
import com.evsatro.util.checkMapInit
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.ktx.LocationPermission
import permissions.dispatcher.ktx.constructLocationPermissionRequest
import java.util.regex.Pattern

/**
 * Every map lifecycle callback of the activity is forwarded to `binding.mapView`, so the map view
 * follows the activity's lifecycle.
 */
class MapSearchAddressActivity : BaseViewBindActivity<MapSearchAddressActivityBinding>(),
    View.OnClickListener {


    override fun getViewBinding(inflater: LayoutInflater): MapSearchAddressActivityBinding {
        return MapSearchAddressActivityBinding.inflate(inflater)
    }

    override fun initView() {}

    /**
     * 当前城市
     */
    private var city: String? = ""
    /**
     * Latest text of `etSearch`, overwritten on every text change and read by both the tips search
     * and the keyword POI search.
     */
    private var keyword: String? = ""


    /**
     * Both services are built by `KeloopMapFactory` in `initVariables`, which runs after
     * `checkMapInit`; `onDestroy` releases them.
     */
    private var mapLocationService: MapLocationService? = null
    private var mapSearchService: MapSearchService? = null
    /**
     * Stays null until the first successful location fix; while null, finished camera moves do not
     * trigger a POI search.
     */
    private var currentLatLng: MLatLng? = null

    /**
     * Backing list of the adapter; each search clears and refills it in place, and entries are
     * nullable because `addressSelect` itself may be inserted at index 0.
     */
    private val addresses: MutableList<Address?> = ArrayList()
    /**
     * Starts as a non-null empty object, so the adapter's `addressSelect!!.name` and
     * `searchAddressByTips`' `clear()` can dereference it before any result arrives.
     */
    private var addressSelect: Address? = Address()

    private var adapter: Adapter? = null

    /**
     * Read from the launching intent: "3" shows the ignore button, and "PersonalInfoActivity" or
     * "SelfEntryActivity" selects which event `returnAddress` posts.
     */
    private var from: String? = ""

    /**
     * Key under which the centre pin marker is added, re-iconed and positioned in the map view.
     */
    private val MARKER_SEARCH = "markerSearch"

    private var behavior: BottomSheetBehavior<out View>? = null

    /**
     * Set when the user picks an address. The next successful POI search then drops results with
     * the same name, puts the pick first and resets the flag.
     */
    private var isForceSelect = false;
    private var softKeyboardStateHelper: SoftKeyboardStateHelper? = null

    /**
     * Lazy, so the permission notice pop-up is shown once, on first access in `fetchData`. Every
     * permission outcome dismisses it, and only a grant goes on to `getMyCity`.
     */
    private val showLocation by lazy {
        PermissionNotifyPop.show(this, PermissionNotifyType.LOCATION)
        constructLocationPermissionRequest(
            LocationPermission.FINE,
            onPermissionDenied = { PermissionNotifyPop.dismiss() },
            onNeverAskAgain = { PermissionNotifyPop.dismiss() }
        ) {
            PermissionNotifyPop.dismiss()
            getMyCity()
        }
    }

    /**
     * The map view must be added and given `onCreate` before `mInitView`, which configures the map
     * and attaches its listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.mapView.addMapView(binding.mapView, null)
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.set3DMapEnabled(false)
        mInitView()
    }


    fun mInitView() {
        binding.myLocation.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        initMap()
        // Makes the status bar transparent with dark icons and uses `topView` as the title bar so
        // content is padded below the status bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(com.example.tencent_map.R.color.white)
            .titleBar(binding.topView!!)
            .init()
        initVariables()
        binding.llBack.throttleClicks {
            finish()
        }
        // Runs last, after the services and listeners exist, because the location callback it
        // triggers uses them.
        fetchData()
    }

    /**
     * 定位蓝点样式
     */
    val mLocationStyleOption by lazy {
        MLocationStyleOption()
    }

    fun initVariables() {
        // Map initialisation is checked before the factory creates the location and search
        // services.
        checkMapInit(this.applicationContext)
        mapLocationService = KeloopMapFactory.createMapLocationService(this)
        mapSearchService = KeloopMapFactory.createMapSearchService(this)
        initEvent()
        from = intent.getStringExtra("from")
        city = intent.getStringExtra("city") ?: ""
        refreshCurrentCityView()
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        // `behavior` must be assigned before `addListener`, which dereferences it with `!!`.
        behavior = BottomSheetBehavior.from<View>(binding.llBottomSheet)
        if (TextUtils.equals(from, "3")) {
            binding.btnIgnoreAddress.visibility = View.VISIBLE
            binding.btnIgnoreAddress.setOnClickListener(this)
        } else {
            binding.btnIgnoreAddress.visibility = View.GONE
        }
        // The check uses trimmed text, but the untrimmed `keyword` is sent, with no coordinate, so
        // the search uses only the keyword and city.
        binding.btnSearch.setOnClickListener {
            if (binding.etSearch.text.toString().trim().isNotEmpty()) {
                getAddressFromCoordinate(null, keyword)
            }
        }
        // A city chosen there comes back through `KtBus` and is handled in `initEvent`.
        binding.tvCity.throttleClicks {
            startActivity(Intent(this, SearchAddressCityActivity::class.java))
        }
        addListener()
    }

    /**
     * Collects in `lifecycleScope`, so collection stops when the activity is destroyed. A selected
     * city only changes `city` and the label; it does not start a search itself.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            KtBus.instance.events.collect {
                if (it is SearchCitySelectEvent) {
                    city = it.selectCity
                    refreshCurrentCityView()
                }
            }
        }
    }

    private fun refreshCurrentCityView() {
        binding.tvCity.text = city
    }

    /**
     * `post` defers `addMarker` until after layout, when `mapView.width` is known rather than
     * zero.
     */
    fun fetchData() {
        showLocation.launch()
        binding.mapView.post {
            addMarker()
        }
    }

    private fun initMap() {
        binding.mapView.setZoomControlsEnabled(false)
    }

    /**
     * Restores a selection passed in the intent, centres the map on it and sets `isForceSelect` so
     * the next POI result keeps it first. It then hides the keyboard and redraws the list.
     */
    private fun focusInputAddress() {
        addressSelect = intent.getParcelableExtra("addressSelect")
        selectAddress(addressSelect)
        isForceSelect = true
        val inputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.ivClear.windowToken, 0)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Centre used by the tips search. It is (0.0, 0.0) until a my-location update or a selection
     * overwrites it.
     */
    var myLocal = MLatLng(0.0, 0.0)
    /**
     * Turns on the my-location layer. Each location change stores the point in `myLocal` and
     * animates the camera there at zoom 16. When a fix already exists, the end of that camera move
     * triggers a POI search.
     */
    private fun locationMyPlace() {
        mLocationStyleOption.locationType = MLocationStyle.LOCATION_TYPE_SHOW
        binding.mapView.setMyLocationEnabled(true)
        binding.mapView.setMyLocationStyle(mLocationStyleOption)
        binding.mapView.setOnMyLocationChangeListener(
            object : MapService.OnMyLocationChangeListener {
                override fun onMyLocationChange(latLng: MLatLng) {
                    Log.d("WJ", "onMyLocationChange() called with: latLng = $latLng")

                    val mLatLng = MLatLng(latLng.latitude, latLng.longitude)
                    myLocal = mLatLng
                    binding.mapView.animateCameraNewCameraPosition(
                        MNewCameraPosition(
                            mLatLng,
                            16f,
                        )
                    )
                }
            })
    }


    /**
     * On success this sets `city` and `currentLatLng`, and the latter enables camera-driven
     * searches. It then runs a coordinate POI search at the fix. On error it shows a toast and
     * does nothing more.
     */
    private fun getMyCity() {
        showProgressDialog()
        mapLocationService?.startLocation(object : MapLocationService.OnLocationProcessListener {
            override fun handleLocationSuccess(locationSuccess: MLocationSuccess) {
                dismissProgressDialog()
                city = locationSuccess.city
                currentLatLng = locationSuccess.latLng
                refreshCurrentCityView()
                getAddressFromCoordinate(locationSuccess.latLng)

            }

            override fun handleLocationError(result: String) {
                CommonUtils.toast("定位失败 $result")
                dismissProgressDialog()
            }
        })
    }


    private fun addListener() {

        binding.etSearch.addTextChangedListener(object : AfterTextChangedListener() {
            // Non-empty text schedules `searchAddressByTips` through
            // `DebounceThrottleUtils.debounce` under key "edit_text" with 500 ms. Empty text only
            // redraws the list and does not clear `addresses`, so earlier rows stay.
            override fun onAfterTextChanged(s: Editable) {
                keyword = s.toString()
                if (!TextUtils.isEmpty(keyword)) {
                    DebounceThrottleUtils.debounce("edit_text", 500) {
                        searchAddressByTips()
                    }
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    adapter!!.notifyDataSetChanged()
                    binding.ivClear.visibility = View.GONE
                }
            }
        })
        // Returns true, consuming the action, only for the search action; other IME actions fall
        // through to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && binding.etSearch.text.toString()
                    .trim().isNotEmpty()
            ) {
                getAddressFromCoordinate(null, keyword)
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        behavior!!.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            // `slideOffset` goes from 0 (collapsed) to 1 (expanded), and the map shifts up by half
            // of `llContent`'s window y times the offset. Example: y = 800 gives deltaY = 400, so
            // at offset 0.5 translationY is -200.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val location = IntArray(2)
                binding.llContent.getLocationInWindow(location)
                val deltaY = location[1] / 2
                binding.mapView.translationY = -deltaY * slideOffset
            }
        })
        // Opening the keyboard expands the sheet so results stay visible above it; closing it
        // changes nothing.
        softKeyboardStateHelper = SoftKeyboardStateHelper(findViewById(R.id.cl_root))
        softKeyboardStateHelper!!.addSoftKeyboardStateListener(object :
            SoftKeyboardStateHelper.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                behavior!!.state = STATE_EXPANDED
            }

            override fun onSoftKeyboardClosed() {}
        })

        binding.mapView.setOnCameraChangeListener(object : MapService.OnCameraChangeListener {
            override fun onCameraChange(latLng: MLatLng) {
                // Confirm stays disabled while the map moves, and the POI search success
                // re-enables it.
                binding.btnConfirm.isEnabled = false
            }

            override fun onCameraChangeFinish(latLng: MLatLng) {
                if (currentLatLng == null) {
                    return
                }
                getAddressFromCoordinate(latLng)
            }
        })
    }

    /**
     * 根据坐标获取地址集合
     */
    private fun getAddressFromCoordinate(
        latLng: MLatLng? = null,
        keyword: String? = ""
    ) {
        showProgressDialog()
        val poiAddressRequest = MapSearchParameters()
        poiAddressRequest.setKeyword(keyword)
        poiAddressRequest.setCityName(city)
        if (latLng != null) {
            poiAddressRequest.setLatLng(latLng)
        }
        binding.btnConfirm.isEnabled = false
        mapSearchService?.poiSearch(
            poiAddressRequest,
            object : MapSearchService.OnPoiSearchResultListener {
                override fun onPoiSearchedSuccess(result: List<MPoiSearchAddress>) {
                    dismissProgressDialog()
                    binding.btnConfirm.isEnabled = true
                    binding.mapView.setMarkerIcon(MARKER_SEARCH, R.drawable.map_pin)
                    addresses.clear()
                    for (item in result.indices) {
                        // Results without a coordinate are skipped, and each kept result is copied
                        // into a new `Address`.
                        if (result[item].latLng != null) {
                            // With a forced selection, results sharing its name are skipped so it
                            // appears only once, at index 0.
                            if (isForceSelect && result[item].name == addressSelect!!.name) {
                                continue
                            }
                            val address = Address()
                            address.name = result[item].name
                            address.address = result[item].address
                            address.latLng = MLatLng(
                                result[item].latLng!!.latitude,
                                result[item].latLng!!.longitude
                            )
                            addresses.add(address)
                        }
                    }
                    // Example: the user taps B, and the camera move ends in a search returning [B,
                    // A, D]; B is skipped, then re-inserted first, giving [B, A, D] with B still
                    // highlighted. Without a forced selection, the first result becomes the
                    // selection.
                    if (isForceSelect) {
                        addresses.add(0, addressSelect)
                        isForceSelect = false
                    } else {
                        if (addresses.isNotEmpty()) {
                            addressSelect = addresses[0]
                        }
                        binding.btnConfirm.isEnabled = true
                    }
                    binding.llNoAddress.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    adapter!!.notifyDataSetChanged()
                    // Scrolls back to the top because the list content was replaced.
                    binding.recyclerView.smoothScrollToPosition(0)
                }

                override fun onPoiSearchedError(error: String) {
                    dismissProgressDialog()
                    CommonUtils.toast(error)
                }

            })
    }

    /**
     * 文本发生变化搜索
     */
    private fun searchAddressByTips() {
        // Calls `clear()` on the current selection and disables confirm, so confirming after
        // typing needs a tapped row; `selectAddress` re-enables it.
        addressSelect!!.clear()
        binding.btnConfirm.isEnabled = false
        val poiAddressRequest = MapSearchParameters()
        poiAddressRequest.setKeyword(keyword)
        poiAddressRequest.setCityName(city)
        // Tips are biased to `myLocal`, the last my-location point or selected address.
        val ll = MLatLng(myLocal.latitude, myLocal.longitude)
        poiAddressRequest.setLatLng(ll)
        mapSearchService?.inputTips(poiAddressRequest,object :MapSearchService.OnInputTipsResultListener{
            override fun onInputTipsResult(result: List<MPoiSearchAddress>?) {
                addresses.clear()
                // A null result list counts as empty, and tips without a coordinate are skipped.
                // An empty list swaps the recycler view for the no-address view.
                for (tip in result.orEmpty()) {
                    val tipLatLng = tip.latLng ?: continue
                    val address = Address()
                    address.name = tip.name
                    address.address = tip.address
                    address.latLng = MLatLng(
                        tipLatLng.latitude,
                        tipLatLng.longitude
                    )
                    addresses.add(address)
                }
                adapter!!.notifyDataSetChanged()
                binding.recyclerView.scrollToPosition(0)
                if (addresses.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.llNoAddress.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.llNoAddress.visibility = View.GONE
                }
            }

            override fun onInputTipsError(error: String?) {
                CommonUtils.toast(error)
            }

        })
    }

    /**
     * Confirm is enabled even when `address` is null. The camera moves only when both coordinates
     * are non-zero: (0.0, 120.1) leaves the map where it is.
     */
    private fun selectAddress(address: Address?) {
        addressSelect = address
        binding.btnConfirm.isEnabled = true
        if (address != null) {
            // 设置放大
            if (address.latLng != null) {
                val mLatLng = address.latLng!!
                if (mLatLng.latitude != 0.0 && mLatLng.longitude != 0.0) {

                    val selectedLatLng = MLatLng(mLatLng.latitude, mLatLng.longitude)
                    // Updating `myLocal` makes the next tips search centre on the chosen address.
                    myLocal = selectedLatLng
                    binding.mapView.animateCameraNewCameraPosition(
                        MNewCameraPosition(
                            selectedLatLng,
                            16f,
                        )
                    )
                }
            }
        }
    }

    /**
     * 中心点添加点标记（大头针图标位置不动，动的是地图）
     */
    private fun addMarker() {
        val location = IntArray(2)
        binding.llContent.getLocationInWindow(location)
        // The pin sits at half the map width and half the screen height: a 1080-wide map on a
        // 2340-high screen gives (540, 1170). The map's projection centre and the marker use the
        // same pixel, so the pin stays put while the map pans.
        val centerY = DisplayUtils.screenHeight / 2
        val centerX = binding.mapView.width / 2
        binding.mapView.setPointToCenter(centerX, centerY)
        // The marker is created only once; later calls only reposition it.
        if (binding.mapView.markerIsNull(MARKER_SEARCH)) {
            val markerOptions = MMarkerOptions()
            markerOptions.icon = (R.drawable.map_pin)
            binding.mapView.addMarker(MARKER_SEARCH, markerOptions)

        }
        binding.mapView.setMarkerPositionByPixels(MARKER_SEARCH, centerX, centerY)
    }

    private fun confirm() {
        returnAddress()
    }

    /**
     * 返回结果值
     */
    private fun returnAddress() {
        if (addressSelect != null) {
            val longitude = addressSelect!!.latLng?.longitude?:0.0
            val latitude = addressSelect!!.latLng?.latitude?:0.0
            if (from == "PersonalInfoActivity") {
                EventBus.getDefault().post(
                    MessageEvent(
                        "PersonalInfoActivity.setAddress", addressSelect!!.name?:"",
                        StringBuffer().append(longitude).append(",").append(latitude).toString()
                    )
                )
            } else if (from == "SelfEntryActivity") {
                EventBus.getDefault().post(
                    MessageEvent(
                        "SelfEntryActivity.setAddress", addressSelect!!.name?:"",
                        StringBuffer().append(longitude).append(",").append(latitude).toString()
                    )
                )
            }
        }
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                confirm()
            }


            // Returns RESULT_OK with empty "name", "address" and "tag" extras instead of a picked
            // address.
            R.id.btn_ignore_address -> {
                val intent = Intent()
                intent.putExtra("name", "")
                intent.putExtra("address", "")
                intent.putExtra("tag", "")
                setResult(RESULT_OK, intent)
                finish()
            }

            R.id.iv_clear -> {
                // Emptying the text triggers the watcher's empty branch, which hides the clear
                // icon; the sheet is then collapsed.
                binding.etSearch.setText("")
                val inputMethodManager =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.ivClear.windowToken, 0)
                behavior!!.state = STATE_COLLAPSED
            }

            R.id.my_location -> locationMyPlace()
            else -> {}
        }
    }

    /**
     * Reads the activity's `addresses` and `addressSelect` directly, so callers must call notify
     * after changing either.
     */
    private inner class Adapter :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = addresses[position]
            val binding = holder.binding as AddressItemBinding
            binding.tvName.text = item!!.name
            binding.tvAddress.text = if (TextUtils.isEmpty(item.address)) "" else item.address
            // Highlighting compares names only, so every row whose name equals the selection's
            // name is shown as checked.
            if (item.name == addressSelect!!.name) {
                binding.ivCheck.visibility = View.VISIBLE
                binding.tvName.setTextColor(colorResources(R.color.main))
                binding.tvAddress.setTextColor(colorResources(R.color.main))
            } else {
                binding.ivCheck.visibility = View.GONE
                binding.tvName.setTextColor(colorResources(R.color.color_333333))
                binding.tvAddress.setTextColor(colorResources(R.color.color_999999))
            }
            // Selecting also sets `isForceSelect`, so the POI search that may follow the camera
            // move keeps this row first. A full redraw moves the check mark.
            binding.llItem.setOnClickListener {
                selectAddress(item)
                isForceSelect = true
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    this@MapSearchAddressActivity.binding.ivClear.windowToken,
                    0
                )
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return addresses.size
        }

        inner class ViewHolder(binding: AddressItemBinding) :
            BaseViewHolder<AddressItemBinding>(binding)
    }

    /**
     * `keyword` is compiled as a regular expression, so its characters keep their regex meaning.
     * Each match is coloured, and the exclusive span flags keep text inserted at a match's edges
     * uncoloured.
     */
    private fun setTextColor(tv: TextView, keyword: String, text: String) {
        val style = SpannableString(text)
        val pattern = Pattern.compile(keyword)
        val matcher = pattern.matcher(style)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            style.setSpan(
                ForegroundColorSpan(-0xdd7505),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = style
    }


    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The map is paused before the activity's own `onPause`, which is the reverse of the start
        // and resume order.
        binding.mapView.onPause()
        super.onPause()
    }


    /**
     * The map view is destroyed first, then both services are released, and all debounce entries
     * are cleared before `super.onDestroy`.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()

        if (mapLocationService != null) {
            mapLocationService!!.onDestroy()
        }
        mapLocationService = null
        if (mapSearchService != null) {
            mapSearchService!!.destroy()
        }
        DebounceThrottleUtils.clearAll()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes its state into the same bundle after the activity has saved its own.
        binding.mapView.onSaveInstanceState(outState)
    }

}
