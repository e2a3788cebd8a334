/*
 * setTags replaces all children with one TextView per string, in list order, each with blue text
 * and a blue outline. All padding and margins are multiples of one 4dp gap, so the tags scale
 * together with screen density. Calling setTags again discards the earlier tags, and an empty list
 * leaves the layout empty.
 */
package com.evsatro.views.TagView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.evsatro.views.FlowLayout.FlowLayout

/**
 * Shows a list of strings as small outlined tags, wrapped into rows.
 */
class TagContainerLayout(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs) {

    fun setTags(tags: List<String>) {
        removeAllViews()
        // Truncated to whole pixels. At density 3 the gap is 12px, which gives 24px side padding,
        // 6px vertical padding, a 12px top margin and a 24px right margin.
        val gap = Utils.dp2px(context, 4f).toInt()
        for (tag in tags) {
            val tagView = TextView(context).apply {
                text = tag
                textSize = 11f
                setTextColor(0xFF0F8FFF.toInt())
                setPadding(gap * 2, gap / 2, gap * 2, gap / 2)
                background = GradientDrawable().apply {
                    cornerRadius = Utils.dp2px(context, 3f)
                    // The stroke width of 1 is raw pixels, not dp, so the outline gets thinner on
                    // denser screens.
                    setStroke(1, 0xFF0F8FFF.toInt())
                }
            }
            addView(tagView, MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, gap, gap * 2, 0)
            })
        }
    }
}
