/*
 * Holds a list of city names, which may contain nulls; it starts empty.
 */
package com.evsatro.searchAddress

/**
 * 城市搜索结果的一组城市名
 */
class SearchAddressCityResult {
    var lists: List<String?> = ArrayList()
}
