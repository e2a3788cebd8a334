/*
 * Sends the order to the real-scene callback with the type inverted relative to RealSceneClick.
 */
package com.evsatro.views

import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter

internal class RealSceneSwappedClick(
    private val listener: OrderAdapter.IOrderViewsClick?,
    private val order: Order
) : Function0<kotlin.Unit> {

    override fun invoke() {
        // The callback gets "1" when merchant_business_type is "2" and "2" for any other value; a
        // null listener skips the call.
        listener?.onRealScene(
            order,
            if (order.merchant_business_type == "2") "1" else "2"
        )
    }

}
