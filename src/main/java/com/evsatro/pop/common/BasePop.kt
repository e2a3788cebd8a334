/*
 * Gives popup helpers a shared context and one loading dialog, created on first use and reused by
 * later calls. Both showing and dismissing swallow any exception.
 */
package com.evsatro.pop.common

import android.app.ProgressDialog
import android.content.Context
import com.evsatro.views.LoadingDialog
import com.qingyun.distributor.R

open class BasePop(private val context: Context) {

    open fun getContext(): Context = context

    protected var loadingDialog: ProgressDialog? = null

    fun showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog =
                    LoadingDialog(context, R.style.loading_dialog).apply {
                        setCanceledOnTouchOutside(false)
                    }
                // The back key can cancel the dialog, while outside taps cannot.
                loadingDialog?.setCancelable(true)
            }
            loadingDialog!!.show()
        } catch (e: Exception) {
        }
    }

    fun dismissProgressDialog() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
        }
    }
}
