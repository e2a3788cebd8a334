package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * Only dismisses the popup, like ApplyDelayClick1; a null view is skipped.
 */
private object OrderDetailNewActivityRefreshOrderInfoView23OnApplyDelayClick3 : (BasePopupView?) -> Unit {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
