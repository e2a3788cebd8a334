/*
 * Times every call and reports failures and slow calls through AliLogSaveUtil.saveNetworkError.
 * Each report carries the URL path, the method, the network type and a timestamp taken before
 * sending. Calls that throw are logged as HTTP_ERROR and the exception is rethrown. A completed
 * call is logged at most once, as either CODE_ERROR or SLOW_REQUEST, and the response is passed on
 * unchanged.
 */
package com.evsatro.http

import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import okhttp3.Interceptor
import okhttp3.Response

class NetworkMonitorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.currentTimeMillis()
        val timestamp = CommonUtils.getTime()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // Integer division gives whole seconds, so 2,999 ms counts as 2.
            val duration = (System.currentTimeMillis() - startTime) / 1000
            AliLogSaveUtil.saveNetworkError(
                type = AliLogSaveUtil.NetworkErrorType.HTTP_ERROR,
                httpStatusCode = -1,
                requestAddress = request.url().encodedPath(),
                requestMethod = request.method(),
                errorMsg = e.message ?: e.toString(),
                duration = duration,
                networkType = CommonUtils.getNetworkType(),
                clientTimestamp = timestamp
            )
            // Rethrowing after logging means the caller still sees the failure.
            throw e
        }

        val duration = (System.currentTimeMillis() - startTime) / 1000

        // Only the first matching branch runs, so a slow non-2xx reply is logged as CODE_ERROR and
        // not also as SLOW_REQUEST.
        when {
            !response.isSuccessful -> {
                AliLogSaveUtil.saveNetworkError(
                    type = AliLogSaveUtil.NetworkErrorType.CODE_ERROR,
                    httpStatusCode = response.code(),
                    requestAddress = request.url().encodedPath(),
                    requestMethod = request.method(),
                    errorMsg = "HTTP Error: ${response.code()}",
                    duration = duration,
                    networkType = CommonUtils.getNetworkType(),
                    clientTimestamp = timestamp
                )
            }
            // Because duration is truncated, this first fires at 4,000 ms; 3,999 ms gives 3 and is
            // not logged.
            duration > 3 -> {
                AliLogSaveUtil.saveNetworkError(
                    type = AliLogSaveUtil.NetworkErrorType.SLOW_REQUEST,
                    httpStatusCode = response.code(),
                    requestAddress = request.url().encodedPath(),
                    requestMethod = request.method(),
                    errorMsg = "Slow Request",
                    duration = duration,
                    networkType = CommonUtils.getNetworkType(),
                    clientTimestamp = timestamp
                )
            }
        }

        return response
    }
}
