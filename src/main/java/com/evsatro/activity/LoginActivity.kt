/*
 * Drives the courier login screen: password login, SMS-code login, a password-reset panel,
 * face-verification login through Alipay, and the agreement consent text. initView wires the
 * clicks and fires the two rule requests. fetchData then shows the login panel and starts the
 * agreement and reset image-code requests. Requests sent through doHttp come back in onHttpRequest
 * keyed by the integer flags declared below, while team checks, rule lookups and face login use
 * OkHttpUtils callbacks directly. Shared fields such as loginType, where, isAgree, the vid strings
 * and the team codes link the checks in login, smsLogin and resetPwd to what those callbacks last
 * stored.
 */
package com.evsatro.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLoginBinding
import com.google.gson.Gson
import com.evsatro.base.BaseActivity
import com.evsatro.bean.AppRuleIds
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpGetUtils
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.model.Agreement
import com.evsatro.model.AppAuthResponse
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.AgreementCache
import com.evsatro.util.CommonUtils
import com.evsatro.util.DeviceConfigUtil
import com.evsatro.util.DialogUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.isAlipayInstalled
import com.evsatro.util.md5
import com.evsatro.util.stringResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.builder.PostFormBuilder
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * Implements View.OnClickListener so one onClick dispatch handles every view registered in
 * initView. The phone fields' focus changes and the agreement icon use their own lambdas instead.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Consent flag flipped by the agreement icon. While it is false, login, smsLogin and
     * jumpToAlipayFace refuse to proceed and reveal tvReadAgreement instead.
     */
    private var isAgree = false
    /**
     * Set only by checkFaceLoginState. jumpToSelectTeam forwards faceLoginId only while this is
     * true and sends an empty string otherwise.
     */
    private var isFaceLoginSuccess = false
    /**
     * Team code for the reset panel. When it is non-empty, getResetMessage and resetPwd send the
     * phone as tel@code. resetLoginNameState empties it whenever the reset team row is shown or
     * hidden.
     */
    internal var loginNameResetCode: String? = null
    /**
     * 0 selects password login and 1 selects SMS-code login. setLoginType restyles the tabs from
     * this value, and the login button's click branches on it.
     */
    private var loginType = 0
    /**
     * isShowFaceLogin combines this with where == 0, so the face-login row stays hidden on the
     * reset panel even when this is true.
     */
    private var showFaceLogin = false // 默认不展示刷脸登陆，仅on的时候才展示
    /**
     * Set from the rule ids. It is true only when the list contains sms_login and the oem string
     * is not "0". It controls the SMS tab's visibility and an initial SMS image-code fetch.
     */
    private var showVerifyCodeLogin = false

    /**
     * onBackPressed also handles the value 1, scrolling back one width to the left.
     * isShowFaceLogin shows the face row only at 0.
     */
    internal var where = 0 // -1为重置密码，0为登陆

    /**
     * Screen width in pixels, read in initView. It sizes each panel and is also the scroll
     * distance between panels, so the two uses must stay equal.
     */
    private var width = 0

    /**
     * Cleared when the rule ids contain hide_team. In that case password login requires the typed
     * phone to already contain "@", and the login team row never appears.
     */
    private var showSelectTeam = true // 默认展示选择站点

    /**
     * register_id from the face-URL response. checkFaceLoginState posts it back to ask whether
     * verification has finished.
     */
    private var faceLoginId = ""
    /**
     * Each vid belongs to the image code loaded into its own ImageView. The password form, the
     * SMS-login form and the reset form each send the vid of the image they show.
     */
    private var loginVid = ""
    private var smsLoginVid = ""

    /**
     * Request flags passed to doHttp and matched in onHttpRequest. onHttpRequest picks branches by
     * equality, so every value must stay distinct.
     */
    private val LOGIN = 1
    private val GET_RESET_VERIFY_IMAGE = 2
    private var resetVid = ""
    private val GET_MESSAGE_RESET = 3
    private val RESET_PASSWORD = 4
    private val GET_AGREEMENTS = 8
    private val GET_LOGIN_VERIFY_IMAGE = 9
    private val GET_SMS_LOGIN_VERIFY_IMAGE = 10

    private val GET_MESSAGE_SMS_LOGIN = 11
    /**
     * First loaded from the cached "agreements" preference, then replaced by each GET_AGREEMENTS
     * response. The span click handlers built in setRegisterAgreementsTitle read this field at
     * click time.
     */
    private var agreements = mutableListOf<Agreement>()

    /**
     * Team code for the login panel. login and smsLogin send tel@code when it is non-empty, and
     * loginLoginNameState resets it to empty.
     */
    internal var loginNameCode: String? = ""
    /**
     * Lazy, so layoutInflater is read only on first use, which is the setContentView call in
     * initView.
     */
    val binding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Reads the display width before setContentView and uses it for both panel widths and all
     * later panel scrolls.
     */
    override fun initView() {
        width = windowManager.defaultDisplay.width
        setContentView(binding.root)

        binding.llPwdLogin.setOnClickListener(this)
        binding.llCodeLogin.setOnClickListener(this)
        binding.smsLoginCode.setOnClickListener(this)
        binding.tvGetSmsLoginCode.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)
        binding.tvBackLoginReset.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
        binding.ivVerifyCodeReset.setOnClickListener(this)
        binding.btnGetMessageReset.setOnClickListener(this)
        binding.tvFindLoginName.setOnClickListener(this)
        binding.tvFindLoginNameReset.setOnClickListener(this)
        binding.ivVerifyCodeLogin.setOnClickListener(this)
        binding.llFaceLogin.setOnClickListener(this)

        // Each panel is forced to exactly one screen width. Scrolling the horizontal container by
        // width therefore moves from one panel fully onto the other.
        val params = binding.llLogin.layoutParams as LinearLayout.LayoutParams
        params.width = width
        binding.llLogin.layoutParams = params

        val resetParams = binding.llResetPwd.layoutParams as LinearLayout.LayoutParams
        resetParams.width = width
        binding.llResetPwd.layoutParams = resetParams
        // Consumes every touch so the user cannot drag between panels. Only the scrollTo and
        // smoothScrollBy calls in this class move the container.
        binding.scrollerView.setOnTouchListener { _, _ ->
            true
        }
        // An is_oem integer resource of 1 selects the launcher icon as the logo; any other value
        // uses login_logo.
        if (resources.getInteger(R.integer.is_oem) == 1) {
            // oem
            binding.ivLogo.setImageResource(R.mipmap.ic_launcher)
        } else {
            binding.ivLogo.setImageResource(R.drawable.login_logo)
        }

        // Leaving the phone field triggers a team lookup for that number, and its result decides
        // whether the login team row is shown.
        binding.etTel.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                checkLoginMultiTeam()
            }
        }

        // Same lookup for the reset panel's phone field. Its result is not filtered by
        // showSelectTeam.
        binding.etTelReset.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                checkResetMultiTeam()
            }
        }
        // Toggles consent. Turning it on shows selected_on tinted with the main color and hides
        // the read-agreement hint. Turning it off restores select_off with a transparent filter.
        // The image is chosen from the old value before isAgree flips.
        binding.ivAgreementLogo.setOnClickListener {
            if (isAgree) {
                binding.ivAgreementLogo.setImageResource(R.drawable.select_off)
                binding.ivAgreementLogo.setColorFilter(colorResources(R.color.transparent))
            } else {
                binding.ivAgreementLogo.setImageResource(R.drawable.selected_on)
                binding.ivAgreementLogo.setColorFilter(
                    colorResources(R.color.main), PorterDuff.Mode.SRC_ATOP
                )
            }
            isAgree = !isAgree
            binding.tvReadAgreement.visibility = if (isAgree) View.GONE else View.VISIBLE
        }

        // Both rule requests run asynchronously and may complete in either order. They touch
        // different views: the SMS, team and face rows versus the register link.
        getAppRuleIds()
        getAppRule()
        initEvent()

    }

    /**
     * Starts the observer in lifecycleScope, so collection is cancelled when the activity is
     * destroyed.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            observeEvent()
        }
    }

    // 团队选择页返回的 LoginSelectTeamEvent 填入当前面板的团队字段
    private suspend fun CoroutineScope.observeEvent() = LoginActivityInitEventObserver(this@LoginActivity)(this)

    /**
     * Shows a re-login toast when the activity was started with flag "reLogin". Any exception
     * while reading the extra is swallowed.
     */
    override fun initVariables() {
        try {
            if (("reLogin") == intent.getStringExtra("flag")) {
                CommonUtils.toast("登录失效，请重新登录")
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Builds the non-OEM consent line with three clickable phrases. Each span starts at the
     * lastIndexOf a fixed four-character phrase and ends at start + 4. Any edit to the text must
     * keep each phrase, because a missing one makes lastIndexOf return -1 for setSpan.
     */
    fun parseAgreement(agreements: MutableList<Agreement>) {
        val content: String = "登录即代表阅读并同意用户协议、隐私政策、关系说明"
        val spannableString = SpannableString(content)
        val clickListenerProtocol: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                // Type "2" is linked from the user-agreement phrase, "4" from the privacy policy
                // and "1" from the relationship statement. If several agreements share a type, the
                // last one's extras overwrite the earlier ones. If none match, AgreementActivity
                // starts with no extras.
                for (agreement in agreements) {
                    if (agreement.agreement_type == "2") {
                        intent.putExtra("type", agreement.agreement_type)
                        intent.putExtra("title", agreement.title)
                        // The cache key is the id string followed by the type: id 12 with type "2"
                        // gives "122". AgreementActivity itself receives only type and title from
                        // this handler.
                        AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)
                    }
                }
                startActivity(intent)
            }

            // Colors the link with the main color and removes the underline and shadow, so it
            // reads as inline text.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(colorResources(R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(
            clickListenerProtocol,
            content.lastIndexOf("用户协议"),
            content.lastIndexOf("用户协议") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickListenerPrivate: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "4") {
                        intent.putExtra("type", agreement.agreement_type)
                        intent.putExtra("title", agreement.title)
                        AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(colorResources(R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        spannableString.setSpan(
            clickListenerPrivate,
            content.lastIndexOf("隐私政策"),
            content.lastIndexOf("隐私政策") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickListenerRegister: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "1") {
                        intent.putExtra("title", agreement.title)
                        intent.putExtra("type", agreement.agreement_type)
                        AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(colorResources(R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(
            clickListenerRegister,
            content.lastIndexOf("关系说明"),
            content.lastIndexOf("关系说明") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the pressed background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = colorResources(R.color.transparent)
        binding.tvAgreement.text = spannableString
    }

    /**
     * OEM variant. It has the same three fixed links plus one link for each type "5" agreement,
     * whose titles getAgreementsTitle appends after the fixed text. That call also builds the
     * register-screen text as a side effect.
     */
    fun parseAgreementOem(agreements: MutableList<Agreement>) {
        val content: String = getAgreementsTitle(agreements)
        // Gates the per-title span pass below. With no type "5" agreement, only the three fixed
        // links are created.
        var customerExists = false
        for (agreement in agreements) {
            if (agreement.agreement_type == "5") {
                customerExists = true
                break
            }
        }
        val spannableString = SpannableString(content)
        val clickListenerProtocol: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "2") {
                        intent.putExtra("type", agreement.agreement_type)
                        intent.putExtra("title", agreement.title)
                        AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(colorResources(R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(
            clickListenerProtocol,
            content.lastIndexOf("用户协议"),
            content.lastIndexOf("用户协议") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickListenerPrivate: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "4") {
                        intent.putExtra("type", agreement.agreement_type)
                        intent.putExtra("title", agreement.title)
                        AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(colorResources(R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        spannableString.setSpan(
            clickListenerPrivate,
            content.lastIndexOf("隐私政策"),
            content.lastIndexOf("隐私政策") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickListenerRegister: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "1") {
                        intent.putExtra("title", agreement.title)
                        intent.putExtra("type", agreement.agreement_type)
                        AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(colorResources(R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(
            clickListenerRegister,
            content.lastIndexOf("关系说明"),
            content.lastIndexOf("关系说明") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (agreements.isNotEmpty() && customerExists) {
            var lastIndex = 0
            for (agreement in agreements) {
                if (agreement.agreement_type == "5") {
                    // The first type "5" title is found with indexOf; each later one starts one
                    // past the previous end, skipping the single "、" separator. Example: the fixed
                    // text is 24 characters long, so with titles "A" and "BC" the text continues
                    // "、A、BC", giving spans 25..26 and 27..29. This relies on the list order
                    // matching the order used when the text was built. The first title is looked for
                    // after the fixed "关系说明".
                    if (lastIndex == 0) {
                        lastIndex = content.indexOf(agreement.title, content.indexOf("关系说明") + 4)
                    } else {
                        lastIndex++
                    }
                    // end is exclusive, so the span covers exactly the title. Storing end back
                    // into lastIndex is what the next iteration's increment starts from.
                    var end = lastIndex + agreement.title.length
                    // Each anonymous span captures this loop's agreement. Unlike the fixed links,
                    // its click also passes the id, so every type "5" link carries its own id
                    // along with the cached content.
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                            intent.putExtra("title", agreement.title)
                            intent.putExtra("id", agreement.id)
                            intent.putExtra("type", agreement.agreement_type)
                            AgreementCache.putContent(agreement.id.toString() + agreement.agreement_type, agreement.content)

                            startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = colorResources(R.color.main)
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    }, lastIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    lastIndex = end
                }

            }

        }
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = colorResources(R.color.transparent)
        binding.tvAgreement.text = spannableString
    }


    /**
     * Joins the title of every type "5" agreement, each preceded by "、", so titles A and B give
     * "、A、B". It appends this suffix to the fixed consent sentence. The same suffix goes to
     * setRegisterAgreementsTitle with a different fixed opening, and the login version is
     * returned. With no type "5" entries the suffix is empty.
     */
    private fun getAgreementsTitle(agreements: MutableList<Agreement>): String {
        val stringBuilder = StringBuilder()
        if (agreements.isNotEmpty()) {
            for (agreement in agreements) {
                if (agreement.agreement_type == "5") {
                    val title = agreement.title
                    stringBuilder.append("、")
                    stringBuilder.append(title)
                }
            }
        }
        val customerTitle = stringBuilder.toString()

        setRegisterAgreementsTitle("我已阅读并同意用户协议、隐私政策、关系说明$customerTitle")
        return "登录即代表阅读并同意用户协议、隐私政策、关系说明$customerTitle"
    }


    /**
     * Applies the same span rules as parseAgreementOem to the register wording, but reads the
     * agreements field instead of a parameter. Its clicks pass only type, title and, for type "5",
     * id, without writing AgreementCache. It is reached from onHttpRequest after the field has
     * been assigned, so both lists match at that point.
     */
    private fun setRegisterAgreementsTitle(content: String) {
        // 注册界面
        var customerExists = false

        val spannableString = SpannableString(content)
        for (agreement in agreements) {
            if (agreement.agreement_type == "5") {
                customerExists = true
                break
            }
        }
        val clickListenerProtocol: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "2") {
                        intent.putExtra("type", agreement.agreement_type)
                        intent.putExtra("title", agreement.title)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@LoginActivity, R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(
            clickListenerProtocol,
            content.lastIndexOf("用户协议"),
            content.lastIndexOf("用户协议") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickListenerPrivate: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "4") {
                        intent.putExtra("type", agreement.agreement_type)
                        intent.putExtra("title", agreement.title)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@LoginActivity, R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        spannableString.setSpan(
            clickListenerPrivate,
            content.lastIndexOf("隐私政策"),
            content.lastIndexOf("隐私政策") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickListenerRegister: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                for (agreement in agreements) {
                    if (agreement.agreement_type == "1") {
                        intent.putExtra("title", agreement.title)
                        intent.putExtra("type", agreement.agreement_type)
                    }
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@LoginActivity, R.color.main))
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(
            clickListenerRegister,
            content.lastIndexOf("关系说明"),
            content.lastIndexOf("关系说明") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (agreements.isNotEmpty() && customerExists) {
            var lastIndex = 0
            for (agreement in agreements) {
                if (agreement.agreement_type == "5") {
                    if (lastIndex == 0) {
                        lastIndex = content.indexOf(agreement.title, content.indexOf("关系说明") + 4)
                    } else {
                        lastIndex++
                    }
                    var end = lastIndex + agreement.title.length
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(this@LoginActivity, AgreementActivity::class.java)
                            intent.putExtra("title", agreement.title)
                            intent.putExtra("id", agreement.id)
                            intent.putExtra("type", agreement.agreement_type)
                            startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = colorResources(R.color.main)
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    }, lastIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    lastIndex = end
                }

            }

        }
    }

    /**
     * Styles the tabs first. It then posts work to the container's queue: jump to x = width so the
     * login panel is visible, fade in the whole layout and fetch the reset image code. Agreements
     * are requested at once, independent of the posted work.
     */
    override fun fetchData() {
        setLoginType()
        binding.scrollerView.post {
            binding.scrollerView.scrollTo(width, 0)
            val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
            binding.llAll.setAnimation(animation)
            binding.llAll.setVisibility(View.VISIBLE)
            getResetVerifyImage()
        }
        getAgreements()
    }

    /**
     * Asks the server which teams the typed login phone belongs to. The team row appears only for
     * code 200 with more than one entry in data while showSelectTeam is true. Errors, a null
     * response and any other code all hide it.
     */
    private fun checkLoginMultiTeam() {
        val builder = OkHttpUtils.get()
            .url(UrlConstants.CHECK_MULTI_TEAM)
            .headers(CommonUtils.getHeader()) as GetBuilder
        builder.addParams("tel", binding.etTel.text.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    loginLoginNameState(false)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        loginLoginNameState(false)
                        return
                    }
                    val code = response.getInteger("code")
                    if (code != null && code == 200) {
                        val arrays = response.getJSONArray("data")
                        loginLoginNameState(arrays.size > 1 && showSelectTeam)
                    } else {
                        loginLoginNameState(false)
                    }
                }
            })
    }

    /**
     * Shows or hides the team input, its lookup link and its divider together. In both cases it
     * empties the field and loginNameCode, so a team picked for an earlier number is dropped.
     */
    private fun loginLoginNameState(show: Boolean) {
        if (show) {
            binding.llLoginName.visibility = View.VISIBLE
            binding.tvFindLoginName.visibility = View.VISIBLE
            binding.loginNameLine.visibility = View.VISIBLE
        } else {
            binding.llLoginName.visibility = View.GONE
            binding.tvFindLoginName.visibility = View.GONE
            binding.loginNameLine.visibility = View.GONE
        }

        binding.etLoginName.setText("")
        loginNameCode = ""
    }

    /**
     * Reset-panel counterpart of checkLoginMultiTeam. It shows the team row for any count above
     * one.
     */
    private fun checkResetMultiTeam() {
        (OkHttpUtils.get().url(UrlConstants.CHECK_MULTI_TEAM)
            .headers(CommonUtils.getHeader()) as GetBuilder).addParams("tel", binding.etTelReset.text.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    resetLoginNameState(false)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        resetLoginNameState(false)
                        return
                    }
                    val code = response.getInteger("code")
                    if (code != null && code == 200) {
                        val arrays = response.getJSONArray("data")
                        val b = arrays.size > 1
                        resetLoginNameState(b)
                    } else {
                        resetLoginNameState(false)
                    }
                }
            })
    }

    /**
     * Fetches app rule settings. On code 200 it maps data to AppAuthResponse to decide the
     * register link. Mapping exceptions are printed and ignored, and network errors leave the
     * views as laid out.
     */
    private fun getAppRule() {
        (OkHttpUtils.get().url(UrlConstants.GET_RULE_IDS).headers(CommonUtils.getHeader()) as GetBuilder)
            .build().execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        return
                    }
                    val code = response.getInteger("code")
                    if (code != null && code == 200) {
                        try {
                            val data = response.getJSONObject("data")
                            val model = data.toJavaObject(AppAuthResponse::class.java)
                            showView4AppRule(model)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {

                }
            })
    }

    /**
     * Fetches the enabled rule ids, tagged with this class so onDestroy cancels the request. On
     * code 200 it sets SMS login, team selection and face login from the list and stores the list
     * in GlobalVariables.appRuleIds. Other codes and errors change nothing, so team selection
     * stays on and face login stays off.
     */
    private fun getAppRuleIds() {
        OkHttpUtils.get().url(UrlConstants.GET_APP_RULE_IDS).headers(CommonUtils.getHeader())
            .tag(LoginActivity::class.java).build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {

                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") == 200) {
                        val jsonObject = response.getJSONObject("data")
                        val ruleIds =
                            Gson().fromJson<AppRuleIds>(jsonObject.toString(), AppRuleIds::class.java)
                        // With ruleId containing sms_login and oem "3", the SMS tab shows and an
                        // SMS image code is fetched. With oem "0" the tab stays hidden whatever
                        // the list contains.
                        showVerifyCodeLogin = ruleIds.ruleId.contains("sms_login") && stringResources(R.string.oem) != "0"
                        binding.llCodeLogin.visibility = if (showVerifyCodeLogin) View.VISIBLE else View.GONE
                        if (showVerifyCodeLogin) {
                            getSmsLoginVerifyImage()
                        }
                        showSelectTeam = !ruleIds.ruleId.contains("hide_team")
                        // Face login is shown whenever oem is "0". For any other oem it is shown
                        // only when the list contains show_face_login.
                        showFaceLogin = (resources.getString(
                            R.string.oem
                        ) == "0" || ruleIds.ruleId.contains("show_face_login"))

                        isShowFaceLogin()
                        GlobalVariables.appRuleIds = ruleIds.ruleId.toMutableList()
                    }
                }
            })
    }

    /**
     * Sole place that decides the face-login row: it is visible only on the login panel (where ==
     * 0) and only when enabled. Every panel switch calls this after changing where.
     */
    private fun isShowFaceLogin() {
        binding.clFaceLogin.visibility =
            if (where == 0 && showFaceLogin) View.VISIBLE else View.GONE
    }

    /**
     * A missing social_register_auth counts as "0", and only "1" shows the register link. The
     * divider takes the opposite state and uses INVISIBLE rather than GONE, so it keeps its space.
     */
    private fun showView4AppRule(appAuthResponse: AppAuthResponse) {
        val register: Boolean =
            (if (appAuthResponse.social_register_auth == null) "0" else appAuthResponse.social_register_auth) == "1"
        binding.tvRegister.visibility = if (register) View.VISIBLE else View.GONE
        binding.registerLine.visibility = if (register) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reset-panel counterpart of loginLoginNameState. It also runs inside every revertResetBtn, so
     * a failed or finished reset hides the team row and clears loginNameResetCode.
     */
    private fun resetLoginNameState(show: Boolean) {
        if (show) {
            binding.etLoginNameReset.visibility = View.VISIBLE
            binding.tvFindLoginNameReset.visibility = View.VISIBLE
            binding.loginNameResetLine.visibility = View.VISIBLE
        } else {
            binding.etLoginNameReset.visibility = View.GONE
            binding.tvFindLoginNameReset.visibility = View.GONE
            binding.loginNameResetLine.visibility = View.GONE
        }

        binding.etLoginNameReset.setText("")
        loginNameResetCode = ""
    }

    /**
     * Handles doHttp results. A null json toasts a network error, restores the matching button and
     * requests new image codes for the failed form. A non-200 code toasts the server message and
     * does similar recovery. Only a 200 reaches the success branches, which are chosen by flag.
     */
    override fun onHttpRequest(flag: Int, json: JSONObject?) {
        if (json == null) {
            CommonUtils.toast("网络异常")
            // After a failed login it requests a new image code for the password image row if that
            // row is visible. On the SMS tab it also requests one for the SMS image.
            if (flag == LOGIN) {
                revertLoginBtn()
                if (binding.llVerifyCodeLogin.visibility == View.VISIBLE) {
                    getLoginVerifyImage()
                }
                if (loginType == 1) {
                    getSmsLoginVerifyImage()
                }
            } else if (flag == RESET_PASSWORD) {
                revertResetBtn()
                getResetVerifyImage()
            }
            return
        }
        if (json.getIntValue("code") != 200) {
            CommonUtils.toast(json.getString("message"))
            if (flag == LOGIN) {
                revertLoginBtn()
                // A 207 code reveals the password image-code row. The check just after this then
                // finds the row visible and loads an image for it.
                if (json.getIntValue("code") == 207) {
                    binding.llVerifyCodeLogin.visibility = View.VISIBLE
                }
                if (binding.llVerifyCodeLogin.visibility == View.VISIBLE) {
                    getLoginVerifyImage()
                }
                if (loginType == 1) {
                    getSmsLoginVerifyImage()
                }
            } else if (flag == RESET_PASSWORD) {
                revertResetBtn()
                getResetVerifyImage()
            } else if (flag == GET_MESSAGE_RESET) {
                getResetVerifyImage()
            }
            return
        }
        if (flag == LOGIN) {
            revertLoginBtn()
            loginSuccess(json.getJSONObject("data"))
        } else if (flag == GET_RESET_VERIFY_IMAGE) {
            // The three image branches parse data again as JSON, drop the first 22 characters of
            // image, decode the rest as Base64 and store vid for the matching form. A 30-character
            // image string, for example, decodes from its last 8 characters. An empty image leaves
            // the old bitmap in place but still replaces the vid.
            val jsonObject = JSON.parseObject(json.getString("data"))
            val str = jsonObject.getString("image")
            if (str != "") {
                val string = str.substring(22, str.length)
                val bitmap = Base64BitmapUtil.base64ToBitmap(string)
                binding.ivVerifyCodeReset.setImageBitmap(bitmap)
            }
            resetVid = jsonObject.getString("vid")
        } else if (flag == GET_SMS_LOGIN_VERIFY_IMAGE) {
            val jsonObject = JSON.parseObject(json.getString("data"))
            val str = jsonObject.getString("image")
            if (str != "") {
                val string = str.substring(22, str.length)
                val bitmap = Base64BitmapUtil.base64ToBitmap(string)
                binding.smsLoginCode.setImageBitmap(bitmap)
            }
            smsLoginVid = jsonObject.getString("vid")
        } else if (flag == GET_LOGIN_VERIFY_IMAGE) {
            val jsonObject = JSON.parseObject(json.getString("data"))
            val str = jsonObject.getString("image")
            if (str != "") {
                val string = str.substring(22, str.length)
                val bitmap = Base64BitmapUtil.base64ToBitmap(string)
                binding.ivVerifyCodeLogin.setImageBitmap(bitmap)
            }
            loginVid = jsonObject.getString("vid")
        } else if (flag == GET_MESSAGE_RESET) {
            // The reset button's countdown starts only after the server accepts the send.
            CommonUtils.toast("短信发送成功")
            binding.btnGetMessageReset.startCountdown()
        } else if (flag == GET_MESSAGE_SMS_LOGIN) {
            CommonUtils.toast("短信发送成功")
            binding.tvGetSmsLoginCode.startCountdown(msg = "获取验证码")
        } else if (flag == RESET_PASSWORD) {
            binding.etTelReset.setText("")
            binding.etVerifyCodeReset.setText("")
            binding.etMessageCodeReset.setText("")
            binding.etPwdReset.setText("")
            binding.etPwdResetRepeat.setText("")

            revertResetBtn()
            CommonUtils.toast("密码重置成功!")
            binding.llLoginType.visibility = View.VISIBLE
            binding.scrollerView.smoothScrollBy(width, 0)
            where = 0
            isShowFaceLogin()

        } else if (flag == GET_AGREEMENTS) {
            // Caches the raw data string under "agreements" so getAgreements can preload the list
            // on a later start. It then rebuilds the consent text for the OEM or non-OEM layout.
            // The consent dialog is shown while the showAgreementDialog device flag is false.
            val data = json.getString("data")
            SharedPreferenceUtil.putString("agreements", data)
            agreements = JSON.parseArray(json.getString("data"), Agreement::class.java)
            if (resources.getInteger(R.integer.is_oem) == 1) {
                // oem
                parseAgreementOem(agreements)
            } else {
                parseAgreement(agreements)
            }
            if (!DeviceConfigUtil.getBoolean("showAgreementDialog", false)) {
                DialogUtils.showAgreement(agreements, this)
            }
        }
    }


    /**
     * Loads the cached list first, so the agreements field is filled while the request is in
     * flight. The response later replaces it in onHttpRequest.
     */
    private fun getAgreements() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString("agreements"))) {
            agreements = JSON.parseArray(SharedPreferenceUtil.getString("agreements"), Agreement::class.java)
        }
        val map: MutableMap<String, String?> = HashMap()
        map["type"] = "1"
        map["is_login"] = "1"
        map["is_origin"] = "1"
        map["is_content"] = "0"
        doHttp(
            GET_AGREEMENTS, HttpMethod.GET, UrlConstants.GET_AGREEMENTS, map, LoginActivity::class.java
        )
    }

    /**
     * Password login. The button switches to its busy state before validation, so every later
     * early return calls revertLoginBtn. Only the consent check returns before that. Trimming
     * removes leading and trailing characters at or below space.
     */
    private fun login() {
        if (!isAgree) {
            CommonUtils.toast("请勾选同意相关协议")
            binding.tvReadAgreement.visibility = View.VISIBLE
            return
        }
        binding.btnLogin.text = "正在登录中..."
        binding.btnLogin.isClickable = false
        var tel = binding.etTel.text.toString().trim { it <= ' ' }
        val pwd = binding.etPwd.text.toString().trim { it <= ' ' }
        if (tel != "" && pwd != "") {
            if (binding.llLoginName.visibility == View.VISIBLE && TextUtils.isEmpty(loginNameCode)) {
                revertLoginBtn()
                CommonUtils.toast("请完善团队信息")
                return
            }


            // With team selection hidden, the user must type the team directly, as in
            // "5550100@t1". A plain number is rejected here.
            if (!showSelectTeam && !tel.contains("@")) {
                revertLoginBtn()
                CommonUtils.toast("请完善团队信息")
                return
            }

            // A selected team code is appended to what was typed: tel "5550100" with code "t1"
            // gives "5550100@t1".
            if (!TextUtils.isEmpty(loginNameCode)) {
                tel = "$tel@$loginNameCode"
            }

            if (HttpGetUtils.isOpenNetwork(this)) {
                val map: MutableMap<String, String?> = HashMap()
                map["tel"] = tel
                map["password"] = pwd
                map["vid"] = loginVid
                map["image_code"] = binding.etVerifyCodeLogin.text.toString().trim { it <= ' ' }
                // login_type "1" goes with password login. smsLogin sends "3" with login_lock "0".
                map["login_lock"] = "1"
                map["login_type"] = "1"

                doHttp(
                    LOGIN, HttpMethod.POST, UrlConstants.LOGIN, map, LoginActivity::class.java
                )
            } else {
                revertLoginBtn()
                CommonUtils.toast("没有网络连接，请连接网络")
            }
        } else {
            revertLoginBtn()
            CommonUtils.toast("请完善账号密码信息")
        }
    }

    /**
     * SMS-code login. Every check runs before the button turns busy, so these early returns need
     * no revert. Unlike login, the phone and codes are not trimmed.
     */
    private fun smsLogin() {
        var tel = binding.etTel.text.toString()
        if (tel.isEmpty()) {
            CommonUtils.toast("请输入手机号")
            return
        }
        val imageCode = binding.smsImageCodeEdit.text.toString()
        if (imageCode.isEmpty()) {
            CommonUtils.toast("请填写图片验证码")
            return
        }
        if (!isAgree) {
            CommonUtils.toast("请勾选同意相关协议")
            binding.tvReadAgreement.visibility = View.VISIBLE
            return
        }
        if (binding.llLoginName.visibility == View.VISIBLE && TextUtils.isEmpty(loginNameCode)) {
            CommonUtils.toast("请完善团队信息")
            return
        }
        val code = binding.smsCodeEdit.text.toString()
        if (code.isEmpty()) {
            CommonUtils.toast("请填写短信验证码")
            return
        }
        if (!TextUtils.isEmpty(loginNameCode)) {
            tel = "$tel@$loginNameCode"
        }

        binding.btnLogin.text = "正在登录中..."
        binding.btnLogin.isClickable = false
        if (HttpGetUtils.isOpenNetwork(this)) {
            val map: MutableMap<String, String?> = hashMapOf(
                "login_type" to "3",
                "tel" to tel,
                "code" to code,
                "image_code" to imageCode,
                "vid" to smsLoginVid,
                "login_lock" to "0",
            )
            doHttp(
                LOGIN, HttpMethod.POST, UrlConstants.LOGIN, map, LoginActivity::class.java
            )
        } else {
            revertLoginBtn()
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    /**
     * Requests a reset SMS. It needs the image code and, when the reset team row is visible, a
     * team code. If resetVid is still empty because no reset image has loaded yet, nothing is sent
     * and no message is shown.
     */
    private fun getResetMessage() {
        if (HttpGetUtils.isOpenNetwork(this)) {
            var tel = binding.etTelReset.text.toString().trim { it <= ' ' }
            val verifyCode = binding.etVerifyCodeReset.text.toString().trim { it <= ' ' }
            if (verifyCode == "") {
                CommonUtils.toast("请填写图形校验码!")
                return
            }

            if (binding.etLoginNameReset.visibility == View.VISIBLE && TextUtils.isEmpty(loginNameResetCode)) {
                revertLoginBtn()
                CommonUtils.toast("请输入团队标识")
                return
            }

            if (!TextUtils.isEmpty(loginNameResetCode)) {
                tel = "$tel@$loginNameResetCode"
            }

            if (resetVid != "") {
                val map: MutableMap<String, String?> = HashMap()
                // The sign is MD5 applied twice to the parameters in alphabetical key order, with
                // timestamp in seconds and a random UUID in once. For tel t, once u and timestamp
                // 100 it hashes "login_terminal=1&mess_type=2&once=u&tel=t&timestamp=100". The tel
                // sent, including any team suffix, must equal the signed one.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val once = UUID.randomUUID().toString()
                val sign = md5(md5("login_terminal=1&mess_type=2&once=$once&tel=$tel&timestamp=$timestamp"))

                map["tel"] = tel
                map["vid"] = resetVid
                map["image_code"] = verifyCode
                map["mess_type"] = "2"
                map["login_terminal"] = "1"
                map["length"] = "6"
                map["timestamp"] = timestamp
                map["once"] = once
                map["sign"] = sign
                doHttp(
                    GET_MESSAGE_RESET, HttpMethod.POST, UrlConstants.SEND_MESSAGE, map, LoginActivity::class.java
                )
            }
        } else {
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    /**
     * SMS-login counterpart of getResetMessage. It uses mess_type "6", the login phone field and
     * smsLoginVid, and is also skipped without a message while smsLoginVid is empty.
     */
    private fun getSmsLoginMessage() {
        if (HttpGetUtils.isOpenNetwork(this)) {
            val tel = binding.etTel.text.toString().trim { it <= ' ' }
            val verifyCode = binding.smsImageCodeEdit.text.toString().trim { it <= ' ' }
            if (verifyCode == "") {
                CommonUtils.toast("请填写图形校验码!")
                return
            }
            if (tel.isEmpty()) {
                CommonUtils.toast("请输入手机号")
                return
            }

            if (smsLoginVid != "") {
                val map: MutableMap<String, String?> = HashMap()
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val once = UUID.randomUUID().toString()
                val sign = md5(md5("login_terminal=1&mess_type=6&once=$once&tel=$tel&timestamp=$timestamp"))

                map["tel"] = tel
                map["vid"] = smsLoginVid
                map["image_code"] = verifyCode
                map["mess_type"] = "6"
                map["login_terminal"] = "1"
                map["length"] = "6"
                map["timestamp"] = timestamp
                map["once"] = once
                map["sign"] = sign
                doHttp(
                    GET_MESSAGE_SMS_LOGIN, HttpMethod.POST, UrlConstants.SEND_MESSAGE, map, LoginActivity::class.java
                )
            }
        } else {
            CommonUtils.toast("没有网络连接，请连接网络")
        }
    }

    /**
     * Reset submission. The button turns busy first, so each failure path calls revertResetBtn,
     * which also hides and clears the team row. A password mismatch or a password shorter than 6
     * characters also requests a new image code.
     */
    private fun resetPwd() {
        binding.btnReset.text = "正在重置中..."
        binding.btnReset.isClickable = false
        var tel = binding.etTelReset.text.toString().trim { it <= ' ' }
        val code = binding.etMessageCodeReset.text.toString().trim { it <= ' ' }
        val pwd = binding.etPwdReset.text.toString().trim { it <= ' ' }
        val pwdRepeat = binding.etPwdResetRepeat.text.toString().trim { it <= ' ' }
        val verifyCode = binding.etVerifyCodeReset.text.toString().trim { it <= ' ' }
        if (tel != "" && code != "" && pwd != "" && pwdRepeat != "") {
            if (binding.etLoginNameReset.visibility == View.VISIBLE && TextUtils.isEmpty(loginNameResetCode)) {
                revertResetBtn()
                CommonUtils.toast("请把信息填写完整")
                return
            }

            if (!TextUtils.isEmpty(loginNameResetCode)) {
                tel = "$tel@$loginNameResetCode"
            }

            if (pwd != pwdRepeat) {
                revertResetBtn()
                CommonUtils.toast("两次密码不匹配，请重新输入！")
                getResetVerifyImage()
                return
            }
            if (pwd.length < 6) {
                revertResetBtn()
                CommonUtils.toast("密码长度需大于6位！")
                getResetVerifyImage()
                return
            }
            val map: MutableMap<String, String?> = HashMap()
            map["tel"] = tel
            map["password"] = pwd
            map["code"] = code
            map["login_terminal"] = "1"
            map["vid"] = resetVid
            map["image_code"] = verifyCode
            map["login_lock"] = "1"
            if (HttpGetUtils.isOpenNetwork(this)) {
                doHttp(
                    RESET_PASSWORD, HttpMethod.POST, UrlConstants.FORGET_PASSWORD, map, LoginActivity::class.java
                )
            } else {
                CommonUtils.toast("没有网络连接，请连接网络")
                revertResetBtn()
            }
        } else {
            revertResetBtn()
            CommonUtils.toast("请把信息填写完整")
        }
    }

    /**
     * The three image fetchers call the same endpoint and differ only by flag. The flag decides in
     * onHttpRequest which ImageView and which vid field receive the result.
     */
    private fun getResetVerifyImage() {
        doHttp(
            GET_RESET_VERIFY_IMAGE, HttpMethod.GET, UrlConstants.GET_IMAGE_VERIFY, null, LoginActivity::class.java
        )
    }

    private fun getLoginVerifyImage() {
        doHttp(
            GET_LOGIN_VERIFY_IMAGE, HttpMethod.GET, UrlConstants.GET_IMAGE_VERIFY, null, LoginActivity::class.java
        )
    }

    private fun getSmsLoginVerifyImage() {
        doHttp(
            GET_SMS_LOGIN_VERIFY_IMAGE, HttpMethod.GET, UrlConstants.GET_IMAGE_VERIFY, null, LoginActivity::class.java
        )
    }

    /**
     * Switches to the reset panel by scrolling one width to the left. The tab bar is hidden, and
     * the face row is hidden because where becomes -1.
     */
    private fun goToResetPwd() {
        binding.llLoginType.visibility = View.GONE
        binding.scrollerView.smoothScrollBy(-width, 0)
        where = -1
        isShowFaceLogin()
    }

    /**
     * Inverse of goToResetPwd. The two scroll amounts cancel out, so the login panel lands back at
     * x = width.
     */
    private fun gotoLogin() {
        binding.llLoginType.visibility = View.VISIBLE
        binding.scrollerView.smoothScrollBy(width, 0)
        where = 0
        isShowFaceLogin()
    }

    /**
     * Opens the registration page in WebViewActivity, built from base_url with the oem string as
     * oemID. Oem "7", for example, ends the query with oemID=7&model=Admin.
     */
    private fun gotoRegister() {
        val url =
            getString(R.string.base_url) + "/wechat/courier/registe?" + "oemID=" + stringResources(R.string.oem) + "&model=Admin"
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url))
    }

    /**
     * Applies tab styling and field visibility for loginType. The active tab is 20sp bold in the
     * main color with its indicator visible, and the other is 18sp grey. The SMS tab also hides
     * the password image-code row, which a 207 response may have shown.
     */
    private fun setLoginType() {
        if (loginType == 0) {
            binding.tvPwdLogin.setTextColor(colorResources(R.color.main))
            binding.tvPwdLogin.setTextSize(20f)
            binding.tvPwdLogin.paint.isFakeBoldText = true
            binding.viewPwdLogin.visibility = View.VISIBLE
            binding.tvCodeLogin.setTextColor(colorResources(R.color.color_999999))
            binding.tvCodeLogin.textSize = 18f
            binding.tvCodeLogin.paint.isFakeBoldText = false
            binding.viewCodeLogin.visibility = View.INVISIBLE
            binding.llSmsCodeLogin.visibility = View.GONE
            binding.llSmsImageCode.visibility = View.GONE
            binding.llPwd.visibility = View.VISIBLE
        } else if (loginType == 1) {
            binding.tvPwdLogin.setTextColor(colorResources(R.color.color_999999))
            binding.tvPwdLogin.textSize = 18f
            binding.tvPwdLogin.paint.isFakeBoldText = false
            binding.viewPwdLogin.visibility = View.INVISIBLE
            binding.tvCodeLogin.setTextColor(colorResources(R.color.main))
            binding.tvCodeLogin.setTextSize(20f)
            binding.tvCodeLogin.paint.isFakeBoldText = true
            binding.viewCodeLogin.visibility = View.VISIBLE
            binding.llSmsCodeLogin.visibility = View.VISIBLE
            binding.llSmsImageCode.visibility = View.VISIBLE
            binding.llPwd.visibility = View.GONE
            if (binding.llVerifyCodeLogin.visibility == View.VISIBLE) {
                binding.llVerifyCodeLogin.visibility = View.GONE
            }
        }
    }

    /**
     * Routes each registered view by id. Tab clicks return early when that tab is already
     * selected, so setLoginType is not rerun.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_pwd_login -> {
                // 选择密码登录
                if (loginType == 0) {
                    return
                }
                loginType = 0
                setLoginType()
            }

            R.id.ll_code_login -> {
                // 选择验证码登录
                if (loginType == 1) {
                    return
                }
                loginType = 1
                setLoginType()
            }

            R.id.btn_reset -> resetPwd()

            R.id.tv_back_login_reset -> {
                gotoLogin()
            }

            R.id.btn_login -> {
                if (loginType == 0) {
                    login()
                } else {
                    smsLogin()
                }
            }

            R.id.tv_forget_pwd -> goToResetPwd()

            R.id.tv_find_login_name -> {
                jumpToSelectTeam(binding.etTel.text.toString())
            }

            R.id.iv_verify_code_reset -> getResetVerifyImage()

            R.id.btn_get_message_reset -> getResetMessage()

            // Opens the team lookup for the reset phone and, unlike jumpToSelectTeam, passes no
            // faceLoginId.
            R.id.tv_find_login_name_reset -> {
                val intent = Intent(this, CheckMultiTeamActivity::class.java)
                intent.putExtra("tel", binding.etTelReset.text.toString())
                startActivity(intent)
            }

            R.id.iv_verify_code_login -> getLoginVerifyImage()

            R.id.tv_register -> gotoRegister()

            R.id.smsLoginCode -> getSmsLoginVerifyImage()

            R.id.tvGetSmsLoginCode -> getSmsLoginMessage()

            R.id.llFaceLogin -> {
                jumpToAlipayFace()

            }
        }

    }

    // 跳转支付宝人脸
    private fun jumpToAlipayFace() {
        // Needs consent and an installed Alipay, then fetches a register URL and id. On code 200
        // it stores the id, queues a prompt asking whether verification is done, and opens the URL
        // with ACTION_VIEW.
        if (!isAgree) {
            CommonUtils.toast("请勾选同意相关协议")
            binding.tvReadAgreement.visibility = View.VISIBLE
            return
        }
        if (!isAlipayInstalled(this)) {
            CommonTipsPop(
                this, "提示", "跳转失败，未下载支付宝", false, false, "确定", null, JumpToAlipayFaceDismissPopup
            ).show()
            return
        }
        showProgressDialog()
        val builder = OkHttpUtils.get().url(UrlConstants.GET_ALI_LOGIN_FACE_URL)
            .headers(CommonUtils.getHeader()) as GetBuilder
        builder
            .tag(LoginActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                // The progress dialog is dismissed before any branch, so every outcome, including
                // a null response, closes it.
                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val data = response.getJSONObject("data")
                        val url = data.getString("register_url")
                        faceLoginId = data.getString("register_id")
                        // The 1-second prompt is queued before the external app starts. If
                        // startActivity throws, the error toast appears and the queued prompt
                        // still shows.
                        try {
                            // 延迟询问用户是否已完成人脸识别
                            Handler(
                                Looper.getMainLooper()
                            ).postDelayed(Runnable {
                                CommonTipsPop(
                                    this@LoginActivity, "提示", "是否已完成支付宝人脸识别", false, false, "已完成", "未完成",
                                    JumpToAlipayFaceRecheck(this@LoginActivity), JumpToAlipayFaceDismissPopupOnResponse
                                ).show()

                            }, 1000)

                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: Exception) {
                            CommonUtils.toast("人脸识别跳转失败：" + e.message)
                        }
                    }
                }
            })
    }

    // 检查当前的人脸识别是否完成
    internal fun checkFaceLoginState() {
        // Posts register_id to check the face result. A non-200 code shows the message, or a
        // default, and clears isFaceLoginSuccess. On success a non-empty tel goes to the team page
        // with faceLoginId, and otherwise courier_login_info is used to log in directly.
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["register_id"] = faceLoginId
        val builder = OkHttpUtils.post().url(UrlConstants.CHECK_ALI_FACE_LOGIN)
            .headers(CommonUtils.getHeader()) as PostFormBuilder
        builder
            .tag(LoginActivity::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code != 200) {
                        // 验证失败
                        val message = response.getString("message")
                        val showMsg = message ?: "登录失败"
                        CommonTipsPop(
                            this@LoginActivity, "提示", showMsg, false, false, "确定", "", CheckFaceLoginStateDismissPopup
                        ).show()
                        isFaceLoginSuccess = false
                        return
                    }
                    val data = response.getJSONObject("data")
                    // A missing tel is treated as empty, which selects the direct login path
                    // below.
                    val tel = data.getString("tel") ?: ""
                    isFaceLoginSuccess = true
                    if (tel.isNotEmpty()) {
                        jumpToSelectTeam(tel)
                    } else {
                        val loginInfo = data.getJSONObject("courier_login_info")
                        loginSuccess(loginInfo)
                    }

                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }
            })
    }

    /**
     * Passes faceLoginId only after a successful face check, so the ordinary team lookup from the
     * login panel sends an empty id.
     */
    private fun jumpToSelectTeam(tel: String) {
        val it = Intent(this, CheckMultiTeamActivity::class.java)
        it.putExtra("tel", tel)
        it.putExtra("faceLoginId", if (isFaceLoginSuccess) faceLoginId else "")
        startActivity(it)
    }

    /**
     * Stores the token and courier in GlobalVariables and in preferences. It then opens
     * CooperationTeamActivity when need_select_team is "1", or NormalModeActivity otherwise, and
     * finishes this screen. With null data nothing is stored or opened, but the success toast and
     * the "shouji" phone save still run.
     */
    private fun loginSuccess(data: JSONObject?) {

        CommonUtils.toast("登录成功")
        data?.let {
            val token = data.getString("token")
            GlobalVariables.token = token
            GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
            SharedPreferenceUtil.putString("user", data.getString("courier"))
            SharedPreferenceUtil.putString("token", token)
            SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?: "")


            if (data.getString("need_select_team") == "1") {
                // 需要跳转选择合作团队页面
                val intent = Intent(this, CooperationTeamActivity::class.java)
                intent.putExtra("need_select_team", 1)
                startActivity(intent)
                finish()

            } else {
                val intent = Intent(this, NormalModeActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

        SharedPreferenceUtil.putString("shouji", binding.etTel.text.toString())
    }

    /**
     * Restores the idle label and clickability after login or smsLogin set the busy state.
     */
    private fun revertLoginBtn() {
        binding.btnLogin.text = "登录"
        binding.btnLogin.isClickable = true
    }

    /**
     * Besides restoring the button, it hides the reset team row and clears its code on every call.
     */
    private fun revertResetBtn() {
        binding.btnReset.text = "重置密码"
        binding.btnReset.isClickable = true
        resetLoginNameState(false)
    }

    /**
     * Back on the reset panel returns to login the same way gotoLogin does. At where 1 it scrolls
     * back one width to the left. On the login panel the activity closes normally.
     */
    override fun onBackPressed() {
        when (where) {
            -1 -> {
                binding.llLoginType.visibility = View.VISIBLE
                binding.scrollerView.smoothScrollBy(width, 0)
                where = 0
                isShowFaceLogin()
            }

            1 -> {
                binding.scrollerView.smoothScrollBy(-width, 0)
                where = 0
                isShowFaceLogin()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels OkHttpUtils requests tagged with this class, such as the rule-id fetch, the
        // face-URL fetch and the face check, so their callbacks do not run against a destroyed
        // activity.
        OkHttpUtils.getInstance().cancelTag(LoginActivity::class.java)
    }
}
