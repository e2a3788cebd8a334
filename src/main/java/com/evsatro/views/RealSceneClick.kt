/*
 * Sends the order to the listener's real-scene callback with a type chosen from
 * merchant_business_type.
 */
package com.evsatro.views

import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter

internal class RealSceneClick(
    private val listener: OrderAdapter.IOrderViewsClick?,
    private val order: Order
) : Function0<kotlin.Unit> {

    override fun invoke() {
        // The callback gets "2" when merchant_business_type is "2" and "1" for any other value; a
        // null listener skips the call.
        listener?.onRealScene(
            order,
            if (order.merchant_business_type == "2") "2" else "1"
        )
    }

}
