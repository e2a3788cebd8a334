/*
 * Shows a full-screen dialog that lists a courier's fee breakdown lines, followed by a bold total
 * row whose amount is pay_fee, and can open a fee-rule screen. All data comes in through the
 * constructor. onCreate sets the full-screen style and getViewBinding inflates the layout.
 * onViewCreated then copies the details, appends the total row, wires the dismiss and rule clicks,
 * and binds the list. Callers open it through show(manager), which always uses the same fragment
 * tag.
 */
package com.evsatro.pop

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.PopDistributionIncomeDetailBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.CalcRuleActivity
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class DistributionIncomeDetailPop(
    private val pay_fee: String = "",
    private val courier_fee_detail: Order.CourierFeeDetail? = null,
    private val detailList: ArrayList<Order.CourierFeeDetail.Detail> = ArrayList()
) : BaseDialogViewBindFragment<PopDistributionIncomeDetailBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it belongs in onCreate rather
        // than in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PopDistributionIncomeDetailBinding {
        return PopDistributionIncomeDetailBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fees are held only in the constructor, so when the system recreates this dialog
        // without them, it closes itself.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Rows go into a fresh list, so appending the total row never changes the caller's
        // detailList.
        val list = ArrayList<Order.CourierFeeDetail.Detail>()
        try {
            detailList.forEach {
                list.add(it)
            }
        } catch (e: Exception) {
        }
        // The total row reuses the Detail type, so it binds like any other row. With pay_fee
        // "12.5" it shows the total label and "12.5元".
        val sum = Order.CourierFeeDetail.Detail().apply {
            money = pay_fee
            name = "合计"
        }
        list.add(sum)
        // A click on the root view dismisses the dialog, as does a click on the cancel view.
        binding.root.throttleClicks { dismiss() }
        binding.tvCancel.throttleClicks { dismiss() }
        binding.tvRule.throttleClicks {
            // The rule screen receives the whole courier_fee_detail serialized as a JSON string
            // under the "info" extra, not just the listed rows.
            startActivity(
                Intent(
                    context,
                    CalcRuleActivity::class.java
                ).apply { putExtra("info", JSONObject.toJSONString(courier_fee_detail)) })
        }
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = object :
            BaseQuickAdapter<Order.CourierFeeDetail.Detail, BaseViewHolder>(
                R.layout.item_distribution_income_detail,
                list
            ) {
            override fun convert(
                holder: BaseViewHolder,
                item: Order.CourierFeeDetail.Detail
            ) {
                val tvLeft = holder.getView<TextView>(R.id.tv_left)
                val tvRight = holder.getView<TextView>(R.id.tv_right)
                tvLeft.text = item.name
                tvRight.text = item.money + "元"
                // the total row is the last one and is shown in bold
                if (list.indexOf(item) == list.size - 1) {
                    tvLeft.typeface = Typeface.DEFAULT_BOLD
                    tvRight.typeface = Typeface.DEFAULT_BOLD
                } else {
                    // Rows are recycled, so a view that once held the bold total row must be reset
                    // to the normal typeface.
                    tvLeft.typeface = Typeface.DEFAULT
                    tvRight.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    /**
     * Every call uses the tag "DistributionIncomeDetailPop", so the fragment manager can find this
     * dialog by that tag.
     */
    fun show(manager: FragmentManager){
        super.show(manager,"DistributionIncomeDetailPop")
    }
}
