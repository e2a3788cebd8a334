/*
 * Serializable station record with an id and a name; its keps list and nested count stats may be
 * absent.
 */
package com.evsatro.campus.model

import java.io.Serializable

data class Station(
    var station_id: String? = null,
    var station_name: String? = null,
    var keps: List<Kep>? = null,
    var stat: Stat? = null
): Serializable {

    /**
     * Id-and-name constructor; keps and stat are left null.
     */
    constructor(station_id: String,
                station_name: String) : this(station_id,station_name,null,null)

    data class Stat(
        var wait_get_count: String? = null,
        var get_count: String? = null
    ): Serializable
}
