/*
 * Builds styled text for TextViews and resizes ImageViews to a drawable's aspect ratio. The
 * createSpannerString and addSpanString variants all pass through indexAndAddClick, which finds
 * the target text and attaches a ClickableSpan that colors it and can underline it. Only the
 * TextView variant installs LinkMovementMethod, so spans built with the other variants only
 * receive taps once the caller sets a movement method. setTagNameWithBackground appends a tag
 * after the name and a space. It then lets a ReplacementSpan measure and draw that tag as a
 * rounded background holding text and an optional icon, and can add a ClickableSpan over the same
 * range.
 */
package com.evsatro.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.qingyun.distributor.R

/**
 * 指定位置设置文字点击事件、下划线、颜色
 *
 * @param content 整个文字
 * @param spannerString 需要添加点击的文字
 * @param hasLine 是否需要下划线
 * @param colorRes 文字颜色
 * @param click 点击事件回调
 */
fun TextView.createSpannerString(
    content: String,
    spannerString: String,
    hasLine: Boolean = false,
    @ColorRes colorRes: Int,
    click: (() -> Unit)? = null
)  {
    // ClickableSpan.onClick is dispatched only through LinkMovementMethod, so without this line
    // taps on the span do nothing.
    movementMethod = LinkMovementMethod.getInstance()
    // LinkMovementMethod selects the tapped span, and a transparent highlight keeps that selection
    // from painting a colored block behind the text.
    highlightColor = Color.TRANSPARENT
    this.text = content.createSpannerString(context,spannerString,hasLine,colorRes,click )
}

/**
 * Returns a new SpannableString and leaves every view untouched, so the caller must assign it to a
 * TextView and set a movement method for clicks to fire.
 */
fun String.createSpannerString(
    context: Context,
    spannerString: String,
    hasLine: Boolean = false,
    @ColorRes colorRes: Int,
    click: (() -> Unit)? = null
): SpannableString = SpannableString(this).apply {
    indexAndAddClick(context, this, spannerString, hasLine, colorRes, click)
}

/**
 * describe ：定位出指定字符并加点击事件
 */
fun indexAndAddClick(
    context: Context,
    spannableString: SpannableString,
    string: String,
    hasLine: Boolean = false,
    @ColorRes colorRes: Int,
    click: (() -> Unit)? = null
) {
    // indexOf returns only the first occurrence, so in "A and A" with target "A", only index 0
    // gets the span.
    val start = spannableString.indexOf(string)
    // A target absent from the text adds no span and raises no error, so the text stays plain.
    if (start != -1) {
        val end = start + string.length
        // With a null click the span is still attached, so the text is colored but tapping does
        // nothing.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                click?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link styling first, and the two lines below then
                // override its color and underline.
                super.updateDrawState(ds)
                ds.color = colorResources(colorRes)
                ds.isUnderlineText = hasLine
            }
        }, start, end, 0x22)
    }
}

/**
 * 添加文字跟指定的文字单独设置事件
 *
 * @param context 上下文
 * @param spannerString 需要添加点击的文字
 * @param hasLine 是否需要下划线
 * @param colorRes 文字颜色
 * @param click 点击事件回调
 */
fun SpannableString.addSpanString(
    context: Context,
    spannerString: String,
    hasLine: Boolean = false,
    @ColorRes colorRes: Int,
    click: (() -> Unit)? = null
): SpannableString {
    // apply returns the same instance, so chained addSpanString calls add their spans to one
    // SpannableString.
    return apply {
        indexAndAddClick(
            context,
            this,
            spannerString,
            hasLine,
            colorRes,
            click
        )
    }
}

/**
 * 指定ImageView修改控件高度
 *
 * @param imgRes 图片资源
 * @param width 新的控件宽度
 */
fun ImageView.changeImageViewMatrix(@DrawableRes imgRes: Int, width: Int) {
    //读取图片数据
    val drawable = drawableResources(imgRes)
    // The drawable fetched above is read only for its intrinsic size, and the view loads the image
    // itself here.
    setImageResource(imgRes)
    //等比例缩放
    if (drawable != null) {
        // Height-to-width ratio of the drawable, for example 100/200 = 0.5, so a width of 300
        // gives a height of 150. Only the height is written, and the view's width is not changed.
        val proportion = drawable.getIntrinsicHeight().toFloat() / drawable.getIntrinsicWidth()
        // This cast requires a LinearLayout parent, and any other LayoutParams type throws
        // ClassCastException.
        val params = layoutParams as LinearLayout.LayoutParams
        params.height = (width * proportion).toInt()
        // Reassigning layoutParams is what makes the view take the new height.
        layoutParams = params
    }
}

