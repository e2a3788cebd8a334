/*
 * Holds a title, info text and creation time, all as strings that default to empty.
 */
package com.evsatro.center.model

data class CenterOrderRecord(var title: String = "",
                             var info: String = "",
                             var create_time: String = "")
