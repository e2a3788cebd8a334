package com.evsatro.views.selectView

/**
 * How a tag select view arranges its items.
 */
enum class TagSelectViewLayoutType {
    LINEARLAYOUT_HORIZONTAL, LINEARLAYOUT_VERTICAL, GRIDLAYOUT, FLOWLAYOUT
}
