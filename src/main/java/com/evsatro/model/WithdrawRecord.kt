package com.evsatro.model

/**
 * One withdrawal; status "1" waiting, "2" done, "3" failed, "4" in progress.
 */
data class WithdrawRecord(
    var account: String? = null,
    var money: String? = null,
    var status: String? = null,
    var desc: String? = null,
    var create_time: String? = null,
    var update_time: String? = null
)
