/*
 * Implements the account and security screen: rows open the phone-change, logout and login-device
 * screens, and one row manages Alipay face-login binding. Binding runs jumpToAlipayFace, which
 * fetches an auth URL and opens it, then a delayed popup asks whether recognition finished and
 * calls checkFaceState. A 202 result from that check offers changeBindAccount. alipayOpenId is the
 * shared state: getInfo copies it into the global user and bindState turns it into the row label.
 * Every request uses this class as its tag, so onDestroy cancels whatever is still in flight.
 */
package com.evsatro.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityAccountAndSecurityBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.isAlipayInstalled
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.util.HashMap

class AccountAndSecurityActivity : BaseViewBindActivity<ActivityAccountAndSecurityBinding>() {
    /**
     * Set only in initView, when the launching intent carries from = "verified".
     */
    var isFromverified: Boolean = false
    /**
     * Empty means no Alipay binding. The label tap reads it to choose between unbinding and
     * starting a bind, so every successful bind or unbind response must update it.
     */
    var alipayOpenId: String = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityAccountAndSecurityBinding =
        ActivityAccountAndSecurityBinding.inflate(inflater)

    override fun initView() {
        // A missing user or missing open id both fall back to empty, so the screen then treats the
        // account as unbound.
        alipayOpenId = GlobalVariables.user?.alipay_open_id ?: ""
        binding.rlHeader.tvTitle.text = "账号与安全"
        binding.rlHeader.btnBack.setOnClickListener { finish() }
        binding.llChangeTel.setOnClickListener {
            startActivity(Intent(this, XiugaishoujiActivity::class.java))
        }
        binding.llLogout.setOnClickListener {
            startActivity(Intent(this, LogoutActivity::class.java))
        }

        binding.llLoginDevice.setOnClickListener {
            startActivity(Intent(this, LoginDeviceActivity::class.java))
        }

        // Must run after alipayOpenId is loaded above, or the label would always show the unbound
        // text.
        bindState()
        // OEM builds show the Alipay login binding only when the rule is enabled
        binding.llLoginBind.visibility = if (resources.getString(R.string.oem) != "0") {
            // A null appRuleIds fails the == true check, which hides the row just as a missing
            // rule does.
            if (GlobalVariables.appRuleIds?.contains("show_face_login") == true) View.VISIBLE else View.GONE
        } else {
            View.VISIBLE
        }

        val from = intent.getStringExtra("from") ?: ""
        // Arriving from verification skips the Alipay jump: the bind call goes out at once and its
        // response leads to the state check.
        if (from.isNotEmpty() && from == "verified") {
            isFromverified = true
            bindFaceLogin()
        }

        binding.tvLoginBind.setOnClickListener {
            // The value is read at tap time, so after a bind or unbind the same button switches
            // its action without being re-registered.
            if (alipayOpenId.isNotEmpty()) {
                CommonTipsPop(this, "提示", "是否解除绑定？解除后将不能使用支付宝快捷登录方式", false, false, "确定", "取消", { view ->
                    view?.dismiss()
                    faceLoginUnbind()
                }, { view -> view?.dismiss() }).show()
            } else {
                jumpToAlipayFace()
            }
        }
    }

