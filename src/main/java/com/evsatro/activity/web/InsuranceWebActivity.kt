/*
 * Hosts an insurance web page inside a WebView and links it to the native app in both directions.
 * initView first writes a cookie for the web origin, then configures the WebView, then loads the
 * insuranceInfo route. The page calls back through the "keloop" JavaScript object to close the
 * screen, read the token, copy text or start insurance flows. File-chooser callbacks are parked in
 * two fields until onActivityResult delivers the picked URIs. The page URL recorded in
 * onPageStarted decides whether the token is handed out, and page-load timing is shared by the
 * load and error callbacks for error logging.
 */
package com.evsatro.activity.web

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.BuildConfig
import com.example.runfastpeisong.databinding.ActivityChatBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.activity.PdfActivity
import com.evsatro.activity.WebViewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call
import okhttp3.Request

class InsuranceWebActivity : BaseViewBindActivity<ActivityChatBinding>() {
    /**
     * Single-URI upload callback filled by the openFileChooser variants; it is consumed and
     * cleared in onActivityResult.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-URI upload callback filled by onShowFileChooser; onActivityResultAboveL delivers and
     * clears it, and it takes priority over mUploadMessage.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    private var webView: WebView? = null
    @Volatile
    private var currentPageUrl: String? = null
    override fun getViewBinding(inflater: LayoutInflater): ActivityChatBinding {
        return ActivityChatBinding.inflate(inflater)
    }

    override fun initView() {
        webView = binding.webView
        // The cookie must be written before fetchData loads the page so that the very first
        // request carries it.
        syncCookie(this, resources.getString(R.string.web_prefix), GlobalVariables.user?.team?.alias)
        initVariables()
        fetchData()
    }

    private fun initVariables() {
        initWebView()
    }

    private fun fetchData() {
        showProgressDialog()
        // The progress dialog shown here is dismissed by onProgressChanged once progress passes
        // 70.
        webView!!.loadUrl(resources.getString(R.string.web_prefix) + "/#/insuranceInfo")
    }

    /**
     * Passing true gives a transparent bar with dark icons and lets content draw under it; false
     * restores the main color with light icons and system-window padding.
     */
    fun changeTheStatusBarAtTheTop(isChat: Boolean) {
        if (isChat) {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).fitsSystemWindows(false).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.main).fitsSystemWindows(true).init()
        }
    }

    /**
     * Registered under the name "keloop"; each annotated method can be called from page script,
     * off the UI thread.
     */
    inner class WebInterface(insuranceWebActivity: InsuranceWebActivity) {
        private val context: Context = insuranceWebActivity

        @JavascriptInterface
        fun popViewController() {
            finish()
        }

        @JavascriptInterface
        fun getCourierAppToken(): String {
            // The token is only handed out when the page that started loading shares scheme, host
            // and port with web_prefix; any other page gets an empty string.
            if (!isWebPrefixOrigin(currentPageUrl)) {
                return ""
            }
            return GlobalVariables.token ?: ""
        }

        @JavascriptInterface
        fun dealWithInsurance(type: String, payUrl: String?) {
            // The page selects the action with a string code; unknown codes do nothing.
            when (type) {
                "1" -> {
                    DialogUtils.showInsuranceAuditDialog(context, -1, null)
                }
                "2" -> {
                    // For code "2", payUrl is either a plain URL to open or a JSON object with the
                    // fields needed to request a pre-order.
                    getHedePreOrder(payUrl)
                }
                "3" -> {
                    // For code "3", payUrl is passed to PdfActivity as the file path for the
                    // electronic policy.
                    startActivity(Intent(context, PdfActivity::class.java).putExtra("path", payUrl).putExtra("fileName", "电子保单"))
                }
                else -> {}
            }
        }

        @JavascriptInterface
        fun copyUrlLink(url: String?) {
            // The cast is nullable, so a missing clipboard service shows the failure toast rather
            // than throwing.
            val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Label", url)
            // 将ClipData内容放到系统剪贴板里。
            if (null != clipboard) {
                clipboard.primaryClip = clip
                CommonUtils.toast("复制成功")
            } else {
                CommonUtils.toast("复制失败")
            }

        }


    }

    private fun initWebView() {
        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.databaseEnabled = true
        webSettings.setGeolocationDatabasePath(
            applicationContext.getDir(
                "database",
                Context.MODE_PRIVATE
            ).path
        )
        // Caching is turned off, so each load fetches the insurance pages from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.saveFormData = false
        // The suffix lets the web page detect that it runs inside this app.
        webSettings.userAgentString += " /APPBT_ANDROID/Admin"
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = true

        // An HTTPS page may not load HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Remote debugging of page content is only enabled in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        webView!!.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView!!.isVerticalFadingEdgeEnabled = false
        webView!!.isVerticalScrollBarEnabled = false
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.isHorizontalFadingEdgeEnabled = false
        // Exposes WebInterface to page script as window.keloop.
        webView!!.addJavascriptInterface(WebInterface(this), "keloop")
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The dialog is dropped once the page is mostly loaded; later progress calls
                // dismiss again, which is harmless to the flow.
                if (newProgress > 70) {
                    dismissProgressDialog()
                }
                // Runs on every progress update, so the status bar style follows whether the
                // current URL is the insuranceInfo route.
                changeTheStatusBarAtTheTop(webView!!.url!!.endsWith("insuranceInfo"))
                super.onProgressChanged(view, newProgress)
            }

            // 扩展支持alert事件
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                // Returning true means the app shows the dialog itself; page script stays paused
                // until result is confirmed or cancelled, so both the button and back-cancel paths
                // resolve it.
                AlertDialog.Builder(this@InsuranceWebActivity)
                    .setTitle(resources.getString(org.litepal.R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton("确定") { dialog, which ->
                        result.confirm()
                        dialog.dismiss()
                    }
                    .setOnCancelListener { dialog ->
                        result.cancel()
                        dialog.dismiss()
                    }
                    .show()
                return true
            }

            // 扩展支持confirm事件
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                // Every way of closing the dialog resolves result, so the page's confirm() returns
                // true for OK and false for Cancel or back.
                AlertDialog.Builder(this@InsuranceWebActivity)
                    .setTitle(resources.getString(org.litepal.R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton("确定") { dialog, which ->
                        result.confirm()
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, which ->
                        result.cancel()
                        dialog.dismiss()
                    }
                    .setOnCancelListener { dialog ->
                        result.cancel()
                        dialog.dismiss()
                    }
                    .show()
                return true
            }

            // 设置定位的权限
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback
            ) {
                // Grants location to whichever origin asks, without remembering the grant, so
                // later requests prompt this callback again.
                callback.invoke(origin, true, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            // One of the older chooser entry points kept for early WebView versions; all variants
            // ignore the requested type and open any file with the shared request code.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE
                )
            }

            // Same flow as the one-argument variant; acceptType is not used.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE
                )
            }

            // Same flow again; acceptType and capture are ignored.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE
                )
            }

            // Returning true tells WebView the app will answer through filePathCallback, which
            // onActivityResultAboveL does even on cancel.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                mUploadCallbackAboveL = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE
                )
                return true
            }

            // 获取 mUploadMessage
            fun getValueCallback(): ValueCallback<Uri>? {
                // Exposes the pending single-URI callback held by the activity.
                return mUploadMessage
            }
        }
        webView!!.webViewClient = object : WebViewClient() {
            // Zero means no load is being timed; onPageStarted sets it and onPageFinished clears
            // it.
            private var startTime = 0L
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Recorded before any page script runs, so getCourierAppToken checks the page now
                // loading.
                currentPageUrl = url
                startTime = System.currentTimeMillis()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                CommonUtils.tag("shouldOverrideUrlLoading", url)
                // tel links open the dialer; the link is consumed even if no dialer exists.
                if (url.startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse(url)
                        intent.data = data
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                } else if (url.startsWith("sms:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // Example: "sms:123?body=hi" gives phone "123" (between the first colon
                        // and "?") and body "hi" (everything after the first "=").
                        if (url.contains("body")) {
                            val phone = url.substring(url.indexOf(":") + 1, url.indexOf("?"))
                            val body = url.substring(url.indexOf("=") + 1)
                            val data = Uri.parse("smsto:$phone")
                            intent.data = data
                            intent.putExtra("sms_body", body)
                        } else {
                            // Example: "sms:123" becomes "smsto:123" with no body.
                            val phone = url.substring(url.indexOf(":") + 1)
                            val data = Uri.parse("smsto:$phone")
                            intent.data = data
                        }
                        startActivity(intent)
                        // True is only returned on success; an exception falls through to the
                        // generic scheme handling below.
                        return true
                    } catch (e: Exception) {
                    }
                }
                // Any URL not starting with "http" is handed to the system to open in another app;
                // if nothing can handle it, the default WebView handling applies.
                return if (!url.startsWith("http")                    //http/https
                    && !url.startsWith("https")) {
                    try {
                        //用于打开系统可以解析的Uri，比如，其他app
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    } catch (e: Exception) {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                } else super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Example: a page started at 1000 ms and finished at 12500 ms gives 11500 ms,
                // above the 10000 ms limit, so a TIMEOUT record is saved.
                if (startTime > 0) {
                    val duration = System.currentTimeMillis() - startTime
                    // 检测页面加载缓慢（>10秒视为缓慢）
                    if (duration > 10000L) {
                        AliLogSaveUtil.saveWebViewError(
                            errorType = AliLogSaveUtil.WebViewErrorType.TIMEOUT,
                            currentUrl = url ?: "",
                            duration = duration,
                            errorCode = 0,
                            errorMsg = "保险网页加载缓慢"
                        )
                    }
                    // Reset so a second onPageFinished for the same load is not timed again.
                    startTime = 0
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From Android M the request-based overload below is used, and its super call
                // routes main-frame errors back here, so returning early keeps one record per
                // failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                // 记录Web加载失败
                AliLogSaveUtil.saveWebViewError(
                    errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                    currentUrl = failingUrl ?: "",
                    duration = System.currentTimeMillis() - startTime,
                    errorCode = errorCode,
                    errorMsg = description ?: "unknown error"
                )
            }

            // Subresource failures such as images are ignored; duration is measured from the last
            // page start.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // 只记录主框架错误
                if (request?.isForMainFrame == true) {
                    // 记录Web加载失败
                    AliLogSaveUtil.saveWebViewError(
                        errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                        currentUrl = request.url?.toString() ?: "",
                        duration = System.currentTimeMillis() - startTime,
                        errorCode = error?.errorCode ?: 0,
                        errorMsg = error?.description?.toString() ?: "unknown"
                    )
                }
            }

        }
    }

    /**
     * Both chooser paths share one request code, so the pending callback fields decide which one
     * is answered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return
            // Cancelled or empty picks give null, which tells WebView no file was chosen.
            val result = if (intent == null || resultCode != RESULT_OK) null else intent.data
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(result)
                // Cleared so the next chooser does not reuse a callback that has already been
                // answered.
                mUploadMessage = null
            }
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return
        }
        // Stays null on cancel; delivering null still resolves the WebView request so later
        // choosers can open.
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    // A multi-select result arrives as clip data with one URI per item.
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                // When a single data URI is present it replaces any clip-data list.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        mUploadCallbackAboveL!!.onReceiveValue(results)
        // Cleared after delivery, because a callback may only be answered once.
        mUploadCallbackAboveL = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through WebView history first; with no history the page's getPhoneStatus
        // decides, and the activity only finishes when the result is null or the JSON text
        // "false".
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (webView!!.canGoBack() != true) {
                webView!!.post {
                    webView!!.evaluateJavascript("javascript:getPhoneStatus()") {
                        if (it != null && it != "false") {
                        } else {
                            finish()
                        }
                    }
                }
            } else {
                webView!!.goBack()
            }
            // The back press is consumed in both branches, so the default back behavior never runs
            // here.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy to release the WebView's content.
        webView!!.removeAllViews()
        webView!!.destroy()
    }


    /**
     * 同步一下cookie
     */
    private fun syncCookie(context: Context, url: String, deptName: String?) {
        try {
            Log.d("Nat", url)
            // CookieSyncManager and sync() are the older cookie APIs; the cookie is written
            // through CookieManager.
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            var oldCookie = cookieManager.getCookie(url)
            if (oldCookie != null) {
                Log.d("Nat", oldCookie)
            }
            // A null deptName is written as the text "null" by string templating.
            val cookieValue = "canary_keloop_app=$deptName"
            cookieManager.setCookie(url, cookieValue)
            CookieSyncManager.getInstance().sync()
            oldCookie = cookieManager.getCookie(url)
            if (oldCookie != null) {
                Log.d("Nat", oldCookie)
            }
        } catch (e: Exception) {
            // Any cookie failure is only logged, and the page still loads without the cookie.
            Log.e("Nat", e.toString())
        }
    }

    companion object {
        /**
         * Request code used by every file-chooser launch and checked in onActivityResult.
         */
        const val FILECHOOSER_RESULTCODE = 5173
    }

    private fun isWebPrefixOrigin(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val page = Uri.parse(url)
        val base = Uri.parse(resources.getString(R.string.web_prefix))
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
            page.host.equals(base.host, ignoreCase = true) &&
            page.port == base.port
    }

    /**
     * Empty or null input is false; otherwise true only when fastjson parses it as a JSON object
     * without throwing.
     */
    private fun isJsonString(str: String?): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        try {
            JSONObject.parseObject(str)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun getHedePreOrder(payUrl: String?) {
        val jsonStr= isJsonString(payUrl)
        // A non-empty non-JSON payUrl is treated as a ready page URL and opened directly, skipping
        // the pre-order request.
        if(!jsonStr&&!TextUtils.isEmpty(payUrl)){
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", payUrl))
            return
        }
        var name = ""
        var idCard = ""
        var tel = ""
        // An empty or null payUrl still requests a pre-order, sending empty strings for all three
        // fields.
        if (jsonStr) {
            val json: JSONObject = JSONObject.parseObject(payUrl)
            name = json.getString("real_name") ?: ""
            idCard = json.getString("id_card") ?: ""
            tel = json.getString("tel") ?: ""
        }
        // The pre-order request sends the common headers and the three identity fields as query
        // parameters.
        OkHttpUtils.get().url(UrlConstants.GET_PRE_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("real_name", name)
            .addParams("id_card", idCard)
            .addParams("tel", tel)
            .tag(InsuranceWebActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onBefore(request: Request?, id: Int) {
                    super.onBefore(request, id)
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    // Runs after either outcome, so the progress dialog is dismissed whether or
                    // not the request succeeds.
                    dismissProgressDialog()
                }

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
                    // Only code 200 counts as success; the server message is shown otherwise, and
                    // data.order_url is opened in WebViewActivity.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val orderUrl = response.getJSONObject("data").getString("order_url")
                        startActivity(
                            Intent(this@InsuranceWebActivity, WebViewActivity::class.java)
                                .putExtra("url", orderUrl)
                        )
                    }
                }
            })
    }
}
