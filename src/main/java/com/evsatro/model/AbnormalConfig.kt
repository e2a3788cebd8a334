package com.evsatro.model

import com.google.gson.annotations.SerializedName

// 骑手异常相关配置对象
data class AbnormalConfig(
    @SerializedName("abnormal_delay_time_apply_type") val abnormalDelayTimeApplyType: Int = 0,
    @SerializedName("prepare_abnormal_time") val prepareAbnormalTime: Int = 0,
    @SerializedName("over_delay_time")val overDelayTime: Int = 0,
    //是否允许预申报异常
    @SerializedName("can_apply_prepare_abnormal") val canApplyPrepareAbnormal: Int = 0
)
