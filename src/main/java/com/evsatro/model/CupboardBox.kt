/*
 * Carries one box's size, number and size name as mutable strings that default to empty.
 */
package com.evsatro.model

data class CupboardBox(
    var box_size: String = "",
    var box_num: String = "",
    var box_size_name: String = ""
)
