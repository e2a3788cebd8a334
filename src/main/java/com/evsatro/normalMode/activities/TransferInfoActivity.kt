package com.evsatro.normalMode.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityTransferInfoBinding
import com.example.runfastpeisong.databinding.HolderTansferInfoBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.throttleClicks

class TransferInfoActivity : BaseViewBindActivity<ActivityTransferInfoBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityTransferInfoBinding {
        return ActivityTransferInfoBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.tvTitle.text = "规则说明"
        binding.head.btnBack.throttleClicks{
            finish()
        }
        // If the "transferData" extra is missing, or it has no "transfer_rule" array, no layout
        // manager or adapter is set and the list stays empty.
        intent.getStringExtra("transferData")?.let {
             JSONObject.parseObject(it).let {
                 it.getJSONArray("transfer_rule")?.let {infoArray->
                     binding.recyclerView.layoutManager = LinearLayoutManager(this)
                     binding.recyclerView.adapter = InfoAdapter(infoArray)
                 }

             }
        }
    }

    /**
     * Binds straight from the parsed JSONArray. Each element is read as an object with "title" and
     * "desc" strings.
     */
    class InfoAdapter(val infoList:JSONArray):RecyclerView.Adapter<InfoAdapter.Holder>(){
        inner class Holder(val binding: HolderTansferInfoBinding):RecyclerView.ViewHolder(binding.root)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): Holder {
            return Holder(
                HolderTansferInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            )
        }

        override fun getItemCount(): Int {
            // The item count is the array size at construction. The array is never replaced
            // afterwards.
            return infoList.size
        }

        override fun onBindViewHolder(
            holder: Holder,
            position: Int
        ) {
            val item = infoList.getJSONObject(position)
            // A missing "title" or "desc" gives null, which the TextView shows as empty text.
            holder.binding.tvTitle.text = item.getString("title")
            holder.binding.tvContent.text = item.getString("desc")
        }
    }
}
