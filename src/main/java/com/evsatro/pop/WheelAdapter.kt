/*
 * Renders a list of strings as fixed-height, centred text rows and marks one of them as selected.
 * setSelectedPosition moves the mark and rebinds only the old and the new row. onBindViewHolder
 * derives each row's colour and weight from selectedPosition.
 */
package com.evsatro.pop

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.util.dp2px

/**
 * Rows of a snapping wheel picker: each entry of list in one 44dp row, the selected one dark and
 * bold, the others grey.
 */
class WheelAdapter(private val list: ArrayList<String>) : RecyclerView.Adapter<WheelAdapter.ViewHolder>() {

    private var selectedPosition = 0

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Both rows are rebound: moving from 2 to 5 repaints row 2 grey and row 5 bold, and passing
     * the current position just rebinds that row.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44.dp2px())
            gravity = Gravity.CENTER
            textSize = 16f
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = list[position]
        val selected = position == selectedPosition
        holder.textView.setTextColor(if (selected) Color.parseColor("#333333") else Color.parseColor("#999999"))
        holder.textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun getItemCount(): Int = list.size
}
