package com.evsatro.activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.widget.NestedScrollView
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.SceneGuidePop
import com.evsatro.pop.SceneGuideSearchPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.DisplayUtils
import com.evsatro.util.Global
import com.evsatro.util.MapUtil
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.SceneGuideHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.arriveOrderIsSwipe
import com.evsatro.util.dp2px
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.isRestHideFields
import com.evsatro.util.leaveOrderIsSwipe
import com.evsatro.util.overOrderIsSwipe
import com.evsatro.util.show
import com.evsatro.util.throttleClicks
import com.evsatro.views.orderDetail.OnBottomButtonViewListener
import com.evsatro.views.orderDetail.OnExceptionOrderListener
import com.evsatro.views.orderDetail.OnOrderDetailTopViewClickListener
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import java.io.Serializable
import kotlin.math.ceil

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    //是否是有乐跑
    private var isYouLePao = false

    //是否开启可延时申请次数限制
    private var openDelayCounts = false
    private var orderId : String? = null
    private var tradeNo : String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    private var delayCounts = 0 //当日可延时申请的次数

    var tag: String? = null

    /**
     * Holds the grab-delay timer started in the status "2" branch.
     */
    private var timer: CountDownTimer? = null
    var orderInfo: Order? = null
    var sceneGuidePop: SceneGuidePop? = null
    var sceneGuideSearchPop: SceneGuideSearchPop? = null

    /**
     * Rebuilds the whole screen from orderInfo, which must be non-null (every access uses !!).
     * Each call replaces the click and swipe listeners instead of adding more, so repeated
     * refreshes do not stack handlers.
     */
    private fun refreshOrderInfoView() {
        binding.rlContent.visibility = android.view.View.VISIBLE
        binding.llBottomBtn.visibility = android.view.View.VISIBLE
        binding.vTop.vBottomVisible = android.view.View.VISIBLE
        binding.vMap.visibility = android.view.View.VISIBLE
        binding.rlContent.smoothScrollTo(0,0)
        // Half the screen height left after the top view, the bottom button bar and the top bar's
        // lower view; the integer division happens before toFloat, so an odd remainder is dropped.
        // With a 2000 px screen, 200, 150 and 250 px views this gives (2000 - 600) / 2 = 700f.
        // Those heights are 0 until the views are laid out, so an early call yields half the
        // screen.
        binding.vMap.distance = ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height - binding.vTop.vBottomView.height ) / 2).toFloat()

        Log.e("20的高度",dp2px(20).toString())
        Log.e("30的高度",dp2px(30).toString())
        Log.e("40的高度",dp2px(40).toString())

        Log.e("distance的高度",((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height ) / 2).toFloat().toString())
        binding.vMap.bottomTranslationY = -binding.vMap.distance
        // The map is shifted up by distance less the sheet's peek height, or the full distance
        // when there is no behavior. With distance 700 and peekHeight 300 the map sits at -400.
        binding.vMap.mapView.translationY = -(binding.vMap.distance - (bottomSheetBehavior?.peekHeight?:0))
        // The cupboard button is shown only for status "5" when the user has the cupboard feature
        // on and the order type is not "4"; a null order type counts as "" and passes.
        if(TextUtils.equals(orderInfo!!.status,"5") && GlobalVariables.user?.open_cupboard_func == 1 && ((orderInfo!!.order_type) ?: "") != "4"){
            binding.llPutMeal.visibility = android.view.View.VISIBLE
            // A null cupboard_info or a box_status other than -1, 0 or 1 matches no branch, so the
            // button keeps the text and listener from the previous refresh.
            when(orderInfo!!.cupboard_info?.box_status){
                -1 -> {
                    //未使用
                    binding.btnPutMeal.text = "存餐"
                    // NoFastClickUtils is keyed by the view id and drops repeated taps on the same
                    // view.
                    binding.llPutMeal.setOnClickListener {
                        //存餐
                        if (!NoFastClickUtils.isFastClick(it.id)) {
                            putMeal()
                        }
                    }
                }
                0 -> {
                    //已存餐
                    binding.btnPutMeal.text = "撤销存餐"
                    binding.llPutMeal.setOnClickListener {
                        //撤销存餐
                        cancelSaveMeal()
                    }
                }
                1 -> {
                    //取餐成功
                    binding.llPutMeal.visibility = android.view.View.GONE
                    binding.llPutMeal.setOnClickListener {
                        //取餐成功
                    }
                }
            }
        }else{
            binding.llPutMeal.visibility = android.view.View.GONE
        }
        // Only the "3" and "7" branches show these again, so they are hidden on every refresh;
        // otherwise they would stay visible after the status changes.
        binding.tvRefuse.visibility = android.view.View.GONE
        binding.tvReturnSendBtn.visibility = android.view.View.GONE
        // Status drives the main button: "2" grab, "3" accept or refuse, "4" arrive or leave the
        // store, "5" deliver, "7" revoked, "6" and "10" completed.
        when (orderInfo!!.status) {
            "2" -> {
                binding.vNotify.visibility = android.view.View.GONE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                // A positive count_down means the grab countdown is still running; the button
                // stays disabled until it reaches zero.
                if (orderInfo!!.count_down <= 0) {
                    if (GlobalVariables.user?.delayed_grab_order == 0) {
                        binding.mainSwipeBtn.setSwipeBtnBackground(
                            R.drawable.drawable_grab_order,
                            R.drawable.drawable_grab_order_btn
                        )
                        binding.mainSwipeBtn.swipeBtn.setText("抢单")
                        binding.mainSwipeBtn.setOnOverResultListener {
                            groupRushOrders()
                        }
                    } else {
                        // Seconds still to wait: the user's delayed_grab_order minus the seconds
                        // already spent, kept in orderInfo.delayTime. With a setting of 30 and
                        // delayTime 12 the timer runs 18 s (18000 ms). Only exactly zero skips the
                        // timer.
                        var delayTime =
                            (GlobalVariables.user
                                ?.delayed_grab_order ?: 0) - orderInfo!!.delayTime

                        if (delayTime == 0) {
                            binding.mainSwipeBtn.setSwipeBtnBackground(
                                R.drawable.drawable_grab_order,
                                R.drawable.drawable_grab_order_btn
                            )
                            binding.mainSwipeBtn.swipeBtn.setText("抢单")
                            binding.mainSwipeBtn.setOnOverResultListener {
                                groupRushOrders()
                            }
                        } else {
                            timer = object : CountDownTimer(
                                (delayTime * 1000).toLong(),
                                1000
                            ) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Rounds up so a partial second still counts: 17400 ms left
                                    // shows 18. Elapsed time is written back into
                                    // orderInfo.delayTime (30 - 18 = 12 above), so a later refresh
                                    // resumes rather than restarts the wait.
                                    val count =
                                        ceil((millisUntilFinished.toFloat() / 1000))
                                            .toInt()
                                    orderInfo!!.delayTime = (GlobalVariables.user
                                        ?.delayed_grab_order ?: 0) - count
                                    // The last tick leaves the text alone; onFinish sets the final
                                    // label and re-enables the button.
                                    if(count == 0){
                                        return
                                    }
                                    // post runs the button update on the root view's UI thread.
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "延时抢单：${count}秒"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.grey_grab_order_disable,
                                            R.drawable.grey_grab_order_disable
                                        )
                                        binding.mainSwipeBtn.setDisabled(true)
                                    }
                                }

                                override fun onFinish() {
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.drawable_grab_order,
                                            R.drawable.drawable_grab_order_btn
                                        )
                                        // Marks the whole delay as spent, so the next refresh
                                        // computes 0 and shows the grab button straight away.
                                        orderInfo!!.delayTime =
                                            GlobalVariables.user?.delayed_grab_order ?: 0
                                        binding.mainSwipeBtn.setDisabled(false)
                                        binding.mainSwipeBtn.setOnOverResultListener {
                                            groupRushOrders()
                                        }
                                        // Runs after the background is reset above, so its styling
                                        // is applied last.
                                        doSpeciallySwipeStyle(orderInfo!!)
                                    }
                                }
                            }
                            timer!!.start()
                        }
                    }
                } else {
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.color.light_yellow,
                        R.color.light_yellow
                    )
                    binding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：${orderInfo!!.count_down}秒"

                    // The empty listener replaces any earlier one, so a swipe does nothing while
                    // the countdown runs.
                    binding.mainSwipeBtn.setOnOverResultListener { }
                    binding.mainSwipeBtn.setDisabled(true)
                }

                // Applies to every grab sub-case above: the user's setting picks swipe or plain
                // click for the grab button.
                binding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
                doSpeciallySwipeStyle(orderInfo!!)
                binding.llBtn1.visibility = android.view.View.GONE
                binding.llBtn2.visibility = android.view.View.GONE
            }
            "3" -> {
                binding.vNotify.visibility = android.view.View.GONE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                // Accepting is always a plain click, whatever the swipe settings.
                binding.mainSwipeBtn.setIsClickModel(true)
                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order
                )
                binding.mainSwipeBtn.swipeBtn.text = "接单"
                binding.mainSwipeBtn.setOnOverResultListener { v ->
                    if (!NoFastClickUtils.isFastClick(
                            v.id
                        )
                    ) {
                        onAcceptOrder()
                    }
                }
                binding.llBtn1.visibility = android.view.View.GONE
                binding.tvRefuse.visibility = android.view.View.VISIBLE
                binding.tvRefuse.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(
                            it.id
                        )
                    ) {
                        onRefuseOrder()
                    }
                }
                binding.llBtn2.visibility = android.view.View.GONE
                doSpeciallySwipeStyle(orderInfo!!)
            }
            "4" -> {
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                // A positive arrive_times means the store arrival is already recorded, so the
                // button offers the leave step.
                if (orderInfo!!.arrive_times > 0) {
                    //在途中
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_leave_order,
                        R.drawable.drawable_leave_order_btn
                    )
                    val statusTxt = if (isYouLePao) {
                        "已取货"
                    } else {
                        "离店配送"
                    }
                    binding.mainSwipeBtn.swipeBtn.text = statusTxt

                    binding.mainSwipeBtn.setIsClickModel(!leaveOrderIsSwipe())
                    binding.mainSwipeBtn.setOnOverResultListener { v ->
                        if (!NoFastClickUtils.isFastClick(
                                v.id
                            )
                        ) {
                            leaveSendOrderGetTag()
                        }
                    }
                } else {
                    //去商家取货
                    val statusTxt = if (isYouLePao) {
                        "已到店"
                    } else {
                        "到店取货"
                    }
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_arrive_order,
                        R.drawable.drawable_arrive_order_btn
                    )
                    binding.mainSwipeBtn.swipeBtn.text = statusTxt

                    binding.mainSwipeBtn.setIsClickModel(!arriveOrderIsSwipe())
                    binding.mainSwipeBtn.setOnOverResultListener { v ->
                        if (!NoFastClickUtils.isFastClick(
                                v.id
                            )
                        ) {
                            arriveOrderGetTag()
                        }
                    }
                }
                binding.llBtn1.visibility = android.view.View.VISIBLE
                binding.btn1.text = "联系"
                binding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(
                            it.id
                        )
                    ) {
                        contact()
                    }
                }
                binding.llBtn2.visibility = android.view.View.GONE
            }
            "5" -> {
                val txt = if (isYouLePao) {
                    "已送达"
                } else {
                    "确认送达"
                }
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true

                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_over_order,
                    R.drawable.drawable_over_order_btn
                )
                binding.mainSwipeBtn.swipeBtn.text = txt

                binding.mainSwipeBtn.setIsClickModel(!overOrderIsSwipe())
                binding.mainSwipeBtn.setOnOverResultListener { v ->
                    if (!NoFastClickUtils.isFastClick(
                            v.id
                        )
                    ) {
                        onOverOrder(orderInfo!!)
                    }
                }
                binding.llBtn1.visibility = android.view.View.VISIBLE
                binding.btn1.text = "联系"
                binding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(
                            it.id
                        )
                    ) {
                        contact()
                    }
                }
                binding.llBtn2.visibility = android.view.View.GONE
                val merchant_setting = GlobalVariables.user
                // For arrive-pay merchants on orders with order_from_type 2 and pay_type 2 or 4,
                // this replaces the listener set above; the target is still onOverOrder.
                if (merchant_setting?.arrive_pay_code == 1) {
                    if (orderInfo!!.order_from_type == 2) {
                        if (orderInfo!!.pay_type == 2) {
                            binding.mainSwipeBtn.setOnOverResultListener {
                                onOverOrder(orderInfo!!)
                            }
                        } else if (orderInfo!!.pay_type == 4) {
                            binding.mainSwipeBtn.setOnOverResultListener {
                                onOverOrder(orderInfo!!)
                            }
                        }
                    }
                }
            }
            "7" -> {
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.llStatus.visibility = android.view.View.VISIBLE
                binding.tvOrderStatus.text = "已撤销"
                binding.tvOrderStatusTime.text = orderInfo!!.update_time
                binding.vTopView.visibility = android.view.View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.llNav.setBackgroundResource(R.color.main)
                binding.tvTitle.visibility =
                    android.view.View.VISIBLE
                binding.btnBack.setImageResource(R.drawable.arrow_left_white)
                bottomSheetBehavior?.isDraggable = false

                binding.mainSwipeBtn.visibility = android.view.View.GONE
                binding.llBtn1.visibility = android.view.View.GONE
                binding.llBtn2.visibility = android.view.View.GONE

                // bring_back "1" means the revoked order must be taken back: status "1" is still
                // on its way back, "2" has been returned, and any other value blanks the status
                // text.
                if (orderInfo?.bring_back == "1") {
                    if (orderInfo?.bring_back_status == "1") {
                        binding.tvOrderStatus.text = "撤销返还中"
                        binding.tvOrderStatusTime.text = "订单需带回，请将订单送回取单地址"
                        binding.tvReturnSendBtn.visibility = android.view.View.VISIBLE
                        // Re-shows the contact button that this branch hid a few lines above.
                        binding.llBtn1.visibility = android.view.View.VISIBLE
                        binding.btn1.text = "联系"
                        binding.llBtn1.throttleClicks {
                            contact()
                        }
                        binding.tvReturnSendBtn.throttleClicks {
                            orderReturnSend()
                        }
                    } else if (orderInfo?.bring_back_status == "2") {
                        binding.tvOrderStatus.text = "撤销已返还"
                        binding.tvOrderStatusTime.text = orderInfo?.bring_back_time ?: ""
                    } else {
                        binding.tvOrderStatus.text = ""
                    }
                }
            }
            "6","10" -> {
                binding.vNotify.visibility = android.view.View.VISIBLE
                binding.llStatus.visibility = android.view.View.VISIBLE
                binding.tvOrderStatus.text = "已完成"
                binding.tvOrderStatusTime.text = orderInfo!!.over_times_str
                binding.vTopView.visibility = android.view.View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.llNav.setBackgroundResource(R.color.main)
                binding.tvTitle.visibility =
                    android.view.View.VISIBLE
                binding.btnBack.setImageResource(R.drawable.arrow_left_white)
                bottomSheetBehavior?.isDraggable = false

                val merchant_setting = GlobalVariables.user
                if (merchant_setting?.arrive_pay_code == 1 && orderInfo!!.order_from_type == 2) {
                    if (orderInfo!!.pay_type == 2) {
                        binding.mainSwipeBtn.setOnOverResultListener { }
                    } else if (orderInfo!!.pay_type == 4) {
                        binding.mainSwipeBtn.swipeBtn.text = "支付成功"

                        binding.mainSwipeBtn.setOnOverResultListener { }
                    }
                }
                binding.mainSwipeBtn.visibility = android.view.View.GONE
                binding.llBtn1.visibility = android.view.View.GONE
                binding.llBtn2.visibility = android.view.View.GONE
            }
            else -> {
                binding.vMap.setFirstLocation()

                binding.llStatus.visibility = android.view.View.GONE
                binding.vTopView.visibility = android.view.View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
            }
        }

        // Shown only when the flag is exactly "1"; null or any other value hides it.
        binding.btnCancelOrder.visibility = if (orderInfo!!.is_show_repeal_button == "1") {
            android.view.View.VISIBLE
        } else {
            // The listener is set even when the button is hidden, so it is ready as soon as a
            // refresh shows it.
            android.view.View.GONE
        }
        binding.btnCancelOrder.throttleClicks { handleCancelOrder() }

        val rest = SharedPreferenceUtil.getString("state")
        val canRestOrderPage =
            "0" != rest && "2" == GlobalVariables.user?.reset_show_group_order && (orderInfo?.status?.toInt()
                ?: 0) < 4
        // Runs after the status branches, so it overrides their half-expanded, draggable sheet:
        // with open_nav "0" or missing, or rest mode hiding field 1 or 2, the map header goes away
        // and the sheet is locked fully expanded.
        if ((GlobalVariables.user?.open_nav ?: "0") == "0" || (canRestOrderPage && (isRestHideFields(
                1
            ) || isRestHideFields(2)))
        ) {
            binding.clContent.setBackgroundResource(R.color.color_ffffff)
            binding.vTopView.visibility = android.view.View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.isDraggable = false
            binding.llTitle.setBackgroundResource(R.color.color_ffffff)
            binding.llNav.setBackgroundResource(R.color.main)
            binding.tvTitle.visibility =
                android.view.View.VISIBLE
            binding.btnBack.setImageResource(R.drawable.arrow_left_white)
        }

        binding.vTop.renderView(orderInfo!!, object : OnOrderDetailTopViewClickListener {
            override fun onNavigateStart(order: Order) {
                // The notice is shown before the permission request and dismissed on both the
                // granted and the denied path.
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime()
                    .permission(Global.localPermissions).onGranted {
                        PermissionNotifyPop.dismiss()
                        val tag = if (TextUtils.isEmpty(order.get_tag)) {
                            arrayOf("0", "0")
                        } else {
                            order.get_tag?.split(",")?.toTypedArray() ?: arrayOf("0", "0")
                        }
                        // A true result means the preferred navigation handled the route, so the
                        // in-app NewDaoHangActivity is not opened.
                        if (MapUtil.navigateWithPreference(
                            this@OrderDetailNewActivity,
                            tag[1].toDouble(),
                            tag[0].toDouble(),
                            order.get_address,
                            binding.vMap.routeType
                        )) {
                            return@onGranted
                        }
                        val intent = Intent(this@OrderDetailNewActivity, NewDaoHangActivity::class.java)
                        intent.putExtra("lo", tag[0].toDouble())
                        intent.putExtra("ln", tag[1].toDouble())
                        // 1 marks navigation to the pickup point; onNavigateEnd sends 2 for the
                        // customer.
                        intent.putExtra("isgetorder", 1)
                        intent.putExtra("isShowMenu", true)
                        intent.putExtra("address", order.get_address)
                        intent.putExtra("routeType", binding.vMap.routeType)
                        startActivity(intent)
                    }.onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide("定位", this@OrderDetailNewActivity)
                    }.start()
            }

            override fun onNavigateEnd(order: Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime()
                        .permission(Global.localPermissions).onGranted {
                            PermissionNotifyPop.dismiss()
                            // Unlike the pickup side, an empty customer tag stops with a toast
                            // instead of falling back to 0,0.
                            if (TextUtils.isEmpty(order.customer_tag)) {
                                CommonUtils.toast("没有送达坐标，没法导航")
                                return@onGranted
                            }

                            val tag =
                                order.customer_tag?.split(",")?.toTypedArray() ?: arrayOf("0", "0")
                            if (MapUtil.navigateWithPreference(
                                this@OrderDetailNewActivity,
                                tag[1].toDouble(),
                                tag[0].toDouble(),
                                order.customer_address,
                                binding.vMap.routeType
                            )) {
                                return@onGranted
                            }
                            val intent = Intent(this@OrderDetailNewActivity, NewDaoHangActivity::class.java)
                            intent.putExtra("lo", tag[0].toDouble())
                            intent.putExtra("ln", tag[1].toDouble())
                            intent.putExtra("isgetorder", 2)
                            intent.putExtra("isShowMenu", true)
                            intent.putExtra("address", order.customer_address)
                            intent.putExtra("isgetorder", 2)
                            intent.putExtra("routeType", binding.vMap.routeType)
                            startActivity(intent)

                        }.onDenied {
                            PermissionNotifyPop.dismiss()
                            PermissionDetailGuide.showGuide("定位", this@OrderDetailNewActivity)
                        }.start()
            }

            override fun onStartPhone(order:Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.get_tel)
            }

            override fun onEndPhone(order: Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.customer_tel)
            }

            override fun onRealScene(order: Order, pointType: String) {
                // 防止重复弹出：检查是否已经有 pop 在显示
                if (sceneGuidePop?.isShowing == true) {
                    return
                }
                if (sceneGuideSearchPop?.isShowing == true) {
                    return
                }
                SceneGuideHelper.fetchAndShow(
                    order,
                    pointType,
                    OrderDetailNewActivity::class.java,
                    sceneGuideDoneAction(),
                    sceneGuideCancelAction(),
                    sceneGuideResultAction(),
                    sceneGuideRetryAction()
                )
            }

        })
        binding.vTop.renderVBottomView(orderInfo!!, orderInfo!!.status ?: "", object : OnBottomButtonViewListener {
            override fun onExceptionClick() {
                // Order type "4" goes to the alliance exception screen; every other type goes to
                // address change, with is_path forwarded from this activity's intent.
                if (orderInfo!!.order_type == "4") {
                    val intent = Intent(this@OrderDetailNewActivity, AllianceOrderExceptionActivity::class.java)
                    intent.putExtra("order", orderInfo as Serializable)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@OrderDetailNewActivity, ChangeAddressActivity::class.java)
                    intent.putExtra("is_path", getIntent().getBooleanExtra("is_path", false))
                    intent.putExtra("order", orderInfo as Serializable)
                    startActivity(intent)
                }
            }

            override fun onTransferClick() {
                showProgressDialog()
                // Transfer settings are fetched per merchant; the request is tagged with this
                // class so it can be cancelled by that tag.
                OkHttpUtils.get().url(UrlConstants.GET_TRANSFER_SET).headers(CommonUtils.getHeader())
                    .addParams("merchant_id", orderInfo!!.merchant_id).tag(OrderDetailNewActivity::class.java).build()
                    .execute(transferSetCallback())
            }

            override fun onApplyDelayClick() {
                // With the daily limit on, the dialog shows the remaining count, and at zero
                // offers to contact the team instead; with the limit off the apply screen opens
                // directly.
                if (openDelayCounts){
                    if (delayCounts > 0){
                        show(this@OrderDetailNewActivity, "延时申请确认", "当日可通过"+delayCounts+"次延时申请，超出次数将无法提交申请，请确认是否提交延时申请？", "取消", "确认", applyDelayCancelAction, applyDelayConfirmAction())
                    }else{
                        show(this@OrderDetailNewActivity, "延时申请确认", "当日延时申请次数为0次，无法提交延时申请，如需要帮助请联系团队处理\"", "取消", "联系团队", applyDelayDismiss, contactTeamConfirmAction())
                    }
                }else{
                    val intent = Intent(this@OrderDetailNewActivity, ApplyDelayActivity::class.java)
                    intent.putExtra("order", orderInfo as Serializable)
                    startActivity(intent)
                }
            }
        })
        binding.vGoods.renderView(orderInfo!!)
        binding.vOrderDetail.renderView(orderInfo!!)
        binding.vDistribution.renderView(orderInfo!!)
        binding.vStatus.renderView(orderInfo!!, orderId, tradeNo)
        binding.vException.renderView(orderInfo!!, object : OnExceptionOrderListener {
            override fun takeOrderChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "get")
                // pos indexes abnormal_order_log; a null list or an index out of range throws
                // here.
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log!!.get(pos))
                startActivity(intent)
            }

            override fun deliveryChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "customer")
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log!!.get(pos))
                startActivity(intent)
            }

            override fun moreException() {
                val intent = Intent(this@OrderDetailNewActivity, MoreExceptionActivity::class.java)
                intent.putExtra("exceptionList", orderInfo!!.abnormal_order_log as ArrayList<Abnormal_order_log>)
                startActivity(intent)
            }
        })
        binding.vTeamException.renderView(orderInfo!!)
        binding.vDelayTime.renderView(orderInfo!!)
        binding.vNotify.renderView(orderInfo!!)
        binding.vCupboard.visibility = if (orderInfo != null && orderInfo!!.is_cupboard_order == 1) android.view.View.VISIBLE else android.view.View.GONE
        binding.vCupboard.renderView(orderInfo!!)
    }

}
