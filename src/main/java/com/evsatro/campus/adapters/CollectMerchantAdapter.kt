/*
 * Binds a fixed list of merchants into rows with a name and a marked icon, and forwards a row tap
 * by position to the listener set through setIRecyclerViewItemClick. That setter must be called
 * before any tap, or the click handler throws.
 */
package com.evsatro.campus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemCollectMerchantBinding
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.listener.IRecyclerViewItemClick

/**
 * The list is read only and never changed here.
 */
class CollectMerchantAdapter(private val mDatas: List<CampusMerchant>) :
    RecyclerView.Adapter<CollectMerchantAdapter.ViewHolder>() {

    private var listener: IRecyclerViewItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemCollectMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        holder.binding.apply {
            tvName.text = data.merchant_name
            // Mark 0 hides the icon but keeps its space; any value other than 0 or 1 sets nothing,
            // so a recycled row keeps its previous visibility.
            if (data.mark == 0) {
                ivMarked.visibility = View.INVISIBLE
            } else if (data.mark == 1) {
                ivMarked.visibility = View.VISIBLE
            }
            root.setOnClickListener {
                // The position is captured at bind time; the !! throws if no listener was set.
                listener!!.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    inner class ViewHolder(val binding: ItemCollectMerchantBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setIRecyclerViewItemClick(listener: IRecyclerViewItemClick) {
        this.listener = listener
    }
}
