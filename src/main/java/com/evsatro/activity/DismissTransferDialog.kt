package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * 关闭转单对话框
 */
internal object DismissTransferDialog: (BasePopupView?) -> Unit {
    /**
     * 关闭对话框
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        // A null dialog is ignored; otherwise it is simply dismissed.
        view?.dismiss()
    }

}
