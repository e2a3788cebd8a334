package com.evsatro.pop

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Two thin lines across the middle row of a wheel picker, framing the row the wheel snaps to.
 */
class LinearItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = Color.parseColor("#E5E5E5")
        strokeWidth = 2f
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val rowHeight = parent.getChildAt(0)?.height ?: return
        val top = (parent.height - rowHeight) / 2f
        c.drawLine(0f, top, parent.width.toFloat(), top, paint)
        c.drawLine(0f, top + rowHeight, parent.width.toFloat(), top + rowHeight, paint)
    }
}
