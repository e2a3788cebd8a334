/*
 * Fills the top card of an order detail screen from an `Order`: pickup and delivery rows, send
 * time and countdown, fee breakdown, dispatch, meal-ready and abnormal labels. `renderView` is the
 * entry point. It sets every child view, then calls `teamPreDeliverTimesUiStyle` for the send-time
 * styling and `changeTime` for the time text. `changeTime` can mask fields afterwards, so its
 * masking wins over the values set earlier. Every branch sets visibility, color and listeners in
 * both directions, so a view rendered before for another order is fully reset. The bottom buttons
 * are handed on to the embedded `vBottom` view.
 */
package com.evsatro.views.orderDetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ViewDetailTopBinding
import com.google.common.collect.Lists
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.util.isNotNullOrEmpty
import com.evsatro.util.isRestHideFields
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.setTagNameWithBackground
import com.evsatro.util.showDegreeOfPassing
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import kotlin.math.abs

/**
 * Only the two-argument constructor is declared, so the view is meant to be inflated from XML. All
 * state lives in the binding plus the two flags read at the start of `renderView`.
 */
class OrderDetailTopView : FrameLayout {

    /**
     * Inflated with `this` as parent and attached right away, so every child view exists before
     * any constructor body or render call runs.
     */
    private val viewBinding: ViewDetailTopBinding =
        ViewDetailTopBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Taken once, right after inflation, before any render changes the color.
     * `teamPreDeliverTimesUiStyle` restores this list after an order tinted the send time green.
     */
    private val sendTimeDefaultColors = viewBinding.tvSendTime.textColors

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * Both flags are re-read from user settings and preferences on every `renderView` call, so a
     * settings change takes effect on the next render.
     */
    private var isShowDeliveryScene = false
    private var isShowGuide = false

