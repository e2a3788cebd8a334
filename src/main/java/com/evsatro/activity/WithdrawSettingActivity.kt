/*
 * Lets a courier set the account that receives withdrawals (WeChat, Alipay or bank card), with the
 * type taken from the "courier_withdraw_type" intent extra. initView registers with EventBus,
 * wires the clicks, reads the extra, shapes the form for that type and requests the saved account
 * config. Every doHttp reply comes back through onHttpRequest and is routed by its request code.
 * The SMS button starts a 60-second countdown and sends a signed code request; submit checks the
 * form and posts it with the code, closing the screen on success. For Alipay, a face-auth URL can
 * be opened and the account details fetched afterwards to fill the form.
 */
package com.evsatro.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityWithdrawSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.model.MessageEvent
import com.evsatro.pic.ChoosePic
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.EmojiFilter
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.isAlipayInstalled
import com.evsatro.util.md5
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import java.util.HashMap
import java.util.UUID

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WithdrawSettingActivity : BaseViewBindActivity<ActivityWithdrawSettingBinding>(), View.OnClickListener {

    /**
     * Request codes passed to doHttp and matched again in onHttpRequest, so the four values must
     * stay distinct.
     */
    private val GET_ACCOUNT_CONFIG = 1
    private val SET_CONFIG = 2
    private val GET_FACE_AUTH_URL = 3
    private val GET_ALI_PAY_ACCOUNT = 4
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while the resend countdown runs; startSendSms sets it, and resetSendCodeButton clears
     * it when the timer finishes. While it is true, taps on the send button are ignored.
     */
    private var isSendingInterval = false

    companion object {
        /**
         * These match the strings carried in courier_withdraw_type. setConfig compares against the
         * literal "3" and buildNoticeContent callers pass "1" and "2", so changing these values
         * means changing those literals too.
         */
        private const val WITHDRAW_TYPE_WECHAT = "1"
        private const val WITHDRAW_TYPE_ALIPAY = "2"
        private const val WITHDRAW_TYPE_BANK = "3"
        /**
         * With a 1000 ms interval the timer ticks about once per second for 60 seconds.
         */
        private const val COUNTDOWN_DURATION = 60000L // 60秒倒计时
        private const val COUNTDOWN_INTERVAL = 1000L // 1秒间隔
        /**
         * Caps what the code field accepts. sendMess separately sends length "4", so the two must
         * be kept in step by hand.
         */
        private const val SMS_CODE_LENGTH = 4 // 验证码长度
    }

    /**
     * Assigned in initVariables; onClick and onActivityResult use it, so they rely on initView
     * having run first.
     */
    private lateinit var mChoosePic: ChoosePic

    //提现类型 1：微信 2：支付宝 3：银行卡
    private var courier_withdraw_type = ""

    /**
     * Filled only from the config response. setConfig sends it only when it is non-empty.
     */
    private var account_id = ""//领取账号id
    private var account = ""//领取账号
    private var account_name = ""//领取账号名称
    /**
     * Set from the config response or from an updateQRCode event. setConfig requires it for WeChat
     * and Alipay but sends it blank for bank cards.
     */
    private var account_photo = ""//领取账号二维码
    private var account_type = ""//账号类型 1：微信 2：支付宝 3：银行卡

    override fun getViewBinding(inflater: LayoutInflater) = ActivityWithdrawSettingBinding.inflate(layoutInflater)

    /**
     * initViews must run before fetchData, which toggles and fills those views. initVariables must
     * also run before fetchData, because fetchData branches on courier_withdraw_type.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        initViews()
        initVariables()
        fetchData()
    }

    // ========== 视图初始化 ==========
    private fun initViews() {
        binding.rlHeader.btnBack.setOnClickListener(this)
        binding.rlHeader.tvTitle.text = "收款设置"
        binding.tvFast.setOnClickListener(this)
        binding.tvUpdateQrcode.setOnClickListener(this)
        binding.ivQrcode.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)

        setupSmsCodeInput()
        setupSendCodeButton()
    }

    /**
     * 设置验证码输入框
     */
    private fun setupSmsCodeInput() {
        binding.etSmsCode.apply {
            hint = "请输入验证码"
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            // The length filter stops input at SMS_CODE_LENGTH characters, so a fifth digit is
            // simply not accepted.
            filters = arrayOf(
                InputFilter.LengthFilter(SMS_CODE_LENGTH),
                EmojiFilter()
            )
        }
    }

    /**
     * 设置获取验证码按钮
     */
    private fun setupSendCodeButton() {
        binding.tvSendCode.throttleClicks {
            // Keeps a second SMS from being sent while the countdown is still running.
            if (isSendingInterval) return@throttleClicks
            
            // The number comes from the logged-in user, not from a field on this screen. A null
            // user gives "", which fails the empty check.
            val telephone = GlobalVariables.user?.tel ?: ""
            if (telephone.isEmpty()) {
                CommonUtils.toast("请输入手机号")
                return@throttleClicks
            }
            // Only a minimum length is checked; for example, "123456" is rejected but any string
            // of seven or more characters passes.
            if (telephone.length < 7) {
                CommonUtils.toast("请输入正确的手机号")
                return@throttleClicks
            }
            showSendSmsConfirmDialog(telephone)
        }
    }

    /**
     * 显示发送短信验证码确认弹窗
     */
    private fun showSendSmsConfirmDialog(telephone: String) {
        val popTitle = "提示"
        val popContent = "系统将向配送员注册手机号${telephone}发送短信验证码，请注意查收"
        val sureText = "知道了"

        // The dialog is only informational. Its button just dismisses it, and the SMS is sent
        // straight after show() without waiting for a tap.
        val pop = CommonTipsPop(
            context = this,
            title = popTitle,
            content = popContent,
            btnSureStr = sureText,
            onSureClick = { it?.dismiss() },
            onCancelClick = null
        )
        pop.show()
        //发送短信
        startSendSms(telephone)
    }

    /**
     * 开始发送验证码
     */
    private fun startSendSms(telephone: String) {
        // Set before the timer starts, so a repeat tap is blocked at once rather than after the
        // request returns.
        isSendingInterval = true
        // 设置倒计时显示
        binding.tvSendCode.background = drawableResources(R.drawable.bg_corner_4dp_999999)
        // The countdown starts whether or not the send succeeds; on failure only a toast appears
        // and the button stays locked until onFinish.
        countDownTimer = object : CountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the remaining time; 42,300 ms left shows as 42s.
                val seconds = millisUntilFinished / 1000
                binding.tvSendCode.text = "重新获取${seconds}s"
            }
            override fun onFinish() {
                // 重置按钮
                resetSendCodeButton()
            }
        }.start()

        // The callback runs only on failure, to show the error message. Success shows nothing
        // beyond the running countdown.
        sendMess(telephone = telephone) { errorMsg ->
            CommonUtils.toast(errorMsg)
        }
    }

    /**
     * 重置获取验证码按钮
     */
    private fun resetSendCodeButton() {
        binding.tvSendCode.background = drawableResources(R.drawable.bg_corner_4dp_main)
        binding.tvSendCode.text = "获取验证码"
        isSendingInterval = false
    }

    private fun initVariables() {
        // A missing extra becomes "", which fetchData treats as "self-withdrawal not enabled".
        courier_withdraw_type = intent.getStringExtra("courier_withdraw_type") ?: ""
        mChoosePic = ChoosePic(this, UrlConstants.UPLOAD_IMG, "user", 2)
    }

    // ========== 数据获取 ==========
    private fun fetchData() {
        // When the type is empty, no config request is made and the upload text is made
        // non-clickable.
        if (courier_withdraw_type.isEmpty()) {
            CommonUtils.toast("团队未开启配送员自主提现")
            binding.tvUpdateQrcode.isClickable = false
            binding.tvType.visibility = View.GONE
            return
        }
        binding.tvType.visibility = View.VISIBLE

        // 根据提现类型初始化UI
        binding.tvType.visibility = View.VISIBLE
        // An unknown type only shows a toast; the config request below is still sent with that
        // type.
        when (courier_withdraw_type) {
            WITHDRAW_TYPE_WECHAT -> setupWechatWithdraw()
            WITHDRAW_TYPE_ALIPAY -> setupAlipayWithdraw()
            WITHDRAW_TYPE_BANK -> setupBankWithdraw()
            else -> CommonUtils.toast("未知的提现类型")
        }
        // 请求收款账号配置
        showProgressDialog()
        val params = HashMap<String, String>()
        // The config is requested for the current withdrawal type only.
        params["account_type"] = courier_withdraw_type
        doHttp(GET_ACCOUNT_CONFIG, HttpMethod.GET, UrlConstants.GET_ACCOUNT_CONFIG, params, WithdrawSettingActivity::class.java)
    }

    /**
     * 设置微信提现类型
     */
    private fun setupWechatWithdraw() {
        binding.tvType.text = "微信"
        binding.tvFast.visibility = View.GONE
        val noticeContent = buildNoticeContent("1")
        setupBottomTips(noticeContent)
    }

    /**
     * 设置支付宝提现类型
     */
    private fun setupAlipayWithdraw() {
        binding.tvType.text = "支付宝"
        // The face-auth entry appears only for Alipay, and only when the user's
        // ali_face_auth_switch is "1".
        binding.tvFast.visibility = if (GlobalVariables.user?.ali_face_auth_switch == "1") View.VISIBLE else View.GONE
        val noticeContent = buildNoticeContent("2")
        setupBottomTips(noticeContent)
    }

    /**
     * 构建通知内容
     */
    private fun buildNoticeContent(linkType: String): SpannableString {
        // trimIndent strips the shared indentation. The last line is exactly the link text that
        // setLinkSpan searches for, and it appears nowhere else in the notice.
        val noticePrefix = """
            注意：
            1、收款账号必须实名认证，否则无法到账
            2、收款二维码可在${if (linkType == "2") "支付宝" else "微信"}账户中保存到相册，再上传即可，以下是${if (linkType == "2") "支付宝" else "微信"}下载二维码到相册的示例：
            ${if (linkType == "2") "支付宝" else "微信"}下载收款二维码示例
        """.trimIndent()

        val spannable = SpannableString(noticePrefix)
        // This text must match the last line of noticePrefix exactly, or setLinkSpan will not find
        // it.
        setLinkSpan(spannable, """${if (linkType == "2") "支付宝" else "微信"}下载收款二维码示例""", linkType)
        return spannable
    }

    /**
     * 设置链接样式
     */
    private fun setLinkSpan(spannable: SpannableString, linkText: String, linkType: String) {
        // indexOf returns -1 when the text is absent, which would make setSpan fail.
        // buildNoticeContent guarantees the text is present.
        val start = spannable.indexOf(linkText)
        val end = start + linkText.length
        
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@WithdrawSettingActivity, SaveQRCodeActivity::class.java)
                // Passes "1" or "2" on to SaveQRCodeActivity, so it can show the example that
                // matches the chosen type.
                intent.putExtra("type", linkType)
                startActivity(intent)
            }
            
            override fun updateDrawState(ds: TextPaint) {
                // The underline is removed here; the link colour comes from the separate
                // ForegroundColorSpan below.
                ds.isUnderlineText = false
            }
        }
        
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(colorResources(R.color.color_1f93ff)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 设置底部提示文本
     */
    private fun setupBottomTips(content: SpannableString) {
        binding.tvBottomTips.apply {
            // Without LinkMovementMethod, taps on the ClickableSpan inside the TextView would not
            // be delivered.
            movementMethod = LinkMovementMethod.getInstance()
            text = content
        }
    }

    /**
     * 设置银行卡提现类型
     */
    private fun setupBankWithdraw() {
        binding.tvType.text = "银行卡"
        binding.tvFast.visibility = View.GONE
        // Bank cards need no QR code, so the QR row is hidden and the opening-bank field is shown
        // instead.
        binding.llQrCode.visibility = View.GONE
        binding.llBankDeposit.visibility = View.VISIBLE
        binding.vBankLine.visibility = View.VISIBLE

        // 修改提示文
        binding.tvEtName.text = "收款户名 (收款人姓名)"
        binding.tvEtAccount.text = "收款账号 (银行卡号)"

        // 更新底部提示内容
        val noticeText = "注意：请仔细核对收款信息是否正确，收款户名需和收款账号银行预留的信息保持一致，否则将无法到账"
        // Plain text with no span, so the bank notice has no clickable link.
        binding.tvBottomTips.text = noticeText
    }

    /**
     * 处理HTTP请求返回
     */
    override fun onHttpRequest(requestCode: Int, response: JSONObject?) {
        // Dismissed first, so the spinner is cleared on every outcome, including the early returns
        // below.
        dismissProgressDialog()
        // 检查响应是否为空
        if (response == null) {
            CommonUtils.toast("网络异常")
            return
        }

        // 根据不同请求码处理响应
        val code = response.getInteger("code")
        // A missing or non-200 code shows the server's message, and no handler runs.
        if (code == null || code != 200) {
             CommonUtils.toast(response.getString("message"))
            return
        }
        when (requestCode) {
            GET_ALI_PAY_ACCOUNT -> handleAlipayAccountResponse(response)
            GET_ACCOUNT_CONFIG -> handleAccountConfigResponse(response)
            SET_CONFIG -> handleSetConfigResponse()
            GET_FACE_AUTH_URL -> handleFaceAuthUrlResponse(response)
        }
    }

    /**
     * 处理获取支付宝账号信息响应
     */
    private fun handleAlipayAccountResponse(response: JSONObject) {
        // The data field is read as a string and then parsed. An empty string returns from the
        // function, leaving the form as it was.
        response.getString("data")?.let { dataStr ->
            if (dataStr.isNullOrEmpty() || dataStr == ""){
                return
            }
            // 拿到用户信息
            val data = dataStr.let { JSON.parseObject(it) }

            // The Alipay fields user_name and alipay_account overwrite both the stored values and
            // the visible name and account inputs.
            account_name = data.getString("user_name") ?: ""
            binding.etName.setText(account_name)
            account = data.getString("alipay_account") ?: ""
            binding.etAccount.setText(account)
        }
    }

    /**
     * 处理获取账号配置响应
     */
    private fun handleAccountConfigResponse(response: JSONObject) {
        response.getString("data")?.let { dataStr ->
            if (dataStr.isNullOrEmpty() || dataStr == ""){
                return
            }
            val data = dataStr.let { JSON.parseObject(it) }

            // Fills every field from the saved config. The QR image replaces the upload prompt
            // only when account_photo is non-empty.
            account_id = data.getString("account_id") ?: ""
            account = data.getString("account") ?: ""
            binding.etAccount.setText(account)
            account_name = data.getString("account_name") ?: ""
            binding.etName.setText(account_name)
            binding.etBackDeposit.setText(data.getString("bank_deposit") ?: "")
            account_photo = data.getString("account_photo") ?: ""
            if (account_photo.isNotEmpty()){
                binding.tvUpdateQrcode.visibility = View.GONE
                binding.ivQrcode.visibility = View.VISIBLE
                ImageLoader.loadImageFromHttp(this, account_photo, R.drawable.ic_loading, binding.ivQrcode)
            }
            account_type = data.getString("account_type") ?: ""
        }
    }

    private fun handleSetConfigResponse() {
        CommonUtils.toast("设置成功")
        // Closes the screen after the server accepts the new config.
        finish()
    }

    /**
     * 处理获取人脸认证URL响应
     */
    private fun handleFaceAuthUrlResponse(response: JSONObject) {
        response.getString("data")?.let { dataStr ->
            if (dataStr.isNullOrEmpty() || dataStr == ""){
                CommonUtils.toast("获取支付宝URL失败")
                return
            }
            val data = dataStr.let { JSON.parseObject(it) }
            val faceAuthUrl = data.getString("register_url")
            try {
                // The confirm dialog is queued 1000 ms ahead while the URL opens at once, so it is
                // waiting when the user returns. Tapping 已完成 calls getInfo to pull the verified
                // Alipay account into the form.
                Handler(Looper.getMainLooper()).postDelayed({
                    val dialog = CommonTipsPop(
                        context = this,
                        title = "提示",
                        content = "是否已成功完成支付宝人脸识别",
                        btnSureStr = "已完成",
                        btnCancelStr = "未完成",
                        onSureClick = { dialog ->
                            dialog?.dismiss()
                            getInfo()
                        },
                        onCancelClick = {
                            it?.dismiss()
                        }
                    )
                    dialog.show()
                }, 1000)

                // If no app can open the URI, startActivity throws and the catch shows a toast.
                // The delayed dialog has already been posted, so it still appears.
                val uri = Uri.parse(faceAuthUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
                Log.d("isAlipayInstalled",e.message.toString())
                CommonUtils.toast("人脸识别跳转失败：" + e.message)
            }
        } ?: run {
            CommonUtils.toast("获取支付宝URL失败")
        }
    }

    /**
     * 设置提现账号配置
     * 校验输入信息并提交到服务器
     */
    private fun setConfig() {
        // "3" is the bank-card type.
        val isBanKCard = courier_withdraw_type == "3"

        val params = HashMap<String, String>()

        // 获取并校验账号名称
        val accountName = binding.etName.text.toString().trim()

        // 获取并校验账号
        val account = binding.etAccount.text.toString().trim()


        // 检查二维码或银行账号
        when {
            // Name and account are always required; the QR image is required for every type except
            // bank card.
            accountName.isEmpty() || account.isEmpty() || (!isBanKCard && account_photo.isEmpty()) -> {
                CommonUtils.toast("请将信息填写完整")
                return
            }
        }

        // 获取并校验银行存款信息
        val bankDeposit = binding.etBackDeposit.text.toString().trim()
        when {
            isBanKCard && bankDeposit.isEmpty() -> {
                CommonUtils.toast("请输入银行卡开户行名称")
                return
            }
        }
        // The code is not trimmed, and only emptiness is checked; its length is limited by the
        // input filter instead.
        val smsCode = binding.etSmsCode.text.toString()
        when {
            smsCode.isEmpty() -> {
                CommonUtils.toast("请输入短信验证码")
                return
            }
        }

        // 设置请求参数
        params["account_type"] = courier_withdraw_type
        // Fields that do not apply to the chosen type are sent as empty strings rather than left
        // out.
        params["account_photo"] = if (isBanKCard) "" else account_photo
        params["account_name"] = accountName
        params["account"] = account
        params["sms_code"] = smsCode
        params["bank_deposit"] = if (isBanKCard) bankDeposit else ""
        // account_id is included only when the config response supplied one.
        if (account_id.isNotEmpty()){
            params["account_id"] = account_id
        }

        // 发送请求到服务器
        showProgressDialog()
        doHttp(SET_CONFIG, HttpMethod.POST, UrlConstants.SET_CONFIG, params, WithdrawSettingActivity::class.java)
    }


    /**
     * 发送短信验证码
     */
    private fun sendMess(
        telephone: String,
        cb: ((String) -> Unit)
    ) {
        showProgressDialog()
        // 设置短信类型和参数
        val mess_type = "12"
        val length = "4"
        val login_terminal = "1"
        // The timestamp is in seconds, for example 1,700,000,000,123 ms becomes "1700000000".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val uuid = UUID.randomUUID()
        // A fresh random UUID is used for each request.
        val once = uuid.toString()
        // 构建签名字符串
        val sb = "login_terminal=${login_terminal}&mess_type=${mess_type}&once=${once}&tel=${telephone}&timestamp=${timestamp}"
        // The signature is the MD5 of the MD5 of the joined string.
        var sign = md5(sb)
        sign = md5(sign)
        // 构建并执行HTTP请求
        OkHttpUtils.get().url(UrlConstants.SEND_MESSAGE)
            .headers(CommonUtils.getHeader())
            .addParams("tel",telephone)
            .addParams("vid","")
            .addParams("image_code","")
            .addParams("mess_type", mess_type)
            .addParams("login_terminal", login_terminal)
            .addParams("length", length)
            .addParams("timestamp", timestamp)
            .addParams("once", once)
            .addParams("sign", sign)
            .tag(BindBankCardActivity::class.java)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    dismissProgressDialog()
                    // A transport failure reports a fixed message through the callback.
                    cb("发送验证码失败")                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    // 解析响应
                    if (response != null) {
                        // fastjson's getIntValue returns 0 when "code" is missing, so a reply
                        // without a code counts as a failure.
                        val code = response.getIntValue("code")
                        if (code != 200) {
                           cb(response.getString("message"))
                        }
                    } else {
                       cb("发送验证码失败")
                    }
                }
            })
    }

    /**
     * 获取支付宝账号信息
     */
    internal fun getInfo() {
        // Called from the face-auth confirm dialog. The reply is handled by
        // handleAlipayAccountResponse.
        showProgressDialog()
        doHttp(GET_ALI_PAY_ACCOUNT, HttpMethod.GET, UrlConstants.GET_ALI_PAY_ACCOUNT, null, WithdrawSettingActivity::class.java)
    }

    /**
     * 跳转到支付宝人脸识别
     */
    private fun jumpToAlipayFace() {
        // 检查支付宝是否安装
        if (!isAlipayInstalled(this)) {
            // If Alipay is not installed, a notice is shown and no face-auth URL is requested.
            CommonTipsPop(
                context = this,
                title = "提示",
                content = "跳转失败，未下载支付宝",
                btnSureStr = "确定",
                onSureClick = { it?.dismiss() },
                onCancelClick = null
            ).show()
            return
        }

        showProgressDialog()
        // 获取支付宝URL
        val params = HashMap<String, String>()
        params["type"] = "2"
        doHttp(GET_FACE_AUTH_URL, HttpMethod.GET, UrlConstants.GET_FACE_AUTH_URL, params, WithdrawSettingActivity::class.java)
    }

    // ========== 事件处理 ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateQRCode(messageEvent: MessageEvent) {
        // Only events with this action are handled; s1 is stored as the photo value and the bitmap
        // is shown as the preview.
        if (messageEvent.action == "WithdrawSettingActivity.updateQRCode") {
            account_photo = messageEvent.s1
            binding.tvUpdateQrcode.visibility = View.GONE
            binding.ivQrcode.visibility = View.VISIBLE
            binding.ivQrcode.setImageBitmap(messageEvent.bitmap)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are not passed to the picker.
        if (resultCode != Activity.RESULT_CANCELED) {
            mChoosePic.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when (v.id){
            binding.rlHeader.btnBack.id -> finish()
            binding.tvFast.id -> jumpToAlipayFace()
            // The upload text and the existing image both open the same album picker, so an
            // uploaded code can be replaced.
            binding.tvUpdateQrcode.id, binding.ivQrcode.id -> mChoosePic.selectFromAlbumDialog(null)
            binding.btnSubmit.id -> setConfig()
        }
    }

    /**
     * The timer is cancelled so that onTick and onFinish no longer touch the binding after
     * destroy. unregister pairs with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
    }
}
