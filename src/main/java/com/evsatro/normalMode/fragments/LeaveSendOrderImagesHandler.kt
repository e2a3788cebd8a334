package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * 离开配送订单图片选择处理器
 */
class LeaveSendOrderImagesHandler(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, list: ArrayList<String>?) {
        // A null selection uploads an empty string; two paths join as "a,b".
        fragment.imgListString = (list ?: arrayListOf()).joinToString(",")
        // The popup view is handed to LeaveSendOrderUploadCallback along with the order and tag.
        fragment.uploadLocationPic(
            order.order_id,
            tag,
            fragment.imgListString,
            LeaveSendOrderUploadCallback(view, fragment, order, tag)
        )
    }
}
