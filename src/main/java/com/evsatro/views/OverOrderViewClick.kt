/*
 * Calls the listener's over-order callback with the stored order on every invocation; the nullable
 * view argument is not used.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter

internal class OverOrderViewClick(
    private val listener: OrderAdapter.IOrderViewsClick?,
    private val order: Order
) : Function1<View?, kotlin.Unit> {

    override fun invoke(it: View?) {
        listener!!.onOverOrder(order)
    }

}
