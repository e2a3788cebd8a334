/*
 * Lets a courier request a cash withdrawal: it loads the withdrawable balance, the minimum amount
 * and the fee rules from the server, checks each edit of the amount against them, previews the fee
 * and the amount that arrives, and then posts the withdrawal. Control runs from initView to
 * getConfig, whose response fills the shared limit and fee fields in onHttpRequest. Every text
 * change then runs doEditTextRender, which reads those fields and, in fee mode 3, starts a fee
 * request that onHttpRequest also handles. The confirm dialog leads to doWithdraw, whose success
 * closes the screen. All limits and fees stay zero until the config response arrives.
 */
package com.evsatro.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityApplyWithdrawNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.show
import com.evsatro.util.throttleClicks
import com.evsatro.util.toBigDecimal
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.math.BigDecimal

class ApplyWithdrawNewActivity : BaseViewBindActivity<ActivityApplyWithdrawNewBinding>() {

    private var withdrawType = ""
    /**
     * An empty value means courier self-withdrawal is off and stops initView before the config is
     * requested. It is also passed on to WithdrawSettingActivity when the server answers 204.
     */
    private var courierWithdrawType = ""

    /**
     * Fee mode from the config's enable_switch: 0 charges no fee, 1 a fixed amount, 2 a
     * percentage, and 3 asks the server. Any other value just enables the button.
     */
    private var enableSwitch: Int = 0
    private var withdraw: BigDecimal = BigDecimal(0)  // 可提现金额
    private var withdrawMoney: BigDecimal = BigDecimal(0) // 起提金额
    /**
     * The full fee is used when the user role is "1" or missing, and the part fee for any other
     * role. It is read as a currency amount in mode 1 and as a percent in mode 2.
     */
    private var fullWithdrawFee: BigDecimal = BigDecimal(0)
    private var partWithdrawFee: BigDecimal = BigDecimal(0)

    /**
     * Request flags are passed to doHttp and come back in onHttpRequest, which uses them to route
     * each response.
     */
    private val GET_CONFIG = 1
    private val WITHDRAW_CASH = 2
    private val CALC_FEE_MONEY = 3  // 计算配送商提现费用接口

    override fun getViewBinding(inflater: LayoutInflater): ActivityApplyWithdrawNewBinding  {
        return ActivityApplyWithdrawNewBinding.inflate(inflater)
    }

