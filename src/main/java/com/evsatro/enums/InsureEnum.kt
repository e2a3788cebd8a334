package com.evsatro.enums

/**
 * The courier's insurance states as the server sends them in user.insure_status.
 */
enum class InsureEnum(val key: String) {
    INSURED("1"),
    FAIL_INSURE("2"),
    BALANCE_INSURE("3"),
    REGION_INSURE("4"),
    UN_JOIN("5")
}
