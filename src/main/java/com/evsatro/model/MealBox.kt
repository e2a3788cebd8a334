/*
 * Holds one box record with ids, names, device keys, status and timestamps, every field a string.
 */
package com.evsatro.model

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class MealBox(var box_id:String = "",var team_id:String = "",var type:String = "",
                   var box_name:String = "",var address:String = "",var tag:String = "",
                   var device_name:String = "",var product_key:String = "",var status:String = "",
                   var create_time:String = "",var update_time:String = "",var collected:String = "")
