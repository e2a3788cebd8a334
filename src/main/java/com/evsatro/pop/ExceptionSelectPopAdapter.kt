/*
 * Binds each ItemExceptionBean to a text row. A click on that text builds an
 * ExceptionSelectPopItemClick from the pop, the item and the popup view, then invokes it with the
 * clicked view.
 */
package com.evsatro.pop

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evsatro.bean.ItemExceptionBean
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class ExceptionSelectPopAdapter(private val pop: ExceptionSelectPop, private val popView: ExceptionSelectPopView, list: ArrayList<ItemExceptionBean>) :
    BaseQuickAdapter<ItemExceptionBean, BaseViewHolder>(R.layout.item_exception, list) {
    override fun convert(holder: BaseViewHolder, item: ItemExceptionBean) {
        val tvText = holder.getView<TextView>(R.id.tv_text)
        tvText.text = item.text

        // A new handler is created on each click, so it always gets this row's current item.
        tvText.throttleClicks { ExceptionSelectPopItemClick(pop, item, popView).invoke(it) }
    }
}
