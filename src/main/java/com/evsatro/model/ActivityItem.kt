/*
 * Holds one activity record as Gson maps it from snake_case JSON keys, with every field kept as a
 * string. Three rank-reward fields carry nested JSON text, and the computed properties below parse
 * that text on demand with the shared Gson instance from ImgCacheUtil. Each property parses again
 * on every read, so callers that read one in a loop should keep the result. Empty text or a parse
 * failure gives an empty list or a default RankRewardListItem instead of an exception.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.evsatro.util.ImgCacheUtil
import java.util.ArrayList

data class ActivityItem(
    @SerializedName("activity_desc") val activityDesc: String,
    @SerializedName("activity_name") val activityName: String,
    @SerializedName("courier_limit") val courierLimit: String,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("effective_order_type") val effectiveOrderType: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("id") val id: String,
    @SerializedName("join_end_time") val joinEndTime: String,
    @SerializedName("join_model") val joinModel: String,
    @SerializedName("join_num") val joinNum: String,
    @SerializedName("join_start_time") val joinStartTime: String,
    @SerializedName("reward_money") val rewardMoney: String,
    @SerializedName("reward_rule") val rewardRule: String,
    @SerializedName("reward_type") val rewardType: String,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("status") val status: String,
    @SerializedName("team_id") val teamId: String,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("is_join") val isJoin: String? = "",
    @SerializedName("reward_way") val rewardWay: String = "1",
    @SerializedName("rank_reward_status") val rankRewardStatus: String = "0",
    @SerializedName("rank_reward_type") val rankRewardType: String = "1",
    // JSON array of RankRewardRule
    @SerializedName("rank_reward_rule") val rankRewardRule: String = "",
    // JSON array of RankRewardListItem
    @SerializedName("rank_reward_list") val rankRewardList: String = "",
    // JSON object of RankRewardListItem
    @SerializedName("self_rank_reward_info") val selfRankRewardInfo: String = "",
    @SerializedName("is_start") val isStart: String = "0",
    @SerializedName("activity_type") val activityType: String = "0",
    @SerializedName("long_activity_tag_type") val longActivityTagType: String = "0",
    @SerializedName("reward_step_type") val rewardStepType: String = "0"
) {
    // Reads rank_reward_rule as a list; for example, "[]" gives an empty list through Gson, and ""
    // gives one without calling Gson at all.
    val rankRewardRule_2: ArrayList<RankRewardRule> get() {
        return try {
            if (rankRewardRule.isEmpty()) {
                arrayListOf()
            } else {
                // The anonymous TypeToken subclass keeps the element type RankRewardRule at
                // runtime, which a plain class literal would lose to erasure.
                val type = object : TypeToken<ArrayList<RankRewardRule>>() {}.type
                ImgCacheUtil.gson.fromJson(rankRewardRule, type)
            }
        } catch (e: Exception) {
            // Malformed JSON is logged and swallowed, so callers get an empty list rather than an
            // exception.
            e.printStackTrace()
            arrayListOf()
        }
    }

    val rankRewardList_2: ArrayList<RankRewardListItem> get() {
        return try {
            if (rankRewardList.isEmpty()) {
                arrayListOf()
            } else {
                val type = object : TypeToken<ArrayList<RankRewardListItem>>() {}.type
                ImgCacheUtil.gson.fromJson(rankRewardList, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    // A single object needs only a class literal, and empty or unparsable text gives a
    // RankRewardListItem built with its no-argument constructor.
    val selfRankRewardInfo_2: RankRewardListItem get() {
        return try {
            if (selfRankRewardInfo.isEmpty()) {
                RankRewardListItem()
            } else {
                ImgCacheUtil.gson.fromJson(selfRankRewardInfo, RankRewardListItem::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RankRewardListItem()
        }
    }
}
