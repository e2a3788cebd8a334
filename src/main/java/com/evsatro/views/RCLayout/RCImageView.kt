/*
 * Clips the image to a rounded rectangle the size of the view. The same Path and RectF are reused
 * on every draw but rebuilt from the current width and height each time, so a resize is picked up.
 */
package com.evsatro.views.RCLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture is clipped to rounded corners (6dp).
 */
class RCImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * 6dp in pixels, e.g. 12px at density 2.
     */
    private val radius = 6 * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Saving before the clip and restoring after super.onDraw limits the rounded clip to the
        // image itself, so the canvas goes back unclipped for any drawing that follows.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
