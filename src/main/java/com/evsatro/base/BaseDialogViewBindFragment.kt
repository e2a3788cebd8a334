/*
 * Base for dialog fragments whose view comes from a ViewBinding that the subclass builds in
 * getViewBinding. It also keeps a loading dialog that is created once and reused. The binding
 * field is lateinit, so reading it before onCreateView throws.
 */
package com.evsatro.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

import com.evsatro.views.LoadingDialog
import com.qingyun.distributor.R

abstract class BaseDialogViewBindFragment<T : ViewBinding> : DialogFragment() {

    protected lateinit var binding: T

    protected var loadingDialog: ProgressDialog? = null

    protected fun showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireActivity(), R.style.loading_dialog)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                // Neither the back button nor an outside touch can dismiss this dialog; only
                // dismissProgressDialog closes it.
                loadingDialog!!.setCancelable(false)
            }
            loadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun dismissProgressDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned before its root is returned, so subclass code that runs after
        // onCreateView can read it.
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T
}
