/*
 * Shows a centred XPopup dialog from the same pop_common_tips layout, with a title, text content,
 * an OK button and an optional cancel button. Each button's colour and typeface can be set on its
 * own. Like CommonTipsPop, the constructor only stores values, and show() builds a new popup whose
 * onCreate fills and wires the views. Button callbacks receive the popup view but never close it,
 * so each callback must call dismiss itself. The image and tick-box parts of the layout are left
 * as the layout defines them.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.example.runfastpeisong.databinding.PopCommonTipsBinding
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

/**
 * 公共通知
 * @param tvTitleString 标题
 * @param tvContentString 内容
 * @param tvOkString 确认
 * @param tvOkColorId 确认颜色
 * @param tvOkTypeface 确认字体
 * @param tvCancelString 取消
 * @param tvCancelColorId 取消颜色
 * @param tvCancelTypeface 取消字体
 */
class DeliveryModelPop(
    val context: Context,
    val tvTitleString: String? = null,
    val tvContentString: String? = null,
    val tvOkString: String? = null,
    val tvOkColorId: Int? = null,
    val tvOkTypeface: Typeface? = null,
    val tvCancelString: String? = null,
    val tvCancelColorId: Int? = null,
    val tvCancelTypeface: Typeface? = null,
    clickConfirm: ((BasePopupView?) -> Unit)? = null,
    clickCancel: ((BasePopupView?) -> Unit)? = null,
) {
    /**
     * Mutable so setOkClick can swap it. The OK handler reads it at click time, so a swap affects
     * an open popup too.
     */
    var ok = clickConfirm
    val cancel = clickCancel
    private var binding: PopCommonTipsBinding? = null
    private var xpopView: BasePopupView? = null

    fun show(
        isDismissOnTouchOutside: Boolean = true,
        contentGravity: Int = Gravity.CENTER,
    ) {
        // The one flag controls both outside-touch and back-key dismissal. By default either one
        // closes the popup.
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .dismissOnBackPressed(isDismissOnTouchOutside)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_tips
                }

                override fun onCreate() {
                    val binding = PopCommonTipsBinding.bind(popupImplView)
                    this@DeliveryModelPop.binding = binding
                    binding.run {
                        tvTitle.text = tvTitleString
                        tvContent.movementMethod = LinkMovementMethod.getInstance()
                        tvContent.highlightColor = Color.TRANSPARENT;
                        tvContent.gravity = contentGravity
                        tvContent.text = tvContentString

                        tvOk.text = tvOkString
                        // A colour resource id resolved through colorResources. Null keeps the
                        // colour from the layout, and the same applies to the cancel button below.
                        if (tvOkColorId != null) {
                            tvOk.setTextColor(colorResources(tvOkColorId, null))
                        }
                        if (tvOkTypeface != null) {
                            tvOk.typeface = tvOkTypeface
                        }

                        tvCancel.text = tvCancelString
                        if (tvCancelColorId != null) {
                            tvCancel.setTextColor(colorResources(tvCancelColorId, null))
                        }
                        if (tvCancelTypeface != null) {
                            tvCancel.setTypeface(tvCancelTypeface)
                        }

                        // A null or empty cancel text hides the cancel button and the divider, so
                        // OK is the only button.
                        if ((tvCancelString ?: "") == "") {
                            tvCancel.visibility = View.GONE
                            vLine.visibility = View.GONE
                        }

                        // Neither handler dismisses the popup. A null callback makes its button do
                        // nothing.
                        tvOk.throttleClicks {
                            ok?.invoke(xpopView)
                        }
                        tvCancel.setOnClickListener {
                            cancel?.invoke(xpopView)
                        }

                    }
                }
            })

        // Shows the popup only while it reports itself dismissed. The OK handler is registered
        // again first on the currently stored binding.
        if (xpopView?.isDismiss == true) {
            binding?.tvOk?.throttleClicks {
                ok?.invoke(xpopView)
            }
            xpopView?.show()
        }
    }

    /**
     * Does nothing before the first show(). Unlike CommonTipsPop.dismiss, exceptions are not
     * caught here.
     */
    fun dismiss() {
        xpopView?.dismiss()
    }

    fun setOkClick(ok: ((BasePopupView?) -> Unit)? = null) {
        this.ok = ok
    }

}
