/*
 * Shows the delivery progress timeline of one order. initView reads order_id and trade_no from the
 * launching intent. fetchData then GETs the order log with whichever of them is present and, on
 * code 200, parses data into OrderTimeinfo entries handed to a DeliveryRouteAdapter. The request
 * is tagged with the class and cancelled in onDestroy.
 */
package com.evsatro.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.example.runfastpeisong.databinding.ActivityDistributionDetailBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.UrlConstants
import com.evsatro.model.OrderTimeinfo
import com.evsatro.normalMode.adapters.DeliveryRouteAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class DistributionDetailActivity : BaseViewBindActivity<ActivityDistributionDetailBinding>() {
    /**
     * Either extra may be missing, leaving these null; fetchData treats null and empty alike
     * through TextUtils.isEmpty.
     */
    private var orderId: String? = null
    private var tradeNo: String? = null
    override fun getViewBinding(inflater: LayoutInflater) = ActivityDistributionDetailBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        orderId = intent.getStringExtra("order_id")
        tradeNo = intent.getStringExtra("trade_no")
        binding.viewTop.tvTitle.text = "配送进程"
        binding.viewTop.btnBack.throttleClicks {
            finish()
        }
        fetchData()
    }





    private fun fetchData() {
        // Only non-empty ids are added. With both present both are sent, with only one that one is
        // sent, and with neither the map stays empty and the request carries no id parameters.
        val params: MutableMap<String, String?> = HashMap()
        val hasOrderId = !TextUtils.isEmpty(orderId)
        val hasTradeNo = !TextUtils.isEmpty(tradeNo)
        if (hasOrderId && hasTradeNo) {
            params["order_id"] = orderId
            params["trade_no"] = tradeNo
        } else if (hasOrderId) {
            params["order_id"] = orderId
        } else if (hasTradeNo) {
            params["trade_no"] = tradeNo
        }
        OkHttpUtils
                .get()
                .url(UrlConstants.GET_ORDER_LOG)
                .headers(CommonUtils.getHeader())
                .params(params)
                .tag(DistributionDetailActivity::class.java)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    // The body arrives as a raw string and is parsed here, so malformed JSON
                    // throws JSONException, which is caught and shown with the same toast as a
                    // network failure.
                    override fun onResponse(response: String, id: Int) {
                        try {
                            val json = JSON.parseObject(response)
                            // Any code other than 200 leaves the list as it is, with no message.
                            if (json.getIntValue("code") == 200) {
                                val timeinfos = JSON.parseArray(json.getString("data"), OrderTimeinfo::class.java)
                                // The layout manager and a new adapter are set on each successful
                                // response rather than in initView.
                                binding.recyclerView.layoutManager = LinearLayoutManager(this@DistributionDetailActivity)
                                val adapter = DeliveryRouteAdapter(this@DistributionDetailActivity)
                                adapter.setDatas(timeinfos)
                                binding.recyclerView.adapter = adapter
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            CommonUtils.toast("网络异常")
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(DistributionDetailActivity::class.java)
    }
}
