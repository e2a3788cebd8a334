/*
 * Serializable scheduling slot; timeRange parses the time_period JSON again on every read.
 */
package com.evsatro.bean

import com.alibaba.fastjson.JSON
import java.io.Serializable

data class Scheduling (
    val id: String,
    val name: String,
    val time_period: String,
    var isSelected: Boolean = false,
    var apply_num: Int? = 0,
    var apply_limit_num: Int? = 0
) : Serializable {
    // Time periods joined by "、"; empty when time_period can't be parsed
    val timeRange: String
        get() {
            var timeRange = ""
            try {
                // Parse failures are swallowed and leave the empty string; an entry with min
                // 22:00, max 06:00 and cross_day 1 renders as 22:00-次日06:00.
                val array = JSON.parseArray(this.time_period, TimePeriodConfig::class.java)
                timeRange = array.joinToString(separator = "、") {
                    "${it.min}-${if (it.cross_day == 1) "次日" else ""}${it.max}"
                }
            } catch (e: Exception) {
            }
            return timeRange
        }
}
