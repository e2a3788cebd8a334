/*
 * Sorts items by where their id first appears in idList, so the list's order decides the display
 * order.
 */
package com.evsatro.themeUI.fragment.mine.helper

import com.evsatro.themeUI.fragment.mine.model.MineCenterItem

class BackendSortComparator(private val idList: List<String>) : Comparator<MineCenterItem> {
    override fun compare(o1: MineCenterItem, o2: MineCenterItem): Int {
        //, 结果 ,小于0表示第一个参数,小于第二个参数,反之,等于0表示相等
        val ds1 = idList.indexOf(o1.id).takeIf { it != -1 } ?: Int.MAX_VALUE
        val ds2 = idList.indexOf(o2.id).takeIf { it != -1 } ?: Int.MAX_VALUE
        return compareValues(ds1, ds2)
    }
}
