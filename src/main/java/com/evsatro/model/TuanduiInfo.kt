/*
 * A plain class, not a data class, so equality compares identity.
 */
package com.evsatro.model

import java.io.Serializable

class TuanduiInfo(
    var team_id: String = "",
    var team_name: String = ""
) : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }
}
