/*
 * Shows an order's delivery timeline as five stages in one grid row, each with its recorded time
 * or a dash, plus a right-side entry that opens DistributionDetailActivity. The binding is
 * inflated once in init and attached to this layout. renderView then fills it from an Order and
 * may be called again; each call replaces the adapter and the click handler.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.ViewDetailStatusBinding
import com.evsatro.activity.DistributionDetailActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class StatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var viewBinding: ViewDetailStatusBinding

    init {
        viewBinding =
            ViewDetailStatusBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun renderView(order: Order, orderId: String?, tradeNo: String?) {
        viewBinding.tvTitle.text = order.send_time_desc

        var list = arrayListOf(
            StatusBean("发单", order.send_times_str),
            StatusBean("接单", order.receive_times_str),
            StatusBean("到店", order.arrive_times_str),
            StatusBean("取货", order.leave_times_str),
            StatusBean("送达", order.over_times_str),
        )

        // Five columns match the five stages built above, so the grid holds them in a single row;
        // adding a stage would wrap it onto a second row.
        viewBinding.rvContent.layoutManager = GridLayoutManager(context, 5)
        viewBinding.rvContent.adapter = object :
            BaseQuickAdapter<StatusBean, BaseViewHolder>(R.layout.item_order_detail_status, list) {
            override fun convert(holder: BaseViewHolder, item: StatusBean) {
                holder.setText(R.id.tv_status, item.status)
                // Null and empty times are treated alike: both show a dash in color_999999. So a
                // stage not yet reached, such as delivery on an order just taken, reads "-" in the
                // lighter colour.
                if ((item.time ?: "") == "") {
                    holder.setText(R.id.tv_time, "-")
                    holder.setTextColor(R.id.tv_time, colorResources(R.color.color_999999))
                } else {
                    holder.setText(R.id.tv_time, item.time)
                    holder.setTextColor(R.id.tv_time, colorResources(R.color.color_333333))
                }
            }
        }
        var tvRight = viewBinding.tvRight
        // Relay orders always show the detail entry; others only when the courier's extra process is enabled
        if (order.relay_mode==1) {
            tvRight.visibility = View.VISIBLE
        } else {
            tvRight.visibility  =   if ( GlobalVariables.user?.courier_more_process=="1"){
                View.VISIBLE
            }else{
                View.GONE
            }

        }
        // The extras carry the orderId and tradeNo arguments exactly as passed in, either of which
        // may be null, plus the order's own status.
        tvRight.throttleClicks {
            val intent = Intent(context, DistributionDetailActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("trade_no", tradeNo)
            intent.putExtra("status", order.status)
            context.startActivity(intent)
        }
    }

    inner class StatusBean(
        val status: String?,
        val time: String?
    )

}
