/*
 * Pairs an info record with a merchant list, both null until set.
 */
package com.evsatro.model

import java.io.Serializable
import java.util.ArrayList

data class Tuanduidata(
    var info: TuanduiInfo? = null,
    var merchant: ArrayList<TuanduiMerchant>? = null
):Serializable{
    companion object {
        /**
         * Fixes the serialization version id rather than letting the JVM derive one from the class
         * shape.
         */
        private const val serialVersionUID = 1L
    }
}
