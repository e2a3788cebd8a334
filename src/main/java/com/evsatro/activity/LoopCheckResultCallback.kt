package com.evsatro.activity

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.CommonUtils
import okhttp3.Call

/**
 * Handles one poll of the cabinet door result. Only a definite open or a definite failure cancels
 * polling.
 */
internal class LoopCheckResultCallback(private val activity: OrderDetailNewActivity) : JSONCallBack() {
    /**
     * A network error hides the dialog but leaves the polling job running.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        activity.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null) {
            activity.dismissProgressDialog()
            CommonUtils.toast("网络异常")
            return
        }
        // A code other than 200 shows the server message and leaves polling running.
        if (response.getIntValue("code") != 200) {
            CommonUtils.toast(response.getString("message"))
            activity.dismissProgressDialog()
            return
        }
        val data = response.getJSONObject("data")
        val operateResult = data.getString("operate_result")
        if (operateResult == "1") {
            //柜门打开成功，停止轮询
            activity.dismissProgressDialog()
            activity.loopCheckResultJob?.cancel()
        }
        // Any operate_result other than "1" or "0" leaves the job running, so polling goes on.
        if (operateResult == "0") {
            //柜门打开失败，停止轮询
            CommonUtils.toast("打开柜门失败，请重试")
            activity.dismissProgressDialog()
            activity.loopCheckResultJob?.cancel()
        }
    }
}
