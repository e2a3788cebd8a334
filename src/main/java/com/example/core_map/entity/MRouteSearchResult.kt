/*
 * Route result holding the route's point list, its plan steps, the start and target coordinates,
 * and a key.
 */
package com.example.core_map.entity

data class MRouteSearchResult(
    var pointline: MutableList<MLatLng> = ArrayList(),
    var steps: MRouteSearchPlanStep = MRouteSearchPlanStep(),
    var startPos: MLatLng? = null,
    var targetPos: MLatLng? = null,
    var key: String? = ""
)
