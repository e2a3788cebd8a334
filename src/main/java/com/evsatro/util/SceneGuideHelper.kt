/*
 * Fetches the delivery scene list for an order and point type, then passes the parsed result to
 * one of two caller-supplied popup callbacks. showLoading runs before the request is sent, and
 * dismissLoading runs on both the error path and the response path, so every request clears its
 * loading state. The tag is attached to the request. Failures never reach the callbacks: a null
 * response is dropped silently, while a non-200 code or a parse error only shows a toast.
 */
package com.evsatro.util

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.DeliverySceneListItem
import com.evsatro.model.Order
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 场景引导请求封装。
 */
object SceneGuideHelper {
    fun fetchAndShow(
        order: Order,
        pointType: String,
        tag: Any,
        showLoading: () -> Unit,
        dismissLoading: () -> Unit,
        onShowSceneGuidePop: (List<String>, String) -> Unit,
        onShowSceneGuideSearchPop: (orderId: String, keyword: String, list: List<DeliverySceneListItem>) -> Unit
    ) {
        // The address used as the search keyword comes from get_address when
        // merchant_business_type is "2"; for every other type it comes from customer_address.
        val destinations =
            if (order.merchant_business_type == "2") order.get_address else order.customer_address
        showLoading()
        OkHttpUtils.get()
            .url(UrlConstants.GET_DELIVERY_SCENE_LIST)
            .headers(CommonUtils.getHeader())
            .tag(tag)
            .addParams("order_id", order.order_id)
            .addParams("point_type", pointType)
            .addParams("keywords", if (pointType == "1") "" else (destinations ?: ""))
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception?, id: Int) {
                    dismissLoading()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissLoading()
                    // A null body returns without any toast and without calling either popup.
                    if (response == null) return
                    if (response.getInteger("code") != 200) {
                        CommonUtils.toast(response.getString("message") ?: "获取实景数据失败")
                        return
                    }
                    try {
                        // A missing data array gives an empty list, not an exception.
                        val data = response.getJSONArray("data")?.toJavaList(DeliverySceneListItem::class.java) ?: emptyList()
                        // An empty list still yields a default item, so the single popup opens
                        // with no images and an empty remark.
                        val firstSceneGuide = data.firstOrNull() ?: DeliverySceneListItem()
                        // For example, pointType "1" always opens the single popup. So does
                        // pointType "2" with exactly one item whose isMatch is "1". pointType "2"
                        // with two items, or any other point type, opens the search popup with the
                        // whole list.
                        if (pointType != "1" && (data.size != 1 || pointType != "2" || firstSceneGuide.isMatch != "1")) {
                            val addrByType = if (order.merchant_business_type == "2") {
                                order.get_address
                            } else {
                                order.customer_address
                            }
                            onShowSceneGuideSearchPop(order.order_id, addrByType ?: "", data)
                        } else {
                            onShowSceneGuidePop(firstSceneGuide.imageList ?: emptyList(), firstSceneGuide.remark ?: "")
                        }
                    } catch (e: Exception) {
                        CommonUtils.toast("获取实景数据失败")
                    }
                }
            })
    }
}
