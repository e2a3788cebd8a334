/*
 * Binds orders into rows with the merchant, order note, source, customer contact, address,
 * abnormal description, station and kep names. A row offers either a mark-station button or a
 * selection toggle, chosen by whether the order has a kep name. Row taps go to the
 * IRecyclerViewItemClick listener, and mark and select taps go to OnClickViews. Both must be set
 * before taps arrive. The adapter never changes isSelected itself, so the caller updates the data
 * and rebinds to change the selection drawable.
 */
package com.evsatro.campus.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemMerchantOrderBinding
import com.evsatro.campus.model.CampusOrder
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.util.CommonUtils
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

class MerchantOrderAdapter(private val mDatas: List<CampusOrder>) :
    RecyclerView.Adapter<MerchantOrderAdapter.ViewHolder>() {

    private var listener: IRecyclerViewItemClick? = null
    /**
     * Public and also set by setClickViewsListener; both write the same field.
     */
    var onClickViews: OnClickViews? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMerchantOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        holder.binding.apply {
            tvMerchantName.text = data.get_name
            tvOrderMark.visibility =
                if (TextUtils.isEmpty(data.order_mark)) View.GONE else View.VISIBLE
            // The "-" placeholder is set although the view is hidden whenever the note is empty.
            tvOrderMark.text = if (TextUtils.isEmpty(data.order_mark)) "-" else data.order_mark
            // The source label is shown only when the order has a source.
            tvOrderFrom.visibility =
                if (TextUtils.isEmpty(data.order_from)) View.GONE else View.VISIBLE
            tvOrderFrom.text = data.order_from
            tvOrderFrom.text = data.order_from
            // With an empty name only the phone shows; otherwise the name, three spaces, then the
            // phone.
            tvNameAndTel.text = if (TextUtils.isEmpty(data.customer_name)) {
                data.customer_tel
            } else {
                data.customer_name + "   " + data.customer_tel
            }
            tvAddress.text = data.customer_address
            // The status is compared as the string "1"; any other value, null included, hides the
            // description.
            if (data.abnormal_status == "1") {
                tvAbnormalDesc.visibility = View.VISIBLE
                tvAbnormalDesc.text = data.abnormal_desc
            } else {
                tvAbnormalDesc.visibility = View.GONE
            }
            root.setOnClickListener {
                listener!!.onItemClick(position)
            }
            // Checks run in order: a kep name is required first, then the order must not be
            // abnormal, and only then onSelect is called; otherwise a toast is shown.
            rlSelect.setOnClickListener {
                if (data.kep == null || TextUtils.isEmpty(data.kep?.kep_name)) {
                    CommonUtils.toast("请先标记站点")
                } else {
                    if (data.abnormal_status == "1") {
                        CommonUtils.toast("请先解除异常")
                    } else {
                        onClickViews!!.onSelect(position)
                    }
                }
            }
            if (data.station != null && !TextUtils.isEmpty(data.station?.station_name)) {
                tvStationName.visibility = View.VISIBLE
                tvStationName.text = data.station?.station_name
            } else {
                tvStationName.visibility = View.GONE
            }
            if (data.kep != null && !TextUtils.isEmpty(data.kep?.kep_name)) {
                tvKepName.visibility = View.VISIBLE
                tvKepName.text = data.kep?.kep_name
            } else {
                tvKepName.visibility = View.GONE
            }
            // The same kep check as the select handler, so exactly one of the mark button and the
            // select area is visible.
            if (data.kep == null || TextUtils.isEmpty(data.kep?.kep_name)) {
                btnMarkStation.visibility = View.VISIBLE
                rlSelect.visibility = View.GONE
            } else {
                btnMarkStation.visibility = View.GONE
                rlSelect.visibility = View.VISIBLE
            }
            // Only 1 means selected (blue); any other value shows grey.
            if (data.isSelected == 1) {
                ivSelect.background = drawableResources(R.drawable.bg_corner_25dp_blue)
            } else {
                ivSelect.background = drawableResources(R.drawable.bg_corner_25dp_grey)
            }
            btnMarkStation.setOnClickListener {
                // The !! throws if no OnClickViews was set.
                onClickViews!!.onMarkStation(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    inner class ViewHolder(val binding: ItemMerchantOrderBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setIRecyclerViewItemClick(listener: IRecyclerViewItemClick) {
        this.listener = listener
    }

    /**
     * Callbacks for the two in-row buttons, each given the row position captured at bind time.
     */
    interface OnClickViews {
        fun onMarkStation(position: Int)
        fun onSelect(position: Int)
    }

    fun setClickViewsListener(onClickViews: OnClickViews) {
        this.onClickViews = onClickViews
    }
}
