package com.evsatro.model

/**
 * One deposit record; type "1" paid in, "2" paid back.
 */
data class Deposit(
    var type: String? = null,
    var type_desc: String? = null,
    var deposit: String? = null,
    var desc: String? = null,
    var create_time: String? = null
)
