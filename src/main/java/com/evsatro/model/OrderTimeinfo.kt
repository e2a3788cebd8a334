/*
 * Four-string record that supports Java serialization.
 */
package com.evsatro.model

import java.io.Serializable

data class OrderTimeinfo(

    var time: String = "",
    var title: String = "",
    var name: String = "",
    var tel: String = ""
): Serializable {
    companion object {
        /**
         * A fixed version ID keeps stored objects readable across compatible builds.
         */
        private const val serialVersionUID = 1L
    }
}
