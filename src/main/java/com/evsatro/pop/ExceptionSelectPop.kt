package com.evsatro.pop

import android.content.Context
import com.evsatro.bean.ItemExceptionBean
import com.lxj.xpopup.XPopup

/**
 * Bottom list of exception reasons. Tapping one closes the list and hands the reason to
 * onItemClick.
 */
class ExceptionSelectPop(
    val context: Context,
    val data: ArrayList<ItemExceptionBean>,
    val onItemClick: (ItemExceptionBean) -> Unit
) {
    fun show() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .asCustom(ExceptionSelectPopView(this, context))
            .show()
    }
}
