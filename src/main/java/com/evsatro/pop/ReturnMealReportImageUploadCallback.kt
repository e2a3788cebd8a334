package com.evsatro.pop

import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.util.CommonUtils

/**
 * Upload progress of a ReturnMealReportPop picture: a loading dialog while it runs, and each
 * uploaded url joins the pop's pictures.
 */
internal class ReturnMealReportImageUploadCallback(private val pop: ReturnMealReportPop) : IImageUploader {
    override fun onStart() {
        pop.showProgressDialog()
    }

    override fun onFinish() {
        pop.dismissProgressDialog()
    }

    override fun onSuccess(url: String) {
        pop.picUrlList.add(url)
        pop.adapter.notifyDataSetChanged()
    }

    override fun onFail(error: String) {
        CommonUtils.toast(error)
    }
}