    /**
     * Posts with headers only and no body. Any non-null response moves on to checkFaceState
     * whatever its code, and that check shows the outcome to the user.
     */
    private fun bindFaceLogin() {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.AUTH_BIND_LOGIN)
            .headers(CommonUtils.getHeader())
            .tag(AccountAndSecurityActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    checkFaceState()
                }
            })
    }

    private fun commonPopShow(str: String) {

        CommonTipsPop(this, "提示",str, false, false, "确定", null, { view ->
            view?.dismiss()
        }, null).show()

    }

    fun faceLoginUnbind() {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UN_BIND_ALI_FACE_LOGIN)
            .headers(CommonUtils.getHeader())
            .tag(AccountAndSecurityActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // A non-200 code shows the server message, or the fixed fallback if the
                    // message is null. On 200 the local id is cleared and getInfo syncs the global
                    // user and flips the label back to the bind text.
                    val str: String = if (response.getIntValue("code") != 200) {
                        val message = response.getString("message")
                        message ?: "解绑失败"
                    } else {
                        alipayOpenId = ""
                        getInfo()
                        "已解除绑定"
                    }


                    commonPopShow(str)

                }
            })
    }

    /**
     * Checks that Alipay is installed before any network call, so the progress dialog is only
     * shown when a request is actually made.
     */
    private fun jumpToAlipayFace() {
        if (!isAlipayInstalled(this)) {
            commonPopShow("跳转失败，未下载支付宝")
            return
        }
        showProgressDialog()

        val paramsMap = HashMap<String, String>()
        // Fixed request type sent as a query parameter of the auth-URL request.
        paramsMap["type"] = "5"
        OkHttpUtils.get()
            .url(UrlConstants.GET_FACE_AUTH_URL)
            .headers(CommonUtils.getHeader())
            .tag(AccountAndSecurityActivity::class.java)
            .params(paramsMap)
            .build()
            .execute(object : JSONCallBack() {

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // A non-200 code only shows a toast with the server message; nothing is
                    // opened.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val data = response.getJSONObject("data")
                        val registerUrl = data.getString("register_url")
                        try {
                            // Ask whether face recognition finished once the user is back from Alipay
                            Handler(Looper.getMainLooper()).postDelayed({
                                CommonTipsPop(
                                    this@AccountAndSecurityActivity, "提示",
                                    "是否已完成支付宝人脸识别", false, false, "已完成", "未完成",
                                    { v ->
                                        run {
                                            v?.dismiss()
                                            // Choosing the completed option asks the server for
                                            // the binding result; the other option only closes the
                                            // popup, and the user can tap the row again.
                                            checkFaceState()
                                        }
                                    },
                                    { v -> v?.dismiss() }).show()
                            }, 1000)
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(registerUrl))
                            startActivity(intent)
                        } catch (e: Exception) {
                            CommonUtils.toast("人脸识别跳转失败：${e.message}")
                        }
                    }

                }
            })
    }

    /**
     * Label derived solely from alipayOpenId: a non-empty id gives the unbind text, an empty one
     * the bind text.
     */
    private fun bindState() {
        binding.tvLoginBind.text =
            if (alipayOpenId.isNotEmpty()) "点击解绑" else "点击绑定"

    }

    /**
     * Called after the Alipay step or after bindFaceLogin. Each response code leads to a single
     * popup or a single follow-up action.
     */
    fun checkFaceState() {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.CHECK_BIND_ALI_FACE_LOGIN_RESULT)
            .headers(CommonUtils.getHeader())
            .tag(AccountAndSecurityActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    when (response.getIntValue("code")) {

                        // For example, code 200 with data.alipay_open_id set stores that id,
                        // copies it to the global user, switches the label to the unbind text and
                        // shows a success popup.
                        200 -> {
                            val data = response.getJSONObject("data")
                            alipayOpenId = data.getString("alipay_open_id")
                            getInfo()
                            commonPopShow("绑定成功")

                        }

                        // Already bound to another account
                        202 -> {
                            // Code 202: the identity is tied to another account. Confirming calls
                            // changeBindAccount; cancelling leaves the state unchanged.
                            CommonTipsPop(this@AccountAndSecurityActivity, "提示",
                                "绑定失败!该信息已绑定其他账号\n是否更改绑定为当前账号?", false, false,
                                "确定", "取消",
                                { view ->
                                    view?.dismiss()
                                    changeBindAccount()
                                },
                                { view -> view?.dismiss() }).show()

                        }
                        else -> {

                            // Every other code shows the server message, or the fixed failure text
                            // when the message is null.
                            val str = response.getString("message") ?: "绑定失败"


                            commonPopShow(str)
                        }
                    }

                }
            })
    }

    /**
     * Posts with headers only. A 200 reply is handled like a 200 from checkFaceState: the returned
     * open id is stored, synced and shown as bound.
     */
    fun changeBindAccount() {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UPDATE_ALI_FACE_LOGIN_BIND)
            .headers(CommonUtils.getHeader())
            .tag(AccountAndSecurityActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val str: String = if (response.getIntValue("code") != 200) {
                        response.getString("message") ?: "绑定失败"
                    } else {
                        val data = response.getJSONObject("data")
                        alipayOpenId = data.getString("alipay_open_id")
                        getInfo()
                        "绑定成功"
                    }

                    commonPopShow(str)
                }
            })
    }

    /**
     * Makes no request. It writes the local id into the global user (nothing happens if there is
     * no user) and refreshes the label, which keeps both in step after each successful bind or
     * unbind.
     */
    private fun getInfo() {
        GlobalVariables.user?.alipay_open_id = alipayOpenId
        bindState()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending request carrying this class tag; all five request builders above
        // use the same tag.
        OkHttpUtils.getInstance().cancelTag(AccountAndSecurityActivity::class.java)
    }


}
