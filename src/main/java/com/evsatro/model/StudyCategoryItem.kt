package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * 文章分类项目
 */
data class StudyCategoryItem(
    @SerializedName("id")
    val id: String? = "",

    @SerializedName("team_id")
    val teamId: String? = "",

    @SerializedName("type")
    val type: String? = "",

    @SerializedName("create_time")
    val createTime: String? = "",

    @SerializedName("name")
    val name: String? = "",

    @SerializedName("update_time")
    val updateTime: String? = "",

    @SerializedName("delete_time")
    val deleteTime: String? = ""
)
