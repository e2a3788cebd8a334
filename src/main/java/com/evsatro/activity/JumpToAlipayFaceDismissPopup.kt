/*
 * Callback that closes the popup passed in; a null popup is skipped.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

internal object JumpToAlipayFaceDismissPopup : Function1<BasePopupView?, Unit> {
    override fun invoke(that: BasePopupView?) {
        that?.dismiss()
    }
}
