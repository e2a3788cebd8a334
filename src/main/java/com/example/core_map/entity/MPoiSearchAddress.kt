/*
 * Mutable holder pairing a place name and address text with its coordinates.
 */
package com.example.core_map.entity

data class MPoiSearchAddress(
    var name: String = "",
    var address: String = "",
    var latLng: MLatLng = MLatLng()
)
