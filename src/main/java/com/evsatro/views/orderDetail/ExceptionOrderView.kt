/*
 * Fills the exception-order section of an order detail screen from entry 0 of the order's abnormal
 * log, or hides the whole section when that log is null or empty. renderView writes each row
 * through the child views' render helpers. Each row gets a boolean that is true when its value is
 * blank or unchanged. Taps on the change rows and on the right-hand text go back to the caller's
 * OnExceptionOrderListener.
 */
package com.evsatro.views.orderDetail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.ViewDetailExceptionBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.throttleClicks

class ExceptionOrderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding: ViewDetailExceptionBinding = ViewDetailExceptionBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun renderView(order: Order, onExceptionOrderListener: OnExceptionOrderListener) {
        // A null log is treated like an empty one, so both end in the hidden state below.
        val exceptionLogList = order.abnormal_order_log ?: arrayListOf()

        // 不是异常订单.
        if (exceptionLogList.isEmpty()) {
            viewBinding.root.visibility = View.GONE
            return
        }

        // Only entry 0 is shown, and the change callbacks below also pass index 0 to match it.
        val exceptionLog = exceptionLogList[0]
        viewBinding.vExceptionTime.renderLeftRightView("异常时间", exceptionLog.create_time)
        // The flag is true only when both contact name and phone are null or empty; if either one
        // is present, the flag is false.
        viewBinding.vExceptionReport.renderLeftRightView("异常上报",
            "${exceptionLog.contact_name.orEmpty()} ${exceptionLog.contact_tel.orEmpty()}",
            (exceptionLog.contact_name.orEmpty() == "" && exceptionLog.contact_tel.orEmpty() == "")
        )
        viewBinding.vExceptionRemark.renderLeftRightView("异常说明", exceptionLog.desc, (exceptionLog.desc.orEmpty() == ""))
        viewBinding.vTakeOrderChange
            .renderLeftCustomView("取单变更", "查看", { onExceptionOrderListener.takeOrderChange(0) },
                (exceptionLog.old_get_tag.orEmpty() == exceptionLog.new_get_tag.orEmpty()))
        viewBinding.vDeliveryChange
            .renderLeftCustomView("送达变更", "查看", { onExceptionOrderListener.deliveryChange(0) },
                (exceptionLog.old_customer_tag.orEmpty() == exceptionLog.new_customer_tag.orEmpty()))
        // Distance and fee rows are filled only for abnormal types "0", "2" and "3"; any other
        // type, including null, instead calls setVisible(true) on both rows.
        if (listOf("0", "2", "3").contains(exceptionLog.abnormal_type)) {
            viewBinding.vDistanceChange.renderLeftRightView("距离变更",
                "${exceptionLog.new_distance}km(变更前：${exceptionLog.old_distance}km)", exceptionLog.new_distance.orEmpty() == exceptionLog.old_distance.orEmpty())
            // The fee row is written only when a user exists and showCourierFee() returns true;
            // otherwise it is left as it was. Its flag depends on is_deduct being 0, not on the
            // two fees differing.
            if (GlobalVariables.user?.showCourierFee() == true) {
                viewBinding.vCostChange.renderLeftRightView("费用变更",
                    "${exceptionLog.new_pay_fee}元（变更前：${exceptionLog.old_pay_fee}元）", exceptionLog.is_deduct == 0)
            }
        } else {
            viewBinding.vDistanceChange.setVisible(true)
            viewBinding.vCostChange.setVisible(true)
        }
        viewBinding.tvRight.throttleClicks { onExceptionOrderListener.moreException() }

        // Visibility is set last because an earlier call on this same view with an empty log may
        // have left the root GONE.
        viewBinding.root.visibility = View.VISIBLE
    }

}
