/*
 * Maps one extra reward from JSON: its name, and its image taken from the key img.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class RewardOther(
        @SerializedName("name")
        val name: String,
        @SerializedName("img")
        val rewardOtherImage: String
)
