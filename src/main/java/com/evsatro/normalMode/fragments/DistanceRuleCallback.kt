package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

internal class DistanceRuleCallback(private val fragment: OrdersFragment, private val order: Order, private val tag: String, private val option: String?) :
    (BasePopupView?, ArrayList<String>?) -> Unit {
    override fun invoke(xPop: BasePopupView?, imgsPath: ArrayList<String>?) {
        // Null paths give an empty string. For example, [a.jpg, b.jpg] becomes "a.jpg,b.jpg".
        fragment.imgListString = (imgsPath ?: arrayListOf()).joinToString(",")
        // The follow-up action runs after the upload with the same popup and option.
        fragment.uploadLocationPic(
            order.order_id,
            tag,
            fragment.imgListString,
            DistanceRuleUploadAction(xPop, option, order, fragment, tag)
        )
    }
}
