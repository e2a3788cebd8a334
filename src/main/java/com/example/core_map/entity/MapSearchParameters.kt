/*
 * Holds the keyword, city, paging, center point and limit flag for a map search. The setters turn
 * a null keyword or city into an empty string instead of storing null.
 */
package com.example.core_map.entity

/**
 * 地图查询参数
 */
data class MapSearchParameters(
    /**
     * 查询关键字
     */
    var keyword: String = "",
    /**
     * 查询城市
     */
    var cityName: String = "",
    /**
     * 每页条数
     */
    var pageSize: Int = 20,
    /**
     * 查询页数
     */
    var pageNum: Int = 1,
    /**
     * 中心点位置
     */
    var latLng: MLatLng? = null,
    var cityLimit: Boolean = true,
    var apiKey: String = ""
) {
    @JvmName("applyKeyword") fun setKeyword(keyword: String?) { this.keyword = keyword ?: "" }

    @JvmName("applyCityName") fun setCityName(cityName: String?) { this.cityName = cityName ?: "" }

    @JvmName("applyLatLng") fun setLatLng(latLng: MLatLng?) { this.latLng = latLng }
}
