package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * 实际发送订单图片选择处理器
 */
class RealSendOrderImagesHandler(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, list: ArrayList<String>?) {
        // A null selection yields an empty string, so the upload still runs with no images.
        fragment.imgListString = (list ?: arrayListOf()).joinToString(",")
        // The popup view is handed to RealSendOrderUploadCallback with the order and tag.
        fragment.uploadLocationPic(
            order.order_id,
            tag,
            fragment.imgListString,
            RealSendOrderUploadCallback(view, fragment, order, tag)
        )
    }
}
