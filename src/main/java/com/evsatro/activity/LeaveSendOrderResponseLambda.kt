package com.evsatro.activity

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * Takes the chosen image paths, saves them on the activity and uploads them with this order and
 * tag.
 */
internal class LeaveSendOrderResponseLambda(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, pathList: ArrayList<String>?) {
        val i = (pathList ?: arrayListOf()).iterator()
        // Paths are joined with commas, e.g. [a.jpg, b.jpg] gives "a.jpg,b.jpg". A null list gives
        // an empty string.
        val pathStr = arrayListOf<String>().apply {
            while (i.hasNext()) {
                add(i.next())
            }
        }.joinToString(separator = ",") { it }
        activity.imgListString = pathStr
        // The upload reads the path string back from the activity field set just above.
        activity.uploadLocationPic(
                order.order_id, tag, activity.imgListString,
                LeaveSendOrderCompletion(view, activity, order, tag)
        )
    }
}
