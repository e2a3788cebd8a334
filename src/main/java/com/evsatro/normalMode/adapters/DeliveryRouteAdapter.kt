/*
 * Shows an order's delivery stops as a vertical timeline, one row per OrderTimeinfo. The first row
 * gets a blue marker and blue text. Later rows get a grey marker and grey text, and the connecting
 * line is hidden on the last row. Tapping a phone number dials it through CommonUtils.call with
 * the adapter's context.
 */
package com.evsatro.normalMode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemDeliveryRouteBinding
import com.evsatro.model.OrderTimeinfo
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class DeliveryRouteAdapter(private val mContext: Context) :
    RecyclerView.Adapter<DeliveryRouteAdapter.ViewHolder>() {
    /**
     * Entries may be null, and then every text in that row is set to null, which a TextView shows
     * as empty.
     */
    private var mDatas: List<OrderTimeinfo?> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemDeliveryRouteBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.binding.apply {
            // A single row is both first and last, so it gets the blue marker and text and no line
            // below. For example, with three stops row 0 is blue with a line, row 1 is grey with a
            // line, and row 2 is grey without one.
            if (mDatas.size == 1) {
                ivBlue.visibility = View.VISIBLE
                ivGrey.visibility = View.GONE
                line.visibility = View.GONE
                tvName.setTextColor(colorResources(R.color.text_blue))
                tvRoute.setTextColor(colorResources(R.color.text_blue))
                tvTel.setTextColor(colorResources(R.color.text_blue))
                tvTime.setTextColor(colorResources(R.color.text_blue))
            } else {
                if (position == 0) {
                    ivBlue.visibility = View.VISIBLE
                    ivGrey.visibility = View.GONE
                    line.visibility = View.VISIBLE
                    tvName.setTextColor(colorResources(R.color.text_blue))
                    tvRoute.setTextColor(colorResources(R.color.text_blue))
                    tvTel.setTextColor(colorResources(R.color.text_blue))
                    tvTime.setTextColor(colorResources(R.color.text_blue))
                } else if (position == mDatas.size - 1) {
                    ivBlue.visibility = View.GONE
                    ivGrey.visibility = View.VISIBLE
                    line.visibility = View.GONE
                    tvName.setTextColor(colorResources(R.color.text_grey2))
                    tvRoute.setTextColor(colorResources(R.color.text_grey2))
                    tvTel.setTextColor(colorResources(R.color.text_grey2))
                    tvTime.setTextColor(colorResources(R.color.text_grey2))
                } else {
                    ivBlue.visibility = View.GONE
                    ivGrey.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                    tvName.setTextColor(colorResources(R.color.text_grey2))
                    tvRoute.setTextColor(colorResources(R.color.text_grey2))
                    tvTel.setTextColor(colorResources(R.color.text_grey2))
                    tvTime.setTextColor(colorResources(R.color.text_grey2))
                }
            }
            val timeinfo = mDatas[position]
            tvTime.text = timeinfo?.time
            tvName.text = timeinfo?.name
            tvTel.text = timeinfo?.tel
            // Phone text is blue in every row, which overrides the grey set above for later rows.
            tvTel.setTextColor(colorResources(R.color.text_blue))
            // The listener captures this row's timeinfo, so a recycled view dials the number of
            // the item it was bound to last.
            tvTel.setOnClickListener {
                CommonUtils.call(
                    mContext,
                    timeinfo?.tel
                )
            }
            tvRoute.text = timeinfo?.title
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * The list is kept by reference and no change is signalled, so callers must notify the adapter
     * after calling this.
     */
    fun setDatas(datas: List<OrderTimeinfo?>) {
        mDatas = datas
    }

    inner class ViewHolder(val binding: ItemDeliveryRouteBinding) :
        RecyclerView.ViewHolder(binding.root)
}
