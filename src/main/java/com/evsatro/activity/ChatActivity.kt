/*
 * Hosts a JavaScript-enabled WebView for the chat page and exposes a small bridge to it.
 * onPageStarted records the url of each page as it starts loading. The bridge's token getter
 * compares that url's scheme, host and port with web_prefix and hands out the token only on a
 * match, otherwise an empty string. The page can also close the screen through the bridge.
 */
package com.evsatro.activity

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.runfastpeisong.databinding.ActivityChatBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.qingyun.distributor.R

/**
 * The chat page of the team's H5 site (web_prefix + "/#/chat"): about one order when started with
 * extra "order_id" (the order screen's contact sheet), otherwise with the team (the home menu).
 * The page gets the courier's token through the "keloop" bridge, only while it is under web_prefix.
 */
class ChatActivity : BaseViewBindActivity<ActivityChatBinding>() {

    @Volatile
    private var currentPageUrl: String? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityChatBinding {
        return ActivityChatBinding.inflate(inflater)
    }

    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // The page sees this object as "keloop", and only the methods marked @JavascriptInterface
        // are callable from it.
        binding.webView.addJavascriptInterface(WebInterface(), "keloop")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }
        }
        val orderId = intent.getStringExtra("order_id")
        // A missing or empty order_id opens the team chat. Otherwise order_id 123 gives
        // "?order_id=123" after the hash route.
        val query = if (orderId.isNullOrEmpty()) "" else "?order_id=$orderId"
        binding.webView.loadUrl(getString(R.string.web_prefix) + "/#/chat" + query)
    }

    inner class WebInterface {
        @JavascriptInterface
        fun popViewController() {
            // Bridge calls arrive off the UI thread, so finish is posted to it.
            runOnUiThread { finish() }
        }

        @JavascriptInterface
        fun getCourierAppToken(): String {
            // Checked on every call, so a page that has navigated away from web_prefix gets an
            // empty string.
            if (!isWebPrefixOrigin(currentPageUrl)) return ""
            return GlobalVariables.token ?: ""
        }
    }

    private fun isWebPrefixOrigin(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val page = Uri.parse(url)
        val base = Uri.parse(getString(R.string.web_prefix))
        // Uri.getPort is -1 when the url names no port, so a url with an explicit :443 does not
        // match a prefix written without a port.
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
            page.host.equals(base.host, ignoreCase = true) &&
            page.port == base.port
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first and closes the screen only at its start.
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
