/*
 * Shows an order summary as a full-width overlay window drawn above other apps, and removes it
 * when the courier dismisses it or opens the order. Each start command replaces any earlier
 * overlay, inflates a fresh layout and binds its views to fields, then adds it to the window
 * manager. It then fires two independent HTTP requests that fill the card in whichever order they
 * return. One loads the order and renders time, names, addresses and fees. The other fetches the
 * courier-to-pickup distance using a tag from the map utility. Both requests read orderId, so it
 * must be set before either runs.
 */
package com.evsatro.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DateFormatUtils
import com.evsatro.util.colorResources
import com.evsatro.util.isNotNullOrEmpty
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import kotlin.math.abs

import okhttp3.Call

/**
 * A started service whose view fields are rebound on every start command, so they always point
 * into the current overlay.
 */
class FloatingWindowOrderArriveService : BaseCheckServiceRunningService() {
    /**
     * Null whenever no overlay is held, which lets onRemoveView run safely any number of times.
     */
    private var mFloatingView: View? = null
    /**
     * Set in onCreate, which runs before any onStartCommand, so later uses never see it
     * uninitialized.
     */
    private lateinit var mWindowManager: WindowManager
    private var ivSendTimeType: ImageView? = null
    private var tvSendTime: TextView? = null
    private var tvGetDistance: TextView? = null
    private var tvGetAddress: TextView? = null
    private var tvGetName: TextView? = null
    private var tvCustomerDistance: TextView? = null
    private var tvCustomerName: TextView? = null
    private var tvCustomerAddress: TextView? = null
    private var llPayAndNeedPay: LinearLayout? = null
    private var tvPayFee: TextView? = null
    private var tvTipAddition: TextView? = null
    private var tvCancelBtn: TextView? = null
    private var tvArriveBtn: TextView? = null
    /**
     * Set from the start intent, becoming empty when the extra is missing; read by both network
     * requests and by the arrive button.
     */
    private var orderId: String? = null
    /**
     * Stays null until the order request succeeds, so every read goes through safe calls.
     */
    private var orderInfo: Order? = null

