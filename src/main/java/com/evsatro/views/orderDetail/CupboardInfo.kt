/*
 * Fills the pickup-cabinet rows of an order detail from order.cupboard_info. A null cupboard sends
 * null to every row.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.example.runfastpeisong.databinding.ViewDetailCupboardBinding
import com.evsatro.model.Order

class CupboardInfo: FrameLayout {

    private lateinit var viewBinding: ViewDetailCupboardBinding

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        val inflater = LayoutInflater.from(context)
        viewBinding = ViewDetailCupboardBinding.inflate(inflater, this,true)
    }


    fun renderView(order: Order) {
        val cupboard = order.cupboard_info

        viewBinding.llBoxName.renderLeftRightView("取餐柜名称", cupboard?.box_name)
        viewBinding.llBoxAddress.renderLeftRightView("取餐柜地址", cupboard?.address)
        viewBinding.llBoxNumber.renderLeftRightView("柜门号", cupboard?.cell_no)
        viewBinding.llUserBoxCode.renderLeftRightView("用户取餐码", cupboard?.get_code)
        // Only the pickup-time row gets the extra flag, which is true when that time is null or
        // empty.
        viewBinding.llTakeTime.renderLeftRightView(
            "取餐时间",
            cupboard?.take_meal_time,
            cupboard?.take_meal_time.isNullOrEmpty()
        )
    }
}
