/*
 * A bottom sheet dialog that shows a list of reward rules or ranking entries, picking one of three
 * RecyclerView adapters from the PopupType given at construction. The init block inflates the
 * layout, sets the title and close button, attaches the adapter and sizes the sheet to 70% of the
 * screen height. The adapters are inner classes, so their holders reach the dialog's context,
 * bigImageClickListener and setupRankingStyle. Because RecyclerView reuses holders, each bind
 * undoes any special styling that an earlier row may have left on the views.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.DialogBottomSheetRecyclerviewBinding
import com.example.runfastpeisong.databinding.RewardBottomSheetItemBinding
import com.example.runfastpeisong.databinding.RewardBottomSheetMyRankingItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.model.PopupType
import com.evsatro.model.RankRewardListItem
import com.evsatro.model.RankRewardRule
import com.evsatro.model.TeamActivityModel
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * type is only read in setupView, which runs from init, so the list kind is fixed once
 * constructed. bigImageClickListener is read when an image is clicked, so it can still be assigned
 * after construction.
 */
class RewardBottomSheetDialog(private val context: Context, private var type : PopupType = PopupType.MONEY,private val model: TeamActivityModel,
                              var bigImageClickListener : ((String) -> Unit)? = null): BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * lateinit because it is assigned in setupView, which runs from init during construction.
     */
    private lateinit var binding: DialogBottomSheetRecyclerviewBinding;

    init {
        setupView()
    }

    private fun setupView() {
        // 加载布局
        binding = DialogBottomSheetRecyclerviewBinding.inflate(LayoutInflater.from(context))
        // The root's layoutParams are read further down; an inflated view without a parent has
        // none until it is attached here.
        setContentView(binding.root)
        // 标题
        binding.titleLabel.setText(type.title)
        // 关闭
        binding.cancelBtn.throttleClicks { dismiss() }
        // 为RecyclerView设置适配器和布局管理器
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // The when is used as a value and has no else, so a new PopupType value will not compile
        // until it gets its own adapter here.
        val adapter = when (type) {
            PopupType.MONEY -> MoneyRewardAdapter(model.rankRewardRule)
            PopupType.OTHER -> OtherRewardAdapter(model.rankRewardRule)
            PopupType.MyRANK -> MyRankAdapter(model.rankRewardList)
        }
        binding.recyclerView.adapter = adapter

        // 设置点击事件
        binding.root.setOnClickListener {
            // 创建一个空的点击事件
        }
        val params = binding.root.layoutParams
        // For example, a 2400 px tall screen gives 1680 px; toInt drops any fraction.
        params.height = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
        binding.root.layoutParams = params
    }

    /** 设置排名样式 */
    private fun setupRankingStyle(tvRanking: TextView, position: Int) {
        // Styles by list position, not by rank value: rows 0, 1 and 2 get a medal drawable to the
        // left of the text and their own colour, and all other rows fall through to the plain
        // style below.
        if (position == 0) {
            var image = drawableResources(R.drawable.activity_rank_first)
            image?.let {
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the medal would have zero size.
                it.setBounds(0, 0, it.getIntrinsicWidth(), it.getIntrinsicHeight())
                tvRanking.setCompoundDrawables(it, null, null, null)
                tvRanking.setCompoundDrawablePadding(dp2px(10));
            }
            tvRanking.setTextColor(colorResources(R.color.color_FFFFBC4E))
            return
        }
        if (position == 1) {
            var image = drawableResources(R.drawable.activity_rank_second)
            image?.let {
                it.setBounds(0, 0, it.getIntrinsicWidth(), it.getIntrinsicHeight())
                tvRanking.setCompoundDrawables(it, null, null, null)
                tvRanking.setCompoundDrawablePadding(dp2px(10));
            }
            tvRanking.setTextColor(colorResources(R.color.color_FF92B4E5))
            return
        }
        if (position == 2) {
            var image = drawableResources(R.drawable.activity_rank_third)
            image?.let {
                it.setBounds(0, 0, it.getIntrinsicWidth(), it.getIntrinsicHeight())
                tvRanking.setCompoundDrawables(it, null, null, null)
                tvRanking.setCompoundDrawablePadding(dp2px(10));
            }
            tvRanking.setTextColor(colorResources(R.color.color_FFD9B27C));
            return
        }
        // A holder reused from one of the first three rows drops its medal.
        tvRanking.setCompoundDrawables(null, null, null, null)
        tvRanking.setTextColor(colorResources(R.color.color_999999));
    }
    /** 奖励 ViewHolder 基类 */
    abstract  class BaseRewardViewHolder(view: View): RecyclerView.ViewHolder(view)
    /** 奖励金额 */
    inner class MoneyRewardAdapter(private val items: List<RankRewardRule>): RecyclerView.Adapter<MoneyRewardAdapter.MoneyRewardViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoneyRewardViewHolder {
            val binding = RewardBottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            // The holder keeps the list only to tell whether its row is the last one.
            return MoneyRewardViewHolder(binding, items)
        }

        override fun onBindViewHolder(holder: MoneyRewardViewHolder, position: Int) {
            holder.bind(position, items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        // ViewHolder
        inner class MoneyRewardViewHolder(private val binding: RewardBottomSheetItemBinding, private val items: List<RankRewardRule>): RecyclerView.ViewHolder(binding.root){
            fun bind(position: Int, item: RankRewardRule) {
                // Shows one number when the range is a single rank and a span otherwise, e.g. min
                // 3, max 3 gives "3", and min 4, max 10 gives "4-10".
                binding.tvRanking.setText(when (item.min == item.max) { true -> item.min; else -> "${item.min}-${item.max}"; })
                // Both reward adapters inflate the same row layout, so this one hides the
                // physical-reward parts and shows only the amount.
                binding.tvOtherRewards.visibility = View.GONE
                binding.otherRoot.visibility = View.GONE
                binding.tvRewardsMoney.text = "${item.reward}元"
                // The divider is hidden only on the last row, e.g. with 5 items only position 4
                // has no line.
                binding.bottomLine.visibility = when(position != items.size - 1){ true -> View.VISIBLE; else -> View.GONE }
                setupRankingStyle(binding.tvRanking, position)
            }
        }
    }

    /** 其他实物 */
    inner class OtherRewardAdapter(private val items: List<RankRewardRule>): RecyclerView.Adapter<OtherRewardAdapter.OtherRewardViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherRewardViewHolder {
            val binding = RewardBottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return OtherRewardViewHolder(binding, items)
        }

        override fun onBindViewHolder(holder: OtherRewardViewHolder, position: Int) {
            holder.bind(position, items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class OtherRewardViewHolder(private val binding: RewardBottomSheetItemBinding, private val items: List<RankRewardRule>): BaseRewardViewHolder(binding.root){
            fun bind(position: Int, item: RankRewardRule) {
                binding.tvRanking.setText(when (item.min == item.max) { true -> item.min; else -> "${item.min}-${item.max}"; })
                // Mirrors the money row: the amount is hidden and the image and description are
                // shown.
                binding.tvRewardsMoney.visibility = View.GONE
                binding.otherRoot.visibility = View.VISIBLE
                binding.tvOtherRewards.text = item.reward
                // The placeholder is shown while the image loads.
                Glide.with(context).load(item.img).placeholder(R.drawable.icon_no_merchandise_50).into(binding.otherImage)
                // The lambda captures this row's item, so a click passes that row's img to the
                // listener.
                binding.otherImage.throttleClicks { bigImageClickListener?.invoke(item.img) }
                binding.bottomLine.visibility = when(position != items.size - 1){ true -> View.VISIBLE; else -> View.GONE }
                setupRankingStyle(binding.tvRanking, position)
            }
        }
    }

    /** 我的排名 */
    inner class MyRankAdapter(private val items: List<RankRewardListItem>): RecyclerView.Adapter<MyRankAdapter.MyRankingViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRankingViewHolder {
            val binding = RewardBottomSheetMyRankingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return MyRankingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MyRankingViewHolder, position: Int) {
            // This holder takes the item first and the position second, unlike the two reward
            // holders.
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class MyRankingViewHolder(private val binding: RewardBottomSheetMyRankingItemBinding): BaseRewardViewHolder(binding.root){
            fun bind(item: RankRewardListItem, position: Int) {
                // 设置特定的背景样式于我的排名
                if (position == 0) {
                    // 设置高度
                    val params: ViewGroup.LayoutParams = binding.root.getLayoutParams()
                    // Row 0 is the user's own entry, so it is drawn as a fixed 60 dp card with a
                    // light rounded background and side padding.
                    params.height = dp2px(60)
                    binding.root.setLayoutParams(params)

                    binding.root.background = drawableResources(R.drawable.bg_corner_5dp_f9f9f9)
                    binding.root.setPadding(dp2px(10), 0, dp2px(10), 0)
                } else {
                    // A reused row 0 holder goes back to the layout's own height, background and
                    // padding.
                    val params: ViewGroup.LayoutParams = binding.root.getLayoutParams()
                    // Sets back the layout's wrapping height, no background and no padding, so a
                    // holder reused from row 0 does not keep the card style.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.root.setLayoutParams(params)
                    binding.root.background = null
                    binding.root.setPadding(0, 0, 0, 0)
                }
                // Same divider rule as the reward rows: only the last position hides it.
                binding.bottomLine.visibility = when(position == items.size - 1){ true -> View.GONE; else -> View.VISIBLE }
                // Glide is bound to the row view here, not to the dialog context as in the
                // other-reward rows.
                Glide.with(itemView).load(item.photo).placeholder(R.drawable.avatar_default).into(binding.ivAvatar)
                binding.ivAvatar.throttleClicks { bigImageClickListener?.invoke(item.photo) }
                // Only row 0 gets the "(我自己)" suffix marking the user's own entry.
                binding.tvName.text = "${when (position) { 0 -> "${item.courierName} (我自己)"; else -> item.courierName }}"
                // An empty order count is shown as "0单" rather than a bare "单".
                binding.tvOrderCount.text = "${item.orderNum.ifEmpty { "0" }}单"
                // rank is compared as a string; "0" means the courier has no rank and is shown as
                // 无排名.
                binding.tvRanking.text = "${if (item.rank == "0") "无排名" else item.rank}"
                // The badge follows the rank value rather than the position, so the user's own row
                // 0 with rank "2" gets the second-place badge.
                when (item.rank) {
                    "1" -> {
                        // setWidth and setHeight fix the badge at 24 by 18 dp by setting both the
                        // minimum and the maximum size.
                        binding.tvRanking.setWidth(dp2px(24))
                        binding.tvRanking.setHeight(dp2px(18))
                        binding.tvRanking.setBackgroundResource(R.drawable.activity_myrank_first)
                        binding.tvRanking.setTextColor(Color.WHITE);
                    }
                    "2" -> {
                        binding.tvRanking.setWidth(dp2px(24))
                        binding.tvRanking.setHeight(dp2px(18))
                        binding.tvRanking.setBackgroundResource(R.drawable.activity_myrank_second)
                        binding.tvRanking.setTextColor(Color.WHITE)
                    }
                    "3" -> {
                        binding.tvRanking.setWidth(dp2px(24))
                        binding.tvRanking.setHeight(dp2px(18))
                        binding.tvRanking.setBackgroundResource(R.drawable.activity_myrank_third)
                        binding.tvRanking.setTextColor(Color.WHITE)
                    }
                    else -> {
                        // A holder reused from a top-3 row drops the badge and its fixed size.
                        binding.tvRanking.setMinWidth(0)
                        // Both the minimum and the maximum are cleared because setWidth and
                        // setHeight set both; resetting only one would keep the badge size.
                        binding.tvRanking.setMaxWidth(Int.MAX_VALUE)
                        binding.tvRanking.setMinHeight(0)
                        binding.tvRanking.setMaxHeight(Int.MAX_VALUE)
                        binding.tvRanking.background = null
                        binding.tvRanking.setTextColor(colorResources(R.color.color_999999))
                    }
                }
            }
        }
    }
}
