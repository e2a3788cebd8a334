/*
 * Stateless function object that dismisses the given popup and does nothing when it is null.
 */
package com.evsatro.center.activity.early_warning

import com.lxj.xpopup.core.BasePopupView

internal object DismissPopup : (BasePopupView?) -> Unit {
    override operator fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
