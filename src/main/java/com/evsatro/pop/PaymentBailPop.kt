package com.evsatro.pop

import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * Asks to pay the deposit of payMoney. The popup (PaymentBailCenterPopView) keeps the agreement
 * tick in isAgree and calls pay() once it is set; pay() hands on to onPay.
 */
class PaymentBailPop(
    val context: Context,
    val payMoney: String,
    private val onPay: () -> Unit
) {
    var isAgree = false

    fun pay() {
        onPay()
    }

    fun show() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .asCustom(PaymentBailCenterPopView(this, context))
            .show()
    }
}
