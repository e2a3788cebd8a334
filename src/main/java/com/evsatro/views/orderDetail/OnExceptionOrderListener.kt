package com.evsatro.views.orderDetail

/**
 * The links of ExceptionOrderView. pos is the index in Order.abnormal_order_log of the entry shown.
 */
interface OnExceptionOrderListener {
    fun takeOrderChange(pos: Int)
    fun deliveryChange(pos: Int)
    fun moreException()
}
