/*
 * Shows a small tooltip below an anchor view with a PopupWindow that has a fixed width and a
 * height measured from its content. Only one tooltip is kept at a time: show first dismisses any
 * previous one. The dismiss method clears the reference, so calling it again does nothing.
 */
package com.evsatro.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.evsatro.util.dp2px
import com.qingyun.distributor.R

class TooltipPop(private val context: Context) {

    private var popupWindow: PopupWindow? = null

    fun show(anchorView: View, title: String, subTitle: String? = null) {
        dismiss()

        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.layout_tooltip, null)

        val tvTitle = popupView.findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = popupView.findViewById<TextView>(R.id.tv_sub_title)

        tvTitle.text = title
        // The subtitle row is hidden for both null and empty text, so the measured height shrinks
        // to the title alone.
        if (subTitle.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.text = subTitle
            tvSubTitle.visibility = View.VISIBLE
        }

        // 设置宽度
        val popupWidth = 120.dp2px()

        // 测量 + 高度自适应
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Measuring with an exact width and an unspecified height yields the wrapped content
        // height. This is needed because the PopupWindow is created with a fixed size.
        val popupHeight = popupView.measuredHeight

        popupWindow = PopupWindow(popupView, popupWidth, popupHeight).apply {
            // Touches pass through to the views underneath instead of being consumed by the
            // tooltip.
            isTouchable = false         // 关键：不拦截手势
            isOutsideTouchable = false
            isFocusable = false
            setBackgroundDrawable(null)
        }

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Centers the popup on the anchor, e.g. anchor at x=100 with width 200 px and popup 360 px
        // gives 100 + (200 - 360) / 2 = 20. Integer division rounds toward zero.
        val centerX = location[0] + (anchorView.width - popupWidth) / 2
        // Places the top of the popup 10 dp above the anchor's bottom edge, so the two overlap
        // slightly.
        val offsetY = location[1] + anchorView.height + (-10).dp2px() // 距离调整

        popupWindow?.showAtLocation(
            anchorView.rootView,
            Gravity.TOP or Gravity.START,
            centerX,
            offsetY
        )
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
