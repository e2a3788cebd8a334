/*
 * Draws a pill-shaped on/off switch whose thumb slides along a track and whose track color blends
 * between the off and on colors. A single progress value from 0 to 1 drives the drawing, and it is
 * changed in one of three ways: an animation, setOn without animation, or a finger drag.
 * onSizeChanged derives the track and thumb geometry from the view height, and onDraw reads it
 * back. When a tap or drag ends, the view commits the new state and notifies the listener, but
 * setOn and toggle change the state without notifying it.
 */
package com.evsatro.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min

class IOSSwitchView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the new state after a user tap or drag ends, but not after a call to setOn or
     * toggle.
     */
    fun interface OnSwitchChangeListener {
        fun onSwitchChanged(switchView: IOSSwitchView, isOn: Boolean)
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0x22FFFFFF
    }
    private val trackRect = RectF()
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var trackHeight = 0f
    private var trackCornerRadius = 0f
    private var thumbCornerRadius = 0f
    private val defaultWidth = dp2px(52f).toInt()
    private val defaultHeight = dp2px(30f).toInt()
    var isOn: Boolean = false
        private set  // setter为private，通过setOn方法改变状态
    /**
     * Thumb position from 0 (off side) to 1 (on side). The track color and the thumb position are
     * both computed from it on every draw.
     */
    private var currentProgress = 0f

    var onColor: Int = ContextCompat.getColor(context, android.R.color.holo_green_light)
        set(value) {
            field = value
            invalidate()
        }
    var offColor: Int = 0xFFE0E0E0.toInt()
        set(value) {
            field = value
            invalidate()
        }
    var thumbColor: Int = Color.WHITE
        set(value) {
            field = value
            thumbPaint.color = value
            invalidate()
        }
    /**
     * The setter raises any value below 50 to 50, so the duration never drops under 50 ms.
     */
    var animationDuration: Int = 200
        set(value) {
            field = max(50, value)
        }
    /**
     * Rebuilds the square thumb from the current trackHeight. onSizeChanged repeats the same
     * calculation once the real height is known.
     */
    var thumbPadding: Float = dp2px(2f)
        set(value) {
            field = value
            thumbHeight = trackHeight - value * 2
            thumbWidth = thumbHeight
            thumbCornerRadius = thumbHeight / 2f
            requestLayout()
            invalidate()
        }
    private var listener: OnSwitchChangeListener? = null
    private var animator: ValueAnimator? = null

    init {
        // Forces software rendering for this view's layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        if (attrs != null) {
            // Reads the styleable by index. Each setter runs here, so the invalidate and
            // requestLayout calls in those setters fire during construction.
            val a = context.obtainStyledAttributes(attrs, com.example.runfastpeisong.R.styleable.IOSSwitchView)
            try {
                onColor = a.getColor(
                    4, 
                    ContextCompat.getColor(context, android.R.color.holo_green_light)
                )
                offColor = a.getColor(3, 0xFFE0E0E0.toInt())
                thumbColor = a.getColor(5, 0xFFFFFFFF.toInt())
                animationDuration = a.getInteger(0, 200)
                isOn = a.getBoolean(2, false)
                thumbPadding = a.getDimension(6, dp2px(2f))
            } finally {
                a.recycle()
            }
        }
        // Syncs the thumb with the XML state without animating.
        currentProgress = if (isOn) 1f else 0f
    }

    fun setOnSwitchChangeListener(listener: OnSwitchChangeListener?) {
        this.listener = listener
    }

    // 公共方法，设置开关状态
    fun setOn(isOn: Boolean, animate: Boolean = true) {
        // An unchanged state returns early, so no animation restarts and no redraw happens.
        if (this.isOn == isOn) return // 如果状态没有变化，直接返回
        
        this.isOn = isOn
        val targetProgress = if (!isOn) 0f else 1f
        
        if (animate) {
            animateTo(targetProgress)
        } else {
            currentProgress = targetProgress
            invalidate()
        }
        
    }

    // 切换开关状态
    fun toggle(animate: Boolean = true) {
        setOn(!isOn, animate)
    }

    /**
     * An EXACTLY spec keeps the parent's size. AT_MOST is capped at the 52x30 dp default, and
     * UNSPECIFIED takes the default itself.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        when (wMode) {
            MeasureSpec.AT_MOST -> width = min(width, defaultWidth)
            MeasureSpec.UNSPECIFIED -> width = defaultWidth
        }
        when (hMode) {
            MeasureSpec.AT_MOST -> height = min(height, defaultHeight)
            MeasureSpec.UNSPECIFIED -> height = defaultHeight
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackHeight = h.toFloat()
        trackCornerRadius = trackHeight / 2f
        trackRect.set(0f, 0f, w.toFloat(), trackHeight)
        // The thumb is a circle inset by thumbPadding on every side. For example, h=90 px with
        // padding 6 gives a 78 px thumb with a radius of 39.
        thumbHeight = trackHeight - thumbPadding * 2
        thumbWidth = thumbHeight
        thumbCornerRadius = thumbHeight / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val trackWidth = trackRect.width()
        val trackCenterY = trackRect.centerY()
        // The thumb travels from thumbPadding to width minus thumb minus padding. For example,
        // width 156, thumb 78 and padding 6 give a range of 6..72, so progress 0.5 places the
        // thumb at 39.
        val start = thumbPadding
        val end = trackWidth - thumbWidth - thumbPadding
        val thumbX = start + (end - start) * currentProgress
        val thumbY = thumbPadding
        updateTrackColor()
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackPaint)
        // Reapplied on every draw so the paint always matches thumbColor.
        thumbPaint.color = this.thumbColor
        val thumbRect = RectF(
            thumbX,
            thumbY,
            thumbX + thumbWidth,
            thumbY + thumbHeight
        )
        canvas.drawRoundRect(thumbRect, thumbCornerRadius, thumbCornerRadius, thumbPaint)
        drawThumbHighlight(canvas, thumbRect)
    }

    private fun updateTrackColor() {
        val color = interpolateColor(offColor, onColor, currentProgress)
        trackPaint.color = color
    }

    private fun drawThumbHighlight(canvas: Canvas, thumbRect: RectF) {
        // A translucent patch over the upper-left of the thumb, spanning 15–50% of its width and
        // 10–50% of its height.
        val highlightRect = RectF(
            thumbRect.left + thumbRect.width() * 0.15f,
            thumbRect.top + thumbRect.height() * 0.1f,
            thumbRect.left + thumbRect.width() * 0.5f,
            thumbRect.top + thumbRect.height() * 0.5f
        )
        canvas.drawRoundRect(
            highlightRect,
            thumbCornerRadius * 0.5f,
            thumbCornerRadius * 0.5f,
            highlightPaint
        )
    }

    /**
     * Touch state for a single gesture. totalDragX is the signed net horizontal travel, so
     * dragging out and back again counts as almost no movement.
     */
    private var isDragging = false
    private var touchStartX = 0f
    private var totalDragX = 0f
    private val clickThreshold = dp2px(10f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                touchStartX = event.x
                totalDragX = 0f
                // Stopping any running animation lets the finger take over from the current
                // progress.
                animator?.cancel()
                // Keeps a scrolling parent from stealing the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val dx = event.x - touchStartX
                    totalDragX += event.x - touchStartX
                    touchStartX = event.x
                    // This equals the thumb's travel range, so dragging the full range moves
                    // progress by exactly 1. For example, with a 66 px range a 33 px move adds
                    // 0.5.
                    val dragWidth = trackRect.width() - thumbWidth - thumbPadding * 2
                    val progressDelta = dx / dragWidth
                    currentProgress = (currentProgress + progressDelta).coerceIn(0f, 1f)
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // A net move under 10 dp either way counts as a tap and flips the state.
                    if (totalDragX < clickThreshold && totalDragX > -clickThreshold) {
                        // 点击行为，切换状态
                        val newState = !isOn
                        setOn(newState, true)
                        listener?.onSwitchChanged(this, newState)
                    } else {
                        // A drag snaps to whichever end is nearer. A value of exactly 0.5 snaps to
                        // off.
                        val targetProgress = if (currentProgress > 0.5f) 1f else 0f
                        val newState = targetProgress > 0.5f
                        
                        // The state is committed only when the snap animation finishes. Android's
                        // cancel() also delivers onAnimationEnd, so a new touch or a detach still
                        // commits the state at that point.
                        animateTo(targetProgress) {
                            // 动画结束时更新状态
                            if (isOn != newState) {
                                isOn = newState
                                listener?.onSwitchChanged(this, newState)
                            }
                        }
                    }
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Animates from the current progress rather than from an end point, so an interrupted move
     * continues smoothly. Any earlier animator is cancelled first, which also runs that animator's
     * end callback.
     */
    private fun animateTo(targetProgress: Float, onAnimationEnd: (() -> Unit)? = null) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentProgress, targetProgress).apply {
            duration = animationDuration.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                currentProgress = animation.animatedValue as Float
                invalidate()
            }
            // 添加动画监听器
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd?.invoke()
                }
            })
            start()
        }
    }

    private fun dp2px(dp: Float): Float {
        // Multiplies by the screen density. For example, at density 3 the 52 dp default width
        // becomes 156 px.
        return dp * context.resources.displayMetrics.density
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator from invalidating the view after it leaves the window.
        animator?.cancel()
    }

    /**
     * Linearly interpolates each ARGB channel, truncating toward zero. For example, a channel
     * going from 224 to 0 at fraction 0.5 gives 224 + (-112) = 112.
     */
    private fun interpolateColor(
        startColor: Int,
        endColor: Int,
        fraction: Float
    ): Int {
        val startA = Color.alpha(startColor)
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)
        val endA = Color.alpha(endColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)
        val newA = startA + ((endA - startA) * fraction).toInt()
        val newR = startR + ((endR - startR) * fraction).toInt()
        val newG = startG + ((endG - startG) * fraction).toInt()
        val newB = startB + ((endB - startB) * fraction).toInt()
        return (newA shl 24) or (newR shl 16) or (newG shl 8) or newB
    }
}
