/*
 * Draws a filled rounded rectangle with a downward triangle centred under its bottom edge, and one
 * line of text centred in the rectangle. Setters update a field and its Paint together. They call
 * requestLayout when the measured size can change, and always call invalidate. onMeasure writes
 * the text's bounds into textBounds, and onDraw reuses them to centre the text, so drawing relies
 * on a measure pass having seen the current text.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.evsatro.util.dp2px

/**
 * 自定义带底部三角形的圆角矩形 TextView
 * 可自定义背景色、文字、大小、颜色等
 */
class RoundRectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 背景颜色（默认紫色）
    private var bgColor: Int = "#6200EE".toColorInt()

    // 显示文字（默认"标签"）
    private var text: String = "标签"

    // 文字大小（单位：px）
    private var textSizePx: Float = 15f.dp2px()

    // 文字颜色（默认白色）
    private var textColor: Int = Color.WHITE

    // 圆角半径（单位：px）
    private var cornerRadius: Float = 4f.dp2px()

    // 底部三角形高度（单位：px）
    private var triangleHeight: Float = 10f.dp2px()

    // 底部三角形底边宽度（单位：px）
    private var triangleBase: Float = 10f.dp2px()

    // 文本内边距（垂直/水平，单位：px）
    private var verticalPadding: Float = 5f.dp2px()
    private var horizontalPadding: Float = 10f.dp2px()

    // 路径：绘制圆角矩形+底部三角形
    private val bgPath = Path()

    // 画笔：背景填充
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = bgColor
    }

    // 画笔：文字
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = textColor
        textSize = textSizePx
        typeface = Typeface.DEFAULT
    }

    // 文字测量矩形
    private val textBounds = Rect()

    /**
     * 设置背景颜色
     */
    fun setBackgroundColors(color: Int) {
        this.bgColor = color
        bgPaint.color = bgColor
        invalidate() // 重绘
    }

    /**
     * 设置显示文字
     */
    fun setText(newText: String) {
        this.text = newText
        requestLayout() // 重新布局（文字影响宽度）
        invalidate() // 重绘
    }

    /**
     * 设置文字大小（单位：sp）
     */
    fun setTextSize(sizeInSp: Float) {
        // Converted with the density factor of the private Float.dp2px at the bottom of this
        // class.
        this.textSizePx = sizeInSp.dp2px()
        textPaint.textSize = textSizePx
        requestLayout()
        invalidate()
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(color: Int) {
        this.textColor = color
        textPaint.color = textColor
        invalidate()
    }

    /**
     * 设置文字字体
     */
    fun setTypeface(typeface: Typeface) {
        textPaint.typeface = typeface
        requestLayout()
        invalidate()
    }

    /**
     * 设置圆角半径（单位：dp）
     */
    fun setCornerRadius(radiusInDp: Float) {
        // Only redraws, because the radius does not change the measured size.
        this.cornerRadius = radiusInDp.dp2px()
        invalidate()
    }

    /**
     * 测量View尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 1. 测量文字尺寸
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Example at density 3: text bounds 60×20px give a width of 60 + 2·30 = 120 and a height
        // of 20 + 2·15 + 30 = 80, plus view padding. resolveSize then uses the spec's size for
        // EXACTLY, the smaller of the two for AT_MOST and this minimum for UNSPECIFIED.
        val textWidth = textBounds.width().toFloat()
        val textHeight = textBounds.height().toFloat()

        // 2. 计算最小宽度/高度（文字尺寸 + 内边距 + 三角形高度）
        val minWidth = (textWidth + horizontalPadding * 2).toInt() + paddingLeft + paddingRight
        val minHeight = (textHeight + verticalPadding * 2 + triangleHeight).toInt() + paddingTop + paddingBottom

        // 3. 适配测量规则
        val width = resolveSize(minWidth, widthMeasureSpec)
        val height = resolveSize(minHeight, heightMeasureSpec)

        // 4. 设置测量尺寸
        setMeasuredDimension(width, height)
    }

    /**
     * 绘制圆角矩形 + 底部三角形 + 文字
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        val centerX = width / 2

        // 1. 计算圆角矩形区域（预留底部三角形高度）
        val rectHeight = height - triangleHeight
        bgPath.reset()
        val rectF = RectF(0f, 0f, width, rectHeight)

        // 2. 绘制圆角矩形
        bgPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)

        // 3. 绘制底部三角形
        bgPath.moveTo(centerX - triangleBase / 2, rectHeight) // 左下
        bgPath.lineTo(centerX, height) // 尖点
        bgPath.lineTo(centerX + triangleBase / 2, rectHeight) // 右下
        bgPath.close()

        // 4. 绘制背景（圆角矩形 + 三角形）
        canvas.drawPath(bgPath, bgPaint)

        // 5. 绘制文字（居中）
        val textX = (width - textBounds.width()) / 2
        // Baseline that centres the measured glyph box in the rectangle. Example: rectHeight 50
        // with bounds top -16 and bottom 4 (height 20) gives 35 - 4 = 31, so the glyphs span 15–35
        // and are centred at 25.
        val textY = (rectHeight + textBounds.height()) / 2 - textBounds.bottom
        canvas.drawText(text, textX, textY, textPaint)
    }

    /**
     * onMeasure above does not read these values; they only answer callers that query the minimum
     * size.
     */
    override fun getMinimumWidth(): Int = 40.dp2px() // 最小宽度40dp
    override fun getMinimumHeight(): Int = 30.dp2px() // 最小高度30dp

    /** dp to px kept as a Float, for the Float sizes above (util's Float.dp2px() gives an Int). */
    private fun Float.dp2px(): Float = this * resources.displayMetrics.density
}
