package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.util.CommonUtils
import com.lxj.xpopup.core.BasePopupView

/**
 * 调用系统电话事件回调类
 * @param owner 订单页面对象
 */
internal class ContactCallOnConfirm(private val owner: OrderDetailNewActivity): (BasePopupView?) -> Unit {
    /**
     * 关闭对话框并拨打团队联系电话
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        // The dialog closes before dialing; a missing user or team passes a null number to call.
        view?.dismiss()
        CommonUtils.call(owner, GlobalVariables.user?.team?.contact_tel)
    }

}
