/*
 * Mutable schedule record whose fields are mostly nullable strings, with numeric values carried as
 * text. It nests further records: time_period holds SchedulingTimePeriod entries, and
 * new_next_scheduling holds follow-on SchedulingInfo segments, so one schedule can form a tree.
 */
package com.evsatro.model

class SchedulingInfo {
    /**
     * Null until assigned, unlike new_next_scheduling, which starts as an empty list.
     */
    var time_period: ArrayList<SchedulingTimePeriod>? = null

    var scheduling_id: String? = null

    var scheduling_exam_late_time: String? = null


    var scheduling_online_status:String? = null
    var scheduling_state_status:String? = null
    var scheduling_order_status:String? = null

    /**
    "scheduling_online_status": "13",  //需要在线状态
    "scheduling_state_status": "1",    //需要接单状态
    "scheduling_order_status": "23",   //需要订单状态（短期骑手已合并到全职骑手状态）
     */

    var duration: String? = null
    var complete_num: String? = null
    /**
     * Exposed to Java callers as a plain public field rather than through accessors.
     */
    @JvmField
    var is_cross_day:String? = null   //是否跨天排班 0:否 1：是
    /**
     * Unlike the surrounding string fields, this one is a nullable Long.
     */
    var   cross_date:Long? = null
    var id: String? = null //排班详情id
    var work_status: String? = null //0结束1正在按班1继续排班
    var date: String? = null //日期格式2021-07-04
    var scheduling_complete_num: String? = null //排班需要完成的单数
    var scheduling_duration: String? = null //排班持续的时间 传过来的是秒
    var scheduling_least_order_num:String? = null
    var scheduling_online_time: String? = null
    var assessment_least_online_time:String? = null
    var scheduling_date: String? = null
    var scheduling_late_time: String? = null
    var scheduling_name: String? = null
    //多段排班
    var new_next_scheduling:MutableList<SchedulingInfo> = ArrayList()
}
