package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order

/**
 * Posts a grab request for this order along with the courier's last known position.
 */
internal class GrabOrderLambda(private val activity: OrderDetailNewActivity, private val order: Order) : Function0<Unit> {
    override fun invoke() {
        activity.showProgressDialog()
        val map = hashMapOf<String, String>()
        map["order_id"] = order.order_id
        // The position is sent longitude first, then latitude, separated by a comma.
        map["courier_tag"] =
                "${GlobalVariables.longitude},${GlobalVariables.latitude}"
        activity.doHttp(8, HttpMethod.POST, UrlConstants.GRAB_ORDER, map, activity.javaClass)
    }
}
