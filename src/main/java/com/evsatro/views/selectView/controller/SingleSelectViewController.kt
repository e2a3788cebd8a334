package com.evsatro.views.selectView.controller

import com.evsatro.views.selectView.ItemSingleSelectNewBean
import com.evsatro.views.selectView.controller.base.BaseNewSelectViewController

/**
 * Keeps at most one item selected; -1 / null while nothing is.
 */
class SingleSelectViewController : BaseNewSelectViewController<SingleSelectViewController>() {

    var selectPos = -1
        private set
    var selectItem: ItemSingleSelectNewBean? = null
        private set

    /** Selects item at pos and returns the position that lost the selection (-1 if none). */
    fun select(pos: Int, item: ItemSingleSelectNewBean): Int {
        val previous = selectPos
        selectItem?.isSelect = false
        item.isSelect = true
        selectPos = pos
        selectItem = item
        return previous
    }
}
