/*
 * Pairs a kep id with its name, both nullable, as a Serializable value.
 */
package com.evsatro.campus.model

import java.io.Serializable

data class Kep(
        var kep_id: String? = null,
        var kep_name: String? = null
) : Serializable
