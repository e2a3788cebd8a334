/*
 * Banner advertisement entry read by Gson, which maps snake_case JSON keys to camelCase properties
 * through SerializedName.
 */
package com.evsatro.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike the scheme beans, this is not Serializable, and every field, including id and status, is
 * a non-null String.
 */
data class BannerItem(
    @SerializedName("adv_img")
    val advImg: String,  // 图片地址

    @SerializedName("adv_type")
    val advType: String,  // 广告类型

    @SerializedName("cover_img")
    val coverImg: String,  // 封面图地址

    @SerializedName("create_time")
    val createTime: String,  // 创建时间

    @SerializedName("id")
    val id: String,  // 广告ID

    @SerializedName("link")
    val link: String,  // 跳转路径

    @SerializedName("status")
    val status: String,  // 状态

    @SerializedName("team_id")
    val teamId: String,  // 所属团队ID

    @SerializedName("title")
    val title: String,  // 标题

    @SerializedName("update_time")
    val updateTime: String  // 修改时间
)
