/*
 * Closes the given popup, if any, and then has the login activity run its face-login state check
 * again.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

internal class JumpToAlipayFaceRecheck(private val activity: LoginActivity) :
    Function1<BasePopupView?, Unit> {
    override fun invoke(that: BasePopupView?) {
        that?.dismiss()
        activity.checkFaceLoginState()
    }
}
