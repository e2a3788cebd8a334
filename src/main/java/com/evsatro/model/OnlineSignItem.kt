package com.evsatro.model

import com.google.gson.annotations.SerializedName

/**
 * 电子签约单条记录模型
 */
data class OnlineSignItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("team_id") val teamId: String? = "",
    @SerializedName("courier_id") val courierId: String? = "",
    @SerializedName("process_id") val processId: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("courier_nick") val courierNick: String? = "",
    @SerializedName("courier_name") val courierName: String? = "",
    @SerializedName("courier_id_card") val courierIdCard: String? = "",
    @SerializedName("courier_tel") val courierTel: String? = "",
    @SerializedName("number") val number: String? = "",
    @SerializedName("status") val status: String? = "",
    @SerializedName("sign_type") val signType: String? = "",
    @SerializedName("sign_flow_id") val signFlowId: String? = "",
    @SerializedName("courier_sign_time") val courierSignTime: String? = "",
    @SerializedName("team_sign_time") val teamSignTime: String? = "",
    @SerializedName("sign_time") val signTime: String? = "",
    @SerializedName("sign_expire_time") val signExpireTime: String? = "",
    @SerializedName("invalid_time") val invalidTime: String? = "",
    @SerializedName("short_url") val shortUrl: String? = "",
    @SerializedName("contract_url") val contractUrl: String? = "",
    @SerializedName("is_latest") val isLatest: String? = "",
    @SerializedName("main_id") val mainId: String? = "",
    @SerializedName("initiate_time") val initiateTime: String? = "",
    @SerializedName("create_time") val createTime: String? = "",
    @SerializedName("update_time") val updateTime: String? = "",
    @SerializedName("sign_expire_time_desc") val signExpireTimeDesc: String? = "",
    @SerializedName("sign_time_desc") val signTimeDesc: String? = "",
    @SerializedName("invalid_time_desc") val invalidTimeDesc: String? = "",
    @SerializedName("action_status") val actionStatus: String? = "",
    @SerializedName("is_fill_content") val isFillContent: String? = ""
)
