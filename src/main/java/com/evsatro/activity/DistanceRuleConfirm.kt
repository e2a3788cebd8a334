package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * 距离规则确认类
 * @param option 操作值
 * @param order 订单对象
 * @param owner 订单页面对象
 * @param tag 订单标签值
 */
internal class DistanceRuleConfirm(private val option: String, private val order: Order, private val owner: OrderDetailNewActivity, private val tag: String):
    (BasePopupView?) -> Unit {
    /**
     * 执行距离规则确认操作
     * @param view 对话框对象
     */
    override fun invoke(view: BasePopupView?) {
        // The dialog closes first, whatever the option.
        view?.dismiss()
        // Option "5" checks leave_picture_proof, "7" skips proof entirely, and every other option
        // checks picture_proof.
        if (option == "5") {
            // A null user makes this comparison false, so proof is then required.
            if (GlobalVariables.user?.leave_picture_proof == 0 && order.force_picture_proof == 0) {
                // 不需要拍摄上传凭证，直接处理
                owner.leaveSendOrder(order, tag, true)
            } else {
                // 需要拍摄上传凭证
                owner.showPictureProof(order, tag, true, "5")
            }
        } else if (option == "7") {
            owner.returnOrderSend(order.order_id, tag)
        } else {
            if (GlobalVariables.user?.picture_proof == 0 && order.force_picture_proof == 0) {
                // 不需要拍摄上传凭证，直接处理送达事件
                owner.sendOrder(order, tag, true)
            } else {
                // 需要拍摄上传凭证
                owner.showPictureProof(order, tag, true, "6")
            }
        }
    }

}
