package com.evsatro.activity

import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils

// Asks the server whether the cupboard box for the given order has been opened.
private suspend fun OrderDetailNewActivity.orderDetailNewActivityLoopCheckResult1(cupboardOrderId: String) {
    // The request is tagged with the activity class so it can be cancelled by that tag;
    // OrderDetailNewActivityLoopCheckResult11 handles the reply.
    OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT).headers(CommonUtils.getHeader())
        .tag(OrderDetailNewActivity::class.java).addParams("cupboard_order_id", cupboardOrderId)
        .build().execute(LoopCheckResultCallback(this@orderDetailNewActivityLoopCheckResult1))
}
