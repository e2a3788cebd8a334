/*
 * Lets the user pick a relay site for transferring orders, either by scanning a site QR code or by
 * choosing one in SelectSiteActivity. A scanned value becomes a site id, which the server checks.
 * A confirmed site is then handed back to the caller with RESULT_SITE_SELECTED and the Site under
 * EXTRA_SELECTED_SITE. The scanner runs between onResume and onPause, and it is stopped while a
 * dialog or request is pending. Each failure or cancel path restarts it.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ScanTransferOrdersActivityBinding
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.Site
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.dialogs.TransferPreferenceDialog
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.show
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.lang.ref.WeakReference
import okhttp3.Call

/**
 * 扫码转单页
 */
class ScanTransferOrdersActivity : BaseActivity() {
    private val activityRef = WeakReference(this)
    internal lateinit var binding: ScanTransferOrdersActivityBinding

    /**
     * The lateinit binding is assigned before super.onCreate. Every other member reads it, and
     * reading it before assignment would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ScanTransferOrdersActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initVariables() {

    }

    override fun initView() {
        binding.rlHeader.tvTitle.text = "扫码转单"
        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }
        binding.rlHeader.tvRight.visibility = View.VISIBLE
        // When no preference is stored, the value defaults to site mode, which shows the
        // preference-settings label instead of site selection.
        val type = SharedPreferenceUtil.getString("transfer_preference", "transfer_preference_site")
        binding.rlHeader.tvRight.text = if (type == "transfer_preference_site") "偏好设置" else "选择站点"
        binding.rlHeader.tvRight.throttleClicks {
            // The branch is chosen by comparing the label text, not the stored type. This stays
            // consistent only because the label is set once from that type just above.
            if (binding.rlHeader.tvRight.text == "偏好设置") {
                // Scanning stays stopped while the dialog is open and resumes only from its
                // confirm listener. The dialog is made non-cancelable, so back presses and outside
                // taps cannot dismiss it.
                binding.scanView.stopScan()
                val dialog = TransferPreferenceDialog(this)
                dialog.onBtnConfirmClickListener = {
                    binding.scanView.startScan()
                }
                dialog.show()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            } else {
                val intent = Intent(this, SelectSiteActivity::class.java)
                selectSiteLauncher.launch(intent)
            }
        }
        binding.tvLighter.setOnClickListener {
            // The check state is flipped first, so the torch is set to match the new state of the
            // checkbox.
            binding.tvLighter.toggle()
            binding.scanView.enableTorch(binding.tvLighter.isChecked)
        }
        binding.scanView.init(this)
        binding.scanView.setTips(
            if (type == "transfer_preference_site")
                "请扫描接力站点的二维码进行转单"
            else
                "扫描接力站点的二维码进行转单\n找不到二维码？可点击右上角选择站点进行转单"
        )
        binding.scanView.setOnScanResult {
            onScanQRCodeSuccess(it)
        }
    }

    override fun fetchData() {

    }

    /**
     * A value starting with http (which also covers https) is parsed as a URI and its site_id
     * query parameter is used. For example, a query of site_id=12 gives "12". Any other text is
     * sent as the site id unchanged.
     */
    private fun onScanQRCodeSuccess(result: String) {
        binding.scanView.stopScan()
        try {
            if (result.startsWith("https") || result.startsWith("http")) {
                val uri = Uri.parse(result)
                val siteId = uri.getQueryParameter("site_id")
                // A missing or empty site_id leaves no request to make, so scanning resumes right
                // away.
                if (siteId.isNullOrEmpty()) {
                    CommonUtils.toast("二维码缺失正确参数")
                    binding.scanView.startScan()
                } else {
                    showProgressDialog()
                    checkRelaySite(siteId)
                }
            } else {
                showProgressDialog()
                checkRelaySite(result)
            }
        } catch (e: Exception) {
            // Parsing failures land here and restart the scanner so the user can try again.
            CommonUtils.toast("二维码错误")
            binding.scanView.startScan()
            e.printStackTrace()
        }
    }

    /**
     * 检测接力站点
     */
    private fun checkRelaySite(siteId: String) {
        OkHttpUtils.post()
            .tag(ScanTransferOrdersActivity::class.java)
            .headers(CommonUtils.getHeader())
            .url(UrlConstants.CHECK_RELAY_SITE)
            .addParams("site_id", siteId).build().execute(object : JSONCallBack() {
                // Network errors show no message. They only clear the progress dialog and resume
                // scanning.
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    binding.scanView.startScan()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("请检查网络")
                        binding.scanView.startScan()
                        return
                    }
                    // Code 200 carries the site in data. Cancelling the confirmation resumes
                    // scanning, and confirming finishes with that site.
                    if (response.getIntValue("code") == 200) {
                        val site = JSON.parseObject(response.getString("data"), Site::class.java)
                        this@ScanTransferOrdersActivity.show(
                            "转单",
                            "请确认将订单转到【${site.siteName}】？",
                            "取消",
                            "确认", { dialog -> dialog?.dismiss(); binding.scanView.startScan() }, {
                                dialog ->
                                dialog?.dismiss()
                                returnSelectedSite(site)
                            }
                        )
                    } else if (response.getIntValue("code") == 204) {
                        //接力站点校验失败
                        val message = response.getString("message").toString()
                        DeliveryModelPop(
                            this@ScanTransferOrdersActivity, "校验站点失败",
                            message,
                            "重新扫码", R.color.color_1f93ff, Typeface.DEFAULT_BOLD,
                            "选择站点转单", R.color.color_1f93ff, Typeface.DEFAULT_BOLD,
                            {
                                it?.dismiss()
                                binding.scanView.startScan()
                            },
                            {
                                it?.dismiss()
                                val intent = Intent(this@ScanTransferOrdersActivity, SelectSiteActivity::class.java)
                                selectSiteLauncher.launch(intent)
                            }
                        ).show(false)
                    } else {
                        // Any other code silently resumes scanning.
                        binding.scanView.startScan()
                    }
                }
            })
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Cancels or other result codes do nothing, and scanning
     * restarts through onResume.
     */
    internal val selectSiteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        result ->
        if(result.resultCode == SelectSiteActivity.RESULT_SITE_SELECTED) {
            // The Site is read under this class's own extra key. A missing extra or one of another
            // type yields null and is ignored.
            val site = result.data?.getSerializableExtra(EXTRA_SELECTED_SITE) as? Site
            if(site != null) {
                returnSelectedSite(site)
            }
        }
    }

    /**
     * Returns the same result shape on both the scan path and the selection path, then closes this
     * screen.
     */
    internal fun returnSelectedSite(site: Site) {
        val resultIntent =
            Intent().apply {
                putExtra(EXTRA_SELECTED_SITE, site)
            }
        setResult(RESULT_SITE_SELECTED, resultIntent)
        finish()
    }

    companion object {
        const val RESULT_SITE_SELECTED = 1002
        const val EXTRA_SELECTED_SITE = "selected_site"
    }

    override fun onResume() {
        super.onResume()
        binding.scanView.startScan()
    }

    override fun onPause() {
        super.onPause()
        binding.scanView.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
