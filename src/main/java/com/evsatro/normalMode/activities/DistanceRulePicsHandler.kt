package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class DistanceRulePicsHandler(
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String,
    private val option: String
) : (BasePopupView?, ArrayList<String>?) -> Unit {

    /**
     * A null list becomes an empty string, otherwise comma-joined paths.
     */
    override fun invoke(xPop: BasePopupView?, imgStringArrayList: ArrayList<String>?) {
        activity.imgListString =
            (imgStringArrayList ?: arrayListOf<String>()).joinToString(separator = ",")
        // After the upload, DistanceRuleAction repeats the proof check with force set to true.
        activity.uploadLocationPic(
            order.order_id,
            tag,
            activity.imgListString,
            DistanceRuleAction(xPop, option, order, activity, tag)
        )
    }
}
