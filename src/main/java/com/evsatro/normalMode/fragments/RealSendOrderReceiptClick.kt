package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.evsatro.views.ReceiptCodeDialog

/**
 * 实际发送订单收货码点击处理器
 */
class RealSendOrderReceiptClick(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
) : ReceiptCodeDialog.IReceiptCodeClick {
    /**
     * Forwards the entered code with this order and tag. Unlike the call variant, onCall is not
     * overridden.
     */
    override fun onConfirm(receiveCode: String) {
        fragment.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        fragment.onSendVoice(order)
    }
}
