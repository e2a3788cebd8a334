/*
 * Binds each delay request of an order to a card of label and value rows: request time, review
 * status, reason, delay length, feedback and photos. The status code picks both the status text
 * and its colour. The scene code picks which kind of delay the length describes.
 */
package com.evsatro.views.orderDetail

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evsatro.model.Order
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class TimeDelayAdapter(list: List<Order.DelayLog>) : BaseQuickAdapter<Order.DelayLog,BaseViewHolder>(R.layout.item_detail_time_delay,list.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Order.DelayLog) {
        val delayTime = holder.getView<OrderDetailCommonView>(R.id.v_delay_time)
        val delayStatus = holder.getView<OrderDetailCommonView>(R.id.v_delay_status)
        val delayCause = holder.getView<OrderDetailCommonView>(R.id.v_delay_cause)
        val long = holder.getView<OrderDetailCommonView>(R.id.v_delay_long)
        val remark = holder.getView<OrderDetailCommonView>(R.id.v_delay_remark)
        val img = holder.getView<OrderDetailCommonView>(R.id.v_delay_img)

        delayTime.renderLeftRightView("申请时间",item.update_time)

        // Only "0", "1" and "-1" map to a label. Any other status shows an empty value, and the
        // colour step below then sets no colour.
        var statusStr = ""
        when(item.status) {
            "0" -> {
                statusStr = "待审核"
            }
            "1" -> {
                statusStr = "已通过"
            }
            "-1" -> {
                statusStr = "已拒绝"
            }
        }

        delayStatus.renderLeftRightView("处理状态",statusStr)

        when(item.status) {
            "0" -> {
                delayStatus.rightTextView.setTextColor(colorResources(R.color.text_blue))
            }
            "1" -> {
                delayStatus.rightTextView.setTextColor(colorResources(R.color.text_green))
            }
            "-1" -> {
                delayStatus.rightTextView.setTextColor(colorResources(R.color.text_red))
            }
        }

        delayCause.renderLeftRightView("延时原因",item.reason)

        // Scene "1" gives the arrival-delay label; every other scene, null included, gives the
        // delivery one. For a delay_time of 15, the value reads the chosen label, then 15, then
        // the minutes unit.
        long.renderLeftRightView("延时时间",
            "${if (TextUtils.equals(item.scene, "1")) "到店延时" else "送达延时"}${item.delay_time}" + "分钟"
            )
        remark.renderLeftRightView("备注", "", item.reject_reason.isNullOrEmpty())
        remark.rightTextView.text = Html.fromHtml("<font color='#999999'>反馈信息：</font><font color='#333333'>" + item.reject_reason + "</font>")

        // A null apply_photo list becomes an empty one, and whether the list is empty is passed
        // along with it.
        val imgList = item.apply_photo ?: arrayListOf<String>()
        img.renderLeftImageView("图片", imgList as ArrayList<String>?, imgList.isEmpty())

    }

}
