/*
 * Uploads proof images and submits a store complaint for an order, reporting progress, toast text
 * and the submit outcome through LiveData for a screen to observe. uploadImg sends one local image
 * as a base64 data URI and appends the server's returned data string to localImgs. submit checks
 * the reason, asks AMapTagUtil for a tag, then calls applySubmit with or without it. applySubmit
 * sends whatever localImgs holds at that moment, so uploads must finish first to be included.
 */
package com.evsatro.markException

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.model.Order
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class StoreComplaintViewModel : ViewModel() {
    /**
     * Holds the server-side strings returned by successful uploads, in upload order, not local
     * file paths.
     */
    val localImgs = MutableLiveData<MutableList<String>>(mutableListOf())
    val submitStatus = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val tags = mutableListOf("商家出餐缓慢","餐品打包不稳","厨房环境脏乱","食材不新鲜")

    /**
     * index only shapes the 1-based failure toast, so index 0 reports image 1.
     */
    fun uploadImg(path: String, index: Int = 0) {
        showProgress.value = true
        OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .params(
                hashMapOf(
                    "stream" to "data:image/jpg;base64," + Base64BitmapUtil.imageToBase64(path),
                    "origin" to "abnormal"
                )
            )
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    toastMessage.value = "第${index + 1}张上传失败"
                    showProgress.value = false
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val obj = JSONObject.parseObject(response)
                        if (obj.getIntValue("code") == 200) {
                            // Appending to the existing list and then reassigning it makes
                            // observers fire; a null value starts a fresh list.
                            val value = localImgs.value ?: mutableListOf()
                            val data: String = obj.getString("data")
                            value.add(data)
                            localImgs.value = value
                        }else{
                            toastMessage.value = "第${index + 1}张上传失败"
                        }
                    } catch (e: Exception) {
                        // malformed responses are reported as a failed upload
                        toastMessage.value = "第${index + 1}张上传失败"
                    } finally {
                        // Runs on every response path, so progress is hidden whether parsing
                        // succeeds, the code is not 200, or an exception is thrown.
                        showProgress.value = false
                    }
                }
            })
    }

    fun submit(order: Order, reason: String) {
        // An empty reason stops here before any tag lookup or network call.
        if (reason.isEmpty()){
            toastMessage.value = "请填写情况概述"
            return
        }
        // The first two callbacks toggle progress. The third submits with the obtained tag. The
        // fourth submits with the default empty tag, so a complaint is still sent when no tag is
        // obtained.
        AMapTagUtil.getInstance().getTag(
            {showProgress.value = true },
            {showProgress.value = false },
            {applySubmit(order,reason,it)},
            {applySubmit(order,reason)}
        )
    }

    private fun applySubmit(order: Order, reason: String, tag: String = ""){
        // For example, ["a","b"] becomes "a,b", and a null or empty list becomes "".
        val p = if (!localImgs.value.isNullOrEmpty()) localImgs.value?.joinToString(",") { it } else ""
        showProgress.value = true
        OkHttpUtils.post().url(UrlConstants.STORE_COMPLAINT)
            .headers(CommonUtils.getHeader())
            .params(
                hashMapOf(
                    "order_id" to order.order_id,
                    "abnormal_reason" to reason,
                    "picture_proof" to p,
                    "courier_tag" to tag
                )
            )
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    showProgress.value = false
                    toastMessage.value = "提交失败"
                    submitStatus.value = false
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    showProgress.value = false
                    if (response.getIntValue("code") != 200) {
                        // Uses the server's message when present, otherwise a generic failure
                        // text.
                        toastMessage.value = response.getString("message") ?: "提交失败"
                        submitStatus.value = false
                    } else {
                        toastMessage.value = "提交成功"
                        submitStatus.value = true
                    }
                }
            })
    }


}
