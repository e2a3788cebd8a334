/*
 * Courier data record; every field is nullable and defaults to an empty string.
 */
package com.evsatro.center.model

data class CenterCourier(
    var courier_id: String? = "",
    var courier_name: String? = "",
    var tel: String? = "",
    var state: String? = "",
    var get_order_num: String? = "",
    var delivery_order_num: String? = ""
)
