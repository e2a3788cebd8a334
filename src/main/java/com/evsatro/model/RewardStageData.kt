/*
 * Gson-mapped reward period that carries start and end times, a fee and the RewardStage tiers
 * under "list", all nullable.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class RewardStageData(

    @SerializedName("start_time")
    val startTime: String? = "",

    @SerializedName("end_time")
    val endTime: String? = "",

    @SerializedName("list")
    val list: List<RewardStage>? = emptyList(),

    @SerializedName("fee")
    val fee: String? = ""
)