    override fun onCreate() {
        super.onCreate()
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent is null when the system restarts the service without a pending start, and
        // there is then no order to show.
        if (null == intent) {
            stopSelf()
            return Service.START_NOT_STICKY
        }
        // Clears the window from any earlier start so repeated starts replace the card instead of
        // stacking overlays.
        onRemoveView()
        try {
            mFloatingView = LayoutInflater.from(this).inflate(R.layout.floating_order_arrive, null)
        } catch (e: Exception) {
            e.printStackTrace()
            stopSelf()
            return Service.START_NOT_STICKY
        }
        ivSendTimeType = mFloatingView?.findViewById(R.id.iv_send_time_type)
        tvSendTime = mFloatingView?.findViewById(R.id.tv_send_time)
        tvGetDistance = mFloatingView?.findViewById(R.id.tv_get_distance)
        tvGetAddress = mFloatingView?.findViewById(R.id.tv_get_address)
        tvGetName = mFloatingView?.findViewById(R.id.tv_get_name)
        tvCustomerDistance = mFloatingView?.findViewById(R.id.tv_customer_distance)
        tvCustomerName = mFloatingView?.findViewById(R.id.tv_customer_name)
        tvCustomerAddress = mFloatingView?.findViewById(R.id.tv_customer_address)
        tvPayFee = mFloatingView?.findViewById(R.id.tvPayFee)
        llPayAndNeedPay = mFloatingView?.findViewById(R.id.ll_pay_and_need_pay)
        tvTipAddition = mFloatingView?.findViewById(R.id.tv_tip_addition)
        tvCancelBtn = mFloatingView?.findViewById(R.id.tvCancelBtn)
        // Dismisses the card without opening anything and ends the service.
        tvCancelBtn?.setOnClickListener {
            onRemoveView()
            stopSelf()
        }
        tvArriveBtn = mFloatingView?.findViewById(R.id.tvArriveBtn)
        // Opens the order detail screen, then removes the card and stops, even if launching the
        // activity threw.
        tvArriveBtn?.setOnClickListener {
            try {
                val orderIntent = Intent(this, OrderDetailNewActivity::class.java)
                orderIntent.putExtra("order_id", orderId)
                // Passes null as the status if the order request has not completed yet.
                orderIntent.putExtra("status", orderInfo?.status)
                // Starting an activity from a service context requires a new task.
                orderIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(orderIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            onRemoveView()
            stopSelf()
        }
        val params = createWindowParams()

        try {
            // A failure here, such as a missing overlay permission, is only logged, and the
            // requests below still run against a detached view.
            mWindowManager.addView(mFloatingView, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Must be assigned before the two requests below, because both send it as a parameter.
        orderId = intent.getStringExtra("orderId") ?: ""
        getOrderInfo()
        getDistance()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        // Android O and later only accept the application overlay type for app windows drawn over
        // other apps, and older releases use the phone type.
        params.type = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
            else -> {
                WindowManager.LayoutParams.TYPE_PHONE
            }
        }
        // Not focusable keeps key input with the app underneath, and not touch modal lets touches
        // outside the card reach windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.format = PixelFormat.TRANSLUCENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full screen width with the height sized to the inflated card.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        return params
    }

    private fun getOrderInfo() {
        // With no id there is nothing to request, and the card keeps its layout defaults.
        if (orderId.isNullOrEmpty()) {
            return
        }
        OkHttpUtils.get().url(UrlConstants.GET_ORDER).headers(CommonUtils.getHeader()).addParams("order_id", orderId)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Request failures only show a toast, and the card stays open with unfilled
                    // fields.
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSON.parse(response) as JSONObject
                        // Only code 200 counts as success, and the data string is then mapped into
                        // an Order before rendering.
                        if (jsonObject.getIntValue("code") == 200) {
                            orderInfo = JSON.parseObject(jsonObject.getString("data"), Order::class.java)
                            loadViews()
                        } else {
                            // Any other code shows the server's message as a toast.
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    private fun getDistance() {
        // The first callback receives the courier tag and issues the distance request; the second
        // callback is empty, so no distance is requested when that path is taken.
        AMapTagUtil.instance.getTag({ it: String ->
            getDistanceReq(it)
        }, {
        })
    }

    private fun getDistanceReq(courierTag: String) {
        // Unlike getOrderInfo, this request is sent even when orderId is empty.
        OkHttpUtils.get().url(UrlConstants.ORDER_DISTANCE_4_TYPE).headers(CommonUtils.getHeader())
            .addParams("order_id", orderId).addParams("courier_tag", courierTag).addParams("option", "4")
            .addParams("nav_type", "3").build().execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    try {
                        val jsonObject = JSON.parse(response) as JSONObject
                        // Stays "0" when the code is not 200, so the label then reads "0KM".
                        var distance = "0"
                        if (jsonObject.getIntValue("code") == 200) {
                            val dataObj = JSON.parse(jsonObject.getString("data")) as JSONObject
                            // A missing distance field becomes empty text, giving just "KM".
                            distance = dataObj.getString("distance").orEmpty()
                        }
                        tvGetDistance?.text = "${distance}KM"
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                }
            })
    }

    private fun loadViews() {
        // A zero pre_times marks an immediate order, which gets the current label in green.
        if (null != orderInfo && orderInfo?.pre_times == 0L) {
            ivSendTimeType?.setImageResource(R.drawable.current_label)
            tvSendTime?.setTextColor(colorResources(R.color.color_35b64a))
        } else if (0L < (orderInfo?.pre_times ?: 0L)) {
            if ("1" == orderInfo?.is_urgent) {
                ivSendTimeType?.setImageResource(R.drawable.prefer_label)
            } else {
                ivSendTimeType?.setImageResource(R.drawable.pre_label)
            }
            tvSendTime?.setTextColor(colorResources(R.color.text_orange_red))
        }
        // Either shows the server-provided delivery description or builds the text locally from
        // the second counts below.
        if (orderTimeDisplayIsDeliveryTime()) {
            tvSendTime?.text = orderInfo?.send_time_desc
        } else {
            // Splits seconds into hours and leftover minutes: 5400 gives hour 1 and minute 30,
            // rendered "1时30分内", while 1800 gives hour 0 and just "30分内".
            val hour = (orderInfo?.local_pre_deliver_times ?: 0L) / 60 / 60
            val minute = ((orderInfo?.local_pre_deliver_times ?: 0L) % 3600) / 60
            val minuteTimeStr = if (0 >= abs(hour) && 0 >= abs(minute)) {
                "0分"
            } else {
                "%s%s分内".format(if (0 < abs(hour)) "${hour}时" else "", minute)
            }
            // The same pre_times test as above picks the scheduled or immediate wording.
            val sendTimeTypeStr = if (0 < (orderInfo?.pre_times ?: 0L)) {
                "预约送达"
            } else {
                "立即送达"
            }
            val preDeliverTimes = orderInfo?.pre_deliver_times ?: 0L
            // With a positive remaining time the suffix is a range whose end is formatted as
            // HH:mm, otherwise it is a single time; both are wrapped in parentheses.
            val deliverTimeStr = if (0 < preDeliverTimes) {
                "(${if (0 < (orderInfo?.pre_deliver_left_times ?: 0L)) {
                    "${DateFormatUtils.getMinuteTime(orderInfo?.pre_deliver_left_times ?: 0L)}-${
                        DateFormatUtils.getMinuteTime(
                            orderInfo?.pre_deliver_times ?: 0L, "HH:mm"
                        )
                    }"
                } else {
                    "%s".format(DateFormatUtils.getMinuteTime(preDeliverTimes))
                }})"
            } else {
                ""
            }
            // Concatenates type, duration and optional window with no separators.
            tvSendTime?.text = "%s%s%s".format(
                sendTimeTypeStr,
                minuteTimeStr,
                if (0 >= preDeliverTimes) {
                    ""
                } else {
                    deliverTimeStr
                })
        }
        // Falls back to a fixed placeholder when the pickup name is null or empty.
        tvGetName?.text = if (TextUtils.isEmpty(orderInfo?.get_name)) {
            "未命名"
        } else {
            orderInfo?.get_name
        }
        tvGetAddress?.text = orderInfo?.get_address
        tvCustomerDistance?.text = "${orderInfo?.distance ?: "0"}KM"
        tvCustomerAddress?.text = orderInfo?.customer_address ?: ""
        // Shows only the placeholder when both name and address are empty; otherwise name or
        // placeholder, then a tab, then the phone number.
        if (TextUtils.isEmpty(orderInfo?.customer_name) && TextUtils.isEmpty(orderInfo?.customer_address)) {
            tvCustomerName?.text = "未命名"
        } else {
            val nameBuilder = StringBuilder()
            if (TextUtils.isEmpty(orderInfo?.customer_name)) {
                nameBuilder.append("未命名\t")
            } else {
                nameBuilder.append(orderInfo?.customer_name).append('\t')
            }
            tvCustomerName?.text = nameBuilder.append(orderInfo?.user_tel)
        }

