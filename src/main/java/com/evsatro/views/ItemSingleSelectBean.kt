/*
 * Holds the data for one option in a single-select list: its id and text, paired selected and
 * unselected colors, backgrounds, text sizes and typefaces, plus minWidth, margin, padding and the
 * isSelect flag.
 */
package com.evsatro.views

import android.graphics.Typeface
import com.qingyun.distributor.R

/**
 * The secondary constructor fixes the selected color and background and maps textSize to
 * unSelectTextSize, width to minWidth, typeface to unSelectTextBold and selectTypeface to
 * selectTextBold; textSize, selectTextSize and width have no defaults there, so a call must supply
 * them.
 */
class ItemSingleSelectBean(
    var id: String? = "",
    var text: String? = "",
    val unSelectTextColorRes: Int = R.color.color_666666,
    val selectTextColorRes: Int = R.color.color_ffffff,
    val unSelectBGRes: Int = R.drawable.bg_corner_5dp_white,
    val selectBGRes: Int = R.drawable.bg_corner_5dp_main,
    val selectTextSize: Int = 12,
    val unSelectTextSize: Int = 12,
    val minWidth: Int = 0,
    var margin: ViewMarginPadding = ViewMarginPadding(),
    var padding: ViewMarginPadding = ViewMarginPadding(),
    var isSelect: Boolean = false,
    val selectTextBold: Typeface = Typeface.DEFAULT,
    val unSelectTextBold: Typeface = Typeface.DEFAULT
) {

    /**
     * The form ThemeUIManager builds: the unselected background (bgRes), the unselected text size
     * (textSize) and a fixed width.
     */
    constructor(
        id: String?,
        text: String?,
        unSelectTextColorRes: Int = R.color.color_666666,
        bgRes: Int = R.drawable.bg_corner_5dp_white,
        textSize: Int,
        selectTextSize: Int,
        width: Int,
        margin: ViewMarginPadding = ViewMarginPadding(),
        padding: ViewMarginPadding = ViewMarginPadding(),
        isSelect: Boolean = false,
        typeface: Typeface = Typeface.DEFAULT,
        selectTypeface: Typeface = Typeface.DEFAULT
    ) : this(
        id, text, unSelectTextColorRes, R.color.color_ffffff, bgRes, R.drawable.bg_corner_5dp_main,
        selectTextSize, textSize,
        width, margin, padding, isSelect, selectTypeface, typeface
    )

    /**
     * Spacing in start, end, top, bottom order; when a call fits several constructors, Kotlin
     * prefers one that needs no defaults, so ViewMarginPadding(2, 10, 3) gives start 0, end 10,
     * top 2, bottom 3.
     */
    class ViewMarginPadding(
        var start: Int = 0,
        var end: Int = 0,
        var top: Int = 0,
        var bottom: Int = 0
    ) {
        // ViewMarginPadding(8, 4) resolves here, giving start and end 8, and top and bottom 4.
        constructor(
            horizontal: Int,
            vertical: Int
        ) : this(horizontal, horizontal, vertical, vertical)

        /** right is the end side. */
        constructor(top: Int = 0, right: Int, bottom: Int = 0) : this(0, right, top, bottom)
    }

}
