package com.evsatro.activity

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * Handler for picked photos: stores them on the activity, then uploads them for this order.
 */
private class OrderDetailNewActivityRealSendOrder1OnResponse3(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : (BasePopupView?, ArrayList<String>?) -> Unit {
    override fun invoke(xPopup: BasePopupView?, photos: ArrayList<String>?) {
        // A null list gives an empty string; [a.jpg, b.jpg] becomes "a.jpg,b.jpg".
        activity.imgListString = photos.orEmpty().toMutableList().joinToString(separator = ",")
        activity.uploadLocationPic(
            order.order_id, tag, activity.imgListString, OrderDetailNewActivityRealSendOrder1OnResponse31(
                xPopup, activity, order, tag
            )
        )
    }
}
