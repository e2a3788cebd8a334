package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.views.ReceiptCodeDialog

/**
 * Same forwarding as OnResponse1, plus onCall.
 */
private class OrderDetailNewActivityRealSendOrder1OnResponse2(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }

    override fun onCall() {
        // The number is null when there is no user or team, and that null is passed on.
        CommonUtils.call(activity, GlobalVariables.user?.team?.contact_tel)
    }
}
