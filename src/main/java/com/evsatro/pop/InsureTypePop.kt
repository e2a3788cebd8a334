/*
 * Shows a centered XPopup about insurance whose texts, image and buttons depend on bean.type,
 * which is one of three constants. show builds a CenterPopupView whose onCreate binds the layout,
 * passes it to renderView4Type and wires the close icon. renderView4Type fills each type's
 * content, partly from GlobalVariables.user. It also wires the cancel and confirm buttons, which
 * close the popup and may call a listener on the bean. For the two purchase types, onDismiss calls
 * the bean's dismissListener whenever the popup closes.
 */
package com.evsatro.pop

import com.example.runfastpeisong.databinding.PopInsureTypeBinding
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R
import android.view.View

/**
 * The bean must be a BuyInsureTypeBean for TYPE_BUY_INSURE and TYPE_UN_INSURE, and an
 * InsureFailTypeBean for TYPE_INSURE_FAIL. Otherwise the casts in onDismiss or renderView4Type
 * throw ClassCastException.
 */
class InsureTypePop(val bean: InsureTypeShowBean) {
    companion object {
        const val TYPE_BUY_INSURE = "type_buy_insure"
        const val TYPE_INSURE_FAIL = "type_insure_fail"
        const val TYPE_UN_INSURE = "type_un_insure"
    }


    fun show() {
        XPopup.Builder(bean.context)
            .asCustom(object : CenterPopupView(bean.context) {
                override fun onCreate() {
                    PopInsureTypeBinding.bind(popupImplView).also {
                        renderView4Type(it, this)
                        it.ivClose.throttleClicks {
                            dismiss()
                        }
                    }
                }


                override fun onDismiss() {
                    // This runs on every close path, whether the close icon, cancel or confirm is
                    // used. So dismissListener runs even when confirmListener also runs.
                    if (bean.type == TYPE_BUY_INSURE || bean.type == TYPE_UN_INSURE) (bean as BuyInsureTypeBean).also {
                        it.dismissListener()
                    }
                    super.onDismiss()
                }

                override fun getPopupWidth(): Int {
                    // The width is the screen width minus 80dp, so the popup never spans the full
                    // screen.
                    return DisplayUtils.getScreenWidth().minus(dp2px(80))
                }

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_insure_type
                }
            })
            .show()
    }

    private fun renderView4Type(mBidingView: PopInsureTypeBinding, popupView: CenterPopupView) {

        // A type matching none of the three constants leaves every view with its layout defaults.
        when (bean.type) {
            TYPE_BUY_INSURE -> (bean as BuyInsureTypeBean).also { buyBean ->
                mBidingView.apply {
                    tvCancel.text = "不需要"
                    tvConfirm.text = "去购买"

                    tvTitle.text = "购买保障"
                    tvContent.text = "建议上线前为自己购买一份保障\n保障人身财产安全"
                    ivTopImg.setImageResource(R.drawable.iv_buy_insure)
                    tvCancel.throttleClicks { _ ->
                        popupView.dismiss()
                    }
                    tvConfirm.throttleClicks { _ ->
                        popupView.dismiss()
                        buyBean.confirmListener()
                    }
                }
            }
            // Same as the purchase case, except the content is the user's insure_message and the
            // cancel button is hidden. Only confirm or the close icon can close it.
            TYPE_UN_INSURE -> (bean as BuyInsureTypeBean).also { buyBean ->
                mBidingView.apply {
                    tvCancel.text = "不需要"
                    tvConfirm.text = "去购买"

                    tvTitle.text = "购买保障"
                    tvContent.text = GlobalVariables.user?.insure_message
                    ivTopImg.setImageResource(R.drawable.iv_buy_insure)
                    tvCancel.throttleClicks { _ ->
                        popupView.dismiss()
                    }
                    tvCancel.visibility = View.GONE//取消按钮不展示

                    tvConfirm.throttleClicks { _ ->
                        popupView.dismiss()
                        buyBean.confirmListener()
                    }
                }
            }
            TYPE_INSURE_FAIL -> (bean as InsureFailTypeBean).also { failBean ->
                mBidingView.apply {
                    tvCancel.text = "联系团队"
                    tvConfirm.text = "购买其他服务"

                    tvTitle.text = "投保失败"

                    // A missing user or status falls back to "0". The content and confirm button
                    // are set only when the status equals one of the four InsureEnum keys.
                    // Otherwise they keep their layout defaults.
                    val insureStatus = GlobalVariables.user?.insure_status ?: "0"
                    if(insureStatus == InsureEnum.BALANCE_INSURE.key
                        || insureStatus == InsureEnum.REGION_INSURE.key
                        || insureStatus == InsureEnum.FAIL_INSURE.key
                        || insureStatus == InsureEnum.UN_JOIN.key) {
                        // A message with exactly one newline is split into two parts. For example,
                        // "A\nB" shows "A" in tvDesc, which is made visible, and "B" in tvContent.
                        // Any other shape puts the whole message in tvContent.
                        val array = GlobalVariables.user?.insure_message?.split("\n")
                        if(array != null && array.size == 2) {
                            tvContent.text = array[1]
                            tvDesc.text = array[0]
                            tvDesc.visibility = View.VISIBLE
                        } else {
                            tvContent.text = GlobalVariables.user?.insure_message
                        }
                        val insureCode = GlobalVariables.user?.is_open_insure ?: 0
                        val forceType = GlobalVariables.user?.insure_force_type ?: "0"
                        // A missing payment type defaults to "1". Combined with force type "4",
                        // that hides the confirm button.
                        val paymentType = GlobalVariables.user?.hede_payment_type ?: "1"
                        // is_open_insure is compared as text, so only 6, 12 and 14 can show
                        // confirm. For example, code 12 with force type "4" and payment "2" shows
                        // it, and with payment "1" hides it. Code 12 with force "0" shows it, and
                        // code 3 hides it.
                        when(insureCode.toString()) {
                            "6", "12", "14" -> {
                                if(forceType == "4") {
                                    if(paymentType == "1") {
                                        tvConfirm.visibility = View.GONE
                                    }else {
                                        tvConfirm.visibility = View.VISIBLE
                                        tvConfirm.throttleClicks { _ ->
                                            popupView.dismiss()
                                            failBean.confirmListener()
                                        }
                                    }
                                } else {
                                    tvConfirm.visibility = View.VISIBLE
                                    tvConfirm.throttleClicks { _ ->
                                        popupView.dismiss()
                                        failBean.confirmListener()
                                    }
                                }
                            } else -> {
                                tvConfirm.visibility = View.GONE
                            }
                        }
                    }
                    ivTopImg.setImageResource(R.drawable.iv_insure_fail)

                    // When confirm is hidden, cancel becomes the only action, so it gets the
                    // filled background and white text. When confirm keeps its layout visibility,
                    // cancel keeps its default look.
                    if(tvConfirm.visibility == View.GONE){
                        tvCancel.setBackgroundResource(R.drawable.bg_20_radius_3ca1ff)
                        tvCancel.setTextColor(colorResources(com.example.tencent_map.R.color.white, null))
                    }
                    // Opens the bottom phone popup with the team contact number, which is null if
                    // the user or team is missing, then closes this popup.
                    tvCancel.throttleClicks { _ ->
                        DialogUtils.telBottomPop(
                            bean.context, GlobalVariables.user?.team?.team_contact_tel
                        )
                        popupView.dismiss()
                    }
                }
            }
        }
    }
}
