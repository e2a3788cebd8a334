package com.evsatro.pop

import android.view.View
import com.evsatro.bean.ItemExceptionBean

/**
 * A tap on a reason in an ExceptionSelectPop: closes the list, then reports the reason.
 */
internal class ExceptionSelectPopItemClick(
    private val pop: ExceptionSelectPop,
    private val item: ItemExceptionBean,
    private val popView: ExceptionSelectPopView
) : (View) -> Unit {
    override fun invoke(view: View) {
        popView.dismiss()
        pop.onItemClick(item)
    }
}
