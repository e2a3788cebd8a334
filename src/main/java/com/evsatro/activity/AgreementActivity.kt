/*
 * Shows an agreement page in a WebView. After configuring the view, it renders HTML from
 * AgreementCache, keyed by id plus type. On a cache miss it sends a GET request and loads the
 * response body directly as the page. The nested WebViewClient times each page from start to
 * finish and reports slow loads and load errors through AliLogSaveUtil, while the chrome client
 * keeps the default alert handling.
 */
package com.evsatro.activity

import android.graphics.Bitmap
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.runfastpeisong.databinding.ActivityAgreementBinding
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.util.AgreementCache
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AgreementActivity : BaseActivity() {
    override fun initVariables() {

    }


    /**
     * Inflated on first access, which in this class is the setContentView call in initView.
     */
    val binding by lazy {
        ActivityAgreementBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        binding.run {

            rlHead.btnBack.setOnClickListener {
                finish()
            }
            webview.settings.domStorageEnabled = true
            webview.settings.useWideViewPort = true
            webview.settings.loadWithOverviewMode = true
            webview.settings.setSupportZoom(true)
            webview.settings.builtInZoomControls = true
            webview.settings.displayZoomControls = false

            webview.settings.allowFileAccess = true
            webview.settings.allowContentAccess = true
            webview.settings.loadsImagesAutomatically = true
            webview.settings.blockNetworkImage = false
            webview.settings.blockNetworkLoads = false

            webview.settings.databaseEnabled = true
            webview.settings.setGeolocationEnabled(true)
            webview.settings.javaScriptCanOpenWindowsAutomatically = true
            webview.settings.mediaPlaybackRequiresUserGesture = false


            webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webview.settings.saveFormData = true
            webview.settings.userAgentString = null

            webview.settings.setNeedInitialFocus(true)
            // LOAD_NO_CACHE makes the view skip its HTTP cache, so reused content comes from
            // AgreementCache below rather than from the WebView.
            webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webview.settings.setSupportMultipleWindows(false)

            webview.webChromeClient = MyWebChromeClient()
            webview.webViewClient = MyWebViewClient()
            // A missing type extra becomes an empty string, so neither the cache key nor the
            // agreement_type parameter carries null.
            var type = intent.getStringExtra("type").orEmpty()
            val id = intent.getStringExtra("id")
            rlHead.tvTitle.text = intent.getStringExtra("title")
            intent.getStringExtra("agreement")


            // The key joins id, or "0" when absent, with type; for example id "5" and type "10"
            // give "510".
            val content = AgreementCache.getContent((id ?: "0") + type)
            if (content != null) {
                // Cached content is wrapped in a head that fixes the viewport to the device width
                // and shrinks images wider than the screen to fit.
                val htmlContent = """<head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no">
    <style>
        img {
        max-width: 100%;
        height: auto;
      }
    </style>
</head>$content"""

                webview.loadDataWithBaseURL(
                    null,
                    htmlContent,
                    "text/html",
                    "utf-8",
                    null
                )
            } else {
                // The progress dialog is dismissed in both callbacks, so it closes whether the
                // request fails or succeeds.
                showProgressDialog()

                OkHttpUtils.get().url(UrlConstants.GET_ONE_AGREEMENTS).headers(
                    CommonUtils.getHeader()
                ).tag(AboutUsActivity::class.java).apply {
                    addParams("type", "1")


                    val typelis = arrayListOf("1", "10")


                    addParams("agreement_type", type)
                    addParams(
                        "team_id",
                        if (typelis.contains(type)) "" else (GlobalVariables?.user?.team_id ?: "")
                    )
                    addParams("id", id)
                    addParams("is_origin", "0")
                }.build().execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                    }

                    override fun onResponse(response: String?, id: Int) {
                        dismissProgressDialog()
                        // A null body leaves the WebView unchanged, just as onError only closes
                        // the dialog.
                        if (response != null) {
                            webview.loadDataWithBaseURL(
                                null,
                                response,
                                "text/html",
                                "utf-8",
                                null
                            )
                        }
                    }
                })
            }
        }
    }

    override fun fetchData() {

    }

    class MyWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            return super.onJsAlert(view, url, message, result)
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Zero means no page is being timed; onPageStarted sets it and onPageFinished resets it,
         * so a finished page is measured once.
         */
        private var startTime: Long = 0

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            startTime = System.currentTimeMillis()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Every link is loaded inside this same WebView instead of being handed to another
            // app.
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            if (startTime > 0) {
                // For example, a page started at 1000 ms and finished at 12500 ms gives 11500,
                // which is above the 10000 threshold, so a TIMEOUT entry is logged with error code
                // 0.
                val loadTime = System.currentTimeMillis() - startTime
                if (loadTime > 10000) { // 超过10秒视为加载太慢
                    AliLogSaveUtil.saveWebViewError(
                        url = url,
                        errorType = AliLogSaveUtil.WebViewErrorType.TIMEOUT,
                        loadTime = loadTime,
                        errorCode = 0,
                        errorMsg = "协议网页加载缓慢"
                    )
                }
                startTime = 0
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Logged as LOAD_FAIL with the failing URL and description, using an empty URL or
            // "unknown" when they are null.
            AliLogSaveUtil.saveWebViewError(
                url = failingUrl ?: "",
                errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                loadTime = System.currentTimeMillis() - startTime,
                errorCode = errorCode,
                errorMsg = description ?: "unknown"
            )
        }
    }
}
