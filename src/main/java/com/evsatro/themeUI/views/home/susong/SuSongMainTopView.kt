/*
 * Builds a home-screen top bar by inflating its layout into itself. renderView hands six views to
 * a HomeClickHelper as throttled taps, so it must run before taps do anything. The remaining
 * methods are setters the caller drives: the notice red dot, the warning badge count, the
 * work-status text, the insurance row's visibility, and a status dot colored from the global
 * user's insure_status.
 */
package com.evsatro.themeUI.views.home.susong

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.SusongViewMainTopBinding
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class SuSongMainTopView: FrameLayout {

    /**
     * attachToRoot is true, so the inflated children become children of this FrameLayout; context
     * is already set here because property initializers run after the super constructor.
     */
    private val viewBinding = run {
        SusongViewMainTopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun renderView(homeClickHelper: HomeClickHelper) {
        // 搜索
        viewBinding.ivSearch.throttleClicks { homeClickHelper.goSearch() }
        // 我的
        viewBinding.ivMine.throttleClicks { homeClickHelper.goMineCenter() }
        // 通知
        viewBinding.ivNotify.throttleClicks { homeClickHelper.goNotice() }
        // 选择工作状态
        viewBinding.llWorkStatus.throttleClicks { homeClickHelper.workStatusClick() }
        viewBinding.rlWarning.throttleClicks { homeClickHelper.goWarning() }
        viewBinding.llInsurance.throttleClicks { homeClickHelper.goInsuredCenter() }
    }

    fun setNotifyShowStatus(visible: Int) {
        // The value goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or
        // GONE.
        viewBinding.redPoint.setVisibility(visible)
    }

    fun setWarningCount(count:Int) {
        // Zero or a negative count hides the badge, though its text is still set.
        viewBinding.tvCount.visibility = if (count > 0) VISIBLE else GONE
        // For example, 150 shows "99+" and 7 shows "7".
        viewBinding.tvCount.text = if (count > 99) "99+".toString() else count.toString()
    }

    fun refreshInsuredStatus() {
        val user = GlobalVariables.user
        val status = user?.insure_status
        // A null user gives a null status, which reaches the last branch. Only INSURED draws
        // green; every other case uses the same red drawable.
        if (status == InsureEnum.INSURED.key) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
        } else if (status == InsureEnum.FAIL_INSURE.key
            || status == InsureEnum.BALANCE_INSURE.key
        ) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
        } else if (status == InsureEnum.REGION_INSURE.key) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
        } else {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
        }
    }

    fun setWorkStatus(text: String) {
        viewBinding.tvWorkStatus.text = text
    }

    fun goneInsuredStatus() {
        viewBinding.llInsurance.visibility = GONE
    }

    fun showInsuredStatus() {
        viewBinding.llInsurance.visibility = VISIBLE
    }
}
