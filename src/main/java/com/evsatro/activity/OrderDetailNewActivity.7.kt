package com.evsatro.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.mLog
import com.evsatro.util.show
import com.evsatro.util.showSelectDeliverySiteDialog
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import java.util.HashMap

/**
 * 订单详情页面-新建
 * */
class OrderDetailNewActivity:BaseViewBindActivity<ActivityOrderDetailNewBinding>(){
    var orderInfo: Order? = null
    var tag: String? = null
    private var template: TemplateData? = null
    /**
     * The returned result is only logged here.
     */
    private val selectSiteLauncher: ActivityResultLauncher<Intent> = buildPopActivityResultLauncher { success,result->
        if (success) {
            result?.run {
                mLog("OrderDetailNewActivity返回数据:${result.data}")
            }
        }
    }


    private fun showBottomDiaLog(llBar_one: String, llBar_two: String, order: Order, showChat: Boolean) {
        // Returning early avoids building and showing a dialog on a window that is finishing or
        // already destroyed, which Android rejects.
        if (isFinishing || isDestroyed) {
            return
        }

        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        //可以通过LayoutInflater和BottomSheetDialog将自定义bottom sheet显示出来
        val customView = LayoutInflater.from(this).inflate(R.layout.button_dialog, null)
        val llShopOwnersPhone = customView.findViewById<LinearLayout>(R.id.llBar_one)
        val firstLine = customView.findViewById<View>(R.id.firstLine)
        val twoLine = customView.findViewById<View>(R.id.twoLine)

        val getTel = order.get_tel
        llShopOwnersPhone.throttleClicks {
            CommonUtils.call(this@OrderDetailNewActivity, getTel)
            bottomSheetDialog.dismiss()
        }
        // 文案为空时隐藏对应的行
        firstLine.isVisible = llBar_one != ""
        llShopOwnersPhone.isVisible = llBar_one != ""
        val llShoppersPhone = customView.findViewById<LinearLayout>(R.id.llBar_two)
        llShoppersPhone.isVisible = llBar_two != ""
        val customerTel = order.customer_tel
        llShoppersPhone.setOnClickListener {
            CommonUtils.call(this, customerTel)
            bottomSheetDialog.dismiss()
        }
        val llChat = customView.findViewById<LinearLayout>(R.id.llBar_three)
        // The chat row and its divider are shown or hidden together.
        twoLine.isVisible = showChat
        llChat.isVisible = showChat
        llChat.throttleClicks {
            val intent = Intent(this@OrderDetailNewActivity, ChatActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            startActivity(intent)
            bottomSheetDialog.dismiss()
        }
        val clear = customView.findViewById<LinearLayout>(R.id.btn_clear)
        clear.throttleClicks { bottomSheetDialog.dismiss() }
        val tvShopOwnersPhone = customView.findViewById<TextView>(R.id.tvShopOwnersPhone)
        tvShopOwnersPhone.text = llBar_one
        val tvShoppersPhone = customView.findViewById<TextView>(R.id.tvShoppersPhone)
        tvShoppersPhone.text = llBar_two
        bottomSheetDialog.setContentView(customView)
        // Tapping outside does not close the sheet; only a row or the clear button dismisses it.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing && !isDestroyed) {
            bottomSheetDialog.show()
        }
    }
    
    fun showCenterDialog(){
        // orderInfo must be set before this is called, or the !! throws.
        show(this, "发送语音","顾客电话：${orderInfo!!.customer_tel}\n${template?.content}",
            "取消","发送", { it?.dismiss() }, { view ->
                view?.dismiss()
                sendMessage(
                    orderInfo!!.order_id,
                    orderInfo!!.customer_tel?:"",
                    template?.id?:""
                )


            }
        )
    }

    /**
     * 接力配送订单：选择送达站点或送达顾客的dialog
     * */
    private fun showRelayModeDiaLog(order: Order, tag: String) {
        val map = HashMap<String, String>()
        // The tag is passed as a query parameter when fetching relay sites.
        map["tag"] = tag
        DeliveryModelPop(
            this,
            "提示",
            "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
            "送达站点",
            R.color.color_333333,
            Typeface.DEFAULT_BOLD,
            "送达顾客",
            R.color.color_333333,
            Typeface.DEFAULT_BOLD,
            clickConfirm = { view ->
                view?.dismiss()
                showProgressDialog()
                this@OrderDetailNewActivity.tag = tag
                doHttp(
                    11,
                    HttpMethod.GET,
                    UrlConstants.CAMPUS_GET_ALL_RELAY_SITES,
                    params = map,
                    tag = OrderDetailNewActivity::class.java
                )


            },
            clickCancel = { view ->
                view?.dismiss()
                processSendOrder(order, tag, true)
            },
        ).show()
    }

    /**
     * Picking a site sends the current orderInfo with the stored tag, or "" if none was stored;
     * nothing is sent while orderInfo is null.
     */
    fun showDeliverySite(siteList:List<Site>){
        lateinit var selectMode:Site
        showSelectDeliverySiteDialog(this@OrderDetailNewActivity,siteList,selectSiteLauncher){curSite->
            selectMode = curSite
            orderInfo?.let { sendOrder(it, tag ?: "", true) }
        }
    }

    /**
     * ok runs only when the user confirms. On the QR payment path ok is never called; the order is
     * sent from the payment callback instead.
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: ()->(Unit)) {

        // A null price becomes "0", which fails the "> 0" check, so no collection prompt is shown.
        val order_price = order.order_price ?: "0"
        // 存在未支付的代收款项时，先提示收取
        if (order.order_type != "3" && order.state == "1"&&order.pay_status == "1"&&order_price.compareTo("0") > 0) {
            CommonTipsPop(
                this,
                "提示",
                "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}",
                confirmText = "已收取，确认送达", cancelText = "取消",
                clickConfirm = { _ ->
                    ok.invoke()
                },
                clickCancel = { _ ->

                }
            ).show()
            // Return so that only one confirmation dialog is ever shown per call.
            return
        }
        val loginUserInfo = GlobalVariables.user
        // 需要商家代收费用时弹出收款二维码，支付成功后再送达
        if (loginUserInfo!=null&&loginUserInfo.arrive_pay_code == 1 && order.order_from_type == 2 && order.pay_type == 2) {
            // A null merchant_pay_fee is treated as "0", so the QR dialog is skipped and the plain
            // confirmation is shown.
            if ((order.merchant_pay_fee?:"0").compareTo("0") > 0) {
                val bundle = Bundle()
                bundle.putString("order_id", order.order_id)
                bundle.putString("order_price", order.merchant_pay_fee)
                val receiptMoneyQRDialog = ReceiptMoneyQRDialog.newInstance(bundle)
                receiptMoneyQRDialog.setOnPaySuccess {
                    // Payment success sends the order directly, with no further confirmation from
                    // the user.
                    sendOrder(order, tag, true)
                }
                receiptMoneyQRDialog.show(supportFragmentManager, "ReceiptMoneyQRDialog")
                return
            }

        }
        // An order marked abnormal (status 2) asks whether it reached the designated location.
        CommonTipsPop(
            this,
            "提示",
            if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否送达订单？",
            confirmText = "确认送达", cancelText = "取消",
            clickConfirm = { _ ->
                ok.invoke()
            },
            clickCancel = { _ ->

            }
        ).show()
        return

    }

    private fun showDiaLog(msg: String) {
        show(this@OrderDetailNewActivity,"拒单成功",msg,confirmText = "知道了",clickConfirm = {curView->
            curView?.dismiss()
            KtBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
        },)
    }

    companion object
}
