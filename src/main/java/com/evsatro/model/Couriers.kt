package com.evsatro.model

/**
 * A courier an order can be transferred to.
 */
data class Couriers(
    var courier_id: String? = null,
    var courier_name: String? = null,
    var courier_tel: String? = null
)
