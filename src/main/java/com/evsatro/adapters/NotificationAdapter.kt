package com.evsatro.adapters

import com.example.runfastpeisong.databinding.ItemNotificationBinding
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.model.Notification
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Entries may be null; a null entry binds null time and content and sets no type label or colors.
 */
class NotificationAdapter(private val mDatas: List<Notification?>) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    private var listener: IRecyclerViewItemClick? = null

    inner class ViewHolder(var binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val notification = mDatas[position]
        val binding = viewHolder.binding
        // Only notice types 2 and 3 get a label; other types leave the label as it was.
        if (notification?.notice_type == 2) {
            binding.tvType.text = "【团队通知】"
        } else if (notification?.notice_type == 3) {
            binding.tvType.text = "【系统通知】"
        }
        binding.tvTime.text = notification?.create_time
        binding.tvContent.text = notification?.content
        binding.root.setOnClickListener {
            // setIRecyclerViewItemClick must be called before a row is tapped, or the !! throws.
            listener!!.onItemClick(position)
        }
        // Status "0" is shown as unread (black text, red dot), "1" as read (grey text, no dot);
        // other values change nothing.
        if (notification?.status == "0") {
            binding.tvType.setTextColor(colorResources(R.color.text_black))
            binding.tvContent.setTextColor(colorResources(R.color.text_black))
            binding.tvTime.setTextColor(colorResources(R.color.text_black))
            binding.tvRedPoint.visibility = View.VISIBLE
        } else if (notification?.status == "1") {
            binding.tvType.setTextColor(colorResources(R.color.color_afafaf))
            binding.tvRedPoint.visibility = View.GONE
            binding.tvContent.setTextColor(colorResources(R.color.color_afafaf))
            binding.tvTime.setTextColor(colorResources(R.color.color_afafaf))
        }
        // The divider is hidden only under the last row, so the list never ends with a line.
        if (position == itemCount - 1) {
            binding.viewLine.visibility = View.GONE
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun setIRecyclerViewItemClick(listener: IRecyclerViewItemClick) {
        this.listener = listener
    }
}
