package com.evsatro.activity

import com.evsatro.model.Order
import com.evsatro.views.ReceiptCodeDialog

/**
 * Receipt-code dialog listener that forwards confirm and voice clicks to the activity with the
 * captured order and tag.
 */
private class OrderDetailNewActivityRealSendOrder1OnResponse1(private val activity: OrderDetailNewActivity, private val order: Order, private val tag: String) : ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }
}
