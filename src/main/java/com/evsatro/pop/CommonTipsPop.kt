/*
 * Builds and shows a centred XPopup dialog from the pop_common_tips layout. The dialog has a
 * title, either text content or an image, an OK button, an optional cancel button and an optional
 * tick-box row. The constructors only store texts and callbacks. show() builds a new popup view,
 * whose onCreate fills the bound views and wires the buttons, and then shows it. The binding and
 * popup view are shared between show(), the click handlers and dismiss(). Through the secondary
 * constructor, each button callback is wrapped by the top-level closing helper, so the button also
 * closes the popup.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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
    /**
     * The other argument names callers use for the same popup: the context, the texts and the two
     * callbacks each go by several names. Built this way, each button closes the popup after its
     * callback has run, and also gets the popup once it is built, to adjust the content text.
     */
    constructor(
        context: Context? = null,
        title: String? = null,
        content: CharSequence? = null,
        showImage: Boolean = false,
        message: CharSequence? = null,
        msg: CharSequence? = null,
        tip: CharSequence? = null,
        activity: Context? = null,
        confirmText: String? = null,
        positiveText: String? = null,
        positiveButton: String? = null,
        positiveButtonText: String? = null,
        confirmButtonText: String? = null,
        btnSureStr: String? = null,
        sureTxt: String? = null,
        rightStr: String? = null,
        btnConfirm: String? = null,
        btnConfirmContent: String? = null,
        leftBtnText: String? = null,
        cancelText: String? = null,
        negativeText: String? = null,
        negativeButton: String? = null,
        negativeButtonText: String? = null,
        cancelButtonText: String? = null,
        btnCancelStr: String? = null,
        cancelTxt: String? = null,
        confirmListener: ((BasePopupView?) -> Unit)? = null,
        positive: ((BasePopupView?) -> Unit)? = null,
        onClickPositive: ((BasePopupView?) -> Unit)? = null,
        onConfirm: ((BasePopupView?) -> Unit)? = null,
        onConfirmListener: ((BasePopupView?) -> Unit)? = null,
        clickConfirm: ((BasePopupView?) -> Unit)? = null,
        confirmCallback: ((BasePopupView?) -> Unit)? = null,
        confirmCallBack: ((BasePopupView?) -> Unit)? = null,
        onSureClick: ((BasePopupView?) -> Unit)? = null,
        sureCb: ((BasePopupView?) -> Unit)? = null,
        rightClick: ((BasePopupView?) -> Unit)? = null,
        onRDismiss: ((BasePopupView?) -> Unit)? = null,
        cancelListener: ((BasePopupView?) -> Unit)? = null,
        negative: ((BasePopupView?) -> Unit)? = null,
        onClickNegative: ((BasePopupView?) -> Unit)? = null,
        onCancel: ((BasePopupView?) -> Unit)? = null,
        clickCancel: ((BasePopupView?) -> Unit)? = null,
        cancelCallback: ((BasePopupView?) -> Unit)? = null,
        onCancelClick: ((BasePopupView?) -> Unit)? = null,
        cancelCb: ((BasePopupView?) -> Unit)? = null,
        leftClick: ((BasePopupView?) -> Unit)? = null,
        onDismissListener: ((BasePopupView?, Boolean) -> Unit)? = null,
        also: ((CommonTipsPop) -> Unit)? = null,
    ) : this(
        (context ?: activity)!!,
        title,
        content ?: message ?: msg ?: tip,
        showImage,
        false,
        confirmText ?: positiveText ?: positiveButton ?: positiveButtonText ?: confirmButtonText ?: btnSureStr
            ?: sureTxt ?: rightStr ?: btnConfirm ?: btnConfirmContent ?: leftBtnText,
        cancelText ?: negativeText ?: negativeButton ?: negativeButtonText ?: cancelButtonText ?: btnCancelStr ?: cancelTxt,
        closing(confirmListener ?: positive ?: onClickPositive ?: onConfirm ?: onConfirmListener ?: clickConfirm
            ?: confirmCallback ?: confirmCallBack ?: onSureClick ?: sureCb ?: rightClick ?: onRDismiss),
        closing(cancelListener ?: negative ?: onClickNegative ?: onCancel ?: clickCancel ?: cancelCallback
            ?: onCancelClick ?: cancelCb ?: leftClick),
        onDismissListener,
    ) {
        // This runs after the primary constructor and all property initializers, so the callback
        // can already call setContentTextSize or setContentTextStyle. Passing neither context nor
        // activity makes the !! above throw a NullPointerException before this point. This
        // constructor always passes false for showSelect, so the tick-box row stays hidden.
        also?.invoke(this)
    }

    /**
     * A null value in either field keeps the size or style from the layout. Each field is read
     * only in onCreate, so a value set after the popup's content exists changes nothing until the
     * next show().
     */
    private var contentTextSize: Float? = null
    private var contentTextBold: Boolean? = null

    /**
     * Set by onCreate of the most recently created popup content, and null before that.
     */
    private var binding: PopCommonTipsBinding? = null
    /**
     * Replaced on every show() call, and passed to every button callback and to
     * dismissOnBackListener.
     */
    internal var xpopView: BasePopupView? = null
    /**
     * show() reads the context through this reference and quietly does nothing once it has been
     * cleared.
     */
    private val contextRef = WeakReference(context)

    /**
     * Only popupGravity is used. It defaults to gravity, which defaults to contentGravity. For
     * example, show(contentGravity = Gravity.START) aligns the text START, but show(contentGravity
     * = Gravity.START, gravity = Gravity.END) aligns it END.
     */
    fun show(
        isDismissOnTouchOutside: Boolean = false,
        dismissOnBackPressed: Boolean = false,
        contentGravity: Int = Gravity.CENTER,
        gravity: Int = contentGravity,
        popupGravity: Int = gravity,
    ) {
        val context = contextRef.get() ?: return

        // Returns without building anything when isValidContext rejects the context.
        if (!isValidContext(context)) {
            return
        }

        // Each call builds a new popup view and overwrites any earlier reference held in xpopView.
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .dismissOnBackPressed(dismissOnBackPressed)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {

                // Belongs to this popup instance and starts unticked. It is reported only to
                // dismissOnBackListener.
                var isSelect = false

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_tips
                }

                override fun onCreate() {
                    val binding = PopCommonTipsBinding.bind(popupImplView)
                    this@CommonTipsPop.binding = binding
                    binding.run {
                        tvTitle.text = tvTitleString
                        tvContent.movementMethod = LinkMovementMethod.getInstance()
                        tvContent.highlightColor = Color.TRANSPARENT;
                        tvContent.gravity = popupGravity
                        // The image and the content text are mutually exclusive. With showImage
                        // true, tvContent is hidden, so its text and size settings are not seen.
                        ivImg.visibility = if (!showImage) View.GONE else View.VISIBLE
                        tvContent.visibility = if (showImage) View.GONE else View.VISIBLE
                        tvContent.text = tvContentString
                        contentTextSize?.let { tvContent.textSize = it }
                        contentTextBold?.let { tvContent.typeface = if (it) Typeface.DEFAULT_BOLD else Typeface.DEFAULT }
                        tvOk.text = tvOkString
                        tvCancel.text = tvCancelString

                        llNeedTips.visibility = if (showSelect) View.VISIBLE else View.GONE

                        // A null or empty cancel text hides both the cancel button and the vLine
                        // divider, leaving OK as the only button.
                        if ((tvCancelString ?: "") == "") {
                            tvCancel.visibility = View.GONE
                            vLine.visibility = View.GONE
                        }

                        // ok is read at click time, so setOkClick affects a popup that is already
                        // open. When built through the primary constructor, neither button closes
                        // the popup itself; the callback must do that.
                        tvOk.throttleClicks {
                            ok?.invoke(xpopView)
                        }
                        // A null cancel callback makes this button do nothing, so the popup stays
                        // open.
                        tvCancel.setOnClickListener {
                            cancel?.invoke(xpopView)
                        }


                        // Each tap flips isSelect and swaps the tick image and its background to
                        // match.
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

                // The listener fires after every dismissal, whether by button, outside touch or
                // back key, but only when this show() call passed dismissOnBackPressed = true.
                override fun dismiss() {
                    super.dismiss()
                    if (dismissOnBackPressed) dismissOnBackListener?.invoke(xpopView,isSelect)
                }

            })

        // Shows the popup only while it reports itself dismissed. Before that, the OK handler is
        // registered again on whichever binding is currently stored.
        if (xpopView?.isDismiss == true) {
            binding?.tvOk?.throttleClicks {
                ok?.invoke(xpopView)
            }
            xpopView?.show()
        }
    }

    /**
     * Does nothing before the first show(). Any exception thrown while closing is printed and not
     * passed on.
     */
    fun dismiss() {
        try {
            xpopView?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * False before the first show() and once the popup is no longer showing.
     */
    fun isShowing() = xpopView?.isShow == true

    /**
     * Replaces the wrapped callback from the secondary constructor, so the new callback no longer
     * closes the popup on its own.
     */
    fun setOkClick(ok: ((BasePopupView?) -> Unit)? = null) {
        this.ok = ok
    }

    /**
     * Text size of the content in sp, applied when the popup is built.
     */
    fun setContentTextSize(size: Float) {
        contentTextSize = size
    }

    /**
     * Bold or regular content text, applied when the popup is built.
     */
    fun setContentTextStyle(bold: Boolean) {
        contentTextBold = bold
    }

}

/**
 * Runs callback, then closes the popup if it is still open.
 */
private fun closing(callback: ((BasePopupView?) -> Unit)?): (BasePopupView?) -> Unit = { view ->
    callback?.invoke(view)
    if (view?.isShow == true) view.dismiss()
}
