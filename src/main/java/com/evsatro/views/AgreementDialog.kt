/*
 * Shows a consent dialog that cannot be dismissed by the back key or an outside touch, with body
 * text whose 用户协议, 隐私政策, 关系说明 and optional type "5" agreement titles are tappable spans, and
 * passes each tap or button choice to an OnClick listener. initViews sizes the window, blocks
 * dismissal and caches views, then initView wires the buttons. initVariables fills the text,
 * taking oemAgreement when arguments exist and commonAgreement otherwise. Declining switches to a
 * second stage, and "去同意" runs initView and initVariables again to restore the first.
 */
package com.evsatro.views

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.example.runfastpeisong.databinding.DialogAgreementBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.model.Agreement
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class AgreementDialog : BaseDialogFragment() {
    /**
     * Set in initViews; later code dereferences it with !!, so any use before initViews throws.
     */
    var binding: DialogAgreementBinding? = null
    /**
     * Shared by every button and span; setOnClick must run before the first tap, or the lateinit
     * read throws UninitializedPropertyAccessException.
     */
    private lateinit var onClick: OnClick
    /**
     * Null when arguments are absent, lack the key or hold a non-ArrayList; only entries whose
     * agreement_type is "5" are used.
     */
    private var agreementList:ArrayList<Agreement>? = null
    /**
     *更新用户协议与隐私政策标识
     */
    var isUpdate = false

    override fun fetchData() {

    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = DialogAgreementBinding.inflate(inflater, container, false)
        view = binding?.root
        // MATCH_PARENT width and WRAP_CONTENT height let the dialog span the screen while taking
        // only the height its content needs.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params: WindowManager.LayoutParams = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        dialog?.setCanceledOnTouchOutside(false)

        // Swallow the back key so the dialog cannot be dismissed without a choice
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        // tvPositive is not cached here; initView assigns it, before any of its click handlers can
        // read it.
        tvContent = binding!!.tvContent
        tvDisagree = binding!!.tvDisagree
        tvNegative = binding!!.tvNegative
        initView()

    }
    private lateinit var tvContent: TextView
    private lateinit var tvDisagree: TextView
    private lateinit var tvNegative: TextView
    private lateinit var tvPositive: TextView
    /**
     * Puts the dialog in its first stage: content visible, disagree text hidden, buttons labelled
     * "不同意" and "同意", with positive calling onAgree. Running it again resets any second-stage
     * labels and listeners.
     */
    private fun initView() {
        // Entering the second stage rebinds both buttons: negative now calls onDisagree, and
        // positive returns to the first stage.
        tvNegative.setOnClickListener {
            tvContent.visibility = View.GONE
            tvDisagree.visibility = View.VISIBLE
            tvNegative.let { negative ->
                negative.text = "退出应用"
                negative.setOnClickListener {
                    onClick.onDisagree()
                }
            }
            tvPositive.let { positive ->
                positive.setOnClickListener {
                    // initView restores visibility, labels and listeners; initVariables then
                    // rebuilds and resets the span text.
                    initView()
                    initVariables()
                }
                positive.text = "去同意"
            }
        }
        tvPositive = binding!!.tvPositive
        tvPositive.let { positive ->
            positive.setOnClickListener {
                onClick.onAgree()
            }
        }
        if (isUpdate){
            binding!!.tvTitle.text = "服务协议和隐私政策已更新"
        }
        tvContent.visibility = View.VISIBLE
        tvDisagree.visibility = View.GONE
        tvNegative.let { negative ->
            negative.text = "不同意"
        }
        tvPositive.let { positive ->
            positive.text = "同意"
        }
    }

    /**
     * oemAgreement returns Unit, so the let block is never null and commonAgreement runs only when
     * arguments is null. A bundle without the list still goes to oemAgreement, which yields the
     * same text as commonAgreement but colours links with R.color.main.
     */
    override fun initVariables() {
        arguments?.let {
            val arg = it.getSerializable("agreementsArrayList")
            // The safe cast yields null for a value of another type instead of throwing; element
            // types are not checked.
            agreementList = arg as? ArrayList<Agreement>
            oemAgreement()
        }?:commonAgreement()
    }

    /**
     * Builds the base text plus appended custom titles, then marks each keyword and title as a
     * link.
     */
    private fun oemAgreement() {
        val agreementTitles = getAgreementsTitle()
        val ifCustomAgreement = checkCustomAgreement()
        val contentTxt = agreementTitles
        val spannableString = SpannableString(contentTxt)
        // lastIndexOf is used because "隐私政策" also appears earlier in quotes; in the base text the
        // last match is the one in the "你可阅读" sentence. Every keyword is four characters, so a
        // match at index i gives the span [i, i+4).
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.onClickUserAgreement()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorResources(R.color.main)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, contentTxt.lastIndexOf("用户协议"), contentTxt.lastIndexOf("用户协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.onClickPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorResources(R.color.main)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, contentTxt.lastIndexOf("隐私政策"), contentTxt.lastIndexOf("隐私政策") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.onClickDisclaimerAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorResources(R.color.main)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, contentTxt.lastIndexOf("关系说明"), contentTxt.lastIndexOf("关系说明") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Custom titles are searched from four characters past the first "关系说明", where
        // getAgreementsTitle inserted them. Two identical titles both resolve to the first match,
        // and a null title makes the !! length read throw.
        if (!agreementList.isNullOrEmpty() && ifCustomAgreement){
            agreementList?.let {
                for (agreement:Agreement in it){
                    if (agreement.agreement_type == "5"){
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onClick.onClickCustomAgreement(agreement = agreement)
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = colorResources(R.color.main)
                                ds.isUnderlineText = false // 下划线
                                ds.clearShadowLayer()
                            }
                        },contentTxt.indexOf(agreement.title, contentTxt.indexOf("关系说明") + 4),contentTxt.indexOf(agreement.title, contentTxt.indexOf("关系说明") + 4) + agreement.title?.length!!,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick calls; the
        // transparent highlight hides the pressed-link background.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = colorResources(android.R.color.transparent)
        tvContent.setText(spannableString)
    }

    /**
     * Each type "5" title is prefixed with "、" and inserted right after "关系说明". For example,
     * titles "A" and "B" give "…关系说明、A、B了解详细信息…"; with none, the suffix is empty.
     */
    private fun getAgreementsTitle():String{
        var result = ""
        val temp = StringBuilder()
        if (!agreementList.isNullOrEmpty()){
            agreementList?.let {
                for (agreement:Agreement in it){
                    if (agreement.agreement_type == "5"){
                        temp.append("、").append(agreement.title)
                    }
                }
            }
        }
        result = temp.toString()
        return "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款、包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读用户协议、隐私政策、关系说明${result}了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
    }

    /**
     * True only if the list is non-empty and at least one entry has agreement_type "5"; stops at
     * the first match.
     */
    private fun checkCustomAgreement():Boolean{
        if (agreementList.isNullOrEmpty()){
            return false
        }
        var result = false
        agreementList?.let {
            for (agreement: Agreement in it){
                if (agreement.agreement_type == "5"){
                    result = true
                    break
                }
            }
        }
        return result
    }

    /**
     * Used when the dialog has no arguments. Its text equals oemAgreement's with no custom titles,
     * but links use a fixed hex colour instead of R.color.main.
     */
    private fun commonAgreement() {
        val contentTxt = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款、包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读用户协议、隐私政策、关系说明了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
        val spannableString = SpannableString(contentTxt)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
              onClick.onClickUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0A8FFF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, contentTxt.lastIndexOf("用户协议"), contentTxt.lastIndexOf("用户协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.onClickPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0A8FFF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, contentTxt.lastIndexOf("隐私政策"), contentTxt.lastIndexOf("隐私政策") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.onClickDisclaimerAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0A8FFF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, contentTxt.lastIndexOf("关系说明"), contentTxt.lastIndexOf("关系说明") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = colorResources(android.R.color.transparent)
        tvContent.setText(spannableString)
    }

    /**
     * onAgree and onDisagree come from the buttons; the other methods come from taps on the spans
     * in tvContent.
     */
    interface OnClick{
        fun onAgree()
        fun onDisagree()
        fun onClickUserAgreement()

        fun onClickPrivacyPolicy()

        fun onClickDisclaimerAgreement()

        fun onClickCustomAgreement(agreement: Agreement)
    }
    fun setOnClick(onClick: OnClick){
        this.onClick = onClick
    }

    /**
     * A null bundle makes initVariables take the commonAgreement path; a list under
     * "agreementsArrayList" supplies the custom titles.
     */
    companion object {
        // 新建实例，方便传递参数
        fun newInstance(arg: Bundle?) = AgreementDialog().apply {
            this.arguments = arg
        }
    }
}
