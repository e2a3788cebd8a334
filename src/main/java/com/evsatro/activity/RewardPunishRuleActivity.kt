/*
 * Fetches the courier reward and punishment rules from the server and renders each enabled rule as
 * a section of rows on this screen. initView inflates the binding and sets up the header.
 * fetchData calls getRule, which sends the GET request and, on a 200 code, parses the "data" field
 * into a Rule and passes it to loadRule. loadRule reads every section from that Rule on its own: a
 * section is shown only when its switch equals "1", and its JSON config array becomes one row per
 * element. The companion's isXiuXiuYiDa flag decides whether backgrounds, text and the arrow icon
 * get the alternate colours.
 */
package com.evsatro.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityRewardPunishRuleBinding
import com.evsatro.base.BaseActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.views.DoubleItemL
import com.evsatro.views.JoinRewardMerchantDialog
import com.evsatro.views.TripleItemL
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class RewardPunishRuleActivity : BaseActivity() {

    /**
     * Assigned only in initView; loadRule and the click handlers read it, so touching it before
     * initView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRewardPunishRuleBinding

    /**
     * These values are computed once, when the class is first loaded, and are shared by every
     * instance of the activity, so a theme change afterwards is not picked up by this screen in
     * the same process.
     */
    companion object {
        val isXiuXiuYiDa = ThemeUIManager.isXIUXIUUI()
        /**
         * One drawable object shared by both merchant labels; tinting it at either call site
         * changes it everywhere it is drawn.
         */
        val arrowRight = drawableResources(R.drawable.icon_arrow_right_blue)
        val xxydBgColor = colorResources(R.color.main)
        val xxydTextColor = colorResources(R.color.color_FFFC6F2B)

    }

    /**
     * Nothing needs preparing before the view is built; all state comes from the network response.
     */
    override fun initVariables() {
    }

    /**
     * Builds the layout and must run before loadRule, because it sets binding. Under the alternate
     * theme, only the two divider lines are recoloured here; section backgrounds are recoloured
     * later, only for sections that loadRule shows.
     */
    override fun initView() {
        binding = ActivityRewardPunishRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            rlHeader.btnBack.setOnClickListener { finish() }
            rlHeader.tvTitle.text = "奖惩规则"
            if (isXiuXiuYiDa) {
                vRewardLine.setBackgroundColor(xxydBgColor)
                vPunishLine.setBackgroundColor(xxydBgColor)
            }
        }
    }

    override fun fetchData() {
        // The only data source for the screen is a single request; there is no cache or retry.
        getRule()
    }

    /**
     * Shows the progress dialog, then issues an authenticated GET with the shared headers. Every
     * callback path dismisses the dialog before doing anything else, so it never stays up after a
     * reply or a failure.
     */
    private fun getRule() {
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.GET_NEW_REWARD_PUNISH_RULE)
            .headers(CommonUtils.getHeader())
            .tag(this@RewardPunishRuleActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // Transport failures land here; the user only sees a generic network-error toast,
                // and the screen stays empty.
                override fun onError(
                    call: Call?,
                    e: Exception?,
                    id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                // A null body is treated the same as a network error. Otherwise getIntValue yields
                // 0 for a missing "code", which falls to the else branch and toasts whatever
                // "message" holds.
                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    when (code) {
                        200 -> {
                            // "data" is read back as JSON text and bound to Rule by field name.
                            // fastjson returns null for null or empty text, which the let below
                            // turns into "render nothing".
                            val data = response.getString("data")
                            val rule = JSON.parseObject(data, Rule::class.java)
                            rule?.let {
                                loadRule(rule)
                            }
                        }

                        else -> {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }
            })

    }

    /**
     * Every field is a String, even counts and flags. A switch enables its section only when it is
     * exactly "1", and each *_config field holds a JSON array in text form that loadRule parses.
     * The three switches defaulting to "0", and the others defaulting to null, both leave a
     * section hidden when its key is absent.
     */
    data class Rule(
        val complete_order_count: String? = null,
        val complete_order_count_config: String? = null,
        val complete_order_count_type: String? = null,
        val complete_order_count_merchant_type: String? = null,
        val complete_order_time: String? = null,
        val complete_order_time_config: String? = null,
        val complete_order_time_type: String? = null,
        val complete_order_time_merchant_type: String? = null, // 完成时间奖励商户类型 0全部商户 1部分商户
        val good_comment: String? = null,
        val good_comment_config: String? = null,
        val punishment_get: String? = null,
        val punishment_get_config: String? = null,
        val punishment_over: String? = null,
        val punishment_over_config: String? = null,
        val bad_comment: String? = null,
        val bad_comment_config: String? = null,
        val transorder_punish: String? = null,
        val transorder_punish_config: String? = null,
        val transfer_time_rule: String? = null,
        val over_distance_out_punish: String? = null,
        val over_distance_out_punish_config: String? = null,
        val get_distance_out_punish: String? = null,
        val get_distance_out_punish_config: String? = null,
        // 全勤奖
        val full_attendance_switch: String = "0",
        val full_attendance_config: String? = null,
        // 迟到扣款
        val late_punishment_switch: String = "0",
        val late_punishment_config: String? = null,
        // 早退扣款
        val early_leave_punishment_switch: String = "0",
        val early_leave_punishment_config: String? = null,
        // 配送员排班时间段扣款，区间单位为分钟
        val scheduling_online_punishment_switch: String? = null,
        val scheduling_online_punishment_config: String? = null,
        // 配送员排班时间段完单量不足扣款
        val scheduling_over_order_punishment_switch: String? = null,
        val scheduling_over_order_punishment_config: String? = null,
        // 配送员每日在线时长扣款
        val everyday_punishment_config: String? = null,
        val everyday_punishment_switch: String? = null,
        // 配送员考勤位置
        val clock_range_switch: String? = null,
        val clock_range_price: String? = null,
        // 1 按当天统计完单量，否则按班次时间统计
        val complete_order_all_day: String? = ""
    )

    /**
     * Sections are filled independently and in a fixed order. Rows are appended with addView and
     * the containers are never cleared, so each container expects a single call per screen. The
     * two reward sections at the top also configure merchant scope and order type, and the
     * daily-online section can divert its last entry into a tip.
     */
    @SuppressLint("SetTextI18n")
    private fun loadRule(rule: Rule) {
        // Order-count reward: each row pairs a required order count with a bonus amount.
        if (rule.complete_order_count == "1") {
            binding.llCompleteOrderCount.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llBgAddRewardMerchant.setBackgroundResource(R.drawable.bg_add_reward_merchant_xxyd)
                binding.llBgAddRewardOrder.setBackgroundResource(R.drawable.bg_add_reward_order_xxyd)
                binding.llCompleteOrderCountItemBg.setBackgroundColor(xxydBgColor)
                binding.tvCompleteOrderRewardMerchant.setTextColor(xxydTextColor)
                binding.tvCompleteRewardOrderType.setTextColor(xxydTextColor)
                // The tint is applied to the shared companion drawable, so it affects the arrow in
                // both reward sections.
                arrowRight?.setTint(xxydTextColor)
            }
            // 完单奖励
            // 0全部商户 1部分商户
            if (rule.complete_order_count_merchant_type == "0") {
                binding.tvCompleteOrderRewardMerchant.text = "全部商户"
            } else {
                binding.tvCompleteOrderRewardMerchant.text = "部分商户"
                binding.tvCompleteOrderRewardMerchant.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowRight, null)
                binding.tvCompleteOrderRewardMerchant.compoundDrawablePadding = 5.dp2px()
                binding.tvCompleteOrderRewardMerchant.throttleClicks {
                    // "1" tags this dialog for the order-count reward; the timed-reward section
                    // passes "2" instead. lifecycleScope ties the dialog's work to this activity.
                    JoinRewardMerchantDialog(this,"1",lifecycleScope).show()
                }
            }
            // "0" selects all orders; any other value, including null, selects orders delivered on
            // time.
            binding.tvCompleteRewardOrderType.text = if (rule.complete_order_count_type == "0") "全部订单" else "送达未超时订单"
            // parseArray returns null for null text, so the ?: 0 makes a missing config render
            // zero rows instead of throwing. For example, [{"count":"10","money":"5"}] yields a
            // single row "10" / "+5".
            val completeOrderCountConfig = JSON.parseArray(rule.complete_order_count_config)
            for (i in 0 until (completeOrderCountConfig?.size ?: 0)) {
                val item = completeOrderCountConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = item.getString("count")
                val value = "+${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llCompleteOrderCountItem.addView(doubleItem)
            }
        }

        // Timed reward: unlike the count reward, each row has three columns: a time window, a
        // required count and a bonus.
        if (rule.complete_order_time == "1") {
            binding.llCompleteOrderTime.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llTimeBgAddRewardMerchant.setBackgroundResource(R.drawable.bg_add_reward_merchant_xxyd)
                binding.llTimeBgAddRewardOrder.setBackgroundResource(R.drawable.bg_add_reward_order_xxyd)
                binding.llCompleteOrderTimeItemBg.setBackgroundColor(xxydBgColor)
                binding.tvCompleteOrderTimeRewardMerchant.setTextColor(xxydTextColor)
                binding.tvCompleteTimeRewardOrderType.setTextColor(xxydTextColor)
                arrowRight?.setTint(xxydTextColor)
            }
            // 定时奖励
            // 0全部商户 1部分商户
            if (rule.complete_order_time_merchant_type == "0") {
                binding.tvCompleteOrderTimeRewardMerchant.text = "全部商户"
            } else {
                binding.tvCompleteOrderTimeRewardMerchant.text = "部分商户"
                binding.tvCompleteOrderTimeRewardMerchant.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowRight, null)
                binding.tvCompleteOrderTimeRewardMerchant.compoundDrawablePadding = 5.dp2px()
                binding.tvCompleteOrderTimeRewardMerchant.throttleClicks {
                    JoinRewardMerchantDialog(this,"2",lifecycleScope).show()
                }
            }
            binding.tvCompleteTimeRewardOrderType.text =
                if (rule.complete_order_time_type == "0") "全部订单" else "送达未超时订单"

            val completeOrderTimeConfig = JSON.parseArray(rule.complete_order_time_config)
            for (i in 0 until (completeOrderTimeConfig?.size ?: 0)) {
                val item = completeOrderTimeConfig.getJSONObject(i)
                val tripleItem = TripleItemL(this)
                // For example, start_time "11:00", end_time "13:00", count "20" and money "8"
                // render as "11:00-13:00", "20" and "+8".
                val title = "${item.getString("start_time")}-${item.getString("end_time")}"
                val value = item.getString("count")
                val value2 = "+${item.getString("money")}"
                tripleItem.setDatas(title, value, value2)
                binding.llCompleteOrderTimeItem.addView(tripleItem)
            }
        }

        // Good-review reward: each row pairs a star value with a positive amount.
        if (rule.good_comment == "1") {
            binding.llGoodComment.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llGoodCommentItemBg.setBackgroundColor(xxydBgColor)
            }
            // 好评奖励
            val goodCommentConfig = JSON.parseArray(rule.good_comment_config)
            for (i in 0 until (goodCommentConfig?.size ?: 0)) {
                val item = goodCommentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = item.getString("star")
                val value = "+${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llGoodCommentItem.addView(doubleItem)
            }
        }

        // Late-arrival-at-store deduction: each row shows a start-end range and a negative amount,
        // such as start "5", end "10", money "2" giving "5-10" and "-2".
        if (rule.punishment_get == "1") {
            binding.llPunishmentGet.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llPunishmentGetItemBg.setBackgroundColor(xxydBgColor)
            }
            // 超时到店扣款
            val punishmentGetConfig = JSON.parseArray(rule.punishment_get_config)
            for (i in 0 until (punishmentGetConfig?.size ?: 0)) {
                val item = punishmentGetConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = "${item.getString("start")}-${item.getString("end")}"
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llPunishmentGetItem.addView(doubleItem)
            }
        }

        // Same range-and-deduction row format as the section above, read from
        // punishment_over_config.
        if (rule.punishment_over == "1") {
            binding.llPunishmentOver.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llPunishmentOverItemBg.setBackgroundColor(xxydBgColor)
            }
            val punishmentOverConfig = JSON.parseArray(rule.punishment_over_config)
            for (i in 0 until (punishmentOverConfig?.size ?: 0)) {
                val item = punishmentOverConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = "${item.getString("start")}-${item.getString("end")}"
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llPunishmentOverItem.addView(doubleItem)
            }
        }

        // Order-transfer deduction. The timing text depends on transfer_time_rule: only "1" means
        // the timer runs from the first courier's acceptance; any other value means it restarts
        // when the next courier accepts.
        if (rule.transorder_punish == "1") {
            binding.llTransorderPunish.visibility = View.VISIBLE
            binding.tvTimingRules.text =
                if (rule.transfer_time_rule == "1") "从第一个配送员接单后开始计时" else "下个配送员接单后重新计时"

            if (isXiuXiuYiDa) {
                binding.llTransorderPunishItemBg.setBackgroundColor(xxydBgColor)
            }
            // 转单扣款
            val transorderPunishConfig = JSON.parseArray(rule.transorder_punish_config)
            for (i in 0 until (transorderPunishConfig?.size ?: 0)) {
                val item = transorderPunishConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = "${item.getString("start")}-${item.getString("end")}"
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llTransorderPunishItem.addView(doubleItem)
            }
        }

        // Bad-review deduction: the star value with a negative amount, the mirror of the
        // good-review rows.
        if (rule.bad_comment == "1") {
            if (isXiuXiuYiDa) {
                binding.llBadCommentItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llBadComment.visibility = View.VISIBLE
            // 差评扣款
            val badCommentConfig = JSON.parseArray(rule.bad_comment_config)
            for (i in 0 until (badCommentConfig?.size ?: 0)) {
                val item = badCommentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = item.getString("star")
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llBadCommentItem.addView(doubleItem)
            }
        }

        // Pickup-distance deduction: the range gets a "km" suffix, so start "3", end "5", money
        // "2" show as "3-5km" and "-2".
        if (rule.get_distance_out_punish == "1") {
            if (isXiuXiuYiDa) {
                binding.llGetDistanceOutPunishItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llGetDistanceOutPunish.visibility = View.VISIBLE
            val getDistanceOutPunishConfig = JSON.parseArray(rule.get_distance_out_punish_config)
            for (i in 0 until (getDistanceOutPunishConfig?.size ?: 0)) {
                val item = getDistanceOutPunishConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = "${item.getString("start")}-${item.getString("end")}km"
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llGetDistanceOutPunishItem.addView(doubleItem)
            }
        }

        // Same km-range format as the pickup-distance section, read from
        // over_distance_out_punish_config.
        if (rule.over_distance_out_punish == "1") {
            if (isXiuXiuYiDa) {
                binding.llOverDistanceOutPunishItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llOverDistanceOutPunish.visibility = View.VISIBLE
            val overDistanceOutPunishConfig = JSON.parseArray(rule.over_distance_out_punish_config)
            for (i in 0 until (overDistanceOutPunishConfig?.size ?: 0)) {
                val item = overDistanceOutPunishConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = "${item.getString("start")}-${item.getString("end")}km"
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llOverDistanceOutPunishItem.addView(doubleItem)
            }
        }
        // 全勤奖
        if (rule.full_attendance_switch == "1") {
            if (isXiuXiuYiDa) {
                binding.llFullAttendanceItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llFullAttendance.visibility = View.VISIBLE
            val fullAttendanceConfig = JSON.parseArray(rule.full_attendance_config)
            for (i in 0 until (fullAttendanceConfig?.size ?: 0)) {
                val item = fullAttendanceConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                val title = item.getString("num")
                val value = "+${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llFullAttendanceItem.addView(doubleItem)
            }
        }
        // 迟到扣款
        if (rule.late_punishment_switch == "1") {
            if (isXiuXiuYiDa) {
                binding.llLatePunishmentItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llLatePunishment.visibility = View.VISIBLE
            val latePunishmentConfig = JSON.parseArray(rule.late_punishment_config)
            for (i in 0 until (latePunishmentConfig?.size ?: 0)) {
                val item = latePunishmentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                var title = "${item.getString("min")}-${item.getString("max")}"
                if (item.getString("max") == "-1") {
                    title = "超过${item.getString("min")}分钟"
                }
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llLatePunishmentItem.addView(doubleItem)
            }
        }
        // 早退扣款
        if (rule.early_leave_punishment_switch == "1") {
            binding.llEarlyLeavePunishment.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llEarlyLeavePunishmentItemBg.setBackgroundColor(xxydBgColor)
            }
            val latePunishmentConfig = JSON.parseArray(rule.early_leave_punishment_config)
            for (i in 0 until (latePunishmentConfig?.size ?: 0)) {
                val item = latePunishmentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                var title = "${item.getString("min")}-${item.getString("max")}"
                if (item.getString("max") == "-1") {
                    title = "超过${item.getString("min")}分钟"
                }
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llEarlyLeavePunishmentItem.addView(doubleItem)
            }
        }
        // 配送员排班时间段完单量不足扣款
        if (rule.scheduling_over_order_punishment_switch == "1") {
            binding.llSchedulingOverOrderPunishment.visibility = View.VISIBLE
            if (isXiuXiuYiDa) {
                binding.llSchedulingOverOrderPunishmentItemBg.setBackgroundColor(xxydBgColor)
            }
            val schedulingOverOrderPunishmentConfig = JSON.parseArray(rule.scheduling_over_order_punishment_config)
            for (i in 0 until (schedulingOverOrderPunishmentConfig?.size ?: 0)) {
                val item = schedulingOverOrderPunishmentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                var title = "${item.getString("min")}-${item.getString("max")}"
                if (item.getString("max") == "-1") {
                    title = "超过${item.getString("min")}单"
                }
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llSchedulingOverOrderPunishmentItem.addView(doubleItem)
            }
            // Only "1" counts orders over the whole day; any other value counts them within the
            // shift. The tip text changes to match.
            if (rule.complete_order_all_day=="1"){
                binding.tvSchedulingOverOrderPunishmentTip.text = "配送员排班后，若当天时间内实际完单量低于任务规定标准，将触发扣款。扣款金额会在任务结束后次日凌晨2:30自动从账户余额中扣除。"
            }else{
                binding.tvSchedulingOverOrderPunishmentTip.text = "配送员排班后，若班次时间内实际完单量低于任务规定标准，将触发扣款。扣款金额会在任务结束后次日凌晨2:30自动从账户余额中扣除。"
            }
        }
        // 配送员排班时间段扣款，区间单位为分钟
        if (rule.scheduling_online_punishment_switch == "1") {
            if (isXiuXiuYiDa) {
                binding.llSchedulingOnlinePunishmentItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llSchedulingOnlinePunishment.visibility = View.VISIBLE
            val schedulingOnlinePunishmentConfig = JSON.parseArray(rule.scheduling_online_punishment_config)
            for (i in 0 until (schedulingOnlinePunishmentConfig?.size ?: 0)) {
                val item = schedulingOnlinePunishmentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                var title = "${item.getString("min")}-${item.getString("max")}"
                if (item.getString("max") == "-1") {
                    title = "超过${item.getString("min")}分钟"
                }
                val value = "-${item.getString("money")}"
                doubleItem.setDatas(title, value)
                binding.llSchedulingOnlinePunishmentItem.addView(doubleItem)
            }
        }
        // 配送员每日在线时长扣款
        if (rule.everyday_punishment_switch == "1") {
            if (isXiuXiuYiDa) {
                binding.llEverydayPunishmentItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llEverydayPunishment.visibility = View.VISIBLE
            val everydayPunishmentConfig = JSON.parseArray(rule.everyday_punishment_config)
            for (i in 0 until (everydayPunishmentConfig?.size ?: 0)) {
                val item = everydayPunishmentConfig.getJSONObject(i)
                val doubleItem = DoubleItemL(this)
                var title = "${item.getString("min")}-${item.getString("max")}"
                // 最后一项且 max 为 -1 时只显示为提示文字
                if (item.getString("max") == "-1" && i == everydayPunishmentConfig.size - 1) {
                    // String.format uses the device's default locale; both placeholders take the
                    // raw strings from the entry.
                    binding.tvEverydayPunishmentTips.text = java.lang.String.format("配送员每日在线时长大于%s分钟纳入统计，每日0时至%s时算作前一天在线时长；", item.getString("min"), item.getString("money"))
                } else {
                    // A "-1" max on an entry that is not the last still renders as an open-ended
                    // "over N minutes" row.
                    if (item.getString("max") == "-1") {
                        title = "超过${item.getString("min")}分钟"
                    }
                    val value = "-${item.getString("money")}"
                    doubleItem.setDatas(title, value)
                    binding.llEverydayPunishmentItem.addView(doubleItem)
                }
            }
        }
        // 配送员考勤位置
        if (rule.clock_range_switch == "1") {
            if (isXiuXiuYiDa) {
                binding.llEverydayCheckWorkItemBg.setBackgroundColor(xxydBgColor)
            }
            binding.llEverydayCheckWork.visibility = View.VISIBLE
            val price = rule.clock_range_price
            val doubleItem = DoubleItemL(this)
            doubleItem.setDatas("未在考勤范围内上下班打卡", "-$price")
            binding.llEverydayCheckWorkItem.addView(doubleItem)
        }
    }

}
