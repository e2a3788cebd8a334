/*
 * Shows a centered popup from pop_scheduling_tips whose close icon dismisses it. Its width is the
 * screen width minus 100 dp.
 */
package com.evsatro.pop

import android.content.Context
import com.example.runfastpeisong.databinding.PopSchedulingTipsBinding
import com.evsatro.util.DisplayUtils
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class SchedulingTipsPopView(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        // Binds to the view already inflated from getImplLayoutId() instead of inflating a new
        // one.
        PopSchedulingTipsBinding.bind(popupImplView).run {
            ivClose.throttleClicks {
                this@SchedulingTipsPopView.dismiss()
            }
        }
    }

    override fun getPopupWidth(): Int {
        return DisplayUtils.getScreenWidth() - dp2px(100)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_scheduling_tips
    }
}
