/*
 * Lists scan results that arrive as a parcelable list under the argument key "orders", showing
 * each as a success or a failure. There is no network access: initVariables copies the arguments
 * into orders when the view is created, and the adapter binds from that list by position.
 */
package com.evsatro.center.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.runfastpeisong.databinding.FragmentCenterScanOrderBinding
import com.example.runfastpeisong.databinding.ItemCenterSucAndFailOrderBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.center.model.ScanResultOrder
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager

class ScanOrderFragment : BaseViewBindFragment<FragmentCenterScanOrderBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCenterScanOrderBinding {
        return FragmentCenterScanOrderBinding.inflate(inflater, container, false)
    }

    /**
     * Kept on the fragment, so it outlives the view, and each new view refills it from the
     * arguments.
     */
    private val orders = ArrayList<ScanResultOrder>()
    private lateinit var adapter: Adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        initVariables()
    }

    private fun initVariables() {
        // requireArguments throws IllegalStateException if the fragment has no arguments bundle. A
        // missing key gives null, which leaves the list empty.
        val template = requireArguments().getParcelableArrayList<ScanResultOrder>("orders")
        // Clearing first stops the list from doubling when the view is recreated while the same
        // fragment instance is kept.
        orders.clear()
        if (template != null)
            for (order in template) orders.add(order)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }


    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemCenterSucAndFailOrderBinding) :
            RecyclerView.ViewHolder(binding.root) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemCenterSucAndFailOrderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = orders[position]
            with(holder) {
                // Both branches set all four views because holders are recycled. For example, a
                // failed row bound into a holder that last showed a success must hide viewSuc and
                // llSuc again.
                if (order.isSuc) {
                    binding.viewFail.visibility = View.GONE
                    binding.viewSuc.visibility = View.VISIBLE
                    binding.llFail.visibility = View.GONE
                    binding.llSuc.visibility = View.VISIBLE
                } else {
                    binding.viewFail.visibility = View.VISIBLE
                    binding.viewSuc.visibility = View.GONE
                    binding.llFail.visibility = View.VISIBLE
                    binding.llSuc.visibility = View.GONE
                }
                // The order number gets a "#" prefix, so 12 is shown as "#12".
                binding.tvMark.text = "#" + order.orderNum
                binding.tvTradeNo.text = order.tradeNo
                // The reason is bound for every row whatever isSuc is, so its visibility depends
                // only on the layout hiding the success or failure group.
                binding.tvReason.text = order.reasonDesc
            }
        }

        override fun getItemCount(): Int {
            return orders.size
        }
    }
}
