package com.evsatro.normalMode.fragments

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.CommonUtils
import okhttp3.Call

/**
 * 循环检查结果的回调处理器
 */
class LoopCheckResultCallback(private val fragment: OrdersFragment) : JSONCallBack() {
    /**
     * A network error hides the dialog but leaves loopJob uncancelled.
     */
    override fun onError(call: Call, e: Exception?, id: Int) {
        fragment.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null) {
            fragment.dismissProgressDialog()
            CommonUtils.toast("网络异常")
            return
        }
        // A non-200 code shows the server message and hides the dialog, but loopJob is not
        // cancelled.
        if (response.getIntValue("code") != 200) {
            CommonUtils.toast(response.getString("message"))
            fragment.dismissProgressDialog()
        } else {
            val data = response.getJSONObject("data")
            // Any operate_result other than "1" or "0" changes nothing, leaving the dialog open
            // and loopJob uncancelled.
            val operateResult = data.getString("operate_result")
            // 操作结果 1成功 0失败
            if (operateResult == "1") {
                fragment.dismissProgressDialog()
                fragment.onRefresh()
                fragment.loopJob?.cancel()
            }
            if (operateResult == "0") {
                CommonUtils.toast("打开柜门失败，请重试")
                fragment.dismissProgressDialog()
                fragment.loopJob?.cancel()
            }
        }
    }
}
