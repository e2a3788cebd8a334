/*
 * Base for fragments that inflate a data-binding layout chosen by the subclass, own a loading
 * dialog, and send GET or POST requests whose results reach onHttpRequest by flag. It also tracks
 * whether the fragment is really visible by delegating to a FragmentUserVisibleController. Resume,
 * pause, hidden-state changes and setUserVisibleHint all feed that controller, and the controller
 * is given this fragment as its UserVisibleCallback. The binding exists only between onCreateView
 * and onDestroyView. Requests are not cancelled when the view is destroyed.
 */
package com.evsatro.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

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

abstract class BaseDataBindFragment<T : ViewDataBinding> : Fragment(), FragmentUserVisibleController.UserVisibleCallback {

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Built with this fragment as both the host and the callback, so the controller can reach the
     * waiting-flag, visibility and super-hint methods below.
     */
    private val userVisibleController = FragmentUserVisibleController(this, this)
    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    protected val binding get() = _binding!!

    override fun onSaveInstanceState(outState: Bundle) {

    }

    protected var mActivity: Activity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = context as Activity
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Using viewLifecycleOwner ties LiveData-driven bindings in the layout to the view's
        // lifetime rather than the fragment's.
        _binding?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    protected var loadingDialog: ProgressDialog? = null

    protected fun showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireActivity(), R.style.loading_dialog)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                // Unlike in BaseActivity, neither the back button nor an outside touch closes this
                // dialog; it stays until dismissProgressDialog runs.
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

    /*
         * http 请求返回：flag-每次请求flag都不同，res-json形式的数据
         * 如果请求失败 res为null; 请求成功 res为请求体
         */
    protected open fun onHttpRequest(flag: Int, res: JSONObject?) {

    }

    /*
     * http 请求结果 String转JSONObject
     */
    protected fun doHttp(
        flag: Int,
        httpMethod: HttpMethod?,
        url: String?,
        params: HashMap<String?, String?>,
        tag: Class<*>?
    ) {
        // httpMethod is nullable here. Null, like any method besides GET and POST, hits the empty
        // branch and sends nothing.
        when (httpMethod) {
            HttpMethod.GET -> OkHttpUtils.get()
                .url(url)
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
                            // A parse failure reports null to onHttpRequest, exactly as onError
                            // does for a failed call.
                            val json = JSON.parseObject(response)
                            onHttpRequest(flag, json)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onHttpRequest(flag, null)
                        }
                    }
                })
            HttpMethod.POST -> OkHttpUtils.post()
                .url(url)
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
                            val json = JSON.parseObject(response)
                            onHttpRequest(flag, json)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onHttpRequest(flag, null)
                        }
                    }
                })
            else -> {}
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden state maps to the inverse visible hint. A fragment hidden by a transaction
        // reports not visible, which then reaches the controller through setUserVisibleHint below.
        @Suppress("DEPRECATION")
        setUserVisibleHint(hidden.not())
    }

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
        // Cleared so that the first showProgressDialog after a new view is created builds a fresh
        // dialog instead of reusing the old instance.
        loadingDialog = null
        super.onDestroyView()
        // Nulled after super so the binding is released together with the view; any later read of
        // binding throws.
        _binding = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Updates both the framework flag and the controller. callSuperSetUserVisibleHint below
        // updates the framework flag alone, without calling into the controller.
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleController.setUserVisibleHint(isVisibleToUser)
    }

    override fun setWaitingShowToUser(waitingShowToUser: Boolean) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser)
    }

    override fun isWaitingShowToUser(): Boolean = userVisibleController.isWaitingShowToUser

    private var isVisibleToUser = false
    override fun setVisibleToUser(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
    }

    override fun isVisibleToUser(): Boolean = userVisibleController.isVisibleToUser()

    override fun callSuperSetUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Empty here, so a subclass overrides it to act on visibility changes for this fragment, which
     * is the controller's callback.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {

    }
}
