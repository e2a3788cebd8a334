/*
 * Holds station details as plain strings; accept_num defaults to "0", while every other field
 * defaults to an empty string.
 */
package com.evsatro.center.model

data class CenterStation(var site_id: String = "",
                         var site_name: String = "",
                         var site_address: String = "",
                         var surplus: String = "",
                         var transfer_confirm: String = "",
                         var accept_num: String = "0")
