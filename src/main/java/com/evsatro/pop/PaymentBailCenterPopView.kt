/*
 * Shows a centred deposit payment dialog whose text combines the current user's team name and
 * deposit name with the amount held by the PaymentBailPop it is given. The agreement row flips
 * pop.isAgree. The confirm button checks that flag, so payment is only handed to pop.pay() after
 * the user has agreed. The agreement line highlights both document titles by chaining
 * createSpannerString and addSpanString on the same text.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.example.runfastpeisong.databinding.PopPaymentBailBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DisplayUtils
import com.evsatro.util.addSpanString
import com.evsatro.util.createSpannerString
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class PaymentBailCenterPopView(private val pop: PaymentBailPop, context: Context) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_payment_bail
    /**
     * The dialog is narrower than the screen by dp2px(50), applied to the full screen width.
     */
    override fun getPopupWidth(): Int = DisplayUtils.getScreenWidth() - dp2px(50)

    override fun onCreate() {
        val binding = PopPaymentBailBinding.bind(popupImplView)
        // If user or team is null, the safe calls yield null, and the string template prints the
        // literal text "null" in that position.
        binding.tvContent.text =
            "收款方：${GlobalVariables.user?.team?.team_name}\n" +
                    "费用项：${GlobalVariables.user?.deposit_name}\n" +
                    "支付金额：￥${pop.payMoney}"
        binding.tvConfirm.throttleClicks {
            // 未同意协议时提示
            if (!pop.isAgree) {
                binding.tvConfirmAgree.visibility = View.VISIBLE
                return@throttleClicks
            }
            // The popup closes first and only then is payment started, so pay() runs with this
            // dialog already dismissed.
            dismiss()
            pop.pay()
        }
        binding.clAgreement.throttleClicks {
            // The prompt is hidden only while agreed, and INVISIBLE keeps its layout space so the
            // dialog does not change height when it toggles.
            pop.isAgree = !pop.isAgree
            if (pop.isAgree) {
                binding.tvConfirmAgree.visibility = View.INVISIBLE
                binding.ivAgree.setImageResource(R.drawable.selected_on)
            } else {
                binding.tvConfirmAgree.visibility = View.VISIBLE
                binding.ivAgree.setImageResource(R.drawable.select_off)
            }
        }
        // The movement method lets link spans in this text respond to taps, and the transparent
        // highlight removes the pressed background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        // The text and the highlighted target both apply the same ?: "" fallback, so the target
        // substring still matches when deposit_name is null.
        var spannable: SpannableString = "请阅读并同意《${GlobalVariables.user?.deposit_name ?: ""}协议》与《配送员关系说明》".createSpannerString(
            context,
            "《${GlobalVariables.user?.deposit_name ?: ""}协议》",
            false,
            R.color.color_20a3ff
        ) {
        }
        // The second span is applied to the result of the first, so both titles stay highlighted.
        spannable = spannable.addSpanString(
            context,
            "《配送员关系说明》",
            false,
            R.color.color_20a3ff
        ) {
        }
        binding.tvAgreement.text = spannable
        binding.tvCancel.throttleClicks {
            dismiss()
        }
    }
}
