/*
 * Displays a url passed in the intent in a JavaScript-enabled WebView that keeps every link inside
 * itself. Back, from the header button or the system key, walks the WebView history before closing
 * the screen.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.runfastpeisong.databinding.ActivityWebViewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.throttleClicks

/**
 * 网页：打开 extra "url"（注册、投保支付、报名信息、广告链接），标题取 extra "title"。
 */
class WebViewActivity : BaseViewBindActivity<ActivityWebViewBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(inflater)
    }

    override fun initView() {
        binding.inHeadBar.tvTitle.text = intent.getStringExtra("title") ?: ""
        binding.inHeadBar.btnBack.throttleClicks { goBack() }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            // Loading the url here and returning true keeps navigation in this WebView instead of
            // handing links to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        // A missing url loads an empty string.
        binding.webview.loadUrl(intent.getStringExtra("url") ?: "")
    }

    private fun goBack() {
        if (binding.webview.canGoBack()) binding.webview.goBack() else finish()
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        binding.webview.destroy()
        super.onDestroy()
    }
}