        // The fee row follows the logged-in user's setting and is hidden when no user is set.
        llPayAndNeedPay?.visibility = if (GlobalVariables.user?.showCourierFee() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val payInfoSpannableStringBuilder = SpannableStringBuilder()
        // Size in dp for the main fee text, lowered to 12 for the fixed text shown when the price
        // is set after delivery.
        var feeSize = 15
        tvPayFee?.text = if ("1" == GlobalVariables.user?.long_courier_activity) {
            "配送收入"
        } else {
            "配送费"
        }
        // A need_calc_status of "1" replaces the price with fixed text; otherwise an empty pay_fee
        // leaves the main part empty.
        if ("1" == orderInfo?.need_calc_status) {
            payInfoSpannableStringBuilder.append("送达后计价")
            feeSize = 12
        } else {
            val payFeeValue = orderInfo?.pay_fee
            val payFeeValueStr = if (TextUtils.isEmpty(payFeeValue)) {
                ""
            } else {
                "￥${payFeeValue}"
            }
            payInfoSpannableStringBuilder.append(payFeeValueStr)
        }
        // These three spans cover only the main fee text, because the extra-fee part is appended
        // after they are set and exclusive spans do not grow over appended text.
        payInfoSpannableStringBuilder.setSpan(
            ForegroundColorSpan(
                colorResources(R.color.color_338fff)
            ), 0, payInfoSpannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        payInfoSpannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            payInfoSpannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        payInfoSpannableStringBuilder.setSpan(
            AbsoluteSizeSpan(
                feeSize,
                true
            ), 0, payInfoSpannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 附加费用（活动奖励、转单费、补贴费、小费）
        val additionalFee = StringBuilder()
        // Each extra fee counts only when present and not the literal "0".
        val transferFeeTemp = orderInfo?.transfer_fee
        val transferFeeStr =
            if (transferFeeTemp.isNotNullOrEmpty() && transferFeeTemp != "0") "￥${transferFeeTemp}转单费" else ""
        val uniteAdditionFeeTemp = orderInfo?.unite_addition_fee
        val uniteAdditionFeeStr =
            if (uniteAdditionFeeTemp.isNotNullOrEmpty() && uniteAdditionFeeTemp != "0") "￥${uniteAdditionFeeTemp}补贴费" else ""
        val courierTipTemp = orderInfo?.courier_tip
        val courierTipStr =
            if (courierTipTemp.isNotNullOrEmpty() && courierTipTemp != "0") "￥${courierTipTemp}小费" else ""
        val activityPayTemp = orderInfo?.activity_pay_fee
        val activityFeeStr =
            if (activityPayTemp.isNotNullOrEmpty() && activityPayTemp != "0") "￥${activityPayTemp}${orderInfo?.activity_reward_name}" else ""
        // Order is fixed as activity reward, transfer, subsidy, tip, with "/" added only before a
        // non-first entry: reward 5 and tip 2 give "￥5<reward name>/￥2小费".
        if (activityFeeStr.isNotEmpty()) {
            additionalFee.append(activityFeeStr)
        }
        if (transferFeeStr.isNotEmpty()) {
            additionalFee.append(
                "%s%s".format(
                    if (0 < additionalFee.length) "/" else "",
                    transferFeeStr
                )
            )
        }
        if (uniteAdditionFeeStr.isNotEmpty()) {
            additionalFee.append(
                "%s%s".format(
                    if (0 < additionalFee.length) "/" else "",
                    uniteAdditionFeeStr
                )
            )
        }
        if (courierTipStr.isNotEmpty()) {
            additionalFee.append(
                "%s%s".format(
                    if (0 < additionalFee.length) "/" else "",
                    courierTipStr
                )
            )
        }
        if (additionalFee.isNotEmpty()) {
            // Wraps the joined fees in parentheses, then colors just the activity segment red
            // where it is found.
            val spanAdditionalFee = SpannableString("(含$additionalFee)")
            val activityFeeIndex = spanAdditionalFee.indexOf(activityFeeStr)
            if (-1 != activityFeeIndex) {
                spanAdditionalFee.setSpan(
                    ForegroundColorSpan(colorResources(R.color.color_FF3737)),
                    activityFeeIndex,
                    activityFeeIndex + activityFeeStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            payInfoSpannableStringBuilder.append(spanAdditionalFee)
        }
        // The fee text view is hidden only when neither the main fee nor any extra fee produced
        // text.
        if (payInfoSpannableStringBuilder.isNotEmpty()) {
            tvTipAddition?.visibility = View.VISIBLE
            tvTipAddition?.text = payInfoSpannableStringBuilder
        } else {
            tvTipAddition?.visibility = View.GONE
        }
    }

    /**
     * Binding is not supported; the service is driven only by start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun onRemoveView() {
        mFloatingView?.let {
            try {
                // The view may never have been attached if addView threw, and removing an
                // unattached view would throw.
                if (it.isAttachedToWindow) {
                    mWindowManager.removeView(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even when removal fails, so a later start inflates a new card.
            mFloatingView = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensures the overlay does not outlive the service however it is stopped.
        onRemoveView()
    }
}
