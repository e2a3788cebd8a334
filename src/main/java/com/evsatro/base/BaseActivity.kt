/*
 * Base for screens that set themselves up in a fixed order on creation, show one shared loading
 * dialog on demand, and send GET or POST requests. Each text reply is parsed into a JSON object
 * and passed to one overridable hook, together with a flag the caller chose, so subclasses
 * override onHttpRequest and branch on that flag. A null result stands for either a failed call or
 * a reply that could not be parsed. On destroy the dialog is dismissed and requests tagged with
 * the activity's runtime class are cancelled.
 */
package com.evsatro.base

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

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

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created lazily on the first showProgressDialog call and reused afterward, so repeated calls
     * show the same dialog instance.
     */
    protected var loadingDialog: ProgressDialog? = null

    fun showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this, R.style.loading_dialog)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                // Unlike the fragment bases, the back button can cancel this dialog; only touches
                // outside it are ignored.
                loadingDialog!!.setCancelable(true)
            }
            loadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissProgressDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The subclass hooks run after super.onCreate in the order initView, initVariables, fetchData,
     * so fetchData can rely on views and fields set up by the first two.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Activity", "onCreate: ${javaClass.name}")
        initView()
        initVariables()
        fetchData()
    }

    protected abstract fun initView()

    protected abstract fun initVariables()

    protected abstract fun fetchData()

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
        httpMethod: HttpMethod,
        url: String,
        params: Map<String, String?>?,
        tag: Class<*>?
    ) {
        // Any method other than GET or POST falls to the empty branch, so no request is sent and
        // onHttpRequest is never called for that flag.
        when (httpMethod) {
            HttpMethod.GET -> OkHttpUtils.get()
                .url(url)
                .headers(CommonUtils.getHeader())
                .params(params)
                .tag(tag)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        onHttpRequest(flag, null)
                    }

                    override fun onResponse(response: String?, id: Int) {
                        try {
                            // A reply that fails to parse is reported as null, the same as a
                            // network error, so a handler cannot tell the two apart.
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
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        onHttpRequest(flag, null)
                    }

                    override fun onResponse(response: String?, id: Int) {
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


    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
        // Only requests whose doHttp tag was this activity's runtime class match this cancel,
        // because doHttp passes the tag through unchanged.
        OkHttpUtils.getInstance().cancelTag(javaClass)
    }
}
