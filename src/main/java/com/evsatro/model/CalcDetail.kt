/*
 * Serializable record pairing an integer type code with name and description text.
 */
package com.evsatro.model

import java.io.Serializable

data class CalcDetail(
    var calc_type: Int = 0,
    var calc_name: String = "",
    var calc_desc: String = ""
) : Serializable
