/*
 * A full-screen dialog that lists orders and reports the order whose button the user taps.
 * newInstance keeps the list in a field, not in the arguments bundle. onViewCreated then calls
 * initVariables, which attaches the inner Adapter, or closes the dialog if no list is set. The
 * caller registers a callback through getOrder. Each row's button reads that callback only when
 * tapped.
 */
package com.evsatro.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.InputCodeOrderItemBinding
import com.example.runfastpeisong.databinding.InputOrderListDialogBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.base.BaseViewHolder
import com.evsatro.model.Order
import com.qingyun.distributor.R

class InputOrderListDialog : BaseDialogViewBindFragment<InputOrderListDialogBinding>() {
    /**
     * Set only by newInstance. If it is still null when the view is created, initVariables
     * dismisses the dialog instead of showing an empty list.
     */
    private var orders: ArrayList<Order>? = null
    private var onOrderClick: ((Order) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        InputOrderListDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables()
    }

    /**
     * Replaces any earlier callback. If none is set, taps on a row's button do nothing.
     */
    fun getOrder(func: (Order) -> Unit) {
        this.onOrderClick = func
    }

    /**
     * Must run after the view binding exists, which is why onViewCreated calls it.
     */
    fun initVariables() {
        val orderList = orders
        if (orderList == null) {
            dismiss()
            return
        }
        val adapter = Adapter(orderList)
        binding.recyclerView.adapter = adapter

        // Tapping the viewEmpty area closes the dialog without picking an order.
        binding.viewEmpty.setOnClickListener {
            dismiss()
        }
    }

    inner class Adapter(private val orders: List<Order>) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(binding: InputCodeOrderItemBinding) :
            BaseViewHolder<InputCodeOrderItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(
                InputCodeOrderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = orders[position]
            val phone = order.user_tel
            /**
             * Both branches set visibility because holders are recycled. Without the VISIBLE
             * branch, a row hidden for an order with no phone would stay hidden when reused for an
             * order that has one.
             */
            if(phone.isNullOrEmpty()) {
                holder.binding.phoneNum.visibility = View.GONE
            } else {
                holder.binding.phoneNum.visibility = View.VISIBLE
                holder.binding.phoneNum.text = phone
            }
            holder.binding.tvMerchantName.text = order.get_name
            holder.binding.tvOrderFrom.text = order.order_from
            /**
             * For example, an order_mark of 12 shows as "#12".
             */
            holder.binding.tvOrderMark.text = "#${order.order_mark}"

            holder.binding.tvCustomerNameTel.text = "${order.customer_name} ${order.customer_tel}"
            holder.binding.btnGetOrder.setOnClickListener {
                onOrderClick?.invoke(order)
            }

        }

        override fun getItemCount(): Int = orders.size
    }

    companion object {
        /**
         * The args bundle becomes the fragment arguments, while orders goes straight into the
         * field that initVariables reads.
         */
        fun newInstance(args: Bundle?, orders: ArrayList<Order>) = InputOrderListDialog().apply {
            arguments = args
            this.orders = orders
        }
    }
}
