/*
 * Fills an order's bottom action bar from one Order: renderView reads the status string and, with
 * flags on GlobalVariables.user, picks the text, background, visibility and click handler for the
 * main button, the refuse text, the contact entry, the meal-storage buttons and the cupboard info
 * row. Each tap is forwarded, with that order, to the OnOrderDetailBottomClickListener passed in
 * the same call. The view keeps no order state of its own. Each render overwrites only what its
 * branch touches, so anything a later branch leaves alone keeps the values from an earlier call.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.ViewDetailBottomBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * Only the two-argument constructor exists, which is the one used when the view is inflated from
 * XML.
 */
class OrderDetailBottomView : FrameLayout {

    /**
     * Assigned once in the constructor; renderView mutates the child views it holds.
     */
    private val viewBinding : ViewDetailBottomBinding

    constructor(context : Context, attributeSet : AttributeSet?) : super(context, attributeSet)  {
        // attachToRoot true adds the inflated layout as this FrameLayout's child, so no separate
        // addView is needed.
        viewBinding = ViewDetailBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each listener captures this order instance, so the view must be rendered again whenever the
     * order changes.
     */
    fun renderView(order : Order, l : OnOrderDetailBottomClickListener) {
        // Status is compared as a string; any value other than "3" to "6" reaches the else branch,
        // which hides the action buttons.
        when(order.status) {
            "3" -> {
                viewBinding.btnMain.setBackgroundResource(R.drawable.bg_corner_2dp_yellow)
                viewBinding.btnMain.text = "接单"
                viewBinding.btnMain.setOnClickListener {
                    // A tap is dropped when NoFastClickUtils.isFastClick reports true for this
                    // view id, so rapid repeat taps do not fire the callback twice.
                    if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                    l.onAcceptOrder(order)  // 接单
                }

                // 顯示拒单按钮
                viewBinding.tvRefuse.setVisibility(View.VISIBLE)
                viewBinding.tvRefuse.setOnClickListener {
                    if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                    l.onDenyOrder(order)  // 拒单
                }
            }
            "4" -> {
                // 已到店，显示离店配送
                if(order.arrive_times > 0){
                    viewBinding.btnMain.setBackgroundResource(R.drawable.bg_corner_2dp_blue)
                    viewBinding.btnMain.text = "离店配送"
                    viewBinding.btnMain.setOnClickListener {
                        if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                        l.onLeaveSendOrder(order)  // 离店配送
                    }
                }else {
                    viewBinding.btnMain.setBackgroundResource(R.drawable.bg_corner_2dp_yellow)
                    viewBinding.btnMain.text = "到店取货"
                    viewBinding.btnMain.setOnClickListener {
                        if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                        l.onArriveOrder(order)  // 到店取货
                    }
                }

                // Only the status "3" branch offers refusing, so the refuse text is hidden here.
                viewBinding.tvRefuse.setVisibility(View.GONE)

                // 显示联系入口
                viewBinding.llRelation.setVisibility(View.VISIBLE)
                viewBinding.llRelation.setOnClickListener {
                    if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                    l.openRelationMenu(order)
                }
                // Tapping the bar outside its buttons opens order details; the status "3" branch
                // sets no such handler.
                viewBinding.root.setOnClickListener {
                    l.onIntoOrderDetails(order)
                }
            }
            "5" -> {
                viewBinding.btnMain.setBackgroundResource(R.drawable.bg_corner_2dp_green)
                viewBinding.btnMain.text = "确认送达"
                viewBinding.btnMain.setOnClickListener {
                    if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                    l.onOverOrder(order)  // 确认送达
                }

                viewBinding.llRelation.setVisibility(View.VISIBLE)
                viewBinding.llRelation.setOnClickListener {
                    if(NoFastClickUtils.isFastClick(it.id)) return@setOnClickListener
                    l.openRelationMenu(order)
                }

                // This block runs after the confirm-delivery listener and replaces it. For
                // example, arrive_pay_code 1, order_from_type 2 and pay_type 2 make the button
                // show the payment QR. pay_type 4 installs an empty handler, so the tap does
                // nothing. Any other pay_type keeps confirm delivery.
                if(GlobalVariables.user?.arrive_pay_code == 1 && order.order_from_type == 2){
                    if (order.pay_type == 2) { // 2=收款码
                        viewBinding.btnMain.setOnClickListener(object : OnClickListener{
                            override fun onClick(v: View?) {
                                l.onShowReceiptMoneyQR(order)
                            }
                        });
                    } else if (order.pay_type == 4) {

                        viewBinding.btnMain.setOnClickListener(object : OnClickListener{
                            override fun onClick(v: View?) {
                            }
                        });
                    }
                }
                viewBinding.root.setOnClickListener {
                    l.onIntoOrderDetails(order)
                }
            }
            "6" -> {
                // Same payment check as status "5"; the text and handlers set here land on a main
                // button that is hidden just below.
                if(GlobalVariables.user?.arrive_pay_code == 1 && order.order_from_type == 2){
                    if (order.pay_type == 2) { // 2=收款码
                        viewBinding.btnMain.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View?) {
                                l.onShowReceiptMoneyQR(order)
                            }
                        })
                    } else if (order.pay_type == 4) {

                        viewBinding.btnMain.text = "支付成功"
                        viewBinding.btnMain.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View?) {
                            }
                        })
                    }
                }

                // Status "6" offers no main, refuse or contact action; only the root tap into
                // details remains.
                viewBinding.btnMain.setVisibility(View.GONE)
                viewBinding.tvRefuse.setVisibility(View.GONE)
                viewBinding.llRelation.setVisibility(View.GONE)

                viewBinding.root.setOnClickListener {
                    l.onIntoOrderDetails(order)
                }
            }
            else -> {
                viewBinding.btnMain.setVisibility(View.GONE)
                viewBinding.tvRefuse.setVisibility(View.GONE)
                viewBinding.llRelation.setVisibility(View.GONE)

                viewBinding.root.setOnClickListener {
                    l.onIntoOrderDetails(order)
                }
            }
        }
        // 问题
        viewBinding.llIssue.throttleClicks {
            // The issue entry is wired for every status, through throttleClicks rather than the
            // fast-click check used above.
            l.onIssue(order)
        }

        // 柜子
        if(TextUtils.equals(order.status, "5")) {
            // The meal-storage button appears only for status "5" when the user's
            // open_cupboard_func is 1; TextUtils.equals above also accepts a null status without
            // throwing.
            if(GlobalVariables.user?.open_cupboard_func == 1){
                viewBinding.btnPutMeal.visibility = View.VISIBLE
                // A box_status of -1 offers storing and 0 offers undoing a stored meal. If
                // cupboard_info is null or box_status has any other value, no branch runs, so the
                // button stays visible with whatever text and handler an earlier render left.
                when(order.cupboard_info?.box_status){
                    -1 -> {
                        viewBinding.btnPutMeal.setText("存餐")
                        viewBinding.btnPutMeal.setOnClickListener {
                            l.onPutMeal(order)
                        }
                    }
                    0-> {
                        viewBinding.btnPutMeal.setText("撤销存餐")
                        viewBinding.btnPutMeal.setOnClickListener {
                            l.onCancelPutMeal(order)
                        }
                    }
                    1 -> {
                        viewBinding.btnPutMeal.visibility = View.GONE
                        // The empty listener replaces any earlier store or cancel handler on the
                        // hidden button.
                        viewBinding.btnPutMeal.setOnClickListener {
                        }
                    }
                }
            }else{
                viewBinding.btnPutMeal.visibility = View.GONE
            }
        }else{
            viewBinding.btnPutMeal.visibility = View.GONE
        }

        // The cupboard info row and its cancel button appear only for status "6" and are hidden
        // for every other status.
        if(TextUtils.equals(order.status, "6")) {
            // A null cupboard_info or an unlisted box_status runs no branch, leaving the row and
            // the cancel button as an earlier render set them.
            when(order.cupboard_info?.box_status){
                -1 -> {
                    viewBinding.llCupboardInfo.setVisibility(View.GONE)
                    viewBinding.btnCancelPutMeal.setVisibility(View.GONE)
                }
                0-> {
                    viewBinding.llCupboardInfo.setVisibility(View.VISIBLE)
                    // Builds the name with the pickup code in brackets, e.g. box_name "A2" and
                    // get_code "5831" give "A2(5831)"; a null field prints as "null".
                    viewBinding.tvBoxName.text = "${order.cupboard_info?.box_name}(${order.cupboard_info?.get_code})"
                    viewBinding.tvBoxStatus.text = "待取餐"
                    viewBinding.btnCancelPutMeal.setVisibility(View.VISIBLE)
                    viewBinding.btnCancelPutMeal.setOnClickListener {
                        l.onCancelPutMeal(order)
                    }
                }
                // Once the meal is picked up, undoing the storage is no longer offered, so only
                // the info row stays visible.
                1 -> {
                    viewBinding.llCupboardInfo.setVisibility(View.VISIBLE)
                    viewBinding.btnCancelPutMeal.setVisibility(View.GONE)
                    viewBinding.tvBoxName.text = "${order.cupboard_info?.box_name}(${order.cupboard_info?.get_code})"
                    viewBinding.tvBoxStatus.text = "已取餐"
                }
            }
        }else{
            viewBinding.llCupboardInfo.setVisibility(View.GONE)
            viewBinding.btnCancelPutMeal.setVisibility(View.GONE)
        }
    }
}
