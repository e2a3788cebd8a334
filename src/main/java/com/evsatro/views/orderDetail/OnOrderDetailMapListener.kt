package com.evsatro.views.orderDetail

/**
 * OrderDetailMapView asks its host for the route distance, which comes from the server.
 * courierTag is the current position as "lat,lng"; type is the route code ("1", "3", "4").
 */
interface OnOrderDetailMapListener {
    fun onRequestDistance(
        routeType: Int,
        mode: Int,
        courierTag: String,
        type: String,
        isShowStartIcon: Boolean,
        isShowEndIcon: Boolean
    )
}
