package com.evsatro.controller

import com.evsatro.views.CalendarItemBean

/**
 * Keeps one item of a list selected: selecting another clears the previous one's isSelect.
 */
class SingleSelectController {

    var selectedPosition: Int = -1
        private set

    var selectedItemSelectBean: CalendarItemBean? = null
        private set

    /** Selects bean (at position in its list), then calls onSelected so the list can be redrawn. */
    fun selectItem(position: Int, bean: CalendarItemBean, onSelected: () -> Unit) {
        selectedItemSelectBean?.isSelect = false
        bean.isSelect = true
        selectedItemSelectBean = bean
        selectedPosition = position
        onSelected()
    }
}
