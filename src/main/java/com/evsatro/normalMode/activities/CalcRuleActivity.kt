/*
 * Shows a courier fee breakdown as a list. initView parses the intent's "info" JSON string into an
 * Order.CourierFeeDetail with fastjson and hands it to InfoAdapter, which renders one row per
 * entry of its detail list.
 */
package com.evsatro.normalMode.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.CalcRuleActivityBinding
import com.example.runfastpeisong.databinding.HolderCalcRulesBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.model.Order

// 计价规则页
class CalcRuleActivity: BaseViewBindActivity<CalcRuleActivityBinding>(){
    override fun getViewBinding(inflater: LayoutInflater): CalcRuleActivityBinding  = CalcRuleActivityBinding.inflate(inflater)


    override fun initView() {
        binding.rlHead.tvTitle.text = "计价规则"

        binding.rlHead.btnBack.setOnClickListener { finish() }

        val info = intent?.getStringExtra("info")

        // Parsed once here. The adapter keeps this object and never reads the intent again.
        val orderInfo = JSONObject.parseObject(info, Order.CourierFeeDetail::class.java)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = InfoAdapter(orderInfo)
    }

    inner class InfoAdapter(private val infoList: Order.CourierFeeDetail) : RecyclerView.Adapter<InfoAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(HolderCalcRulesBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int {
            // A null detail list gives zero rows, so onBindViewHolder is never called for it.
            return infoList.detail?.size ?: 0
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The empty-list fallback only satisfies the type. With a null detail, getItemCount is
            // 0 and this line is not reached.
            val bean = (infoList.detail ?: ArrayList())[position]
            // Example: name "起步价", money 5 and tips "3公里内" give "起步价：￥ 5(3公里内)".
            holder.binding.tvTitle.text = "${bean.name}：￥ ${bean.money}(${bean.tips})"
        }

        inner class Holder(val binding: HolderCalcRulesBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