    /**
     * Renders the whole card for one order. The listener receives every click from the card, and
     * each click lambda captures this call's `order`. Later steps override some earlier ones on
     * purpose: delivery navigation visibility, dispatch text and the meal-out label are all set
     * twice. The final value is the one from the last step.
     */
    @SuppressLint("SetTextI18n")
    open fun renderView(
        order: Order,
        orderDetailTopViewClickListener: OnOrderDetailTopViewClickListener,
    ) {
        isShowDeliveryScene = GlobalVariables.user?.delivery_scene_point_status == "1"
        isShowGuide = SharedPreferenceUtil.getBoolean("is_show_real_scene_guide", true)
        // The percentage shows only when the feature check passes and the numeric status is below
        // 4. `%%` prints a literal percent sign, so `order_way_percent` "80" gives "80% 顺路".
        if (showDegreeOfPassing()) {
            if (order.status!!.toInt() < 4) {
                viewBinding.tvDegreeOfPassing.visibility = View.VISIBLE
                viewBinding.tvDegreeOfPassing.text = "%s%% 顺路".format(order.order_way_percent)
            } else {
                viewBinding.tvDegreeOfPassing.visibility = View.GONE
            }
        } else {
            viewBinding.tvDegreeOfPassing.visibility = View.GONE
        }
        if (GlobalVariables.user?.showCourierFee() == true) {
            viewBinding.llPayAndNeedPay.visibility = View.VISIBLE
        } else {
            viewBinding.llPayAndNeedPay.visibility = View.GONE
        }

        // Statuses "2", "3" and "4" give the same icon pair, "5" swaps which icon uses the `_s`
        // drawable, and any other status gets both `_u` drawables.
        if (order.status == "2" || order.status == "3") {
            viewBinding.ivFetch.setImageResource(R.drawable.icon_start_s)
            viewBinding.ivDelivery.setImageResource(R.drawable.icon_end_u)
        } else if (order.status == "4") {
            viewBinding.ivFetch.setImageResource(R.drawable.icon_start_s)
            viewBinding.ivDelivery.setImageResource(R.drawable.icon_end_u)
        } else if (order.status == "5") {
            viewBinding.ivFetch.setImageResource(R.drawable.icon_start_u)
            viewBinding.ivDelivery.setImageResource(R.drawable.icon_end_s)
        } else {
            viewBinding.ivFetch.setImageResource(R.drawable.icon_start_u)
            viewBinding.ivDelivery.setImageResource(R.drawable.icon_end_u)
        }
        // A distance of "-1" blanks the text. Any other value is shown with "km" on a second line,
        // e.g. "3.2\nkm".
        viewBinding.tvDistance.text =
            if (order.distance == "-1") "" else order.distance + "\nkm"

        viewBinding.tvSendTime.text = order.send_time_desc
        // A negative `pre_times` matches neither branch and keeps whatever label image was set
        // before. `teamPreDeliverTimesUiStyle` right after may also replace this label.
        if (order.pre_times == 0L) {
            viewBinding.ivSendTimeType.setImageResource(R.drawable.current_label)
        } else if (order.pre_times > 0L) {
            if (order.is_urgent == "1") {
                viewBinding.ivSendTimeType.setImageResource(R.drawable.prefer_label)
            } else {
                viewBinding.ivSendTimeType.setImageResource(R.drawable.pre_label)
            }
        }
        teamPreDeliverTimesUiStyle(order)
        val orderFromIcon = order.order_from_logo
        if (orderFromIcon.isNullOrEmpty()) {
            viewBinding.ivTypeImg.visibility = View.GONE
        } else {
            // Glide is bound to the application instance rather than this view, so the load
            // follows the application lifecycle, not the view's.
            Glide.with(RunFastApplication.instance)
                .load(orderFromIcon).into(viewBinding.ivTypeImg)
            viewBinding.ivTypeImg.visibility = View.VISIBLE
        }

        // Only for `order_type` "3": the placeholder address text, or an empty address, shows a
        // name alone. `INVISIBLE` keeps the address line's space so the row height stays the same.
        if (order.get_address == "就近购买" && order.order_type == "3") {
            viewBinding.tvFetchName.text = "就近购买"
            viewBinding.tvFetchAddress.visibility = View.INVISIBLE
        } else {
            if (order.get_address.isNullOrEmpty() && order.order_type == "3") {
                viewBinding.tvFetchName.text = order.order_mark
                viewBinding.tvFetchAddress.visibility = View.INVISIBLE
            } else {
                val name = order.get_name?.takeIf { it.isNotEmpty() } ?: "未命名"

                // The guide button label is non-empty only for status "4" or "5", when the pickup
                // tag exists, both flags are on, the order is not a union order, and `order_type`
                // is not "3". An empty label is passed when these conditions fail.
                val buttonName = if (order.status == "4" || order.status == "5") {
                    if (order.get_tag.isNotNullOrEmpty() && isShowDeliveryScene && isShowGuide && order.is_union_order != "1" && order.order_type != "3") {
                        "实景引导"
                    } else {
                        ""
                    }
                } else {
                    ""
                }

                viewBinding.tvFetchName.setTagNameWithBackground(
                    name,
                    buttonName
                ) {
                    // The pickup button sends "2" for `merchant_business_type` "2" and "1"
                    // otherwise. The delivery button below sends the opposite values.
                    if (order.merchant_business_type == "2") {
                        orderDetailTopViewClickListener.onRealScene(order, "2")
                    } else {
                        orderDetailTopViewClickListener.onRealScene(order, "1")
                    }
                }

                viewBinding.tvFetchAddress.text = order.get_address
                viewBinding.tvFetchAddress.visibility = View.VISIBLE
            }
        }

        // A Kotlin `val` assigned once in each branch, so the compiler guarantees a name exists
        // before `tvDeliveryName` is filled.
        val deliveryName: String
        if (order.customer_address.isNullOrEmpty() && order.order_type == "3") {
            deliveryName = order.order_mark.orEmpty()
            viewBinding.tvDeliveryAddress.visibility = View.INVISIBLE
        } else {
            // With neither customer name nor address, the delivery nav and contact row are hidden
            // and the phone icon's end margin drops to 0. The later customer tag and phone checks
            // still decide those two icons' final visibility.
            if (TextUtils.isEmpty(order.customer_name) && TextUtils.isEmpty(order.customer_address)) {
                viewBinding.ivDeliveryNav.visibility = View.GONE
                viewBinding.ivDeliveryPhone.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginEnd = 0.dp2px()
                }
                viewBinding.llDelivery.visibility = View.GONE
                deliveryName = "未命名"
            } else {
                // `tvDeliveryAddress` receives the name, a tab and `user_tel`, while the customer
                // address becomes `deliveryName` and is shown in `tvDeliveryName`.
                viewBinding.tvDeliveryAddress.text = StringBuilder()
                    .append(if (TextUtils.isEmpty(order.customer_name)) "未命名\t" else order.customer_name + "\t")
                    .append(order.user_tel.orEmpty())
                    .toString()
                deliveryName = order.customer_address.orEmpty()
                viewBinding.tvDeliveryAddress.visibility = View.VISIBLE
                viewBinding.ivDeliveryPhone.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginEnd = 11.dp2px()
                }
                viewBinding.ivDeliveryNav.visibility = View.VISIBLE
                viewBinding.llDelivery.visibility = View.VISIBLE
            }
        }

        // Same rule as the pickup label, but keyed on `customer_tag` and without the `order_type`
        // check.
        val buttonName = if (order.status == "4" || order.status == "5") {
            if (order.customer_tag.isNotNullOrEmpty() && order.is_union_order != "1" && isShowDeliveryScene && isShowGuide) {
                "实景引导"
            } else {
                ""
            }
        } else {
            ""
        }
        viewBinding.tvDeliveryName.setTagNameWithBackground(
            deliveryName,
            buttonName
        ) {
            if (order.merchant_business_type == "2") {
                orderDetailTopViewClickListener.onRealScene(order, "1")
            } else {
                orderDetailTopViewClickListener.onRealScene(order, "2")
            }
        }

        if (order.order_type == "3") {
            viewBinding.tvFetchAddress.typeface = Typeface.DEFAULT_BOLD
        } else {
            viewBinding.tvFetchAddress.typeface = Typeface.DEFAULT
        }

        // `INVISIBLE` rather than `GONE` keeps the icon's slot, so the nav icon next to it does
        // not shift.
        if (order.status != "2" && order.status != "3" && !order.get_tel.isNullOrEmpty()) {
            viewBinding.ivFetchPhone.visibility = View.VISIBLE
        } else {
            viewBinding.ivFetchPhone.visibility = View.INVISIBLE
        }

        // The pickup nav icon depends on `get_tag`. When it is hidden, the phone icon's 11dp end
        // margin is removed so the phone sits at the row's edge.
        if (TextUtils.isEmpty(order.get_tag)) {
            viewBinding.ivFetchPhone.updateLayoutParams<LinearLayout.LayoutParams> {
                marginEnd = 0
            }
            viewBinding.ivFetchNav.visibility = View.GONE
        } else {
            viewBinding.ivFetchPhone.updateLayoutParams<LinearLayout.LayoutParams> {
                marginEnd = 11.dp2px()
            }
            viewBinding.ivFetchNav.visibility = View.VISIBLE
        }

        // A purely numeric mark is shown large (24sp) with the tag label. A non-numeric mark, or
        // `order_from` when the mark is empty, is shown at 14sp without the tag.
        if (TextUtils.isEmpty(order.order_mark)) {
            viewBinding.tvOrderNote.text = order.order_from
            viewBinding.tvOrderNote.textSize = 14f
            viewBinding.tvTag.visibility = View.GONE
        } else {
            if (CommonUtils.isNumeric(order.order_mark.orEmpty())) {
                viewBinding.tvOrderNote.textSize = 24f
                viewBinding.tvOrderNote.text = order.order_mark
                viewBinding.tvTag.visibility = View.VISIBLE
            } else {
                viewBinding.tvOrderNote.textSize = 14f
                viewBinding.tvOrderNote.text = order.order_mark
                viewBinding.tvTag.visibility = View.GONE
            }
        }
        // Re-assigned on every render so the click passes the order currently shown, not the one
        // from an earlier render.
        viewBinding.ivFetchNav.setOnClickListener {
            orderDetailTopViewClickListener.onNavigateStart(order)
        }
        viewBinding.ivDeliveryNav.setOnClickListener {
            orderDetailTopViewClickListener.onNavigateEnd(order)
        }

        // Sets text, color and outline per dispatch type, and any unlisted type falls back to the
        // type-1 style. The check below then overrides the text and visibility but keeps this
        // color and background.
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

        // A non-empty `dispatch_type_desc` replaces the text from the `when`. An empty one hides
        // the label for every dispatch type.
        if (order.dispatch_type_desc.orEmpty() != "") {
            viewBinding.tvDispatchType.visibility = View.VISIBLE
            viewBinding.tvDispatchType.text = order.dispatch_type_desc
        } else {
            viewBinding.tvDispatchType.visibility = View.GONE
        }
        viewBinding.ivFetchPhone.throttleClicks { orderDetailTopViewClickListener.onStartPhone(order) }
        viewBinding.ivDeliveryPhone.throttleClicks { orderDetailTopViewClickListener.onEndPhone(order) }

        viewBinding.tvPayFee.text =
            if (GlobalVariables.user?.long_courier_activity == "1") "配送收入" else "配送费"
        // With `need_calc_status` "1", a fixed 12sp text replaces the fee breakdown and the
        // pending-payment row is hidden. The span-building below is skipped.
        if (order.need_calc_status == "1") {
            viewBinding.tvPayFee2.text = "送达后计价"
            viewBinding.tvPayFee2.textSize = 12f
            viewBinding.llNeedPay.visibility = View.GONE
        } else {
            val sb = StringBuilder()
            // The activity part has no separator because it is always appended first. Each later
            // fee adds "/" only when something is already in the builder. A value of "0" or empty
            // is skipped.
            val activityPayFee = if (order.activity_pay_fee.isNotNullOrEmpty() && order.activity_pay_fee != "0") {
                "￥" + order.activity_pay_fee + order.activity_reward_name
            } else {
                ""
            }
            if (activityPayFee.isNotEmpty()) {
                sb.append(activityPayFee)
            }
            if (order.transfer_fee.isNotNullOrEmpty() && order.transfer_fee != "0") {
                // Example: activity fee "3" with reward name R, `transfer_fee` "2" and
                // `courier_tip` "1" gives "￥3R/￥2转单费/￥1小费". It is later wrapped as "(含…)".
                sb.append("%s￥%s转单费".format((if (sb.isNotEmpty()) "/" else ""), order.transfer_fee))
            }

            if (order.unite_addition_fee.isNotNullOrEmpty() && order.unite_addition_fee != "0") {
                sb.append("%s￥%s补贴费".format((if (sb.isNotEmpty()) "/" else ""), order.unite_addition_fee))
            }

            if (order.courier_tip.isNotNullOrEmpty() && order.courier_tip != "0") {
                sb.append("%s￥%s小费".format((if (sb.isEmpty()) "" else "/"), order.courier_tip))
            }

            // The wrapper is added only when at least one fee part exists, so the bracketed text
            // is absent when all extras are zero.
            val remarkTips = SpannableString(
                if (sb.isNotEmpty()) {
                    "(含${sb})"
                } else {
                    ""
                }
            )
            if (sb.isNotEmpty()) {
                // The whole bracket is grey first. The activity part is then recolored red, and
                // the later span wins where both cover the same characters.
                remarkTips.setSpan(
                    ForegroundColorSpan(colorResources(R.color.color_666666)),
                    0, remarkTips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The activity part, when present, sits right after "(含", so in the example above
                // the index is 2. The red span then covers "￥3R".
                val index = remarkTips.indexOf(activityPayFee)
                if (index != -1) {
                    remarkTips.setSpan(
                        ForegroundColorSpan(colorResources(R.color.color_FF3737)),
                        index,
                        index + activityPayFee.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // An empty `pay_fee` falls back to a single space instead of "￥".
            val originalPrice =
                if (TextUtils.isEmpty(order.pay_fee)) {
                    " "
                } else {
                    "￥" + order.pay_fee
                }
            val spanString = SpannableStringBuilder(originalPrice)
            // Blue, bold and 15dip spans are set before the bracket is appended.
            // `SPAN_EXCLUSIVE_EXCLUSIVE` stops them from growing over appended text, so only the
            // price gets the big bold style.
            spanString.setSpan(
                ForegroundColorSpan(colorResources(R.color.color_338fff)),
                0,
                spanString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //字体颜色
            spanString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spanString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // 加粗
            // The `true` argument makes 15 a dip size rather than raw pixels.
            spanString.setSpan(
                AbsoluteSizeSpan(15, true), 0,
                spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // 字体大小
            spanString.append(remarkTips)
            viewBinding.tvPayFee2.text = spanString
            // Set visible first, then decided by `need_pay_price`: "0" hides the row, and any
            // other value is shown after "￥".
            viewBinding.llNeedPay.visibility = View.VISIBLE
            //是否显示待支付金额 0 否 其他是
            if (order.need_pay_price == "0") {
                viewBinding.llNeedPay.visibility = View.GONE
            } else {
                viewBinding.llNeedPay.visibility = View.VISIBLE
                viewBinding.tvNeedPay.text = "￥" + order.need_pay_price
            }
        }

        // The meal label needs a non-empty `meal_out` other than "-1", a status of "2", "3" or
        // "4", and an `order_type` other than "4". `meal_out` "1" gives the grey style, and every
        // other value gives the orange style.
        if (!TextUtils.isEmpty(order.meal_out)
            && !TextUtils.equals(order.meal_out, "-1")
            && Lists.newArrayList("2", "3", "4").contains(order.status)
            && !Lists.newArrayList("4").contains(order.order_type)
        ) {
            viewBinding.tvMealOut.visibility = View.VISIBLE
            if (TextUtils.equals(order.meal_out, "1")) {
                viewBinding.tvMealOut.text = "已出餐"
                viewBinding.tvMealOut.setTextColor(colorResources(R.color.color_999999))
                viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_2_radius_s_0_75_999999)
            } else {
                viewBinding.tvMealOut.text = "未出餐"
                viewBinding.tvMealOut.setTextColor(colorResources(R.color.color_ff9513))
                viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_2_radius_s_0_75_ff9513)
            }
        } else {
            viewBinding.tvMealOut.visibility = View.GONE
        }
        // When `prepared_info` exists, its description and color replace the meal label set above,
        // and an empty description hides the label. `Color.parseColor` throws on a malformed or
        // null color. The catch only logs it, leaving the label as the steps before the throw left
        // it.
        if (order.prepared_info != null) {
            try {
                val prepared_desc = order.prepared_info?.prepared_desc
                if (prepared_desc.orEmpty() != "") {
                    viewBinding.tvMealOut.visibility = View.VISIBLE
                    viewBinding.tvMealOut.setTextColor(Color.parseColor(order.prepared_info?.prepared_color))
                    viewBinding.tvMealOut.text =
                        order.prepared_info?.prepared_desc
                    val drawable = GradientDrawable()
                    // `cornerRadii` takes x/y pairs for the four corners, so eight 2dp values
                    // round every corner the same.
                    drawable.cornerRadii = floatArrayOf(
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat(),
                        2.dp2px().toFloat()
                    )
                    drawable.setStroke(
                        0.75f.dp2px(),
                        Color.parseColor(order.prepared_info?.prepared_color)
                    )
                    viewBinding.tvMealOut.background = drawable
                } else {
                    viewBinding.tvMealOut.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (order.abnormal_txt.orEmpty() == "") {
            viewBinding.tvAbnormalLabel.visibility = View.GONE
        } else {
            viewBinding.tvAbnormalLabel.text = order.abnormal_txt
            viewBinding.tvAbnormalLabel.visibility = View.VISIBLE
        }
        // Runs after the delivery branch above, so the nav icon's final visibility depends only on
        // `customer_tag`.
        if (!TextUtils.isEmpty(order.customer_tag)) {
            viewBinding.ivDeliveryNav.visibility = View.VISIBLE
        } else {
            viewBinding.ivDeliveryNav.visibility = View.GONE
        }
        // Visibility is decided by `customer_tel`, while the text line above shows `user_tel`.
        if (order.status != "2" && order.status != "3" && !order.customer_tel.isNullOrEmpty()) {
            viewBinding.ivDeliveryPhone.visibility = View.VISIBLE
        } else {
            viewBinding.ivDeliveryPhone.visibility = View.INVISIBLE
        }
        // Runs after `changeTime`, so for statuses "2" to "5" these user settings decide
        // `tvOutTime` visibility even if `changeTime` hid it. Other statuses keep what
        // `changeTime` left.
        changeTime(order)
        when (order.status) {
            "2", "3" -> {
                viewBinding.tvOutTime.visibility = if (GlobalVariables.user?.is_show_out_times() == 0) View.INVISIBLE else View.VISIBLE
            }
            "4", "5" -> {
                viewBinding.tvOutTime.visibility = if (GlobalVariables.user?.courier_hide_order_time_desc == 1) View.INVISIBLE else View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Each of the next four members hands work on to the embedded bottom button view and adds no
     * state here.
     */
    open fun renderDelayView(showCounts: Boolean, counts: Int) {
        viewBinding.vBottom.renderDelayView(showCounts, counts)
    }

    open fun renderVBottomView(order: Order, status: String, onBottomButtonViewListener: OnBottomButtonViewListener) {
        viewBinding.vBottom.renderView(order, status, onBottomButtonViewListener)
    }

    open fun setVBottomVisible(visible: Int) {
        viewBinding.vBottom.visibility = visible
    }

    val vBottomView: BottomButtonView get() {
        return viewBinding.vBottom
    }

    /**
     * Can be called on its own to refresh the time texts and masking for an order. It rewrites
     * `tvSendTime` after `renderView` set it. `out_time_type` 0 and 1 show elapsed time, and -1
     * shows a countdown. Other types leave `tvOutTime` untouched.
     */
    @SuppressLint("SetTextI18n")
    fun changeTime(orderDetail: Order) {
        // When the delivery-time display check is off, statuses up to 5 use `sendTimeText`. Higher
        // statuses, or the check being on, use `send_time_desc`.
        if (!orderTimeDisplayIsDeliveryTime()) {
            if (orderDetail.status!!.toInt() <= 5) {
                viewBinding.tvSendTime.text = orderDetail.sendTimeText
            } else {
                viewBinding.tvSendTime.text = orderDetail.send_time_desc
            }
        } else {
            viewBinding.tvSendTime.text = orderDetail.send_time_desc
        }

        val outTimes = orderDetail.out_times //超时秒数
        val warningDeliveryTime = orderDetail.warning_delivery_time

        // Splits seconds into day, hour, minute and second. Example: 3725 → day 0, hour 1, minute
        // 2, second 5 → "耗时：1时2分5秒". 86400 or more shows "超过一天", and units that are zero at the
        // front are dropped.
        if (orderDetail.out_time_type == 0) {
            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            val day = (outTimes / (24 * 60 * 60)) //天
            val hour = (outTimes / 3600 % 24).toInt() //小时
            val minute = (outTimes / 60 % 60).toInt() //分钟
            val second = (outTimes % 60).toInt() //秒
            if (kotlin.math.abs(day) >= 1) {
                viewBinding.tvOutTime.text = "耗时：超过一天"
            } else if (hour == 0 && minute == 0) {
                viewBinding.tvOutTime.text = "耗时：" + second + "秒"
            } else if (hour == 0) {
                viewBinding.tvOutTime.text = "耗时：" + minute + "分" + second + "秒"
            } else {
                viewBinding.tvOutTime.text =
                    "耗时：" + hour + "时" + minute + "分" + second + "秒"
            }
        }

        // Color: negative means overdue, shown orange-red. Positive at or below
        // `warning_delivery_time` is orange, and above it is black. At exactly 0, neither color
        // nor text is changed.
        if (orderDetail.out_time_type == -1) {
            if (outTimes < 0) viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange_red))
            else if (outTimes > 0) {
                if (outTimes <= warningDeliveryTime) viewBinding.tvOutTime.setTextColor(
                    colorResources(R.color.text_orange)
                )
                else viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            }
            // Kotlin `Long` division truncates toward zero and `%` keeps the dividend's sign, so
            // negative inputs give negative parts. The overdue branch prints them through `abs`.
            val day: Long = (outTimes / (24 * 60 * 60))
            val hour: Long = (outTimes / 3600) % 24
            val minute: Long = (outTimes / 60) % 60
            val second: Long = (outTimes) % 60
            // Positive values within the warning threshold use the "即将超时" prefix, and larger
            // values use "剩余". Example: 600 with threshold 900 gives "即将超时：10分0秒".
            if (outTimes > 0) {
                if (kotlin.math.abs(day) >= 1) viewBinding.tvOutTime.text = "剩余：超过一天"
                else {
                    val STRING_TEXT_WARNING = "即将超时："
                    val STRING_TEXT_SURPLUS = "剩余："
                    if (hour == 0L && minute == 0L) {
                        if (outTimes > warningDeliveryTime) viewBinding.tvOutTime.text =
                            STRING_TEXT_SURPLUS + second + "秒"
                        else viewBinding.tvOutTime.text = STRING_TEXT_WARNING + second + "秒"
                    } else if (hour == 0L) {
                        if (outTimes > warningDeliveryTime) viewBinding.tvOutTime.text =
                            STRING_TEXT_SURPLUS + minute + "分" + second + "秒"
                        else viewBinding.tvOutTime.text =
                            STRING_TEXT_WARNING + minute + "分" + second + "秒"
                    } else {
                        if (outTimes > warningDeliveryTime) viewBinding.tvOutTime.text =
                            STRING_TEXT_SURPLUS + hour + "时" + minute + "分" + second + "秒"
                        else viewBinding.tvOutTime.text =
                            STRING_TEXT_WARNING + hour + "时" + minute + "分" + second + "秒"
                    }
                }
            } else if (outTimes < 0) {
                // Example: -125 → hour 0, minute -2, second -5 → "超时：2分5秒".
                val STRING_OUT_TIME_WARNING = "超时："
                if (kotlin.math.abs(day) >= 1) {
                    viewBinding.tvOutTime.text = "超时：超过一天"
                } else if (hour == 0L && minute == 0L) {
                    viewBinding.tvOutTime.text =
                        STRING_OUT_TIME_WARNING + abs(second) + "秒"
                } else if (hour == 0L) {
                    viewBinding.tvOutTime.text = (STRING_OUT_TIME_WARNING
                            + abs(minute) + "分" + abs(second) + "秒")
                } else {
                    viewBinding.tvOutTime.text = (STRING_OUT_TIME_WARNING
                            + abs(hour) + "时" + abs(minute) + "分" + abs(
                        second
                    ) + "秒")
                }
            }
        }

        // Same layout as type 0, computed in `Long` and always shown in black.
        if (orderDetail.out_time_type == 1) {
            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            val day = (outTimes / (24 * 60 * 60)) //天
            val hour = ((outTimes / 3600) % 24) //小时
            val minute = (outTimes / 60 % 60) //分钟
            val second = outTimes % 60 //秒
            if (kotlin.math.abs(day) >= 1) viewBinding.tvOutTime.text = "耗时：超过一天"
            else if (hour == 0L && minute == 0L) viewBinding.tvOutTime.text = "耗时：${second}秒"
            else if (hour == 0L) viewBinding.tvOutTime.text =
                "耗时：${minute}分${second}秒"
            else viewBinding.tvOutTime.text =
                "耗时：${hour}时${minute}分${second}秒"
        }

        // Masking applies only when the stored "state" is not "0", the user's
        // `reset_show_group_order` is "2", and the status is below 4. Each `isRestHideFields`
        // check then hides or replaces one group of fields independently.
        if ("0" != SharedPreferenceUtil.getString("state")) {
            if (GlobalVariables.user?.reset_show_group_order == "2" && Integer.parseInt(orderDetail.status) < 4) {

                if (isRestHideFields(1)) {
                    viewBinding.tvFetchName.visibility = View.VISIBLE
                    viewBinding.tvFetchName.text = "上线后可查看"
                    viewBinding.tvFetchAddress.visibility = View.INVISIBLE
                    viewBinding.llFetch.visibility = View.INVISIBLE
                }
                if (isRestHideFields(2)) {
                    viewBinding.tvDeliveryName.visibility = View.VISIBLE
                    viewBinding.tvDeliveryName.text = "上线后可查看"
                    viewBinding.tvDeliveryAddress.visibility = View.INVISIBLE
                    viewBinding.llDelivery.visibility = View.INVISIBLE
                }

                if (isRestHideFields(4)) {
                    viewBinding.tvDegreeOfPassing.visibility = View.GONE
                }
                if (isRestHideFields(8)) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Shows or hides the whole start-navigation group in one call. The end group below works the
     * same way.
     */
    open fun hideOrVisibleStartNavGroup(isGone: Boolean) {
        viewBinding.gNoStart.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    open fun hideOrVisibleEndNavGroup(isGone: Boolean) {
        viewBinding.gNoEnd.visibility = if (isGone) View.GONE else View.VISIBLE
    }
    /**
     * 团队订单预送达
     */
    private fun teamPreDeliverTimesUiStyle(order: Order) {
        // A non-null `time_desc_obj` adds a 15dp question icon, turns the text green, forces the
        // current label, and makes a click open a popup with both delivery times.
        // `setCompoundDrawables` uses the drawable's bounds as-is, which is why `setBounds` comes
        // first.
        if (order.time_desc_obj != null) {
            val drawable = drawableResources(R.drawable.iv_question)
            drawable?.setBounds(0, 0, 15.dp2px(), 15.dp2px())
            viewBinding.tvSendTime.setCompoundDrawables(null, null, drawable, null)
            viewBinding.tvSendTime.compoundDrawablePadding = 10.dp2px()
            viewBinding.tvSendTime.throttleClicks {
                CommonTipsPop(
                    context,
                    "送达时间",
                    "团队送达时间：${order.timeDescObjSystemTimeDescText}\n三方送达时间：${order.timeDescObjOtherTimeDescText}",
                    btnConfirm = "知道了",
                    confirmCallBack = { basePopupView ->
                        basePopupView?.dismiss()
                    }
                ).show(
                    popupGravity = Gravity.CENTER or Gravity.START
                )
            }
            // This overrides the label chosen from `pre_times` in `renderView`, which is why this
            // method is called after that step.
            viewBinding.ivSendTimeType.setImageResource(R.drawable.current_label)
            viewBinding.tvSendTime.setTextColor(colorResources(R.color.text_green))
        } else {
            // Undoes every change from the other branch, including swapping in a no-op click
            // handler. Otherwise a reused view would keep the icon, color or popup from a previous
            // order.
            viewBinding.tvSendTime.setCompoundDrawables(null, null, null, null)
            viewBinding.tvSendTime.setTextColor(sendTimeDefaultColors)
            viewBinding.tvSendTime.throttleClicks { }
            viewBinding.tvSendTime.compoundDrawablePadding = 0
        }
    }

}
