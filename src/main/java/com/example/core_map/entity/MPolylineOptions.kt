/*
 * Line drawing settings over a mutable point list, red and without arrows by default.
 */
package com.example.core_map.entity

import android.graphics.Color

data class MPolylineOptions(
    var points: MutableList<MLatLng> = ArrayList(),
    var width: Float = 18f,
    var color: Int = Color.RED,
    var arrow: Boolean = false,
    var arrowSpacing: Int = 30,
    var arrowIcon: Int? = null
)
