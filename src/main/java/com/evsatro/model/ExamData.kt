/*
 * Gson-mapped exam list response: a string count plus ExamItem entries.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

data class ExamData(
    @SerializedName("count")
    val count: String,
    @SerializedName("list")
    val list: List<ExamItem>
)
