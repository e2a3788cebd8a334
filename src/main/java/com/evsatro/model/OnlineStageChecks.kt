package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * The server's online check: check "1" asks for a check, num counts the pending ones.
 */
data class OnlineStageChecks(
    @SerializedName("check")
    var check: String = "",
    @SerializedName("num")
    var num: Int = 0,
    @SerializedName("apply_ids")
    var applyIds: List<String> = ArrayList(),
    @SerializedName("log")
    var log: Log = Log("", "0", "", "", 0, 0, 0),
)
