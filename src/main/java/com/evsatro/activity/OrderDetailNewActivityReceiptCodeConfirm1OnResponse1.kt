package com.evsatro.activity

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * Handler for picked photos: stores them on the activity, then uploads them and carries
 * receiveCode into the next step.
 */
private class OrderDetailNewActivityReceiptCodeConfirm1OnResponse1(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String, private val receiveCode: String) : (BasePopupView?, ArrayList<String>?) -> Unit {
    override fun invoke(xPopup: BasePopupView?, photos: ArrayList<String>?) {
        // A null list gives an empty string; [a.jpg, b.jpg] becomes "a.jpg,b.jpg".
        activity.imgListString = photos.orEmpty().toMutableList().joinToString(separator = ",")
        activity.uploadLocationPic(
            order.order_id, tag, activity.imgListString, OrderDetailNewActivityReceiptCodeConfirm1OnResponse11(
                xPopup, activity, order, receiveCode, tag
            )
        )
    }
}
