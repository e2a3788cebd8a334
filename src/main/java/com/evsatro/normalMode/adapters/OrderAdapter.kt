/*
 * Binds a list of Order objects into a RecyclerView. Each row's vOrder view draws itself from the
 * whole list, its own order and its position. Binds that carry payloads take the partial
 * reRenderView path. countDownTime changes the orders in place, and setOnOrderViewsClick supplies
 * the listener that is passed into each bind.
 */
package com.evsatro.normalMode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemOrderBinding
import com.evsatro.model.Order
import com.evsatro.themeUI.viewModel.HomeUIViewModel

class OrderAdapter(
    private val orders: List<Order>,
    private val mContext: Context,
    private val viewModel: HomeUIViewModel? = null,
    private val showSelect: Boolean = false,
    private val fragment: Fragment? = null
) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {

    /**
     * Null until setOnOrderViewsClick is called; each bind passes whatever value this field holds
     * at that moment.
     */
    private var listener: IOrderViewsClick? = null

    class ViewHolder(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemViewType: Int): ViewHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val order = orders[position]
        viewHolder.binding.vOrder.renderView(orders, order, mContext, viewModel, showSelect, fragment, listener, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // Empty payloads mean a full rebind was asked for, so it defers to the two-argument bind;
        // any payload takes the lighter reRenderView path with the same order and listener.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.binding.vOrder.reRenderView(orders, mContext, payloads, position, orders[position], listener)
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Ticks every order once without notifying the adapter. count_down drops by 1, and out_times
     * falls by 1 when out_time_type is -1, rises by 1 when it is 1, and otherwise stays the same.
     * For example, count_down 10 and out_times 5 with type 1 become 9 and 6.
     */
    fun countDownTime() {
        orders.forEach {
            it.count_down--
            when (it.out_time_type) {
                -1 -> it.out_times--
                1 -> it.out_times++

            }
        }
    }

    /**
     * Only onOrderSelect has a default empty body, so implementers must override every other
     * callback.
     */
    interface IOrderViewsClick {

        fun onIntoOrderDetails(position: Int, order: Order)

        fun onClickContent(position: Int, order: Order)

        fun onDenyOrder(position: Int, order: Order)

        fun onAcceptOrder(position: Int, order: Order)

        fun onGrabOrder(position: Int, order: Order)

        fun onNavigateStart(order: Order)

        fun onRealScene(order: Order, pointType: String)

        fun onArriveOrder(position: Int, order: Order)

        fun onOverOrder(order: Order)

        fun onSendMessage(position: Int, order: Order)

        fun onContact(position: Int, order: Order)

        fun onLeaveSendOrder(position: Int, order: Order)

        fun onShowReceiptMoneyQR(order: Order)

        fun onOrderSelect(orderId: String) {}

        fun onNavigateEnd(order: Order)

        fun onPutMeal(order: Order)

        fun onCancelPutMeal(order: Order)

        fun onImageBrowser()

    }

    fun setOnOrderViewsClick(listener: IOrderViewsClick?) {
        this.listener = listener
    }

}
