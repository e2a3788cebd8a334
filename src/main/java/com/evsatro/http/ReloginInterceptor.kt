package com.evsatro.http

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.evsatro.application.RunFastApplication
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Handles business code 401 (the token is missing, expired or unknown): once per screen it shows a
 * popup whose button logs out and opens LoginActivity through CommonUtils.reLogin. While
 * isShowReLoginPop is set (the popup is up, or LoginActivity is current) no second popup is shown.
 * Other responses pass through unchanged.
 */
class ReloginInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        try {
            val bodyString = response.peekBody((1024 * 1024).toLong()).string()
            val jsonObject = JSON.parseObject(bodyString)
            if (jsonObject.getIntValue("code") == 401) {
                val activity = RunFastApplication.currentActivity
                val showPop = synchronized(ReloginInterceptor::class.java) {
                    val show = !RunFastApplication.isShowReLoginPop && activity != null
                    if (show) RunFastApplication.isShowReLoginPop = true
                    show
                }
                if (showPop && activity != null) {
                    Handler(Looper.getMainLooper()).post {
                        CommonTipsPop(
                            activity, "提示", "登录失效，请重新登录", false, false, "重新登录", null,
                            {
                                it?.dismiss()
                                CommonUtils.reLogin()
                            }
                        ).show()
                    }
                }

                // 清空message后返回新的响应
                jsonObject.put("message", "")
                val newBody = ResponseBody.create(MediaType.get("text/plain"), JSON.toJSONString(jsonObject))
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
