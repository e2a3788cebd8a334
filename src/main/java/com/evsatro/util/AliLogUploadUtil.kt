/*
 * Three pieces of shared state coordinate callers on any thread. waiting buffers events, ready
 * flips once init has run, and requesting keeps at most one token request from starting while
 * another is outstanding. requestToken is started both by uploadAliLog and by the producer's
 * expiry listener.
 */
package com.evsatro.util

import com.alibaba.fastjson.JSONObject
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.log.AliLogProducer
import com.evsatro.log.LogEvent
import com.evsatro.model.AliLogStsToken
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Sends app logs through AliLogProducer. The producer is set up from GET_ALI_LOG_STS_TOKEN (data:
 * the STS credentials plus endpoint, project and logstore) once a courier is signed in; logs made
 * before that wait in memory and go out when it is ready. An expired token is fetched again.
 */
object AliLogUploadUtil {

    private val waiting = ArrayList<LogEvent>()
    @Volatile
    private var ready = false
    @Volatile
    private var requesting = false

    @JvmStatic
    fun uploadAliLog(logEvent: LogEvent) {
        if (ready) {
            AliLogProducer.getInstance().upload(logEvent)
            return
        }
        // ready is checked again under the lock because the response handler sets it under the
        // same lock. If setup finished between the two checks, the event is uploaded directly
        // instead of being left in a buffer that has already been drained.
        val queued = synchronized(waiting) { if (!ready) waiting.add(logEvent); !ready }
        if (!queued) {
            AliLogProducer.getInstance().upload(logEvent)
            return
        }
        // Every buffered event asks for a token. requestToken returns early while a request is
        // outstanding.
        requestToken()
    }

    private fun requestToken() {
        // 未登录时没有token，登录后的下一条日志再请求
        if (requesting || GlobalVariables.token.isNullOrEmpty()) return
        // Both callbacks clear this flag, so the next buffered event can retry after an error or a
        // non-200 reply.
        requesting = true
        OkHttpUtils.get()
            .url(UrlConstants.GET_ALI_LOG_STS_TOKEN)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    requesting = false
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    requesting = false
                    // Events stay in waiting until a later upload triggers another request.
                    if (response == null || response.getIntValue("code") != 200) return
                    val data = response.getJSONObject("data")
                    val token = GlobalVariables.gson.fromJson(data.toJSONString(), AliLogStsToken::class.java)
                    val producer = AliLogProducer.getInstance()
                    // On an expiry refresh the producer is already set up, so only the three
                    // credentials change.
                    if (ready) {
                        producer.updateToken(token.accessKeyId, token.accessKeySecret, token.securityToken)
                        return
                    }
                    producer.init(
                        RunFastApplication.getAppInstance(),
                        data.getString("endpoint"),
                        data.getString("project"),
                        data.getString("logstore"),
                        token.accessKeyId,
                        token.accessKeySecret,
                        token.securityToken
                    )
                    producer.setOnTokenExpiredListener { requestToken() }
                    // ready is set and the buffer emptied in one locked step, so no event can be
                    // added after the copy and missed. The uploads then run outside the lock.
                    val logs = synchronized(waiting) { ready = true; ArrayList(waiting).also { waiting.clear() } }
                    logs.forEach { producer.upload(it) }
                }
            })
    }
}
