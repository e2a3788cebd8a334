package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * 收货码确认图片选择处理器
 */
class ReceiptCodeConfirmImagesHandler(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String,
    private val receiveCode: String
) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    /**
     * Of these image handlers, only this one carries the receive code through to its upload
     * callback.
     */
    override fun invoke(view: BasePopupView?, list: ArrayList<String>?) {
        // A null list becomes an empty string; two paths give "p1,p2".
        fragment.imgListString = (list ?: arrayListOf()).joinToString(",")
        fragment.uploadLocationPic(
            order.order_id,
            tag,
            fragment.imgListString,
            ReceiptCodeConfirmUploadCallback(view, fragment, order, receiveCode, tag)
        )
    }
}
