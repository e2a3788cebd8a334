/*
 * Mutable, serializable calculation description; by default its text is empty and its detail list
 * is empty.
 */
package com.evsatro.model

import java.io.Serializable

data class MerchantCalcDesc(
    var calc_type_desc: String = "",
    var calc_detail: MutableList<CalcDetail> = mutableListOf(),
): Serializable
