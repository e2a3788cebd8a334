/*
 * Shows the detail screen for one team member's statistics, using a CourierStat and a tab index
 * passed in the launching intent. initView reads both extras once, then fills the header, phone
 * row, role tag, avatar and metric fields. Each day-over-day comparison goes through setTrendText,
 * which hides empty or zero values and otherwise shows an arrow, a size span and a direction
 * color. When the "courier" extra is missing or of another type, only the title "详情" and the back
 * button are set.
 */
package com.evsatro.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ActivityCourierDataBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.model.CourierStat
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class TeamMemberStatDetailActivity : BaseViewBindActivity<ActivityCourierDataBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityCourierDataBinding {
        return ActivityCourierDataBinding.inflate(inflater)
    }

    /**
     * Null when the "courier" extra is absent or is not a CourierStat; every field binding in the
     * let block is then skipped.
     */
    private var courier: CourierStat? = null

    override fun initView() {
        courier = intent.getSerializableExtra("courier") as? CourierStat
        // Defaults to -1 when no tab is passed, which hides the compare-with-yesterday tag.
        val currentTab = intent.getIntExtra("currentTab", -1)
        
        // 仅 currentTab 为 0 时显示对比昨日标签
        binding.tvCompareYesterdayTag.visibility = if (currentTab == 0) View.VISIBLE else View.GONE

        binding.head.tvTitle.text = courier?.courier_name ?: "详情"
        binding.head.btnBack.setOnClickListener { finish() }

        courier?.let { c ->
             binding.tvDetailName.text = c.courier_name
             binding.tvDetailPhone.text = c.courier_tel
             // is_captain is compared with the string "1", so any other value, null included,
             // shows the member label.
             binding.tvDetailRole.text = if (c.is_captain == "1") "组长" else "组员"
             
             // An empty number hides the whole phone row, so the click listener below can't be
             // reached and never dials an empty string.
             binding.llPhone.visibility = if (c.courier_tel.isEmpty()) View.GONE else View.VISIBLE
             binding.llPhone.setOnClickListener {
                 CommonUtils.call(this, c.courier_tel)
             }
             
             // Role tag style
             if (c.is_captain == "1") {
                 binding.tvDetailRole.setBackgroundResource(R.drawable.bg_role_tag_leader)
                 binding.tvDetailRole.setTextColor(colorResources(R.color.color_A75F1A))
             } else {
                 binding.tvDetailRole.setBackgroundResource(R.drawable.bg_role_tag_members)
                 binding.tvDetailRole.setTextColor(colorResources(R.color.color_0f8fff))
             }

             try {
                 Glide.with(this)
                     .load(c.avatar)
                     .placeholder(R.drawable.avatar_default)
                     .into(binding.ivDetailAvatar)
             } catch (e: Exception) {}
             
             // 绑定详情数据
             binding.tvOrderNum.text = c.order_num
             // Each count is followed by its trend, so every metric row pairs a raw value with its
             // comparison to yesterday.
             setTrendText(binding.tvOrderTrend, c.compared_yesterday_order_num)
             
             binding.tvOverOrderNum.text = c.over_order_num
             setTrendText(binding.tvOverTrend, c.compared_yesterday_over_num)
             
             binding.tvOntimeNum.text = c.ontime_num
             setTrendText(binding.tvOntimeTrend, c.compared_yesterday_ontime_num)
             
             binding.tvOutTimeOverNum.text = c.outtime_num
             // isReverse is true for overtime metrics, where a rise is bad, so the two trend
             // colors are swapped.
             setTrendText(binding.tvOutTimeOverTrend, c.compared_yesterday_outtime_num, true)
             
             binding.tvOntimeScale.text = c.ontime_scale
             setTrendText(binding.tvScaleTrend, c.compared_yesterday_ontime_scale)
             
             binding.tvOutTimeScale.text = c.outtime_scale
             setTrendText(binding.tvOutTimeTrend, c.compared_yesterday_outtime_scale, true)
             
             binding.tvTotalTimes.text = c.total_times
             binding.tvAverageTimes.text = c.average_times
             binding.tvBalance.text = c.continue_online_time
             binding.tvTotalOnlineTime.text = c.total_online_time
        }
    }

    /**
     * Example: "+2.5%" gives 2.5, shown as "▲ +2.5%" in color_3ECC55; "-3%" gives -3.0, shown as
     * "▼ 3%" in color_FF4949, or with the colors swapped when isReverse is true.
     */
    private fun setTrendText(textView: TextView, value: String?, isReverse: Boolean = false) {
        if (value.isNullOrEmpty()) {
            textView.visibility = View.GONE
            return
        }
        
        // Strips "%" and "+" so signed percentages parse. Text that still won't parse becomes 0.0
        // and is hidden like a real zero.
        val numValue = value.replace("%", "").replace("+", "").trim().toDoubleOrNull() ?: 0.0
        if (numValue == 0.0) {
            textView.visibility = View.GONE
            return
        }

        val arrow = if (numValue > 0) "▲ " else "▼ "
        // Removes the minus sign from negatives because the down arrow already shows direction,
        // while positives keep their original text, "+" included.
        val displayValue = if (numValue > 0) value else value.replace("-", "")
        
        val spannable = SpannableString(arrow + displayValue)
        // Only index 0, the arrow character, is drawn at 60% size; the value text keeps full size.
        spannable.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // Set back to VISIBLE because an earlier call may have hidden this view.
        textView.visibility = View.VISIBLE
        textView.text = spannable
        
        if (numValue > 0) {
            textView.setTextColor(colorResources(if (isReverse) R.color.color_FF4949 else R.color.color_3ECC55))
        } else {
            textView.setTextColor(colorResources(if (isReverse) R.color.color_3ECC55 else R.color.color_FF4949))
        }
    }
}
