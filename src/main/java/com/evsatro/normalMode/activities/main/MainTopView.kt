/*
 * Renders the home screen's top bar. It wires its icons to a HomeClickHelper and shows the notice
 * dot, a capped warning count, work-status text and an insurance indicator. The indicator reads
 * the current user from GlobalVariables, so refreshInsuredStatus must be called again whenever
 * that user or its insure status changes. Visibility of the indicator is handled separately by
 * goneInsuredStatus and showInsuredStatus.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.ViewMainTopBinding
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class MainTopView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var viewBinding: ViewMainTopBinding =
        ViewMainTopBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every tap target only forwards to the helper, with throttling, and holds no state here.
     */
    fun renderView(homeClickHelper: HomeClickHelper) {
        viewBinding.ivSearch.throttleClicks {
            homeClickHelper.goSearch()
        }
        viewBinding.ivMine.throttleClicks {
            homeClickHelper.goMineCenter()
        }
        viewBinding.ivNotify.throttleClicks {
            homeClickHelper.goNotice()
        }
        viewBinding.llWorkStatus.throttleClicks {
            homeClickHelper.workStatusClick()
        }
        viewBinding.rlWarning.throttleClicks {
            homeClickHelper.goWarning()
        }

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE directly.
     */
    fun setNotifyShowStatus(visible: Int) {
        viewBinding.redPoint.visibility = visible
    }

    /**
     * For example, 0 or a negative count hides the label, 42 shows "42" and 150 shows "99+". The
     * text is set even while hidden.
     */
    fun setWarningCount(count: Int) {
        viewBinding.tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        viewBinding.tvCount.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * Changes only the dot colour and label text, never their visibility. Three failure statuses
     * share a red dot, and the label then depends on is_visitor() returning "0". Any other status,
     * including the absence of a user, falls to the final branch.
     */
    fun refreshInsuredStatus() {
        if (GlobalVariables.user?.insure_status == InsureEnum.INSURED.key) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
            viewBinding.tvInsuranceStatus.text = "保障生效中"
        } else if (GlobalVariables.user?.insure_status == InsureEnum.FAIL_INSURE.key || GlobalVariables.user?.insure_status == InsureEnum.BALANCE_INSURE.key
            || GlobalVariables.user?.insure_status == InsureEnum.REGION_INSURE.key
        ) {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            if (GlobalVariables.user?.is_visitor() == "0") {
                viewBinding.tvInsuranceStatus.text = "保障购买失败"
            } else {
                viewBinding.tvInsuranceStatus.text = "保障未购买"
            }
        } else {
            viewBinding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            viewBinding.tvInsuranceStatus.text = "保障未购买"
        }
    }

    fun setWorkStatus(text: String) {
        viewBinding.tvWorkStatus.text = text
    }

    fun goneInsuredStatus() {
        viewBinding.vInsuranceStatus.visibility = View.GONE
        viewBinding.tvInsuranceStatus.visibility = View.GONE
    }

    fun showInsuredStatus() {
        viewBinding.vInsuranceStatus.visibility = View.VISIBLE
        viewBinding.tvInsuranceStatus.visibility = View.VISIBLE
    }
}
