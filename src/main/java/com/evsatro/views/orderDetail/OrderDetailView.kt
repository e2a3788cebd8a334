/*
 * Fills an order-detail section from an Order, using OrderDetailCommonView rows for the buyer
 * phone, order source, third-party order number and order time, plus a pick-up block with a code
 * and a QR button. In init, the phone row's right text is tinted and made to dial whatever number
 * renderView stores in the row's R.id.order_phone tag. renderView therefore clears that tag first
 * and sets it only for an unmasked number. Rows with no data are hidden, and so is the phone row
 * when the status is "2" or "3".
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.ViewDetailOrderBinding
import com.evsatro.model.Order
import com.evsatro.pop.TakeMealQrPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.copyClipBoard
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class OrderDetailView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding = ViewDetailOrderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val tintColor = colorResources(R.color.color_338fff)
        viewBinding.orderUserTel.rightTextView.setTextColor(tintColor)
        viewBinding.orderUserTel.rightTextView.setOnClickListener {
            // A missing tag means the shown number is masked or absent, so a tap does nothing.
            val tag = viewBinding.orderUserTel.getTag(R.id.order_phone)
            if (tag != null) {
                CommonUtils.call(context, tag.toString())
            }
        }
    }

    fun renderView(order: Order) {
        // order详情中下单用户手机处理
        viewBinding.orderUserTel.setTag(R.id.order_phone, null)
        val payUserTel: String = StringBuilder().let {
            if (order.pay_user_tel != null) {
                it.append(order.pay_user_tel.toString())
            }
            it.toString()
        }.let {
            when {
                // A value starting with "temp" and longer than 11 characters keeps its last 11
                // characters, shown as the first 3, four asterisks, then the last 4. For example,
                // "temp13812345678" becomes "138****5678". No tag is set in this case, so the
                // masked number cannot be dialled.
                it.startsWith("temp") && it.length > 11 -> it.substring(it.length - 11, it.length).let {
                    "${it.substring(0, 3)}****${it.substring(7)}"
                }
                !TextUtils.isEmpty(it) -> {
                    viewBinding.orderUserTel.setTag(R.id.order_phone, it)
                    it
                }
                else -> it
            }
        }
        // The row is hidden when the number is empty or the status is "2" or "3".
        viewBinding.orderUserTel.renderLeftRightView("下单用户手机", payUserTel, payUserTel.isNullOrEmpty()
                || order.status == "2" || order.status == "3")
        viewBinding.vOrderSource.renderLeftRightView("订单来源", order.order_from_detail, (order.order_from_detail?: "") == "")
        // The whole row is hidden when order_no is null or empty, and the toast appears only when
        // copyClipBoard returns true.
        viewBinding.vOrderThirdNo.renderLeftRightCustomView("第三方订单号", order.order_no, "复制",
                {if(copyClipBoard(order.order_no!!, context)) "复制成功".shortToast()},
                (order.order_no?: "") == "")
        viewBinding.vTakeMeal.run {
            // The block shows if either a take code or QR codes exist. The code part and the QR
            // button below are then shown or hidden each on their own.
            visibility = if (order.takeCode.isNullOrEmpty() && order.takeQrCodes.isNullOrEmpty()) GONE else VISIBLE
        }
        viewBinding.llTakeCode.run {
            visibility = if (order.takeCode.isNullOrEmpty()) GONE else VISIBLE
            viewBinding.tvCode.text = order.takeCode?:""
        }
        viewBinding.tvQrCode.run {
            visibility = if (order.takeQrCodes.isNullOrEmpty()) GONE else VISIBLE
            throttleClicks {
                showQrCode(order.takeQrCodes!!)
            }
        }
        viewBinding.vOrderCreated.renderLeftRightView("下单时间", order.order_time, (order.order_time?: "") == "")
    }

    private fun showQrCode(qrCodes: List<Order.QrCodeInfo>) {
        TakeMealQrPop(context, qrCodes).show()
    }
}
