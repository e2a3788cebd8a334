package com.evsatro.views.selectView

/**
 * Layout of a tag select view; spanCount is the number of columns of GRIDLAYOUT.
 */
class TagSelectViewLayoutConfig(
    val type: TagSelectViewLayoutType,
    val spanCount: Int = 1
)
