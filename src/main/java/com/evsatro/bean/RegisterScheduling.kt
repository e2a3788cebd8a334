/*
 * Serializable pairing of a date with the schedulings listed for it.
 */
package com.evsatro.bean

import java.io.Serializable

data class RegisterScheduling(val date:String = "", val list:List<Scheduling> = listOf()):Serializable {

}
