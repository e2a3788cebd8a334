/*
 * Sends LogEvent key-value maps to the SLS log service through one lazily created, process-wide
 * producer. init must run first: it builds the config from the given credentials, persists unsent
 * logs under the app files directory, and creates the client, whose send callback reports
 * authorization failures to the token-expired listener. Until init succeeds, upload and
 * updateToken do nothing.
 */
package com.evsatro.log

import android.content.Context
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import java.io.File

class AliLogProducer private constructor() {

    companion object {
        @Volatile
        private var instance: AliLogProducer? = null

        fun getInstance(): AliLogProducer {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: AliLogProducer().also { instance = it }
            }
        }
    }

    private var config: LogProducerConfig? = null
    private var client: LogProducerClient? = null
    /**
     * Invoked on unauthorized or invalid send results; while null, such failures are only logged.
     */
    private var onTokenExpiredListener: (() -> Unit)? = null

    fun setOnTokenExpiredListener(listener: (() -> Unit)?) {
        onTokenExpiredListener = listener
    }

    /**
     * 初始化 Log Producer。
     */
    fun init(
        context: Context,
        endpoint: String,
        project: String,
        logstore: String,
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String? = null
    ) {
        val path = context.filesDir.absolutePath
        File(path).apply { if (!exists()) mkdirs() }

        try {
            // A null or empty token selects the constructor without a security token.
            config = if (securityToken.isNullOrEmpty()) {
                LogProducerConfig(endpoint, project, logstore, accessKeyId, accessKeySecret)
            } else {
                LogProducerConfig(endpoint, project, logstore, accessKeyId, accessKeySecret, securityToken)
            }

            config?.let {
                with(it) {
                    setTopic("pushTopic")
                    addTag("Platform", "Android")
                    // 1024 * 1024 = 1,048,576 bytes; the buffer limit is 64 * 1024 * 1024 =
                    // 67,108,864 bytes.
                    setPacketLogBytes(1024 * 1024)      // 1M
                    setPacketLogCount(1024)             // 1024行
                    setPacketTimeout(3000)              // 3000ms
                    setMaxBufferLimit(64 * 1024 * 1024) // 64M
                    setSendThreadCount(1)
                    setPersistent(1)
                    setPersistentFilePath("$path/log.dat")
                    setPersistentForceFlush(1)
                    setPersistentMaxFileCount(10)
                    setPersistentMaxFileSize(1024 * 1024 * 10) // 10M
                    setPersistentMaxLogCount(65536)
                    setConnectTimeoutSec(10)
                    setSendTimeoutSec(10)
                    setDestroyFlusherWaitSec(2)
                    setDestroySenderWaitSec(2)
                    setCompressType(1)
                    setNtpTimeOffset(3)
                    setMaxLogDelayTime(7 * 24 * 60 * 60) // 7天
                    setDropDelayLog(0)
                    setDropUnauthorizedLog(0)
                }

                client = LogProducerClient(it) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
                    val result = LogProducerResult.fromInt(resultCode)
                    android.util.Log.w("AliLogUploadUtil", result.toString())
                    // Every result, including success, is logged as a warning first; only these
                    // two trigger the listener.
                    if (result == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                        || result == LogProducerResult.LOG_PRODUCER_INVALID
                    ) {
                        onTokenExpiredListener?.invoke()
                    }
                }
            }
        } catch (e: LogProducerException) {
            // The exception is only printed, so client can stay null and later uploads are
            // silently dropped.
            e.printStackTrace()
        }
    }

    /**
     * 更新 STS Token
     */
    fun updateToken(accessKeyId: String, accessKeySecret: String, securityToken: String) {
        // Swaps credentials on the existing config without rebuilding the client.
        config?.resetSecurityToken(accessKeyId, accessKeySecret, securityToken)
    }

    /**
     * 上报日志
     */
    fun upload(logEvent: LogEvent) {
        val aliLog = Log().apply {
            logEvent.toMap().forEach { (key, value) -> putContent(key, value) }
        }
        client?.addLog(aliLog)
    }
}
