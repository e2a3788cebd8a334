/*
 * Draws a row of star icons filled up to a rating value and, unless it is an indicator, lets the
 * user set that rating by touch. init reads the drawables, size, spacing, count, initial rating
 * and modes from XML attributes, and falls back to bundled star icons when no drawables are given.
 * onMeasure sizes the view to fit the row plus padding. onDraw paints every star unselected, then
 * clips the canvas to the rated width and paints every star selected on top, so a fractional
 * rating shows a partly filled star. Touches pass an x position to updateRating, which redraws and
 * notifies the listener only when the value changes.
 */
package com.evsatro.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.example.runfastpeisong.R
import kotlin.math.ceil
import kotlin.math.floor

class RatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var onRatingChangeListener: OnRatingChangeListener? = null
    private var starCount = 5
    private var isHalfStep = true
    private var starNormal: Drawable? = null
    private var starSelected: Drawable? = null
    private var starSize = 0
    private var starPadding = 0
    private var rating = 0f
    /**
     * The attribute default is true, so the view ignores touch input unless rv_isIndicator is set
     * to false.
     */
    private var isIndicator = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingView)
        starNormal = typedArray.getDrawable(R.styleable.RatingView_rv_starNormal)
        starSelected = typedArray.getDrawable(R.styleable.RatingView_rv_starSelected)
        starSize = typedArray.getDimensionPixelSize(R.styleable.RatingView_rv_starSize, 40)
        starPadding = typedArray.getDimensionPixelSize(R.styleable.RatingView_rv_starPadding, 10)
        starCount = typedArray.getInteger(R.styleable.RatingView_rv_starCount, 5)
        rating = typedArray.getFloat(R.styleable.RatingView_rv_rating, 0f)
        isIndicator = typedArray.getBoolean(R.styleable.RatingView_rv_isIndicator, true)
        isHalfStep = typedArray.getBoolean(R.styleable.RatingView_rv_isHalfStep, true)
        typedArray.recycle()
        if (starNormal == null) starNormal = AppCompatResources.getDrawable(
            context, com.qingyun.distributor.R.drawable.icon_star_unselected
        )
        if (starSelected == null) starSelected = AppCompatResources.getDrawable(
            context, com.qingyun.distributor.R.drawable.icon_star_selected
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With the defaults of five 40px stars and 10px spacing, the width is 5*40+4*10 = 240 plus
        // horizontal padding; resolveSize then applies the parent's constraint.
        val width = starSize * starCount + starPadding * (starCount - 1) + paddingLeft + paddingRight
        val height = starSize + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (starNormal == null || starSelected == null) return

        // Centres the stars vertically when the view is taller than starSize.
        val top = (height - starSize) / 2f
        for (i in 0 until starCount) {
            val left = (paddingLeft + (starSize + starPadding) * i)
            var drawable = starNormal
            if (drawable != null) {
                drawable.setBounds(left, top.toInt(), left + starSize, (top + starSize).toInt())
                drawable.draw(canvas)
            }
        }
        // 非半星模式下,小数评分向上取整
        val printR = if (isHalfStep || rating <= 0 || rating % 1 == 0f) {
            rating
        } else {
            ceil(rating.toDouble()).toFloat()
        }
        // Saving and restoring around the clip keeps it from affecting anything drawn after this
        // view.
        val saveCount = canvas.save()
        try {
            // 按评分裁剪区域,只露出选中部分的星星
            val clipRight =
                (paddingLeft + starSize * printR + floor(printR.toDouble())
                    .toInt() * starPadding)
            canvas.clipRect(
                paddingLeft.toFloat(),
                0f,
                clipRight.toFloat(),
                canvas.height.toFloat()
            )
            for (i in 0 until starCount) {
                val left = (paddingLeft + (starSize + starPadding) * i)
                val drawable = starSelected
                if (drawable != null) {
                    drawable.setBounds(left, top.toInt(), left + starSize, (top + starSize).toInt())
                    drawable.draw(canvas)
                }
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // In indicator mode every event falls through to the default View handling.
        if (isIndicator) return super.onTouchEvent(event)
        when (event.action) {
            // Returning true for DOWN is what keeps MOVE events arriving, so dragging updates the
            // rating continuously.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> updateRating(event.x)
            MotionEvent.ACTION_UP -> performClick()
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    private fun updateRating(x: Float) {
        // Positions left of the content clamp to 0, and positions right of it clamp to starCount.
        val mContentWidth: Int = width - paddingLeft - paddingRight
        val contRatX = x - paddingLeft
        val newRating: Float
        newRating = if (contRatX <= 0) {
            0f
        } else if (contRatX >= mContentWidth) {
            starCount.toFloat()
        } else {
            // 整颗星数量及落在当前星内的比例
            val factor = (contRatX / (starSize + starPadding)).toInt().toFloat()
            val remainder: Float =
                ((contRatX / (starSize + starPadding) - factor) * (starSize + starPadding) / starSize)
            if (remainder > 1f) ceil((contRatX / (starSize + starPadding)).toDouble())
                .toFloat() else factor + if (isHalfStep && remainder <= 0.5f) 0.5f else 1f
        }
        // The listener fires only on a real change, so repeated MOVE events within one step are
        // silent.
        if (newRating != rating) {
            rating = newRating.coerceAtLeast(0f)
                .coerceAtMost(starCount.toFloat())
            invalidate()
            if (onRatingChangeListener != null) {
                onRatingChangeListener!!.onRatingChanged(this, rating)
            }
        }
    }

    fun setRating(rating: Float) {
        // The value is stored as given, without the 0..starCount clamp that touch input receives,
        // and the listener is not called.
        this.rating = rating
        invalidate()
    }

    fun getRating(): Float {
        return rating
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        onRatingChangeListener = listener
    }

    interface OnRatingChangeListener {
        fun onRatingChanged(ratingView: RatingView?, rating: Float)
    }
}
