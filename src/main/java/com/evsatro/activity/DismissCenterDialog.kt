package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * 关闭弹窗回调
 */
internal object DismissCenterDialog: (BasePopupView?) -> Unit {
    /**
     * 关闭弹窗
     * @param view 弹窗对象
     */
    override fun invoke(view: BasePopupView?) {
        // A null popup is ignored; otherwise it is simply dismissed.
        view?.dismiss()
    }

}
