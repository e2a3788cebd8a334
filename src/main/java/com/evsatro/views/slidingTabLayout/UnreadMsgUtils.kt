package com.evsatro.views.slidingTabLayout

import android.view.View
import com.flyco.tablayout.widget.MsgView

object UnreadMsgUtils {

    /** Shows num on the badge, "99+" above 99; hides the badge for 0 or less. */
    fun show99(msgView: MsgView?, num: Int) {
        if (msgView == null) return
        if (num <= 0) {
            msgView.visibility = View.GONE
            return
        }
        msgView.visibility = View.VISIBLE
        msgView.text = if (num > 99) "99+" else num.toString()
        msgView.setIsRadiusHalfHeight(true)
    }
}
