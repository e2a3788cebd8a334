/*
 * Reads the JSON "code" of each response and, for five values, shows a prompt and returns a copy
 * with "message" blanked. Code 222 hands the whole parsed object to
 * InsuranceUtils.showInsuranceFailPop and is always rewritten. Codes 314, 231, 223 and 224 each
 * call their own tips function with the current activity, and are rewritten only when an activity
 * exists. The body is read from a peeked copy capped at 1 MiB, and any exception falls back to the
 * original response.
 */
package com.evsatro.http

import com.alibaba.fastjson.JSON
import com.evsatro.application.RunFastApplication
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.showCardAuthCheckCommonTips
import com.evsatro.util.showNotExamCommonTips
import com.evsatro.util.showNotStudyCommonTips
import com.evsatro.util.showVerifiedNameCommonTips
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class InsuranceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        try {
            // 读取响应体
            val responseBody = response.peekBody((1024 * 1024).toLong())
            val bodyString = responseBody.string()

            // 手动解析JSON
            val jsonObject = JSON.parseObject(bodyString)
            // A missing "code" reads as 0, which matches no branch.
            val code = jsonObject.getIntValue("code")

            // 判断code是否为222
            if (code == 222) {
                // Unlike the branches below, this one does not check for a current activity.
                InsuranceUtils.showInsuranceFailPop(jsonObject)
                jsonObject.put("message", "")
                val newBodyString = JSON.toJSONString(jsonObject)
                // The rebuilt body is text/plain whatever the original type was. The original is
                // closed after newBuilder has copied its status and headers.
                val newBody = ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                val newResponse = response.newBuilder().body(newBody).build()
                response.close()
                return newResponse
            } else if (code == 314){
                // With no current activity, this branch and each one like it below fall through
                // and return the original response with its message intact.
                if (RunFastApplication.currentActivity != null) {
                    RunFastApplication.currentActivity?.let { showVerifiedNameCommonTips(it) }
                    jsonObject.put("message", "")
                    val newBodyString = JSON.toJSONString(jsonObject)
                    val newBody =
                        ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                    val newResponse = response.newBuilder().body(newBody).build()
                    response.close()
                    return newResponse
                }
            }else if (code == 231){
                if (RunFastApplication.currentActivity != null) {
                    RunFastApplication.currentActivity?.let { showCardAuthCheckCommonTips(it) }
                    jsonObject.put("message", "")
                    val newBodyString = JSON.toJSONString(jsonObject)
                    val newBody =
                        ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                    val newResponse = response.newBuilder().body(newBody).build()
                    response.close()
                    return newResponse
                }
            }else if (code == 223){
                if (RunFastApplication.currentActivity != null) {
                    RunFastApplication.currentActivity?.let { showNotStudyCommonTips(it) }
                    jsonObject.put("message", "")
                    val newBodyString = JSON.toJSONString(jsonObject)
                    val newBody =
                        ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                    val newResponse = response.newBuilder().body(newBody).build()
                    response.close()
                    return newResponse
                }
            }else if (code == 224){
                if (RunFastApplication.currentActivity != null) {
                    RunFastApplication.currentActivity?.let { showNotExamCommonTips(it) }
                    jsonObject.put("message", "")
                    val newBodyString = JSON.toJSONString(jsonObject)
                    val newBody =
                        ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                    val newResponse = response.newBuilder().body(newBody).build()
                    response.close()
                    return newResponse
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached for any other code, for a listed code when there is no current activity, or
        // after an exception.
        return response
    }

}
