package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

/**
 * 关闭距离规则确认对话框
 */
internal object DismissDistanceRuleDialog: (BasePopupView?) -> Unit {
    /**
     * 关闭距离规则确认对话框
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        // A null dialog is ignored; otherwise it is simply dismissed.
        view?.dismiss()
    }

}
