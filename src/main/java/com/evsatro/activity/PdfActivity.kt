/*
 * Displays a PDF from a remote url or a local path. initView picks the source. A path starting
 * with "http" is first downloaded by downloadPdf into the cache directory, and the downloaded file
 * then goes to showPdf. Any other path is opened as a local file directly. showPdf is the only
 * place the viewer is loaded.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityPdfBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import java.io.File

/**
 * Shows a PDF. Extras: "path" (an http(s) url, downloaded into the cache first, or a local file
 * path), "fileName" (the cached file's name and the default title) and "title".
 */
class PdfActivity : BaseViewBindActivity<ActivityPdfBinding>() {
    override fun getViewBinding(inflater: LayoutInflater) = ActivityPdfBinding.inflate(inflater)

    override fun initView() {
        val path = intent.getStringExtra("path")
        // Falls back to "file", so a nameless remote document is cached as file.pdf, while
        // fileName "contract" gives contract.pdf in cacheDir.
        val fileName = intent.getStringExtra("fileName") ?: "file"
        binding.head.tvTitle.text = intent.getStringExtra("title") ?: fileName
        binding.head.btnBack.throttleClicks {
            finish()
        }
        // Nothing to show, so the screen stays open with an empty viewer.
        if (path.isNullOrEmpty()) {
            CommonUtils.toast("文件地址为空")
            return
        }
        // The prefix "http" also matches https urls.
        if (path.startsWith("http")) {
            downloadPdf(path, "$fileName.pdf")
        } else {
            showPdf(File(path))
        }
    }

    private fun downloadPdf(url: String, fileName: String) {
        showProgressDialog()
        OkHttpUtils.get().url(url).tag(PdfActivity::class.java).build()
            .execute(object : FileCallBack(cacheDir.absolutePath, fileName) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("文件加载失败")
                }

                override fun onResponse(response: File, id: Int) {
                    dismissProgressDialog()
                    showPdf(response)
                }
            })
    }

    private fun showPdf(file: File) {
        binding.pdfView.fromFile(file)
            .enableSwipe(true)
            .enableDoubletap(true)
            .onError { CommonUtils.toast("文件打开失败") }
            .load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any download still tagged with this class.
        OkHttpUtils.getInstance().cancelTag(PdfActivity::class.java)
    }
}
