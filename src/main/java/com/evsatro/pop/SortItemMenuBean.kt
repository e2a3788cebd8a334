/*
 * Holds one menu row's id, title, subtitle and their color resources, each with a default.
 */
package com.evsatro.pop

import com.qingyun.distributor.R

data class SortItemMenuBean(
    val id: String? = "0",
    val title: String? = "",
    val titleColorRes: Int? = R.color.color_333333,
    val subTitle: String? = "",
    val subTitleColorRes: Int? = R.color.color_666666,
)
