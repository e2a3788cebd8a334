package com.evsatro.themeUI.fragment.mine.model

// 位置上报开关状态
data class LocationStatus(
    val tagState: Int,
    val tag_remind: String,
    val is_upload_on: String
)
