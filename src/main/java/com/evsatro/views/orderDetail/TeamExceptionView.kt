/*
 * Lists the exception reports filed for an order, one block per report showing its time and a
 * nested list of label and text rows. renderView hides the whole view first and shows it again
 * only when the order's type is "4" and its report_list has entries. Other orders therefore leave
 * it gone, even if an earlier call had shown it. Each report row builds its own inner RecyclerView
 * adapter over that report's items. Rows that carry photos get a tappable action that opens those
 * photos in a full-screen browser.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.ViewOrderDetailTeamExceptionBinding
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.Order
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R

class TeamExceptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal lateinit var viewBinding: ViewOrderDetailTeamExceptionBinding

    init {
        viewBinding =
            ViewOrderDetailTeamExceptionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun renderView(order: Order) {
        viewBinding.root.visibility = View.GONE
        if(order.order_type == "4") {
            if (!order.report_list.isNullOrEmpty()) {
                viewBinding.rvContent.layoutManager = LinearLayoutManager(context)
                viewBinding.rvContent.adapter = object : BaseQuickAdapter<Order.TeamExceotion, BaseViewHolder>(R.layout.item_order_nor_team_exception, order.report_list) {
                    override fun convert(holder: BaseViewHolder, item: Order.TeamExceotion) {
                        holder.getView<TextView>(R.id.tv_team_exception_time).text = item.report_time

                        // The inner list gets a fresh layout manager and adapter every time a row
                        // is bound, so a recycled holder shows the current report's items rather
                        // than the previous ones.
                        holder.getView<RecyclerView>(R.id.rv_team_exception).layoutManager = LinearLayoutManager(context)
                        holder.getView<RecyclerView>(R.id.rv_team_exception).adapter = object : BaseQuickAdapter<Order.ItemTeamExceptionDetail,BaseViewHolder>(R.layout.item_order_detail_team_exception,item.items) {
                            override fun convert(holder: BaseViewHolder,item:Order.ItemTeamExceptionDetail) {
                                val exceptionView = holder.getView<OrderDetailCommonView>(R.id.v_exception)
                                if(!item.photos.isNullOrEmpty()) {

                                    // The browser opens on the first photo in portrait, shown from
                                    // this view's root, and a tap on any image closes it again.
                                    exceptionView.renderLeftRightCustomView(item.label, item.text, "查看", {
                                        //查看图片
                                        MNImageBrowser.with(context)
                                            .setCurrentPosition(0)
                                            .setImageEngine(GlideImageEngine())
                                            .setImageList(item.photos as ArrayList<String>?)
                                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                            .setOnClickListener { activity, view, position, url ->  MNImageBrowser.finishImageBrowser() }
                                            .show(viewBinding.root)
                                    })
                                } else {
                                    // Without photos the row shows only the label and text, with
                                    // no action attached.
                                    exceptionView.renderLeftRightView(item.label,item.text)
                                }
                            }
                        }
                    }
                }
                viewBinding.root.visibility = View.VISIBLE
            }

        }

    }

}
