package com.evsatro.pop

import android.view.View
import com.evsatro.bean.ItemCommonMenuBean

/**
 * A tap on row index of a CommonMenuPop: hands the popup, index and item to its onItemClick.
 */
internal class CommonMenuItemClick(
    private val pop: CommonMenuPop,
    private val index: Int,
    private val item: ItemCommonMenuBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        pop.onItemClick(pop.xPopup, index, item)
    }
}
