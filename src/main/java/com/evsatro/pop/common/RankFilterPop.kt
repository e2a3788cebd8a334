/*
 * Shows a ranking-period menu anchored to a view, without a shadow, that closes on an outside tap.
 * Rows come from the given pairs. getList can build those pairs from a bit flag. The row whose id
 * equals selectRank is coloured differently. A row tap hands the popup, its position and its pair
 * to onItemClick, leaving the caller to decide whether to close the menu. Every close calls
 * onDismiss.
 */
package com.evsatro.pop.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.PopViewMenuBinding
import com.example.runfastpeisong.databinding.PopViewMenuItemBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.qingyun.distributor.R

class RankFilterPop(
    val context: Context,
    val list: ArrayList<Pair<Int, String>>,
    val selectRank: Int = 0,
    val onItemClick: (popupView: BasePopupView, position: Int, item: Pair<Int, String>) -> Unit,
    val onDismiss: () -> Unit
) {

    companion object {
        // 日榜
        const val DAILY_RANK = 1

        // 周榜
        const val WEEKLY_RANK = 2

        // 月榜
        const val MONTHLY_RANK = 4


        /**
         * Tests each flag bit separately, but the ids written into the pairs are 1, 2 and 3, not
         * the flag values. For example, rankPeriod 5 (1 and 4) gives [(1, 日榜), (3, 月榜)], and
         * rankPeriod 0 gives an empty list.
         */
        fun getList(rankPeriod: Int): ArrayList<Pair<Int, String>> {
            val list = arrayListOf<Pair<Int, String>>()
            if (rankPeriod and DAILY_RANK == DAILY_RANK) {
                list.add(Pair(1, "日榜"))
            }
            if (rankPeriod and WEEKLY_RANK == WEEKLY_RANK) {
                list.add(Pair(2, "周榜"))
            }
            if (rankPeriod and MONTHLY_RANK == MONTHLY_RANK) {
                list.add(Pair(3, "月榜"))
            }
            return list
        }
    }

    /**
     * Set from the result of the builder chain. The row click lambda reads it when a row is
     * tapped, not when the row is bound.
     */
    internal lateinit var xPopup: BasePopupView

    fun show(view: View) {
        xPopup =
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .atView(view)
                .hasShadowBg(false)
                .asCustom(object : AttachPopupView(context) {
                    override fun getImplLayoutId(): Int = R.layout.pop_view_menu

                    override fun onCreate() {
                        val binding = PopViewMenuBinding.bind(popupImplView)
                        binding.rvContent.layoutManager = LinearLayoutManager(context)
                        binding.rvContent.adapter = object : BaseCommonAdapter<Pair<Int, String>>(
                            R.layout.pop_view_menu_item, list
                        ) {

                            @SuppressLint(value = ["SetTextI18n"])
                            override fun convert(
                                holder: BaseCommonViewHolder,
                                entity: Pair<Int, String>
                            ) {
                                val binding = holder.binding as PopViewMenuItemBinding
                                binding.tvTitle.text = entity?.second
                                // Compared with the pair's id, not with a flag value. With the
                                // default selectRank of 0, no id from getList matches, so every
                                // row keeps the grey colour.
                                if (entity?.first == selectRank) {
                                    binding.tvTitle.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.color_CF6700
                                        )
                                    )
                                } else {
                                    binding.tvTitle.setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.color_666666
                                        )
                                    )
                                }

                                // Captured when the row is bound. The last row hides its divider,
                                // so a single-item list shows no divider.
                                val position = holder.bindingAdapterPosition

                                binding.line.visibility =
                                    if (position == list.size - 1) View.GONE else View.VISIBLE

                                binding.root.throttleClicks {
                                    onItemClick.invoke(xPopup, position, entity!!)
                                }
                            }
                        }
                    }

                    // Calling onDismiss after super.dismiss() means the callback fires for outside
                    // taps and for closes made by onItemClick through the popup it receives.
                    override fun dismiss() {
                        super.dismiss()
                        onDismiss.invoke()
                    }
                })
                .show()
    }
}
