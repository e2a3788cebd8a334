package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * 阿里云日志服务临时凭证 (STS)
 */
data class AliLogStsToken(
    @SerializedName("AccessKeyId")
    val accessKeyId: String,
    @SerializedName("AccessKeySecret")
    val accessKeySecret: String,
    @SerializedName("SecurityToken")
    val securityToken: String,
    @SerializedName("Expiration")
    val expiration: String? = null,
)
