package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * Closes the popup and does nothing else; a null view is skipped.
 */
private object OrderDetailNewActivityRefreshOrderInfoView23OnTransferClick1OnResponse11 : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
