/*
 * Route request whose start and end stay null until assigned.
 */
package com.example.core_map.entity

data class MRouteSearchParams(
    var start: MLatLng? = null,
    var end: MLatLng? = null,
    var mode: Int = 0
)
