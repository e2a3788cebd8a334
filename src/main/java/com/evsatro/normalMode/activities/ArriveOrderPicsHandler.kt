package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class ArriveOrderPicsHandler(
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String
) : (BasePopupView?, ArrayList<String>?) -> Unit {

    override fun invoke(xPop: BasePopupView?, imgStringArrayList: ArrayList<String>?) {
        // A null image list becomes an empty string; otherwise paths join with commas, e.g. [a, b]
        // gives "a,b".
        activity.imgListString =
            (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
        // The joined string is stored on the activity and passed to the upload.
        activity.uploadLocationPic(
            order.order_id,
            tag,
            activity.imgListString,
            ArriveOrderUploadDone(xPop, activity, order, tag)
        )
    }
}
