/*
 * Turns each kind of client-side problem (plain message, network, location, map, WebView, crash or
 * exception) into a flat map of named fields and routes it through saveCustomLog under one of the
 * event-name constants. saveCustomLog serializes that map to JSON with the shared Gson, wraps it
 * in a LogEvent with time, device, package and user fields, and hands it to
 * AliLogUploadUtil.uploadAliLog. Enum arguments are recorded by their name strings, so renaming an
 * enum constant changes the logged value.
 */
package com.evsatro.util

import android.os.Build
import com.evsatro.global.GlobalVariables
import com.evsatro.log.LogEvent

object AliLogSaveUtil {

    // 阿里日志事件类型常量
    const val EVENT_LOG = "Log"
    const val EVENT_NETWORK = "NetworkError"
    const val EVENT_LOCATION = "LocationError"
    const val EVENT_MAP = "MapError"
    const val EVENT_WEBVIEW = "WebViewError"
    const val EVENT_FALI_LOG = "FaliLog"

    // 网络错误类型
    enum class NetworkErrorType { HTTP_ERROR, CODE_ERROR, SLOW_REQUEST }
    // 定位错误类型
    enum class LocationErrorType { ERROR, RECONNECT }
    // 地图类型
    enum class MapType { TENCENT, AMAP }
    // 地图错误类型
    enum class MapErrorType { SEARCH, ROUTE, REVERSE_GEO, SUGGESTION }
    // Webview错误类型
    enum class WebViewErrorType { TIMEOUT, LOAD_FAIL, WHITE_SCREEN }
    // 闪退/异常类型
    enum class FaliLogType { CRASH, EXCEPTION }

    // 1. 日志记录
    @JvmStatic
    fun saveLog(
        message: String
    ) {
        // The event body holds only the message field; all time, device and user context is added
        // by saveCustomLog.
        val eventData = mapOf("message" to message)
        saveCustomLog(EVENT_LOG, eventData)
    }

    // 2. 网络错误记录
    @JvmStatic
    fun saveNetworkError(
        type: NetworkErrorType , // HTTP_ERROR、CODE_ERROR 或 SLOW_REQUEST
        httpStatusCode: Int, // 状态码
        requestAddress: String, // 接口
        requestMethod: String,
        errorMsg: String,
        duration: Long,// 请求耗时
        networkType: String, // 网络类型
        clientTimestamp:String // 请求发起时间
    ) {
        // code and duration stay numeric in this map, so Gson writes them as JSON numbers, while
        // every other value is written as a string.
        val eventData = mapOf(
            "errorType" to type.name,
            "code" to httpStatusCode,
            "api" to requestAddress,
            "method" to requestMethod,
            "message" to errorMsg,
            "duration" to duration,
            "network" to networkType,
            "requestTime" to clientTimestamp
        )
        saveCustomLog(EVENT_NETWORK, eventData)
    }

    // 3. 定位错误记录
    @JvmStatic
    fun saveLocationError(
        type: LocationErrorType, // ERROR 或 RECONNECT
        permission: String, // 权限
        code: String,
        message: String,
        extend: String = ""
    ) {
        // extend defaults to an empty string, so the key is present in the JSON even when callers
        // pass nothing for it.
        val eventData = mapOf(
            "type" to type.name,
            "permission" to permission,
            "code" to code,
            "message" to message,
            "extend" to extend
        )
        saveCustomLog(EVENT_LOCATION, eventData)
    }
    // 4. 地图错误记录
    @JvmStatic
    fun saveMapError(
        mapType: MapType,
        errorType: MapErrorType,
        api: String,
        code: String,
        message: String
    ) {
        // Both map and error kinds are stored as enum names, for example TENCENT and ROUTE.
        val eventData = mapOf(
            "mapType" to mapType.name,
            "errorType" to errorType.name,
            "api" to api,
            "code" to code,
            "message" to message
        )
        saveCustomLog(EVENT_MAP, eventData)
    }

    // 5. Webview错误记录
    @JvmStatic
    fun saveWebViewError(
        url: String = "",
        errorType: WebViewErrorType,
        duration: Long = 0,
        errorCode: Int,
        message: String = "",
        // callers name the same values differently: each alias defaults to the one above it
        currentUrl: String = url,
        loadTime: Long = duration,
        loadTimeMs: Long = loadTime,
        errorMsg: String = message,
        description: String = errorMsg
    ) {
        // Only the last name in each alias chain is read here: currentUrl, loadTimeMs and
        // description. Passing duration = 300 alone gives loadTime 300 and loadTimeMs 300, and
        // passing duration = 300 with loadTimeMs = 500 records 500.
        val eventData = mapOf(
            "url" to currentUrl,
            "errorType" to errorType.name,
            "duration" to loadTimeMs,
            "errorCode" to errorCode,
            "message" to description
        )
        saveCustomLog(EVENT_WEBVIEW, eventData)
    }

    // 6. 闪退/异常记录
    @JvmStatic
    fun saveFaliLog(
        errorType: FaliLogType, // CRASH 或 EXCEPTION
        message: String, // 错误信息
        stackTrace: String,// 堆栈信息
        extend: String = "",
        thread: String=Thread.currentThread().name // 线程(默认为当前线程)
    ) {
        // The thread default is evaluated at each call, so it names whichever thread invokes
        // saveFaliLog unless the caller supplies one.
        val eventData = mapOf(
            "errorType" to errorType.name,
            "thread" to thread,
            "message" to message,
            "stackTrace" to stackTrace,
            "extend" to extend
        )
        saveCustomLog(EVENT_FALI_LOG, eventData)
    }

    // 通用日志保存方法
    private fun saveCustomLog(event: String, eventData: Map<String, Any>) {
        // Exceptions thrown while building, serializing or handing off the event are printed and
        // not propagated, so a logging failure does not interrupt the caller.
        try {
            // 创建日志数据对象
            val logData = LogEvent().apply {
                this.event = event
                // eventData is stored as one JSON string, not as a nested object.
                this.eventData = GlobalVariables.gson.toJson(eventData)
                // time comes from CommonUtils.getTime, while timestamp is whole seconds from
                // integer division: 12345 ms becomes 12.
                this.time = CommonUtils.getTime()
                // 设置时间戳（秒级）
                this.timestamp = System.currentTimeMillis() / 1000
                // 设备信息
                this.platform = "Android"
                // version and build are literals in this method and change only when edited here.
                this.version = "9.1.8"
                this.build = "918"
                this.os = "Android ${Build.VERSION.RELEASE}"
                this.phone = "${Build.MANUFACTURER} ${Build.MODEL}"
                // 其他信息
                this.bundleId = CommonUtils.getPackageName()
                // A null user phone number is sent as an empty string, so the user field is never
                // null.
                this.user = GlobalVariables.userTel ?: ""
            }
            // 推送数据
            AliLogUploadUtil.uploadAliLog(logData)
        } catch (e: Exception) {
            // 捕获异常，避免影响主业务
            e.printStackTrace()
        }
    }
}
