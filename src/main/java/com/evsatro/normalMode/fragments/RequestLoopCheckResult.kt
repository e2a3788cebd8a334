package com.evsatro.normalMode.fragments

import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Posts cupboard_order_id once per call; the result is handled by LoopCheckResultCallback.
 */
suspend fun requestLoopCheckResult(cupboardOrderId: String, fragment: OrdersFragment) {
    OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT).headers(CommonUtils.getHeader())
        .addParams("cupboard_order_id", cupboardOrderId)
        .build()
        .execute(LoopCheckResultCallback(fragment))
}
