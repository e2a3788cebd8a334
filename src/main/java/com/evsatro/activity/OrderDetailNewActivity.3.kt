package com.evsatro.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.SaveMealActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.show
import com.evsatro.util.tickerFlow
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Call

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {
    var tag: String? = null
    private var isLoadedComplete = false
    var loopCheckResultJob: Job? = null
    private var orderInfo: Order? = null
    private var picCertificateDialog: PicCertificateDialog? = null
    private var imgListString: String = ""

    companion object

    private fun onPutMeal() {
        // orderInfo must be loaded here; a null order throws at the !!.
        val intent: Intent = Intent(this, SaveMealActivity::class.java)
        intent.putExtra("orderId", orderInfo!!.order_id)
        intent.putExtra("customerTel", orderInfo!!.customer_tel)
        startActivity(intent)
    }

    private fun cancelPutMeal(orderId: String) {
        show(this,
            "提示",
            "请取走餐柜内的商品后关闭柜门",
            "取消",
            "确定",
            { it?.dismiss() },
            {
                it?.dismiss()
                showProgressDialog()
                OkHttpUtils.post()
                    .url(UrlConstants.CANCEL_PUT_MEAL)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId)
                    .build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            dismissProgressDialog()
                            if (response == null) {
                                show(this@OrderDetailNewActivity, "提示", "柜门打开失败，请联系站点处理", confirmText = "我知道了", confirmCb = { it?.dismiss() })
                            } else {
                                when (response.getIntValue("code")) {
                                    200 -> {
                                        // A 200 reply carries the cupboard_order_id that the
                                        // polling checks.
                                        loopCheckResult(response.getJSONObject("data").getString("cupboard_order_id"))
                                    }
                                    // 228 is shown with the server's own message; every other code
                                    // gets the fixed failure text.
                                    228 -> {
                                        show(this@OrderDetailNewActivity, "提示", response.getString("message"), confirmText = "我知道了", confirmCb = { it?.dismiss() })
                                    }
                                    else -> {
                                        show(this@OrderDetailNewActivity, "提示", "柜门打开失败，请联系站点处理", confirmText = "我知道了", confirmCb = { it?.dismiss() })
                                    }
                                }
                            }
                        }
                    })
            })
    }

    // 每3秒轮询一次餐柜订单结果，仅在页面处于前台时执行
    internal fun loopCheckResult(cupboard_order_id: String) {
        // Cancelling the previous job first keeps only one poll running when the cupboard is
        // opened again.
        loopCheckResultJob?.cancel()
        // Ticks every 3000 ms. flowWithLifecycle stops collecting below STARTED and restarts on
        // return, and lifecycleScope ends the job on destroy.
        loopCheckResultJob = tickerFlow(3000L)
            .onEach {
                loopCheckResult1(cupboard_order_id, this)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    private fun arriveOrderGetTag() {
        // orderInfo is dereferenced with !! below, so these actions are refused until the order
        // has loaded.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
        } else if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
        } else {
            // If no tag can be obtained, the request still goes out, but with an empty
            // courier_tag.
            AMapTagUtil.instance.getTag(
                { showProgressDialog() },
                { dismissProgressDialog() },
                { arriveOrder(orderInfo!!, it, false) },
                { arriveOrder(orderInfo!!, "", false) }
            )
        }
    }

    internal fun arriveOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post()
            .url(UrlConstants.ARRIVE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("picture_proof", imgListString)
            .addParams("is_force_arrive", if (force) "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    when (response.getIntValue("code")) {
                        200 -> {
                            CommonUtils.toast("成功")
                            imgListString = ""
                            // 如果成功取货，通知主页刷新当前订单数量
                            KtBus.instance.post(MainRefreshEvent())
                            // Along with the general refresh, the main page's mark counts are
                            // rebuilt from the reply's data.
                            KtBus.instance.post(createMainMarkNumEventBean(response.getJSONObject("data")))
                            KtBus.instance.post(RefreshActivityEvent(this@OrderDetailNewActivity::class.java))
                        }
                        // Not within range: "继续" repeats the same request with is_force_arrive "1"
                        // and the same tag, while cancelling does nothing.
                        214 -> {
                            PicSelectTipsPop(this@OrderDetailNewActivity, "提示", "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作", "继续", "取消", { _, _ ->
                                arriveOrder(order, tag, true)
                            }, { }).show(gravity = Gravity.START)
                        }
                        221 -> {
                            show(this@OrderDetailNewActivity, "提示", response.getString("message"), confirmText = "我知道了", confirmCb = { it?.dismiss() })
                        }
                        else -> CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun processLeave(order: Order, tag: String) {
        // A missing user also counts as non-zero here (null != 0), so without a user the distance
        // check always runs first.
        if (GlobalVariables.user?.leave_send_func != 0) {
            showDistanceRule(order, tag, "5")
            return
        }
        if (GlobalVariables.user?.leave_picture_proof == 0 && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, false)
            return
        }
        showPictureProof(order, tag, false, "5")
    }

    private fun showDistanceRule(order: Order, tag: String, option: String) {
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .addParams("site_id", if (order.siteId.isNullOrEmpty()) "" else order.siteId)
            .addParams("is_force", if (option == "7") "1" else "0")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // The reply can arrive after the screen has closed, and a dialog shown on a
                    // finishing or destroyed activity would fail, so nothing further runs then.
                    if (isFinishing || isDestroyed) return
                    when (response.getIntValue("code")) {
                        200 -> {
                            // Option "5" is leaving the shop, "7" is a return and anything else is
                            // a normal delivery; each success path goes on to that action.
                            if (option == "5") {
                                if (GlobalVariables.user?.leave_picture_proof == 0 && order.force_picture_proof == 0) {
                                    leaveSendOrder(order, tag, false)
                                } else {
                                    showPictureProof(order, tag, true, option)
                                }
                            } else if (option == "7") {
                                returnOrderSend(order.order_id, tag)
                            } else {
                                if (GlobalVariables.user?.picture_proof == 0 && order.force_picture_proof == 0) {
                                    sendOrder(order, tag, false)
                                } else {
                                    showPictureProof(order, tag, true, option)
                                }
                            }
                        }
                        // Outside the allowed distance the courier may still go on, but for a
                        // leave or send the next step is always the photo proof with force set.
                        214 -> {
                            if (isFinishing || isDestroyed) return
                            val msg = response.getString("message")
                            show(this@OrderDetailNewActivity, "提示", msg, "取消", "继续", { it?.dismiss() }, {
                                it?.dismiss()
                                if (option == "7") {
                                    returnOrderSend(order.order_id, tag)
                                } else {
                                    showPictureProof(order, tag, true, option)
                                }
                            })
                        }
                        221 -> {
                            show(this@OrderDetailNewActivity, "提示", response.getString("message"), confirmText = "我知道了", confirmCb = { it?.dismiss() })
                        }
                        else -> CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    internal fun showPictureProof(order: Order, tag: String, force: Boolean, optionType: String) {
        // Leaving ("5") or sending ("6") skips the dialog when the order does not require photos
        // and force_picture_proof is 0; a return ("7") always shows it.
        if (optionType == "5" && !order.isMustPicLeave() && order.force_picture_proof == 0) {
            leaveSendOrder(order, tag, force)
            return
        } else if (optionType == "6" && !order.isMustPicSend() && order.force_picture_proof == 0) {
            sendOrder(order, tag, force)
            return
        }
        val isLeaveSend = optionType == "5"
        val buttonName = if (isLeaveSend) "离店配送" else "确认送达"
        var rule: Int? = null
        if (isLeaveSend) rule = GlobalVariables.user?.leave_picture_proof
        else rule = GlobalVariables.user?.picture_proof
        // A non-zero order-level rule overrides the user setting. For example, leave_picture_proof
        // 0 with force_picture_proof 2 gives rule 2.
        if (order.force_picture_proof != 0){
            rule = order.force_picture_proof
        }
        val bundle: Bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", buttonName)
        bundle.putString("tag", tag)
        // With no user and no order rule, 0 is passed.
        bundle.putInt("rule", rule ?: 0)
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        picCertificateDialog?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
            override fun finishPictureActivity(imgStringList: String?) {}

            override fun finishPictureFragment(imgStringList: String?) {
                // A null image list submits nothing. Otherwise the list is kept in imgListString
                // before the follow-up action runs.
                imgStringList?.let {
                    imgListString = it
                    if (optionType == "5") {
                        leaveSendOrder(order, tag, force)
                    } else if (optionType == "7") {
                        returnOrderSend(order.order_id, tag)
                    } else {
                        sendOrder(order, tag, force)
                    }
                }
            }
        })

        picCertificateDialog?.show(supportFragmentManager, "PicCertificateDialog")
    }

    private fun leaveSendOrderGetTag() {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
        } else if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
        } else {
            AMapTagUtil.instance.getTag(
                { showProgressDialog() },
                { dismissProgressDialog() },
                { processLeave(orderInfo!!, it) },
                { leaveSendOrder(orderInfo!!, it, false) }
            )
        }
    }
}
