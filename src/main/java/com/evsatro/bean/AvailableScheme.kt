/*
 * Serializable page of scheme beans, with its count kept as a string.
 */
package com.evsatro.bean

import java.io.Serializable

data class AvailableScheme(
    val count: String,
    val list: List<AvailableSchemeBean>
) : Serializable
