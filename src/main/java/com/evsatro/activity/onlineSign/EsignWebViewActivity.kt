/*
 * Shows an online-signing web page in a WebView and connects the page to native Android features:
 * URL schemes, camera and storage permissions, file and video pickers, and face-verification calls
 * into WBH5FaceVerifySDK. initView sets up the toolbar and installs a WebViewClient that times
 * page loads and logs slow loads and main-frame failures through AliLogSaveUtil. It then installs
 * H5FaceWebChromeClient and loads a URL taken from a deep link's realnameUrl or from the sign_url
 * extra. The chrome client stores pending upload callbacks in the activity fields uploadMessage
 * and uploadMessageAboveL, and it also stores the pending PermissionRequest. Permission and
 * activity results return through onRequestPermissionsResult and onActivityResult, which use the
 * request code to call back into the chrome client or to resolve a stored callback and clear it.
 */
package com.evsatro.activity.onlineSign

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.runfastpeisong.databinding.ActivityWebViewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.evsatro.util.WBH5FaceVerifySDK

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * The outer activity holds the shared upload callbacks and the permission routing. The inner
 * chrome client fills those callbacks and receives the results through them.
 */
class EsignWebViewActivity : BaseViewBindActivity<ActivityWebViewBinding>() {


    override fun getViewBinding(inflater: LayoutInflater): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(inflater)
    }


    /**
     * Single-Uri callback from the legacy openFileChooser path. Each consumer calls onReceiveValue
     * once and then sets the field to null, so the next chooser starts fresh.
     */
    var uploadMessage: ValueCallback<Uri>? = null// 表单的数据信息

    /**
     * Multi-Uri callback set by onShowFileChooser and recordVideo. It is resolved by the
     * file-chooser result, the video-record result, or by onPermissionCancel with null.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null// 表单的数据信息

    /**
     * Kept in a field so that both dialog buttons and onDestroy can dismiss the same settings
     * prompt.
     */
    private var dialog: AlertDialog? = null
    private var webChromeClient: H5FaceWebChromeClient? = null
    private var curUrl: String? = ""
    /**
     * Remembers the mode last passed to requestCameraPermission. When the user comes back from the
     * settings screen, onActivityResult passes it again so the retry takes the same face-verify
     * path.
     */
    private var belowApi21 = false




    /**
     * Both clients are installed before the first loadUrl, so the first page's callbacks and
     * timing are already in place.
     */
    override fun initView() {
        setupToolbar()
        setupWebView()
        loadSignUrl()
    }

    private fun setupToolbar() {
        binding.inHeadBar.tvTitle.text = "在线签约"
        binding.inHeadBar.btnBack.throttleClicks { goBack() }
    }

    private fun setupWebView() {
        // The SDK configures the WebView before the clients are assigned, so the assignments below
        // replace any clients it may have set.
        WBH5FaceVerifySDK.getInstance()?.setWebViewSettings(binding.webview, this)

        binding.webview.webViewClient = object : WebViewClient() {
            // Set when a page starts and reset to 0 after the matching finish. The error callbacks
            // subtract it to report how long the load ran.
            private var startTime: Long = 0

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return processUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                startTime = System.currentTimeMillis()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The guard together with the reset at the end makes sure each start is timed at
                // most once, even if onPageFinished fires again. Example: a start at 1,000 ms and
                // a finish at 12,500 ms give 11,500 ms, which is over 10,000, so a TIMEOUT entry
                // with errorCode 0 is logged.
                if (startTime > 0) {
                    val loadTime = System.currentTimeMillis() - startTime
                    // 加载超过10秒视为缓慢
                    if (loadTime > 10000) {
                        AliLogSaveUtil.saveWebViewError(
                            url = url ?: "",
                            errorType = AliLogSaveUtil.WebViewErrorType.TIMEOUT,
                            loadTimeMs = loadTime,
                            errorCode = 0,
                            errorMsg = "在线签约网页加载缓慢"
                        )
                    }
                    startTime = 0
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // This older overload runs below API 23 (M), and the request-based overload
                // handles API 23 and above. Each failure is therefore logged once per API level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    AliLogSaveUtil.saveWebViewError(
                        url = failingUrl ?: "",
                        errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                        loadTimeMs = System.currentTimeMillis() - startTime,
                        errorCode = errorCode,
                        errorMsg = description ?: "unknown"
                    )
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only failures of the top-level document are logged. Sub-resource failures
                    // such as images or scripts are ignored.
                    if (request?.isForMainFrame == true) {
                        AliLogSaveUtil.saveWebViewError(
                            url = request?.url?.toString() ?: "",
                            errorType = AliLogSaveUtil.WebViewErrorType.LOAD_FAIL,
                            loadTimeMs = System.currentTimeMillis() - startTime,
                            errorCode = error?.errorCode ?: 0,
                            errorMsg = error?.description?.toString() ?: "unknown"
                        )
                    }
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Deferring to super keeps the default WebViewClient handling, which cancels the
                // load on a certificate error.
                super.onReceivedSslError(view, handler, error)
            }
        }

        // Kept in a field so that permission results can call enterTrtcFaceVerify or
        // enterOldModeFaceVerify on this same instance.
        webChromeClient = H5FaceWebChromeClient(this)
        binding.webview.webChromeClient = webChromeClient
    }


    /**
     * A deep link that carries data uses its realnameUrl query parameter. Otherwise the sign_url
     * extra is used.
     */
    private fun loadSignUrl() {
        val intent = intent
        val intentData = intent.data
        if (intentData != null) {
            val url = intentData.getQueryParameter("realnameUrl")
            if (!TextUtils.isEmpty(url)) {
                // A non-empty value that does not begin with "http" (https URLs begin with it too)
                // is treated as a finished verification: a toast is shown and the activity closes.
                // A missing or empty realnameUrl loads nothing.
                if (!url!!.startsWith("http") && !url.startsWith("https")) {
                    Toast.makeText(this, "认证完成请调用接口查询结果", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    try {
                        val unescape = URLDecoder.decode(url, "utf-8")
                        binding.webview.loadUrl(unescape)
                    } catch (e: UnsupportedEncodingException) {
                    }
                }
            }
        } else {
            val url = getIntent().getStringExtra("sign_url")
            // An alipays link is handed to an external app and returns early, so no progress
            // dialog is shown and no page is loaded in this WebView.
            if (url != null && url.startsWith("alipays")) {
                try {
                    val uri = Uri.parse(url)
                    val intent1 = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent1)
                } catch (ignored: java.lang.Exception) {
                }
                return
            }
            // The dialog is shown before loading starts, and the chrome client dismisses it once
            // progress passes 70.
            showProgressDialog()
            curUrl = url
            if (url != null) {
                binding.webview.loadUrl(url)
            }
        }
    }

    /**
     * Returns true when the URL was handled here, either by reloading it or by leaving the
     * WebView. Returns false to let the WebView handle the URL itself. A null URL returns false.
     */
    private fun processUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        // 如果url的协议是http/https，说明是普通的网页，使用webview加载
        if ("http" == uri.scheme || "https" == uri.scheme) {
            view?.loadUrl(url)
            return true
        }
        if (url.startsWith(SCHEMA_REAL)) {
            val verify = uri.getBooleanQueryParameter("status", false)
            if (verify) {
                finish()
            }
            return true
        }
        // The sign-back callback closes the activity whatever its signResult or tsignCode
        // parameters contain.
        if (url.startsWith(SCHEMA_SIGN)) {
            var verify = false
            if (url.contains("signResult")) {
                verify = uri.getBooleanQueryParameter("signResult", false)
            } else if (url.contains("tsignCode")) {
                verify = "0" == uri.getQueryParameter("tsignCode")
            }
            finish()
            return true
        }
        // alipays URLs are passed to the system. If starting the activity throws, for example
        // because no installed app handles the scheme, false is returned and the WebView gets the
        // URL. Any other scheme also returns false.
        if (uri.scheme == "alipays") {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (ignored: Exception) {
                return false
            }
            return true
        }
        return false
    }


    /**
     * Resolves every pending upload callback with null so the page sees the selection as
     * cancelled, then clears the callback so the same callback can't be answered twice.
     */
    private fun onPermissionCancel() {
        if (uploadMessage != null || uploadMessageAboveL != null) {
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL!!.onReceiveValue(null)
                uploadMessageAboveL = null
            }
        } else {
            return
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (uploadMessageAboveL == null) return

        var results: Array<Uri>? = null

        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            if (clipData != null) {
                results = Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }

        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    /**
     * Dispatches on request code. The two camera codes arrive here when the user returns from the
     * settings screen, because enterSettingActivity reuses them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // Re-runs the camera check for the same mode, so a permission granted in settings
            // continues straight into verification.
            PERMISSION_QUEST_OLD_CAMERA_VERIFY -> requestCameraPermission(false, belowApi21)
            PERMISSION_QUEST_TRTC_CAMERA_VERIFY -> requestCameraPermission(true, belowApi21)

            // 刷脸SDK的返回结果交给SDK处理
            WBH5FaceVerifySDK.VIDEO_REQUEST -> WBH5FaceVerifySDK.getInstance()?.receiveH5FaceVerifyResult(requestCode, resultCode, data)

            // A pending multi-Uri callback takes precedence. The legacy single-Uri callback
            // receives data.data only on RESULT_OK, and otherwise receives null.
            FILE_CHOOSER_RESULT_CODE -> {
                if (uploadMessage == null && uploadMessageAboveL == null) return
                val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data)
                } else if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(result)
                    uploadMessage = null
                }
            }
            // The recorded video's Uri is passed on whatever the result code is. Missing data or a
            // missing Uri resolves the callback with null.
            RECORD_VIDEO_REQUEST_CODE -> {
                val results = if (data == null) null else data.data?.let { arrayOf(it) }
                uploadMessageAboveL?.onReceiveValue(results)
                uploadMessageAboveL = null
            }
        }
    }

    /**
     * If the camera is already granted, verification starts at once. Below API 23, runtime
     * requests are not available, so the settings prompt is shown instead. Otherwise a runtime
     * request is made whose code encodes the mode, and that code selects the branch in
     * onRequestPermissionsResult.
     */
    private fun requestCameraPermission(trtc: Boolean, belowApi21: Boolean) {
        this.belowApi21 = belowApi21
        if (checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (trtc) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(Manifest.permission.CAMERA),
                        PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(Manifest.permission.CAMERA),
                        PERMISSION_QUEST_OLD_CAMERA_VERIFY
                    )
                }
            } else {
                if (trtc) {
                    openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                } else {
                    openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                }
            }
        } else {
            if (trtc) {
                webChromeClient?.enterTrtcFaceVerify()
            } else {
                webChromeClient?.enterOldModeFaceVerify(belowApi21)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // ignored. A denial with no rationale to show leads to the settings prompt. A denial
            // with a rationale shows a toast and resets the SDK.
            PERMISSION_QUEST_TRTC_CAMERA_VERIFY -> if (grantResults.size > 0) {
                when (grantResults[0]) {
                    PackageManager.PERMISSION_GRANTED -> webChromeClient?.enterTrtcFaceVerify()
                    PackageManager.PERMISSION_DENIED -> if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                    } else {
                        askPermissionError()
                    }
                }

            }

            // Same pattern as the TRTC case, but a permanent denial shows a toast first. The
            // rationale branch also cancels any pending file callbacks, so the page is not left
            // waiting.
            PERMISSION_QUEST_OLD_CAMERA_VERIFY -> if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webChromeClient?.enterOldModeFaceVerify(belowApi21)
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        CommonUtils.toast("请前往设置->应用->权限中打开相机权限，否则功能无法正常运行")
                        openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                    } else {
                        onPermissionCancel()
                        askPermissionError()
                    }
                }
            }

            // The chooser opens only when the first permission is READ_EXTERNAL_STORAGE and it was
            // granted. Any other first permission or any denial cancels the pending callbacks.
            REQUEST_PERMISSION_STORAGE -> if (permissions.firstOrNull() == Manifest.permission.READ_EXTERNAL_STORAGE &&
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            ) {
                openFileChooserIntent()
            } else {
                onPermissionCancel()
            }
        }
    }

    /**
     * Requests any openable content of any MIME type. The chooser starts only if some activity can
     * resolve the intent, and its result returns under FILE_CHOOSER_RESULT_CODE.
     */
    private fun openFileChooserIntent() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        if (i.resolveActivity(packageManager) != null) {
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
        }
    }

    /**
     * Settings are opened only after the user confirms the warning dialog, not directly.
     */
    private fun openAppDetail(requestCode: Int) {
        showWarningDialog(requestCode)
    }

    /**
     * Opens this app's details page in system settings. The request code is passed on so that
     * onActivityResult retries the camera request on return.
     */
    private fun enterSettingActivity(requestCode: Int) {
        val packageURI = Uri.fromParts("package", applicationContext.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        if (packageManager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode)
        }
    }

    private fun askPermissionError() {
        // After the toast, the SDK's receive state is reset so the page can start the flow again.
        CommonUtils.toast("用户拒绝了权限,5秒后按钮可再点击")
        WBH5FaceVerifySDK.getInstance()?.resetReceive()
    }

    /**
     * The dialog is non-cancelable, so one of the buttons must be pressed. Both buttons clear the
     * field, and cancelling also resets the SDK's receive state.
     */
    private fun showWarningDialog(requestCode: Int) {
        dialog = AlertDialog.Builder(this)
            .setTitle("权限申请提示")
            .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
            .setPositiveButton("确定") { _, _ ->
                if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
                dialog = null
                enterSettingActivity(requestCode)
            }
            .setNegativeButton("取消") { _, _ ->
                if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
                dialog = null
                WBH5FaceVerifySDK.getInstance()?.resetReceive()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Below API 23, PackageManager reports whether the permission was granted at install time.
     */
    private fun checkSdkPermission(permission: String): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(this, permission)
        } else {
            packageManager.checkPermission(permission, packageName)
        }
    }


    /**
     * Being an inner class lets it write the activity's upload callback fields directly. mActivity
     * is that same outer activity, passed in explicitly for the SDK and permission calls.
     */
    inner class H5FaceWebChromeClient(
        private val mActivity: EsignWebViewActivity,
    ) : WebChromeClient() {
        /**
         * These fields keep the pending PermissionRequest and the last chooser's accept type,
         * WebView and parameters. enterTrtcFaceVerify and enterOldModeFaceVerify use them later,
         * after permission arrives.
         */
        private var request: PermissionRequest? = null
        private var acceptType: String? = null
        private var webView: WebView? = null
        private var fileChooserParams: FileChooserParams? = null
        override fun onJsPrompt(
            view: WebView, url: String, message: String,
            defaultValue: String, result: JsPromptResult
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult
        ): Boolean {
            // Every JavaScript confirm is accepted without showing any UI, and returning true
            // tells the WebView the dialog was handled.
            result.confirm()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The dialog is dismissed at every progress update above 70, not only at the first
            // one.
            if (newProgress > 70) dismissProgressDialog()
            super.onProgressChanged(view, newProgress)
        }

        //******************** 实名方案二：TRTC刷脸接入相关****************//
        override fun onPermissionRequest(request: PermissionRequest) {
            // The page's request is kept and answered only after the camera permission check
            // finishes. This path always uses TRTC mode with belowApi21 set to false.
            this.request = request
            mActivity.requestCameraPermission(true, false)
        }

        fun enterTrtcFaceVerify() {
            // Applies only above API 21, that is API 22 and later. A stored request with an origin
            // is granted all the resources it asked for. With no stored request, the WebView goes
            // back one page if it can.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (request != null && request!!.origin != null) {
                    request!!.grant(request!!.resources)
                    request!!.origin
                } else if (request == null) {
                    if (webView != null && webView!!.canGoBack()) {
                        webView!!.goBack()
                    }
                }
            }
        }

        //******************** 实名方案一：H5链接接入相关****************
        // file chooser impl，实现选择文件
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String, capture: String?) {
            // Legacy chooser path: it stores the callback and accept type, passes the callback to
            // the SDK, then asks for the camera in old mode with belowApi21 set to true.
            uploadMessage = uploadMsg
            this.acceptType = acceptType
            WBH5FaceVerifySDK.getInstance()?.setmUploadMessage(uploadMsg)
            mActivity.requestCameraPermission(false, true)
        }

        // file chooser impl，实现选择文件/ 录制视频
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // These are kept so that enterOldModeFaceVerify can replay the API 21 path after a
            // permission grant.
            this.webView = webView
            uploadMessageAboveL = filePathCallback
            this.fileChooserParams = fileChooserParams
            // 检测acceptTypes看是否接受video，不的话就是图片
            var isCaptureVideo = false
            for (acceptType in fileChooserParams.acceptTypes) {
                if (acceptType.contains("video")) {
                    isCaptureVideo = true
                }
            }
            if (isCaptureVideo) {
                WBH5FaceVerifySDK.getInstance()?.setmUploadCallbackAboveL(filePathCallback)
                // 这里需要特殊处理一下 如果从H5选择视频返回 怎么处理
                if (mActivity != null) {
                    // The SDK gets the first chance to handle the request. A true result means it
                    // took over and the callback is its to resolve.
                    if (WBH5FaceVerifySDK.getInstance()
                            ?.recordVideoForApi21(webView, uploadMessageAboveL, mActivity, fileChooserParams) == true
                        ){
                        return true
                    }
                }
                // Otherwise the activity records video directly if the camera is granted. If not,
                // it requests the camera under REQUEST_PERMISSION_STORAGE.
                if (ActivityCompat.checkSelfPermission(
                        mActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    recordVideo(filePathCallback)
                } else {
                    if (mActivity != null)
                        ActivityCompat.requestPermissions(
                            mActivity, arrayOf<String>(Manifest.permission.CAMERA),
                            REQUEST_PERMISSION_STORAGE
                        )
                }
            } else {
                val context = webView.context
                openFileInput(context)
            }
            // Every branch returns true, so the WebView waits for the stored callback to be
            // resolved later by one of the result handlers.
            return true
        }

        //调用相机录制
        private fun recordVideo(filePathCallback: ValueCallback<Array<Uri>>?) {
            uploadMessageAboveL = filePathCallback
            try {
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // A quality value of 1 asks the camera app for high-quality video.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                this@EsignWebViewActivity.startActivityForResult(intent, RECORD_VIDEO_REQUEST_CODE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //从H5打开文件进行选取
        private fun openFileInput(context: Context) {

            // From API 33 (TIRAMISU) the storage check is skipped and the chooser opens directly.
            // Below that, READ_EXTERNAL_STORAGE must be granted first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mActivity.openFileChooserIntent()
            } else {
                if (mActivity != null) ActivityCompat.requestPermissions(
                    mActivity,
                    arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSION_STORAGE
                )
            }
        }

        /**
         * Returns true only when the SDK call reports that it handled the request. The legacy path
         * uses the single-Uri callback and accept type, while the other path needs a webView saved
         * by an earlier onShowFileChooser and otherwise returns false.
         */
        fun enterOldModeFaceVerify(belowApi21: Boolean): Boolean {
            if (belowApi21) {
                if (mActivity != null) {
                    if (WBH5FaceVerifySDK.getInstance()?.recordVideoForApiBelow21(
                            uploadMessage,
                            acceptType,
                            mActivity
                        ) == true
                    ) {
                        return true
                    }
                }
            } else {
                if (mActivity != null) {
                    if (webView != null) {
                        return WBH5FaceVerifySDK.getInstance()
                            ?.recordVideoForApi21(webView!!, uploadMessageAboveL, mActivity, fileChooserParams) == true
                    }
                }
            }
            return false
        }
    }

    /**
     * Closes the activity without stepping back through the WebView's history.
     */
    fun goBack() {
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is emptied and its history cleared before destroy. Any exception during
        // teardown is swallowed so the dialog cleanup below still runs.
        try {
            binding.webview.removeAllViews()
            binding.webview.clearHistory()
            binding.webview.destroy()
        } catch (e: java.lang.Exception) {
        }
        // The prompt is dismissed here so it does not outlive the activity.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        dialog = null
    }

    companion object {
        /**
         * Request code 0 is shared by the storage request and the chooser's camera request, and
         * both results land in the REQUEST_PERMISSION_STORAGE branch.
         */
        const val REQUEST_PERMISSION_STORAGE = 0
        const val RECORD_VIDEO_REQUEST_CODE = 2002
        const val FILE_CHOOSER_RESULT_CODE = 10000
        const val PERMISSION_QUEST_OLD_CAMERA_VERIFY = 11 //录制摇头使用的id
        const val PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12 //刷脸验证使用的request id
        /**
         * Both callback URLs are matched by prefix in processUrlLoading, so query parameters can
         * follow them.
         */
        const val SCHEMA_REAL = "esign://demo/realBack"
        const val SCHEMA_SIGN = "esign://demo/signBack"
    }
}
