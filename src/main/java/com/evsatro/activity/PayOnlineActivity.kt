package com.evsatro.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityPayOnlineBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.QrPayDialog
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.ToastUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class PayOnlineActivity : BaseViewBindActivity<ActivityPayOnlineBinding>(),
    View.OnClickListener {

    /**
     * Amount text from the intent extra, shown in both labels and passed to the QR dialog with a ￥
     * prefix.
     */
    private var money: String? = ""
    /**
     * Sent to the server as pay_type and changed only by setPayType and the two option rows. A
     * successful pay() response with "1" also re-arms firstVisitWXH5PayUrl.
     */
    private var pay_type = "1"
    /**
     * Re-armed on each successful "1" payment request and cleared after the first wx.tenpay.com
     * redirect on Android 4.4.3/4.4.4, so the script redirect page is injected once per payment.
     */
    var firstVisitWXH5PayUrl = true
    /**
     * Comes from the latest successful pay() response and is the only parameter of the status
     * query. It stays empty until then.
     */
    private var log_id: String = ""
    /**
     * When non-empty, this takes precedence over payUrl in toPay. It also decides whether an
     * unpaid status reopens the prompt or only shows a toast.
     */
    private var qrPayUrl: String? = ""
    private var payUrl: String? = ""
    /**
     * Set only when toPay launches an external intent or loads the WebView, and cleared in onAfter
     * of every status request. The QR path therefore never triggers polling from onResume.
     */
    private var goToPay = false
    private var qrPayDialog: QrPayDialog? = null
    /**
     * Bound to the main looper, so delayed checks run on the UI thread.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityPayOnlineBinding {
        return ActivityPayOnlineBinding.inflate(inflater)
    }

    /**
     * Click listeners all route to onClick. The WebView is configured before initVariables reads
     * the amount and preselects a channel.
     */
    override fun initView() {
        binding.rlHeader.tvTitle.text = "订单支付"
        binding.rlHeader.btnBack.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
        binding.llWxpay.setOnClickListener(this)
        binding.llAlipay.setOnClickListener(this)
        setWebViewPay()
        initVariables()
    }

    fun initVariables() {
        money = intent.getStringExtra("money")
        binding.tvMoney.text = "￥$money"
        binding.btnPay.text = "立即支付￥$money"
        setPayType()
    }

    /**
     * onResume also runs on first display, but goToPay is false then, so a check only follows a
     * return from a payment launch.
     */
    override fun onResume() {
        super.onResume()
        if (goToPay) {
            //依旧在本页面，去支付页面回来。查询支付状态
            mHandler.postDelayed({
                checkPayLogStatus()
            }, 2000)
        }
    }

    /**
     * Maps the user's setting to visible rows. For example, "3" shows both rows with the first
     * selected, and "2" shows only the second row with pay_type "2". Any other value, or a null
     * user, leaves layout visibility unchanged and pay_type at "1".
     */
    private fun setPayType() {
        when (GlobalVariables.user?.wechat_pay) {
            "1" -> {
                binding.llWxpay.visibility = View.VISIBLE
                binding.llAlipay.visibility = View.GONE
                binding.ivWxpay.setImageResource(R.drawable.selected_on)
                pay_type = "1"
            }
            "2" -> {
                binding.llWxpay.visibility = View.GONE
                binding.llAlipay.visibility = View.VISIBLE
                binding.ivAlipay.setImageResource(R.drawable.selected_on)
                pay_type = "2"
            }
            "3" -> {
                binding.llWxpay.visibility = View.VISIBLE
                binding.llAlipay.visibility = View.VISIBLE
                binding.ivWxpay.setImageResource(R.drawable.selected_on)
                binding.ivAlipay.setImageResource(R.drawable.select_off)
                pay_type = "1"
            }
        }
    }

    /**
     * 查询支付是否成功
     */
    private fun checkPayLogStatus() {
        // The request is sent with the current log_id. Its onAfter clears goToPay and dismisses
        // the progress dialog once the request ends, whatever the outcome.
        OkHttpUtils
            .get()
            .url(UrlConstants.CHECK_PAY_LOG_STATUS)
            .headers(CommonUtils.getHeader())
            .addParams("log_id", log_id)
            .build()
            .execute(object : JSONCallBack() {
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    goToPay = false
                    dismissProgressDialog()
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val dataObj = response.getJSONObject("data")
                    // Only "-1" is treated as unpaid. Any other status string, null included, is
                    // taken as success and opens PaySuccessActivity.
                    when (dataObj.getString("status")) {
                        "-1" -> {
                            if (!qrPayUrl.isNullOrEmpty()) {
                                showTipPop()
                            } else {
                                CommonUtils.toast("未支付")
                            }
                        }
                        else -> {
                            val intent = Intent(
                                this@PayOnlineActivity,
                                PaySuccessActivity::class.java
                            )
                            // This request code is matched in onActivityResult to close this
                            // screen after success.
                            startActivityForResult(intent, PaySuccessActivity.PAY)
                        }
                    }


                }
            })
    }

    /**
     * The first button only dismisses. The second reruns toPay with the stored URLs and log_id,
     * without a new server request.
     */
    private fun showTipPop() {
        DialogUtils.show(
            null,
            this,
            "提示",
            "订单未完成支付",
            "放弃支付",
            "去支付"
        ,{dialogFragment ->
                dialogFragment.dismiss()
            },
        {dialogFragment ->
                toPay()
                dialogFragment.dismiss()
            })
    }

    /**
     * The request is tagged with this class. A success reply replaces log_id, payUrl and qrPayUrl
     * together and then proceeds immediately to toPay.
     */
    private fun pay() {
        showProgressDialog()
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_APP_PAY_URL)
            .headers(CommonUtils.getHeader())
            .addParams("pay_type", pay_type)  //1微信2支付宝
            .tag(PayOnlineActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val dataObj = response.getJSONObject("data")
                    val pay_url = dataObj.getString("pay_url")
                    CommonUtils.tag("pay_url", pay_url)
                    if (pay_type == "1") {//微信支付
                        firstVisitWXH5PayUrl = true
                    }
                    log_id = dataObj.getString("log_id")
                    payUrl = dataObj.getString("pay_url")
                    qrPayUrl = dataObj.getString("qr_pay_url")
                    toPay()
                }
            })
    }

    /**
     * A non-empty qrPayUrl wins, so if qr_pay_url is "x" and pay_url is also set, only the QR
     * dialog appears. If both are empty, nothing happens and goToPay is unchanged.
     */
    private fun toPay() {
        if (!(qrPayUrl.isNullOrEmpty())) {
            showQrDialog()
        } else if (!(payUrl.isNullOrEmpty())) {
            goToPay = true
            if (payUrl!!.startsWith("weixin://")) { //微信
                val weixinIntent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
                startActivity(weixinIntent)
            } else {
                binding.wvPay.loadUrl(payUrl!!)
            }
        }
    }

    /**
     * Each call builds a new QrPayDialog. Pressing OK with open=true shows yet another dialog,
     * while open=false dismisses it and queries status directly. The success listener only shows a
     * toast and dismisses; the screen stays open.
     */
    private fun showQrDialog(){
        qrPayDialog = QrPayDialog()
        qrPayDialog?.show(this.supportFragmentManager,qrPayUrl!!,"￥" + money,log_id)
        qrPayDialog?.setOnOkButtonClickListener { open -> //打开支付app 返回继续支付
            if (open) {
                showQrDialog()
            }else{
                qrPayDialog?.dismiss()
                checkPayLogStatus()
            }
        }
        qrPayDialog?.setOnPaySuccessListener {
            CommonUtils.toast("支付成功")
            qrPayDialog?.dismiss()
        }
    }

    /**
     * Only RESULT_OK for the PaySuccessActivity request closes this screen and passes RESULT_OK to
     * the caller. All other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PaySuccessActivity.PAY -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The row clicks only swap the selection icons and pay_type. Row visibility set in setPayType
     * is left as it is.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_pay -> {
                pay()
            }
            R.id.ll_wxpay -> {
                binding.ivWxpay.setImageResource(R.drawable.selected_on)
                binding.ivAlipay.setImageResource(R.drawable.select_off)
                pay_type = "1"
            }
            R.id.ll_alipay -> {
                binding.ivWxpay.setImageResource(R.drawable.select_off)
                binding.ivAlipay.setImageResource(R.drawable.selected_on)
                pay_type = "2"
            }
            else -> {
            }
        }
    }


    /**
     * 配置支付用的webview
     */
    private fun setWebViewPay() {
        val settings = binding.wvPay.settings
        settings.setLoadWithOverviewMode(true)
        //设置JavaScript可用
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setDomStorageEnabled(true)
        settings.setAllowContentAccess(true)
        //是否支持缩放
        settings.setSupportZoom(true)
        // A fixed suffix is appended to the WebView's default user agent string.
        settings.setUserAgentString(settings.getUserAgentString() + " /APPBT_ANDROID")
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        // Mixed content is blocked from API 21 on; below that, the mode is not set here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        binding.wvPay.webViewClient = object : WebViewClient() {
            // Set in onPageStarted and reset to 0 after onPageFinished measures it. The error
            // handlers subtract it as it stands.
            private var startTime: Long = 0L

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                startTime = System.currentTimeMillis()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("weixin://")) {
                    // 在判断微信是否安装
                    try {
                        val uri = Uri.parse(url)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        ToastUtils.toast("该手机没有安装微信")
                    }
                    return true
                } else if (url.startsWith("alipays://")) {
                    // 在判断支付宝是否安装
                    try {
                        val uri = Uri.parse(url)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        ToastUtils.toast("该手机没有安装支付宝")
                    }
                    return true
                } else if (url.contains("wx.tenpay.com")) {
                    val tempStr = getString(R.string.pay_url)
                    // On releases 4.4.3 and 4.4.4, the redirect runs instead from a script page
                    // whose base URL is the resource, and only on the first visit per payment.
                    // Returning false then also lets the WebView load the original URL.
                    if (Build.VERSION.RELEASE == "4.4.3" || Build.VERSION.RELEASE == "4.4.4") {
                        if (firstVisitWXH5PayUrl) {
                            view.loadDataWithBaseURL(
                                tempStr,
                                "<script>window.location.href=\"$url&redirect_url=$tempStr\";</script>",
                                "text/html", "utf-8", null
                            )
                            firstVisitWXH5PayUrl = false
                        }
                        return false
                    }
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] = tempStr
                    view.loadUrl("$url&redirect_url=$tempStr", extraHeaders)
                    return true
                } else if (url.startsWith("http") || url.startsWith("https")) {

                } else {
                    // Any other scheme is tried as an external intent. If no app handles it, the
                    // exception is swallowed and super decides.
                    val uri = Uri.parse(url);
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri));
                        return true;
                    } catch (e: Exception) {
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            // The request-based overload converts the URL to a string and reuses the string
            // overload, so both paths share one set of routing rules.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                return shouldOverrideUrlLoading(view, url)
            }

            // A hardware layer is set after each finished page.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                // 记录加载耗时
                startTime.takeIf { it > 0 }?.let {
                    val duration = System.currentTimeMillis() - it
                    if (duration > 10_000) { // 耗时超过 10 秒的页面加载
                        AliLogSaveUtil.saveWebViewError(
                            url = url ?: "",
                            errorType = AliLogSaveUtil.WebViewErrorType.TIMEOUT,
                            duration = duration,
                            errorCode = 0,
                            description = "在线支付网页加载缓慢"
                        )
                    }
                    startTime = 0
                }
            }

            /**
             * 捕获加载失败错误
             */
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures are logged; failed subresources such as images or
                // scripts are ignored.
                if (request.isForMainFrame) {
                    AliLogSaveUtil.saveWebViewError(
                        url = request.url?.toString() ?: "",
                        errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                        duration = System.currentTimeMillis() - startTime,
                        errorCode = error?.errorCode ?: 0,
                        description = error?.description?.toString() ?: "unknown"
                    )
                }
            }

            // 兼容旧版 WebView（需同时实现两个方法）
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 避免重复捕获，仅保留新版 API 的捕获逻辑
                    return
                }

                // Below API 23 this legacy callback is the only one delivered, so it logs the raw
                // errorCode with LOAD_FAIL.
                AliLogSaveUtil.saveWebViewError(
                    url = failingUrl ?: "",
                    errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                    duration = System.currentTimeMillis() - startTime,
                    errorCode = errorCode,
                    description = description ?: "unknown"
                )
            }

            /**
             * SSL证书错误
             */
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Every certificate error cancels the load, with no prompt to the user and no log
                // entry.
                handler.cancel()
            }
        }
    }

}
