/*
 * Holds one study record read from JSON, with each property tied to a snake_case key through
 * Gson's SerializedName.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and keys
 * absent from the JSON stay empty; an explicit JSON null still yields null.
 */
data class StudyItem(
    @SerializedName("id") val id: String? = "",
    @SerializedName("study_id") val studyId: String? = "",
    @SerializedName("team_id") val teamId: String? = "",
    @SerializedName("courier_id") val courierId: String? = "",
    @SerializedName("status") val status: String? = "",
    @SerializedName("create_time") val createTime: String? = "",
    @SerializedName("update_time") val updateTime: String? = "",
    @SerializedName("categorize_id") val categorizeId: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("categorize_name") val categorizeName: String? = "",
    @SerializedName("auth") val auth: String? = ""
)
