/*
 * Fills the goods section of an order detail screen with a goods list, custom key-value fields, a
 * pickup-code row that opens a dialog, and rows for total, offline collection, weight, images and
 * remark. renderView does all of this in one pass over the Order. Goods lines come from
 * order_content_arr, or fall back to order_content. The custom JSON string is split: image-type
 * fields feed the image row, and the rest feed the custom list. Most rows get a boolean that is
 * true when their value is blank or zero.
 */
package com.evsatro.views.orderDetail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.ViewDetailGoodsBinding
import com.google.gson.Gson
import com.evsatro.model.ExpandInfo
import com.evsatro.model.Order
import com.evsatro.normalMode.views.MachineCodeDialog
import com.qingyun.distributor.R

class GoodsDetailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding: ViewDetailGoodsBinding = ViewDetailGoodsBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun renderView(order: Order) {

        // 商品列表.
        val contentArrayList = arrayListOf<Order.OrderContentArr>()
        val modelOrderContentArr = order.order_content_arr
        // The structured list is used first. A non-empty order_content is wrapped as a single item
        // only when that list is null or empty. If both are empty, the list stays empty.
        when {
            // 服务器有返回，直接取值.
            modelOrderContentArr.isNullOrEmpty().not() -> {
                contentArrayList.addAll(modelOrderContentArr!!)
            }

            // 服务器没有返回，但是有商品信息.
            order.order_content.orEmpty() != "" -> {
                contentArrayList.add(Order.OrderContentArr(order.order_content))
            }
        }
        // Only the header text is hidden; the adapter below is still attached, with the empty
        // list.
        if (contentArrayList.isEmpty()) {
            viewBinding.tvContent.visibility = View.GONE
        }
        viewBinding.rvContent.layoutManager = LinearLayoutManager(context)
        viewBinding.rvContent.adapter = object : BaseQuickAdapter<Order.OrderContentArr, BaseViewHolder>(R.layout.item_view_goods_detail, contentArrayList) {
            override fun convert(holder: BaseViewHolder, item: Order.OrderContentArr) {
                
                // A missing quantity or price gives empty text instead of a bare "x" or "￥"; for
                // example, quantity "2" with price "" renders "x2" and "".
                val leftText = "${item.name}"
                val centerText = if (item.quantity.orEmpty() != "") {
                    "x${item.quantity}"
                } else {
                    ""
                }
                val rightText = if (item.price.orEmpty() != "") {
                    "￥${item.price}"
                } else {
                    ""
                }
                holder.getView<OrderDetailCommonView>(R.id.v_content).renderLeftCenterRightView(leftText, centerText, rightText)
            }
        }

        val imageList = arrayListOf<String>()

        // 自定义字段.
        val custom = order.custom
        if (custom != null && custom.length > 0) {
            // The custom string must parse as a JSON array of objects. Each element is turned back
            // into a JSON string and read again by Gson into ExpandInfo.
            val customJsonArray = JSON.parseArray(custom)
            val customList = arrayListOf<ExpandInfo<*>>()
            val array: JSONArray = customJsonArray
            if (array.size > 0) {
                for (i in 0 until array.size) {
                    val expandInfo = Gson().fromJson(array.getJSONObject(i).toString(), ExpandInfo::class.java)
                    // Type "3" fields are split on commas into imageList, so a value "a.jpg,b.jpg"
                    // adds two entries. A type "3" field named 图片凭证 reaches neither list.
                    when (expandInfo.type) {

                        "3" -> {
                            if (expandInfo.name.orEmpty() != "图片凭证") {
                                val strings = expandInfo.value.split(",")
                                imageList.addAll(strings)
                            }
                        }

                        else -> {
                            customList.add(expandInfo)
                        }
                    }
                }
            }

            // The custom list gets an adapter only when at least one field that is not type "3"
            // exists.
            if (customList.size > 0) {
                viewBinding.rvCustom.layoutManager = LinearLayoutManager(context)
                viewBinding.rvCustom.adapter = object : BaseQuickAdapter<ExpandInfo<*>, BaseViewHolder>(R.layout.item_view_goods_detail, customList) {
                    override fun convert(holder: BaseViewHolder, item: ExpandInfo<*>) {
                        holder.getView<OrderDetailCommonView>(R.id.v_content).renderLeftRightView(item.name, item.value)
                    }
                }
            }
        }

        // 查看取货码.
        viewBinding.vCheckMachineCode.renderLeftCustomView("取货码", "查看", {
            // Runs on tap, using the Order captured when renderView was called. For example, two
            // machines with goods_count 2 and 3 give count 5 and machineCount 2. The desc then has
            // two lines, "设备1:<id>（2个商品）" and "设备2:<id>（3个商品）".
            val machineCode = order.machine_code
            val machineList = order.machine_info ?: arrayListOf()
            val deviceCount = machineList.size
            var goodsCount = 0
            val builder = StringBuilder()
            machineList.forEachIndexed { index, machineInfo ->
                goodsCount += machineInfo.goods_count
                if (index != 0) {
                    builder.append("\n")
                }
                builder.append("设备").append(index + 1).append(":").append(machineInfo.machine_id).append("（").append(machineInfo.goods_count).append("个商品）")
            }
            val bundle = Bundle().apply {
                putString("code", machineCode)
                putInt("count", goodsCount)
                putInt("machineCount", deviceCount)
                putString("desc", builder.toString())
                putString("tel", order.get_tel)
            }
            // The view's context must itself be an AppCompatActivity, because the dialog is shown
            // on its supportFragmentManager. The dialog receives its values through the Bundle
            // keys above.
            MachineCodeDialog().apply {
                arguments = bundle
            }.show(((context as AppCompatActivity).run { this.supportFragmentManager }), null)
        }, (order.machine_code.orEmpty() == ""))

        // 总计
        viewBinding.vActuallyPaidPrice.renderLeftRightView("总计","￥${order.order_price}", (order.order_price.orEmpty() == ""))

        // 线下代收.
        viewBinding.vOffLinePrice.renderLeftRightView("需线下代收","￥${order.need_pay_price}", ((order.need_pay_price ?: "0") == "0"))

        // 商品重量.
        val weightString = "${order.weight ?: "0"}kg"
        // A null weight shows as "0kg" and sets the flag, the same as an explicit "0"; a null
        // need_pay_price above is likewise treated as "0".
        viewBinding.vWeight.renderLeftRightView("重量", weightString, ((order.weight ?: "0") == "0"))

        // 图片.
        viewBinding.vDetailImage.renderLeftImageView("图片", imageList, true, imageList.isEmpty())

        // 备注.
        viewBinding.vRemark.renderLeftRightView("备注", "${order.order_note.orEmpty()}", (order.order_note.orEmpty() == ""))
    }

}
