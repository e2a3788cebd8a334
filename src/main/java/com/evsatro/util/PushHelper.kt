/*
 * Fetches the courier's push alias from the server and registers it. On a reply with code 200, the
 * alias string under data.jpush is parsed as a JSON array of strings. Its first element is then
 * saved to shared preferences and GlobalVariables.alias, and passed to PushUtils.setTopic.
 */
package com.evsatro.util

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.push.PushUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

object PushHelper {

    fun setTags() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_COURIER_ALIAS_TOPIC)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {

                }

                override fun onResponse(response: JSONObject, id: Int) {
                    Log.i("TAG", "onResponse: " + response)
                    try {
                        if (response.getIntValue("code") == 200) {
                            val topicList = JSON.parseArray(
                                response.getJSONObject("data").getJSONObject("jpush")
                                    .getString("alias"), String::class.java
                            )
                            // An empty array throws here, and the surrounding catch absorbs it.
                            // Request errors are absorbed the same way, so in both cases nothing
                            // is stored and no topic is set.
                            val topic = topicList.get(0)
                            SharedPreferenceUtil.putString("alias", topic)
                            GlobalVariables.alias = topic
                            PushUtils.setTopic(RunFastApplication.appInstance, topic)
                        }
                    } catch (e: Exception) {

                    }
                }
            })
    }

}
