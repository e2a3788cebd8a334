/*
 * Loads a route of the team's web pages in a WebView and bridges it to the app. initView sets the
 * title and back button, enables JavaScript and DOM storage, and installs the keloop bridge. It
 * also installs a client that records each page URL as it starts, then loads web_prefix + "/#" +
 * pagePath(). The bridge checks that recorded URL before handing out the token. Back walks the
 * WebView history before finishing.
 */
package com.evsatro.activity.web

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.runfastpeisong.databinding.ActivityWebViewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * 团队 H5 页面：打开 web_prefix + "/#" + extra "url"，标题取 extra "title"。
 * 页面通过 "keloop" 桥取骑手的 token（只给 web_prefix 下的页面）或关闭本页。
 */
open class SKeloopWebActivity : BaseViewBindActivity<ActivityWebViewBinding>() {

    /**
     * Written by onPageStarted on the UI thread and read by the bridge, whose methods run on
     * another thread, hence volatile.
     */
    @Volatile
    private var currentPageUrl: String? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(inflater)
    }

    /** 页面标题 */
    protected open fun pageTitle(): String = intent.getStringExtra("title") ?: ""

    /** web_prefix 之后的路由，如 "/authReal" */
    protected open fun pagePath(): String = intent.getStringExtra("url") ?: ""

    override fun initView() {
        binding.inHeadBar.tvTitle.text = pageTitle()
        binding.inHeadBar.btnBack.throttleClicks { goBack() }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.addJavascriptInterface(WebInterface(), "keloop")
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        }
        binding.webview.loadUrl(getString(R.string.web_prefix) + "/#" + pagePath())
    }

    inner class WebInterface {
        @JavascriptInterface
        fun popViewController() {
            // Bridge calls arrive off the main thread, so finishing is posted to it.
            runOnUiThread { finish() }
        }

        @JavascriptInterface
        fun getCourierAppToken(): String {
            // A page whose scheme, host and port differ from web_prefix gets an empty string.
            if (!isWebPrefixOrigin(currentPageUrl)) return ""
            return GlobalVariables.token ?: ""
        }
    }

    private fun isWebPrefixOrigin(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val page = Uri.parse(url)
        val base = Uri.parse(getString(R.string.web_prefix))
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
            page.host.equals(base.host, ignoreCase = true) &&
            page.port == base.port
    }

    private fun goBack() {
        if (binding.webview.canGoBack()) binding.webview.goBack() else finish()
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun onDestroy() {
        binding.webview.destroy()
        super.onDestroy()
    }
}
