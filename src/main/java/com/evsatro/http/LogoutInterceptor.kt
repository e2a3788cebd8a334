/*
 * Detects a JSON "code" of 240 in a response and opens LogoutActivity from the current activity,
 * passing a "logouting" flag and the "team_tel" from "data". It then returns a copy of the
 * response with "message" blanked. Other codes, unparsable bodies and any exception leave the
 * original response untouched.
 */
package com.evsatro.http

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.evsatro.activity.LogoutActivity
import com.evsatro.application.RunFastApplication
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class LogoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        try {
            // 读取响应体
            val responseBody = response.peekBody((1024 * 1024).toLong())
            val bodyString = responseBody.string()

            // 手动解析JSON
            val jsonObject = JSON.parseObject(bodyString)
            val code = jsonObject.getIntValue("code")

            // 判断code是否为240
            if (code == 240) {
                // 启动 LogoutActivity
                val intent = Intent(RunFastApplication.currentActivity, LogoutActivity::class.java)
                intent.putExtra("logouting", true)
                // If "data" is missing, this line throws before startActivity, so no screen opens
                // and the original response is returned.
                intent.putExtra("team_tel", jsonObject.getJSONObject("data").getString("team_tel"))

                RunFastApplication.currentActivity?.startActivity(intent)

                // 清空message后返回新的响应
                jsonObject.put("message", "")
                val newBodyString = JSON.toJSONString(jsonObject)
                // Only the original body is closed here, before the replacement is attached, and
                // the new body is text/plain.
                response.body()?.close()
                val newBody = ResponseBody.create(MediaType.get("text/plain"), newBodyString)
                val newResponse = response.newBuilder().body(newBody).build()
                return newResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

}
