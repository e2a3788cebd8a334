/*
 * Binds paged CourierStat items to team member rows. Each row shows a name, a phone number, a
 * leader or member role tag, total and completed order counts, and an avatar. Rows are created and
 * filled through the onCreateDataViewHolder and onBindDataViewHolder overrides. The onItemClick
 * lambda passed to the constructor receives the tapped row's CourierStat.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ItemTeamMemberStatBinding
import com.evsatro.base.BasePagingDataAdapter
import com.evsatro.model.CourierStat
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R

/**
 * 团队成员统计列表适配器
 * 继承自 BasePagingDataAdapter，专用于 Paging 分页加载
 */
class TeamMemberStatAdapter(
    private val onItemClick: (CourierStat) -> Unit
) : BasePagingDataAdapter<CourierStat, TeamMemberStatAdapter.ItemTeamMemberStatViewHolder>() {

    override fun onCreateDataViewHolder(parent: ViewGroup): ItemTeamMemberStatViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the root's layout params are applied.
        val binding = ItemTeamMemberStatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemTeamMemberStatViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ItemTeamMemberStatViewHolder, data: CourierStat) {
        holder.binding.apply {
            // 基本信息
            tvName.text = data.courier_name
            tvPhone.text = data.courier_tel
            
            // 角色标识
            if (data.is_captain == "1") {
                // Only the exact string "1" gets the leader tag; every other value, for example
                // "0", gets the member tag and colours.
                tvRole.text = "组长"
                tvRole.setBackgroundResource(R.drawable.bg_role_tag_leader)
                tvRole.setTextColor(colorResources(R.color.color_A75F1A))
            } else {
                tvRole.text = "组员"
                tvRole.setBackgroundResource(R.drawable.bg_role_tag_members)
                tvRole.setTextColor(colorResources(R.color.color_0f8fff))
            }
            
            // 总单数
            tvMainStat.text = "${data.order_num}单"
            
            // 完单数
            tvSubStat.text = "完单 ${data.over_order_num}"
            
            // 头像
            Glide.with(ivAvatar)
                .load(data.avatar)
                .placeholder(R.drawable.avatar_default)
                .into(ivAvatar)
            
            // 电话按钮
            llPhone.visibility = if (data.courier_tel.isNotEmpty()) View.VISIBLE else View.GONE
            // Listeners are set again on every bind, so a recycled row always dials and reports
            // the item it currently shows; the phone row is hidden just before this when
            // courier_tel is empty.
            llPhone.setOnClickListener {
                CommonUtils.call(root.context, data.courier_tel)
            }
            
            // 整体点击事件
            root.setOnClickListener {
                onItemClick(data)
            }
        }
    }

    /**
     * Holds the generated binding so that onBindDataViewHolder can reach the row's views without
     * lookups.
     */
    class ItemTeamMemberStatViewHolder(
        val binding: ItemTeamMemberStatBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
