package com.evsatro.model

/**
 * One place found by the address search; location is "lng,lat".
 */
data class SearchAddress(
    var name: String? = null,
    var district: String? = null,
    var location: String? = null
)
