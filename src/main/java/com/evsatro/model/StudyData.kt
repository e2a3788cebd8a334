package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * 学习计划数据结构
 */
data class StudyData(

    @SerializedName("count")
    val count: String,

    @SerializedName("list")
    val list: List<StudyItem>
)
