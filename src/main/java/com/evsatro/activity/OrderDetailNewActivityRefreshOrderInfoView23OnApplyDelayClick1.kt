package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * Popup handler that only dismisses; a null view is skipped.
 */
private object OrderDetailNewActivityRefreshOrderInfoView23OnApplyDelayClick1 : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
