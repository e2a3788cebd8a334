/*
 * Holds one order as a mutable data class whose properties all have defaults, so it can be built
 * with no arguments and filled in field by field. It implements Serializable so whole orders can
 * go through Java object serialization.
 */
package com.evsatro.center.model

import java.io.Serializable

/**
 * Equality and hashCode cover every constructor property, including isExpand and isSelected, so
 * flipping either changes how two orders compare. Serializing a non-null tags list also requires
 * Tag to be serializable.
 */
data class CenterOrder(var id: String = "",
                       var suquence: String? = null,
                       var tel: String? = null,
                       var merchant_name: String? = null,
                       var update_time: String? = null,
                       var status: String? = null,
                       var qr_id: String? = null,
                       var order_content: String? = null,
                       var order_mark: String? = null,
                       var order_from: String? = null,
                       var customer_name: String? = null,
                       var customer_address: String? = null,
                       var customer_tag: String? = null,
                       var order_no: String? = null,
                       var customer_tel: String? = null,
                       var create_time: String? = null,
                       var isExpand: Boolean = false,
                       var type: String? = null,
                       var master_order_id: String? = null,
                       var order_status: String? = null,
                       var is_collect: Int = 0,
                       var tags: List<Tag>? = null,
                       var isSelected: Boolean = false) : Serializable
