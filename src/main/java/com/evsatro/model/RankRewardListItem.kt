/*
 * Holds one courier's row in a rank reward list, read from JSON by Gson; every field is a string,
 * and the order count defaults to "0".
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class RankRewardListItem (
    @SerializedName("courier_id")
    val courierId: String = "",
    @SerializedName("courier_name")
    val courierName: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("order_num")
    val orderNum : String = "0",
    @SerializedName("rank")
    val rank: String = ""
)
