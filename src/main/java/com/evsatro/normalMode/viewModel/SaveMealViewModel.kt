/*
 * Handles a meal-box screen with three network calls. The first reads the serial number after
 * "sn=" in a scanned code and fetches that box's details. The second loads the nearby boxes for
 * the current tag. The third posts a collect request and reloads the list when it succeeds.
 * Results reach observers only through LiveData: showProgressDialog wraps the first two requests,
 * boxes holds the parsed list, fragment picks scan or select mode, and state carries error codes.
 * errorMessage is always assigned before state is posted, so an observer reacting to state reads
 * the matching text.
 */
package com.evsatro.normalMode.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Box
import com.evsatro.model.MealBox
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class SaveMealViewModel : ViewModel() {
    val showProgressDialog = MutableLiveData(false)
    val boxes = MutableLiveData<List<MealBox>>()

    val fragment = MutableLiveData(FRAGMENT_NOT)
    /**
     * Query value for getBoxList; while it stays empty, getBoxList sends nothing and
     * collectCupboardBox's refresh does nothing.
     */
    var tag: String = ""
    /**
     * Text paired with the latest state value, either the fixed scan prompt or the server's
     * message.
     */
    var errorMessage: String = ""

    /**
     * -2 初始状态，-1 二维码无效，其余为服务端返回的 error_type
     */
    val state = MutableLiveData(-2)

    // 扫码
    fun scanBox(scan: String?, call: (Box?) -> Unit) {
        // A null scan returns without invoking call, so the caller gets no callback at all.
        scan ?: return
        val sn: String
        try {
            if (!scan.contains(
                    "sn="
                )
            ) {
                errorMessage = "请扫描取餐柜上的二维码"
                state.postValue(-1)
                call(null)
                return
            }
            val index = scan.indexOf("sn=")
            sn = scan.substring(index + 3)
            // Fewer than four characters after the marker, such as "sn=AB1", is reported like a
            // code without the marker: state -1 and call(null).
            if (sn.length < 4) {
                errorMessage = "请扫描取餐柜上的二维码"
                state.postValue(-1)
                call(null)
                return
            }
        } catch (e: Exception) {
            errorMessage = "请扫描取餐柜上的二维码"
            state.postValue(-1)
            call(null)
            return
        }
        // Only a 200 response invokes call; on a network error or any other code, call is never
        // invoked.
        getBoxInfo(sn) { box -> call(box) }
    }

    private fun getBoxInfo(sn: String, call: (Box?) -> Unit) {
        showProgressDialog.postValue(true)
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_CUPBOARD_INFO)
            .headers(CommonUtils.getHeader())
            .addParams("device_sn", sn)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    showProgressDialog.postValue(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    showProgressDialog.postValue(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        val box =
                            JSON.parseObject(response.getString("data"), Box::class.java)
                        call(box)
                    } else {
                        val data = response.getJSONObject("data")
                        val message = response.getString("message")
                        try {
                            // If data is missing or error_type is not numeric, the exception path
                            // toasts the message and leaves state and errorMessage unchanged.
                            val stateString = data.getString("error_type")
                            val extraState = stateString.toInt()
                            errorMessage = message
                            state.postValue(extraState)
                        } catch (e: Exception) {
                            CommonUtils.toast(message)
                        }
                    }
                }
            })
    }

    // 获取附近的交接箱列表
    fun getBoxList() {
        // With no tag there is no request and no progress dialog.
        if (tag.isEmpty()) {
            return
        }
        showProgressDialog.postValue(true)
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_NEAR_CUPBOARD_BOX_LIST)
            .headers(CommonUtils.getHeader())
            .addParams("tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    showProgressDialog.postValue(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    showProgressDialog.postValue(false)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) { // 请求成功
                        try {
                            val data = response.getJSONObject("data")
                            val list = JSON.parseArray(
                                data.getString(
                                    "list"
                                ), MealBox::class.java
                            )
                            boxes.postValue(list)
                            // Any value other than "0", including a missing field (null), selects
                            // scan mode.
                            val code = data.getString("support_code") // 是否支持扫码，"0" 为不支持
                            if (code != "0") { // 扫码
                                fragment.postValue(FRAGMENT_SCAN)
                            } else { // 选择取餐柜
                                fragment.postValue(FRAGMENT_SELECT)
                            }
                        } catch (ignore: Exception) {
                        }
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Unlike the other requests, this one shows no progress dialog, and the caller supplies the
     * endpoint.
     */
    fun collectCupboardBox(url: String, boxId: String) {
        OkHttpUtils
            .post()
            .url(url)
            .headers(CommonUtils.getHeader())
            .addParams("box_id", boxId)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        // Refreshes the list with the current tag so the collected box's change
                        // shows.
                        getBoxList()
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Values posted to fragment; FRAGMENT_NOT is the starting value until a list response arrives.
     */
    companion object {
        const val FRAGMENT_NOT = 0
        const val FRAGMENT_SCAN = 1
        const val FRAGMENT_SELECT = 2
    }
}
