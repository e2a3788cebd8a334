/*
 * A header bar that inflates its layout and attaches it to itself, then waits for renderView to
 * wire its controls. Until renderView runs, taps do nothing. After that, each tap is throttled and
 * passed to the HomeClickHelper. The menu button opens a popup anchored under lineMenu and maps
 * the chosen label to notice or history navigation. The setter methods can be called at any time
 * to update the red dot, the warning badge and the work-status text.
 */
package com.evsatro.themeUI.fragment.home.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.XiuxiuMainTopViewBinding
import com.evsatro.pop.MainViewTopMenuPop
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks

class XiuXiuMainTopView(private val context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding: XiuxiuMainTopViewBinding =
        XiuxiuMainTopViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var count = 0

    fun renderView(homeClickHelper: HomeClickHelper) {
        viewBinding.ivSearch.throttleClicks { homeClickHelper.goSearch() }
        viewBinding.ivMine.throttleClicks { homeClickHelper.goMineCenter() }
        viewBinding.rlWarning.throttleClicks { homeClickHelper.goWarning() }
        viewBinding.tvWorkStatus.throttleClicks { homeClickHelper.workStatusClick() }
        viewBinding.rlMenu.throttleClicks {
            // The red-dot flag is read when the tap happens, so a recent setNoticeShowRed call
            // changes what the popup receives.
            MainViewTopMenuPop(context, viewBinding.tvNoticeRedPoint.visibility == View.VISIBLE, Pair(count, false), MainViewTopMenuPop.getXiuXiuList(), { view, _, it ->
                when (it) {
                    "通知消息" -> homeClickHelper.goNotice()
                    "历史订单" -> homeClickHelper.goHistory()
                }
                // The popup closes for any label, including labels that match neither branch.
                view?.dismiss()
            }, {}).show(viewBinding.lineMenu)
        }
    }

    /**
     * 未读的消息
     */
    fun setNoticeShowRed(visible: Int) {
        // Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it
        // unchanged.
        viewBinding.tvNoticeRedPoint.visibility = visible
    }

    @SuppressLint("SetTextI18n")
    fun setWarningCount(count: Int) {
        viewBinding.tvCount.run {
            // Zero or negative counts hide the badge. For example, 5 shows "5" and 120 shows
            // "99+".
            visibility = if (count > 0) View.VISIBLE else GONE
            text = if (count > 99) "99+" else count.toString()
        }
    }

    fun setWorkStatus(text: String) {
        viewBinding.tvWorkStatus.text = text
    }
}
