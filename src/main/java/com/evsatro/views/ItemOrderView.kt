/*
 * Turns one delivery order into a card and wires the card's buttons and taps to the adapter's
 * click listener. The layout binding is inflated once, then renderView fills the whole card in a
 * fixed order from the Order, the global user settings and shared preferences. Each order status
 * gets its own swipe button setup, and hideField runs last so its hiding rules win over everything
 * set before it. reRenderView is a lighter refresh that redraws the send time, the route match
 * label and the pickup time, and only for the "TimeChange" payload also the grab countdown and the
 * timer. The private helpers are shared by both passes: one moves the timer and route labels in
 * the constraint layout, one styles the swipe button for special delivery orders, and one adds a
 * tip popup to the send time that buildContent fills.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ItemOrderCommonBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.pop.CommonTipsPop
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.isNotNullOrEmpty
import com.evsatro.util.isRestHideFields
import com.evsatro.util.leaveOrderIsSwipe
import com.evsatro.util.arriveOrderIsSwipe
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.overOrderIsSwipe
import com.evsatro.util.showDegreeOfPassing
import com.evsatro.util.throttleClicks
import com.evsatro.util.setTagNameWithBackground
import com.evsatro.util.NoFastClickUtils
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R

/**
 * Uses the (Context, AttributeSet?) constructor, which is the one the framework calls when the
 * view is declared in an XML layout.
 */
class ItemOrderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Holds every child view of the card. Both render passes and all helpers reach the children
     * only through this binding.
     */
    private val viewBinding: ItemOrderCommonBinding
    /**
     * Chooses between two sets of swipe labels in statuses "4" and "5". It is refreshed from
     * GlobalVariables at the start of each renderView, so a change to the global flag shows up on
     * the next full render.
     */
    private var isYouLePao: Boolean = false

    init {
        // Passing true attaches the inflated layout directly under this FrameLayout, so the card
        // content becomes this view's child and no separate addView call is needed.
        viewBinding = ItemOrderCommonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 渲染订单item
    fun renderView(
        orders: List<Order>,
        order: Order,
        mContext: Context,
        viewModel: HomeUIViewModel? = null,
        showSelect: Boolean = false,
        fragment: Fragment? = null,
        listener: OrderAdapter.IOrderViewsClick? = null,
        position: Int,
    ) {
        // Read again on every render rather than once in init, so the current global value is
        // always the one used for the status-"4" and status-"5" button labels.
        isYouLePao = GlobalVariables.youLePao
        val user = GlobalVariables.user
        // Real scene tags can show only when the user's delivery_scene_point_status is exactly
        // "1". A null user gives false.
        val showRealScene = user?.delivery_scene_point_status == "1"
        // The guide preference defaults to true, so real scene tags can show until that preference
        // is stored as false.
        val isShowRealSceneGuide = SharedPreferenceUtil.getBoolean("is_show_real_scene_guide", true)
        // The setting picks the source of the send time: send_time_desc when it returns true,
        // otherwise sendTimeText. reRenderView makes the same choice, so both passes show the same
        // text.
        if (orderTimeDisplayIsDeliveryTime()) {
            viewBinding.tvSendTime.text = order.send_time_desc
        } else {
            viewBinding.tvSendTime.text = order.sendTimeText
        }

        // Runs before the route match label is filled, so the label's constraints, size and color
        // are already in place when its text and visibility are set.
        changeTvDegreeOfPassingView(order)
        //   显示顺路度
        if (showDegreeOfPassing()) {
            // The status must parse as an integer. Statuses below 4 show the route match label.
            // For example, order_way_percent "85" is shown as "85% 顺路", because "%%" in the format
            // prints a literal percent sign.
            if (order.status!!.toInt() < 4) {
                viewBinding.tvDegreeOfPassing.visibility = View.VISIBLE
                viewBinding.tvDegreeOfPassing.text = String.format("%s%% 顺路", order.order_way_percent)
            } else {
                viewBinding.tvDegreeOfPassing.visibility = View.GONE
            }
        } else {
            viewBinding.tvDegreeOfPassing.visibility = View.GONE
        }

        // The relay delivery label shows only when relay_mode is exactly 1.
        viewBinding.tvDeliveryModel.visibility = if (order.relay_mode == 1) View.VISIBLE else View.GONE
        // pre_times decides the send time icon and color. 0 marks an instant order and uses the
        // green label. Any positive value marks a booked order and uses orange-red text, with
        // prefer_label for urgent orders ("1") and pre_label otherwise. A negative value matches
        // neither branch, so icon and color keep their previous values.
        if (order.pre_times == 0L) {
            //即时单
            viewBinding.ivSendTimeType.setImageResource(R.drawable.current_label)
            viewBinding.tvSendTime.setTextColor(colorResources(R.color.text_green))
        } else if (order.pre_times > 0L) {
            //预约单
            if (order.is_urgent() == "1") {
                viewBinding.ivSendTimeType.setImageResource(R.drawable.prefer_label)
            } else {
                viewBinding.ivSendTimeType.setImageResource(R.drawable.pre_label)
            }
            viewBinding.tvSendTime.setTextColor(colorResources(R.color.text_orange_red))
        }
        // Visibility depends on suggestionGetOrderTime, while the shown text comes from
        // suggestion_get_order_time.
        if (order.suggestionGetOrderTime.isNotEmpty() == true) {
            viewBinding.tvGetOrderTime.visibility = View.VISIBLE
            viewBinding.tvGetOrderTime.text = String.format("取单时间：%s", order.suggestion_get_order_time)
        } else {
            viewBinding.tvGetOrderTime.visibility = View.GONE
        }

        // Union orders ("1") get the gradient top strip. All other orders get a plain white
        // background, which overwrites any gradient left by an earlier render of this view.
        if (order.is_union_order() == "1") {
            viewBinding.llTopInfo.setBackgroundResource(R.drawable.bg_gradient_background)
        } else {
            viewBinding.llTopInfo.setBackgroundResource(com.example.tencent_map.R.color.white)
        }


        //设置专人直送、团队预送达时间的显示样式
        doSpeciallyAndTeamPreDeliverTimesUiStyle(order)

        val tvGetName = viewBinding.tvGetName

        // 满足条件时在取货名称后显示实景标签
        val isSign = (order.status == "4" || order.status == "5") && order.get_tag.isNotNullOrEmpty() && showRealScene && isShowRealSceneGuide && order.is_union_order() != "1" && order.order_type != "3"

        // isSign needs all of these: status "4" or "5", a non-empty get_tag, real scene enabled
        // for the user, the guide preference on, not a union order, and order_type not "3". A null
        // or empty get_name is shown as "未命名".
        val tvGetNameText = if (order.get_name.isNullOrEmpty()) "未命名" else order.get_name.orEmpty()
        val isSignText = if (isSign) "实景" else ""
        // A tap on this tag shows the pickup point's scene (RealSceneClick); the customer tag below uses RealSceneSwappedClick.
        tvGetName.setTagNameWithBackground(
            tvGetNameText, isSignText, R.color.color_26cccccc, R.color.color_999999, 12, 7,
            iconRes = R.drawable.icon_arrow_right_grey_small
        ) {
            RealSceneClick(listener, order).invoke()
        }

        viewBinding.tvGetAddress.visibility = View.VISIBLE
        viewBinding.tvGetAddress.text = order.get_address

        // Pickup addresses of order_type "3" are bold. Every other type resets to the default
        // typeface, so a bold face from an earlier order does not carry over.
        if ("3" == order.order_type) {
            viewBinding.tvGetAddress.typeface = Typeface.DEFAULT_BOLD
        } else {
            viewBinding.tvGetAddress.typeface = Typeface.DEFAULT
        }

        // The pickup navigation button needs get_tag. Without it the button is hidden.
        viewBinding.btnNavigateStart.visibility = if (order.get_tag.isNullOrEmpty()) View.GONE else View.VISIBLE

        // With no order_mark, the source text moves into tvMark at 16sp and tvFrom is cleared.
        // Otherwise the source goes to tvFrom and tvMark shows the mark.
        if (order.order_mark.isNullOrEmpty()) {
            viewBinding.tvMark.text = order.order_from
            viewBinding.tvMark.textSize = 16f
            viewBinding.tvFrom.text = ""
            viewBinding.tvMark.setTextColor(colorResources(R.color.text_black))
        } else {
            viewBinding.tvFrom.text = order.order_from
            // A numeric mark such as "12" becomes "#12" at 20sp. It is red when
            // imitate_receive_order_mark is 1 and black otherwise. A non-numeric mark is shown as
            // it is at 16sp in black.
            if (CommonUtils.isNumeric(order.order_mark ?: "")) {
                //order_mark 是数字才显示#
                viewBinding.tvMark.textSize = 20f
                viewBinding.tvMark.text = "#" + order.order_mark
                if (order.imitate_receive_order_mark != 1) {
                    viewBinding.tvMark.setTextColor(colorResources(R.color.text_black))
                } else {
                    // 模拟接单标记用红色显示
                    viewBinding.tvMark.setTextColor(colorResources(R.color.color_FF3737))
                }

            } else {
                viewBinding.tvMark.textSize = 16f
                viewBinding.tvMark.text = order.order_mark
                viewBinding.tvMark.setTextColor(colorResources(R.color.text_black))
            }
        }
        // The listener is dereferenced with !!, so a card whose navigation buttons can be tapped
        // must be rendered with a non-null listener.
        viewBinding.btnNavigateStart.setOnClickListener { listener!!.onNavigateStart(order) }
        viewBinding.btnNavigateEnd.setOnClickListener { listener!!.onNavigateEnd(order) }

        // Picks the text, color and stroke of the dispatch label. Values 1, 3 and anything else
        // use their own styles, and an unknown value falls back to the same look as 1.
        when (order.dispatch_type) {
            1 -> {
                viewBinding.tvDispatchType.text = "系统派单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(com.example.tencent_map.R.color.blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
            }

            2 -> {
                viewBinding.tvDispatchType.text = "人工派单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.yellow))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
            }

            3 -> {
                viewBinding.tvDispatchType.text = "骑手转单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.cyan_blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_cyan_blue)
            }

            else -> {
                viewBinding.tvDispatchType.text = "系统派单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(com.example.tencent_map.R.color.blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
            }
        }

        // The server text takes over. The label keeps the color and stroke chosen above, but its
        // text becomes dispatch_type_desc, and it is hidden when that text is null or empty.
        if ((order.dispatch_type_desc ?: "") != "") {
            //接口返回不为空才展示
            viewBinding.tvDispatchType.visibility = View.VISIBLE
            viewBinding.tvDispatchType.text = order.dispatch_type_desc
        } else {
            viewBinding.tvDispatchType.visibility = View.GONE
        }

        if (order.refund_status == 1) {
            viewBinding.tvRefundStatus.visibility = View.VISIBLE
        } else {
            viewBinding.tvRefundStatus.visibility = View.GONE
        }

        // A null merchant distance or "-1" hides the pickup distance row and shows its placeholder
        // view. Any other string is shown as it is.
        if (order.merchant_distance == null || order.merchant_distance == "-1") {
            viewBinding.llGetDistance.visibility = View.GONE
            viewBinding.noGetDistanceView.visibility = View.VISIBLE
        } else {
            viewBinding.llGetDistance.visibility = View.VISIBLE
            viewBinding.tvGetDistance.text = order.merchant_distance
            viewBinding.noGetDistanceView.visibility = View.GONE
        }

        // Uses the same null-or-"-1" rule as the pickup distance, here for the customer distance.
        if (order.distance == null || order.distance == "-1") {
            viewBinding.llCustomerDistance.visibility = View.GONE
            viewBinding.noCustomerDistanceView.visibility = View.VISIBLE
        } else {
            viewBinding.llCustomerDistance.visibility = View.VISIBLE
            viewBinding.tvCustomerDistance.text = order.distance
            viewBinding.noCustomerDistanceView.visibility = View.GONE
        }

        // The note shows only when the order has one and the user's is_show_order_note() returns
        // 1. A null user hides it.
        if (order.order_note.isNullOrEmpty().not()) {
            val isShowOrderNote = user?.is_show_order_note() == 1
            if (isShowOrderNote) {
                viewBinding.llNote.visibility = View.VISIBLE
                viewBinding.tvNote.text = order.order_note
            } else {
                viewBinding.llNote.visibility = View.GONE
            }
        } else {
            viewBinding.llNote.visibility = View.GONE
        }

        viewBinding.tvCustomerName.visibility = View.VISIBLE

        // When both customer name and address are empty, the address row is swapped for its
        // placeholder and the name becomes the grey "未命名". The spacer views are shown and the end
        // navigation button is hidden. The expression then yields "" as the address text.
        val customerAddressTmp = if (order.customer_name.isNullOrEmpty() && order.customer_address.isNullOrEmpty()) {
            viewBinding.llCustomerAddress.visibility = View.GONE
            viewBinding.noCustomerAddressView.visibility = View.VISIBLE
            viewBinding.tvCustomerName.text = "未命名"
            viewBinding.tvCustomerName.setTextColor(colorResources(R.color.text_grey2))
            viewBinding.viewNameBottom.visibility = View.VISIBLE
            viewBinding.viewNameTop.visibility = View.VISIBLE
            viewBinding.btnNavigateEnd.visibility = View.GONE
            ""
        } else {
            viewBinding.llCustomerAddress.visibility = View.VISIBLE
            // INVISIBLE keeps the placeholder's space in the layout, while the empty-customer
            // branch hides the address row with GONE.
            viewBinding.noCustomerAddressView.visibility = View.INVISIBLE
            // Name and phone are joined by a tab, for example "Li\t138…". A missing name becomes
            // "未命名" followed by the phone.
            viewBinding.tvCustomerName.text = if (order.customer_name.isNullOrEmpty()) "未命名\t${order.user_tel}" else "${order.customer_name}\t${order.user_tel}"
            viewBinding.tvCustomerName.setTextColor(colorResources(R.color.text_grey))
            viewBinding.viewNameBottom.visibility = View.GONE
            viewBinding.viewNameTop.visibility = View.GONE
            viewBinding.btnNavigateEnd.visibility = View.VISIBLE
            order.customer_address ?: ""
        }


        // 是否完成实景采集
        val isCustomerTag = if ((order.status == "4" || order.status == "5") && order.customer_tag.isNotNullOrEmpty() && order.is_union_order() != "1" && showRealScene && isShowRealSceneGuide) {
            "实景"
        } else {
            ""
        }
        // The customer tag uses the same conditions as the pickup tag except the order_type check.
        // The text is the address chosen above, which is "" when name and address were both empty.
        viewBinding.tvCustomerAddress.setTagNameWithBackground(
            customerAddressTmp, isCustomerTag, R.color.color_26cccccc, R.color.color_999999,
            12, 7, iconRes = R.drawable.icon_arrow_right_grey_small
        ) {
            RealSceneSwappedClick(listener, order).invoke()
        }

        // Collects the main fee text first and may later append the bracketed extras. Only the
        // main part gets the blue, bold and size spans set below.
        val spanPayFee = SpannableStringBuilder()
        // The label above the fee reads "配送收入" when the user's long_courier_activity is "1", and
        // "配送费" otherwise.
        viewBinding.tvPayFee.text = if (GlobalVariables.user?.long_courier_activity == "1") "配送收入" else "配送费"
        // need_calc_status "1" means "送达后计价" (priced after delivery). That case shows 12dp text
        // and hides the amount-to-collect row. Otherwise the fee is "￥" plus pay_fee at 15dp, or
        // empty when pay_fee is null or empty.
        val spanPayFeeSize: Int = if ("1".equals(order.need_calc_status)) {
            spanPayFee.append("送达后计价")
            viewBinding.llNeedPay.visibility = View.GONE
            12
        } else {
            spanPayFee.append(if (order.pay_fee.isNullOrEmpty()) "" else "￥" + order.pay_fee)
            viewBinding.llNeedPay.visibility = View.VISIBLE
            val needPayTmp = order.need_pay_price
            // A need_pay_price of "0" hides the collect row. Any other value is shown after "￥".
            if (needPayTmp == "0") {
                viewBinding.llNeedPay.visibility = View.GONE
            } else {
                viewBinding.llNeedPay.visibility = View.VISIBLE
                viewBinding.tvNeedPay.text = ("￥" + order.need_pay_price)
            }
            15
        }
        // All three spans cover only the text appended so far. SPAN_EXCLUSIVE_EXCLUSIVE stops them
        // from growing over the bracketed extras appended later, so those extras stay in the
        // default style.
        spanPayFee.setSpan(
            ForegroundColorSpan(colorResources(R.color.color_338fff)),
            0,
            spanPayFee.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanPayFee.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spanPayFee.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanPayFee.setSpan(
            AbsoluteSizeSpan(spanPayFeeSize, true),
            0,
            spanPayFee.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //--------------------------More配送费Fee------------------

        val mainBuilder = StringBuilder()

        // Each extra fee counts only when it is non-empty and not "0". It becomes "￥" plus the
        // amount plus its label.
        val transferFee = if (order.transfer_fee.isNotNullOrEmpty() && order.transfer_fee != "0") {
            "￥" + order.transfer_fee + "转单费"
        } else {
            ""
        }

        val topFee = if (order.unite_addition_fee.isNotNullOrEmpty() && order.unite_addition_fee != "0") "￥" + order.unite_addition_fee + "补贴费" else ""

        val courierTipFee = if (order.courier_tip.isNotNullOrEmpty() && order.courier_tip != "0") "￥" + order.courier_tip + "小费" else ""

        // The activity reward uses the server-provided activity_reward_name as its label instead
        // of a fixed word.
        val activityRewardFee =
            if (order.activity_pay_fee.isNotNullOrEmpty() && order.activity_pay_fee != "0") "￥${order.activity_pay_fee}${order.activity_reward_name}" else ""

        // The extras are joined in a fixed order: activity, transfer, subsidy, tip. A "/" goes in
        // front of each part after the first. Example: activity "2" named X, transfer "1" and tip
        // "3" give "￥2X/￥1转单费/￥3小费".
        if (activityRewardFee.isNotEmpty()) {
            mainBuilder.append(activityRewardFee)
        }

        if (transferFee.isNotEmpty()) {
            mainBuilder.append(String.format("%s%s", if (mainBuilder.isNotEmpty()) "/" else "", transferFee))
        }

        if (topFee.isNotEmpty()) {
            mainBuilder.append(String.format("%s%s", if (mainBuilder.isNotEmpty()) "/" else "", topFee))
        }

        if (courierTipFee.isNotEmpty()) {
            mainBuilder.append(String.format("%s%s", if (mainBuilder.isNotEmpty()) "/" else "", courierTipFee))
        }

        if (mainBuilder.isNotEmpty()) {
            // The joined extras are wrapped as "(含…)". With the previous example this gives
            // "(含￥2X/￥1转单费/￥3小费)".
            val mainSpan = SpannableString("(含$mainBuilder)")
            // Finds the activity text inside the wrapper and colors only that part red, so the
            // reward stands out from the other extras.
            val point = mainSpan.indexOf(activityRewardFee)
            if (point != -1) {
                mainSpan.setSpan(ForegroundColorSpan(colorResources(R.color.color_FF3737)), point, point + activityRewardFee.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spanPayFee.append(mainSpan)
        }

        val spanPayFSUB = spanPayFee

        // tvTipAddition shows the whole combined text, main fee and extras. It is hidden only when
        // the builder ended up empty.
        if (spanPayFSUB.isNotEmpty()) {
            viewBinding.tvTipAddition.visibility = View.VISIBLE
            viewBinding.tvTipAddition.text = spanPayFSUB
        } else {
            viewBinding.tvTipAddition.visibility = View.GONE
        }

        // 出餐
        if (!order.meal_out.isNullOrEmpty()) {
            // The meal-out label shows only for statuses "2", "3" and "4", with meal_out not "-1"
            // and order_type not "4". "1" shows grey "已出餐" and any other value shows yellow "未出餐".
            if (order.meal_out == "-1" || listOf("2", "3", "4").contains(order.status).not() || order.order_type == "4") {
                viewBinding.tvMealOut.visibility = View.GONE
            } else {
                viewBinding.tvMealOut.visibility = View.VISIBLE
                if (order.meal_out == "1") {
                    viewBinding.tvMealOut.text = "已出餐"
                    viewBinding.tvMealOut.setTextColor(colorResources(R.color.text_grey))
                    viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_1dp_stroke_grey_light)
                } else {
                    viewBinding.tvMealOut.text = "未出餐"
                    viewBinding.tvMealOut.setTextColor(colorResources(R.color.text_yellow))
                    viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
                }
            }
        } else {
            viewBinding.tvMealOut.visibility = View.GONE
        }

        //活动标签
        viewBinding.tvActivityTag.visibility = if (order.activity_merchant.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewBinding.tvActivityTag.text = order.activity_merchant ?: ""
        // When prepared_info has a non-empty description, it replaces the meal-out label set
        // above. The label gets the server text and color and a 1dp stroke with 2dp corners in
        // that same color. An empty description hides the label.
        if (order.prepared_info != null) {
            try {
                val preparedDesc = order.prepared_info?.prepared_desc ?: ""
                if (preparedDesc != "") {
                    // Color.parseColor throws on a string it cannot parse. The catch below then
                    // only prints the stack trace, and the label keeps whatever the meal-out block
                    // set.
                    val preparedColor = Color.parseColor(order.prepared_info?.prepared_color)
                    viewBinding.tvMealOut.visibility = View.VISIBLE
                    viewBinding.tvMealOut.setTextColor(preparedColor)
                    viewBinding.tvMealOut.text = order.prepared_info?.prepared_desc
                    GradientDrawable().let {
                        it.setStroke(dp2px(1), Color.parseColor(order.prepared_info?.prepared_color))
                        it.cornerRadius = dp2px(2).toFloat()
                        viewBinding.tvMealOut.background = it
                    }
                } else {
                    viewBinding.tvMealOut.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The abnormal label shows abnormal_txt and is hidden when that text is null or empty.
        if ((order.abnormal_txt ?: "") == "") {
            viewBinding.tvAbnormalLabel.visibility = View.GONE
        } else {
            viewBinding.tvAbnormalLabel.text = order.abnormal_txt
            viewBinding.tvAbnormalLabel.visibility = View.VISIBLE //显示异常的标签
        }

        // The refuse button is hidden for every status here. Only the status-"3" branch turns it
        // back on.
        viewBinding.tvRefuse.visibility = View.GONE

        //控制配送费用信息的显示
        val showCourierFee = GlobalVariables.user?.showCourierFee() ?: false
        // The fee row follows the user's showCourierFee(). A null user hides it.
        viewBinding.llPayAndNeedPay.visibility = if (showCourierFee) View.VISIBLE else View.GONE

        // The swipe button is reset to visible and enabled before the status branches, so the
        // branches only change what differs for their status.
        viewBinding.mainSwipeBtn.visibility = View.VISIBLE
        viewBinding.mainSwipeBtn.setDisabled(false)
        // The status picks the swipe button style, its label, what a finished swipe or click does,
        // the extra buttons, and what a tap on the card does.
        when (order.status) {
            "2" -> {
                // When is_show_out_times() is 0 or the user is null, the timer becomes INVISIBLE,
                // which hides it but keeps its space in the layout.
                if ((GlobalVariables.user?.is_show_out_times() ?: 0) == 0) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvOutTime.visibility = View.VISIBLE
                }

                // A positive count_down greys out and disables the grab button and shows the
                // remaining seconds, for example "抢单倒计时：5秒". At zero or below, the button becomes
                // the active "抢单" button wired to onGrabOrder.
                if (order.count_down <= 0) {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_grab_order, R.drawable.drawable_grab_order_btn)
                    viewBinding.mainSwipeBtn.swipeBtn.text = "抢单"
                    viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onGrabOrder(position, order) }
                    viewBinding.mainSwipeBtn.setDisabled(false)
                } else {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.grey_grab_order_disable,
                        R.drawable.grey_grab_order_disable
                    )
                    viewBinding.mainSwipeBtn.swipeBtn
                        .text = "抢单倒计时：" + order.count_down + "秒"
                    viewBinding.mainSwipeBtn.setOnOverResultListener { }
                    viewBinding.mainSwipeBtn.setDisabled(true)
                }
                // The grab action works by click when grabOrderIsSwipe() returns false, and by
                // swipe otherwise.
                viewBinding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
                // Runs after the countdown styling, so a special delivery order whose countdown
                // has ended has its background and label replaced by the special style.
                doSpeciallySwipeStyle(order)
                viewBinding.llBtn1.visibility = View.GONE
                viewBinding.llBtn2.visibility = View.GONE
                // In statuses "2" and "3", a tap on the card calls onClickContent. In every other
                // status it calls onIntoOrderDetails.
                viewBinding.root.setOnClickListener { listener!!.onClickContent(position, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }

            "3" -> {
                if ((GlobalVariables.user?.is_show_out_times() ?: 0) == 0) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvOutTime.visibility = View.VISIBLE
                }
                // The accept action in status "3" always works by click. There is no swipe setting
                // for it, unlike the other statuses.
                viewBinding.mainSwipeBtn.setIsClickModel(true)
                viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_grab_order, R.drawable.drawable_grab_order)
                viewBinding.mainSwipeBtn.swipeBtn.text = "接单"
                viewBinding.mainSwipeBtn.setOnOverResultListener {
                    listener?.onAcceptOrder(
                        position, order
                    )
                }
                viewBinding.llBtn1.visibility = View.GONE
                viewBinding.tvRefuse.visibility = View.VISIBLE
                // isFastClick is keyed by the view id, so a second tap on the refuse button that
                // comes too soon is dropped and onDenyOrder is not called twice.
                viewBinding.tvRefuse.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        listener!!.onDenyOrder(position, order)
                    }
                }
                viewBinding.llBtn2.visibility = View.GONE
                viewBinding.root.setOnClickListener { listener!!.onClickContent(position, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
                doSpeciallySwipeStyle(order)
            }

            "4" -> {
                // In statuses "4" and "5", both time views become INVISIBLE when the user's
                // courier_hide_order_time_desc is 1.
                if ((GlobalVariables.user?.courier_hide_order_time_desc ?: 0) == 1) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                    viewBinding.tvAdditionTime.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvOutTime.visibility = View.VISIBLE
                    viewBinding.tvAdditionTime.visibility = View.VISIBLE
                }
                // A positive arrive_times means the courier has already arrived, so the button
                // offers leaving the store (onLeaveSendOrder). Otherwise it offers arriving
                // (onArriveOrder). Each action has its own swipe-or-click setting.
                if (order.arrive_times > 0L) {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_leave_order, R.drawable.drawable_leave_order_btn)
                    viewBinding.mainSwipeBtn.swipeBtn.text = if (isYouLePao) "已取货" else "离店配送"
                    viewBinding.mainSwipeBtn.setIsClickModel(!leaveOrderIsSwipe())
                    viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onLeaveSendOrder(position, order) }
                } else {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_arrive_order, R.drawable.drawable_arrive_order_btn)
                    viewBinding.mainSwipeBtn.swipeBtn.text = if (isYouLePao) "已到店" else "到店取货"
                    viewBinding.mainSwipeBtn.setIsClickModel(!arriveOrderIsSwipe())
                    viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onArriveOrder(position, order) }
                }
                viewBinding.llBtn1.visibility = View.VISIBLE
                viewBinding.btn1.text = "联系"
                // The contact button calls onContact here. In status "5" the same button calls
                // onSendMessage instead.
                viewBinding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        listener!!.onContact(position, order)
                    }
                }
                viewBinding.llBtn2.visibility = View.GONE
                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(position, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }

            "5" -> {
                // The label depends on isYouLePao, which was refreshed at the top of renderView.
                val tempLabel =
                    if (isYouLePao) "已送达" else "确认送达"
                if ((GlobalVariables.user?.courier_hide_order_time_desc ?: 0) == 1) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                    viewBinding.tvAdditionTime.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvOutTime.visibility = View.VISIBLE
                    viewBinding.tvAdditionTime.visibility = View.VISIBLE
                }

                viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_over_order, R.drawable.drawable_over_order_btn)
                viewBinding.mainSwipeBtn.swipeBtn.text = tempLabel

                viewBinding.mainSwipeBtn.setIsClickModel(!overOrderIsSwipe())
                viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onOverOrder(order) }
                viewBinding.llBtn1.visibility = View.VISIBLE
                viewBinding.btn1.text = "联系"
                viewBinding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        listener!!.onSendMessage(position, order)
                    }
                }
                viewBinding.llBtn2.visibility = View.GONE

                // With arrive_pay_code 1, order_from_type 2 and pay_type 2 or 4, this second
                // registration replaces onOverOrder, so finishing the swipe opens the receipt QR
                // instead of completing the order.
                if (GlobalVariables.user?.arrive_pay_code == 1 && order.order_from_type == 2) {
                    if (order.pay_type == 2) {
                        viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onShowReceiptMoneyQR(order) }
                    } else if (order.pay_type == 4) {
                        viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onShowReceiptMoneyQR(order) }
                    }
                }

                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(position, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
            "6" -> {
                if (GlobalVariables.user?.arrive_pay_code == 1 && order.order_from_type == 2) {
                    if (order.pay_type == 2) {
                        viewBinding.mainSwipeBtn.setOnOverResultListener {
                            listener?.onShowReceiptMoneyQR(order)
                        }
                    } else if (order.pay_type == 4) {
                        viewBinding.mainSwipeBtn.swipeBtn.text = "支付成功"
                        viewBinding.mainSwipeBtn.setOnOverResultListener { }
                    }
                }
                // Whatever the payment branch set, the swipe button ends up hidden in status "6".
                viewBinding.mainSwipeBtn.visibility = View.GONE

                viewBinding.llBtn1.visibility = View.GONE
                viewBinding.llBtn2.visibility = View.GONE

                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(position, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
            else -> {
                // Any other status hides the swipe button and both extra buttons. Card taps still
                // open the order details.
                viewBinding.mainSwipeBtn.visibility = View.GONE
                viewBinding.llBtn1.visibility = View.GONE
                viewBinding.llBtn2.visibility = View.GONE
                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(position, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
        }

        //存餐按钮布局
        if (order.status == "5" && GlobalVariables.user?.open_cupboard_func == 1 && order.order_type.orEmpty() != "4") {
            // The store-meal row applies to status "5" with cupboards enabled for the user
            // (open_cupboard_func 1) and order_type not "4". box_status -1 offers "存餐"
            // (onPutMeal), 0 offers "撤销存餐" (onCancelPutMeal), and 1 hides the row.
            viewBinding.llPutMeal.visibility = View.VISIBLE
            when (order.cupboard_info?.box_status) {
                -1 -> { //未关联
                    viewBinding.btnPutMeal.text = "存餐"
                    viewBinding.llPutMeal.setOnClickListener { listener!!.onPutMeal(order) }
                }

                0 -> { //待取餐
                    viewBinding.btnPutMeal.text = "撤销存餐"
                    viewBinding.llPutMeal.setOnClickListener { listener!!.onCancelPutMeal(order) }
                }

                1 -> { //已取餐
                    viewBinding.llPutMeal.visibility = View.GONE
                    viewBinding.llPutMeal.setOnClickListener { }
                }
            }
        } else {
            viewBinding.llPutMeal.visibility = View.GONE
        }

        //状态为6时显示餐箱信息
        if (order.status == "6") {
            // In status "6" the cupboard info follows box_status. 0 shows the box with "待取餐" and a
            // cancel button. 1 shows it with "已取餐" and no cancel button. -1, null and other values
            // hide both.
            when (order.cupboard_info?.box_status) {
                -1 -> { //未关联
                    viewBinding.llCupboardInfo.visibility = View.GONE
                    viewBinding.btnCancelPutMeal.visibility = View.GONE
                }

                0 -> { //待取餐
                    viewBinding.llCupboardInfo.visibility = View.VISIBLE
                    // The box line shows the box name followed by its pickup code in brackets.
                    viewBinding.tvBoxName.text = "${order.cupboard_info?.box_name}(${order.cupboard_info?.get_code})"
                    viewBinding.tvBoxStatus.text = "待取餐"
                    viewBinding.btnCancelPutMeal.visibility = View.VISIBLE
                    viewBinding.btnCancelPutMeal.setOnClickListener { listener!!.onCancelPutMeal(order) }
                }

                1 -> { //已取餐
                    viewBinding.llCupboardInfo.visibility = View.VISIBLE
                    viewBinding.btnCancelPutMeal.visibility = View.GONE
                    viewBinding.tvBoxName.text = "${order.cupboard_info?.box_name}(${order.cupboard_info?.get_code})"
                    viewBinding.tvBoxStatus.text = "已取餐"
                }

                else -> {
                    viewBinding.llCupboardInfo.visibility = View.GONE
                    viewBinding.btnCancelPutMeal.visibility = View.GONE
                }
            }
        } else {
            viewBinding.llCupboardInfo.visibility = View.GONE
            viewBinding.btnCancelPutMeal.visibility = View.GONE
        }

        // out_times is a count of seconds. Its sign matters when out_time_type is -1: positive
        // means time remaining and negative means overdue.
        val outTimes = order.out_times
        val warningDeliveryTime = order.warning_delivery_time //超时警告时间
        //显示用时/超时
        if (order.out_time_type == 0 || order.out_time_type == 1) {
            // When the route-match layout swap is active (order_way_percent_pos "1" and status
            // below 4), the elapsed time is blue at 16sp to match the moved route label. Otherwise
            // it is black at 14sp.
            if (GlobalVariables.user?.order_way_percent_pos == "1" && order.status.toInt() < 4) {
                viewBinding.tvOutTime.textSize = 16f
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.color_1F93FF))
            } else {
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                viewBinding.tvOutTime.textSize = 14f
            }
            // Example: 125 seconds gives min 2 and sec 5, shown as "耗时：2分5秒". 45 seconds gives min
            // 0 and shows "耗时：45秒".
            var sec = outTimes % 60
            val min = outTimes / 60
            // Integer division by 86400 reaches 1 or more in absolute value only from a full day
            // on, so any |outTimes| of at least 86400 shows "超过一天" instead of minutes.
            if (Math.abs((outTimes / 86400)) >= 1) {
                viewBinding.tvOutTime.text = "耗时：超过一天"
            } else if (min == 0L) {
                viewBinding.tvOutTime.text = "耗时：" + sec + "秒"
            } else {
                viewBinding.tvOutTime.text = "耗时：" + min + "分" + sec + "秒"
            }
        }

        // For countdown orders the color follows the sign. Overdue is orange-red, a remaining time
        // at or below warning_delivery_time is orange, and more time is black. At exactly 0 both
        // the color and the text keep their previous values.
        if (order.out_time_type == -1) {
            if (outTimes < 0) {
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange_red))
            } else if (outTimes > 0) {
                if (outTimes <= warningDeliveryTime) {
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange))
                } else {
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                }
            }
            val sec = outTimes % 60
            val min = outTimes / 60
            // Example with a warning time of 300 and outTimes 240: min 4, sec 0, orange text
            // "即将超时：4分0秒". With outTimes 400 it shows "剩余：6分40秒" in black.
            if (outTimes > 0) {
                if (Math.abs((outTimes / 86400)) >= 1) {
                    viewBinding.tvOutTime.text = "剩余：超过一天"
                } else if (min == 0L) {
                    val mType = if (outTimes <= warningDeliveryTime) "即将超时：" else "剩余："
                    viewBinding.tvOutTime.text = mType + sec + "秒"

                } else {
                    val mType = if (outTimes <= warningDeliveryTime) "即将超时：" else "剩余："
                    viewBinding.tvOutTime.text = mType + min + "分" + sec + "秒"
                }
            } else if (outTimes < 0) {
                // Kotlin's / and % truncate toward zero, so -125 gives min -2 and sec -5. Math.abs
                // then shows "超时：2分5秒". -30 gives min 0 and shows "超时：30秒".
                if (Math.abs((outTimes / 86400)) >= 1) {
                    viewBinding.tvOutTime.text = "超时：超过一天"
                } else if (min == 0L) {
                    viewBinding.tvOutTime.text = "超时：${Math.abs(sec)}秒"
                } else {
                    viewBinding.tvOutTime.text = "超时：${Math.abs(min)}分${Math.abs(sec)}秒"
                }
            }
        }
        // The extra time text is copied as it is. Its visibility was already set in the status
        // branches.
        viewBinding.tvAdditionTime.text = order.addition_time

        // Up to three thumbnails show. Unused slots become INVISIBLE, so the shown ones keep their
        // positions. Each image is loaded with Glide using the loading placeholder.
        if (order.photos.isNullOrEmpty()) {
            viewBinding.llPhotos.visibility = View.GONE
        } else {
            viewBinding.llPhotos.visibility = View.VISIBLE
            val list = order.photos
            when (list!!.size) {
                1 -> {
                    viewBinding.ivPhoto1.visibility = View.VISIBLE
                    viewBinding.ivPhoto2.visibility = View.INVISIBLE
                    viewBinding.ivPhoto2.isClickable = false
                    viewBinding.ivPhoto3.visibility = View.INVISIBLE
                    viewBinding.ivPhoto3.isClickable = false
                    viewBinding.tvNum.visibility = View.GONE
                    Glide.with(mContext)
                        .load(list[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                }

                2 -> {
                    viewBinding.ivPhoto1.visibility = View.VISIBLE
                    viewBinding.ivPhoto2.visibility = View.VISIBLE
                    viewBinding.ivPhoto3.visibility = View.INVISIBLE
                    viewBinding.ivPhoto3.isClickable = false
                    viewBinding.tvNum.visibility = View.GONE
                    Glide.with(mContext)
                        .load(list[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                    Glide.with(mContext)
                        .load(list[1])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto2)
                }

                3 -> {
                    viewBinding.ivPhoto1.visibility = View.VISIBLE
                    viewBinding.ivPhoto2.visibility = View.VISIBLE
                    viewBinding.ivPhoto3.visibility = View.VISIBLE
                    viewBinding.tvNum.visibility = View.GONE
                    Glide.with(mContext)
                        .load(list[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                    Glide.with(mContext)
                        .load(list[1])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto2)
                    Glide.with(mContext)
                        .load(list[2])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto3)
                }

                else -> {
                    // Four or more photos fill all three slots and show the total count. For
                    // example, 5 photos show "共5张".
                    viewBinding.ivPhoto1.visibility = View.VISIBLE
                    viewBinding.ivPhoto2.visibility = View.VISIBLE
                    viewBinding.ivPhoto3.visibility = View.VISIBLE
                    viewBinding.tvNum.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(list[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                    Glide.with(mContext)
                        .load(list[1])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto2)
                    Glide.with(mContext)
                        .load(list[2])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto3)
                    viewBinding.tvNum.text = String.format("共%s张", list.size)
                }
            }
        }
        // Each thumbnail first notifies the listener, then opens the full photo list in a portrait
        // browser. The start index matches the slot: 0, 1 and 2 for the three thumbnails.
        viewBinding.ivPhoto1.setOnClickListener {
            listener!!.onImageBrowser()
            MNImageBrowser.with(mContext)
                .setCurrentPosition(0)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList((order.photos ?: ArrayList<String?>()) as ArrayList<String?>?)
                .show(viewBinding.ivPhoto1)
        }
        viewBinding.ivPhoto2.setOnClickListener {
            listener!!.onImageBrowser()
            MNImageBrowser.with(mContext)
                .setCurrentPosition(1)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList((order.photos ?: ArrayList<String?>()) as ArrayList<String?>?)
                .show(viewBinding.ivPhoto2)
        }
        viewBinding.ivPhoto3.setOnClickListener {
            listener!!.onImageBrowser()
            MNImageBrowser.with(mContext)
                .setCurrentPosition(2)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList((order.photos ?: ArrayList<String?>()) as ArrayList<String?>?)
                .show(viewBinding.ivPhoto3)
        }
        viewBinding.mainSwipeBtn.swipeBtn.moveButtonBack()
        // The selection checkbox shows only when showSelect is true. Taps do nothing without a
        // viewModel, and selection is tracked there by order_id, with "" used when the id is null.
        if (showSelect) {
            viewBinding.ivSelect.visibility = View.VISIBLE
            viewBinding.ivSelect.setOnClickListener {
                if (viewModel == null) {
                    return@setOnClickListener
                }

                // A selected order is removed and shows select_off. An unselected order can be
                // added only when both customer_tag and get_tag are non-empty.
                if (viewModel.isSelectOrderId(order.order_id ?: "")) {
                    viewModel.removeSelectOrderId(order.order_id ?: "")
                    viewBinding.ivSelect.setImageResource(R.drawable.select_off)
                } else {
                    if (order.customer_tag != null && order.customer_tag != "" && (order.get_tag != null && order.get_tag != "")) {
                        viewModel.addSelectOrderId(order)
                        viewBinding.ivSelect.setImageResource(R.drawable.selected_on)
                    } else {
                        if (fragment == null) {
                            return@setOnClickListener
                        }
                        // Without both tags, a dialog asks the courier to choose again, because
                        // the order lacks exact coordinates. It needs a fragment to show, so with
                        // a null fragment the tap does nothing.
                        SimpleDialog.Builder()
                            .setMessage("当前订单无准确坐标,请重新选择")
                            .setNegativeButton("确定") { dialog -> dialog.dismiss() }.show(fragment)
                    }
                }
            }
            // Sets the checkbox icon from the viewModel's current selection whenever the card is
            // rendered, not only after a tap.
            if (viewModel != null) {
                if (viewModel.isSelectOrderId(order.order_id ?: "")) {
                    viewBinding.ivSelect.setImageResource(R.drawable.selected_on)
                } else {
                    viewBinding.ivSelect.setImageResource(R.drawable.select_off)
                }
            }
        } else {
            viewBinding.ivSelect.visibility = View.GONE
        }
        // Runs last so that its hiding and replacement text override everything renderView set
        // above.
        hideField(order)
    }

    // 需要在裁剪界面 隐藏外卖字段的显示
    private fun hideField(order: Order) {
        // 如果未接单 且 用户没有上线，需要显示裁剪界面
        if ("0" != SharedPreferenceUtil.getString("state") && GlobalVariables.user?.reset_show_group_order == "2" && order.status.toInt() < 4) {
            // Applies only when the stored "state" preference is not "0", the user's
            // reset_show_group_order is "2" and the status is below 4. The checks with 1, 2, 4 and
            // 8 each run on their own, so several can apply at once: pickup info, customer info,
            // route match label and timer.
            if (isRestHideFields(1)) {
                viewBinding.tvGetName.visibility = View.VISIBLE
                viewBinding.tvGetName.text = "上线后可查看"
                viewBinding.tvGetAddress.visibility = View.GONE
                viewBinding.btnNavigateStart.visibility = View.GONE
            }
            if (isRestHideFields(2)) {
                viewBinding.tvCustomerAddress.visibility = View.VISIBLE
                viewBinding.tvCustomerAddress.text = "上线后可查看"
                viewBinding.btnNavigateEnd.visibility = View.GONE
                viewBinding.tvCustomerName.visibility = View.GONE
            }
            if (isRestHideFields(4)) {
                viewBinding.tvDegreeOfPassing.visibility = View.GONE
            }
            if (isRestHideFields(8)) {
                viewBinding.tvOutTime.visibility = View.INVISIBLE
            }

        }
    }

    // 修改顺路度和耗时的约束
    private fun changeTvDegreeOfPassingView(order: Order) {
        // Moves the timer to the start of its parent and puts the route match label after it, 10dp
        // apart. This happens only when order_way_percent_pos is "1" and the status is below 4,
        // and only when the timer box sits directly inside a ConstraintLayout.
        if (GlobalVariables.user?.order_way_percent_pos == "1" && order.status.toInt() < 4) {
            val parent = viewBinding.llOutTimeBox.parent as? ConstraintLayout
            if (parent != null) {
                // 创建 ConstraintSet 对象并克隆当前约束
                val constraintSet = ConstraintSet().apply {
                    // Cloning copies the parent's current constraints, so applying the set later
                    // changes only the START constraints edited here.
                    clone(parent)
                }
                // 清除当前的起始约束
                constraintSet.apply {
                    // The old START links are cleared first. Otherwise the new connections would
                    // be added next to the old ones instead of replacing them.
                    clear(viewBinding.tvDegreeOfPassing.id, ConstraintSet.START)
                    clear(viewBinding.llOutTimeBox.id, ConstraintSet.START)
                }

                // 耗时靠父布局起始处，顺路度接在耗时之后，间距10dp
                constraintSet.apply {
                    connect(viewBinding.tvDegreeOfPassing.id, ConstraintSet.START, viewBinding.llOutTimeBox.id, ConstraintSet.END, dp2px(10))
                    connect(viewBinding.llOutTimeBox.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
                // applyTo writes the edited constraints back to the parent, which moves the two
                // views.
                constraintSet.applyTo(parent)
            }

            // Size and color are set even when the parent is not a ConstraintLayout, so the
            // label's emphasis does not depend on the move.
            viewBinding.tvDegreeOfPassing.textSize = 16f
            viewBinding.tvDegreeOfPassing.setTextColor(colorResources(R.color.color_1F93FF))
        }
    }

    // 订单item局部刷新
    fun reRenderView(
        orders: List<Order>,
        mContext: Context,
        payloads: List<Any>,
        position: Int,
        order: Order,
        listener: OrderAdapter.IOrderViewsClick? = null,
    ) {
        // Only the first payload is read, and it must be a String. An empty list or a non-String
        // payload throws before anything is drawn.
        val payload = payloads[0] as String

        if (orderTimeDisplayIsDeliveryTime()) {
            viewBinding.tvSendTime.text = order.send_time_desc
        } else {
            viewBinding.tvSendTime.text = order.sendTimeText
        }

        // Repeats the layout and label steps of renderView, so these parts stay correct even when
        // the payload is not "TimeChange".
        changeTvDegreeOfPassingView(order)

        //   显示顺路度
        if (showDegreeOfPassing()) {
            if (order.status!!.toInt() < 4) {
                viewBinding.tvDegreeOfPassing.visibility = View.VISIBLE
                viewBinding.tvDegreeOfPassing.text = String.format("%s%% 顺路", order.order_way_percent)
            } else {
                viewBinding.tvDegreeOfPassing.visibility = View.GONE
            }
        } else {
            viewBinding.tvDegreeOfPassing.visibility = View.GONE
        }

        if (order.suggestionGetOrderTime.isNotEmpty() == true) {
            viewBinding.tvGetOrderTime.visibility = View.VISIBLE
            viewBinding.tvGetOrderTime.text = String.format("取单时间：%s", order.suggestion_get_order_time)
        } else {
            viewBinding.tvGetOrderTime.visibility = View.GONE
        }
        // Only the "TimeChange" payload refreshes the grab countdown and the timer text. Other
        // payloads update only the parts above and then apply hideField.
        if (payload == "TimeChange") {
            if (order.status == "2") {
                if (order.count_down <= 0) {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_grab_order, R.drawable.drawable_grab_order_btn)
                    viewBinding.mainSwipeBtn.swipeBtn.text = "抢单"
                    viewBinding.mainSwipeBtn.setOnOverResultListener { listener?.onGrabOrder(position, order) }
                    viewBinding.mainSwipeBtn.setDisabled(false)
                } else {
                    // The disabled background here uses the light_yellow color resource for both
                    // layers, while renderView uses the grey drawable.
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                        R.color.light_yellow,
                        R.color.light_yellow
                    )
                    viewBinding.mainSwipeBtn.swipeBtn
                        .text = "抢单倒计时：" + order.count_down + "秒"
                    viewBinding.mainSwipeBtn.setOnOverResultListener { }
                    viewBinding.mainSwipeBtn.setDisabled(true)
                }
                doSpeciallySwipeStyle(order)
            }
            // Time formatting and coloring follow the same rules as in renderView, including the
            // warning threshold and the one-day cap.
            val outTimes = order.out_times
            val warningDeliveryTime = order.warning_delivery_time //超时警告时间
            //显示用时/超时
            if (order.out_time_type == 0 || order.out_time_type == 1) {
                if (GlobalVariables.user?.order_way_percent_pos == "1" && order.status.toInt() < 4) {
                    viewBinding.tvOutTime.textSize = 16f
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.color_1F93FF))
                } else {
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                    viewBinding.tvOutTime.textSize = 14f
                }
                var sec = outTimes % 60
                val min = outTimes / 60
                if (Math.abs((outTimes / 86400)) >= 1) {
                    viewBinding.tvOutTime.text = "耗时：超过一天"
                } else if (min == 0L) {
                    viewBinding.tvOutTime.text = "耗时：" + sec + "秒"
                } else {
                    viewBinding.tvOutTime.text = "耗时：" + min + "分" + sec + "秒"
                }
            }
            if (order.out_time_type == -1) {
                if (outTimes < 0) {
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange_red))
                } else if (outTimes > 0) {
                    if (outTimes <= warningDeliveryTime) {
                        viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange))
                    } else {
                        viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                    }
                }
                var sec = outTimes % 60
                val min = outTimes / 60
                if (outTimes > 0) {
                    if (Math.abs((outTimes / 86400)) >= 1) {
                        viewBinding.tvOutTime.text = "剩余：超过一天"
                    } else if (min == 0L) {
                        val mType = if (outTimes <= warningDeliveryTime) "即将超时：" else "剩余："
                        viewBinding.tvOutTime.text = mType + sec + "秒"

                    } else {
                        val mType = if (outTimes <= warningDeliveryTime) "即将超时：" else "剩余："
                        viewBinding.tvOutTime.text = mType + min + "分" + sec + "秒"
                    }
                } else if (outTimes < 0) {
                    if (Math.abs((outTimes / 86400)) >= 1) {
                        viewBinding.tvOutTime.text = "超时：超过一天"
                    } else if (min == 0L) {
                        viewBinding.tvOutTime.text = "超时：${Math.abs(sec)}秒"
                    } else {
                        viewBinding.tvOutTime.text = "超时：${Math.abs(min)}分${Math.abs(sec)}秒"
                    }
                }
            }
        }

        // 需要在裁剪界面 隐藏外卖字段的显示
        hideField(order)
    }

    /**
     * Styles the swipe button for special delivery orders ("1") once the countdown has ended, with
     * a gradient background, dark brown bold text and a tinted button image. Callers run it after
     * setting the status style, so it overrides that background and label.
     */
    private fun doSpeciallySwipeStyle(order: Order) {
        if ((order.is_special_delivery() ?: "0") == "1" && order.count_down <= 0) {
            viewBinding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.bg_gradient_specially_person, R.drawable.orange_btn_white)
            viewBinding.mainSwipeBtn.swipeBtn.text = "接单(专人直送)"
            viewBinding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(R.color.color_6a3603))
            viewBinding.mainSwipeBtn.swipeBtn.setTextBold(true)
            viewBinding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.color_6a3603))
        } else {
            // For other orders it undoes the special look: transparent image tint, white text,
            // normal weight. This keeps a reused card from keeping the special style.
            viewBinding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.transparent))
            viewBinding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            viewBinding.mainSwipeBtn.swipeBtn.setTextBold(false)
        }
    }

    /**
     * Called after the send-time icon and color are chosen from pre_times. When the order is
     * special delivery or has time_desc_obj, it replaces that icon and color and makes the send
     * time open a tip popup. When neither holds, it removes the hint icon and the popup.
     */
    private fun doSpeciallyAndTeamPreDeliverTimesUiStyle(order: Order) {
        val isSpecialDelivery = (order.is_special_delivery() ?: "0") == "1"
        val haveTimeDescObj = order.time_desc_obj != null
        if (isSpecialDelivery || haveTimeDescObj) {
            //专人直送或有团队送达时间时，点击送达时间弹出说明
            viewBinding.tvSendTime.setCompoundDrawables(null, null, drawableResources(R.drawable.iv_question)?.apply {
                // setCompoundDrawables uses the drawable's own bounds, so the 15dp square must be
                // set here or the hint icon would have no size.
                setBounds(0, 0, dp2px(15), dp2px(15))
            }, null)
            viewBinding.tvSendTime.compoundDrawablePadding = dp2px(10)

            // Both flags give "提示" with the special label and dark brown text. Special delivery
            // alone gives "专人直送". Only a team time gives "送达时间" with the current label and green
            // text.
            val tips = if (isSpecialDelivery && haveTimeDescObj) {
                "提示"
            } else if (isSpecialDelivery) {
                "专人直送"
            } else {
                "送达时间"
            }
            val drawable = if (isSpecialDelivery && haveTimeDescObj) {
                R.drawable.specially_label
            } else if (isSpecialDelivery) {
                R.drawable.specially_label
            } else {
                R.drawable.current_label
            }

            val color = if (isSpecialDelivery) R.color.color_6a3603 else R.color.text_green

            // The popup title, body and confirm button ("知道了") are fixed when this runs. The body
            // shows at 12sp in non-bold style, and the popup sits at START | CENTER.
            viewBinding.tvSendTime.throttleClicks {
                CommonTipsPop(
                    this.context,
                    tips,
                    buildContent(isSpecialDelivery, haveTimeDescObj, order),
                    btnConfirmContent = "知道了",
                    also = { content ->
                        (content as? CommonTipsPop)?.setContentTextSize(12f)
                        (content as? CommonTipsPop)?.setContentTextStyle(false)
                    }
                ).show(
                    popupGravity = Gravity.START or Gravity.CENTER
                )
            }

            viewBinding.ivSendTimeType.setImageResource(drawable)
            viewBinding.tvSendTime.setTextColor(colorResources(color))

        } else {
            // The hint icon is cleared and the padding set back to 0, and throttleClicks gets an
            // empty action, so a tap on the send time no longer opens a tip.
            viewBinding.tvSendTime.setCompoundDrawables(null, null, null, null)
            viewBinding.tvSendTime.throttleClicks { }
            viewBinding.tvSendTime.compoundDrawablePadding = 0
        }
    }

    /**
     * Builds the popup body for the three cases handled by the caller. Both flags produce a
     * two-part styled text. Special delivery alone returns the special notice, and a team time
     * alone returns the two delivery time lines.
     */
    private fun buildContent(isSpecialDelivery: Boolean, haveTimeDescObj: Boolean, order: Order): CharSequence {
        return if (isSpecialDelivery && haveTimeDescObj) {
            // trimIndent removes the shared leading spaces and the first and last blank lines, so
            // the headings start at column 0 and a blank line separates the two parts.
            val content = """
                    专人直送说明
                    该订单专人直送订单，接单后，为保证订单配送，直至订单完成前，您将无法无法转单及接新单
                    
                    送达时间说明
                    团队送达时间：${order.timeDescObjSystemTimeDescText}
                    三方送达时间：${order.timeDescObjOtherTimeDescText}
                """.trimIndent()
            SpannableString(content).apply {
                val topIndex = content.indexOf("专人直送说明")
                if (topIndex != -1) {
                    // Each heading, "专人直送说明" and "送达时间说明", is 6 characters long, so index to index
                    // + 6 makes exactly that heading bold.
                    setSpan(StyleSpan(Typeface.BOLD), topIndex, topIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val bottomIndex = content.indexOf("送达时间说明")
                if (bottomIndex != -1) {
                    setSpan(StyleSpan(Typeface.BOLD), bottomIndex, bottomIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else if (isSpecialDelivery) {
            "该订单专人直送订单，接单后，为保证订单配送，直至订单完成前，您将无法无法转单及接新单"
        } else {
            "团队送达时间：${order.timeDescObjSystemTimeDescText}\n三方送达时间：${order.timeDescObjOtherTimeDescText}"
        }
    }
}
