/*
 * Builds a home-screen bottom bar that forwards throttled taps on its order-settings and refresh
 * rows to a HomeClickHelper. A separate setter shows or hides the working row.
 */
package com.evsatro.themeUI.views.home.wz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.WzMainBottomViewBinding
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks

class WZMainBottomView: FrameLayout {

    private val viewBinding = run {
        WzMainBottomViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun renderView(homeClickHelper: HomeClickHelper) {
        // 接单设置点击
        viewBinding.llOrderSetting.throttleClicks { homeClickHelper.goOrderSetting() }
        // 刷新
        viewBinding.llResting.throttleClicks {
            // rotationBy is relative, so each tap turns the icon a further 180 degrees; the
            // animation starts before mainRefresh and does not wait for it.
            viewBinding.ivRefresh.animate().rotationBy(180f).setDuration(500L).start()
            homeClickHelper.mainRefresh()
        }
    }

    fun setRefreshViewVisible(visible:Boolean) {
        viewBinding.llWorking.visibility = if (visible) VISIBLE else GONE
    }
}
