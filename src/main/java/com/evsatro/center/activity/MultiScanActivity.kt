/*
 * Every scan and both buttons end up in request, which posts a single "code" parameter and calls
 * its callback only for a reply whose code is 200. In normal mode, scans go into an
 * insertion-ordered set, and the counter label is redrawn after each change. The finish button
 * sends that set comma-joined. On success it splits the results by isSuc, clears the set and posts
 * a refresh event. Scanning restarts in onResume, after each collected code and after every failed
 * request, and stops in onPause and before the batch is sent.
 */
package com.evsatro.center.activity

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentScanBinding
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterOrder
import com.evsatro.center.model.ScanResultOrder
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.io.Serializable
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * 校园配送扫码收单: scanned recognition codes gather into one run, which 完成收单 collects at once
 * (CONTINUITY_SCAN_CODE) and shows as SucAndFailOrderActivity. With 顾客自提 checked, a scanned
 * self-pickup code opens its order to confirm the pickup (SELF_TAKE_QR_ORDER → ScanOverOrderActivity).
 * 输入识别码 types a code instead (InputCodeActivity).
 */
class MultiScanActivity : BaseActivity() {

    private lateinit var binding: FragmentScanBinding
    /**
     * A LinkedHashSet keeps the first-scan order and drops repeats, so scanning A, B, A sends
     * "A,B" and the label shows 2.
     */
    private val codes = LinkedHashSet<String>()

    override fun initView() {
        setContentView(R.layout.activity_center_multi_scan)
        // The scan UI comes from an included fragment layout under R.id.scan, so its binding is
        // bound to that view instead of being inflated.
        binding = FragmentScanBinding.bind(findViewById(R.id.scan))

        binding.tvLighter.setOnClickListener {
            // toggle flips the checked state first and the torch then follows isChecked, so the
            // button and the torch stay in step.
            binding.tvLighter.toggle()
            binding.scanView.enableTorch(binding.tvLighter.isChecked)
        }
        binding.scanView.init(this)
        binding.scanView.setOnScanResult { result ->
            if (findViewById<CheckBox>(R.id.cb_self_take).isChecked) {
                request(UrlConstants.SELF_TAKE_QR_ORDER, result) { response ->
                    val intent = Intent(this, ScanOverOrderActivity::class.java)
                    // The reply's data field is parsed as CenterOrder and passed under "order" for
                    // the pickup screen.
                    intent.putExtra("order", JSON.parseObject(response.getString("data"), CenterOrder::class.java) as Serializable)
                    startActivity(intent)
                }
            } else {
                // The code stays in front of the camera for several frames: each one counts once.
                codes.add(result)
                showCount()
                // Scanning restarts right after each collected code. In self-pickup mode it
                // restarts only on a failed request or through onResume on return.
                binding.scanView.startScan()
            }
        }
        findViewById<TextView>(R.id.btn_input_code).setOnClickListener {
            startActivity(Intent(this, InputCodeActivity::class.java))
        }
        findViewById<TextView>(R.id.btn_finish).setOnClickListener {
            // Scanning stops before the request so no code can join the set while the batch is
            // being sent.
            binding.scanView.stopScan()
            request(UrlConstants.CONTINUITY_SCAN_CODE, codes.joinToString(",")) { response ->
                val results = JSON.parseArray(response.getString("data"), ScanResultOrder::class.java)
                val intent = Intent(this, SucAndFailOrderActivity::class.java)
                // Each result goes into exactly one of the two lists, chosen by isSuc. Both are
                // passed as Parcelable lists.
                intent.putParcelableArrayListExtra("sucOrders", ArrayList(results.filter { it.isSuc }))
                intent.putParcelableArrayListExtra("failOrders", ArrayList(results.filterNot { it.isSuc }))
                startActivity(intent)
                // The set is cleared only on success. After an error or refusal the collected
                // codes are kept, so pressing finish again resends them.
                codes.clear()
                showCount()
                // Posts "refreshCenterOrder" so that subscribers elsewhere can reload their order
                // lists.
                EventBus.getDefault().post(MessageEvent("refreshCenterOrder"))
            }
        }
        // Shows the initial count of 0 before any scan.
        showCount()
    }

    private fun showCount() {
        findViewById<TextView>(R.id.tv_count).text = "已扫${codes.size}个识别码"
    }

    override fun initVariables() {
    }

    override fun fetchData() {
    }

    override fun onResume() {
        super.onResume()
        // This is also the path that resumes scanning after ScanOverOrderActivity or
        // SucAndFailOrderActivity is closed.
        binding.scanView.startScan()
    }

    override fun onPause() {
        super.onPause()
        binding.scanView.stopScan()
    }

    /** Sends the code(s); a refusal is shown and scanning goes on. Returning here resumes scanning in onResume. */
    private fun request(url: String, code: String, onData: (JSONObject) -> Unit) {
        // Both callbacks dismiss the dialog before doing anything else.
        showProgressDialog()
        OkHttpUtils.post()
            .url(url)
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
                    // A null reply and a non-200 code are handled the same way: the server message
                    // is shown, or 网络异常 if there is none.
                    if (response == null || response.getIntValue("code") != 200) {
                        CommonUtils.toast(response?.getString("message") ?: "网络异常")
                        binding.scanView.startScan()
                        return
                    }
                    // onData runs only on success and does not restart scanning itself.
                    onData(response)
                }
            })
    }

    override fun onDestroy() {
        // Pending calls are cancelled and the scan listener is detached before super, so no
        // callback reaches a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this)
        binding.scanView.setOnScanResult(null)
        super.onDestroy()
    }
}
