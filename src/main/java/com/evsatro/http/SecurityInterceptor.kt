/*
 * Every request passes through intercept. The host check runs before the network call, so a
 * request to the matching host never reaches chain.proceed. Other requests proceed, and only an
 * UnknownHostException is turned into a response; every other exception is rethrown unchanged.
 */
package com.evsatro.http

import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 全局安全与路由拦截器
 * 作用：
 * 1. 拦截废弃域名的请求，在本地直接返回 403。
 * 2. 把 DNS 解析失败的异常（UnknownHostException）截获，转换成状态码 504。
 */
class SecurityInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 拦截逻辑 1：废弃域名的请求直接在本地返回错误
        val deprecatedDomain = "www.old-domain.example"
        // Only the host is compared, so any scheme, port or path on that host is answered locally.
        if (originalRequest.url().host() == deprecatedDomain) {
            return Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(403) // 403 Forbidden
                .message("Forbidden: Deprecated Domain")
                .body(ResponseBody.create(null, "Access Denied"))
                .build()
        }

        // 拦截逻辑 2：容错处理
        // 让正常的请求执行。如果遇到域名解析失败的情况，会在这里抛出异常
        try {
            return chain.proceed(originalRequest)
        } catch (e: Exception) {
            // The 504 has an empty body and carries the original request, so callers must check
            // the status code to detect a failed resolution instead of catching an exception.
            if (e is UnknownHostException) {
                // 针对 DNS 未解析异常，返回虚拟的 504 响应
                return Response.Builder()
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(504)
                    .message("Network Resolution Failed")
                    .body(ResponseBody.create(null, ""))
                    .build()
            }
            // 其他异常原样抛出
            throw e
        }
    }
}
