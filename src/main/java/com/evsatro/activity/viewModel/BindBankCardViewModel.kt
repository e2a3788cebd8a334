/*
 * Holds the state of the bank-card binding screen as LiveData and performs its network calls:
 * binding a card, fetching the stored bank info, loading the province/city tree and sending a
 * verification SMS. bindBank, getBindBankInfo and sendMess raise showLoading and clear it in both
 * their error and success callbacks. Every request is tagged with BindBankCardActivity's class.
 * Results reach the UI through LiveData, or through the callbacks that getArea and sendMess
 * receive from the caller. The area lists are public mutable lists, filled in parallel so that
 * index i of cityItems and cityNameItems belongs to provinceItems[i].
 */
package com.evsatro.activity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.BindBankCardActivity
import com.evsatro.bean.ProvinceJsonBean
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.CertificationInfo
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.md5
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.util.UUID

class BindBankCardViewModel :
    ViewModel() {
    /**
     * Bind status starts as "0". bindBank sets "1" on success and, on failure, moves "1" to "2"
     * while leaving other values unchanged.
     */
    private val _bindStatus = MutableLiveData("0")
    val bindStatus: LiveData<String> = _bindStatus

    private val _startTime = MutableLiveData("")
    val startTime: LiveData<String> = _startTime

    private val _expireTime = MutableLiveData("")
    val expireTime: LiveData<String> = _expireTime

    /**
     * True while bindBank, getBindBankInfo or sendMess is waiting for a reply.
     */
    private val _showLoading = MutableLiveData(false)
    val showLoading: LiveData<Boolean> = _showLoading

    private val _certificationInfo = MutableLiveData<CertificationInfo>()
    val certificationInfo: LiveData<CertificationInfo> = _certificationInfo

    /**
     * Message for the outcome of a bind attempt; set on success, on code 204 and on network error.
     */
    private val _bindResultMsg = MutableLiveData<String>()
    val bindResultMsg: LiveData<String> = _bindResultMsg

    /**
     * Filled by getArea: provinceItems[i] pairs with cityItems[i], and cityNameItems[i] holds the
     * names of those same cities.
     */
    val provinceItems: MutableList<ProvinceJsonBean> = mutableListOf()
    val cityNameItems: MutableList<MutableList<String>> = mutableListOf()
    val cityItems: MutableList<MutableList<ProvinceJsonBean.CityBean>> = mutableListOf()

    /**
     * 设置绑定信息的状态
     */
    fun setBindStatus(status: String) {
        _bindStatus.value = status
    }

    fun setStartTime(startTime: String) {
        _startTime.value = startTime
    }

    fun setExpireTime(expireTime: String) {
        _expireTime.value = expireTime
    }

    fun setCertificationInfo(certificationInfo: CertificationInfo) {
        _certificationInfo.value = certificationInfo
    }

    fun setBindResultMsg(msg: String) {
        _bindResultMsg.value = msg
    }


    /**
     * Posts the fields from certificationInfo.toMap() as form parameters. Code 200 marks the card
     * bound, and code 204 or a network error reports failure. Any other code, or a null body, only
     * hides the loading flag and leaves status and message untouched.
     */
    fun bindBank(certificationInfo: CertificationInfo) {
        _showLoading.value = true
        // Tagging with the activity class lets OkHttpUtils cancel all of this screen's requests by
        // that tag.
        OkHttpUtils
            .post()
            .url(UrlConstants.BIND_BANK_CARD)
            .headers(CommonUtils.getHeader())
            .params(certificationInfo.toMap())
            .tag(BindBankCardActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    _showLoading.value = false
                    // Only a bound status "1" moves to "2"; a status of "0" stays "0", so only the
                    // message changes.
                    if (_bindStatus.value == "1") {
                        setBindStatus("2")
                    }
                    setBindResultMsg("绑定失败,请稍后再试~")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    _showLoading.value = false
                    if (response != null) {
                        when (response.getIntValue("code")) {
                            200 -> {
                                setBindStatus("1")
                                setBindResultMsg("绑定成功")
                            }

                            204 -> {
                                if (_bindStatus.value == "1") {
                                    setBindStatus("2")
                                }
                                setBindResultMsg(response.getString("message") ?: "绑定失败,请稍后再试~")
                            }
                        }
                    }
                }
            })
    }

    /**
     * Loads the stored bank-card details. The data field is read as a JSON string, parsed with
     * Gson into CertificationInfo and posted to certificationInfo. A missing data field or a
     * failed request only clears the loading flag.
     */
    fun getBindBankInfo() {
        _showLoading.value = true
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_BANK_CARD_INFO)
            .headers(CommonUtils.getHeader())
            .tag(BindBankCardActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    _showLoading.value = false
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    _showLoading.value = false
                    if (response != null) {
                        response.getString("data")?.let {
                            setCertificationInfo(ImgCacheUtil.gson.fromJson(it, CertificationInfo::class.java))
                        }
                    }
                }
            })

    }


    /**
     * Loads the area tree without touching showLoading. setData runs only after a non-null reply
     * has been fully added to the lists, and never on error.
     */
    fun getArea(setData: () -> Unit) {
        OkHttpUtils
            .get()
            .url(UrlConstants.NEW_GET_AREA_INFO_HuiFu)
            .headers(CommonUtils.getHeader())
            .tag(BindBankCardActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(res: JSONObject?, id: Int) {
                    if (res != null) {
                        val java =
                            JSON.parseArray(res.getString("data"))
                        val parseData = mutableListOf<ProvinceJsonBean>()
                        // fastjson parses the array, and each element is turned back into a JSON
                        // string so Gson can map it onto ProvinceJsonBean.
                        for (i in 0 until java.size) { // 遍历JsonArray列表
                            val json = java[i].toString()
                            val bean = GlobalVariables.gson.fromJson(json, ProvinceJsonBean::class.java)
                            parseData.add(bean)
                        }
                        // Results are appended to whatever the lists already hold.
                        provinceItems.addAll(parseData)
                        for (province in parseData) {
                            val cityList = mutableListOf<ProvinceJsonBean.CityBean>()
                            val cityNameOptions: MutableList<String> =
                                mutableListOf()
                            // A province with no children still gets empty lists, which keeps the
                            // three lists index-aligned. For example, a province with 2 cities
                            // followed by one with none gives cityNameItems [[x, y], []].
                            province.children?.forEach {
                                cityNameOptions.add(it.name)
                                cityList.add(it)
                            }
                            cityItems.add(cityList)
                            cityNameItems.add(cityNameOptions)
                        }
                        setData()
                    }
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                }
            })
    }

    /**
     * Requests a verification SMS for phone with mess_type 12, login_terminal 1 and length 4. Code
     * 200 does nothing further. For any other code, onFail receives the server message or an empty
     * string; for a null reply or a network error, it receives a fixed failure text.
     */
    fun sendMess(phone: String, onFail: (String) -> Unit) {
        _showLoading.value = true
        // Seconds since the epoch, e.g. 12345678 ms becomes "12345"; once is a fresh random UUID
        // per request.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val once = UUID.randomUUID().toString()
        // The signed string lists login_terminal, mess_type, once, tel and timestamp in
        // alphabetical key order, with the same values sent as parameters below, and is passed
        // twice through the md5 extension. vid, image_code and length are not part of it, so
        // changing a signed value requires changing both places.
        val signStr =
            "login_terminal=1&mess_type=12&once=${once}&tel=${phone}&timestamp=${timestamp}"
                .md5().md5()
        OkHttpUtils
            .get()
            .url(UrlConstants.SEND_MESSAGE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", phone)
            .addParams("vid", "")
            .addParams("image_code", "")
            .addParams("mess_type", "12")
            .addParams("login_terminal", "1")
            .addParams("length", "4")
            .addParams("timestamp", timestamp)
            .addParams("once", once)
            .addParams("sign", signStr)
            .tag(BindBankCardActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    _showLoading.value = false
                    onFail("发送验证码失败")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    _showLoading.value = false
                    if (response != null) {
                        when (response.getIntValue("code")) {
                            200 -> {
                            }

                            else -> {
                                onFail(response.getString("message") ?: "")
                            }
                        }
                    } else {
                        onFail("发送验证码失败")
                    }
                }
            })
    }
}
