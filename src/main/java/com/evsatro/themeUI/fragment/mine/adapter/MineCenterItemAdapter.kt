/*
 * A RecyclerView adapter for MineCenterItem cells. Each cell shows a title with its icon drawn
 * above the text, an optional red tip, and a 500 ms throttled click that runs the item's
 * clickFunction. The icon is tinted black or with the main color, depending on the active
 * ThemeUIManager theme. The backing list is the mutable list passed in. updateData refills that
 * list and onItemMove reorders it, so anyone holding the list sees both changes.
 */
package com.evsatro.themeUI.fragment.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class MineCenterItemAdapter(internal val mDatas: MutableList<MineCenterItem>) : RecyclerView.Adapter<MineCenterItemAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvRedMsg: TextView = itemView.findViewById(R.id.tvRedMsg)
    }

    /**
     * Clears and refills the same list object rather than replacing it, then redraws every cell.
     */
    fun updateData(newData: List<MineCenterItem>) {
        mDatas.clear()
        mDatas.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_center_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]
        holder.tvTitle.text = item.title
        holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)
        // 动态设置图标颜色
        val drawables = holder.tvTitle.compoundDrawables  // 获取所有 Drawable
        // compoundDrawables is ordered left, top, right, bottom, so index 1 is the icon set just
        // above. The !! requires item.icon to be non-null. mutate() keeps the tint from leaking to
        // other users of the same drawable.
        val drawable = DrawableCompat.wrap(drawables[1]!!.mutate())  // [1] 对应顶部图标

        // Only the first matching theme applies. If neither theme matches, the untinted icon set
        // earlier stays.
        when {
            ThemeUIManager.isWZSHUI() -> {
                DrawableCompat.setTint(drawable, colorResources(com.example.tencent_map.R.color.black))  // 设置你想要的颜色
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)  // 重新设置
            }
            ThemeUIManager.isDefaultUI() -> {
                DrawableCompat.setTint(drawable, colorResources(R.color.main))  // 设置你想要的颜色
                holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)  // 重新设置
            }
        }
        // Both branches set visibility because recycled holders may still show the previous item's
        // tip.
        if(item.isShowRedTips){
            holder.tvRedMsg.visibility = View.VISIBLE
            holder.tvRedMsg.text = item.redTips
        }else{
            holder.tvRedMsg.visibility = View.GONE
        }
        // If clickFunction is null, the click does nothing.
        holder.itemView.throttleClicks(500L) {item.clickFunction?.invoke() }
    }
    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // For example, moving 0 to 2 in [A,B,C,D] removes A to leave [B,C,D], then inserts it to
        // give [B,C,A,D]. Both indices must be valid for the list.
        val item = mDatas.removeAt(fromPosition)
        mDatas.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }
}
