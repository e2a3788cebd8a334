/*
 * Shows schemes open for signup as cards in a RecyclerView. Each card lists at most three of its
 * schedules as rows inflated into a container, and both the more-schedules link and the signup
 * button pass that scheme to goToSignup. setData replaces the list and redraws every card, while
 * addData appends and notifies only the new range. Holders are recycled, so binding rebuilds the
 * rows and resets every visibility each time.
 */
package com.evsatro.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemAvailableScheduleBinding
import com.example.runfastpeisong.databinding.ItemScheduleSubBinding
import com.evsatro.bean.AvailableSchemeBean
import com.evsatro.util.throttleClicks

class AvailableSchemeAdapter(
    private val goToSignup: (AvailableSchemeBean) -> Unit
) : RecyclerView.Adapter<AvailableSchemeAdapter.ViewHolder>() {

    private val dataList = mutableListOf<AvailableSchemeBean>()

    /**
     * 设置全量数据
     */
    fun setData(data: List<AvailableSchemeBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 追加数据
     */
    fun addData(data: List<AvailableSchemeBean>) {
        // The old size is taken before appending, so with 10 items and 5 new ones the inserted
        // range is positions 10 to 14.
        val start = dataList.size
        dataList.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * ViewHolder：持有 binding
     */
    class ViewHolder(val binding: ItemAvailableScheduleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAvailableScheduleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]

        // 赋值
        holder.binding.apply {
            tvSchemeName.text = item.name
            tvAvailableDates.text = "可报名日期：${item.start_date}—${item.end_date}"

            // 班次列表处理
            llScheduleContainer.removeAllViews() // 清空旧视图
            // Of five schedules only the first three are shown; with two, both are shown.
            val maxShow = 3
            val differentList = item.scheduling_list.take(maxShow)

            differentList.forEach { scheduling ->
                // ✅ 手动 inflate 子项 xml
                val scheduleBinding = ItemScheduleSubBinding.inflate(
                    LayoutInflater.from(holder.itemView.context),
                    llScheduleContainer,
                    false
                )
                scheduleBinding.tvScheduleName.text = scheduling.name
                scheduleBinding.tvScheduleTime.text = scheduling.timeRange

                // The row whose schedule equals the last one shown hides its divider, so the list
                // does not end with a line.
                if (scheduling == differentList.last()) {
                    scheduleBinding.lastDv.isVisible = false
                }
                // ✅ 添加到容器
                llScheduleContainer.addView(scheduleBinding.root)
            }

            // “查看更多班次”按钮
            if (item.scheduling_list.size > maxShow) {
                // Only lists longer than three get the link, which opens the signup page rather
                // than expanding in place.
                tvExpandSchedules.isVisible = true
                tvExpandSchedules.text = "查看更多班次"
                tvExpandSchedules.throttleClicks { goToSignup(item) } // 点击跳报名页
            } else {
                // Hiding it here is needed because a recycled holder may still show the link from
                // an earlier item.
                tvExpandSchedules.isVisible = false
            }

            // 底部占位 View
            bottomSpace.isVisible = item.scheduling_list.size <= maxShow

            // “报名”按钮点击
            tvBtnSignup.throttleClicks { goToSignup(item) }
        }
    }

    override fun getItemCount(): Int = dataList.size
}
