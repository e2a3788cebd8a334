/*
 * Holds a group's id, name and order count as strings, and is Java-serializable.
 */
package com.evsatro.model

import java.io.Serializable

data class Groups(var group_id:String = "",var group_name:String = "",var order_count:String = ""):Serializable
