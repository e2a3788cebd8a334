package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class ReceiptConfirmPicsHandler(
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String,
    private val receiveCode: String
) : (BasePopupView?, ArrayList<String>?) -> Unit {

    override fun invoke(xPop: BasePopupView?, imgStringArrayList: ArrayList<String>?) {
        // A null list becomes an empty string; paths join with commas, e.g. [a, b] gives "a,b".
        activity.imgListString =
            (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
        // The receiveCode captured here is carried through to ReceiptConfirmUploadDone after the
        // upload.
        activity.uploadLocationPic(
            order.order_id,
            tag,
            activity.imgListString,
            ReceiptConfirmUploadDone(xPop, activity, order, receiveCode, tag)
        )
    }
}
