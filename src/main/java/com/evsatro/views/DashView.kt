/*
 * Draws a single dashed stroke whose thickness fills the view's shorter side, so the layout size
 * sets the line's weight rather than the paint.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A dashed line along the longer side of the view: horizontal when it is wider than tall,
 * vertical otherwise.
 */
class DashView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFDDDDDD.toInt()
        style = Paint.Style.STROKE
        // Dashes are 4dp long with 3dp gaps, converted by density; at density 3 that is 12px on
        // and 9px off.
        pathEffect = DashPathEffect(floatArrayOf(4 * density, 3 * density), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width >= height) {
            paint.strokeWidth = height.toFloat()
            val y = height / 2f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            paint.strokeWidth = width.toFloat()
            val x = width / 2f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
