package com.evsatro.activity

import android.view.View
import com.evsatro.util.NoFastClickUtils

internal class CountDownClickLambda(private val activity: OrderDetailNewActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Repeat taps on the same view id inside the fast-click window are dropped.
        if (!NoFastClickUtils.isFastClick(it.id)) {
            activity.groupRushOrders()
        }
    }
}
