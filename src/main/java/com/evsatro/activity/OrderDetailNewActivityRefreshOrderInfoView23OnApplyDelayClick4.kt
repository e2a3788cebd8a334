package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.util.DialogUtils
import com.lxj.xpopup.core.BasePopupView

private class OrderDetailNewActivityRefreshOrderInfoView23OnApplyDelayClick4(
    private val activity: OrderDetailNewActivity,
) : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // Uses an empty number when there is no user, team or contact number.
        DialogUtils.telBottomPop(
            activity,
            GlobalVariables.user?.team?.team_contact_tel ?: ""
        )
    }
}
