/*
 * Builds a screen where the user long-presses and drags the personal-center entries into a new
 * order, and that order is kept between visits. initView picks the entry list for the current
 * theme, reorders it by the saved titles and hands that same list instance to SortManageAdapter.
 * SimpleItemTouchHelperCallback reorders the list in place as an item is dragged. When the drag
 * ends, it writes the titles, comma-joined, under a theme-specific preference key, which
 * loadItemOrder reads on the next launch.
 */
package com.evsatro.normalMode.activities

import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.SortManageActivityBinding
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.UIValue
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper
import com.evsatro.themeUI.fragment.mine.helper.MineCenterItemFactory
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R

class SortManageActivity : BaseViewBindActivity<SortManageActivityBinding>() {

    private val viewModel: MinePublicViewModel by viewModels()
    /**
     * The adapter keeps the caller's list by reference, so moves made here change the list the
     * activity built, and clearView later saves from this same list.
     */
    class SortManageAdapter(val mDatas: MutableList<MineCenterItem>) :
        RecyclerView.Adapter<SortManageAdapter.ViewHolder>() {

        // Replaces the contents in place instead of swapping the reference, then redraws every
        // row; a null argument throws because of the non-null assertion.
        fun updateData(newData: List<MineCenterItem>?) {
            mDatas.clear()
            mDatas.addAll(newData!!)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mine_center_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = mDatas[position]
            holder.tvTitle.text = item.title
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)

            // 应用动态的drawable
            val drawable =
                holder.tvTitle.compoundDrawables[1]!!
                .mutate()
                .let { DrawableCompat.wrap(it) }
            // Only the WZSH theme and the default theme tint the icon; any other theme shows the
            // icon in its own colors.
            if (ThemeUIManager.currentThemeUI == UIValue.WZSH) {
                DrawableCompat.setTint(drawable, com.example.tencent_map.R.color.black.colorResources())
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            } else if (ThemeUIManager.isDefaultUI()) {
                DrawableCompat.setTint(drawable, R.color.main.colorResources())
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }


            // Both branches set the visibility because rows are recycled, and a badge from an
            // earlier item would otherwise stay on screen.
            if (item.isShowRedTips) {
                holder.tvRedMsg.visibility = View.VISIBLE
                holder.tvRedMsg.text = item.redTips
            } else {
                holder.tvRedMsg.visibility = View.GONE
            }
            // 应用动态的drawable
            holder.itemView.background = R.drawable.ms__drawable.drawableResources()
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }

