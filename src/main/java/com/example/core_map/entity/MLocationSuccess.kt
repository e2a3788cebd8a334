/*
 * Pairs a located coordinate with its city name, which defaults to empty.
 */
package com.example.core_map.entity

data class MLocationSuccess(
    var latLng: MLatLng = MLatLng(),
    var city: String = ""
)
