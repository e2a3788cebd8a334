/*
 * Holds one log record that Gson fills from JSON, mapping each snake_case key onto a field; only
 * time is mutable.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so building one in code needs every value.
 */
data class Log(
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("expire_time")
    val expireTime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("rule_type")
    val ruleType: String,
    @SerializedName("time")
    var time: Int,
    @SerializedName("work_state_check_type")
    val workStateCheckType: Int,
    @SerializedName("work_state_check_type_sub")
    val workStateCheckTypeSub: Int,
)
