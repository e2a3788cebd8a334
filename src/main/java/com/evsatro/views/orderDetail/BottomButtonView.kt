/*
 * Drives the bottom action bar of an order detail screen. renderView sets the visibility, enabled
 * state, label and background of the transfer, exception and delay buttons from the order and a
 * status string, and routes their throttled clicks to the given listener. renderDelayView sets the
 * remaining-delay counter separately. Its zero-count grey background is never reset by renderView,
 * which only re-enables the delay button.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.example.runfastpeisong.databinding.ViewOrderDetailBottomButtonBinding
import com.evsatro.model.Order
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class BottomButtonView: FrameLayout {

    private lateinit var viewBinding: ViewOrderDetailBottomButtonBinding

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        val inflater = LayoutInflater.from(context)
        viewBinding = ViewOrderDetailBottomButtonBinding.inflate(inflater, this,true)
    }


    fun renderView(order: Order, status: String, onBottomButtonViewListener: OnBottomButtonViewListener) {

        // Only status "4" or "5" shows the transfer button and the exception container. Any other
        // status hides both.
        if (status == "4" || status == "5") {
            viewBinding.btnTransfer.visibility = View.VISIBLE
            viewBinding.llBtnException.visibility = View.VISIBLE
            // Within a visible container, the exception button itself appears only when the order
            // has at least one abnormal type.
            if (order.mark_abnormal_type_list.isNullOrEmpty()) {
                viewBinding.btnException.visibility = View.GONE
            } else {
                viewBinding.btnException.visibility = View.VISIBLE
            }
        } else {
            viewBinding.btnTransfer.visibility = View.GONE
            viewBinding.llBtnException.visibility = View.GONE
        }
        // All three buttons are re-enabled on every render, whatever their earlier state.
        viewBinding.btnException.isEnabled = true
        viewBinding.btnTransfer.isEnabled = true
        viewBinding.btnApplyDelay.isEnabled = true
        // The label and red background are applied when order_type is "4" or abnormal_status is 0
        // or 2. In any other case the button keeps the text and background it already had.
        if(order.order_type=="4"){
            viewBinding.btnException.text = "标记异常"
            viewBinding.btnException.setBackgroundResource(R.drawable.bg_stroke_red_solid_white_1dp)
        }

        if(order.order_type=="4"){
            viewBinding.btnApplyDelay.visibility = View.GONE
        }else{
            viewBinding.btnApplyDelay.visibility = View.VISIBLE
        }
        if (order.abnormal_status == 0 || order.abnormal_status == 2) {
            viewBinding.btnException.text = "标记异常"
            viewBinding.btnException.setBackgroundResource(R.drawable.bg_stroke_red_solid_white_1dp)
        }
        if(order.order_type=="4"){
            viewBinding.btnException.text = "标记异常"
            viewBinding.btnException.setBackgroundResource(R.drawable.bg_stroke_red_solid_white_1dp)

        }
        viewBinding.btnException.throttleClicks { onBottomButtonViewListener.onExceptionClick() }
        viewBinding.btnApplyDelay.throttleClicks { onBottomButtonViewListener.onApplyDelayClick() }
        // A null is_special_delivery counts as "0". Only "1" gets the grey background and an empty
        // click handler, so onTransferClick is never reached.
        if ((order.is_special_delivery ?: "0") == "1") {
            viewBinding.btnTransfer.setBackgroundResource(R.drawable.bg_stroke_grey_solid_white_1dp)
            viewBinding.btnTransfer.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            // Special deliveries cannot be transferred
            viewBinding.btnTransfer.throttleClicks { }
        } else {
            viewBinding.btnTransfer.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            viewBinding.btnTransfer.setBackgroundResource(R.drawable.bg_stroke_blue_solid_white_1dp)
            viewBinding.btnTransfer.throttleClicks { onBottomButtonViewListener.onTransferClick() }
        }
    }


    /**
     * With showCounts false the counter is hidden. With counts 0 the delay button turns grey and
     * the counter reads 0, and the method returns early. Any other value, negative included, shows
     * that number and leaves the background alone. For example, counts 3 shows 3.
     */
    fun renderDelayView(showCounts: Boolean, counts: Int) {
        if(showCounts){
            if(counts==0) {
                viewBinding.btnApplyDelay.setBackgroundResource(R.drawable.bg_corner_r_20_disable_999999)
                viewBinding.btnDelayCount.visibility = View.VISIBLE
                viewBinding.btnDelayCount.text = "(剩余${0}次)"
                return
            }
            viewBinding.btnDelayCount.visibility = View.VISIBLE
            viewBinding.btnDelayCount.text = "(剩余${counts}次)"

        }else{
            viewBinding.btnDelayCount.visibility = View.GONE
        }

    }

}
