/*
 * Renders registered plans as cards, each showing the plan name, a status label and colour, and
 * its scheduled days, whose views are built in code inside a container. setData replaces the whole
 * list and redraws everything, while addData appends and announces only the new range. A card
 * shows at most three days until it is expanded. The expanded state is kept in each
 * RegisteredDayBean's isExpanded field, so it survives view recycling, and tapping the toggle
 * flips that field and rebinds only that card.
 */
package com.evsatro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemRegisteredSchemeBinding
import com.example.runfastpeisong.databinding.ItemScheduleSubBinding
import com.evsatro.bean.RegisterScheduling
import com.evsatro.bean.RegisteredDayBean
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.dp2px
import com.qingyun.distributor.R

class RegisteredSchemeAdapter : RecyclerView.Adapter<RegisteredSchemeAdapter.ViewHolder>() {

    /**
     * The adapter owns this list; setData and addData copy the callers' elements into it rather
     * than keeping the callers' lists.
     */
    private val dataList = ArrayList<RegisteredDayBean>()

    fun setData(data: List<RegisteredDayBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<RegisteredDayBean>) {
        val oldSize = dataList.size
        dataList.addAll(data)
        // For example, with 10 items already present and 5 appended, positions 10 to 14 are
        // reported as inserted.
        notifyItemRangeInserted(oldSize, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRegisteredSchemeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Status codes "0", "1", "2" and "5" each map to a label and a colour; any other code gets
        // empty text and a transparent colour.
        val itemData = dataList[position]

        // 绑定主标题
        holder.binding.tvSchemeName.text = itemData.plan_name

        // 绑定状态文本
        holder.binding.tvStatus.text = when (itemData.status) {
            "0" -> "待审核"
            "1" -> "已通过"
            "2" -> "已驳回"
            "5" -> "已失效"
            else -> ""
        }

        // 绑定状态颜色
        holder.binding.tvStatus.setTextColor(
            when (itemData.status) {
                "0" -> colorResources(R.color.color_F89200)
                "1" -> colorResources(R.color.color_17b941)
                "2" -> colorResources(R.color.color_FD2D41)
                "5" -> colorResources(R.color.color_666666)
                else -> colorResources(R.color.transparent)
            }
        )

        // 清空容器内旧子View
        holder.binding.llDaysContainer.removeAllViews()

        // 处理展开/收起逻辑
        val displayList = if (itemData.isExpanded) {
            itemData.scheduled_list // 全部展开
        } else {
            // take(3) returns the whole list when there are three days or fewer, so short plans
            // show every day.
            itemData.scheduled_list.take(3) // 只显示前3天
        }

        // 渲染日期列表
        displayList.forEach { dayBean ->
            addDayView(holder.binding.llDaysContainer, dayBean)
        }

        // 展开更多按钮显示控制
        if (itemData.scheduled_list.size > 3) {
            // The toggle row appears only when more than three days exist; for example, 5 days
            // collapsed show 3 with "展开更多班次", and 5 days expanded show all 5 with "收起更多班次".
            holder.binding.llExpandDays.visibility = View.VISIBLE
            holder.binding.tvExpandDays.text = if (itemData.isExpanded) "收起更多班次" else "展开更多班次"
            holder.binding.ivExpandDaysArrow.setImageDrawable(
                drawableResources(if (itemData.isExpanded) R.drawable.arrow_up_grey else R.drawable.arrow_down_grey)
            )
            // 点击切换展开状态
            holder.binding.tvExpandDays.setOnClickListener {
                // The position is captured when the card is bound, so the flag change redraws the
                // card that was bound at that index.
                itemData.isExpanded = !itemData.isExpanded
                notifyItemChanged(position) // 重新渲染当前条目
            }
        } else {
            holder.binding.llExpandDays.visibility = View.GONE
        }

        // The bottom spacer is visible exactly when the toggle row is hidden, so every card ends
        // with some bottom spacing.
        holder.binding.bottomSpace.visibility = if (itemData.scheduled_list.size <= 3) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Builds one vertical block per day: the date text, then a rounded container holding one
     * inflated row per time slot.
     */
    private fun addDayView(container: LinearLayout, dayBean: RegisterScheduling) {
        val context = container.context
        // 日期+时间段 布局
        val dayLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 15.dp2px(), 0, 0)
        }

        // 日期
        val dateText = TextView(context).apply {
            text = dayBean.date
            setTextColor(colorResources(R.color.color_333333))
            textSize = 15f
            setPadding(0, 0, 0, 10.dp2px())
        }
        dayLayout.addView(dateText)

        // 时间段容器
        val timeRangeContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            background = drawableResources(R.drawable.bg_corner_5dp_f9f9f9)
            setPadding(0, 0, 0, 10.dp2px())
        }
        dayBean.list.forEach {
            // dayLayout is passed only so the row gets layout params; attachToRoot is false, and
            // the row is added to timeRangeContainer below.
            val item = ItemScheduleSubBinding.inflate(LayoutInflater.from(context), dayLayout, false)
            item.tvScheduleName.text = it.name
            item.tvScheduleTime.text = it.timeRange
            // last() is never reached for an empty list because forEach runs no iterations, so a
            // day with no slots gets an empty container.
            if (it == dayBean.list.last()) {
                // 隐藏最后一个View的分割线
                item.lastDv.visibility = View.GONE
            }
            timeRangeContainer.addView(item.root)
        }
        dayLayout.addView(timeRangeContainer)

        container.addView(dayLayout)
    }

    class ViewHolder(val binding: ItemRegisteredSchemeBinding) : RecyclerView.ViewHolder(binding.root)
}
