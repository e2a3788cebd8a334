package com.evsatro.normalMode.fragments

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * Runs after the location pictures are uploaded: sends the order directly when no
 * picture proof is needed, otherwise asks for picture proof first.
 */
internal class DistanceRuleUploadAction(private val xPop: BasePopupView?, private val option: String?, private val order: Order, private val fragment: OrdersFragment, private val tag: String) :
    () -> Unit {
    override fun invoke() {
        xPop?.dismiss()
        // Only "5" takes the leave-send path; any other option, including null, takes the normal
        // send path.
        if (option == "5") {
            // A missing user counts as 1. Sending skips proof only when the user setting is 0 and
            // the order doesn't force proof.
            if ((GlobalVariables.user?.leave_picture_proof ?: 1) == 0 && order.force_picture_proof == 0) {
                fragment.leaveSendOrder(order, tag, true)
            } else {
                fragment.showPictureProof(order, tag, true, "5")
            }
        } else {
            if ((GlobalVariables.user?.picture_proof ?: 1) == 0 && order.force_picture_proof == 0) {
                fragment.sendOrder(order, tag, true)
            } else {
                fragment.showPictureProof(order, tag, true, "6")
            }
        }
    }
}
