/*
 * Lets a courier view and edit a profile (nickname, sex, avatar, region and common address) and
 * post the edits to the server. initView registers with EventBus and calls fetchData, which fills
 * the views from the global user, fetching it first if needed, and separately queries the courier
 * file status. Region choices come from shared lists in GlobalVariables, which getArea fills when
 * they are empty; setAddress then maps the user's saved ids to picker indices. The picker,
 * setAddress and the two EventBus handlers all write the same name and id fields, which save
 * checks and posts under flag UPDATE_COURIER. Leaving is blocked while the global user has no
 * address.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.runfastpeisong.databinding.ActivityPersonalInfoBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.ProvinceJsonBean
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.model.MessageEvent
import com.evsatro.model.User
import com.evsatro.pic.ChoosePic
import com.evsatro.searchAddress.MapSearchAddressActivity
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own click listener, so one onClick dispatches by view id for the back button, save,
 * file card, avatar and common address.
 */
class PersonalInfoActivity : BaseViewBindActivity<ActivityPersonalInfoBinding>(), View.OnClickListener {

    /**
     * Copy of GlobalVariables.user taken in loadUserInfo; it is only assigned in the branch where
     * the global user is non-null, which the later !! reads rely on.
     */
    private var user: User? = null

    private var mChoosePic: ChoosePic? = null
    /**
     * Form state filled from the views, the picker and EventBus events; save refuses to post
     * unless user_name, tel, strProvince, strCity, strCounty, address, tag and sex are all
     * non-empty.
     */
    private var user_name = ""
    private var tel = ""
    private var address = ""
    private var tag = ""
    private var sex = ""
    private var avatarUrl = ""
    /**
     * Display names of the chosen region, used for validation, for the label and for the city
     * passed to the map search; the server receives the ids below instead.
     */
    private var strProvince = ""
    private var strCity = ""
    private var strCounty = ""
    /**
     * Picker column indices found by setAddress; when no saved id matches, they keep their
     * previous value, which is 0 at first.
     */
    private var provinceTag = 0
    private var cityTag = 0
    private var countyTag = 0
    /**
     * Request flag passed to doHttp in save and matched again in onHttpRequest.
     */
    private val UPDATE_COURIER = 1
    /**
     * Region ids sent as the province, city and area params; set by the picker listener or by
     * setAddress.
     */
    private var provinceId = ""
    private var cityId = ""
    private var countyId = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityPersonalInfoBinding =
            ActivityPersonalInfoBinding.inflate(inflater)

    /**
     * Registering here pairs with the unregister in onDestroy, so the address and avatar
     * subscribers receive events only while this screen exists.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        with(binding) {
            head.btnBack.setOnClickListener(this@PersonalInfoActivity)
            ivAvatar.setOnClickListener(this@PersonalInfoActivity)
            tvCommonAddress.setOnClickListener(this@PersonalInfoActivity)
            cardFileInfo.setOnClickListener(this@PersonalInfoActivity)
            btnSave.setOnClickListener(this@PersonalInfoActivity)
            head.tvTitle.text = "编辑资料"
            // The first tap also builds the lazy picker; setAddress normally builds it earlier
            // when the region lists load.
            tvTest.setOnClickListener { addressOptionsPickerView.show() }
        }

        // Avatar chooser created with the upload URL; onActivityResult forwards results to it.
        mChoosePic = ChoosePic(this, UrlConstants.UPLOAD_IMG, "user", 0)
        fetchData()
    }

    /**
     * The two loads are independent: loadUserInfo may chain getInfo and getArea, while getFiles
     * alone shows the progress dialog.
     */
    private fun fetchData() {
        loadUserInfo()
        getFiles()
    }

    /**
     * Column i of the three lists lines up only because getArea builds the province, city-name and
     * area-name lists in one loop in the same order.
     */
    private fun crateOptionsPickerView() {
        // the province beans are handed to the picker as its display items
        @Suppress("UNCHECKED_CAST")
        addressOptionsPickerView.setPicker(provinceItems as List<String>, cityNameItems, areaNameItems)
    }

