/*
 * Serializable pairing of a calculation-type description with a mutable CalcDetail list.
 */
package com.evsatro.model

import java.io.Serializable

data class RunCalcDesc(
    var calc_type_desc: String? = null,
    var calc_detail: MutableList<CalcDetail>? = null
) : Serializable{
}
