package com.evsatro.views.selectView.controller.base

import com.evsatro.views.selectView.ItemSingleSelectNewBean

/**
 * The selection state behind a selectView.TagSelectView. The interceptor sees a tap first
 * (position, item, this controller); returning true stops the default selection.
 */
abstract class BaseNewSelectViewController<BC : BaseNewSelectViewController<BC>> {

    private var interceptorSelectItem: ((Int, ItemSingleSelectNewBean, BC) -> Boolean)? = null

    fun setInterceptorSelectItem(interceptorSelectItem: ((Int, ItemSingleSelectNewBean, BC) -> Boolean)?) {
        this.interceptorSelectItem = interceptorSelectItem
    }
}
