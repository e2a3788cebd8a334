/*
 * Serializable holder pairing a nullable status with a nullable description.
 */
package com.evsatro.campus.model

import java.io.Serializable

data class Notify (
    var status : String? = null,
    var desc : String? = null
    ) : Serializable
