package com.evsatro.event

/**
 * The address picked on the address search screen, with its coordinates.
 */
class SelectAddressEvent(val address: String, val latitude: Double, val longitude: Double)
