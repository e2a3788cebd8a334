/*
 * Base for fragments that inflate their view through a binding, show a reusable loading dialog,
 * send GET or POST requests reported to onHttpRequest, and route visibility changes through a
 * FragmentUserVisibleController. onCreateView stores the binding that the binding property later
 * unwraps. Hide/show changes are turned into setUserVisibleHint calls. These calls, and also
 * onResume and onPause, are forwarded to the controller. The controller gets this fragment as both
 * of its constructor arguments and reaches back through the UserVisibleCallback overrides.
 */
package com.evsatro.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.HttpMethod
import com.evsatro.util.CommonUtils
import com.evsatro.views.LoadingDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.util.HashMap

abstract class BaseViewBindFragment<T : ViewBinding> : Fragment(), FragmentUserVisibleController.UserVisibleCallback {

    private var _binding: T? = null
    private var visibleToUserFlag: Boolean = false

    /**
     * Unwraps _binding with !!, so reading it before onCreateView throws NullPointerException.
     */
    val binding get() = _binding!!

    protected var loadingDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed on so getViewBinding can take layout params from the parent.
        // Whether to attach is left to that method.
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    /**
     * Built once and reused. Unlike the activity version, this dialog cannot be cancelled by back
     * or by an outside touch. If the fragment is not attached, requireActivity throws; the
     * exception is caught and printed, and no dialog is shown.
     */
    fun showProgressDialog() {
        try {

            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireActivity(), R.style.loading_dialog)
                    .apply {
                        setCanceledOnTouchOutside(false)
                    }
                loadingDialog?.setCancelable(false)

            }
            loadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissProgressDialog() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * flag is echoed to onHttpRequest so several requests can share one handler. params must be
     * non-null here. A null or unknown method sends nothing.
     */
    protected fun doHttp(
        flag: Int,
        method: HttpMethod?,
        url: String?,
        params: HashMap<String, String>,
        tag: Class<*>?
    ) {
        when (method) {
            HttpMethod.GET -> {
                OkHttpUtils.get()
                    .url(url)
                    .headers(CommonUtils.getHeader())
                    .params(params)
                    .tag(tag)
                    .build()
                    .execute(object : StringCallback() {
                        // Failures and unparsable bodies are both delivered as null.
                        override fun onError(call: Call, e: Exception, id: Int) {
                            onHttpRequest(flag, null)
                        }

                        override fun onResponse(response: String, id: Int) {
                            try {
                                onHttpRequest(flag, JSON.parseObject(response))
                            } catch (je: JSONException) {
                                je.printStackTrace()
                                onHttpRequest(flag, null)
                            }
                        }
                    })
            }
            HttpMethod.POST -> {
                OkHttpUtils.post().url(url)
                    .headers(CommonUtils.getHeader())
                    .params(params)
                    .tag(tag)
                    .build()
                    .execute(object : StringCallback() {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            onHttpRequest(flag, null)
                        }

                        override fun onResponse(response: String, id: Int) {
                            try {
                                onHttpRequest(flag, JSON.parseObject(response))
                            } catch (je: JSONException) {
                                je.printStackTrace()
                                onHttpRequest(flag, null)
                            }
                        }
                    })
            }
            else -> {}
        }

    }

    /**
     * The default does nothing. res is null on any failure.
     */
    protected open fun onHttpRequest(flag: Int, res: JSONObject?) {}

    /**
     * Hiding through a transaction does not call setUserVisibleHint, so it is mapped here: hidden
     * = true becomes a hint of false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setUserVisibleHint(!hidden)
    }

    /**
     * Resume and pause are forwarded so the controller can update visibility when the host changes
     * state.
     */
    override fun onResume() {
        super.onResume()
        userVisibleController.resume()
    }

    override fun onPause() {
        super.onPause()
        userVisibleController.pause()
    }

    override fun onDestroyView() {
        dismissProgressDialog()
        super.onDestroyView()
    }

    /**
     * The framework hint is set first, then the controller is told.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleController.setUserVisibleHint(isVisibleToUser)
    }

    override fun setWaitingShowToUser(waitingShowToUser: Boolean) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser)
    }

    override fun isWaitingShowToUser(): Boolean {
        return userVisibleController.isWaitingShowToUser()

    }

    /**
     * Empty by default. Subclasses override it to react when the controller reports a visibility
     * change.
     */
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        //不调用super，不保存Fragment状态
    }

    /**
     * This writes only visibleToUserFlag, while isVisibleToUser below reads from the controller
     * instead.
     */
    override fun setVisibleToUser(isVisibleToUser: Boolean) {
        this.visibleToUserFlag = isVisibleToUser
    }

    override fun isVisibleToUser(): Boolean {
        return userVisibleController.isVisibleToUser()
    }

    /**
     * Gives the controller a way to reach Fragment.setUserVisibleHint directly. Going through this
     * class's override would forward the call back to the controller.
     */
    override fun callSuperSetUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * This is a property initializer, so the controller exists as soon as construction finishes,
     * before any lifecycle override above can use it.
     */
    private val userVisibleController: FragmentUserVisibleController =
        FragmentUserVisibleController(this, this)
}
