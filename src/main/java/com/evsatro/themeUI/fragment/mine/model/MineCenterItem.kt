/*
 * Holds one entry's data and an optional click callback. BackendSortComparator ranks entries by
 * id, and isShowRedTips just reads showRedTips.
 */
package com.evsatro.themeUI.fragment.mine.model

import android.graphics.drawable.Drawable

data class MineCenterItem(
    var id: String = "",
    var title: String? = null,
    var icon: Drawable? = null,
    var showRedTips: Boolean = false,
    var redTips: String = "",
    var clickFunction: (() -> Unit)? = null
) {
    val isShowRedTips: Boolean get() = showRedTips
}