    /**
     * Built on first use; the listener maps the chosen indices back to beans with getOrNull, so an
     * index past the end gives empty strings instead of throwing. For example, options (2,0,3)
     * read provinceItems[2], cityItems[2][0] and areaItems[2][0][3].
     */
    private val addressOptionsPickerView: OptionsPickerView<String> by lazy {
        val listener = OnOptionsSelectListener { options1, options2, options3, v ->
            val province = provinceItems.getOrNull(options1)
            val city = cityItems.getOrNull(options1)?.getOrNull(options2)
            val area = areaItems.getOrNull(options1)?.getOrNull(options2)?.getOrNull(options3)
            // The province takes its text from pickerViewText, while the city and area use name.
            strProvince = province?.pickerViewText ?: ""
            strCity = city?.name ?: ""
            strCounty = area?.name ?: ""
            provinceId = province?.id ?: ""
            cityId = city?.id ?: ""
            countyId = area?.id ?: ""
            // Only the label is updated here; the selection reaches the server when save posts the
            // ids.
            binding.tvTest.text = String.format("%s-%s-%s", strProvince, strCity, strCounty)
        }
        OptionsPickerBuilder(this, listener)
            .isRestoreItem(true)
            .setCancelColor(Color.parseColor("#FFAFAFAF"))
            .setSubmitColor(Color.parseColor("#FF1F93FF"))
            .setTitleColor(Color.parseColor("#FF333333"))
            .setTopBarBg(drawableResources(com.bigkoo.pickerview.R.drawable.bg_corner_8dp_white_top))
            .setOutSideCancelable(false)
            .setSubCalSize(16)
            .setTitleSize(16)
            .setContentTextSize(16)
            .setLineSpacingMultiplier(3.0f)
            .setTitleText("选择地址")
            .build()
    }

    /**
     * Each getter re-reads the global list on every access, so lists filled later by getArea are
     * seen without refreshing any field here.
     */
    private val provinceItems: List<ProvinceJsonBean> get() = GlobalVariables.provinceItems as List<ProvinceJsonBean>

    private val cityItems: List<List<ProvinceJsonBean.CityBean>> get() = GlobalVariables.cityItems as List<List<ProvinceJsonBean.CityBean>>

    private val cityNameItems: List<List<String>> get() = GlobalVariables.cityNameItems as List<List<String>>

    private val areaItems: List<List<List<ProvinceJsonBean.Area>>> get() = GlobalVariables.areaItems as List<List<List<ProvinceJsonBean.Area>>>

    private val areaNameItems: List<List<List<String>>> get() = GlobalVariables.areaNameItems as List<List<List<String>>>

