package com.evsatro.util

import android.content.Context
import android.view.Gravity
import com.evsatro.pop.CommonTipsPop
import com.lxj.xpopup.core.BasePopupView

/*
 * The app-wide confirm dialog: title, content and up to two buttons, on CommonTipsPop. A null or
 * empty cancelText leaves only the confirm button.
 */

/**
 * Each button closes the dialog after its callback has run.
 */
fun show(
    context: Context,
    title: String?,
    content: CharSequence?,
    cancelText: String? = null,
    confirmText: String? = null,
    cancelCb: ((BasePopupView?) -> Unit)? = null,
    confirmCb: ((BasePopupView?) -> Unit)? = null,
) {
    show(context, title, content, cancelText, confirmText, viewClick = cancelCb, viewClick2 = confirmCb)
}

/**
 * viewClick is the cancel button's callback, viewClick2 (also named onConfirm, clickConfirm or
 * onRightClick) the confirm button's. Unless isCustom is set, a button closes the dialog after its
 * callback; with isCustom the callbacks close it themselves. onDismiss runs whenever the dialog
 * closes (back closes it too); gravity places the content text.
 */
fun show(
    context: Context,
    title: String?,
    content: CharSequence?,
    cancelText: String? = null,
    confirmText: String? = null,
    viewClick: ((BasePopupView?) -> Unit)? = null,
    viewClick2: ((BasePopupView?) -> Unit)? = null,
    isCustom: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    gravity: Int = Gravity.CENTER,
    onConfirm: ((BasePopupView?) -> Unit)? = null,
    clickConfirm: ((BasePopupView?) -> Unit)? = null,
    onRightClick: ((BasePopupView?) -> Unit)? = null,
) {
    val confirm = viewClick2 ?: onConfirm ?: clickConfirm ?: onRightClick
    CommonTipsPop(
        context, title, content, false, false, confirmText, cancelText,
        { view ->
            confirm?.invoke(view)
            if (!isCustom && view?.isShow == true) view.dismiss()
        },
        { view ->
            viewClick?.invoke(view)
            if (!isCustom && view?.isShow == true) view.dismiss()
        },
        { _, _ -> onDismiss?.invoke() },
    ).show(isDismissOnTouchOutside = false, dismissOnBackPressed = true, contentGravity = gravity)
}

/**
 * The same dialog called on its context.
 */
@JvmName("showOn")
fun Context.show(
    title: String?,
    content: CharSequence?,
    cancelText: String? = null,
    confirmText: String? = null,
    cancelCb: ((BasePopupView?) -> Unit)? = null,
    confirmCb: ((BasePopupView?) -> Unit)? = null,
) {
    show(this, title, content, cancelText, confirmText, cancelCb, confirmCb)
}
