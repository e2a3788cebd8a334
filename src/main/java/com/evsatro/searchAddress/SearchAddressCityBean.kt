package com.evsatro.searchAddress

/**
 * 城市列表的一行：type 为 "type_name"（城市名）或 "type_drive"（分组分隔线）
 */
data class SearchAddressCityBean(
    val type: String,
    val name: String = "",
    val isLast: Boolean = false
)
