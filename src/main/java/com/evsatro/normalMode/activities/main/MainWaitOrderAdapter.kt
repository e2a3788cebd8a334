/*
 * Binds each MainHint to a row with a title, content and a rounded button whose color and enabled
 * state follow canClick. Clicking the button runs the hint's own click listener. For clickable
 * hints it then dismisses the bottom popup passed in, if there is one.
 */
package com.evsatro.normalMode.activities.main

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.example.runfastpeisong.databinding.ItemMainWaitOrderBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.model.MainHint
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.BottomPopupView
import com.qingyun.distributor.R

class MainWaitOrderAdapter(
    dataList: List<MainHint>,
    private val bottomPopupView: BottomPopupView? = null
) :
    BaseCommonAdapter<MainHint>(R.layout.item_main_wait_order, dataList.toMutableList()) {

    override fun convert(holder: BaseCommonViewHolder, item: MainHint?) {
        // The cast assumes every holder was inflated from item_main_wait_order.
        with(holder.binding as ItemMainWaitOrderBinding) {
            tvTitle.text = item?.title
            tvContent.text = item?.content
            tvButton.text = item?.btnText
            var drawable = if (item?.canClick == true) {
                GradientDrawable().apply {
                    setColor(colorResources(R.color.main))
                }
            } else {
                GradientDrawable().apply {
                    setColor(colorResources(R.color.color_b3b3b3))
                }
            }
            // The eight values are the x and y radii of the four corners, so every corner is
            // rounded by 5dp.
            drawable.cornerRadii = intArrayOf(
                dp2px(5),
                dp2px(5),
                dp2px(5),
                dp2px(5),
                dp2px(5),
                dp2px(5),
                dp2px(5),
                dp2px(5)
            ).map { it.toFloat() }.toFloatArray()
            tvButton.isEnabled = item?.canClick == true
            tvButton.background = drawable
            // The hint's listener runs first, and the popup is dismissed afterwards only when
            // canClick is true.
            tvButton.throttleClicks {
                item?.click?.onClick(tvButton)
                if (item?.canClick == true) {
                    bottomPopupView?.dismiss()
                }
            }
            // The separator is hidden under the last item
            vLine.visibility = if (data.indexOf(item) == data.size - 1) View.GONE else View.VISIBLE
        }
    }
}
