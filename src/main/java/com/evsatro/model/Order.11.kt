package com.evsatro.model

import java.io.Serializable

// Nested detail holders for team exceptions, prepared info and time descriptions,
// plus the companion helper that turns a status code into display text.
class Order : Serializable {
    private var status: String? = null

    private var photos: List<String>? = null

    data class TeamExceotion(
        var report_time: String? = null,
        var items: MutableList<ItemTeamExceptionDetail>? = null
    ) : Serializable

    data class ItemTeamExceptionDetail(
        var label: String? = null,
        var text: String? = null,
        var photos: List<String>? = null
    ) : Serializable

    data class PreparedInfo(
        var prepared_desc: String? = null,
        var prepared_color: String? = null
    ) : Serializable

    companion object {
        /**
         * Codes match as exact strings, so "07" falls to the last branch; bringBackStatus matters
         * only for "7", where a null or other value gives the plain revoked text.
         */
        fun getStatusString(status: String, bringBackStatus: String?): String = when (status) {
            "1" -> "待发单"
            "2" -> "待抢单"
            "3" -> "待接单"
            "4" -> "已接单"
            "5" -> "配送中"
            "6" -> "已送达"
            "7" -> when (bringBackStatus) {
                "1" -> "撤销返还中"
                "2" -> "撤销已返还"
                else -> "已撤销"
            }
            "10" -> "校园模式"
            else -> "未知状态"
        }
    }

    /**
     * Each time value pairs with its own description; any field may be null.
     */
    data class TimeDescObj(
            var third_time_desc: String? = null,
            var third_time: Long? = null,
            var system_time_desc: String? = null,
            var system_time: Long? = null
    ) : Serializable
}
