/*
 * Shows the courier's balance, binding state and withdraw options, and decides what the withdraw
 * button and the receipt-setting row do. Each onResume sends the withdraw-type and balance
 * requests through doHttp, whose replies come back to onHttpRequest keyed by the flag constants,
 * and it also fetches the courier config through OkHttpUtils directly. Those replies fill shared
 * fields (bind, withdraw_type, apply_withdraw_type, courier_withdraw_type), which later clicks and
 * dialogs read. When Alipay face verification is required before withdrawing, the flow fetches a
 * URL, opens it, asks the user whether verification is done, checks it with the saved register id,
 * and only then opens the apply page.
 */
package com.evsatro.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityAccountBalanceBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.DialogUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.isAlipayInstalled
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AccountBalanceActivity : BaseActivity(), View.OnClickListener {
    /**
     * Binding state from the withdraw-type reply. It stays 0 until that reply arrives, so early
     * clicks take the unbound paths. A value other than 0 or 1 leaves the bind label unchanged and
     * makes the enabled withdraw button do nothing.
     */
    private var bind = 0
    /**
     * Request flags passed to doHttp and matched again in onHttpRequest to choose the handling
     * branch, so each value must stay distinct.
     */
    private val GET_BALANCE = 1  // 获取余额
    private val GET_WITHDRAW_TYPE = 2  // 获取提现方式
    private val GET_CONFIG = 3  // 获取提现配置
    private val GET_FACE_AUTH_URL = 4  // 获取人脸识别地址
    private val GET_WITHDRAW_AUTH_URL = 5  // 申请提现前获取人脸识别地址
    private val CHECK_WITHDRAW_ALIPAY_VERIFY = 6  // 校验人脸识别

    /**
     * Filled from the courier config reply and passed as an extra to the settings, funds, history
     * and apply pages. It stays empty until that reply arrives.
     */
    private var courier_withdraw_type = ""
    /**
     * Only "1" makes the withdrawal-rules row visible.
     */
    private var is_open_withdraw_desc = "0"
    private var withdraw_desc = ""
    /**
     * Compared as a string to choose the bind dialog, the receipt-setting page and whether the
     * one-time auth prompt applies.
     */
    private var withdraw_type = ""
    /**
     * When this is "2", the withdraw button only shows the blocking dialog, whatever bind or
     * enable_withdraw say.
     */
    private var apply_withdraw_type = ""
    private val binding by lazy { ActivityAccountBalanceBinding.inflate(layoutInflater) }
    /**
     * Evaluated once, on first access, from the global user. It is false when there is no user,
     * and later changes to the user are not seen by this instance.
     */
    private val isOpenAuthFace by lazy {
        GlobalVariables.user?.ali_face_auth_switch == "1"
    }
    /**
     * Read once like isOpenAuthFace. It decides whether the withdraw button goes through face
     * verification before opening the apply page.
     */
    private val isNeedWithdrawAlipayVerify by lazy {
        GlobalVariables.user?.withdraw_alipay_verify == "1"
    }
    /**
     * Set from the withdraw-auth URL reply or restored from preferences in initView, and sent as
     * register_id by checkFaceState.
     */
    private var registerId = ""

    override fun initView() {
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true) // 字体黑色
            .navigationBarDarkIcon(false)
            .navigationBarColor(com.example.tencent_map.R.color.white)
            .init()
        binding.tvBack.setOnClickListener(this)
        binding.llReceiptSetting.setOnClickListener(this)
        binding.llWithdrawHistory.setOnClickListener(this)
        binding.llFundsDetails.setOnClickListener(this)
        binding.llWithdrawalRules.setOnClickListener(this)
        binding.tvTitle.text = "我的账户"
        // A stored id was saved by showWithdrawPop and not yet cleared by that pop's dismiss
        // listener, so the confirmation question is asked again on this new screen.
        val withdrawRegisterId = SharedPreferenceUtil.getString("withdrawRegisterId")
        if (withdrawRegisterId.isNotEmpty()) {
            registerId = withdrawRegisterId
            showWithdrawPop()
            // This clear runs after showWithdrawPop has saved the id again, so the stored copy is
            // removed at once and only registerId in memory keeps it.
            SharedPreferenceUtil.clearValue("withdrawRegisterId")
        }


    }

    override fun initVariables() {
        // Sent with the withdraw-type request. The config request adds the same pair on its own.
        param["version_type"] = "1"
    }

    override fun fetchData() {
        // The dialog is closed by the first reply that reaches onHttpRequest. The config callback
        // in getCourierConf never closes it.
        showProgressDialog()
    }

    /**
     * All three requests run each time the screen returns to the front, so balance and binding
     * refresh after coming back from the settings or apply pages. They are independent and may
     * finish in any order.
     */
    override fun onResume() {
        super.onResume()
        doHttp(
            GET_WITHDRAW_TYPE,
            HttpMethod.GET,
            UrlConstants.GET_WITHDRAW_TYPE,
            param,
            this::class.java
        )
        doHttp(
            GET_BALANCE,
            HttpMethod.GET,
            UrlConstants.GET_BALANCE,
            null,
            this::class.java
        )
        getCourierConf()
    }

    /**
     * Shared request parameters, filled in initVariables and reused on every onResume.
     */
    val param = HashMap<String, String>()
    /**
     * Uses the activity class as the request tag so onDestroy can cancel it. Its reply is handled
     * here rather than in onHttpRequest.
     */
    private fun getCourierConf() {
        //获取配置
        OkHttpUtils.get().url(UrlConstants.GET_COURIER_CONF).headers(
            CommonUtils.getHeader()
        ).addParams("version_type", "1").tag(this::class.java).build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String, id: Int) {
                    try {
                        val res = JSON.parseObject(response)
                        if (res.getIntValue("code") == 200) {
                            // The data field is read as a string and parsed a second time to get
                            // an object.
                            val data: JSONObject =
                                JSON.parseObject(res.getString("data"))
                            courier_withdraw_type =
                                data.getString("courier_withdraw_type")
                            is_open_withdraw_desc =
                                data.getString("is_open_withdraw_desc")
                            withdraw_desc = data.getString("withdraw_desc")
                            binding.llWithdrawalRules.visibility =
                                if (is_open_withdraw_desc == "1") View.VISIBLE else View.GONE
                        }
                        // Also called from the withdraw-type branch. Because the two replies can
                        // arrive in either order, calling it from both means the check runs once
                        // withdraw_type and courier_withdraw_type are both set. It runs even when
                        // the code is not 200.
                        isShowAuthDialog()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Network failures are ignored, so the config fields keep their previous values
                // and the rules row keeps its visibility.
                override fun onError(call: Call, e: Exception, id: Int) {

                }
            })
    }

    // 已绑定且为支付宝提现时，首次进入提示去支付宝授权认证
    private fun isShowAuthDialog() {
        // The stored flag limits the prompt to one showing for as long as preferences keep it.
        val isOpenAccountAuthFace =
            SharedPreferenceUtil.getBoolean("isOpenAccountAuthFace", false)
        // Example: bind=1, withdraw_type="1" and courier_withdraw_type="2" gives true; bind=0
        // always gives false.
        val isNeedAuth =
            bind == 1 && (withdraw_type == "3" || (withdraw_type == "1" && courier_withdraw_type == "2"))
        if (isOpenAuthFace && !isOpenAccountAuthFace && isNeedAuth) {
            // The flag is written before the pop is shown, so the second caller, reached when the
            // other reply arrives, finds it set and shows no duplicate.
            SharedPreferenceUtil.putBoolean("isOpenAccountAuthFace", true)
            // Type "2" with GET_FACE_AUTH_URL means the reply only opens the URL and skips the
            // withdraw confirmation step.
            CommonTipsPop(this,
                "提示",
                "提现功能升级,需支付宝授权认证",
                positiveText = "去认证", negativeText = "取消",
                positive = { view ->
                    jumpToAlipayFace(GET_FACE_AUTH_URL, "2")
                    view?.dismiss()
                },
                negative = { view ->
                    view?.dismiss()
                }).show()
        }
    }

    // 各接口的返回处理
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Any reply, success or failure, ends the wait started by fetchData, checkFaceState or
        // jumpToAlipayFace.
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        // getInteger yields null when the code is missing, and that is treated as a failure.
        val code = res.getInteger("code")
        if (code == null || code != 200) {
            // A 204 for the config flag offers the settings page and finishes this screen when the
            // user confirms.
            if (res.getIntValue("code") == 204 && flag == GET_CONFIG) {
                val message = StringBuilder().append("${res.getString("message")}")
                CommonTipsPop(this, "提示", message.toString(),
                    positiveText = "前往设置", negativeText = "取消",
                    positive = { view ->
                        view?.dismiss()
                        val intent = Intent(this@AccountBalanceActivity, WithdrawSettingActivity::class.java)
                        intent.putExtra("courier_withdraw_type", courier_withdraw_type)
                        startActivity(intent)
                        finish()
                    },
                    negative = { view -> view?.dismiss() }).show()
            } else if (flag == CHECK_WITHDRAW_ALIPAY_VERIFY) {
                // A failed verification check gets a dialog rather than a toast, falling back to a
                // fixed text when there is no message.
                CommonTipsPop(
                    this,
                    "提示",
                    res.getString("message") ?: "认证失败",
                    positiveText = "确定",
                    positive = { view ->
                        view?.dismiss()
                    }
                ).show()
            } else {
                // Every other failure shows the server message as a toast.
                CommonUtils.toast(res.getString("message"))
            }
        } else {
            if (flag == GET_BALANCE) {
                //获取余额
                val data = JSON.parseObject(res.getString("data"))
                binding.tvBalance.text = data.getString("balance")
                // A missing amount is shown as 0.
                binding.tvCanWithdraw.text = "可提现：￥" + (data.getString("can_withdraw") ?: "0")
                binding.tvWithdraw.text = "提现中：￥" + (data.getString("withdraw") ?: "0")
                //判断是否显示冻结金额
                val freeze = data.getString("freeze") ?: "0"
                // This is a plain string comparison. The label is never set back to GONE here, so
                // once shown it stays visible for the life of this view.
                if (freeze != "0") {
                    binding.tvFreezeMoney.visibility = View.VISIBLE
                    binding.tvFreezeMoney.text = "冻结中：￥$freeze"
                }
                //判断提现按钮是否可点击
                val enableWithdraw = data.getString("enable_withdraw") ?: "0"
                // The background only signals the state. Clicks are still handled and, when not
                // enabled, show the limit text.
                if (enableWithdraw == "1") {
                    binding.btnWithdraw.setBackgroundResource(R.drawable.bg_corner_30dp_white)
                } else {
                    binding.btnWithdraw.setBackgroundResource(R.drawable.bg_corner_30dp_grey)
                }
                // The handler is set again on every balance reply and captures enableWithdraw and
                // data from that reply.
                binding.btnWithdraw.throttleClicks {
                    // This check comes first, so the offline-settlement case blocks withdrawing
                    // before enable_withdraw or bind are looked at.
                    if (apply_withdraw_type == "2") {
                        CommonTipsPop(
                            this,
                            "提示",
                            "当前配送团队与您设置的提现方式为\n" +
                                    "【线下结算】\n" +
                                    "暂不支持申请提现，如有疑问请咨询配送团队",
                            positiveText = "知道了", negativeText = "联系团队",
                            positive = { view ->
                                view?.dismiss()
                            },
                            negative = { view ->
                                view?.dismiss()
                                val user = GlobalVariables.user
                                val teamContactTel = user?.team?.team_contact_tel ?: ""
                                DialogUtils.telBottomPop(
                                    this,
                                    teamContactTel
                                )
                            }
                        ).show()
                        // Leaves only the click lambda, not onHttpRequest.
                        return@throttleClicks
                    }

                    // Trace: enable "1", bind 0 and withdraw_type "4" opens the bank-card dialog;
                    // withdraw_type "3" or any unmatched value falls to the Alipay dialog.
                    if (enableWithdraw == "1") {
                        if (bind == 1) {
                            //显示提现弹窗
                            goToWithdrawPageWithCheck()
                        } else if (bind == 0) {
                            // An unbound withdraw_type "1" still goes to the withdraw page, with
                            // the same face check as the bound case.
                            when (withdraw_type) {
                                "1" -> {
                                    goToWithdrawPageWithCheck()
                                }

                                "2" -> {
                                    // 微信
                                    showWechatDialog()
                                }

                                "4" -> {
                                    // 银行卡
                                    showBankCardDialog()
                                }

                                else -> {
                                    //支付宝
                                    showAlipayDialog()
                                }
                            }
                        }
                    } else {
                        // The limit text comes from the same balance reply the lambda captured.
                        CommonTipsPop(
                            this,
                            "已关闭申请提现",
                            data.getString("withdraw_limit_text"),
                            positiveText = "知道了", negativeText = "",
                            positive = { view ->
                                view?.dismiss()
                            }
                        ).show(
                            gravity = Gravity.LEFT
                        )
                    }
                }
            } else if (flag == GET_WITHDRAW_TYPE) {
                // 获取提现方式
                val jsonObject = res.getJSONObject("data")
                // These values feed the button lambda, the settings row and isShowAuthDialog.
                withdraw_type = jsonObject.getString("withdraw_type")//提现方式类型
                apply_withdraw_type =
                    jsonObject.getString("apply_withdraw_type") ?: "" // 团队提现方式 2：线下结算
                // getIntValue yields 0 when bind is missing, so a missing value reads as unbound.
                bind = jsonObject.getIntValue("bind")// 0:未绑定 1:已绑定

                // The yellow colour is only set for unbound type "4". Other unbound types keep the
                // colour last set on the view.
                if (bind == 0) {
                    binding.tvSettingStatus.text = "未绑定"
                    if (withdraw_type == "4") {
                        binding.tvSettingStatus.setTextColor(
                            colorResources(
                                R.color.text_yellow
                            )
                        )
                    }
                } else if (bind == 1) {
                    binding.tvSettingStatus.text = "已绑定"
                    binding.tvSettingStatus.setTextColor(
                        colorResources(
                            R.color.text_green
                        )
                    )
                }
                // Because this branch runs on every onResume, an unbound Alipay or WeChat setup
                // shows its dialog each time the screen comes back.
                if (withdraw_type == "3" && bind == 0) {
                    showAlipayDialog()
                }
                if (withdraw_type == "2" && bind == 0) {
                    showWechatDialog()
                }
                isShowAuthDialog()
            } else if (flag == GET_FACE_AUTH_URL) {
                // This branch only opens the account-auth URL. No register id is kept and no
                // confirmation follows.
                val data = res.getString("data")
                if (!data.isNullOrEmpty()) {
                    val jsonObject = JSON.parseObject(data)
                    val registerUrl = jsonObject.getString("register_url")
                    //跳转支付宝
                    try {
                        // Failures to open the URI, such as no app able to handle it, are caught
                        // and shown with the exception message.
                        val uri = Uri.parse(registerUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        CommonUtils.toast("人脸识别跳转失败：" + e.message)
                    }
                } else {
                    CommonUtils.toast("获取支付宝URL失败")
                }
            } else if (flag == GET_WITHDRAW_AUTH_URL) {
                val data = res.getString("data")
                if (!data.isNullOrEmpty()) {
                    val jsonObject = JSON.parseObject(data)
                    val registerUrl = jsonObject.getString("register_url")
                    // The id is stored before the delayed pop so that showWithdrawPop and
                    // checkFaceState use this request's id.
                    registerId = jsonObject.getString("register_id")
                    //跳转支付宝
                    try {
                        //延时弹出是否已完成人脸识别的确认框
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                showWithdrawPop()
                            }, 1000
                        )
                        val uri = Uri.parse(registerUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        CommonUtils.toast("人脸识别跳转失败：" + e.message)
                    }
                } else {
                    CommonUtils.toast("获取支付宝URL失败")
                }
            } else if (flag == CHECK_WITHDRAW_ALIPAY_VERIFY) {

                // When data is empty, a successful reply gives no feedback and the progress dialog
                // is already closed.
                val data = res.getString("data")
                if (!data.isNullOrEmpty()) {
                    val json = JSON.parseObject(data)
                    val verifySuccess = json.getString("verify_success")
                    // Only the exact string "1" counts as verified. Anything else, including a
                    // missing value, shows the retry dialog.
                    if (verifySuccess == "1") {
                        goToWithdrawPage()
                    } else {
                        CommonTipsPop(
                            this,
                            "提示",
                            "认证失败，请重新认证！",
                            positiveText = "确定",
                            positive = { view ->
                                view?.dismiss()
                            }
                        ).show()
                    }

                }
            }
        }
    }
    /**
     * The guard is needed because this also runs from a delayed post, when the activity may
     * already be finishing or destroyed.
     */
    private fun showWithdrawPop() {
        if (!isFinishing && !isDestroyed) {
            CommonTipsPop(
                this,
                "提示",
                "是否已完成支付宝人脸识别",
                positiveText = "已完成", negativeText = "未完成",
                positive = { view ->
                    view?.dismiss()
                    checkFaceState()
                },
                negative = { view ->
                    view?.dismiss()
                },
                onDismissListener = { dialog, _ ->
                    SharedPreferenceUtil.clearValue("withdrawRegisterId")
                }
            ).show(dismissOnBackPressed = true)
            // The id is saved after show so the question can be asked again if this screen is
            // created anew. The dismiss listener clears it once the pop closes.
            SharedPreferenceUtil.putString("withdrawRegisterId", registerId)
        }
    }

    /**
     * The reply is handled under CHECK_WITHDRAW_ALIPAY_VERIFY, which opens the apply page on
     * success.
     */
    private fun checkFaceState() {
        showProgressDialog()
        // registerId can still be empty here if no auth URL reply or stored id set it.
        val map = HashMap<String, String>().apply {
            put("register_id", registerId)
        }
        doHttp(
            CHECK_WITHDRAW_ALIPAY_VERIFY,
            HttpMethod.GET,
            UrlConstants.CHECK_WITHDRAW_ALIPAY_VERIFY,
            map,
            this::class.java
        )
    }




    /**
     * Both callers hit the same endpoint. The type parameter tells the server which flow it is,
     * and code picks the reply branch: (GET_FACE_AUTH_URL, "2") for account auth,
     * (GET_WITHDRAW_AUTH_URL, "4") for withdraw.
     */
    private fun jumpToAlipayFace(code: Int, type: String) {
        // It returns before showProgressDialog, so no wait is left open when Alipay is missing.
        if (!isAlipayInstalled(this)) {
            CommonTipsPop(
                this, "提示",
                "跳转失败，未下载支付宝",
                positiveText = "确定",
                positive = { view ->
                    view?.dismiss()
                },
                negative = null
            ).show()
            return
        }
        //调用接口获取支付宝url
        showProgressDialog()
        val map = HashMap<String, String>().apply {
            put("type", type)
        }
        doHttp(
            code,
            HttpMethod.GET,
            UrlConstants.GET_FACE_AUTH_URL,
            map,
            this::class.java
        )
    }

    /**
     * When verification is needed, the apply page is reached only later, through the confirmation
     * pop and a verify_success of "1".
     */
    private fun goToWithdrawPageWithCheck() {
        if (isNeedWithdrawAlipayVerify) {
            jumpToAlipayFace(GET_WITHDRAW_AUTH_URL, "4")
        } else {
            goToWithdrawPage()
        }
    }
    /**
     * Both type extras come from the latest config and withdraw-type replies.
     */
    private fun goToWithdrawPage() {
        val intent =
            Intent(
                this@AccountBalanceActivity,
                ApplyWithdrawNewActivity::class.java
            )
        intent.putExtra("courier_withdraw_type", courier_withdraw_type)
        intent.putExtra("withdraw_type", withdraw_type)
        startActivity(intent)
    }
    /**
     * The settings page is opened on top of this screen, so onResume reloads the binding state on
     * return.
     */
    private fun showAlipayDialog() {
        CommonTipsPop(this, "提示",
            "团队管理员将配送员提现打款切换为支付宝打款，当前账号未绑定支付宝收款账号无法进行提现操作，请绑定后重试!",
            positiveText = "去设置", negativeText = "关闭",
            positive = { view ->
                view?.dismiss()
                startActivity(Intent(this, AlipaySettingActivity::class.java))
            },
            negative = { view ->
                view?.dismiss()
            }).show()

    }

    /**
     * The link in the HTML text and the copied link are built separately from the same string
     * resource, so both must change together.
     */
    private fun showWechatDialog() {
        val spanned =
            Html.fromHtml(
                """
                        <p>    团队管理员已将配送员提现打款切换成系统自动打款，因此配送员收款账户需重新提交绑定。
                        由于系统自动打款是调用微信接口自动下发配送员绑定的微信零钱中，请联系团队管理员获取绑定链接或直接复制以下链接，发送到微信中，使用微信访问页面进行绑定。如需修改也请访问链接重新绑定。</p><p>    链接<font color='#1c8fe7'>${resources.getString(R.string.web_prefix)}/#/BindLogin</font></p>
                        """.trimIndent()
            )
        // The copy button keeps the pop's own dismiss for after the clipboard is set, and the text
        // is left-aligned.
        CommonTipsPop(this, "提示", spanned,
            positiveText = "复制链接", negativeText = "暂不绑定", positive = { view ->
                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                //创建ClipData对象
                //第一个参数只是一个标记，随便传什么都可以
                //第二个参数是要复制到剪贴板的文本
                val clipData = ClipData.newPlainText(
                    "Label",
                    resources.getString(R.string.web_prefix) + "/#/BindLogin"
                )
                //把clip对象放在剪贴板中
                clipboardManager.setPrimaryClip(clipData)
                CommonUtils.toast("复制成功")
                view?.dismiss()
            }, negative = { view ->
                view?.dismiss()
            }).show(gravity = Gravity.CENTER_HORIZONTAL or Gravity.START)
    }

    /**
     * The message depends on bind, and bind is passed to the bank-card page as a string extra.
     */
    private fun showBankCardDialog() {
        val pop: CommonTipsPop =
            CommonTipsPop(this, "提示", if (bind == 0) "您还未设置收款账户或因后台己变更结算方式，请您重新绑定收款账户" else "您设置的收款账户未绑定成功，请您重新绑定收款账户",
                positiveText = "前往设置",
                negativeText = "取消",
                positive = {
                    it?.dismiss()
                    startActivity(
                        Intent(
                            this@AccountBalanceActivity,
                            BindBankCardActivity::class.java
                        ).putExtra("bindStatus", bind.toString())
                    )
                },
                negative = {
                    it?.dismiss()
                })
        pop.show()
    }

    /**
     * Clicks are handled by view id for the rows registered in initView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_funds_details -> {
                //资金明细
                val intent =
                    Intent(this@AccountBalanceActivity, FundsDetailsActivity::class.java)
                intent.putExtra("courier_withdraw_type", courier_withdraw_type)
                startActivity(intent)
            }

            R.id.ll_receipt_setting -> {
                //提现配置跳转
                if (withdraw_type == "1") {
                    val intent =
                        Intent(this@AccountBalanceActivity, WithdrawSettingActivity::class.java)
                    intent.putExtra("courier_withdraw_type", courier_withdraw_type)
                    startActivity(intent)
                } else if (withdraw_type == "2") {
                    // The dismiss button label follows bind and is empty for any other value.
                    val str = if (bind == 1) "关闭" else if (bind == 0) "暂不绑定" else ""
                    val spanned =
                        Html.fromHtml(
                            "<p>    团队管理员已将配送员提现打款切换成系统自动打款，因此配送员收款账户需重新提交期定。由于系统自动打款是调用微信接口自动下发配送员绑定的微信零钱中，请联系团队管理员获取绑定链接或直接复制以下链接，发送到微信中，使用微信访问页面进行绑定。如需修改也请访问链接重新绑定。</p><p>    链接<font color='#1c8fe7'>" + resources.getString(
                                R.string.web_prefix
                            ) + "/#/BindLogin</font></p>"
                        )
                    CommonTipsPop(this, "提示", spanned,
                        positiveText = "复制链接", negativeText = str, positive = { view ->
                            val clipboardManager =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            //创建ClipData对象
                            //第一个参数只是一个标记，随便传什么都可以
                            //第二个参数是要复制到剪贴板的文本
                            val clipData = ClipData.newPlainText(
                                "Label",
                                resources.getString(R.string.web_prefix) + "/#/BindLogin"
                            )
                            //把clip对象放在剪贴板中
                            clipboardManager.setPrimaryClip(clipData)
                            CommonUtils.toast("复制成功")
                            view?.dismiss()
                        }, negative = { view ->
                            view?.dismiss()
                        }).show(
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.START
                    )
                } else if (withdraw_type == "3") {
                    //跳转支付宝设置
                    startActivity(Intent(this, AlipaySettingActivity::class.java))
                } else if (withdraw_type == "4") {
                    //跳转银行卡设置
                    startActivity(Intent(this, BindBankCardActivity::class.java).putExtra("bindStatus", bind.toString()))
                }
            }

            R.id.ll_withdraw_history -> {
                //提现记录
                val intent2 =
                    Intent(this@AccountBalanceActivity, WithdrawHistoryActivity::class.java)
                intent2.putExtra("courier_withdraw_type", courier_withdraw_type)
                startActivity(intent2)
            }

            R.id.ll_withdrawal_rules -> {
                // withdraw_desc is empty until the config reply sets it, so an early tap only
                // shows the toast.
                if (withdraw_desc.isEmpty()) {
                    CommonUtils.toast("无提现规则")
                    return
                }
                //提现规则
                val intent3 =
                    Intent(this@AccountBalanceActivity, WithdrawalRulesActivity::class.java)
                intent3.putExtra("withdraw_desc", withdraw_desc)
                startActivity(intent3)
            }

            R.id.tv_back -> {
                finish()
            }

            else -> {}
        }
    }

    /**
     * Cancels pending requests tagged with this class, which includes the config request made in
     * getCourierConf.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(AccountBalanceActivity::class.java)
    }

}
