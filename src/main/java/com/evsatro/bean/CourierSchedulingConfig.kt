/*
 * Serializable pair of a date string and an Int num.
 */
package com.evsatro.bean

import java.io.Serializable

data class CourierSchedulingConfig (
    val date:String,
    val num:Int
):Serializable
