/*
 * Shows the courier's list of collected orders from the server, lets the user tick orders one at a
 * time or all at once, and sends the ticked order ids in one batch request after a confirmation
 * dialog. The activity owns the orders list, and the inner Adapter reads it by position. Every
 * selection change follows the same steps: mutate Order.isSelected, refresh the whole adapter,
 * then call changeSelect to resync the select-all checkbox and the count label. Loading runs
 * onRefresh, then getOrders, then a callback that replaces the list. A successful batch post calls
 * onRefresh again, so the list reloads from the server.
 */
package com.evsatro.normalMode.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityReceivedGetOrderBinding
import com.example.runfastpeisong.databinding.ItemReceivedBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import kale.ui.view.dialog.EasyDialog
import okhttp3.Call

class ReceivedGetOrderActivity : BaseViewBindActivity<ActivityReceivedGetOrderBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter and the selection logic both read this list. It is cleared and refilled in
     * place, never reassigned, so the adapter always sees the same instance.
     */
    private val orders: MutableList<Order> = mutableListOf()
    private var adapter: Adapter? = null
    /**
     * Holds 1 while every order is ticked and 0 otherwise; only changeSelect recomputes it.
     */
    private var allSelect = 1
    /**
     * Mirrors the select-all checkbox and decides whether the next tap on the select-all row ticks
     * or clears everything.
     */
    private var isSelectAll = false
    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityReceivedGetOrderBinding.inflate(inflater)

    override fun initView() {
        binding.head.btnBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE, Color.GREEN, Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(0, 0)
        binding.noOrder.llNoOrder.setOnClickListener { onRefresh() }
        binding.btnConfirm.setOnClickListener { confirm() }
        // The toggle is relative to isSelectAll. With 3 orders and 2 ticked, isSelectAll is false,
        // so all 3 become ticked; a second tap clears all 3.
        binding.llSelectAll.setOnClickListener {
            if (!isSelectAll) {
                for (order in orders) {
                    order.isSelected = 1
                }
            } else {
                for (order in orders) {
                    order.isSelected = 0
                }
            }
            adapter!!.notifyDataSetChanged()
            changeSelect()
        }
        binding.head.tvTitle.text = "已收订单"
        // initVariables ends by calling onRefresh, so it must run after the refresh layout and its
        // listener are configured above.
        initVariables()
    }

    private fun initVariables() {
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        onRefresh()
    }

    /**
     * Both callbacks stop the refresh spinner first, so it stops after a reply as well as after a
     * network error.
     */
    private fun getOrders() {
        OkHttpUtils.get()
            .url(UrlConstants.LIST_COLLECT_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(ReceivedGetOrderActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getInteger("code")
                    // A missing code is handled like any non-200 code: the server message is shown
                    // and the current list stays as it was.
                    if (code == null || code != 200) {
                        val msg = response.getString("message")
                        CommonUtils.toast(msg)
                        return
                    }
                    // The whole list is replaced on every success, so each row's selection state
                    // comes from the freshly parsed Order objects.
                    orders.clear()
                    adapter!!.notifyDataSetChanged()
                    orders.addAll(
                        JSON.parseArray(
                            response.getString("data"),
                            Order::class.java
                        )
                    )
                    adapter!!.notifyDataSetChanged()
                    // The empty placeholder doubles as a retry button, because tapping it calls
                    // onRefresh.
                    if (orders.isEmpty()) {
                        binding.noOrder.llNoOrder.visibility = View.VISIBLE
                    } else {
                        binding.noOrder.llNoOrder.visibility = View.GONE
                    }
                    // Recomputes the checkbox and the count against the new list, which may be
                    // shorter or empty.
                    changeSelect()
                }
            })
    }

    /**
     * Builds a comma-separated id string from the ticked orders; for example, ids 12 and 15 give
     * "12,15" once the trailing comma is removed.
     */
    private fun confirm() {
        val ids = StringBuilder()
        for (order in orders) {
            if (order.isSelected == 1) {
                ids.append(order.order_id).append(",")
            }
        }
        // With nothing ticked, the builder is empty, so no dialog opens. This check also
        // guarantees that deleteCharAt below has a character to remove.
        if (TextUtils.isEmpty(ids)) {
            CommonUtils.toast("请选择订单")
            return
        }
        // Drops the comma left by the last append.
        ids.deleteCharAt(ids.length - 1)
        val orderIds = ids.toString()
        val myAlertDialog = EasyDialog.Builder(this)
        myAlertDialog.setTitle("送达订单")
            .setMessage("确认送达所选订单么？")
            .setPositiveButton("确认送达") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // The progress dialog opened here is dismissed in both callbacks before anything
                // else runs.
                showProgressDialog()
                OkHttpUtils.post()
                    .url(UrlConstants.BATCH_OVER_ORDERS)
                    .headers(CommonUtils.getHeader())
                    .tag(ReceivedGetOrderActivity::class.java)
                    .addParams("order_ids", orderIds)
                    .build()
                    .execute(object : JSONCallBack() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            dismissProgressDialog()
                            if (response == null) {
                                CommonUtils.toast("网络异常")
                                return
                            }
                            // fastjson's getIntValue yields 0 for a missing key, so an absent code
                            // also fails this check.
                            val code = response.getIntValue("code")
                            if (code != 200) {
                                val msg = response.getString("message")
                                CommonUtils.toast(msg)
                                return
                            }
                            CommonUtils.toast("送达成功")
                            // Reloads so that the list reflects the server state after delivery.
                            onRefresh()
                        }
                    })
            }
            .setNegativeButton("放弃") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
        // After the dialog is shown, it is widened to 90% of the screen width; for example, a
        // 1080px-wide screen gives 972px. The window can be null, so it is checked first.
        val dialog = myAlertDialog.show()
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            window.attributes = layoutParams
        }
    }

    /**
     * Sets the spinner explicitly, because the programmatic calls (initial load, placeholder tap,
     * after a batch post) do not start it through a swipe.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        getOrders()
    }

    /**
     * The position indexes into orders, and that order's id is passed to the detail screen under
     * the "order_id" key.
     */
    fun onItemClick(position: Int) {
        val intent = Intent(this, OrderDetailNewActivity::class.java)
            .putExtra("order_id", orders[position].order_id)
        startActivity(intent)
    }

    fun onSelect(position: Int) {
        // Flips between 0 and 1; any value other than 0 becomes 0.
        orders[position].isSelected = if (orders[position].isSelected == 0) 1 else 0
        adapter!!.notifyDataSetChanged()
        changeSelect()
    }

    /**
     * Ticks the select-all box only when every order is ticked and at least one exists. For
     * example, 3 of 3 ticked gives a checked box and a count of 3; 2 of 3 gives an unchecked box
     * and a count of 2.
     */
    private fun changeSelect() {
        allSelect = 1
        var selectCount = 0
        for (order in orders) {
            if (order.isSelected == 1) {
                selectCount++
            } else {
                allSelect = 0
            }
        }
        // On an empty list the loop never runs, which would otherwise leave allSelect at 1.
        if (orders.isEmpty()) {
            allSelect = 0
        }
        if (allSelect != 0 && selectCount != 0) {
            binding.cbAllSelect.isChecked = true
            isSelectAll = true
        } else {
            binding.cbAllSelect.isChecked = false
            isSelectAll = false
        }
        val content = "（已勾选：" + selectCount + "单）"
        binding.tvNum.text = content
    }

    /**
     * Binds each row straight from the activity's orders list; the item count is the list size.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                ViewHolder(ItemReceivedBinding.inflate(LayoutInflater.from(parent.context),parent,false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = orders[position]
            val binding = holder.binding
            // The mark and source labels are hidden when their value is empty.
            binding.tvOrderMark.visibility =
                if (TextUtils.isEmpty(order.order_mark)) View.GONE else View.VISIBLE
            binding.tvOrderMark.text =
                if (TextUtils.isEmpty(order.order_mark)) "-" else order.order_mark
            binding.tvOrderFrom.visibility =
                if (TextUtils.isEmpty(order.order_from)) View.GONE else View.VISIBLE
            binding.tvOrderFrom.text = order.order_from
            binding.tvMerchantName.text = order.get_name
            // Shows only the phone number when the customer name is empty; otherwise it shows the
            // name, three spaces, then the number.
            binding.tvNameAndTel.text = if (TextUtils.isEmpty(order.customer_name))
                order.customer_tel
            else order.customer_name + "   " + order.customer_tel
            binding.tvAddress.text = order.customer_address

            // Tapping the row opens the detail screen, while tapping the select area only toggles
            // selection.
            binding.root.setOnClickListener { onItemClick(position) }
            binding.rlSelect.setOnClickListener { onSelect(position) }
            // The indicator background is the only visual cue for the ticked state.
            if (order.isSelected == 1) {
                binding.ivSelect.background =
                    drawableResources(R.drawable.bg_corner_25dp_main)
            } else {
                binding.ivSelect.background =
                    drawableResources(R.drawable.bg_corner_25dp_grey)
            }
        }

        override fun getItemCount(): Int {
            return orders.size
        }

        inner class ViewHolder(val binding: ItemReceivedBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
