package com.evsatro.center.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentScanBinding
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterOrder
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import java.io.Serializable
import okhttp3.Call

/**
 * 校园配送扫码收单: each scanned recognition code is looked up like a typed one in
 * InputCodeActivity, then scanning goes on.
 */
class MultiScanActivity : BaseActivity() {

    private lateinit var binding: FragmentScanBinding

    override fun initView() {
        binding = FragmentScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvLighter.setOnClickListener {
            binding.tvLighter.toggle()
            binding.scanView.enableTorch(binding.tvLighter.isChecked)
        }
        binding.scanView.init(this)
        binding.scanView.setOnScanResult { result -> getOrder(result) }
    }

    override fun initVariables() {
    }

    override fun fetchData() {
    }

    override fun onResume() {
        super.onResume()
        binding.scanView.startScan()
    }

    override fun onPause() {
        super.onPause()
        binding.scanView.stopScan()
    }

    private fun getOrder(code: String) {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_CENTER_ORDER_BY_DESCERN_CODE)
            .headers(CommonUtils.getHeader())
            .tag(this)
            .addParams("code", code)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                    binding.scanView.startScan()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        binding.scanView.startScan()
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        binding.scanView.startScan()
                        return
                    }
                    val data = response.getJSONObject("data")
                    // Like InputCodeActivity: type 1 has no order info yet, otherwise the code
                    // names existing orders. Returning here resumes scanning in onResume.
                    if (data.getIntValue("order_type") == 1) {
                        val intent = Intent(this@MultiScanActivity, ScanResultNoInfoActivity::class.java)
                        intent.putExtra("data", data.toJSONString())
                        intent.putExtra("code", code)
                        startActivity(intent)
                    } else {
                        val list = JSON.parseArray(data.getString("data"), CenterOrder::class.java)
                        if (list.isNullOrEmpty()) {
                            CommonUtils.toast("未找到订单")
                            binding.scanView.startScan()
                            return
                        }
                        val intent = Intent(this@MultiScanActivity, ScanResultWithInfoActivity::class.java)
                        intent.putExtra("order", list[0] as Serializable)
                        startActivity(intent)
                    }
                }
            })
    }

    override fun onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this)
        binding.scanView.setOnScanResult(null)
        super.onDestroy()
    }
}
