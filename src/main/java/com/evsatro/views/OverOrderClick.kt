/*
 * Passes a tap to the listener's over-order callback with the stored order; no position is kept.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.util.NoFastClickUtils

internal class OverOrderClick(
    private val listener: OrderAdapter.IOrderViewsClick?,
    private val order: Order
) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        // isFastClick is keyed on this view's id; a tap it flags is dropped without calling the
        // listener.
        if (!NoFastClickUtils.isFastClick(view.id)) {
            listener!!.onOverOrder(order)
        }
    }

}
