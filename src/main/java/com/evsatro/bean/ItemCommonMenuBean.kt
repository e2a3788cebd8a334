/*
 * Mutable menu-item text and color resource ids; JvmOverloads adds Java overloads, and both colors
 * default to color_323233.
 */
package com.evsatro.bean

import com.qingyun.distributor.R

class ItemCommonMenuBean @JvmOverloads constructor(
    var title: String? = null,
    var titleColorRes: Int? = R.color.color_323233,
    var content: String? = null,
    var contentColorRes: Int? = R.color.color_323233,
)
