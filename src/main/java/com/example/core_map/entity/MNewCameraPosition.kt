/*
 * Camera position around a target point, defaulting to zoom 16 with zero tilt and bearing.
 */
package com.example.core_map.entity

data class MNewCameraPosition(
    var latLng: MLatLng = MLatLng(),
    var zoom: Float = 16f,
    var tilt: Float = 0f,
    var bearing: Float = 0f
)
