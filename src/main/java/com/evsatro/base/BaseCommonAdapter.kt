/*
 * Binds each list item to its row layout through data binding. Each holder's view is bound when
 * the holder is created. Each ordinary item is then set into that binding under variableId, while
 * header, footer, load-more and empty rows receive no data.
 */
package com.evsatro.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter

open class BaseCommonAdapter<T> : BaseCommonQuickAdapter<T> {

    /**
     * Stays 0 when a constructor without variableId is used, and setVariable is then called with
     * 0.
     */
    private var variableId = 0
    private var layoutResId = 0

    constructor(layoutResId: Int) : super(layoutResId) {
        this.layoutResId = layoutResId
    }

    constructor(layoutResId: Int, variableId: Int) : super(layoutResId) {
        this.layoutResId = layoutResId
        this.variableId = variableId
    }

    constructor(layoutResId: Int, list: List<T>?) : super(layoutResId, list as MutableList<T>?)

    constructor(layoutResId: Int, list: List<T>?, variableId: Int) : super(layoutResId, list as MutableList<T>?) {
        this.variableId = variableId
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCommonViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding?>(viewHolder.itemView)
    }
    override fun bindItem(baseHolder: BaseCommonViewHolder, item: T) {

        // Special row types are skipped, so only data rows call setVariable.
        // executePendingBindings then applies the new value at once instead of on the next frame.
        when (baseHolder.itemViewType) {
            BaseQuickAdapter.HEADER_VIEW -> {}
            BaseQuickAdapter.LOAD_MORE_VIEW -> {}
            BaseQuickAdapter.FOOTER_VIEW -> {}
            BaseQuickAdapter.EMPTY_VIEW -> {

            }
            else -> {
                baseHolder.binding.let {
                    it.setVariable(variableId, item)
                    it.executePendingBindings()
                }
            }
        }
    }
}
