package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * 考试列表项
 */
data class ExamItem(
    @SerializedName("id")             val id:             String? = "",  // 记录ID
    @SerializedName("exam_id")        val examId:         String? = "",  // 考试ID
    @SerializedName("courier_id")     val courierId:      String? = "",  // 快递员ID
    @SerializedName("status")         val status:         String? = "",  // 考试状态
    @SerializedName("score_count")    val scoreCount:     String? = "",  // 得分
    @SerializedName("categorize_id")  val categorizeId:   String? = "",  // 考试类型ID
    @SerializedName("name")           val name:           String? = "",  // 考试名称
    @SerializedName("categorize_name") val categorizeName: String? = "", // 考试类型名称
    @SerializedName("auth")           val auth:           String? = ""   // 权限
)
