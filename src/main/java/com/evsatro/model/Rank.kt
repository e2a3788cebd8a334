/*
 * Five string fields per courier entry; empty defaults permit no-argument construction.
 */
package com.evsatro.model

data class Rank(
    var courier_id: String = "",
    var courier_name: String = "",
    var head_img: String = "",
    var value: String = "",
    var rank: String = ""
)
