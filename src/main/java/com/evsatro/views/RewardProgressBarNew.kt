/*
 * Draws a horizontally scrollable row of reward segments, one per RewardStage. renderView clears
 * the single inner LinearLayout and inflates one item per stage. Each item is a third of the
 * screen width minus 50dp, or an equal share when there are three stages or fewer. Each item gets
 * a red active bar, sized by how far overOrderNum has moved from the previous stage's orderNum
 * towards its own. Only the first segment gets rounded left corners and the zero label, and only
 * the last one's count label is not anchored to ivAnchors. Every call rebuilds the row from
 * scratch, so it can be called again whenever the data changes.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.example.runfastpeisong.databinding.RewradProressItemBinding
import com.evsatro.model.RewardStage
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.qingyun.distributor.R

class RewardProgressBarNew @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    /**
     * The only direct child of the scroll view, which accepts a single child; all segments are
     * added here.
     */
    private var linearLayoutRoot = LinearLayout(context)
    private val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    init {
        linearLayoutRoot.layoutParams = params
        linearLayoutRoot.orientation = LinearLayout.HORIZONTAL
        linearLayoutRoot.clipChildren = false
        addView(linearLayoutRoot)

        // Turning off clipping on both the scroll view and the row lets segment content draw past
        // its own bounds without being cut off.
        clipChildren = false
        isHorizontalScrollBarEnabled = false

    }

    fun renderView(list: List<RewardStage>, hideReward: Boolean) {
        // Clearing first keeps repeated calls from appending duplicate segments; an empty list
        // leaves the row empty.
        linearLayoutRoot.removeAllViews()
        if (list.isEmpty()) {
            return
        }
        for (i in list.indices) {
            val item = list[i]
            // Passing this as the parent, without attaching, makes the inflater generate
            // LayoutParams for the root, so the width assignment below has params to modify.
            val binding = RewradProressItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                false,
            )

            //上一个项进度
            val lastIndexOrderNum =
                if (i > 0) {
                    // Stages act as cumulative thresholds: the previous stage's orderNum is where
                    // this segment's progress begins.
                    list[i - 1].orderNum
                } else {
                    0
                }

            //总宽度
            val totalWidth = context.resources.displayMetrics.widthPixels - 50.dp2px()
            //当前项的宽度
            val layoutParams = binding.root.layoutParams
            // Example: a 1080px screen at density 3 gives 1080 - 150 = 930; two stages get 465px
            // each, five stages get 310px each, so the row is wider than the screen and scrolls.
            val itemWidth = if (list.size <= 3) {
                totalWidth / list.size
            } else {
                totalWidth / 3
            }
            layoutParams.width = itemWidth
            binding.root.layoutParams = layoutParams

            //统计当前item的激活进度
            var activeWidth = 0
            // A stage counts as complete once overOrderNum reaches its orderNum; the bar then
            // fills the whole item.
            if (item.overOrderNum >= item.orderNum) {
                //完成
                activeWidth = itemWidth
            } else {
                // The fill is proportional to progress inside this segment. For example, previous
                // 10, this 20, done 15 and width 310 gives 310 * 5 / 10 = 155. The first segment
                // starts at 0, so its fill is measured from 0.
                activeWidth = if (item.overOrderNum > lastIndexOrderNum) {
                    (itemWidth * ((item.overOrderNum - lastIndexOrderNum)
                            .toDouble() / (item.orderNum - lastIndexOrderNum))).toInt()
                } else {
                    0
                }
            }
            // With no progress the active bar is removed from layout; otherwise its width is set
            // to the computed fill.
            if (activeWidth == 0) {
                binding.vProgressBarActive.visibility = View.GONE
            } else {
                binding.vProgressBarActive.visibility = View.VISIBLE
                val laypams = binding.vProgressBarActive.layoutParams
                laypams.width = activeWidth
                binding.vProgressBarActive.layoutParams = laypams
            }

            // Separate drawables per item and per bar, because only the first item changes its
            // corner radii.
            val gradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 0f
            }
            val activeGradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 0f
            }

            //第一个项展示下0
            if (i == 0) {
                val with = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    context.resources.displayMetrics
                )
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the left corners are rounded by 3dp.
                val radii = floatArrayOf(with, with, 0f, 0f, 0f, 0f, with, with)
                gradientDrawable.cornerRadii = radii
                activeGradientDrawable.cornerRadii = radii
                binding.tvZero.visibility = View.VISIBLE
            } else {
                binding.tvZero.visibility = View.GONE
            }
            gradientDrawable.setColor(colorResources(R.color.color_efefef))
            binding.vProgressBar.background = gradientDrawable
            activeGradientDrawable.setColor(colorResources(R.color.color_FD2D41))
            binding.vProgressBarActive.background = activeGradientDrawable
            binding.tvCount.text = "${item.orderNum}单"
            // The icon uses the same completion test as the fill width above.
            if (item.overOrderNum >= item.orderNum) {
                binding.ivIcon.setImageResource(R.drawable.choose_icon)
            } else {
                binding.ivIcon.setImageResource(R.drawable.choose_no_icon)
            }

            // Cloning the inflated constraints before connecting keeps the layout's other
            // constraints, and applyTo writes the change back to the item.
            val parent = binding.root
            // 使用 ConstraintSet 来添加约束
            val constraintSet = ConstraintSet()
            // 克隆当前的约束布局
            constraintSet.clone(parent)
            // 最后一个项不锚定到 ivAnchors
            if (i == list.size - 1) {
                // The last item's count label has its start connected to UNSET rather than to
                // ivAnchors; every other item aligns it to the anchor's start.
                constraintSet.connect(
                    binding.tvCount.id,
                    ConstraintSet.START,
                    ConstraintSet.UNSET,
                    ConstraintSet.START,
                )
            } else {
                constraintSet.connect(
                    binding.tvCount.id,
                    ConstraintSet.START,
                    binding.ivAnchors.id,
                    ConstraintSet.START,
                )
            }
            // 应用约束更改到布局
            constraintSet.applyTo(parent)

            linearLayoutRoot.addView(binding.root)
        }
    }

}
