/*
 * Camera state, where target may be null and zoom defaults to 16.
 */
package com.example.core_map.entity

data class MCameraPosition(
    var target: MLatLng? = null,
    var zoom: Float = 16f,
    var tilt: Float = 0f,
    var bearing: Float = 0f
)
