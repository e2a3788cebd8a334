/*
 * Holds one location log record: a success flag and two strings.
 */
package com.example.core_map.entity

data class MDBLocationLogEntity(var isIs_location_success: Boolean = false,
                               var location: String = "",
                               var locationString: String = "")
