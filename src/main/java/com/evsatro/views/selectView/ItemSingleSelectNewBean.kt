package com.evsatro.views.selectView

import com.qingyun.distributor.R

/**
 * One item of selectView.TagSelectView: its text, optional image, the text colour, background and
 * text size for the unselected, selected and not-selectable states, and its place in a tree
 * (level, children, pid).
 */
class ItemSingleSelectNewBean(
    var id: String? = "",
    var text: String? = "",
    var count: Int = 0,
    var customData: Any? = null,
    val textImg: TextImg? = null,
    val unSelectTextColorRes: Int = R.color.color_666666,
    val selectTextColorRes: Int = R.color.color_ffffff,
    val cantSelectTextColorRes: Int = R.color.color_999999,
    val unSelectBGRes: Int = R.color.transparent,
    val selectBGRes: Int = R.drawable.bg_corner_5dp_main,
    val cantSelectBGRes: Int = R.color.transparent,
    val selectTextSize: Float = 14f,
    val unSelectTextSize: Float = 14f,
    val cantSelectTextSize: Float = 14f,
    val isBold: Boolean = false,
    val minWidth: Int = 0,
    var margin: ViewMarginPadding = ViewMarginPadding(),
    var padding: ViewMarginPadding = ViewMarginPadding(),
    var isSelect: Boolean = false,
    var isCantSelect: Boolean = false,
    var isCollect: Boolean = false,
    var level: Int = 0,
    var children: ArrayList<ItemSingleSelectNewBean>? = null,
    var pid: String? = null
) {

    /** The form ReceiptPaymentNewActivity builds: the selected background is the drawable. */
    constructor(
        title: String,
        strSelectBgDrawableId: Int,
        selectTextColorId: Int,
        selectBgColorId: Int,
        unSelectBgColorId: Int,
        textSize: Int,
        selectTextSize: Int,
        isSel: Boolean,
        textPadding: ViewMarginPadding
    ) : this(
        text = title,
        selectTextColorRes = selectTextColorId,
        unSelectBGRes = unSelectBgColorId,
        selectBGRes = strSelectBgDrawableId,
        selectTextSize = selectTextSize.toFloat(),
        unSelectTextSize = textSize.toFloat(),
        padding = textPadding,
        isSelect = isSel
    )

    /** The form TeamMemberStatActivity builds. */
    constructor(
        text: String,
        textColor: Int,
        selectedTextColor: Int,
        strokeColor: Int,
        viewMarginPadding: ViewMarginPadding,
        selectedBgIdRes: Int,
        isSelected: Boolean,
        textSize: Int,
        selectedTextSize: Int
    ) : this(
        text = text,
        unSelectTextColorRes = textColor,
        selectTextColorRes = selectedTextColor,
        unSelectBGRes = strokeColor,
        selectBGRes = selectedBgIdRes,
        selectTextSize = selectedTextSize.toFloat(),
        unSelectTextSize = textSize.toFloat(),
        padding = viewMarginPadding,
        isSelect = isSelected
    )

    /**
     * An image before the text; the tint resources colour it in the selected / unselected state.
     */
    class TextImg(
        val imgRes: Int,
        val width: Int,
        val height: Int,
        val marginStart: Int = 0,
        val selectTintImgRes: Int? = null,
        val unSelectTintImgRes: Int? = null
    )

    class ViewMarginPadding(
        var start: Int = 0,
        var top: Int = 0,
        var end: Int = 0,
        var bottom: Int = 0
    ) {
        /** marginEnd at the end, paddingVertical at top and bottom; e.g. (0, 6dp) pads a tag 6dp above and below. */
        constructor(marginEnd: Int, paddingVertical: Int) : this(0, paddingVertical, marginEnd, paddingVertical)
    }
}
