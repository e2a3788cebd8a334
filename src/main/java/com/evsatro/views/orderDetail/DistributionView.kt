/*
 * Renders the delivery section of an order detail. It shows the suggested pickup time, the
 * expected delivery time and the fee, with an optional breakdown popup. It also shows the delivery
 * number with a copy action, a status label, and proof images parsed from a JSON string.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.databinding.ViewDetailDistributionBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.pop.DistributionIncomeDetailPop
import com.evsatro.util.copyClipBoard
import com.evsatro.util.shortToast

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class DistributionView: FrameLayout {
    /**
     * Uses the device's default locale and time zone.
     */
    private val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private lateinit var viewBinding: ViewDetailDistributionBinding

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        val inflater = LayoutInflater.from(context)
        viewBinding = ViewDetailDistributionBinding.inflate(inflater, this,true)
    }

    fun renderView(order: Order) {
        viewBinding.vPickUpTime.renderLeftRightView("取单时间", order.suggestionGetOrderTime, order.suggestionGetOrderTime.isEmpty())
        // pre_times is in seconds and is multiplied by 1000 for Date. Zero or negative means
        // immediate delivery and shows a fixed label instead of a time.
        val expectSend = if (order.pre_times > 0) {
            val date = Date()
            date.time = order.pre_times * 1000
            df.format(date)
        } else {
            "立即送达"
        }
        viewBinding.vExpectSend.renderLeftRightView("期望送达", expectSend)
        // The income row is visible only when a user is set and showCourierFee returns true. A
        // null user hides it.
        viewBinding.vDistributionIncome.visibility = if (GlobalVariables.user?.showCourierFee() == true) View.VISIBLE else View.GONE
        // The action text is empty when there are no detail entries. The click builds the popup
        // with pay_fee defaulting to "" and a missing detail list replaced by an empty one.
        viewBinding.vDistributionIncome.renderLeftRightCustomView("配送收入", "￥${order.pay_fee}", if (order.courier_fee_detail?.detail.isNullOrEmpty()) "" else "详情", {
            val pop = DistributionIncomeDetailPop(
                order.pay_fee ?: "",
                order.courier_fee_detail,
                (order.courier_fee_detail?.detail ?: ArrayList()) as ArrayList<Order.CourierFeeDetail.Detail>
            )
            // The view must be hosted in a FragmentActivity, or this cast throws when the row is
            // clicked.
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            pop.show(supportFragmentManager)
        }, order.pay_fee.isNullOrEmpty())
        viewBinding.vDistributionOrderNo.renderLeftRightCustomView("配送单号", order.trade_no, "复制", {
            // The toast appears only when copyClipBoard reports success.
            if (copyClipBoard(order.trade_no!!, context)) shortToast("复制成功")
        }, order.trade_no.isNullOrEmpty())
        viewBinding.vDistributionStatus.renderLeftRightView("配送状态", Order.getStatusString(order.status, order.bring_back_status), order.status.isEmpty())
        // picture_proof is read as a JSON array of strings. A null field is parsed as "", and a
        // null parse result falls back to an empty list.
        val arrImg = JSON.parseArray(order.picture_proof ?: "", String::class.java) ?: ArrayList()
        val listImg = ArrayList<String>()
        if (arrImg.isNotEmpty()) {
            for (s in arrImg) {
                listImg.add(s)
            }
        }
        // The last argument is true when no images were parsed.
        viewBinding.vImg.renderLeftImageView("图片凭证", listImg, true, listImg.isEmpty())
    }
}
