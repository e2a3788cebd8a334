package com.evsatro.pop

import android.app.Activity
import com.lxj.xpopup.XPopup

/**
 * The one-time tip that the menu can be re-sorted. Only its OK button closes it; the button also
 * records that the tip was seen.
 */
class ShowFirstSortTipsPop(val activity: Activity) {
    fun show() {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasShadowBg(true)
            .asCustom(ShowFirstSortTipsPopView(activity))
            .show()
    }
}
