package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.evsatro.views.ReceiptCodeDialog

/**
 * Forwards dialog actions to the activity with the order and tag captured at construction.
 */
class RealSendReceiptCodeClick(
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String
) : ReceiptCodeDialog.IReceiptCodeClick {

    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }
}
