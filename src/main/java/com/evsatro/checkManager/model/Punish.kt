package com.evsatro.checkManager.model

import com.google.gson.annotations.SerializedName

/**
 * The punishment attached to a check record and the courier's appeal against it.
 */
data class Punish(
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("appeal_time")
    val appealTime: String? = null,
    @SerializedName("audit_time")
    val auditTime: String? = null,
    @SerializedName("backup")
    val backup: String? = null,
    @SerializedName("refuse_reason")
    val refuseReason: String? = null,
    @SerializedName("backup_img")
    val backupImg: ArrayList<String>? = null,
    @SerializedName("refuse_img")
    val refuseImg: ArrayList<String>? = null,
    @SerializedName("log_id")
    val logId: String? = null
)
