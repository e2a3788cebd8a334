/*
 * Base for activities that inflate their layout through a view binding, show loading dialogs and
 * send form-style HTTP requests whose JSON answers all come back through one overridable hook.
 * onCreate sets the root of the lazily built binding as the content view and only then calls
 * initView, so subclasses can use binding there. doHttp picks GET or POST, adds the common headers
 * and a tag, and reports each outcome to onHttpRequest with the caller's flag. onDestroy dismisses
 * the progress dialog and cancels requests tagged with this activity's class.
 */
package com.evsatro.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.kongzue.dialog.v3.WaitDialog
import com.evsatro.http.HttpMethod
import com.evsatro.util.CommonUtils
import com.evsatro.views.LoadingDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.util.HashMap

abstract class BaseViewBindActivity<T : ViewBinding> : AppCompatActivity() {

    protected var loadingDialog: ProgressDialog? = null

    /**
     * getViewBinding runs once, on first access. The JvmName keeps the generated getter from
     * clashing with getBinding() below, which has the same JVM signature.
     */
    @get:JvmName("bindingLazy")
    val binding by lazy {
        getViewBinding(layoutInflater)
    }

    /**
     * Returns the same lazily built instance as binding.
     */
    fun getBinding(): T = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("BaseActivity", "onCreate: ${javaClass.name}")
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflation, so the views exist before initView
        // runs.
        setContentView(binding.root)
        initView()
    }


    /**
     * Called once per onCreate, after setContentView, so binding is ready here.
     */
    abstract fun initView()

    abstract fun getViewBinding(layoutInflater: LayoutInflater): T

    /**
     * The dialog is built on the first call and reused afterwards. It can be cancelled with back
     * but not by touching outside. Any exception from building or showing it is ignored, so a
     * failed call simply shows nothing.
     */
    fun showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this, R.style.loading_dialog)
                    .apply {
                        setCanceledOnTouchOutside(false)
                    }
                loadingDialog?.setCancelable(true)

            }
            loadingDialog!!.show()
        } catch (_: Exception) {
        }
    }

    fun dismissProgressDialog() {
        try {
            loadingDialog?.dismiss()
        } catch (_: Exception) {
        }

    }

    /**
     * msg defaults to an empty string. Failures are ignored, as in showProgressDialog.
     */
    fun showWaitDialog(msg: String = "") {
        try {
            WaitDialog.show(this, msg)
        } catch (_: Exception) {
        }
    }

    fun dismissWaitDialog() {
        try {
            WaitDialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * flag is handed back unchanged to onHttpRequest, so one override can tell requests apart:
     * doHttp(1, GET, …) leads to onHttpRequest(1, …). Only requests whose tag equals this
     * activity's class are cancelled in onDestroy.
     */
    fun doHttp(
        flag: Int,
        httpMethod: HttpMethod?,
        url: String?,
        params: Map<String, String?>?,
        tag: Class<*>?
    ) {
        // For a null method nothing is sent and onHttpRequest is never called.
        when (httpMethod) {
            HttpMethod.GET -> {
                OkHttpUtils.get()
                    .url(url)
                    .headers(CommonUtils.getHeader())
                    .params(params)
                    .tag(tag)
                    .build()
                    .execute(object : StringCallback() {
                        // Request failures and bodies that are not a JSON object both reach
                        // onHttpRequest as null, so a handler cannot tell them apart.
                        override fun onError(call: Call, e: Exception, id: Int) {
                            onHttpRequest(flag, null)
                        }

                        override fun onResponse(response: String, id: Int) {
                            try {
                                onHttpRequest(flag, JSON.parseObject(response))
                            } catch (jsonException: JSONException) {
                                jsonException.printStackTrace()
                                onHttpRequest(flag, null)
                            }
                        }
                    })
            }
            HttpMethod.POST -> {
                OkHttpUtils.post()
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
                                onHttpRequest(flag, JSON.parseObject(response))
                            } catch (jsonException: JSONException) {
                                jsonException.printStackTrace()
                                onHttpRequest(flag, null)
                            }
                        }

                    })
            }
            else -> {}
        }
    }

    /**
     * The dialog is dismissed before super so its window does not outlive the activity.
     * Cancellation matches by javaClass, so requests tagged with another class keep running.
     */
    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(javaClass)
    }

    /**
     * A launcher for a screen started from a popup; success is RESULT_OK. Call it while the
     * activity is being constructed (a field initializer), as registerForActivityResult requires.
     */
    fun buildPopActivityResultLauncher(
        callback: (success: Boolean, result: ActivityResult?) -> Unit
    ): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            callback(result.resultCode == Activity.RESULT_OK, result)
        }

    /**
     * The default ignores every result. res is null whenever the request failed or its body could
     * not be parsed.
     */
    protected open fun onHttpRequest(flag: Int, res: JSONObject?) {}


}
