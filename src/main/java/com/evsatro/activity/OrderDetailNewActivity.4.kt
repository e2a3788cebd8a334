package com.evsatro.activity

import android.os.Bundle
import android.view.Gravity
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.KtBus
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.show
import com.evsatro.views.ReceiptCodeDialog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * Order detail screen. It submits the leave-store and delivery requests and reacts to server
 * codes: 200 success, 214 out of range (photo proof, then a forced retry), 221 info dialog,
 * 202/204 receipt code, anything else a toast of the server message.
 */
class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    var orderInfo: Order? = null
    var tag: String? = null
    private var isLoadedComplete = false //订单数据是否加载完毕
    private var isShowSendOrderDialog = false //送达时是否显示送达提示弹窗

    var imgListString: String? = null
    private var receiptCodeDialog: ReceiptCodeDialog? = null

    /**
     * When force is true, is_force_leave is sent as "1". The photos picked in the 214 prompt
     * travel in imgListString only on the delivery request, not on this one.
     */
    private fun leaveSendOrder(order: Order, tag: String, force: Boolean) {
        OkHttpUtils.post().url(UrlConstants.LEAVE_SEND_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(this::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("is_force_leave", if (force) "1" else "0") // 是否强制离店 1是 0否
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    try {
                        dismissProgressDialog()
                        // Skip all UI work once the screen is finishing, so no toast, popup or
                        // event is raised for a closed page.
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        if (response.getIntValue("code") == 200) {
                            CommonUtils.toast("成功")
                            // Clear the proof photos so a later submission does not send them
                            // again.
                            imgListString = ""

                            KtBus.getInstance().post(MainRefreshEvent())
                            KtBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                            KtBus.getInstance().post(RefreshActivityEvent(this@OrderDetailNewActivity::class.java))
                        } else if (response.getIntValue("code") == 214) {
                            //离店范围提示
                            PicSelectTipsPop(
                                this@OrderDetailNewActivity,
                                "提示",
                                "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续",
                                "取消",
                                { _, imgList ->
                                    imgListString = imgList
                                    // Retry once the rider confirms, now forced. A forced request
                                    // can still come back as 214, which shows the prompt again.
                                    leaveSendOrder(order, tag, true)
                                },
                                {}
                            ).show(gravity = Gravity.START);
                        } else if (response.getIntValue("code") == 221) {
                            show(
                                this@OrderDetailNewActivity,
                                "提示",
                                response.getString("message"),
                                confirmText = "我知道了",
                                onConfirm = {}
                            )
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 点击送达
     */
    private fun onOverOrder(order: Order) {
        // Set before the early returns, so the flag stays set if loading or the location check
        // aborts. sendOrder consumes it on the next submission.
        isShowSendOrderDialog = true
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        // The last callback submits with an empty tag, so a failed tag lookup still lets delivery
        // go ahead.
        AMapTagUtil.getInstance().getTag({
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, {
            overOrder(order, it, false)
        }, {
            overOrder(order, "", false)
        })
    }

    /**
     * force: 是否强制完成（is_force_over 1是 0否）
     */
    fun sendOrder(order: Order, tag: String, force: Boolean) {
        // 点击送达后首次提交时先显示送达提示弹窗
        if (isShowSendOrderDialog) {
            // Relay-mode orders skip the tips dialog.
            if (order.relay_mode == 1) {
                // 接力模式直接送达
                realSendOrder(order, tag, force)
            } else {
                showOverOrderTipsDialog(order, tag) {
                    this.realSendOrder(order, tag, force)
                }
            }
            // Cleared whether or not the dialog is confirmed. Any later call goes straight to
            // realSendOrder.
            isShowSendOrderDialog = false
            return
        }
        realSendOrder(order, tag, force)
    }

    private fun realSendOrder(order: Order, tag: String, force: Boolean) {
        showProgressDialog()
        val map = mutableMapOf<String, String?>()
        map["order_id"] = order.order_id
        map["courier_tag"] = tag
        // Null unless a 214 prompt supplied photos. It is reset to "" after a success.
        map["picture_proof"] = imgListString
        map["is_force_over"] = if (force) "1" else "0"
        // A null siteId becomes "", so site_id is always sent.
        map["site_id"] = if (order.siteId.isNullOrEmpty()) "" else order.siteId!!
        // The relay site endpoint is used only when relay_mode is 1 and siteId is non-empty. Every
        // other case uses OVER_ORDER.
        OkHttpUtils.post().url(if (order.relay_mode == 1) if (order.siteId.isNullOrEmpty()) UrlConstants.OVER_ORDER else UrlConstants.RELAY_MODE_SEND_SITE else UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(this::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    // A null body is treated the same as a network error.
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("送达成功")
                        imgListString = ""
                        EventBus.getDefault().post(MessageEvent("insure"))
                        KtBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        KtBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity::class.java))
                        KtBus.getInstance().post(MainRefreshEvent())
                        // Runs only when both user fields match. A null user skips the check.
                        if (GlobalVariables.getUser()?.work_state_online == 1 && GlobalVariables.getUser()?.workStateOnlineRule?.type == 2) {
                            DetectionUtils.getInstance().queryOnlineStageCheck()
                        }
                    } else if (response.getIntValue("code") == 202) {
                        //通用送单码
                        val bundle = Bundle()
                        // The same dialog is used here without the isAlliance flag.
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {
                            override fun onConfirm() {
                                // The retry after a receipt code always uses force=false, so an
                                // earlier forced attempt is not carried over.
                                realSendOrder(order, tag, false)
                            }
                        })
                        receiptCodeDialog?.show(
                            supportFragmentManager,
                            "ReceiptCodeDialog"
                        )
                    } else if ((order.order_type ?: "") == "4" && (order.need_receive_code ?: "") == "1" && response.getIntValue("code") == 204) {
                        //送单码
                        val bundle = Bundle()
                        // Reached only for order_type "4" with need_receive_code "1" and code 204.
                        // Any other 204 falls through to the toast.
                        bundle.putBoolean("isAlliance", true)
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {
                            override fun onConfirm() {
                                realSendOrder(order, tag, false)
                            }
                        })
                        receiptCodeDialog?.show(
                            supportFragmentManager,
                            "ReceiptCodeDialog"
                        )
                    } else if (response.getIntValue("code") == 214) {
                        PicSelectTipsPop(
                            this@OrderDetailNewActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { _, imgList ->
                                imgListString = imgList
                                // Retry as a forced delivery, with the chosen photos sent as
                                // picture_proof.
                                realSendOrder(order, tag, true)
                            },
                            {}
                        ).show(gravity = Gravity.START);
                    } else if (response.getIntValue("code") == 221) {
                        show(
                            this@OrderDetailNewActivity,
                            "提示",
                            response.getString("message"),
                            confirmText = "我知道了",
                            onConfirm = {}
                        )

                    } else {
                        //error
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 验证转单
     */
    fun transferCheckOrder(jsonObject: JSONObject) {
        // orderInfo must be set before this is called, or the !! throws before any request is
        // made.
        OkHttpUtils.get().url(UrlConstants.CHECK_TRANSFER_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderInfo!!.order_id)
            .tag(this::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        // The raw string is parsed here. Malformed JSON or a missing code/message
                        // key ends in the "网络异常" toast.
                        val result = org.json.JSONObject(response)
                        if (result.getInt("code") == 200) {
                            // 验证转单成功
                            transferOrder(jsonObject)
                        } else {
                            // 验证转单失败
                            CommonTipsPop(
                                this@OrderDetailNewActivity,
                                "转单失败",
                                result.getString("message"),
                                confirmText = "知道了",
                                onConfirm = {}
                            ).show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    companion object
}
