/*
 * Lets the signed-in courier replace their account phone number. The screen shows the current
 * number read-only, loads an image captcha, requests an SMS code, and then submits the new number
 * twice along with both codes. Clicks never call the network directly: they post message codes to
 * a main-looper Handler, which dispatches to the request methods. The captcha response stores a
 * vid that both the SMS request and the update request send back, so a captcha must load before
 * either can work. Every outcome of an update attempt posts 520 to restore the submit button, and
 * success also logs the user out.
 */
package com.evsatro.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.ActivityXiugaishoujiBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpGetUtils
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.ToastUtils
import com.evsatro.util.md5
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class XiugaishoujiActivity : BaseViewBindActivity<ActivityXiugaishoujiBinding>(), View.OnClickListener {

    /**
     * Created in inithandler, which initView runs before anything posts to it; every !! use below
     * relies on that order.
     */
    private var mHandler: Handler? = null
    /**
     * Captcha id from the latest getImageVerify response. It stays empty until one arrives and is
     * replaced on each refresh, so it pairs with the image currently shown.
     */
    private var vid = ""
    /**
     * The what values dispatched by the handler; the button-reset code 520 is used as a literal
     * instead.
     */
    private val GET_JIAOYAN = 101
    private val GET_MESSAGE = 102
    private val GET_ZHUCHE = 104

    /**
     * Order matters: clicks and the handler are wired before updateButtonState greys the button,
     * and the first captcha fetch is posted through the handler one second later.
     */
    override fun initView() {
        init()
        inithandler()
        updateButtonState()
        setupInputListeners()
        mHandler!!.sendEmptyMessageDelayed(GET_JIAOYAN, 1000)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityXiugaishoujiBinding {
        return ActivityXiugaishoujiBinding.inflate(inflater)
    }

    /**
     * One shared watcher on all four inputs, so any edit re-checks whether the submit button is
     * enabled.
     */
    private fun setupInputListeners() {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

        binding.xiugaishoujiDuanxin.addTextChangedListener(textWatcher)
        binding.xiugaishoujiMima.addTextChangedListener(textWatcher)
        binding.xiugaishoujiJiaoyan.addTextChangedListener(textWatcher)
        binding.xiugaishoujiChongfu.addTextChangedListener(textWatcher)
    }

    private fun updateButtonState() {
        // Clickable state and background follow the same check; e.g. with only the SMS field
        // empty, the button is not clickable and gets the grey background.
        binding.xiugaishouji.isClickable =inputComplete()
        if (inputComplete()) binding.xiugaishouji.setBackgroundResource(R.drawable.bg_corner_20dp_main) else binding.xiugaishouji.setBackgroundResource(R.drawable.bg_corner_20dp_e6e6e6)
    }

    /**
     * True only when captcha, SMS code, new number and repeated number are all non-empty. Text is
     * not trimmed here, so a field holding only spaces counts as filled, but xiugaishoujiPwd trims
     * it and rejects it later.
     */
    private fun inputComplete(): Boolean {
        return !(TextUtils.isEmpty(binding.xiugaishoujiJiaoyan.text.toString())
                || TextUtils.isEmpty(binding.xiugaishoujiDuanxin.text.toString())
                || TextUtils.isEmpty(binding.xiugaishoujiMima.text.toString())
                || TextUtils.isEmpty(binding.xiugaishoujiChongfu.text.toString()))
    }

    private fun init() {
        binding.xiugaishoujiBack.setOnClickListener(this)
        binding.xiugaishoujiCode.setOnClickListener(this)
        binding.xiugaishouji.setOnClickListener(this)
        binding.xiugaishoujiSendmessage.setOnClickListener(this)
        var user = GlobalVariables.user
        // Old number comes from the global user, and touch focus is then turned off so it cannot
        // be edited; this field is what the SMS is sent to and what the update posts as tel.
        binding.xiugaishoujiYuan.setText(user?.tel)
        binding.xiugaishoujiYuan.setFocusableInTouchMode(false)
        binding.tvNotCode.setOnClickListener(this)
    }

    private fun inithandler() {
        // Bound to the main looper, so handleMessage, and the view updates it makes, run on the UI
        // thread.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    GET_JIAOYAN -> sendJiaoYanMa()
                    GET_MESSAGE -> sendShortMessage()
                    GET_ZHUCHE -> xiugaishoujiPwd()
                    // Undoes what the submit click did: restores the label and makes the button
                    // clickable again.
                    520 -> {
                        binding.xiugaishouji.text = "修改手机号"
                        binding.xiugaishouji.isClickable = true
                    }
                }
            }
        }
    }

    /**
     * Tapping the captcha image loads a new captcha, the send button requests an SMS, and
     * tvNotCode opens ChangePhoneNumberActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.xiugaishouji_back -> finish()
            R.id.xiugaishouji_code -> mHandler!!.sendEmptyMessage(GET_JIAOYAN)
            R.id.xiugaishouji -> {
                // The button is relabelled and made unclickable before the request is posted, so
                // repeated taps do nothing until 520 arrives.
                binding.xiugaishouji.text = "正在修改手机号..."
                binding.xiugaishouji.isClickable = false
                mHandler!!.sendEmptyMessage(GET_ZHUCHE)
            }
            R.id.xiugaishouji_sendmessage -> mHandler!!.sendEmptyMessage(GET_MESSAGE)
            R.id.tvNotCode -> {
                startActivity(Intent(this,ChangePhoneNumberActivity::class.java))
            }
        }
    }

    /**
     * 获取图形验证码
     */
    private fun sendJiaoYanMa() {
        // Tagged with this class so onDestroy can cancel the request.
        if (HttpGetUtils.isOpenNetwork(this)) {
            OkHttpUtils
                .get()
                .url(UrlConstants.BASE_URL + "/Api/Verify/getImageVerify")
                .headers(CommonUtils.getHeader())
                .tag(XiugaishoujiActivity::class.java)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        CommonUtils.toast("沒有获取数据，请重新获取！")
                    }

                    override fun onResponse(response: String, id: Int) {
                        try {
                            val jsonObject: JSONObject
                            // A missing data, image or vid key throws JSONException, which is
                            // caught below. If image is present but vid is missing, the new image
                            // shows while vid stays empty, because it is cleared first, and that
                            // blocks sendShortMessage.
                            jsonObject = JSONObject(response).getJSONObject("data")
                            if (jsonObject != null) {
                                val img: String = jsonObject.getString("image")
                                if (img != "") {
                                    // The first 22 characters are dropped and only the rest is
                                    // Base64-decoded.
                                    getPic(img.substring(22))
                                }
                                vid = ""
                                vid = jsonObject.getString("vid")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            CommonUtils.toast("无网络连接，请连接网络后重试！")
        }
    }

    /**
     * 将Base64编码的图片转为Bitmap
     */
    private fun getPic(txt: String) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null for bytes that are not an image, and setImageBitmap(null) then clears the
        // view.
        val decode: ByteArray = Base64.decode(txt, Base64.DEFAULT)
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        binding.xiugaishoujiCode.setImageBitmap(bitmap)
    }

    /**
     * 发送手机验证码
     */
    private fun sendShortMessage() {
        // The SMS goes to the old number taken from the read-only field, not to the new one.
        if (HttpGetUtils.isOpenNetwork(this)) {
            val phone: String = binding.xiugaishoujiYuan.text.toString().trim { it <= ' ' }
            val code_image: String = binding.xiugaishoujiJiaoyan.text.toString().trim { it <= ' ' }
            if (code_image == "") {
                ToastUtils.toast("请填写图形校验码！")
                return
            }
            // With no vid, no request is sent and nothing is shown.
            if (vid != "") {
                // Seconds since the epoch as a string; e.g. 5000 ms becomes "5".
                val timestamp: String = "" + System.currentTimeMillis() / 1000
                val once: String = UUID.randomUUID().toString()
                // 签名串
                val sign: String = md5(
                    md5(
                        ("login_terminal="
                                + 1
                                + "&mess_type="
                                + 2
                                + "&once=" + once
                                + "&tel=" + phone
                                + "&timestamp=" + timestamp)
                    )
                )
                // sign is md5 applied twice to the key=value pairs login_terminal, mess_type,
                // once, tel and timestamp, in that alphabetical order, built from the same values
                // posted below. Changing any of those posted values needs the same change in the
                // signed string.
                OkHttpUtils
                    .post()
                    .url(UrlConstants.SEND_MESSAGE)
                    .headers(CommonUtils.getHeader())
                    .tag(XiugaishoujiActivity::class.java)
                    .addParams("tel", phone)
                    .addParams("vid", vid)
                    .addParams("image_code", code_image)
                    .addParams("mess_type", "2")
                    .addParams("login_terminal", "1")
                    .addParams("length", "6")
                    .addParams("timestamp", timestamp)
                    .addParams("once", once)
                    .addParams("sign", sign)
                    .build()
                    .execute(object : StringCallback() {
                        // On code 200 the send button's countdown starts. Otherwise the server
                        // message is shown and a new captcha and vid are fetched for the next
                        // attempt.
                        override fun onResponse(response: String, id: Int) {
                            try {
                                val jsonObject: JSONObject = JSONObject(response)
                                if (jsonObject.getInt("code") == 200) {
                                    CommonUtils.toast("短信发送成功")
                                    binding.xiugaishoujiSendmessage.startCountdown()
                                } else {
                                    CommonUtils.toast(jsonObject.getString("message"))
                                    sendJiaoYanMa()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(call: Call?, e: Exception?, id: Int) {}
                    })
            }
        } else {
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    /**
     * 修改配送员手机号
     */
    private fun xiugaishoujiPwd() {
        // Every exit path except a request still in flight posts 520 at once; the callbacks post
        // it when the response arrives.
        if (HttpGetUtils.isOpenNetwork(this)) {
            val code_image: String = binding.xiugaishoujiJiaoyan.text.toString().trim { it <= ' ' }
            val code: String = binding.xiugaishoujiDuanxin.text.toString().trim { it <= ' ' }
            val phone: String = binding.xiugaishoujiMima.text.toString().trim { it <= ' ' }
            val pwd: String = binding.xiugaishoujiChongfu.text.toString().trim { it <= ' ' }
            // Checks use trimmed values, and mismatch is tested before length; e.g. 12345678901
            // against 12345678902 fails as a mismatch, while 1234567890 entered twice fails the
            // 11-digit check. Both failures also reload the captcha.
            if (code_image != "" && code != "" && phone != "" && pwd != "") {
                if (phone != pwd) {
                    mHandler!!.sendEmptyMessage(520)
                    ToastUtils.toast("两次手机号不匹配，请重新输入！")
                    sendJiaoYanMa()
                    return
                }
                if (phone.length != 11) {
                    mHandler!!.sendEmptyMessage(520)
                    ToastUtils.toast("手机号码长度需为11位！")
                    sendJiaoYanMa()
                    return
                }
                // tel is the untrimmed old number from the read-only field, new_tel is the entered
                // number, and vid and image_code belong to the captcha currently shown.
                OkHttpUtils
                    .post()
                    .url(UrlConstants.BASE_URL + "/Api/Auth/updateAccount")
                    .headers(CommonUtils.getHeader())
                    .tag(XiugaishoujiActivity::class.java)
                    .addParams("tel", binding.xiugaishoujiYuan.text.toString())
                    .addParams("new_tel", phone)
                    .addParams("code", code)
                    .addParams("login_terminal", "1")
                    .addParams("vid", vid)
                    .addParams("image_code", code_image)
                    .addParams("login_lock", "1")
                    .build()
                    .execute(object : StringCallback() {
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            mHandler!!.sendEmptyMessage(520)
                            CommonUtils.toast("沒有获取数据，请重新获取！")
                        }

                        override fun onResponse(response: String, id: Int) {
                            try {
                                val jsonObject: JSONObject = JSONObject(response)
                                // On success the button is reset and the success message shown
                                // before quitLogin runs.
                                if (jsonObject.getInt("code") == 200) {
                                    mHandler!!.sendEmptyMessage(520)
                                    CommonUtils.toast("手机号码修改成功！")
                                    quitLogin()
                                } else {
                                    mHandler!!.sendEmptyMessage(520)
                                    CommonUtils.toast(jsonObject.getString("message"))
                                    sendJiaoYanMa()
                                }
                            } catch (e: JSONException) {
                                // An unparsable response still resets the button, but shows no
                                // message.
                                mHandler!!.sendEmptyMessage(520)
                                e.printStackTrace()
                            }
                        }
                    })
            } else {
                mHandler!!.sendEmptyMessage(520)
                ToastUtils.toast("请把信息填写完整")
            }
        } else {
            mHandler!!.sendEmptyMessage(520)
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    /**
     * Logging out is delegated entirely to CommonUtils.logout.
     */
    private fun quitLogin() {
       CommonUtils.logout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages, including the delayed first captcha fetch from initView, so the
        // handler does not touch views after destroy.
        mHandler?.removeCallbacksAndMessages(null)
        // All three requests use this tag, so this cancels any still in flight.
        OkHttpUtils.getInstance().cancelTag(XiugaishoujiActivity::class.java)
    }
}
