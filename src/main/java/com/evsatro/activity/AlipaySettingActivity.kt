/*
 * Screen where the user sets an Alipay payout account name and number, confirmed with an SMS code.
 * On start it prefills both fields from the saved account config and loads an image captcha; the
 * captcha's vid is kept in registerVid and sent with the SMS request, which also needs the typed
 * image code. A successful SMS send starts a 60-second countdown on a Timer, which onDestroy
 * cancels. Submit posts name, account and SMS code and closes the screen on success. An optional
 * face-recognition path opens an Alipay URL and later reloads the account through doHttp, whose
 * replies arrive in onHttpRequest keyed by the flags below.
 */
package com.evsatro.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityAlipaySettingBinding
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.isAlipayInstalled
import com.evsatro.util.md5
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import okhttp3.Call

class AlipaySettingActivity : BaseActivity() {
    /**
     * Request flags passed to doHttp and compared in onHttpRequest to tell which reply arrived.
     */
    private val GET_FACE_AUTH_URL = 1
    private val GET_ALI_PAY_ACCOUNT = 2

    private val binding by lazy { ActivityAlipaySettingBinding.inflate(layoutInflater) }
    /**
     * vid of the latest image captcha; empty until getImageVer succeeds, and replaced each time a
     * new captcha loads.
     */
    private var registerVid = ""
    /**
     * Kept so onDestroy can cancel a running countdown; each startCountDown overwrites it with a
     * new Timer.
     */
    private var countDownTimer: Timer? = null
    override fun initView() {
        setContentView(binding.root)
        binding.hand.tvTitle.text = "收款设置"
        binding.hand.btnBack.setOnClickListener { finish() }
        binding.tvFast.setOnClickListener { jumpToAlipayFace() }
        // The face-recognition entry shows only when the user's ali_face_auth_switch is exactly
        // "1"; a null user also hides it.
        binding.tvFast.visibility = if (GlobalVariables.getUser()?.ali_face_auth_switch == "1"){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.btnSubmit.setOnClickListener { submit() }
        binding.btnGetCode.setOnClickListener { sendMess() }
        binding.ivQrcode.setOnClickListener { getImageVer() }
        // Load a captcha at once; tapping the image loads a fresh one and a new vid.
        getImageVer()
    }

    override fun initVariables() {
        // Prefills the name and account fields from the server.
        getAccountConfig()
    }
    override fun fetchData() {

    }

    override fun onDestroy() {
        // Cancelling stops the timer task from posting updates to this activity's views after it
        // is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    //支付宝人脸认证
    private fun jumpToAlipayFace() {
        // Without Alipay installed, only a tip is shown and no request is sent.
        if (!isAlipayInstalled(this)) {
            CommonTipsPop(this, "提示", "跳转失败，未下载支付宝",
                positiveButton = "确定",
                rightClick = {
                    it?.dismiss()
                })
                .show()
            return
        }

        showProgressDialog()
        val map = HashMap<String, String>()
        map["type"] ="2"
        doHttp(GET_FACE_AUTH_URL, HttpMethod.GET, UrlConstants.GET_FACE_AUTH_URL, map,
            AlipaySettingActivity::class.java)

    }

    /**
     * Called when the user confirms face recognition is done; the reply fills the fields in
     * onHttpRequest under GET_ALI_PAY_ACCOUNT.
     */
    fun getInfo(){
        showProgressDialog()
        doHttp(GET_ALI_PAY_ACCOUNT, HttpMethod.GET, UrlConstants.GET_ALI_PAY_ACCOUNT, null,
            AlipaySettingActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Dismissed first so the dialog closes on every outcome, including a null reply or an
        // error code.
        dismissProgressDialog()
        if (res == null){
            CommonUtils.toast("网络异常")
            return
        }
        val code = res.getInteger("code")
        // A missing code or any value other than 200 shows the server message and stops.
        if (code == null || code != 200){
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_ALI_PAY_ACCOUNT){
            // data is a JSON string; a missing user_name or alipay_account clears that field
            // instead of keeping older text.
            res.getString("data")?.let {
                if (it.isNotEmpty() && it != ""){
                    val data = JSON.parseObject(it)
                    data.getString("user_name")?.let {
                        binding.etName.setText(it)
                    }?:run {
                        binding.etName.setText("")
                    }
                    data.getString("alipay_account")?.let {
                        binding.etAccount.setText(it)
                    }?:run {
                        binding.etAccount.setText("")
                    }
                }
            }
        }else if(flag == GET_FACE_AUTH_URL){
            val dataStr = res.getString("data")
            if (!dataStr.isNullOrEmpty() && dataStr != ""){
                val data = JSON.parseObject(dataStr)
                val startPage = data.getString("register_url")

                try {
                    // The question popup is posted to run one second after the Alipay page is
                    // launched; choosing "已完成" reloads the account via getInfo.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.postDelayed({
                        CommonTipsPop(
                            this@AlipaySettingActivity, "提示", "是否已成功完成支付宝人脸识别",
                            positiveButton = "已完成",
                            negativeButton = "未完成",
                            rightClick = {
                                it?.dismiss()
                                getInfo()
                            },
                            leftClick = {
                                it?.dismiss()
                            },)
                            .show()
                    }, 1000)
                    // Failures here, such as no app able to open the URI, are caught and shown as
                    // a toast; the delayed popup is already posted and still appears.
                    val uri = Uri.parse(startPage)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                }catch (e:Exception){
                    CommonUtils.toast("人脸识别跳转失败：${e.message}")
                }
            }else{
                CommonUtils.toast("获取支付宝URL失败")
            }
        }
    }

    //获取图形验证码
    private fun getImageVer() {
        OkHttpUtils.get().url(UrlConstants.GET_IMAGE_VERIFY)
            .headers(CommonUtils.getHeader()).tag(AccountBalanceActivity::class.java)
            .build().execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String?, id: Int) {
                    response?.run {
                        val jsonObject = JSONObject.parseObject(response)
                        val code = jsonObject.getIntValue("code")
                        val data = jsonObject.getJSONObject("data")
                        if (code == 200) {
                            val image = data.getString("image")
                            if (image != "") {
                                // The first 22 characters are dropped and the rest is decoded from
                                // Base64 into the captcha bitmap.
                                val str = image.substring(22, image.length)
                                binding.ivQrcode.setImageBitmap(Base64BitmapUtil.base64ToBitmap(str))
                            }
                            // The vid is stored even when the image string is empty.
                            val vid = data.getString("vid")
                            registerVid = vid

                        } else {
                          CommonUtils.toast(
                                jsonObject.getString("message")
                            )
                        }
                    }
                }

            })
    }
    //开始倒计时
    private fun startCountDown() {
        // Disabled so no second SMS can be requested while the countdown runs.
        binding.btnGetCode.isEnabled = false
        var count = 60
        binding.btnGetCode.text = "60s"
        // Ticks start after one second and repeat every second; count is changed only inside
        // runOnUiThread. Example: the first tick shows "59 s", and the sixtieth brings count to 0,
        // re-enables the button, restores its label and cancels the timer.
        val timer = Timer()
        countDownTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {

                runOnUiThread {
                    count--
                    binding.btnGetCode.text = "$count s"
                    if (count == 0) {
                        binding.btnGetCode.isEnabled = true
                        binding.btnGetCode.text = "获取验证码"
                        timer.cancel()
                    }
                }
            }
        }, 1000, 1000)
    }
    //获取验证码
    private fun sendMess() {
        // The image code must be typed first; the phone number comes from the stored user, not
        // from an input field.
        val user = GlobalVariables.getUser()
        val tel = user?.tel
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()){
            CommonUtils.toast("请输入图片验证码")
            return
        }
        showProgressDialog()
        // Timestamp in seconds plus a random UUID nonce; both are also posted below.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val once: String = UUID.randomUUID().toString()
        // The signed string lists login_terminal, mess_type, once, tel and timestamp in
        // alphabetical key order, using the same values as the posted params.
        val sb = StringBuilder()
        sb.append("login_terminal=")
            .append("1")
            .append("&mess_type=8")
            .append("&once=").append(once)
            .append("&tel=").append(tel)
            .append("&timestamp=").append(timestamp)
        // The md5 helper is applied twice to the joined string.
        val sign = (sb.toString()).md5().md5()
        OkHttpUtils.post().url(UrlConstants.SEND_MESSAGE)
            .headers(CommonUtils.getHeader())
            .addParams("vid", registerVid)
            .addParams("tel", tel)
            .addParams("mess_type", "8")
            .addParams("image_code", code)
            .addParams("login_terminal", "1")
            .addParams("timestamp", timestamp)
            .addParams("once", once)
            .addParams("sign", sign)
            .tag(AccountBalanceActivity::class.java).build().execute(object : JSONCallBack() {
                // A network error toasts and closes the progress dialog; no countdown starts.
                override fun onError(call: Call, e: Exception, id: Int) {
                   CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }


                override fun onResponse(response: JSONObject?, id: Int) {
                    response?.run {
                        val code = this.getIntValue("code")
                        dismissProgressDialog()
                        if (code == 200){
                            CommonUtils.toast("发送成功")
                            // The countdown starts only after the server accepts the send.
                            startCountDown()
                        }else{
                            CommonUtils.toast(this.getString("message"))
                        }
                    }

                }

            })
    }

    //获取账号配置
    private fun getAccountConfig() {
        // Requests the saved account with account_type "2"; the reply's account_name and account
        // fill the two fields.
        OkHttpUtils.get().url(UrlConstants.GET_ACCOUNT_CONFIG)
            .headers(CommonUtils.getHeader()).addParams("account_type", "2")
            .tag(AccountBalanceActivity::class.java)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast( "网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    response?.run {
                        val code = this.getIntValue("code")
                        if (code == 200) {
                            this.getJSONObject("data").run {
                                val name = getString("account_name")
                                val account = getString("account")
                                binding.etName.setText(name)
                                binding.etAccount.setText(account)
                            }
                        } else {
                            CommonUtils.toast(
                                 this.getString("message")
                            )
                        }
                    }
                }
            })
    }

    //提交
    private fun submit() {
        // Trimmed inputs are checked in order (name, account, SMS code), and the first empty one
        // shows a toast and stops.
        val name = binding.etName.text.toString().trim()
        val account = binding.etAccount.text.toString().trim()
        if (name.isEmpty()) {
            CommonUtils.toast("请输入收款户名")
            return
        }
        if (account.isEmpty()) {
            CommonUtils.toast("请输入收款账号")
            return
        }
        val code = binding.etMesCode.text.toString().trim()
        if (code.isEmpty()) {
            CommonUtils.toast( "请输入短信验证码")
            return
        }
        // No progress dialog is shown for this request; on error only a toast appears.
        OkHttpUtils.post().url(UrlConstants.BIND_ONLINE_ALIPAY)
            .headers(CommonUtils.getHeader())
            .addParams("account_name", name)
            .addParams("account", account)
            .addParams("sms_code", code)
            .tag(AccountBalanceActivity::class.java).build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast( "网络异常")
                }


                override fun onResponse(response: JSONObject?, id: Int) {
                    response?.run {
                        val code = this.getIntValue("code")
                        if (code == 200) {
                            CommonUtils.toast("绑定成功")
                            // The screen closes only after the server confirms the binding.
                            finish()
                        } else {
                            CommonUtils.toast(
                                this.getString("message")
                            )
                        }
                    }

                }

            })
    }

}
