package com.evsatro.activity

import com.evsatro.model.Order
import com.evsatro.normalMode.views.PicCertificateDialog

/**
 * 上传凭证回调类
 * @param option 操作值
 * @param owner 订单页面Activity对象
 * @param order 订单对象
 * @param tag 标签值
 * @param force 是否强制
 */
class PictureProofCallback(private val option: String, private val owner: OrderDetailNewActivity, private val order: Order, private val tag: String, private val force: Boolean):
    PicCertificateDialog.IPicCertificate{
    /**
     * 跳转其他页面，无需处理
     */
    override fun goToOtherPage() {
    }

    /**
     * 上传完成之后的操作
     */
    override fun onUploadOver() {
        // Only option "5" takes the leave path; any other value sends the order normally.
        if (option == "5") {
            owner.leaveSendOrder(order, tag, force)
        } else {
            owner.sendOrder(order, tag, force)
        }
        // The owner's dialog reference is cleared only after the send call.
        owner.picCertificateDialog = null
    }
}
