/*
 * Carries one order record: customer contact, station and kep references, status text and a
 * selection flag, made Serializable so it can be written through Java serialization.
 */
package com.evsatro.campus.model

import java.io.Serializable

/**
 * Every field has a default, null or 0, so CampusOrder() builds an empty order.
 */
data class CampusOrder(
        var order_id: String? = null,
        var station_id: String? = null,
        var kep_id: String? = null,
        var customer_tel: String? = null,
        var abnormal_status: String? = null,
        var abnormal_desc: String? = null,
        var order_mark: String? = null,
        var get_name: String? = null,
        var customer_name: String? = null,
        var customer_address: String? = null,
        var last_station_id: String? = null,
        var last_kep_id: String? = null,
        var kep: Kep? = null,
        var isSelected: Int = 0,
        var station: Station? = null,
        var notify_status: String? = null,
        var order_from: String? = null,
        var backups: List<String>? = null
) : Serializable