/**
 * 设置带背景标记的名称
 *
 * @param name 名称文本
 * @param tagName 标记文本
 * @param backgroundColor 背景颜色
 * @param textColor 文字颜色
 * @param cornerRadius 圆角大小（dp）
 * @param paddingHorizontal 水平内边距（dp）
 * @param paddingVertical 垂直内边距（dp）
 * @param tagTextSize 标记文字大小（sp）
 * @param showIcon 是否显示图标（默认true）
 * @param iconRes 图标资源（默认使用箭头图标）
 * @param onClick 点击回调，如果为null则不可点击
 */
@SuppressLint("SetTextI18n")
fun TextView.setTagNameWithBackground(
    name: CharSequence,
    tagName: String?,
    @ColorRes backgroundColor: Int = R.color.color_F1F8FF,
    @ColorRes textColor: Int = R.color.color_1F93FF,
    cornerRadius: Int = 2,
    paddingHorizontal: Int = 5,
    paddingVertical: Int = 2,
    tagTextSize: Int = 10,
    showIcon: Boolean = true,
    @DrawableRes iconRes: Int = R.drawable.icon_arrow_right_blue_small,
    onClick: (() -> Unit)? = null
) {
    // The empty-tag branch also clears any listener and movement method, so a reused view keeps
    // nothing from an earlier tagged call.
    if (tagName.isNullOrEmpty()) {
        text = name
        setOnClickListener(null)
        isClickable = false
        movementMethod = null
        return
    }
    
    val fullText = SpannableStringBuilder()
        .append(name)
        .append(" ")
        .append(tagName)

    val spannable = SpannableString.valueOf(fullText)
    
    // 只对标记部分设置带背景的图标
    val tagStart = name.length + 1 // name + 空格之后的位置
    val tagEnd = spannable.length
    
    // A ReplacementSpan suppresses normal drawing of the tag characters, so getSize reserves their
    // width and draw paints everything inside it.
    spannable.setSpan(
        object : ReplacementSpan() {
            // 测量文本宽度，包括两侧的 padding
            override fun getSize(
                paint: Paint,
                text: CharSequence,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?
            ): Int {
                // 创建新的 TextPaint 应用自定义字体大小
                val textPaint = TextPaint(paint)
                // Copying the paint lets the tag use its own size without changing the paint used
                // for the rest of the line.
                textPaint.textSize = tagTextSize.sp2px().toFloat()
                
                var textWidth = textPaint.measureText(text, start, end).toInt()
                
                // 如果显示图标，需要加上图标的宽度
                if (showIcon) {
                    val icon = ContextCompat.getDrawable(context, iconRes)
                    val iconWidth = icon?.intrinsicWidth ?: 0
                    textWidth += iconWidth
                }
                
                // Reserved width is text width plus the icon's intrinsic width plus horizontal
                // padding on both sides. fm is left untouched, so the line height comes from the
                // surrounding text.
                val totalWidth = textWidth + paddingHorizontal.dp2px() * 2 // 左右各加 padding
                return totalWidth.toInt()
            }

            // 绘制带背景、内边距和图标的文本
            override fun draw(
                canvas: Canvas,
                text: CharSequence?,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint
            ) {
                // A null text is drawn as an empty string, leaving only the background and the
                // icon.
                val textSpan = text?.subSequence(start, end)?.toString() ?: ""
                
                // 创建新的 Paint 应用自定义字体大小
                val textPaint = TextPaint(paint)
                textPaint.textSize = tagTextSize.sp2px().toFloat()
                
                val paddingH = paddingHorizontal.dp2px()
                val paddingV = paddingVertical.dp2px()
                
                // --- 计算文本宽度 ---
                val textWidth = textPaint.measureText(textSpan)
                
                // --- 计算图标宽度 ---
                var iconWidth = 0f
                var iconHeight = 0f
                var icon: Drawable? = null
                if (showIcon) {
                    icon = ContextCompat.getDrawable(context, iconRes)
                    iconWidth = (icon?.intrinsicWidth ?: 0).toFloat()
                    iconHeight = (icon?.intrinsicHeight ?: 0).toFloat()
                    // 计算缩放后的图标宽度
                    val scaledHeight = bottom - top - 2 * paddingV
                    // Icons are only shrunk, never enlarged: a height of 40 against 20 available
                    // gives a factor of 0.5, which halves the width.
                    if (iconHeight > 0 && iconHeight > scaledHeight) {
                        val scaleFactor = scaledHeight / iconHeight
                        iconWidth = iconWidth * scaleFactor
                    }
                }
                
                val rectWidth = textWidth + iconWidth + 2 * paddingH

                // --- 绘制背景矩形 ---
                val rect = RectF(
                    x,
                    (top + paddingV).toFloat(),
                    x + rectWidth,
                    (bottom - paddingV).toFloat()
                )

                // 绘制圆角矩形背景
                val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = colorResources(backgroundColor)
                    style = Paint.Style.FILL
                }
                val radius = cornerRadius.dp2px().toFloat()
                canvas.drawRoundRect(rect, radius, radius, bgPaint)

                // --- 绘制文本 ---
                // 计算文本垂直居中位置
                val textOffsetY =
                    (top + bottom) / 2f - (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2f - textPaint.fontMetrics.ascent
                
                // 文本颜色
                val contentPaint = TextPaint(textPaint).apply {
                    isFakeBoldText = false // 取消字体加粗
                    color = colorResources(textColor) // 设置字体颜色
                    typeface = Typeface.DEFAULT // 设置默认字体
                }
                canvas.drawText(textSpan, x + paddingH, textOffsetY, contentPaint)

                // --- 绘制图标 ---
                if (showIcon && icon != null) {
                    // The icon sits 2dp after the text, a gap that getSize does not reserve.
                    val iconLeft = x + paddingH + textPaint.measureText(textSpan) + 2.dp2px() // 文本后再留 2dp
                    val scaledHeight = bottom - top - 2 * paddingV
                    val scaledWidth = icon.intrinsicWidth.toFloat()
                    val originalIconHeight = icon.intrinsicHeight.toFloat()
                    
                    // 按比例缩放图标，使高度适应背景
                    val scaleFactor = if (originalIconHeight > 0 && originalIconHeight > scaledHeight) {
                        scaledHeight / originalIconHeight
                    } else {
                        1f
                    }
                    
                    val finalWidth = (scaledWidth * scaleFactor).toInt()
                    val finalHeight = (originalIconHeight * scaleFactor).toInt()
                    
                    // 设置图标边界，垂直居中
                    icon.setBounds(
                        iconLeft.toInt(),
                        (top + paddingV + (scaledHeight.toInt() - finalHeight) / 2),
                        (iconLeft + finalWidth).toInt(),
                        (top + paddingV + finalHeight + (scaledHeight.toInt() - finalHeight) / 2)
                    )
                    icon.draw(canvas)
                }
            }
        },
        tagStart,
        tagEnd,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    
    // 如果有点击回调，对标记部分添加可点击的Span
    if (onClick != null) {
        // This span covers the same range as the ReplacementSpan, so taps anywhere on the drawn
        // tag reach onClick.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke()
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // 移除下划线，保持原有样式
                    ds.isUnderlineText = false
                }
            },
            tagStart,
            tagEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 启用点击事件
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    } else {
        // With no callback the movement method is removed, so earlier clickable state on this view
        // is cleared.
        movementMethod = null
    }
    
    // The text is assigned last, after every span is in place.
    text = spannable
}

/**
 * The extension function compiles to the same JVM signature as this plain function, so JvmName is
 * needed to avoid a clash. The plain createSpannerString below passes no click callback, so its
 * span only colors the text.
 */
@JvmName("changeImageViewMatrixOf")
fun changeImageViewMatrix(imageView: ImageView, @DrawableRes imgRes: Int, width: Int) =
    imageView.changeImageViewMatrix(imgRes, width)

/** The plain-call form of [String.createSpannerString]: createSpannerString(text, context, span, color = …). */
fun createSpannerString(content: String, context: Context, spannerString: String, hasLine: Boolean = false, @ColorRes color: Int): SpannableString =
    content.createSpannerString(context, spannerString, hasLine, color)
