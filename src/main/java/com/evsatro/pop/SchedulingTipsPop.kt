package com.evsatro.pop

import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * The legend of the scheduling calendar's sign icons. It closes by its close icon, back or a
 * touch outside.
 */
class SchedulingTipsPop(val context: Context) {
    fun show() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .asCustom(SchedulingTipsPopView(context))
            .show()
    }
}
