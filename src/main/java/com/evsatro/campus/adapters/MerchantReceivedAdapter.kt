/*
 * Binds a mutable list of CampusOrder to received-order rows. Each row shows the merchant name,
 * the customer contact and address, and optional rows for the order mark, order source, abnormal
 * note, station and kep name. Tapping a row goes to the IRecyclerViewItemClick listener. Tapping
 * the select control goes to OnClickViews.onSelect, unless the order is abnormal. The item's
 * isSelected value picks a blue or grey background for the select icon.
 */
package com.evsatro.campus.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemReceivedBinding
import com.evsatro.campus.model.CampusOrder
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.util.CommonUtils
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

/**
 * The list is held by reference and read on each bind, so a caller that changes it must also
 * notify the adapter.
 */
class MerchantReceivedAdapter(private val mDatas : MutableList<CampusOrder>) : RecyclerView.Adapter<MerchantReceivedAdapter.ViewHolder>() {
    /**
     * This is public, and setClickViewsListener sets the same field.
     */
    var onClickViews : OnClickViews? = null
    private var listener: IRecyclerViewItemClick? = null

    /**
     * Callbacks receive the adapter position the row had when it was bound.
     */
    interface OnClickViews {
        fun onSelect(position: Int)
        fun onMarkStation(position: Int)
    }

    fun setClickViewsListener(onClickViews: OnClickViews) {
        this.onClickViews = onClickViews
    }

    fun setIRecyclerViewItemClick(listener: IRecyclerViewItemClick) {
        this.listener = listener
    }

    inner class ViewHolder(val binding: ItemReceivedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]
        val binding = holder.binding
        // The mark is hidden when order_mark is empty, so the "-" text is never displayed.
        binding.tvOrderMark.visibility = if (TextUtils.isEmpty(item.order_mark)) View.GONE else View.VISIBLE
        binding.tvOrderMark.text = if (TextUtils.isEmpty(item.order_mark)) "-" else item.order_mark
        binding.tvOrderFrom.visibility = if (TextUtils.isEmpty(item.order_from)) View.GONE else View.VISIBLE
        binding.tvOrderFrom.text = item.order_from
        binding.tvMerchantName.text = item.get_name
        // If customer_name is empty, only the phone is shown; otherwise three spaces separate name
        // and phone, e.g. "Li" and "138" give "Li   138".
        binding.tvNameAndTel.text = if (TextUtils.isEmpty(item.customer_name)) item.customer_tel else item.customer_name + "   " + item.customer_tel
        binding.tvAddress.text = item.customer_address

        // Rows are recycled, so every optional view has its visibility set both ways here;
        // otherwise a reused row would keep the previous order's state. Only the exact string "1"
        // counts as abnormal.
        if (item.abnormal_status == "1") {
            binding.tvAbnormalDesc.visibility = View.VISIBLE
            binding.tvAbnormalDesc.text = item.abnormal_desc
        } else {
            binding.tvAbnormalDesc.visibility = View.GONE
        }

        // The listener must be set before any row is tapped.
        binding.root.setOnClickListener {listener!!.onItemClick(position) }

        binding.rlSelect.setOnClickListener {
            // Abnormal orders cannot be selected; a toast is shown and onSelect is not called.
            if (item.abnormal_status == "1") {
                CommonUtils.toast("请先解除异常")
            } else {
                onClickViews!!.onSelect(position)
            }
        }

        // A null station and a station with an empty name are treated alike: the row is hidden.
        if (item.station != null && !TextUtils.isEmpty(item.station?.station_name)) {
            binding.tvStationName.visibility = View.VISIBLE
            binding.tvStationName.text = item.station?.station_name
        } else {
            binding.tvStationName.visibility = View.GONE
        }

        if (item.kep != null && !TextUtils.isEmpty(item.kep?.kep_name)) {
            binding.tvKepName.visibility = View.VISIBLE
            binding.tvKepName.text = item.kep?.kep_name
        } else {
            binding.tvKepName.visibility = View.GONE
        }

        // Any value other than 1 shows the grey background.
        if (item.isSelected == 1) {
            binding.ivSelect.background = drawableResources(R.drawable.bg_corner_25dp_blue)
        } else {
            binding.ivSelect.background = drawableResources(R.drawable.bg_corner_25dp_grey)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
