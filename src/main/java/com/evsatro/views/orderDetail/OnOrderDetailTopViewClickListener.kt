package com.evsatro.views.orderDetail

import com.evsatro.model.Order

/**
 * Click callbacks for the order detail header. Each one receives the order the action applies to.
 */
interface OnOrderDetailTopViewClickListener {

    fun onStartPhone(order: Order)

    fun onEndPhone(order: Order)

    /**
     * 打开导航-去取货点.
     */
    fun onNavigateStart(order: Order)

    /**
     * 打开导航-去配送点.
     */
    fun onNavigateEnd(order: Order)

    /**
     * 拍摄真实场景.
     *
     * @param order 订单信息.
     * @param pointType 拍摄类型.
     */
    fun onRealScene(order: Order, pointType: String)

}
