/*
 * One row of IOSActionSheetPop: its text, with defaults for color, bold and a size in sp.
 */
package com.evsatro.pop

import com.qingyun.distributor.R

data class IOSCommonMenuBean(
    val content: String,
    val contentColorRes : Int? = R.color.color_323233,
    val contentIsBold : Boolean = false,
    val contentSize : Float = 16f,
)
