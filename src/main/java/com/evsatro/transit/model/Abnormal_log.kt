package com.evsatro.transit.model

import java.io.Serializable

/**
 * One mark or unmark of an order as abnormal; abnormal_status "1" marked, other values cleared.
 */
data class Abnormal_log(
    var abnormal_status: String? = null,
    var create_time: String? = null,
    var desc: String? = null,
    var role_info: RoleInfo? = null
) : Serializable {
    /**
     * Who made the change.
     */
    data class RoleInfo(
        var name: String? = null,
        var tel: String? = null
    ) : Serializable
}
