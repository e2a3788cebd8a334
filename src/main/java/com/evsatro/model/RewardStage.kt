/*
 * Gson-mapped reward tier holding an order count and money and other rewards as strings;
 * over_order_num and image have Kotlin defaults.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class RewardStage(
    @SerializedName("order_num")
    val orderNum: Int,

    @SerializedName("reward_money")
    val rewardMoney: String,

    @SerializedName("reward_other")
    val rewardOther: String,

    @SerializedName("over_order_num")
    val overOrderNum: Int = 0,

    @SerializedName("img")
    val rewardOtherImage: String = ""
)
