/*
 * Binds merchants into rows showing a marked icon, an order count and a name, and forwards a row
 * tap by position to the listener set through setIRecyclerViewItemClick. A tap before that setter
 * is called throws a NullPointerException.
 */
package com.evsatro.campus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemCampusMerchantBinding
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.listener.IRecyclerViewItemClick

class MerchantAdapter(private val mDatas: List<CampusMerchant>) :
    RecyclerView.Adapter<MerchantAdapter.ViewHolder>() {

    private var listener: IRecyclerViewItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemCampusMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        holder.binding.apply {
            // Every bind sets the visibility, so recycled rows never keep a stale icon; any mark
            // other than 1 collapses it.
            ivMarked.visibility = if (data.mark == 1) View.VISIBLE else View.GONE
            tvNum.text = data.order_count
            tvName.text = data.merchant_name
            root.setOnClickListener {
                // Uses the position captured when the row was bound.
                listener!!.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    inner class ViewHolder(val binding: ItemCampusMerchantBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setIRecyclerViewItemClick(listener: IRecyclerViewItemClick) {
        this.listener = listener
    }
}
