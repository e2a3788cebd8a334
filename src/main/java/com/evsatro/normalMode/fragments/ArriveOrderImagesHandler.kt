package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * 到达订单图片选择处理器
 */
class ArriveOrderImagesHandler(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
) : Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, list: ArrayList<String>?) {
        // A null selection becomes an empty string; two paths join as "a,b". The joined string is
        // kept on the fragment before upload.
        fragment.imgListString = (list ?: arrayListOf()).joinToString(",")
        fragment.uploadLocationPic(
            order.order_id,
            tag,
            fragment.imgListString,
            ArriveOrderUploadCallback(view, fragment, order, tag)
        )
    }
}
