/*
 * Builds its header and delay list in code when it is created and starts hidden. renderView is
 * then called with an order. It hides the whole view when the order has no delay entries.
 * Otherwise it gives the list a new TimeDelayAdapter over those entries and shows the view.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.model.Order

/**
 * The order's delay applications (Order.delay_log), one TimeDelayAdapter row each. Hidden when
 * there are none.
 */
class TimeDelayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val rvDelay = RecyclerView(context)

    init {
        orientation = VERTICAL
        // 15dp in whole pixels, e.g. 30px at density 2, applied to the header's left, top and
        // right only.
        val padding = (15 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply {
            text = "延时申请"
            textSize = 15f
            setTextColor(0xFF333333.toInt())
            paint.isFakeBoldText = true
            setPadding(padding, padding, padding, 0)
        })
        rvDelay.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off, so drags inside the list are not handed to a scrolling parent
        // as nested scrolls.
        rvDelay.isNestedScrollingEnabled = false
        addView(rvDelay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
    }

    fun renderView(order: Order) {
        val delayLog = order.delay_log
        // A null log and an empty log are handled alike: the view hides and keeps whatever adapter
        // it had before.
        if (delayLog.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // A new adapter on every call replaces the previous order's rows instead of adding to
        // them.
        rvDelay.adapter = TimeDelayAdapter(delayLog)
        visibility = View.VISIBLE
    }
}
