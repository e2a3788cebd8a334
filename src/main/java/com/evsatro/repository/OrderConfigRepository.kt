/*
 * Fetches the order configuration from the server, parses its data object with Gson, caches it in
 * GlobalVariables and passes it to the callback; every failure path passes null instead.
 */
package com.evsatro.repository

import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.OrderConfig
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

object OrderConfigRepository {

    /**
     * The default no-op callback lets callers just refresh the global cache.
     */
    fun fetchOrderConfig(callback: (OrderConfig?) -> Unit = {}) {
        OkHttpUtils.get().url(UrlConstants.GET_ORDER_CONFIG)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    callback(null)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null response fails this check and reaches the else branch, where nothing
                    // is toasted.
                    if (response?.getIntValue("code") == 200) {
                        try {
                            val data = response.getJSONObject("data")
                            val orderConfig = GlobalVariables.gson.fromJson<OrderConfig>(
                                data.toString(),
                                OrderConfig::class.java
                            )
                            // The cache is replaced only after a successful parse, so a malformed
                            // payload keeps the previous value.
                            GlobalVariables.orderConfig = orderConfig
                            callback(orderConfig)
                        } catch (e: Exception) {
                            // Parse failures report null without any toast.
                            callback(null)
                        }
                    } else {
                        response?.getString("message")?.let { CommonUtils.toast(it) }
                        callback(null)
                    }
                }
            })
    }
}
