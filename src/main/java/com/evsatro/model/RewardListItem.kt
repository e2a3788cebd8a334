/*
 * Holds one reward activity parsed by Gson. The extra rewards arrive as a raw JSON string, and
 * rewardOtherItems parses that string into RewardOther items each time it is read.
 */
package com.evsatro.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.evsatro.util.ImgCacheUtil

data class RewardListItem (
        @SerializedName("id")
        val id: String ,
        @SerializedName("reward_money")
        val rewardMoney: String ,
        @SerializedName("activity_name")
        val activityName: String ,
        @SerializedName("start_time")
        val startTime: String ,
        @SerializedName("end_time")
        val endTime: String ,
        @SerializedName("reward_time")
        val rewardTime: String ,
        @SerializedName("reward_other")
        val rewardOther: String ,
        @SerializedName("reward_other_list")
        val rewardOtherList: String ,
        @SerializedName("reward_way")
        val rewardWay: String
) {



        // 文本是否已经展开(全部显示)
        @Transient
        var isExpanded = false

        /**
         * An empty string or a parse failure yields a new empty list, and the string is parsed
         * again on every access.
         */
        val rewardOtherItems :ArrayList<RewardOther> get() {
                try {
                        if (rewardOtherList.isEmpty()){
                                return  arrayListOf()
                        }
                        // The TypeToken keeps the generic element type at runtime, so Gson builds
                        // RewardOther objects instead of plain maps.
                        val myType = object : TypeToken<ArrayList<RewardOther>>() {}.type
                        return ImgCacheUtil.gson.fromJson(rewardOtherList, myType)
                }catch (e:Exception){
                        e.printStackTrace()
                        return arrayListOf()
                }
        }
}
