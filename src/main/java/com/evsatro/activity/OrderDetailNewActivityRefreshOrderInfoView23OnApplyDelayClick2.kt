package com.evsatro.activity

import android.content.Intent
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.lxj.xpopup.core.BasePopupView

private class OrderDetailNewActivityRefreshOrderInfoView23OnApplyDelayClick2(
    private val activity: OrderDetailNewActivity,
) : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // Dismisses first; orderInfo must be non-null here or the !! throws.
        activity.startActivity(
            Intent(
                activity,
                ApplyDelayActivity::class.java
            ).putExtra("order", activity.orderInfo!!)
        )
    }
}
