package com.evsatro.normalMode.activities

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.CommonUtils
import kotlinx.coroutines.Job
import okhttp3.Call

class LoopCheckResultCallback(
    private val activity: SearchOrderActivity
) : JSONCallBack() {

    /**
     * A network error hides the dialog but does not cancel loopJob.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        activity.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject, id: Int) {
        // A non-200 code also leaves loopJob running.
        if (response.getIntValue("code") != 200) {
            CommonUtils.toast(response.getString("message"))
            activity.dismissProgressDialog()
        } else {
            val data = response.getJSONObject("data")
            val operateResult = data.getString("operate_result")
            // Only operate_result "1" or "0" stops polling. Any other value keeps the dialog open,
            // so the next tick checks again.
            if (operateResult == "1") {
                activity.dismissProgressDialog()
                activity.searchOrders()
                activity.loopJob?.cancel()
            }
            if (operateResult == "0") {
                CommonUtils.toast("打开柜门失败，请重试")
                activity.dismissProgressDialog()
                activity.loopJob?.cancel()
            }
        }
    }
}
