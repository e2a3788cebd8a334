/*
 * Java-serializable merchant summary whose order count and send time are kept as strings.
 */
package com.evsatro.model

import java.io.Serializable

data class Merchant(
    val merchantId: String,
    val merchantName: String,
    val orderCount: String,
    val sendTimeDesc: String
) : Serializable