    /**
     * Fetches the region tree and flattens it into global lists indexed [province][city][area];
     * network errors are ignored and parse failures are only printed.
     */
    private fun getArea() {
        OkHttpUtils.get()
            .url(UrlConstants.NEW_GET_AREA_INFO)
            .headers(CommonUtils.getHeader())
            .tag(PersonalInfoActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObj = JSONObject(response)
                        val code = jsonObj.getInt("code")
                        if (code == 200) {
                            val jsonArray = ArrayList<ProvinceJsonBean>()
                            val jsonData = jsonObj.getJSONArray("data")
                            for (i in 0 until jsonData.length()) {
                                // Each array element is turned back into a string and parsed
                                // separately with the shared Gson instance.
                                val jsonBean = GlobalVariables.gson.fromJson(jsonData[i].toString(), ProvinceJsonBean::class.java)
                                jsonArray.add(jsonBean!!)
                            }

                            GlobalVariables.provinceItems = jsonArray.toMutableList()
                            // Each province appends exactly one entry to each of the four nested
                            // lists, in provinceItems order, so one index addresses all of them.
                            for (provinceBean in jsonArray) {
                                val cityList = ArrayList<ProvinceJsonBean.CityBean>()
                                val cityNameList = ArrayList<String>()
                                val areaList = ArrayList<List<ProvinceJsonBean.Area>>()
                                val areaNameList = ArrayList<List<String>>()
                                // A province without children still gets entries, all empty.
                                val children = provinceBean.children ?: ArrayList()
                                for (city in children) {
                                    cityList.add(city)
                                    cityNameList.add(city.name)
                                    val areaNameList1 = ArrayList<String>()
                                    val areaList1 = ArrayList<ProvinceJsonBean.Area>()
                                    // A city with no areas gets one placeholder Area and an empty
                                    // name, so the third picker column always has an item and
                                    // indices still align.
                                    if (city.children?.isNotEmpty() == true) {
                                        for (a in city.children ?: ArrayList()) {
                                            areaList1.add(a)
                                            areaNameList1.add(a.name)
                                        }
                                    } else {
                                        areaList1.add(ProvinceJsonBean.Area())
                                        areaNameList1.add("")
                                    }
                                    areaList.add(areaList1)
                                    areaNameList.add(areaNameList1)
                                }
                                GlobalVariables.cityItems?.add(cityList)
                                GlobalVariables.areaItems?.add(areaList)
                                GlobalVariables.cityNameItems?.add(cityNameList)
                                GlobalVariables.areaNameItems?.add(areaNameList)
                            }

                            // Runs only after a 200 response has filled the lists, so the picker
                            // and the label see the new data.
                            setAddress()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Shows the certification state and decides whether the file card is visible; any non-200 code
     * shows the server's message.
     */
    private fun getFiles() {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_COURIER_FILE)
            .headers(CommonUtils.getHeader())
            .tag(PersonalInfoActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(jsonObj: com.alibaba.fastjson.JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (jsonObj == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = jsonObj.getIntValue("code")
                    if (code != 200) {
                        CommonUtils.toast(jsonObj.getString("message"))
                    } else {
                        val data = jsonObj.getJSONObject("data")
                        val attestation = data.getString("attestation")
                        if (attestation != null) {
                            // Only "1", "2" and "-1" change the label; any other value leaves it
                            // as laid out.
                            when (attestation) {
                                "1" -> {
                                    binding.tvFileInfo.setTextColor(colorResources(R.color.text_red))
                                    binding.tvFileInfo.text = "未认证"
                                }

                                "2" -> {
                                    binding.tvFileInfo.setTextColor(colorResources(R.color.text_grey))
                                    binding.tvFileInfo.text = "已认证"
                                }

                                "-1" -> {
                                    binding.tvFileInfo.setTextColor(colorResources(R.color.text_red))
                                    binding.tvFileInfo.text = "认证失败"
                                }
                            }
                        }

                        val team_set_field = data.getString("team_set_field")
                        // Values other than "1" and "-1" leave the card's visibility unchanged.
                        if ("1" == team_set_field) {
                            binding.cardFileInfo.visibility = View.VISIBLE
                        } else if ("-1" == team_set_field) {
                            binding.cardFileInfo.visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * Fetches the user and stores it in GlobalVariables and SharedPreferences, saving the raw data
     * JSON under "user" and the state under "state". It then calls loadUserInfo again, which now
     * takes the non-null branch; failures are silent.
     */
    private fun getInfo() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(PersonalInfoActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(jsonObj: com.alibaba.fastjson.JSONObject?, id: Int) {
                    if (jsonObj == null) return
                    val code = jsonObj.getIntValue("code")
                    if (code == 200) {
                        GlobalVariables.user = JSON.parseObject(jsonObj.getString("data"), User::class.java)
                        GlobalVariables.userTel = GlobalVariables.user?.tel
                        val user_str = jsonObj.getString("data")
                        SharedPreferenceUtil.putString("user", user_str)
                        val state=GlobalVariables.user?.state?:""
                        SharedPreferenceUtil.putString("state",state)
                        loadUserInfo()
                    }
                }
            })
    }

    /**
     * With no global user, this only triggers getInfo, which calls back here; otherwise it fills
     * every view from the user and loads or reuses the region data.
     */
    private fun loadUserInfo() {
        if (GlobalVariables.user == null) {
            getInfo()
        } else {
            user = GlobalVariables.user
            // The cached region lists are reused only when all five are non-empty; otherwise they
            // are fetched again.
            if (provinceItems.isNotEmpty() &&
                cityItems.isNotEmpty() &&
                areaItems.isNotEmpty() &&
                cityNameItems.isNotEmpty() &&
                areaNameItems.isNotEmpty()) {
                setAddress()
            } else {
                getArea()
            }
            ImageLoader.loadImageFromHttp(this, user!!.photo, R.drawable.avatar_default, binding.ivAvatar)
            avatarUrl = user?.photo ?: ""
            user_name = user?.user_name ?: ""
            binding.tvId.text = user?.courier_id ?: ""
            binding.etNickName.setText(user!!.user_name)
            // Only codes "1" and "2" are recognised; any other value leaves sex empty, which
            // enables the sex chooser below.
            if (user!!.sex == "1") {
                binding.tvSex.text = "男"
                sex = "1"
            } else if (user!!.sex == "2") {
                binding.tvSex.text = "女"
                sex = "2"
            }

            // The nickname is editable only while it is empty; once set, tapping only shows a
            // toast asking the user to contact the team.
            if (user_name.isEmpty()) {
                binding.etNickName.isFocusable = true
                binding.etNickName.setTextIsSelectable(true)
                binding.etNickName.isCursorVisible = true
            } else {
                binding.etNickName.isFocusable = false
                binding.etNickName.setTextIsSelectable(false)
                binding.etNickName.isCursorVisible = false
                binding.etNickName.throttleClicks(500L) {
                    shortToast("请联系团队进行修改")
                }
            }

            // Same rule for sex: the chooser appears only when no sex is stored yet.
            if (sex.isEmpty()) {
                binding.ivSex.visibility = View.VISIBLE
                binding.tvSex.throttleClicks(500L) {
                    val items = arrayOf<CharSequence>("男", "女")
                    val builder = AlertDialog.Builder(this@PersonalInfoActivity)
                    builder.setItems(items) { dialog, which ->
                        binding.tvSex.text = items[which]
                        // Dialog index 0 maps to code "1" and index 1 to "2", matching the order
                        // of items.
                        when (which) {
                            0 -> sex = "1"
                            1 -> sex = "2"
                        }
                    }
                    // The width is changed after show() because the dialog's window is set up by
                    // then; for example, 1080 px wide gives 972 px.
                    val dialog = builder.show()
                    val window = dialog.window
                    if (window != null) {
                        val lp = window.attributes
                        val d = resources.displayMetrics
                        lp.width = (d.widthPixels * 0.9).toInt()
                        window.attributes = lp
                    }
                }
            } else {
                binding.ivSex.visibility = View.GONE
                binding.tvSex.throttleClicks(500L) {
                    shortToast("请联系团队进行修改")
                }
            }
            binding.tvTel.text = user!!.tel
            tel = user?.tel?:""

            binding.tvCommonAddress.text = user!!.address
            address = user?.address?:""

            // tag comes from the user here and is replaced later by s2 of the address event; save
            // requires it to be non-empty.
            tag = user!!.tag ?: ""

            // Only bind_wx "1" counts as bound; null or any other value shows the unbound text in
            // red.
            binding.tvIsBinding.text = if (user!!.bind_wx == "1") "已绑定" else "未绑定"
            binding.tvIsBinding.setTextColor(colorResources(if (user!!.bind_wx == "1") R.color.text_green else R.color.text_red))
        }
    }

    /**
     * Handles doHttp responses: null shows a network toast, and a non-200 code shows the server's
     * message. On success for UPDATE_COURIER it posts a "getUserInfo" event for other subscribers
     * and closes the screen; other flags are ignored.
     */
    override fun onHttpRequest(flag: Int, res: com.alibaba.fastjson.JSONObject?) {
        super.onHttpRequest(flag, res)
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        val code = res.getIntValue("code")
        if (code != 200) {
            CommonUtils.toast(res.getString("message"))
        } else {
            when (flag) {
                UPDATE_COURIER -> {
                    CommonUtils.toast("配送员信息修改成功！")
                    EventBus.getDefault().post(MessageEvent("getUserInfo"))
                    finish()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                // Checks the address of the stored global user, not the address field edited here,
                // so a locally chosen address does not unlock leaving.
                if (GlobalVariables.user?.address.isNullOrEmpty()) {
                    CommonUtils.toast("请完善资料")
                } else {
                    finish()
                }
            }

            R.id.btn_save -> save()
            R.id.card_file_info -> startActivity(Intent(this, FileInfoActivity::class.java))
            R.id.iv_avatar -> mChoosePic!!.getPic()
            // The map search needs a city, so a region must be chosen before the common address
            // can be picked.
            R.id.tv_common_address -> if (strCity.isEmpty()) {
                CommonUtils.toast("请选择城市")
            } else {
                val intent = Intent(this, MapSearchAddressActivity::class.java)
                intent.putExtra("city", strCity)
                intent.putExtra("from", "PersonalInfoActivity")
                startActivity(intent)
            }
        }
    }

    private fun save() {
        // The trim drops every leading and trailing character at or below space, which covers
        // control characters as well as blanks.
        user_name = binding.etNickName.text.toString().trim { it <= ' ' }
        // Validation uses the display names, while the request below sends the ids; avatarUrl is
        // not required.
        if (user_name.isEmpty()
            || tel.isEmpty()
            || strProvince.isEmpty()
            || strCity.isEmpty()
            || strCounty.isEmpty()
            || address.isEmpty()
            || tag.isEmpty()
            || sex.isEmpty()
        ) {
            CommonUtils.toast("请将信息填写完整")
        } else {
            val params = HashMap<String, String>()
            params["user_name"] = user_name
            params["sex"] = sex
            params["tel"] = tel
            params["province"] = provinceId
            params["city"] = cityId
            params["area"] = countyId
            params["photo"] = avatarUrl
            params["address"] = address
            params["tag"] = tag
            // Logs the full parameter map before posting.
            CommonUtils.tag("TAG", params.toString())
            doHttp(UPDATE_COURIER, HttpMethod.POST, UrlConstants.UPDATE_COURIER, params, PersonalInfoActivity::class.java)
        }
    }

    /**
     * Every result except a cancel is forwarded to ChoosePic, whatever its requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled image pick is never passed to ChoosePic.
        if (resultCode != RESULT_CANCELED) {
            mChoosePic!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Loads the picker, then finds the indices of the user's saved province, city and area ids.
     * For example, if user.province equals provinceItems[3].id, provinceTag becomes 3, and the
     * city is then searched only among that province's children.
     */
    private fun setAddress() {
        crateOptionsPickerView()
        if (provinceItems.isEmpty()) {
            binding.tvTest.text = "请选择"
            binding.tvTest.setTextColor(colorResources(R.color.color_999999, null))
        } else {
            val province = GlobalVariables.user?.province
            for (provinceBean in provinceItems) {
                if (province == provinceBean.id) {
                    provinceTag = provinceItems.indexOf(provinceBean)
                    break
                }
            }
            val city = GlobalVariables.user?.city
            // Cities are searched in the province bean's children, while the display reads
            // cityItems; both share the order built by getArea.
            val cityBeans =  provinceItems.getOrNull(provinceTag)?.children ?: ArrayList()
            for (cityBean in cityBeans) {
                if (city == cityBean.id) {
                    cityTag = cityBeans.indexOf(cityBean)
                    break
                }
            }
            val cityBean = cityBeans.getOrNull(cityTag)
            val areas = cityBean?.children ?: ArrayList()
            val area = GlobalVariables.user?.area
            for (a in areas) {
                if (area == a.id) {
                    countyTag = areas.indexOf(a)
                    break
                }
            }
            // If any of the three saved ids is null or empty, the grey placeholder is shown and
            // the name and id fields are left as they were.
            if (province.isNullOrEmpty() || city.isNullOrEmpty() || area.isNullOrEmpty()) {
                binding.tvTest.text = "请选择"
                binding.tvTest.setTextColor(colorResources(R.color.color_999999, null))
            } else {
                val pb = provinceItems.getOrNull(provinceTag)
                val cb = cityItems.getOrNull(provinceTag)?.getOrNull(cityTag)
                val a = areaItems.getOrNull(provinceTag)?.getOrNull(cityTag)?.getOrNull(countyTag)
                strProvince = pb?.pickerViewText ?: ""
                strCity = cb?.name ?: ""
                strCounty = a?.name ?: ""
                provinceId = pb?.id ?: ""
                cityId = cb?.id ?: ""
                countyId = a?.id ?: ""
                // The label uses the province's name, while strProvince holds pickerViewText.
                binding.tvTest.text = String.format("%s-%s-%s", pb?.name ?: "", cb?.name ?: "", a?.name ?: "")
                // Preselects the picker so it opens on the user's current region.
                addressOptionsPickerView.setSelectOptions(provinceTag, cityTag, countyTag)
            }
        }
    }

    /**
     * EventBus delivers every MessageEvent to both subscribers, so each one filters by action; s1
     * carries the address text and s2 the tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setAddress(event: MessageEvent) {
        when (event.action) {
            "PersonalInfoActivity.setAddress" -> {
                binding.tvCommonAddress.text = event.s1
                address = event.s1
                tag = event.s2
            }
        }
    }

    /**
     * Stores the uploaded URL for save and shows the bitmap from the event directly, without
     * reloading the image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setAvatar(event: MessageEvent) {
        when (event.action) {
            "PersonalInfoActivity.setAvatar" -> {
                avatarUrl = event.s1
                binding.ivAvatar.setImageBitmap(event.bitmap)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the requests tagged with this class so their callbacks do not touch the binding
        // after destroy.
        OkHttpUtils.getInstance().cancelTag(PersonalInfoActivity::class.java)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Same guard as the back button: leaving is blocked until the stored user has an address.
     */
    override fun onBackPressed() {
        if (GlobalVariables.user?.address.isNullOrEmpty()) {
            CommonUtils.toast("请完善资料")
        } else {
            super.onBackPressed()
        }
    }
}
