package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * Holds no state, so one shared instance can serve every popup.
 */
internal object DismissPopupLambda2 : Function1<BasePopupView?, Unit> {
    override fun invoke(it: BasePopupView?) {
        // A null popup is ignored.
        it?.dismiss()
    }
}
