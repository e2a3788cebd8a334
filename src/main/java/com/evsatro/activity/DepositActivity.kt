/*
 * Shows the courier's deposit state and lets them pay it or ask for it back. getDeposit runs on
 * every resume, redraws the UI from the server's data object, and stores deposit and
 * depositRefundStatus. pay and applyRefund then read those two fields. Every request is tagged
 * with this class so onDestroy can cancel any that are still pending. A refund goes through a
 * confirm popup, then a POST, then a fresh getDeposit once the server answers with code 200.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityDepositBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PaymentBailPop
import com.evsatro.util.CommonUtils
import com.lxj.xpopup.core.BasePopupView
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 保证金
 */

class DepositActivity : BaseViewBindActivity<ActivityDepositBinding>(), View.OnClickListener {

    /**
     * Stays empty until the first getDeposit response arrives, so pay() sends an empty amount if
     * tapped before then.
     */
    private var deposit: String = "" //应缴保证金金额
    /**
     * "1" means a refund has already been requested. applyRefund() returns at once in that state.
     */
    private var depositRefundStatus: String = "0" //保证金退款状态




    override fun getViewBinding(inflater: LayoutInflater): ActivityDepositBinding {
        return ActivityDepositBinding.inflate(inflater)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).transparentBar().navigationBarDarkIcon(true)
            .navigationBarColor(com.example.tencent_map.R.color.white).init()

        binding.btnBack.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
        binding.llProtocol.setOnClickListener(this)
        binding.llRecord.setOnClickListener(this)
        binding.btnApplyRefund.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_pay -> pay()
            R.id.ll_protocol -> startActivity(Intent(this, DepositProtocolActivity::class.java))
            R.id.ll_record -> startActivity(Intent(this, DepositRecordActivity::class.java))
            R.id.btnApplyRefund -> applyRefund()
        }
    }

    /**
     * Fetching here rather than in initView means the screen also refreshes when the courier comes
     * back from payment or the record pages.
     */
    override fun onResume() {
        super.onResume()
        getDeposit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels any pending GET or refund POST tagged with this class, so no callback
        // updates views after the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(DepositActivity::class.java)
    }

    private fun getDeposit() {
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.GET_DEPOSIT)
            .headers(CommonUtils.getHeader()).tag(DepositActivity::class.java).build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (null == response) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Any code other than 200 shows the server's message and leaves the current UI
                    // and fields unchanged.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val jsonObject: JSONObject = response.getJSONObject("data")
                    val paidDeposit: Int = jsonObject.getIntValue("paid_deposit") //已支付金额
                    val openDeposit: Int = jsonObject.getIntValue("open_deposit") //是否需要充值
                    deposit = jsonObject.getString("deposit")
                    val rejectReason = jsonObject.getString("reject_reason")  //拒绝原因
                    // The reason row is shown only when the text is non-empty, but its text is set
                    // either way.
                    binding.llRejectReason.isVisible = !rejectReason.isNullOrEmpty()
                    binding.tvRejectReason.text = "申请被驳回，驳回原因：$rejectReason"

                    //保证金退款状态 1已申请
                    depositRefundStatus = jsonObject.getString("deposit_refund_status")
                    //保证金是否允许申请退款
                    val isAllowApply = jsonObject.getString("courier_deposit_refund_apply") == "1"
                    // There are four outcomes. Refund open and paid: show the paid amount and the
                    // refund button, and hide pay. Otherwise, if paid: show the amount and hide
                    // both buttons. Unpaid with open_deposit 1: show the required deposit and the
                    // pay button. Unpaid otherwise: show "0" with no button. For example,
                    // paid_deposit 200 with apply "1" gives the first case and shows 200.
                    if (isAllowApply && paidDeposit > 0) {
                        //保证金开放申请，并且已支付
                        binding.tvDeposit.text = paidDeposit.toString()
                        binding.tvTips.text = "我的${GlobalVariables.user?.deposit_name}（元）"
                        binding.btnApplyRefund.isVisible = true
                        binding.btnPay.isVisible = false
                        // The button stays visible and clickable in the greyed state; taps are
                        // ignored by the status check in applyRefund.
                        if (depositRefundStatus == "1") {
                            binding.btnApplyRefund.setBackgroundResource(R.drawable.bg_corner_22dp_cccccc)
                            binding.btnApplyRefund.setTextColor(resources.getColor(com.example.tencent_map.R.color.white))
                            binding.tvTips.text = "退回申请审核中"
                        }
                    } else {
                        binding.btnApplyRefund.isVisible = false
                        if (paidDeposit > 0) {
                            //已支付
                            binding.tvDeposit.text = paidDeposit.toString()
                            binding.tvTips.text = "我的${GlobalVariables.user?.deposit_name}（元）"
                            binding.btnPay.isVisible = false
                        } else {
                            // Only this path shows btnPay. All the others hide it, so a redraw
                            // after payment removes the button.
                            if (openDeposit == 1) {
                                //需要充值
                                binding.tvDeposit.text = deposit
                                binding.tvTips.text = "请先缴纳${GlobalVariables.user?.deposit_name}，才可开启接单"
                                binding.btnPay.isVisible = true
                            } else {
                                //不需要充值
                                binding.tvDeposit.text = "0"
                                binding.tvTips.text = "无需缴纳${GlobalVariables.user?.deposit_name}"
                                binding.btnPay.isVisible = false
                            }
                        }
                    }
                }

            })
    }

    private fun pay() {
        // Only the exact string "0" blocks payment. A null user or a null wechat_pay gives null,
        // which is not "0", so payment goes ahead.
        if (GlobalVariables.user?.wechat_pay == "0") {
            CommonUtils.toast("团队未开启在线支付")
            return
        }

        // The popup shows the amount from the last fetch. Its confirm callback opens
        // PayOnlineActivity with that same amount as the "money" extra.
        PaymentBailPop(this@DepositActivity, deposit
        ) {
            val intent = Intent(this@DepositActivity, PayOnlineActivity::class.java)
            intent.putExtra("money", deposit) //支付金额
            startActivity(intent)
        }.show()
    }


    private fun applyRefund() {
        if (depositRefundStatus == "1") return

        // The confirm callback dismisses the popup and then sends the refund POST. The cancel
        // callback only dismisses it.
        CommonTipsPop(this,"申请退回","保证金退回后可能会影响您的正常接单，请确认是否申请退回！如有疑问请联系团队管理员",
            false,false,"确定","取消",{ it: BasePopupView? ->
                it?.dismiss()
                depositRefundApply()
            },{ it: BasePopupView? ->
                it?.dismiss()
            }).show()
    }

    private fun depositRefundApply() {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.DEPOSIT_REFUND_APPLY)
            .headers(CommonUtils.getHeader()).tag(DepositActivity::class.java).build().execute(object : JSONCallBack() {
                // A failed request only closes the progress dialog; the UI keeps its previous
                // state.
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (null == response) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // The server message is shown whatever the code. Only code 200 triggers a
                    // refetch, which redraws the button and tips from the new
                    // deposit_refund_status.
                    CommonUtils.toast(response.getString("message"))
                    if (response.getIntValue("code") == 200) {
                        getDeposit()
                    }
                }

            })
    }



}
