/*
 * Watches each response in the OkHttp chain for a JSON body whose "code" is 241. On a match it
 * opens FreezingActivity from the current activity, passing fields taken from "data", and returns
 * a copy of the response with "message" blanked. The body is read from a peeked copy, so the
 * original stays readable when nothing matches, and any failure prints a stack trace and returns
 * the untouched response.
 */
package com.evsatro.http

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.evsatro.activity.FreezingActivity
import com.evsatro.application.RunFastApplication
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class FreezingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        try {
            // 读取响应体
            val responseBody = response.peekBody((1024 * 1024).toLong())
            val bodyString = responseBody.string()

            // 手动解析JSON
            val jsonObject = JSON.parseObject(bodyString)
            // A missing "code" reads as 0, so such bodies never match.
            val code = jsonObject.getIntValue("code")

            // 判断code是否为241
            if (code == 241) {
                // 如果当前Activity是FreezingActivity，则不再启动
                if (RunFastApplication.currentActivity != null && RunFastApplication.currentActivity is FreezingActivity) {
                    // When FreezingActivity is already in front, no second one is launched, but
                    // the message is still blanked.
                    jsonObject.put("message", "")
                    val newBodyString = JSON.toJSONString(jsonObject)
                    val newBody = ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                    val newResponse = response.newBuilder().body(newBody).build()
                    response.close()
                    return newResponse
                }

                // 启动 FreezingActivity
                val intent = Intent(RunFastApplication.currentActivity, FreezingActivity::class.java)
                // A missing "data" object throws here, before startActivity, so no screen opens
                // and the original response is returned.
                val dataObj = jsonObject.getJSONObject("data")
                intent.putExtra("team_id",dataObj.getString("team_id"))
                intent.putExtra("relate_id", dataObj.getString("relate_id"))
                intent.putExtra("team_tel", dataObj.getString("team_tel"))
                intent.putExtra("freeze_time", dataObj.getString("freeze_time"))
                intent.putExtra("freeze_reason", dataObj.getString("freeze_reason"))
                intent.putExtra("freeze_status", dataObj.getString("freeze_status"))

                RunFastApplication.currentActivity?.startActivity(intent)

                // 清空message后返回新的响应
                jsonObject.put("message", "")
                val newBodyString = JSON.toJSONString(jsonObject)
                // The replacement body is text/plain whatever the original type was. newBuilder
                // keeps the status and headers, and the original is closed because only the peeked
                // copy was read.
                val newBody = ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                val newResponse = response.newBuilder().body(newBody).build()
                response.close()
                return newResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

}
