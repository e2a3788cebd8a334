/*
 * Shows a paged list of returned orders with pull-to-refresh and scroll-triggered loading, and
 * lets the courier confirm that a returned order was handed back. Refreshes and load-more requests
 * both go through load(), which calls doHttp. Each response comes back to onHttpRequest under its
 * flag, and that handler either replaces or extends the shared orders list behind the wrapped
 * adapter. Confirming a return takes this path: orderSend gets a location tag, an optional
 * distance check runs, a PicCertificateDialog upload follows, then a POST is sent whose success
 * triggers a refresh. The fields isLoading, isNoMore, isRefresh and mPage are shared state between
 * the load triggers and the response handler.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentReturnedOrdersBinding
import com.evsatro.adapters.HistoryOrderAdapter
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.EndlessRecyclerOnScrollListener
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.views.SimpleDialog
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class ReturnedOrdersFragment : BaseViewBindFragment<FragmentReturnedOrdersBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list handed to HistoryOrderAdapter; it is only cleared and refilled in place, never
     * reassigned.
     */
    private val orders = ArrayList<Order>()
    private lateinit var orderAdapter: HistoryOrderAdapter
    private lateinit var adapter: LoadMoreWrapper

    /**
     * isLoading blocks overlapping load-more requests until a GET_BRING_BACK_ORDERS response
     * arrives. isNoMore is set when a load-more page comes back empty and is reset only by a
     * successful refresh response.
     */
    private var isLoading = false
    private var isNoMore = false
    /**
     * Tells onHttpRequest whether a successful page replaces the list (true) or is appended to it
     * (false).
     */
    private var isRefresh = true
    /**
     * Next page to request: reset to 1 by onRefresh and advanced only after a non-empty page
     * arrives.
     */
    private var mPage = 1

    /**
     * When false, the next time the fragment becomes visible it skips the automatic refresh, and
     * the flag then returns to true; goToOtherPage sets it to false.
     */
    private var isVisibleRefresh = true
    private var picCertificateDialog: PicCertificateDialog? = null

    companion object {
        fun newInstance(args: Bundle?): ReturnedOrdersFragment {
            val fragment = ReturnedOrdersFragment()
            fragment.arguments = args
            return fragment
        }

        //获取返还的订单
        private const val GET_BRING_BACK_ORDERS = 1

        //结束代送
        private const val OVER_BRING_BACK_ORDER = 2
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentReturnedOrdersBinding = FragmentReturnedOrdersBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ReturnedOrdersFragment.context)
            orderAdapter = HistoryOrderAdapter(orders, requireContext())
            // The RecyclerView gets the LoadMoreWrapper rather than orderAdapter, so the footer
            // load state and data notifications all go through adapter.
            this@ReturnedOrdersFragment.adapter = LoadMoreWrapper(orderAdapter)
            setAdapter(this@ReturnedOrdersFragment.adapter)
        }
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!isNoMore && !this@ReturnedOrdersFragment.isLoading) {
                    adapter.setLoadState(adapter.LOADING)
                    isRefresh = false
                    load()
                    this@ReturnedOrdersFragment.isLoading = true
                }
            }
        })
        onOrderClicks()
    }


    private fun onOrderClicks() {
        orderAdapter.setOnOrderViewsClick(object : HistoryOrderAdapter.HistoryOrderViewsClick {
            override fun onPayMoney(order: Order) {
                onShowReceiptMoneyQR(order)
            }

            override fun returnOrderSend(order: Order) {
                orderSend(order)
            }
        })
    }

    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean,
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Every time the fragment becomes visible it reloads from page 1, unless isVisibleRefresh
        // suppressed that one occurrence.
        if (isVisibleToUser) {
            if (isVisibleRefresh) {
                onRefresh()
            }

            if (!isVisibleRefresh) {
                isVisibleRefresh = true
            }
        }
    }

    private fun load() {
        val map = HashMap<String, String>()
        map["page"] = mPage.toString()
        // Page size is fixed at 15 orders per request.
        map["size"] = "15"
        doHttp(
            GET_BRING_BACK_ORDERS,
            HttpMethod.GET,
            UrlConstants.GET_BRING_BACK_ORDERS,
            map,
            ReturnedOrdersFragment::class.java
        )
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Runs for every flag and outcome, so the refresh spinner and progress dialog are cleared
        // even when a request fails.
        binding.refreshLayout.isRefreshing = false
        dismissProgressDialog()
        if (flag == GET_BRING_BACK_ORDERS) {
            isLoading = false
            // A failed load-more puts the footer back to LOADING_COMPLETE so that scrolling can
            // retry. A failed refresh leaves the current list untouched.
            if (!isRefresh && (res == null || res.getIntValue("code") != 200)) adapter.setLoadState(adapter.LOADING_COMPLETE)
        }
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }

        when (flag) {
            GET_BRING_BACK_ORDERS -> {
                isLoading = false
                val data = res.getJSONObject("data")
                val mOrders = JSON.parseArray(data.getString("orders"), Order::class.java)

                if (isRefresh) {
                    // The old list is cleared only once new data has arrived, so a refresh that
                    // fails keeps showing the previous orders.
                    orders.clear()
                    isNoMore = false
                }

                // An empty load-more page marks the end: the footer shows LOADING_END, and
                // isNoMore stops further scroll loads. An empty refresh simply shows an empty
                // list.
                if (mOrders == null || mOrders.isEmpty()) {
                    adapter.notifyDataSetChanged()
                    if (!isRefresh) {
                        adapter.setLoadState(adapter.LOADING_END)
                        isNoMore = true
                    }
                } else {
                    orders.addAll(mOrders)
                    // distinct() relies on Order equality and keeps the first occurrence. If an
                    // order already shown appears again on a later page, it stays only in its
                    // earlier position.
                    val uniqueOrders = orders.distinct()
                    orders.clear()
                    orders.addAll(uniqueOrders)
                    adapter.notifyDataSetChanged()
                    adapter.setLoadState(adapter.LOADING_COMPLETE)
                    // Example: after a refresh, page 1 returns 15 orders and mPage becomes 2, so
                    // the next scroll to the bottom requests page 2.
                    mPage++
                }

                // 发送主页角标数量事件
                KtBus.getInstance().post(createMainMarkNumEventBean(data))
            }

            OVER_BRING_BACK_ORDER -> {
                CommonUtils.toast("订单已返还")
                // After a successful return, the list reloads from page 1.
                onRefresh()
            }
        }
    }


    override fun onRefresh() {
        // Shows the spinner explicitly because onRefresh is also called from code, on a visibility
        // change and after a return, not only by a swipe.
        binding.refreshLayout.isRefreshing = true
        mPage = 1
        isRefresh = true
        load()
    }

    fun onShowReceiptMoneyQR(order: Order) {
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("order_price", order.merchant_pay_fee)
        val payDialog = ReceiptMoneyQRDialog.newInstance(bundle)
        val fragmentManager = childFragmentManager
        payDialog.show(fragmentManager, "ReceiptMoneyQRDialog")
    }

    private fun orderSend(order: Order) {
        // Returns early when the fragment is detached or the activity is finishing, because the
        // dialogs that follow are shown through childFragmentManager.
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        AMapTagUtil.getInstance().getTag(
            { showProgressDialog() },
            { dismissProgressDialog() },
            { tag ->
                // 根据 over_func 决定是否先校验送达距离
                val user = GlobalVariables.user
                // A missing user is treated the same as a non-zero over_func, so the distance
                // check runs first.
                if (user == null || user.over_func != 0) {
                    showDistanceRule(order, tag)
                } else {
                    //强制上传凭证
                    sendOrder(order, tag)
                }
            },
            {}
        )
    }

    private fun sendOrder(order: Order, tag: String) {
        val bundle = Bundle()
        bundle.putString("order_id", order.order_id)
        bundle.putString("buttonName", "确认送达")
        bundle.putString("tag", tag)
        bundle.putInt("rule", 1)
        picCertificateDialog = PicCertificateDialog.newInstance(bundle)
        picCertificateDialog?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
            // The confirming POST is sent only after the dialog reports that the upload finished.
            // Its result reaches onHttpRequest under OVER_BRING_BACK_ORDER.
            override fun onUploadOver() {
                showProgressDialog()
                val map = HashMap<String, String>()
                map["order_id"] = order.order_id
                map["courier_tag"] = tag
                doHttp(
                    OVER_BRING_BACK_ORDER,
                    HttpMethod.POST,
                    UrlConstants.OVER_BRING_BACK_ORDER,
                    map,
                    ReturnedOrdersFragment::class.java
                )
            }

            override fun goToOtherPage() {
                // Suppresses the one automatic refresh that would otherwise run when this fragment
                // becomes visible again after the dialog opens another page.
                isVisibleRefresh = false
            }
        })
        if (picCertificateDialog != null) {
            val fragmentManager = childFragmentManager
            picCertificateDialog?.show(fragmentManager, "PicCertificateDialog")
        }
    }

    private fun showDistanceRule(order: Order, tag: String) {
        // Sent directly through OkHttpUtils rather than doHttp, so the result arrives in the
        // callbacks below and not in onHttpRequest. Both callbacks dismiss the progress dialog
        // that getTag's start callback opened.
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT)
            .headers(CommonUtils.getHeader())
            .tag(ReturnedOrdersFragment::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", "7")
            .addParams("courier_tag", tag)
            .addParams("site_id", if (order.siteId.isNullOrEmpty()) "" else order.siteId)
            .addParams("is_force", "1")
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
                    val code = response.getIntValue("code")
                    // Only code 200 continues to the certificate upload. Any other code shows the
                    // server message in a dialog and stops there.
                    if (code == 200) {
                        sendOrder(order, tag)
                    } else {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                            .show(this@ReturnedOrdersFragment)
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Releases the location helper, closes any open certificate dialog and empties the list
        // before the view is torn down.
        AMapTagUtil.getInstance().destroy()
        picCertificateDialog?.dismiss()
        picCertificateDialog = null
        orders.clear()
        super.onDestroyView()
    }


}
