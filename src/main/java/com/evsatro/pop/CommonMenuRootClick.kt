package com.evsatro.pop

import android.view.View
import com.lxj.xpopup.core.BasePopupView

/**
 * A tap on the blank part of a menu popup closes it.
 */
internal class CommonMenuRootClick(private val popView: BasePopupView) : (View) -> Unit {
    override fun invoke(view: View) {
        popView.dismiss()
    }
}
