package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class LeaveSendPicsHandler(
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String
) : (BasePopupView?, ArrayList<String>?) -> Unit {

    override fun invoke(xPop: BasePopupView?, imgStringArrayList: ArrayList<String>?) {
        // A null list yields an empty string; paths are comma-joined, e.g. [x, y, z] gives
        // "x,y,z".
        activity.imgListString =
            (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
        // The upload reuses the joined string just stored on the activity.
        activity.uploadLocationPic(
            order.order_id,
            tag,
            activity.imgListString,
            LeaveSendUploadDone(xPop, activity, order, tag)
        )
    }
}
