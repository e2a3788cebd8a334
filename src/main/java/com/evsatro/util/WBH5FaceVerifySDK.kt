package com.evsatro.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Host side of the H5 face verification used by the e-sign page: it prepares the WebView, records
 * the selfie video the page asks for and hands the result back to the page.
 */
class WBH5FaceVerifySDK private constructor() {

    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    fun setmUploadMessage(uploadMessage: ValueCallback<Uri>?) {
        mUploadMessage = uploadMessage
    }

    fun setmUploadCallbackAboveL(uploadCallbackAboveL: ValueCallback<Array<Uri>>?) {
        mUploadCallbackAboveL = uploadCallbackAboveL
    }

    fun setWebViewSettings(webView: WebView, context: Context) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            userAgentString = "$userAgentString;webank/h5face;webank/2.0"
        }
    }

    /** Video capture for the page's file chooser; false when the page did not ask for a video. */
    fun recordVideoForApi21(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        activity: Activity,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val wantsVideo = fileChooserParams?.acceptTypes?.any { it.contains("video") } == true
        if (!wantsVideo) return false
        mUploadCallbackAboveL = filePathCallback
        startRecord(activity)
        return true
    }

    fun recordVideoForApiBelow21(uploadMsg: ValueCallback<Uri>?, acceptType: String?, activity: Activity): Boolean {
        if (acceptType?.contains("video") != true) return false
        mUploadMessage = uploadMsg
        startRecord(activity)
        return true
    }

    private fun startRecord(activity: Activity) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        activity.startActivityForResult(intent, VIDEO_REQUEST)
    }

    /** Gives the recorded video to the waiting page, or nothing when recording was cancelled. */
    fun receiveH5FaceVerifyResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != VIDEO_REQUEST) return
        val result = if (resultCode == Activity.RESULT_OK) data?.data else null
        mUploadCallbackAboveL?.onReceiveValue(result?.let { arrayOf(it) })
        mUploadMessage?.onReceiveValue(result)
        mUploadCallbackAboveL = null
        mUploadMessage = null
    }

    /** Answers a waiting page with nothing, so it can ask again. */
    fun resetReceive() {
        mUploadCallbackAboveL?.onReceiveValue(null)
        mUploadMessage?.onReceiveValue(null)
        mUploadCallbackAboveL = null
        mUploadMessage = null
    }

    companion object {
        /** The request code EsignWebViewActivity passes back here. */
        const val VIDEO_REQUEST = 17

        private val instance = WBH5FaceVerifySDK()

        fun getInstance(): WBH5FaceVerifySDK? = instance
    }
}
