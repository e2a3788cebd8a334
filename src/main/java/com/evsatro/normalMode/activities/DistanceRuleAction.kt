package com.evsatro.normalMode.activities

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class DistanceRuleAction(
    private val xPop: BasePopupView?,
    private val option: String,
    private val order: Order,
    private val activity: SearchOrderActivity,
    private val tag: String
) : () -> Unit {

    override fun invoke() {
        xPop?.dismiss()
        // Option "5" checks leave_picture_proof, and other options check picture_proof. A nonzero
        // flag or force_picture_proof requires a photo first.
        if (option == "5") {
            // A null user never equals 0, so it routes to showPictureProof.
            if (GlobalVariables.user?.leave_picture_proof == 0
                && order.force_picture_proof == 0
            ) {
                activity.leaveSendOrder(order, tag, true)
            } else {
                activity.showPictureProof(order, tag, true, "5")
            }
        } else {
            if (GlobalVariables.user?.picture_proof == 0
                && order.force_picture_proof == 0
            ) {
                activity.sendOrder(order, tag, true)
            } else {
                activity.showPictureProof(order, tag, true, "6")
            }
        }
    }
}
