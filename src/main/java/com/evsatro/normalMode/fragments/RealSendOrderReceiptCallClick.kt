package com.evsatro.normalMode.fragments

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.views.ReceiptCodeDialog

/**
 * 实际发送订单收货码点击处理器（带呼叫功能）
 */
class RealSendOrderReceiptCallClick(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
) : ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        fragment.onConfirm(order, receiveCode, tag)
    }

    override fun onCall() {
        // Dials the team contact number. If the user or team is missing, null is passed to
        // CommonUtils.call.
        CommonUtils.call(fragment.mActivity, GlobalVariables.getUser()?.team?.contact_tel)
    }

    override fun onSendVoice() {
        fragment.onSendVoice(order)
    }
}
