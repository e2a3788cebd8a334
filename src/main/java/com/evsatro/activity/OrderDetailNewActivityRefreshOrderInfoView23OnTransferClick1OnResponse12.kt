package com.evsatro.activity

import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.core.BasePopupView

private class OrderDetailNewActivityRefreshOrderInfoView23OnTransferClick1OnResponse12(
    private val activity: OrderDetailNewActivity,
    private val jsonObject: JSONObject,
) : (BasePopupView?) -> Unit {
    /**
     * Closes the popup, then passes the JSONObject given at construction to transferCheckOrder.
     */
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        activity.transferCheckOrder(jsonObject)
    }
}
