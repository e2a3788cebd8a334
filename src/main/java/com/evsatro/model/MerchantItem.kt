/*
 * Merchant id and name read from snake_case JSON keys; both default to empty strings.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class MerchantItem(
    @SerializedName("merchant_id")
    val merchant_id: String = "",
    @SerializedName("merchant_name")
    val merchant_name: String = "",
)
