/*
 * Wraps a row view and binds it once when the holder is built; the non-null assertion makes
 * creation throw if the layout is not a data-binding layout.
 */
package com.evsatro.base

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class BaseCommonViewHolder(view: View) : BaseDataBindingHolder<ViewDataBinding>(view) {
    @JvmField
    var binding = DataBindingUtil.bind<ViewDataBinding>(view)!!
}
