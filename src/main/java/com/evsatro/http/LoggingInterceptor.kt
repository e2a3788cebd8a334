/*
 * Logs each request before it is sent, then logs the response's URL, body and elapsed time under
 * the tag HTTP, and returns the response unchanged.
 */
package com.evsatro.http

import com.evsatro.util.LogUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class LoggingInterceptor: Interceptor{
    private val TAG = "HTTP"
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startNanos = System.nanoTime()
        var msg = String.format("发送请求 %s", request.toString())
        LogUtil.d(TAG, msg)
        val response = chain.proceed(request)
        val endNanos = System.nanoTime()

        // Peeking leaves the body unread for later interceptors and callers, and bodies over 1 MiB
        // are logged cut off.
        val responseBody = response.peekBody((1024 * 1024).toLong())
        msg = String.format(
            Locale.getDefault(),
            "\n接收响应：[%s] %n返回json:%s  %.1fms%n",
            response.request().url(),
            responseBody.string(),
            (endNanos - startNanos) / 1e6
        )
        LogUtil.d(TAG, msg)
        return response
    }

}