    override fun initView() {
        withdrawType = intent.getStringExtra("withdraw_type") ?: ""
        courierWithdrawType = intent.getStringExtra("courier_withdraw_type") ?: ""

        binding.inHeadBar.tvTitle.text = "申请提现"
        binding.inHeadBar.btnBack.throttleClicks {
            finish()
        }

        // The button stays disabled until doEditTextRender accepts the amount.
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.throttleClicks {
            // Only the second dialog button starts doWithdraw; the first just closes the dialog.
            show(
                this,
                "提示",
                "是否将资金提现到账户${binding.tvAccount.text.ifEmpty { "" }}",
                "取消",
                "确定",
                viewClick = {
                    it?.dismiss()
                }, viewClick2 = {
                    it?.dismiss()
                    doWithdraw()
                }, isCustom=true, gravity = Gravity.CENTER
            )
        }

        binding.etWithdraw.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is validated again. setText calls inside doEditTextRender also
                // trigger this watcher, so a truncated value is rendered again.
                doEditTextRender(s.toString())
            }
        })

        binding.tvAll.throttleClicks {
            // Fills in the whole withdrawable balance, formatted by CommonUtils.subZeroAndDot. The
            // watcher then validates it like typed input.
            binding.etWithdraw.setText(CommonUtils.subZeroAndDot(withdraw.toPlainString()))
            binding.etWithdraw.setSelection(binding.etWithdraw.text?.length ?: 0)
        }

        binding.tvTips.text =
            String.format("提示:\n1. 仅支持提现至本人名下正常使用且绑定成功的收款账户\n2. 申请提现之后，由配送团队【%s】审核通过后将配送员提现金额打款至提现账户\n3. 提现申请后，如长时间未审核或存在资金到账问题，请联系团队【%s】", GlobalVariables.user?.team?.team_name, GlobalVariables.user?.team?.team_name)

        binding.ivClear.throttleClicks {
            binding.etWithdraw.setText("")
        }

        // With self-withdrawal off, the field cannot take focus and the config is never loaded, so
        // the confirm button cannot be enabled by typing.
        if (courierWithdrawType == "") { // 没开启配送员自主提现
            CommonUtils.toast("团队未开启配送员自主提现")
            binding.etWithdraw.isFocusable = false
            binding.tvAll.isEnabled = false
            return
        }

        getConfig()
    }

    /**
     * Decides the field style, any error message, the fee preview and whether confirm is enabled
     * for the current text. Mode 3 settles the fee later, in the CALC_FEE_MONEY response.
     */
    private fun doEditTextRender(textStr: String) {
        // Empty input restores the small, non-bold style, brings back the "all" shortcut and
        // disables confirm.
        if (textStr.isEmpty()) {
            binding.llOverstep.visibility = View.GONE
            binding.clWithdrawDeposit.visibility = View.GONE

            binding.etWithdraw.paint.isFakeBoldText = false
            binding.etWithdraw.setTextSize(17f)

            binding.ivClear.visibility = View.GONE
            binding.tvAll.visibility = View.VISIBLE

            binding.btnConfirm.isEnabled = false
            return
        }
        binding.etWithdraw.paint.isFakeBoldText = true // 设置为粗体
        binding.etWithdraw.setTextSize(32f)

        binding.tvAll.visibility = View.GONE
        binding.ivClear.visibility = View.VISIBLE
        //小数点是否超过两位
        if (textStr.contains(".")) {
            val array = textStr.split(".")
            // Keeps at most two decimals. For example "12.345" is replaced by "12.34" and the
            // cursor moves to the end.
            if (array.size == 2 && array[1].length > 2) {
                binding.etWithdraw.setText(array[0] + "." + array[1].substring(0, 2))
                binding.etWithdraw.setSelection(binding.etWithdraw.text?.length ?: 0)
            }
        }

        // Reads the field again rather than textStr, so the value after any truncation is the one
        // checked.
        val currentWithdraw = binding.etWithdraw.text.toString().toBigDecimal()
        // The minimum is checked before the maximum. With withdrawMoney 10 and withdraw 100, an
        // input of 5 shows the minimum message, 150 shows the over-balance message, and 50 goes on
        // to the fee step.
        if (currentWithdraw < withdrawMoney) {
            binding.llOverstep.visibility = View.VISIBLE
            binding.clWithdrawDeposit.visibility = View.GONE
            binding.tvOverstep.text = "提现金额不满足起提金额"
            binding.btnConfirm.isEnabled = false
            return
        } else if (currentWithdraw > withdraw) {
            binding.llOverstep.visibility = View.VISIBLE
            binding.clWithdrawDeposit.visibility = View.GONE
            binding.tvOverstep.text = "提现金额超过可提现金额"
            binding.btnConfirm.isEnabled = false
            return
        }

        binding.llOverstep.visibility = View.GONE
        when (enableSwitch) {
            0 -> { // 不收取提现手续费
                binding.btnConfirm.isEnabled = true
            }
            1 -> { // 收取固定金额费用
                binding.clWithdrawDeposit.visibility = View.VISIBLE
                // The elvis binds tighter than ==, so a null user or role compares as "1" and
                // takes the full fee.
                val feeMoney = if (GlobalVariables.user?.role ?: "1" == "1") {
                    fullWithdrawFee
                } else {
                    partWithdrawFee
                }
                binding.tvServiceCharge.text = "￥" + feeMoney.toPlainString()
                // The fee must be strictly below the amount. For example, a fee of 2 on 10 shows
                // ￥8.00, while an amount of 2 shows the red error and disables confirm.
                if (currentWithdraw > feeMoney) {
                    binding.tvArrivalAmount.setTextColor(colorResources(R.color.color_333333))
                    binding.tvArrivalAmount.text = "￥" + (currentWithdraw - feeMoney)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    binding.btnConfirm.isEnabled = true
                } else {
                    binding.tvArrivalAmount.setTextColor(colorResources(R.color.color_fb4c43))
                    binding.tvArrivalAmount.text = "提现金额需大于服务费"
                    binding.btnConfirm.isEnabled = false
                }
            }
            2 -> { // 收取百分比费用
                binding.clWithdrawDeposit.visibility = View.VISIBLE
                val role = GlobalVariables.user?.role ?: "1"
                // The rate is a percent. For example, a rate of 0.6 on 100 gives 100 × 0.006 =
                // 0.60, and 99.40 arrives. Dividing by 100 always ends, so the exact divide gives
                // a finite result.
                val feeMoney = currentWithdraw.multiply((if(role == "1") fullWithdrawFee else  partWithdrawFee
                    ).divide(BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP)
                binding.tvServiceCharge.text = "￥" + feeMoney.toPlainString()
                // The arrival text is set first; the branch below replaces it with the error when
                // the fee is not below the amount.
                binding.tvArrivalAmount.text =
                    "￥" + (currentWithdraw - feeMoney).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    )
                        .toPlainString()
                if (currentWithdraw > feeMoney) {
                    binding.tvArrivalAmount.setTextColor(colorResources(R.color.color_333333))
                    binding.btnConfirm.isEnabled = true
                } else {
                    binding.tvArrivalAmount.setTextColor(colorResources(R.color.color_fb4c43))
                    binding.tvArrivalAmount.text = "提现金额需大于服务费"
                    binding.btnConfirm.isEnabled = false
                }
            }
            3 -> { // 由接口计算提现手续费
                binding.clWithdrawDeposit.visibility = View.VISIBLE

                var map = HashMap<String, String>()
                map["money"] = currentWithdraw.toPlainString()
                // The fee request is asynchronous. Until it answers, the confirm button keeps the
                // state it had before this edit.
                doHttp(CALC_FEE_MONEY, HttpMethod.GET, UrlConstants.CALC_FEE_MONEY, map, ApplyWithdrawNewActivity::class.java)
            }
            else -> {
                binding.btnConfirm.isEnabled = true
            }
        }
    }

    /**
     * The progress dialog is dismissed for every response. A null result is treated as a network
     * failure.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            // A 204 on the config request shows a popup. "前往设置" opens WithdrawSettingActivity, and
            // both choices close this screen.
            if (res.getIntValue("code") == 204 && flag == GET_CONFIG) {
                val msg = res.getString("message").toString()
                val tipsPop = CommonTipsPop(this, "提示", msg, false, false, "前往设置", "取消", {
                    it?.dismiss()
                    val intent = Intent(this, WithdrawSettingActivity::class.java)
                    intent.putExtra("courier_withdraw_type", courierWithdrawType)
                    startActivity(intent)
                    finish()
                }, {
                    it?.dismiss()
                    finish()
                })
                tipsPop.show()
                return
            }
            CommonUtils.toast(res.getString("message"))
            return
        }
        when (flag) {
            GET_CONFIG -> {
                val data = JSON.parseObject(res.getString("data"))
                // Stores the balance, minimum, fee mode and both fees that doEditTextRender reads
                // on each later edit.
                binding.tvAccount.text = data.getString("account")
                withdraw =
                    data.getString("withdraw").toBigDecimal() // 可提现金额
                binding.tvBalance.text = "可提现金额￥" + CommonUtils.subZeroAndDot(withdraw.toPlainString())
                withdrawMoney =
                    data.getString("withdraw_money").toBigDecimal() // 起提金额
                binding.tvStartMoney.text = "起提金额￥" + CommonUtils.subZeroAndDot(withdrawMoney.toPlainString())
                enableSwitch = data.getIntValue("enable_switch")
                fullWithdrawFee = data.getString("full_withdraw_fee").toBigDecimal()
                partWithdrawFee = data.getString("part_withdraw_fee").toBigDecimal()
            }
            WITHDRAW_CASH -> {
                CommonUtils.toast("提现成功")
                finish()
            }
            CALC_FEE_MONEY -> {
                val currentWithdraw = binding.etWithdraw.text.toString().toBigDecimal()
                // The field may have changed since the request, so the response is dropped if the
                // current amount is now outside the limits.
                if (currentWithdraw < withdrawMoney || currentWithdraw > withdraw) return
                val data = JSON.parseObject(res.getString("data"))
                // The fee and arrival amount are shown exactly as the server returns them, without
                // rounding here.
                val feeMoney = data.getString("fee_money") // 手续费
                val actualMoney = data.getString("actual_money") // 到账金额
                binding.tvServiceCharge.text = "￥" + feeMoney
                binding.tvArrivalAmount.text =
                   "￥" + actualMoney
                // As in modes 1 and 2, confirm is enabled only when the amount is strictly greater
                // than the fee.
                if (currentWithdraw.compareTo(feeMoney.toBigDecimal()) > 0) {
                    binding.tvArrivalAmount.setTextColor(colorResources(R.color.color_333333))
                    binding.btnConfirm.isEnabled = true
                } else {
                    binding.tvArrivalAmount.setTextColor(colorResources(R.color.color_fb4c43))
                    binding.tvArrivalAmount.text = "提现金额需大于服务费"
                    binding.btnConfirm.isEnabled = false
                }
            }
        }
    }

    /**
     * Trims characters up to and including the space at both ends before posting. For example "
     * 12.5 " becomes "12.5", and empty or all-blank text becomes "". The amount is not validated
     * again here.
     */
    private fun doWithdraw() {
        showProgressDialog()
        // 去掉输入金额首尾的空白字符
        val str: CharSequence = binding.etWithdraw.text.toString()
        var left = 0
        var right = str.length - 1
        var beginning = true
        // The left index moves first while leading characters are blank. Once a non-blank
        // character is found, the right index moves back until the last non-blank one.
        while (left <= right) {
            val checkTrimStr: Boolean =
                if (beginning) str[left] <= ' ' else str[right] <= ' '
            if (beginning) {
                if (checkTrimStr) left++ else beginning = false
            } else {
                if (checkTrimStr) right-- else break
            }
        }
        val money = str.subSequence(left, right + 1).toString()

        val map = HashMap<String, String>()
        map["money"] = money
        // Every withdrawal request sends version_type "1" alongside the amount.
        map["version_type"] = "1"
        doHttp(
            WITHDRAW_CASH,
            HttpMethod.POST,
            UrlConstants.WITHDRAW_CASH,
            map,
            ApplyWithdrawNewActivity::class.java
        )
    }

    /**
     * Asks for the config with no parameters; the response sets every limit and fee field.
     */
    private fun getConfig() {
        showProgressDialog()
        doHttp(
            GET_CONFIG,
            HttpMethod.GET,
            UrlConstants.GET_CONFIG,
            null,
            ApplyWithdrawNewActivity::class.java
        )
    }

    override fun onDestroy() {
        // Cancels any pending request tagged with this class, the tag every doHttp call here
        // passes.
        OkHttpUtils.getInstance().cancelTag(ApplyWithdrawNewActivity::class.java)
        super.onDestroy()
    }
}
