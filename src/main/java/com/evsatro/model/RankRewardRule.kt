/*
 * Maps one JSON reward rule by rank: min and max bounds, a reward and an image, all kept as
 * strings.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class RankRewardRule(
    @SerializedName("min")
    val min: String,
    @SerializedName("max")
    val max: String,
    @SerializedName("reward")
    val reward: String,
    @SerializedName("img")
    val img: String
)
