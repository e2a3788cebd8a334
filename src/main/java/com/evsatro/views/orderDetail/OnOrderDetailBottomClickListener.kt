/*
 * Declares eleven callbacks. Each one takes the Order as its only argument and returns nothing, so
 * a single listener can serve whichever order is bound and reacts through its own code.
 */
package com.evsatro.views.orderDetail

import com.evsatro.model.Order

/**
 * The buttons of OrderDetailBottomView, each for the order shown.
 */
interface OnOrderDetailBottomClickListener {
    fun onAcceptOrder(order: Order)
    fun onDenyOrder(order: Order)
    fun onLeaveSendOrder(order: Order)
    fun onArriveOrder(order: Order)
    fun openRelationMenu(order: Order)
    fun onIntoOrderDetails(order: Order)
    fun onOverOrder(order: Order)
    fun onShowReceiptMoneyQR(order: Order)
    fun onIssue(order: Order)
    fun onPutMeal(order: Order)
    fun onCancelPutMeal(order: Order)
}
