/*
 * Shows a full-screen dialog listing an order's fee breakdown, one row per detail entry plus a
 * footer with the payable amount. show stores the fee detail and amount before handing off to
 * DialogFragment.show, then onViewCreated wires the RecyclerView, whose inner adapter reads payFee
 * from the dialog for the footer. Tapping outside the list panel closes the dialog, and the
 * calculation-rule link opens CalcRuleActivity with the detail passed as JSON.
 */
package com.evsatro.normalMode.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.DialogPriceListBinding
import com.example.runfastpeisong.databinding.HolderPriceListBinding
import com.example.runfastpeisong.databinding.HolderPriceListFooterBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.CalcRuleActivity
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

class OrderInfoDialog : BaseDialogViewBindFragment<DialogPriceListBinding>() {
    /**
     * courier and payFee are only set in show(), so the dialog must be opened through it; when the
     * system recreates it without them, it closes itself.
     */
    private lateinit var courier: Order.CourierFeeDetail
    private lateinit var payFee: String

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPriceListBinding =
        DialogPriceListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onViewCreated.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::courier.isInitialized || !::payFee.isInitialized) {
            dismiss()
            return
        }
        binding.rvMoney.run {
            layoutManager = LinearLayoutManager(this@OrderInfoDialog.context)
            adapter = InfoAdapter(
                courier
            )
            // The divider drawable is replaced only when drawableResources returns a value;
            // otherwise the default divider stays.
            addItemDecoration(DividerItemDecoration(this@OrderInfoDialog.context, DividerItemDecoration.VERTICAL).apply {
                drawableResources(R.color.gray_EE)?.let { setDrawable(it) }
            })
        }
        binding.root.setOnClickListener { dismiss() }
        // A null listener still makes the panel clickable, so taps on it are consumed and never
        // reach the root's dismiss.
        binding.clMoneyList.setOnClickListener(null)
        binding.tvCalcRule.setOnClickListener {
            var intent = Intent(context, CalcRuleActivity::class.java)
            // The whole fee detail is serialized with fastjson and passed under the "info" extra.
            intent.putExtra("info", JSONObject.toJSONString(courier))
            startActivity(intent)
        }
    }

    /**
     * 显示费用详情弹窗
     */
    fun show(manager: FragmentManager, tag: Order.CourierFeeDetail, pay: String) {
        this.courier = tag
        this.payFee = pay
        // The manager tag is fixed, so every instance is registered as "OrderInfoDialog".
        super.show(manager, "OrderInfoDialog")
    }

    /**
     * Declared inner so the footer can read the dialog's payFee.
     */
    inner class InfoAdapter(private val infoList: Order.CourierFeeDetail) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_ITEM: Int = 0
        private val VIEW_TYPE_FOOTER: Int = 1

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_ITEM) {
                val binding = HolderPriceListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                Holder(binding)
            } else {
                val binding = HolderPriceListFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
        }

        override fun getItemCount(): Int {
            // The footer is always counted, so a null detail list gives a count of 1 and only the
            // footer shows.
            return (infoList.detail?.size ?: 0) + 1 // +1 for footer
        }

        override fun getItemViewType(position: Int): Int {
            // The footer follows the last detail entry: with three entries, positions 0 to 2 are
            // rows and position 3 is the footer.
            return if (position == (infoList.detail?.size ?: 0)) {
                VIEW_TYPE_FOOTER // Footer ViewType
            } else {
                VIEW_TYPE_ITEM // Regular ViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == VIEW_TYPE_ITEM) {
                // The non-null assertion holds because the item type is returned only for
                // positions below the detail size, which requires detail to be non-null.
                val item = infoList.detail!![position]
// 绑定数据到 Holder
                (holder as Holder).binding.apply {
                    tvTitle.text = item.name
                    tvContent.text = "￥${item.money}"
                }
            } else {
                val footerHolder = holder as FooterViewHolder
                // payFee is shown exactly as passed, without the currency prefix the rows get.
                footerHolder.binding.tvContent.text = payFee
            }
        }

        inner class Holder(val binding: HolderPriceListBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class FooterViewHolder(val binding: HolderPriceListFooterBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
