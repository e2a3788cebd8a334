/*
 * Serializable pairing of a count string with registered-day records.
 */
package com.evsatro.bean

import java.io.Serializable

data class RegisterScheme(val count: String, val list: List<RegisteredDayBean>):Serializable {

}
