package com.evsatro.normalMode.activities

import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils

/**
 * One polling tick posts cupboard_order_id. The Unit argument carries nothing, and the result
 * reaches LoopCheckResultCallback.
 */
class LoopCheckResultRequest(
    private val cupboardOrderId: String,
    private val activity: SearchOrderActivity
) : suspend (Unit) -> Unit {

    override suspend fun invoke(tick: Unit) {
        OkHttpUtils.post().url(UrlConstants.GET_OPEN_BOX_RESULT)
            .headers(CommonUtils.getHeader())
            .addParams("cupboard_order_id", cupboardOrderId)
            .build()
            .execute(LoopCheckResultCallback(activity))
    }
}
