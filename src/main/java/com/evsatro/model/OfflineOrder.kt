/*
 * One order as mutable strings; empty defaults allow a no-argument constructor.
 */
package com.evsatro.model

data class OfflineOrder(

    var order_id: String = "",
    var order_price: String = "",
    var get_name: String = "",
    var get_address: String = "",
    var customer_name: String = "",
    var customer_address: String = "",
    var over_time: String = "")
