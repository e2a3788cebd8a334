/*
 * Shows a list of Site names as single-choice rows and tracks one selectedPosition, which starts
 * at -1 (nothing chosen) unless the caller passes a value. Tapping a row or calling
 * setSelectedPosition moves the selection and redraws both the old and the new row.
 * getSelectedSite maps the index back to a Site.
 */
package com.evsatro.normalMode.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemSiteBinding
import com.evsatro.center.model.Site
import com.qingyun.distributor.R

/**
 * 其他站点适配器，用于显示站点列表
 */
class OtherSitesAdapter(
    private val sites: List<Site>,
    private var selectedPosition: Int = -1,
    private val onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<OtherSitesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSiteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSiteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val site = sites[position]
        holder.binding.tvSite.text = site.siteName
        
        // 设置选中状态
        if (position == selectedPosition) {
            holder.binding.root.setBackgroundResource(R.drawable.bg_corner_2dp_transparent_blue)
            holder.binding.tvSite.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_1f93ff))
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.bg_corner_2dp_transparent)
            holder.binding.tvSite.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_333333))
        }
        
        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The old index is saved before it is overwritten so both rows get rebound: the old
            // row loses its highlight and the new row gains it.
            val previousPosition = selectedPosition
            selectedPosition = position
            
            // 更新UI
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            
            // 回调点击事件
            onItemClickListener.invoke(position)
        }
    }

    override fun getItemCount(): Int = sites.size
    
    /**
     * 获取当前选中的站点
     */
    fun getSelectedSite(): Site? {
        // The range check makes -1, or any index past the end of the list, return null instead of
        // throwing.
        return if (selectedPosition >= 0 && selectedPosition < sites.size) sites[selectedPosition] else null
    }
    
    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }
}
