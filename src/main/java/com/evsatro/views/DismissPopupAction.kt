/*
 * Callback that dismisses the given popup and does nothing when it is null.
 */
package com.evsatro.views

import com.lxj.xpopup.core.BasePopupView

internal object DismissPopupAction : Function1<BasePopupView?, kotlin.Unit> {

    override fun invoke(it: BasePopupView?) {
        it?.dismiss()
    }

}
