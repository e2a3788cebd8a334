package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.example.runfastpeisong.databinding.PopCommonTipsBinding
import com.evsatro.util.isValidContext
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R
import java.lang.ref.WeakReference

/**
 * 公共通知
 */
class CommonTipsPop(
    val context: Context,
    val tvTitleString: String? = null,
    val tvContentString: CharSequence? = null,
    val showImage: Boolean = false,
    val showSelect: Boolean = false,
    val tvOkString: String? = null,
    val tvCancelString: String? = null,
    var ok: ((BasePopupView?) -> Unit)? = null,
    val cancel: ((BasePopupView?) -> Unit)? = null,
    val dismissOnBackListener: ((BasePopupView?,Boolean) -> Unit)? = null,
) {
    private var binding: PopCommonTipsBinding? = null
    internal var xpopView: BasePopupView? = null
    /**
     * The popup keeps only a weak reference to the context, so show() quietly does nothing once
     * that context has been collected.
     */
    private val contextRef = WeakReference(context)

    fun show(
        isDismissOnTouchOutside: Boolean = false,
        dismissOnBackPressed: Boolean = false,
        contentGravity: Int = Gravity.CENTER,
    ) {
        val context = contextRef.get() ?: return

        // Nothing is built when isValidContext rejects the context, and xpopView keeps its
        // previous value.
        if (!isValidContext(context)) {
            return
        }

        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .dismissOnBackPressed(dismissOnBackPressed)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {

                // This starts false for every call to show() and is reported to
                // dismissOnBackListener when the popup closes.
                var isSelect = false

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_tips
                }

                override fun onCreate() {
                    val binding = PopCommonTipsBinding.bind(popupImplView)
                    binding.run {
                        tvTitle.text = tvTitleString
                        // LinkMovementMethod lets clickable spans in tvContentString respond to
                        // taps. The transparent highlight hides the tap highlight on the pressed
                        // span.
                        tvContent.movementMethod = LinkMovementMethod.getInstance()
                        tvContent.highlightColor = Color.TRANSPARENT;
                        tvContent.gravity = contentGravity
                        // The image and the text content are mutually exclusive: showImage hides
                        // tvContent.
                        ivImg.visibility = if (!showImage) View.GONE else View.VISIBLE
                        tvContent.visibility = if (showImage) View.GONE else View.VISIBLE
                        tvContent.text = tvContentString
                        tvOk.text = tvOkString
                        tvCancel.text = tvCancelString

                        llNeedTips.visibility = if (showSelect) View.VISIBLE else View.GONE

                        // A null or empty cancel text hides the cancel button and its divider,
                        // leaving only OK.
                        if ((tvCancelString ?: "") == "") {
                            tvCancel.visibility = View.GONE
                            vLine.visibility = View.GONE
                        }

                        // The buttons do not dismiss the popup; the callback gets the popup view
                        // to close it. ok is read at click time, so setOkClick works after show().
                        tvOk.setOnClickListener {
                            ok?.invoke(xpopView)
                        }
                        tvCancel.setOnClickListener {
                            cancel?.invoke(xpopView)
                        }


                        llNeedTips.setOnClickListener {
                            isSelect = !isSelect
                            if (isSelect) {
                                ivSelect.setImageResource(R.drawable.all_select)
                                ivSelect.setBackgroundResource(R.drawable.bg_circle_main)
                            } else {
                                ivSelect.setImageResource(R.drawable.select_off)
                                ivSelect.setBackgroundColor(Color.TRANSPARENT)
                            }

                        }

                    }
                }

                override fun dismiss() {
                    super.dismiss()
                    // This runs on every dismissal, whether from a button, an outside touch or
                    // back, but only when back-press dismissal was enabled.
                    if (dismissOnBackPressed) dismissOnBackListener?.invoke(xpopView,isSelect)
                }

            })

        if (xpopView?.isDismiss == true) {
            binding?.tvOk?.throttleClicks {
                ok?.invoke(xpopView)
            }
            xpopView?.show()
        }
    }

    fun dismiss() {
        // Exceptions from dismissing are printed and swallowed.
        try {
            xpopView?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is false if show() never built a popup.
     */
    fun isShowing() = xpopView?.isShow == true

    fun setOkClick(ok: ((BasePopupView?) -> Unit)? = null) {
        this.ok = ok
    }

}
