/*
 * Renders event reward progress as rows stacked in a vertical LinearLayout held inside this
 * FrameLayout. There are three entry points: nested per-period groups, flat stage rows, and timed
 * per-order rows. Each entry point first clears the container and then inflates one binding per
 * list entry, so calling one again replaces whatever an earlier call drew. In the nested form,
 * each period row holds another instance of this view and hands its stages to renderInsideView.
 * Image taps are passed back through a caller-supplied callback.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.EventRewardLongTmerItemBinding
import com.example.runfastpeisong.databinding.EventRewradProressInSideItemBinding
import com.example.runfastpeisong.databinding.EventRewradProressOutSideItemBinding
import com.evsatro.model.RewardStage
import com.evsatro.model.RewardStageData
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class EventRewardProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The single child that every render method clears and refills; callers never add rows to the
     * FrameLayout directly.
     */
    private var linearLayoutRoot: LinearLayout
    private val params: LinearLayout.LayoutParams
    private val context: Context

    /**
     * Builds the container once at construction, full width and wrapping its content height, so
     * the view's height grows with the number of rows rendered.
     */
    init {
        this.context = context
        linearLayoutRoot = LinearLayout(context)
        params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutRoot.layoutParams = params
        linearLayoutRoot.orientation = LinearLayout.VERTICAL
        addView(linearLayoutRoot, params)
    }

    /**
     * Draws one outer row per period. Unlike the other two methods, it sets no background or
     * padding on the container. rewardWay, rewardStepType, rewardType and the click callback are
     * forwarded unchanged to each nested view.
     */
    fun renderOutsideView(
        list: List<RewardStageData>,
        rewardWay: String,
        rewardStepType: String,
        rewardType: String,
        showBigImageDialog: (item: RewardStage) -> Unit = {}
    ) {
        linearLayoutRoot.removeAllViews()
        list.forEachIndexed { index, it ->
            val binding =
                EventRewradProressOutSideItemBinding.inflate(LayoutInflater.from(context), this, false)
            binding.itemRoot.setPadding(0, dp2px(15), 0, 0)
            // The time label is hidden when either bound is null or empty. Only when both are
            // present does the nested view get the extra 10dp top gap under the label.
            if (it.startTime == null || it.endTime == null || it.startTime == "" || it.endTime == "") {
                binding.tvTime.visibility = GONE
            } else {
                binding.tvTime.text = "${it.startTime} - ${it.endTime}"
                binding.eventRewardProgressView.setPadding(0, dp2px(10), 0, 0)
            }
            // A null stage list becomes empty, so that period's nested view still shows its
            // rounded background but contains no rows.
            val progressList = it.list ?: listOf()
            binding.eventRewardProgressView.renderInsideView(progressList, rewardWay, rewardStepType, rewardType) {
                showBigImageDialog(it)
            }

            linearLayoutRoot.addView(binding.root)

        }

    }

    /**
     * Draws one row per stage inside a rounded panel. rewardStepType "3" selects the single-stage
     * wording and hides every dashed connector. Any other value uses the staged wording and hides
     * the connector only on the last row.
     */
    fun renderInsideView(
        list: List<RewardStage>,
        rewardWay: String,
        rewardStepType: String,
        rewardType: String,
        showBigImageDialog: (item: RewardStage) -> Unit = {}
    ) {
        linearLayoutRoot.setBackgroundResource(R.drawable.bg_corner_5dp_f9f9f9)
        linearLayoutRoot.setPadding(
            dp2px(10),
            dp2px(15),
            dp2px(10),
            dp2px(10)
        )
        linearLayoutRoot.removeAllViews()
        list.forEachIndexed { index, item ->
            if (rewardStepType == "3") {
                // 单阶段奖励
                val binding =
                    EventRewradProressInSideItemBinding.inflate(LayoutInflater.from(context), this, false)
                binding.dashView.visibility = GONE

                // With rewardWay "1" the text is built from orderNum and rewardMoney. Any other
                // value shows rewardOther as it stands.
                binding.stageReward.text = when (rewardWay) {
                    "1" -> {
                        "每完成${item.orderNum}单奖励：${item.rewardMoney}元"
                    }

                    else -> {
                        item.rewardOther
                    }
                }
                // Only rewardWay "2" shows the image area. The load and the throttled tap handler
                // are set up only in that case, so other modes never call showBigImageDialog.
                binding.otherRoot.visibility =
                    if (rewardWay == "2") View.VISIBLE else View.GONE
                if (binding.otherRoot.visibility == View.VISIBLE) {
                    try {
                        Glide.with(binding.otherRoot.context).load(item.rewardOtherImage)
                            .placeholder(R.drawable.icon_no_merchandise_60)
                            .into(binding.otherImage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    binding.otherRoot.throttleClicks {
                        showBigImageDialog(item)
                    }
                }

                // 当前进度的展示
                binding.stageProgress.text = "${item.overOrderNum}/${item.orderNum}"
                // 当前完成状态
                if (item.overOrderNum >= item.orderNum) {
                    binding.stageReward.setTextColor(colorResources(R.color.green_text))
                    binding.stageProgress.setTextColor(colorResources(R.color.green_text))
                    binding.completionStatus.setTextColor(colorResources(R.color.green_text))
                    binding.completionStatus.text = "已获得"
                } else {
                    binding.completionStatus.setTextColor(colorResources(R.color.color_333333))
                    binding.completionStatus.text = "未获得"
                }
                linearLayoutRoot.addView(binding.root)
            } else {
                val binding =
                    EventRewradProressInSideItemBinding.inflate(LayoutInflater.from(context), this, false)
                // Every non-last row keeps its dashed connector, which joins it to the next stage.
                if (index == list.lastIndex) {
                    // 最后一个不显示虚线
                    binding.dashView.visibility = GONE
                }
                // 阶段奖励
                binding.stageReward.text = when (rewardWay) {
                    "1" -> {
                        "阶段奖励：${item.rewardMoney}元"
                    }

                    else -> {
                        "阶段奖励：${item.rewardOther}"
                    }
                }

                // This uses the same rewardWay "2" rule as the single-stage branch above.
                binding.otherRoot.visibility = if(rewardWay == "2")View.VISIBLE else View.GONE
                if (binding.otherRoot.visibility == View.VISIBLE){
                    try {
                        Glide.with(binding.otherRoot.context).load(item.rewardOtherImage)
                            .placeholder(R.drawable.icon_no_merchandise_60)
                            .into(binding.otherImage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    binding.otherRoot.throttleClicks {
                        showBigImageDialog(item)
                    }
                }
                // 当前进度的展示
                binding.stageProgress.text = "${item.overOrderNum}/${item.orderNum}"
                // 当前完成状态
                if (item.overOrderNum >= item.orderNum) {
                    binding.stageReward.setTextColor(colorResources(R.color.green_text))
                    binding.stageProgress.setTextColor(colorResources(R.color.green_text))
                    binding.completionStatus.setTextColor(colorResources(R.color.green_text))
                    binding.completionStatus.text = "已达标"
                } else {
                    binding.completionStatus.setTextColor(colorResources(R.color.color_333333))
                    binding.completionStatus.text = "未达标"
                }
                linearLayoutRoot.addView(binding.root)
            }
        }
    }

    //长时间在线展示划线的
    fun renderLongTermView(list: List<RewardStageData>, verticalPadding: Int = 10) {
        linearLayoutRoot.setBackgroundResource(R.drawable.bg_corner_5dp_f9f9f9)
        linearLayoutRoot.setPadding(
            dp2px(10),
            dp2px(verticalPadding),
            dp2px(10),
            dp2px(verticalPadding)
        )
        linearLayoutRoot.removeAllViews()
        // A fixed 14sp heading is added before any rows, so the panel shows it even when the list
        // is empty. Its 10dp bottom margin separates it from the first row.
        val tvQuestion = TextView(context)
        tvQuestion.setText("时间奖励")
        tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvQuestion.setTextColor(colorResources(R.color.color_333333))
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, dp2px(10))
        tvQuestion.layoutParams = params
        linearLayoutRoot.addView(tvQuestion)
        // Each row shows the period's time range and its per-order fee. The row count equals the
        // list size, with the heading added on top.
        list.forEachIndexed { index, it ->
            val binding =
                EventRewardLongTmerItemBinding.inflate(LayoutInflater.from(context), this, false)
            if (index == list.lastIndex) {
                // 最后一个不显示虚线
                binding.dashView.visibility = GONE
            }
            binding.tvTime.text = "${it.startTime}—${it.endTime}"
            binding.tvReward.text = "每完成1单奖励${it.fee}元"
            linearLayoutRoot.addView(binding.root)
        }
    }
}
