package com.evsatro.views.orderDetail

/**
 * The buttons of BottomButtonView: mark exception, transfer, apply for a delay.
 */
interface OnBottomButtonViewListener {
    fun onExceptionClick()
    fun onTransferClick()
    fun onApplyDelayClick()
}
