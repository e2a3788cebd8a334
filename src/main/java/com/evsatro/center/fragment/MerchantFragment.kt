/*
 * Shows the merchants that have orders waiting to be claimed, each with name, order count and
 * phone, loaded in one GET request. onViewCreated sets up the views and listeners, then
 * initVariables builds the adapter and calls onRefresh. onRefresh shows the spinner and calls
 * getMerchants. Its callback stops the spinner, chooses between the empty-state view and the list,
 * and on success replaces the shared merchants list that the adapter reads by position. Tapping a
 * row's phone dials the merchant, and tapping the row opens MerchantOrderActivity with that
 * merchant.
 */
package com.evsatro.center.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentCenterWaitOrderBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.center.activity.MerchantOrderActivity
import com.evsatro.center.model.CenterMerchant
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

/**
 * 待领取订单(按商家展示)
 */
class MerchantFragment : BaseViewBindFragment<FragmentCenterWaitOrderBinding>(),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCenterWaitOrderBinding {
        return FragmentCenterWaitOrderBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Shared by the network callback and the adapter. It is only replaced after a non-empty
     * successful response, so an empty result hides the list but keeps the old entries in memory.
     */
    private val merchants: MutableList<CenterMerchant> = ArrayList()
    /**
     * Both lateinit fields are set in initVariables, so reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Adapter
    private lateinit var loadMoreWrapper: LoadMoreWrapper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noOrder.llNoOrder.setOnClickListener(this)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        binding.refreshLayout.setColorSchemeColors(
            -0xffff01, -0xff0100, -0x10000, -0x100
        )
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)

        initVariables()
    }


    /**
     * onRefresh comes last because the response callback uses loadMoreWrapper, which must already
     * exist and be attached to the RecyclerView.
     */
    private fun initVariables() {
        adapter = Adapter()
        loadMoreWrapper = LoadMoreWrapper(adapter)
        binding.recyclerView.adapter = loadMoreWrapper
        onRefresh()
    }

    private fun getMerchants() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_CENTER_WAIT_MERCHANTS)
            .headers(CommonUtils.getHeader())
            .tag(MerchantOrderActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // Every transport failure also stops the spinner, so the user can pull to retry.
                override fun onError(call: Call, e: Exception, id: Int) {
                    binding.refreshLayout.setRefreshing(false)
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    binding.refreshLayout.setRefreshing(false)
                    // A null body is treated the same as a network failure, and the list is left
                    // untouched.
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Any code other than 200, for example 500, only shows the server's message,
                    // and the visibility and list stay as they were.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else { // 200
                        // This local shadows the field, which is why the field is reached through
                        // this@MerchantFragment below.
                        val merchants = JSON.parseArray(
                            response.getString("data"),
                            CenterMerchant::class.java
                        )
                        if (merchants.isEmpty()) {
                            binding.noOrder.llNoOrder.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.noOrder.llNoOrder.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            this@MerchantFragment.merchants.clear()
                            this@MerchantFragment.merchants.addAll(merchants)
                            // The whole list arrives in one response with no paging, so the
                            // wrapper's footer is put straight into its end state.
                            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END)
                        }
                    }
                }
            })
    }

    /**
     * Also called from initVariables and from the empty-state tap, not only by the swipe gesture,
     * so it turns the spinner on itself.
     */
    override fun onRefresh() {
        binding.refreshLayout.setRefreshing(true)
        getMerchants()
    }

    /**
     * Only the empty-state view is registered with this listener, so this is the tap-to-retry
     * path.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ll_no_order)
            onRefresh()
    }


    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvMerchantName: TextView
            var tvOrderNum: TextView
            var tvTel: TextView
            var llGetTel: LinearLayout?
            var llTel: LinearLayout?

            init {
                tvMerchantName = itemView.findViewById(R.id.tv_merchant_name)
                tvOrderNum = itemView.findViewById(R.id.tv_order_num)
                tvTel = itemView.findViewById(R.id.tv_tel)
                llGetTel = itemView.findViewById(R.id.ll_get_tel)
                llTel = itemView.findViewById(R.id.ll_tel)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_center_wait_order, parent, false)
            val holder = ViewHolder(view)
            // The listeners are attached once per holder and read layoutPosition when clicked, so
            // a recycled holder resolves to the row it currently shows.
            holder.tvTel.setOnClickListener { view1 ->
                CommonUtils.call(
                    context, merchants[holder.layoutPosition].tel
                )
            }
            holder.itemView.setOnClickListener { view1 ->
                val intent = Intent(context, MerchantOrderActivity::class.java)
                intent.putExtra("merchant", merchants[holder.layoutPosition])
                startActivity(intent)
            }
            return holder
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val merchant = merchants[position]
            holder.tvMerchantName.text = merchant.merchant_name
            // The count is inserted with %s, so it prints through its string form whatever its
            // numeric type.
            holder.tvOrderNum.text = String.format(
                "订单数：%s笔", merchant.count
            )
            holder.tvTel.text = merchant.tel
        }

        override fun getItemCount(): Int {
            return merchants.size
        }
    }

}
