package com.evsatro.normalMode.fragments

import com.lxj.xpopup.core.BasePopupView

/**
 * Null popup is ignored; otherwise the popup is dismissed.
 */
internal object CenterDialogDismiss : (BasePopupView?) -> Unit {
    override fun invoke(popup: BasePopupView?) {
        popup?.dismiss()
    }
}
