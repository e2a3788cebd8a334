/*
 * Holds four figures as nullable strings, each defaulting to "0".
 */
package com.evsatro.themeUI.fragment.mine.model

data class TodayMoneyStat(
    var count: String? = "0",
    var money: String? = "0",
    var balance: String? = "0",
    var total_balance: String? = "0"
)
