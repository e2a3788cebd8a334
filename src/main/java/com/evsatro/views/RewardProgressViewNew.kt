/*
 * Builds a vertical list of reward rows from RewardStageData entries. renderView clears the inner
 * LinearLayout and routes every entry through one handler, chosen by rewardStepType. For type "3",
 * the handler adds either a plain text line or a time-range item, describing only the first
 * stage's order count and reward. For other types, it inflates a time item holding a
 * RewardProgressBarNew, which is fed the entry's whole stage list. A touch listener on that bar
 * turns taps into the callback registered with setClick. Reward sentences are built by
 * buildContent and coloured and sized by createSpannableString.
 */
package com.evsatro.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.example.runfastpeisong.databinding.RewradEveryLastItemBinding
import com.example.runfastpeisong.databinding.RewradProressTimeItemBinding
import com.evsatro.model.RewardStage
import com.evsatro.model.RewardStageData
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.sp2px
import com.qingyun.distributor.R
import kotlin.math.abs

/**
 * 奖励进度展示
 */
class RewardProgressViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Read at tap time, so setClick may be called before or after renderView.
     */
    private var onClick: (() -> Unit)? = null
    private var linearLayoutRoot = LinearLayout(context)
    private val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    init {
        linearLayoutRoot.layoutParams = params
        linearLayoutRoot.orientation = LinearLayout.VERTICAL
        addView(linearLayoutRoot)
    }

    fun setClick(onClick: (() -> Unit)?){
        this.onClick=onClick
    }

    /**
     * rewardType and rewardWay are only used by the step type 3 handler; isJoin controls the shown
     * counts in both handlers.
     */
    fun renderView(
        list: List<RewardStageData>,
        isJoin: Boolean,
        rewardStepType: String,
        rewardType: String,
        rewardWay: String
    ) {
        // Clearing first keeps repeated calls from stacking rows; an empty list leaves the view
        // empty.
        linearLayoutRoot.removeAllViews()
        if (list.isEmpty()) {
            return
        }

        for (i in list.indices) {
            val item = list[i]
            // The same handler is used for every entry in one call, since rewardStepType does not
            // vary per item.
            if (rewardStepType == REWARD_STEP_TYPE_3) {
                handleRewardStepType3(i, item, isJoin, rewardType, rewardWay)
            } else {
                handleOtherRewardStepType(i, list, item, isJoin)
            }
        }
    }

    /**
     * 处理 rewardStepType == 3 的情况
     */
    private fun handleRewardStepType3(
        index: Int,
        item: RewardStageData,
        isJoin: Boolean,
        rewardType: String,
        rewardWay: String
    ) {
        // Entries without stages add nothing, and only the first stage of each entry is described.
        if(item.list.isNullOrEmpty()){
            return
        }
        val t=item.list.firstOrNull()
        if(t==null){
            return
        }
        // Reward type "1" gives a bare text line: with way "1" it shows rewardMoney with the 元
        // unit, otherwise rewardOther with no unit. Other types use the time-range item, again
        // picking money or other by way.
        if (rewardType == REWARD_TYPE_1 && rewardWay == REWARD_WAY_1) {
            val textView = TextView(context).apply {
                text = createSpannableString(
                    buildContent(
                        t.orderNum,
                        t.rewardMoney,
                        "元",
                        isJoin,
                        t.overOrderNum
                    ),
                    t.orderNum,
                    t.rewardMoney
                )
            }
            linearLayoutRoot.addView(textView)
        } else if (rewardType == REWARD_TYPE_1) {
            val textView = TextView(context).apply {
                text = createSpannableString(
                    buildContent(
                        t.orderNum,
                        t.rewardOther, "", isJoin,
                        t.overOrderNum
                    ),
                    t.orderNum,
                    t.rewardOther
                )
            }
            linearLayoutRoot.addView(textView)
        } else {
            if (rewardWay == REWARD_WAY_1) {
                val binding = RewradEveryLastItemBinding.inflate(
                    LayoutInflater.from(context),
                    this@RewardProgressViewNew,
                    false,
                )

                // The divider is hidden on the first row so it only appears between rows.
                binding.lastDv.visibility = if (index == 0) View.GONE else View.VISIBLE
                binding.tvTime.text = "${item.startTime} - ${item.endTime}"
                val temStr = buildContent(
                    t.orderNum,
                    t.rewardMoney,
                    "元",
                    isJoin,
                    t.overOrderNum
                )
                binding.tvRewradContent.text = createSpannableString(temStr,t.orderNum,t.rewardMoney)
                linearLayoutRoot.addView(binding.root)
            } else {
                val binding = RewradEveryLastItemBinding.inflate(
                    LayoutInflater.from(context),
                    this@RewardProgressViewNew,
                    false,
                )
                binding.lastDv.visibility = if (index == 0) View.GONE else View.VISIBLE
                binding.tvTime.text = "${item.startTime} - ${item.endTime}"
                val temStr = buildContent(
                    t.orderNum,
                    t.rewardOther, "", isJoin,
                    t.overOrderNum
                )
                binding.tvRewradContent.text = createSpannableString(temStr,t.orderNum,t.rewardOther)
                linearLayoutRoot.addView(binding.root)
            }
        }
    }

    /**
     * 处理其他 rewardStepType 的情况
     */
    private fun handleOtherRewardStepType(
        index: Int,
        list: List<RewardStageData>,
        item: RewardStageData,
        isJoin: Boolean
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = RewradProressTimeItemBinding.inflate(
            inflater,
            this@RewardProgressViewNew,
            false,
        )
        // Every row but the last gets 20dp bottom spacing.
        val paddingBottom = if (index == list.size - 1) 0 else 20.dp2px()
        binding.root.setPadding(0, 0, 0, paddingBottom)
        binding.tvCurrentCount.visibility = if (isJoin) VISIBLE else GONE
        // Without stages this returns before addView, so the entry produces no row at all.
        if(item.list.isNullOrEmpty()){
            return
        }
        val stage = item.list.firstOrNull() ?: return
        // The completed count shown is the first stage's overOrderNum.
        binding.tvCurrentCount.text = "已完成${stage.overOrderNum}单"
        // The time line is hidden if either bound is missing or empty, although its text is still
        // set.
        binding.tvTime.visibility =
            if (item.startTime.isNullOrEmpty() || item.endTime.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.tvTime.text = "${item.startTime} - ${item.endTime}"

        // The second argument is the inverse of isJoin.
        binding.progressBar.renderView(item.list, !isJoin)

        // The listener goes on the progress bar, which is a scroll view, so scrolling and tapping
        // share its touch stream.
        setupProgressBarClick(binding.progressBar)
        linearLayoutRoot.addView(binding.root)
    }

    /**
     * 设置进度条点击事件
     */
    private fun setupProgressBarClick(progressBar: View) {
        // Captured by the listener lambda, so each bar keeps its own down position between events.
        var downTouchX = 0f
        var downTouchY = 0f
        val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop

        progressBar.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    downTouchX = event.x
                    downTouchY = event.y
                    // Returning false on DOWN lets the scroll view's own touch handling run, so
                    // dragging still scrolls.
                    false
                }

                android.view.MotionEvent.ACTION_UP -> {
                    // Example: with a touch slop of 24px, lifting 10px from the down point is a
                    // tap and 40px is a scroll. A tap consumes UP; a scroll passes it on to the
                    // bar.
                    val isClick =
                        abs(event.x - downTouchX) <= touchSlop && abs(event.y - downTouchY) <= touchSlop
                    if (isClick) {
                       onClick?.invoke()
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        }
    }

    /**
     * 构建文本内容
     */
    private fun buildContent(
        orderNum: Int,
        rewardValue: String,
        rewardUnit: String,
        isJoin: Boolean,
        currentValue: Int?
    ): String {
        // Example: orderNum 5, reward "10", unit 元, joined with 2 done gives "每完成5单，奖励10元 (2/1)";
        // the suffix is added only when joined and a count is present.
        var content = "每完成${orderNum}单，奖励${rewardValue}$rewardUnit"
        if (isJoin && currentValue != null) {
            content += " (${currentValue}/1)"
        }
        return content
    }

    /**
     * 创建富文本
     */
    private fun createSpannableString(
        content: String,
        orderNum: Int,
        rewardValue: String
    ): SpannableString {
        val spannableString = SpannableString(content)

        val orderNumStr = "${orderNum}单"

        // 设置orderNum的颜色
        var startIndex = content.indexOf(orderNumStr)
        if (startIndex >= 0) {
            val endIndex = startIndex + orderNumStr.length
            spannableString.setSpan(
                ForegroundColorSpan(colorResources(R.color.color_FD2D41)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置rewardValue的颜色
        startIndex = content.indexOf(rewardValue, if (startIndex >= 0) startIndex + orderNumStr.length else 0)
        if (startIndex >= 0) {
            val endIndex = startIndex + rewardValue.length
            spannableString.setSpan(
                ForegroundColorSpan(colorResources(R.color.color_FD2D41)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置文本大小
        spannableString.setSpan(
            AbsoluteSizeSpan(14.sp2px()),
            0,
            content.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * The handlers compare these against the string parameters passed to renderView.
     */
    companion object {
        // Reward step type
        private const val REWARD_STEP_TYPE_3 = "3"

        private const val PADDING_BOTTOM_DP = 20

        // Reward type
        private const val REWARD_TYPE_1 = "1"

        private const val REWARD_WAY_1 = "1"
    }
}
