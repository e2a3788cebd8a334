/*
 * Renders a vertical list of RewardOther items, each inflated from an item layout into one
 * LinearLayout column that init builds. renderView clears and rebuilds the column on every call.
 * The showImageView flag decides, for all rows at once, whether each image area is shown, loaded
 * and clickable. Taps on that area go through throttleClicks to the caller's showBigImageDialog
 * callback, which receives that row's reward.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.OtherRewradDetailsItemBinding
import com.evsatro.model.RewardOther
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * OtherRewardDetailsView
 *
 * @param context Context
 * @param attrs AttributeSet
 */
class OtherRewardDetailsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var linearLayoutRoot: LinearLayout
    private val params: LinearLayout.LayoutParams

    init {
        linearLayoutRoot = LinearLayout(context)
        params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutRoot.layoutParams = params
        linearLayoutRoot.orientation = LinearLayout.VERTICAL

        //自定义View addAllView
        addView(linearLayoutRoot, params)
    }

    /**
     * 渲染其他奖励列表
     */
    fun renderView(
        showImageView: Boolean,
        list: List<RewardOther>,
        showBigImageDialog: (path: RewardOther) -> Unit = {}
    ) {
        // Rebuilding from scratch keeps rows from piling up across calls, and an empty list leaves
        // the column empty.
        linearLayoutRoot.removeAllViews()
        list.forEachIndexed { index, rewardOther ->
            val binding =
                OtherRewradDetailsItemBinding.inflate(LayoutInflater.from(context), null, false)

            // Only rows after the first get the 10dp top padding, so there is spacing between rows
            // but none above the first.
            if (index != 0) {
                binding.itemRoot.setPadding(0,dp2px(10),0,0)
            }

            val otherRoot = binding.otherRoot.apply {
                visibility = if (showImageView) View.VISIBLE else View.GONE
            }

            // Because this tests the visibility just set, the image load and the click listener
            // happen only when showImageView is true, and hidden rows skip both.
            if (otherRoot.visibility == View.VISIBLE){
                //显示图片,点击查看大图
                try {
                    // A failure while starting the Glide load is printed and swallowed, so one bad
                    // row does not stop the remaining rows from rendering.
                    Glide.with(otherRoot)
                        .load(rewardOther.rewardOtherImage)
                        .placeholder(R.drawable.icon_no_merchandise_50_white)
                        .into(binding.otherImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // With the default showBigImageDialog, the tap is accepted but does nothing.
                otherRoot.throttleClicks {
                    showBigImageDialog(rewardOther)
                }
            }

            binding.tvRewardName.text = "%s".format(rewardOther.name)

            linearLayoutRoot.addView(binding.root)
        }
    }
}
