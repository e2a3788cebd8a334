package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class RealSendPicsHandler(
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String
) : (BasePopupView?, ArrayList<String>?) -> Unit {

    override fun invoke(xPop: BasePopupView?, imgStringArrayList: ArrayList<String>?) {
        // A null list becomes an empty string; multiple paths join with commas, e.g. [p, q] gives
        // "p,q".
        activity.imgListString =
            (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
        // RealSendUploadDone runs once the location and pictures upload finishes.
        activity.uploadLocationPic(
            order.order_id,
            tag,
            activity.imgListString,
            RealSendUploadDone(xPop, activity, order, tag)
        )
    }
}
