package com.evsatro.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.KtBus
import com.evsatro.util.CommonUtils
import com.evsatro.util.orderTimeDisplayIsDeliveryTime
import com.evsatro.util.show
import com.evsatro.util.tickerFlow
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    private var isLoadedComplete = false
    private var isHistory = false
    private var orderId: String? = null
    private var tag: String? = null
    private var receiptCodeDialog: ReceiptCodeDialog ?= null

    private var grabOrderDeadline = 0L  //抢单倒计时的deadline
    private var outTimeAnchor = 0L

    var orderInfo: Order? = null
    var imgListString: String? = null

    private fun transferOrder(data: JSONObject) {
        OkHttpUtils.get()
            .url(UrlConstants.GET_TRANSFER_OBJECTS)
            .headers(CommonUtils.getHeader())
            .addParams("merchant_id", orderInfo!!.merchant_id)
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonBase = org.json.JSONObject(response)
                        // org.json getInt and getString throw on missing keys, which the catch
                        // below turns into the network toast.
                        if (jsonBase.getInt("code") == 200) {
                            val dataArray = jsonBase.getString("data")
                            // An empty list means no courier can take the transfer.
                            if (!TextUtils.isEmpty(dataArray)) {
                                val intent = Intent(this@OrderDetailNewActivity, TransferActivity::class.java)
                                intent.putExtra("data", dataArray)
                                // The caller's payload is passed on as a JSON string for the
                                // transfer screen.
                                intent.putExtra("transferData", data.toJSONString())
                                intent.putExtra("order_id", orderId)
                                startActivity(intent)
                            } else {
                                CommonUtils.toast("当前没有可以转单的配送员，请稍后再试！")
                            }
                        } else {
                            // The prompt is shown only for a non-empty message; otherwise the
                            // failure is silent.
                            if (jsonBase.getString("message")?.length?:0 > 0) {
                                show(this@OrderDetailNewActivity, "提示", jsonBase.getString("message"), "取消", "联系团队",
                                    { }, { startActivity(Intent(this@OrderDetailNewActivity, TransferActivity::class.java)) })
                            }
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * 收货码确认送达
     */
    public fun onConfirm(order: Order, receiveCode: String, tag:String) {
        // Blocks confirmation until the order has finished loading.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        receiptCodeConfirm(order, receiveCode, false, tag)
    }

    public fun receiptCodeConfirm(order: Order, receiveCode: String, isForceOver: Boolean, tag:String) {
        showProgressDialog()
        var map = HashMap<String, String?>()
        map["order_id"] = order.order_id
        map["receive_code"] = receiveCode
        // Sent as "longitude,latitude", in that order.
        map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
        // "1" only on the retry from the out-of-range prompt below.
        map["is_force_over"] = if (isForceOver) "1" else "0"
        map["picture_proof"] = imgListString
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // fastjson getIntValue yields 0 when "code" is absent, so a missing code falls
                    // through to the error branch.
                    if (response.getIntValue("code") == 200) {
                        // Cleared so the same photo proof is not attached to a later confirmation.
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        // Requires receiptCodeDialog to have been set before a successful reply
                        // arrives.
                        receiptCodeDialog!!.dismiss()
                        EventBus.getDefault().post(MessageEvent("insure"))
                        KtBus.instance.post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        KtBus.instance.post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                        KtBus.instance.post(MainRefreshEvent())
                    } else if (response.getIntValue("code") == 214) {
                        // 标记异常
                        PicSelectTipsPop(this@OrderDetailNewActivity,
                                "提示",
                                "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续",
                                "取消",
                                { _, _ -> receiptCodeConfirm(order, receiveCode, true, tag) },
                                { }
                        ).show(false, Gravity.START)
                    } else if (response.getIntValue("code") == 221) {
                        SimpleDialog.Builder()
                                .setTitle("提示")
                                .setMessage(response.getString("message"))
                                .setPositiveButton("我知道了") { dialog -> dialog!!.dismiss() }
                                .show(this@OrderDetailNewActivity)
                    } else {
                        // Any other code shows the server message inside the receipt dialog.
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 语音通知
     */
    public fun onSendVoice(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
                .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
                .headers(CommonUtils.getHeader())
                .tag(OrderDetailNewActivity::class.java)
                .addParams("order_id", order.order_id)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: String, id: Int) {
                        dismissProgressDialog()
                        try {
                            // Malformed responses raise JSONException and are reported as a
                            // network error.
                            val jsonObject = JSON.parseObject(response)
                            if (jsonObject.getIntValue("code") == 200) {
                                CommonUtils.toast("发送成功")
                            } else {
                                CommonUtils.toast(jsonObject.getString("message"))
                            }
                        } catch (e: JSONException) {
                            CommonUtils.toast("网络异常")
                        }
                    }
                })
    }

    private fun overOrder(order: Order, tag:String, isForceOver: Boolean) {
        // Orders still needing price calculation go to the info screen instead of being sent.
        if ("1" == order.need_calc_status) {
            val intent = Intent(this, AddOrderInfoActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("order_price", order.order_price)
            intent.putExtra("order_type", order.order_type)
            // 强制拍照
            intent.putExtra("force_picture_proof", order.force_picture_proof)
            startActivity(intent)
        } else {
            processSendOrder(order, tag)
        }
    }

    fun processSendOrder(order: Order, tag: String, isShowSendSiteDialog: Boolean = false) {
        // Order of checks matters. The relay dialog comes first unless the caller says it was
        // already shown. Then the distance rule, then photo proof, then a plain send.
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
            return
        }
        // A null user also gives a result that is not 0, so it goes to the distance rule.
        if (GlobalVariables.user?.over_func != 0) {
            showDistanceRule(order, tag, "6")
            return
        }
        // Photo proof is required if either the user setting or the order demands it. A null user
        // also counts as requiring it.
        if (GlobalVariables.user?.picture_proof != 0 || order.force_picture_proof != 0) {
            showPictureProof(order, tag, false, "6")
        } else {
            sendOrder(order, tag, false)
        }
    }

    /**
     * The ticker is collected only while the activity is at least STARTED. It stops in the
     * background and resumes on return.
     */
    private fun countDown() {
        tickerFlow()
            .onEach {
                // Read once per tick, so a replaced orderInfo is picked up on the next tick.
                val order = orderInfo
                order?.also { order ->
                    val now = System.currentTimeMillis()
                    // Runs while the order still carries a countdown or the deadline is in the
                    // future. With a deadline 2,500 ms ahead, integer division gives 2 seconds,
                    // and past the deadline the value is clamped to 0.
                    if (order.count_down > 0 || grabOrderDeadline > now) { //抢单倒计时
                        val countDown = ((grabOrderDeadline - now) / 1000).toInt()
                        // Captured before count_down is overwritten, so the button switches to
                        // grabbing only on the tick where the countdown falls from positive to
                        // zero. Later ticks see 0 and leave the button alone.
                        val isGral = order.count_down > 0
                        order.count_down = if (countDown > 0) countDown else 0
                        if (order.count_down > 0) {
                            binding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：" + order.count_down + "秒"
                        } else {
                            if (isGral) {
                                binding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_grab_order, R.drawable.drawable_grab_order_btn)
                                binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                binding.mainSwipeBtn.setOnOverResultListener { grabOrder() }
                                binding.mainSwipeBtn.setDisabled(false)
                            }
                        }
                    }
                    // Type 1 counts seconds elapsed since the anchor and -1 counts seconds left
                    // until it. With the anchor 90 s in the past, type 1 gives 90. Other types
                    // leave out_times untouched.
                    when (order.out_time_type) {
                        1 -> order.out_times = (now - outTimeAnchor) / 1000
                        -1 -> order.out_times = (outTimeAnchor - now) / 1000
                        else -> {}
                    }

                    if (!orderTimeDisplayIsDeliveryTime()) {// 配送时间
                        // pre_deliver_times is in epoch seconds, so it is compared against now in
                        // seconds. A missing value gives a negative difference and therefore 0.
                        val preDeliverTime = (order.pre_deliver_times ?: 0) - now / 1000
                        // History orders and deadlines already passed always show 0 rather than a
                        // negative remainder.
                        order.local_pre_deliver_times = if (preDeliverTime > 0 && !isHistory) { // 判断是否有配送时间 且不为历史订单
                            (order.pre_deliver_times?.toLong() ?: 0) - now / 1000
                        } else {
                            0
                        }
                    } else {
                        order.local_pre_deliver_times = 0
                    }
                    // Redrawn every tick, even when nothing above changed.
                    binding.vTop.changeTime(order)
                }
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }
}
