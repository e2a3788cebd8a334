/*
 * Loads the log entries for one order and shows them in a vertical list through
 * DeliveryRouteAdapter. onViewCreated reads the "order_id" argument, sets up the list with an
 * empty adapter, then sends the request. On code 200 the returned array replaces the list and the
 * adapter is refreshed. Other codes toast the server message, while network or parse failures
 * toast a generic error.
 */
package com.evsatro.campus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.example.runfastpeisong.databinding.FragmentDeliveryRouteBinding
import com.evsatro.http.UrlConstants
import com.evsatro.model.OrderTimeinfo
import com.evsatro.normalMode.adapters.DeliveryRouteAdapter
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class DeliveryRouteFragment : Fragment() {
    private var _binding: FragmentDeliveryRouteBinding? = null
    /**
     * This getter is nullable, and its callers use ?., so view access after onDestroyView does
     * nothing instead of throwing.
     */
    private val binding get() = _binding
    private lateinit var adapter: DeliveryRouteAdapter
    private var orderId: String? = null
    private var mDatas = mutableListOf<OrderTimeinfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeliveryRouteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderId = arguments?.getString("order_id")

        // This order is required: the adapter is lateinit and must exist before fetchData's
        // callback uses it.
        initView()
        initVariables()

        fetchData()
    }

    private fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
    }

    private fun initVariables() {
        adapter = DeliveryRouteAdapter(requireActivity())
        adapter.setDatas(mDatas)
        binding?.recyclerView?.adapter = adapter
    }

    private fun fetchData() {
        // Without an order_id no request is sent and the list stays empty.
        val orderId = orderId ?: return
        OkHttpUtils.get()
            .url(UrlConstants.GET_ORDER_LOG)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderId)
            .tag(requireActivity())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            // mDatas is reassigned to a new list, so setDatas must be called again
                            // to hand the adapter the new reference. The ?: fallback covers a null
                            // parse result.
                            mDatas = JSON.parseArray(jsonObject.getString("data"), OrderTimeinfo::class.java) ?: mutableListOf()
                            adapter.setDatas(mDatas)
                            adapter.notifyDataSetChanged()
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