        // 更新数据列表顺序
        fun onItemMove(fromPosition: Int, toPosition: Int) {
            val item = mDatas.removeAt(fromPosition)
            mDatas.add(toPosition, item)
            notifyItemMoved(fromPosition, toPosition)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

            var tvRedMsg: TextView = itemView.findViewById(R.id.tvRedMsg)


        }

    }

    class SimpleItemTouchHelperCallback(private val mAdapter: SortManageAdapter) :
        ItemTouchHelper.Callback() {

        /**
         * The vibrator is looked up once, when the callback is created, from the activity that
         * RunFastApplication reports as current.
         */
        private val vib: Vibrator =
            RunFastApplication.currentActivity
                ?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // 振动Item
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            //Item被选中时执行的回调
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // 振动100ms
                vib.vibrate(100)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * Dragging is allowed in all four directions and swipe flags are 0, so rows can only be
         * moved, never swiped away.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            // 定义允许的拖动方向，这里允许上下左右拖动
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // 定义允许的滑动方向，这里不允许滑动
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        /**
         * ItemTouchHelper calls this each time the dragged row passes over another row. Returning
         * true accepts the move, and the adapter list is updated at once, so the stored order
         * always matches what is on screen.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {

            // 抬高拖拽项
            viewHolder.itemView.elevation = 10f

            // 在拖拽过程中更新RecyclerView的数据列表顺序
            mAdapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }


        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // 在滑动时不进行任何操作
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            // 禁止滑动删除
            return false
        }

        override fun isLongPressDragEnabled(): Boolean {
            // 允许长按拖动
            return true
        }


        /**
         * Runs once the drag and its settle animation finish, so the order is saved once per drop
         * rather than on every intermediate move.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.elevation = 0f

            // 保存Item的新顺序
            (recyclerView.adapter as SortManageAdapter?)?.let { saveItemOrder(it.mDatas) }
        }

        /**
         * Joins the titles with commas and drops the final comma, so [Wallet, Orders] becomes
         * "Wallet,Orders" and an empty list stores an empty string. WZSH saves under its own key,
         * while every other theme, XIUXIU included, shares "item_order".
         */
        private fun saveItemOrder(itemList: List<MineCenterItem>) {
            val orderBuilder = StringBuilder()
            for (item in itemList) {
                orderBuilder.append(item.title).append(",")
            }
            if (orderBuilder.isNotEmpty()) {
                orderBuilder.deleteCharAt(orderBuilder.length - 1)
            }
            if (ThemeUIManager.currentThemeUI == UIValue.WZSH) {
                SharedPreferenceUtil.putString("wz_item_order", orderBuilder.toString())
            } else {
                SharedPreferenceUtil.putString("item_order", orderBuilder.toString())
            }
        }
    }

    /**
     * Holds the factory list for the current theme; after loading, it is the same object the
     * adapter displays and reorders.
     */
    private var mItemList: MutableList<MineCenterItem>? = null
    override fun getViewBinding(inflater: LayoutInflater): SortManageActivityBinding {
        return SortManageActivityBinding.inflate(inflater)
    }


    override fun initView() {
        binding.llHeader.tvTitle.text = "排序管理"
        binding.llHeader.btnBack.setOnClickListener {
            finish()
        }

        // Each theme gets its own factory list, with a click helper bound to this activity and the
        // shared view model.
        mItemList = when (ThemeUIManager.currentThemeUI) {
            UIValue.WZSH -> MineCenterItemFactory.getWzList(
                viewModel,
                MineCenterClickHelper(
                    this, viewModel
                )
            )

            UIValue.XIUXIU -> MineCenterItemFactory.getXIUXIUList(
                viewModel,
                MineCenterClickHelper(
                    this, viewModel
                )
            )

            else -> MineCenterItemFactory.getDefaultList(
                viewModel,
                MineCenterClickHelper(
                    this, viewModel
                )
            )
        }

        // 加载保存的Item顺序
        mItemList = loadItemOrder(mItemList!!)
        // Passes the reordered list itself, not a copy, so adapter moves show up in mItemList as
        // well.
        binding.rvSortManage.adapter = SortManageAdapter(mItemList!!)

        // 创建ItemTouchHelper.Callback实例，并将其包含的RecyclerView适配器传递给它
        val callback = SimpleItemTouchHelperCallback(binding.rvSortManage.adapter as SortManageAdapter)
        // 创建ItemTouchHelper实例，并将Callback实例传递给它
        val touchHelper = ItemTouchHelper(callback)
        // 将ItemTouchHelper与RecyclerView关联起来
        touchHelper.attachToRecyclerView(binding.rvSortManage)
    }
    /**
     * Places each saved title's first matching item first, in saved order, skipping titles with no
     * match, then appends the remaining items in factory order. For example, saved "B,X,A" with
     * factory [A,B,C] gives [B,A,C]. An empty stored string splits to [""], dropLastWhile removes
     * it, and the factory order comes back unchanged.
     */
    private fun loadItemOrder(itemList: MutableList<MineCenterItem>): MutableList<MineCenterItem> {
        val orderString = if (ThemeUIManager.currentThemeUI == UIValue.WZSH) {
            SharedPreferenceUtil.getString("wz_item_order", null)
        } else {
            SharedPreferenceUtil.getString("item_order", null)
        }
        return if (orderString != null) {
            val orderList = orderString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val sortedList: MutableList<MineCenterItem> = ArrayList()

            // 根据保存的顺序重新构建Item列表
            for (title in orderList) {
                for (item in itemList) {
                    if (item.title == title) {
                        sortedList.add(item)
                        break
                    }
                }
            }

            // 添加未在本地存储中找到的Item（适用于动态生成的Item）
            for (item in itemList) {
                // The membership check depends on MineCenterItem equality and stops an item
                // already placed by title from being added twice.
                if (!sortedList.contains(item)) {
                    sortedList.add(item)
                }
            }

            sortedList
        } else {
            // With no saved value, the factory list is returned as is, not as a new list.
            itemList // 如果没有保存的顺序，则返回原始顺序
        }

    }
}
