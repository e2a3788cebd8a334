/*
 * Shows the orders waiting to be collected from one merchant, which is passed in through the
 * intent under "merchant". initView builds the layout and pull-to-refresh, and initVariables reads
 * the merchant and attaches the adapter, so initVariables relies on initView having set binding
 * first. fetchData, a pull gesture or a tap on the empty view all go through onRefresh to
 * getOrders, which requests the orders for merchant_id and refills the shared orders list that
 * OrderAdapter reads. The adapter shows a merchant header, one row per order and an end-of-list
 * footer. Tapping the header starts navigation, and tapping a row expands or collapses that
 * order's content.
 */
package com.evsatro.center.activity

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
import com.example.runfastpeisong.databinding.ActivityMerchantOrderBinding
import com.example.runfastpeisong.databinding.ItemCenterMerchantOrderBinding
import com.example.runfastpeisong.databinding.ItemCenterMerchantOrderHeaderBinding
import com.example.runfastpeisong.databinding.LayoutRefreshFooterBinding
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterMerchant
import com.evsatro.center.model.CenterOrder
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.util.CommonUtils
import com.evsatro.util.MapUtil
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class MerchantOrderActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by the network callback and read by OrderAdapter, which treats index i as adapter
     * position i + 1.
     */
    private val orders = ArrayList<CenterOrder>()
    private lateinit var binding: ActivityMerchantOrderBinding
    private lateinit var adapter: OrderAdapter
    /**
     * Stays null when the intent carries no "merchant" extra; getOrders then shows a toast and
     * never sends a request.
     */
    private var merchant: CenterMerchant? = null


    override fun initView() {
        binding = ActivityMerchantOrderBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(
            this
        )
        binding.rlHeader.tvTitle.text = "待收订单"
        binding.rlHeader.btnBack.setOnClickListener { finish() }
        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE,
            Color.GREEN,
            Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)
        // The empty-state view also acts as a retry button.
        binding.llNotOrder.llNoOrder.setOnClickListener { onRefresh() }
    }

    override fun initVariables() {
        merchant = intent.getParcelableExtra("merchant")
        adapter = OrderAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun fetchData() {
        onRefresh()
    }

    private fun getOrders() {
        // The spinner is turned on before the merchant check, and every exit clears it again: the
        // missing id, onError and onResponse.
        binding.refreshLayout.isRefreshing = true
        // The run block shows the toast and stops the spinner, and its Unit result is returned,
        // which ends getOrders early.
        val merchantId = merchant?.merchant_id ?: return run {
            CommonUtils.toast("商户信息缺失")
            binding.refreshLayout.isRefreshing = false
        }

        // The request is tagged with this activity, and its result comes back through the callback
        // below.
        OkHttpUtils.get()
            .url(UrlConstants.GET_CENTER_MERCHANTS_WAIT_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(this)
            .addParams("merchant_id", merchantId)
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

                    // If any code other than 200 comes back, the server's message is shown and the
                    // list and view visibility stay as they were.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }

                    val datas = JSON.parseArray(
                        response.getString("data"),
                        CenterOrder::class.java
                    )

                    // A null or empty data array shows the no-order view in place of the list;
                    // only the visibility changes in this branch.
                    if (datas.isNullOrEmpty()) {
                        binding.llNotOrder.llNoOrder.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.llNotOrder.llNoOrder.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE

                        // The whole list is replaced, so a full notifyDataSetChanged is used
                        // instead of item-level updates.
                        orders.clear()
                        orders.addAll(datas)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun onRefresh() {
        getOrders()
    }

    /**
     * Positions are laid out as 0 for the header, 1..n for orders and n+1 for the footer. For
     * example, with 3 orders itemCount is 5, positions 1 to 3 show orders[0] to orders[2], and
     * position 4 is the footer.
     */
    inner class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_HEADER = 0
        private val TYPE_CONTENT = 1
        private val TYPE_FOOTER = 2

        /**
         * This is only called when itemCount is at least 3, because an empty list has no items at
         * all.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position == 0 -> TYPE_HEADER
                position == itemCount - 1 -> TYPE_FOOTER
                else -> TYPE_CONTENT
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when (viewType) {
                TYPE_HEADER -> {
                    val binding = ItemCenterMerchantOrderHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    val holder = HeaderHolder(binding)

                    binding.tvNavigation.setOnClickListener {
                        navigateToNewDaoHangActivity()
                    }

                    holder
                }

                TYPE_FOOTER -> {
                    val binding = LayoutRefreshFooterBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    FooterHolder(binding)
                }

                else -> {
                    val binding = ItemCenterMerchantOrderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    val holder = ContentHolder(binding)

                    // bindingAdapterPosition is read when the click happens, so it reflects the
                    // row's current place. It can be -1 (NO_POSITION), which
                    // toggleOrderExpandState rejects.
                    binding.tvOrderContent.setOnClickListener {
                        toggleOrderExpandState(holder.bindingAdapterPosition)
                    }

                    binding.ivExpand.setOnClickListener {
                        toggleOrderExpandState(holder.bindingAdapterPosition)
                    }

                    holder
                }
            }
        }

        /**
         * Content rows subtract 1 from the position to skip the header.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderHolder -> holder.bindData(merchant)
                is ContentHolder -> holder.bindData(orders[position - 1])
                is FooterHolder -> holder.bindData()
            }
        }


        /**
         * An empty list gives no header or footer either, so the view is entirely blank.
         */
        override fun getItemCount(): Int = if (orders.isEmpty()) 0 else orders.size + 2

        inner class HeaderHolder(private val binding: ItemCenterMerchantOrderHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindData(merchant: CenterMerchant?) {
                binding.tvMerchantName.text = merchant?.merchant_name
                binding.tvMerchantAddress.text = merchant?.address
            }
        }

        inner class ContentHolder(private val binding: ItemCenterMerchantOrderBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindData(order: CenterOrder) {
                binding.tvOrderMark.text = "#%s".format(order.order_mark)
                binding.tvOrderFrom.text = order.order_from
                binding.tvCreateTime.text = order.update_time
                binding.tvCustomerTel.text = order.customer_tel
                binding.tvCustomerAddress.text = order.customer_address
                binding.tvOrderNo.text = order.order_no

                // The expand flag is stored on the order model, not the holder, so it survives
                // view recycling. Both branches set maxLines and the icon because holders are
                // reused.
                if (order.isExpand) {
                    binding.tvOrderContent.maxLines = Integer.MAX_VALUE
                    binding.ivExpand.setImageResource(R.drawable.arrow_up_grey)
                } else {
                    binding.tvOrderContent.maxLines = 1
                    binding.tvOrderContent.ellipsize = TextUtils.TruncateAt.END
                    binding.ivExpand.setImageResource(R.drawable.arrow_down_grey)
                }

                binding.tvOrderContent.text = order.order_content
            }
        }

        inner class FooterHolder(private val binding: LayoutRefreshFooterBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The footer always shows the end marker and hides the loading views; this list has no
             * paging.
             */
            fun bindData() {
                binding.pbLoading.visibility = View.GONE
                binding.tvLoading.visibility = View.GONE
                binding.llEnd.visibility = View.VISIBLE
            }
        }

        /**
         * The range check rejects the header (0), the footer (orders.size + 1) and -1. For
         * example, with 3 orders, position 2 flips orders[1] and redraws only that row.
         */
        private fun toggleOrderExpandState(position: Int) {
            if (position in 1..orders.size) {
                val order = orders[position - 1]
                order.isExpand = !order.isExpand
                notifyItemChanged(position)
            }
        }

        /**
         * Does nothing when no merchant was passed in.
         */
        private fun navigateToNewDaoHangActivity() {
            merchant?.let { merchant ->
                var longitude = 0.0
                var latitude = 0.0

                // tag holds the two coordinates separated by a comma
                if (!merchant.tag.isNullOrEmpty()) {
                    // The first part becomes longitude and the second latitude. Any other part
                    // count, or a part that doesn't parse, leaves that value at 0.0.
                    val coordinates = merchant.tag!!.split(",")
                    if (coordinates.size == 2) {
                        longitude = coordinates[0].toDoubleOrNull() ?: 0.0
                        latitude = coordinates[1].toDoubleOrNull() ?: 0.0
                    }
                }

                // The saved route type, 4 when unset, is passed both to the external map call and
                // to the fallback screen.
                val routeType = SharedPreferenceUtil.getInt("select_daohang_type", 4)

                val success = MapUtil.navigateWithPreference(
                    this@MerchantOrderActivity, latitude, longitude, merchant.address, routeType
                )

                // When MapUtil reports failure, the in-app navigation screen opens instead, with
                // longitude under "lo" and latitude under "ln".
                if (!success) {
                    val intent = Intent(this@MerchantOrderActivity, NewDaoHangActivity::class.java)
                    intent.putExtra("lo", longitude)
                    intent.putExtra("ln", latitude)
                    intent.putExtra("isgetorder", 1)
                    intent.putExtra("address", merchant.address)
                    intent.putExtra("routeType", routeType)
                    startActivity(intent)
                }
            }
        }
    }
}
