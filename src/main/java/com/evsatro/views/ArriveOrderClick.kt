/*
 * Passes a tap on an order view to the listener's arrive callback, with the stored position and
 * order.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.util.NoFastClickUtils

internal class ArriveOrderClick(
    private val listener: OrderAdapter.IOrderViewsClick?,
    private val i: Int,
    private val order: Order
) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        // isFastClick is keyed on this view's id; a tap it flags is dropped without calling the
        // listener.
        if (!NoFastClickUtils.isFastClick(view.id)) {
            listener!!.onArriveOrder(i, order)
        }
    }

}
