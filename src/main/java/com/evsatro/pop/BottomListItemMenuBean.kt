/*
 * A menu entry with an id and a title, both nullable and defaulting to an empty string.
 */
package com.evsatro.pop

data class BottomListItemMenuBean(
    val id:String?="",
    val title:String?="",
)
