/*
 * Function object that runs a callback first and then dismisses an optional popup.
 */
package com.evsatro.center.activity.early_warning

import com.lxj.xpopup.core.BasePopupView

internal class DismissAfterSuccess(
    private val onSuccess: () -> Unit,
    private val view: BasePopupView?
) : () -> Unit {
    override operator fun invoke() {
        onSuccess()
        // With a null popup, only the callback runs.
        view?.dismiss()
    }
}
