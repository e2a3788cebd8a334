package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * 送达场景 - 图片数据
 */
data class DeliverySceneListItem(
    @SerializedName("point_id")      val pointId:      String?       = "",
    @SerializedName("image_list")    val imageList:    List<String>? = emptyList(),
    @SerializedName("remark")        val remark:       String?       = "",
    @SerializedName("is_match")      val isMatch:      String?       = "",
    @SerializedName("building_name")  val buildingName: String? = "",
    @SerializedName("alias_names")   val aliasNames:   String? = ""
)
