/*
 * Data for one CommonBottomSheetPop row: a nullable id checked against currentId, and a title.
 */
package com.evsatro.pop

data class BottomSheetItemMenuBean(
    val id: String? = "",
    val title: String = "",
)
