/*
 * Shows a centered XPopup dialog that asks the courier for a real name and ID number before an
 * online signing, prefilled from the sign item and the global user. show() builds a new popup on
 * each call and wires every button inside onCreate, once the layout is bound. The item's
 * fill-content code decides whether the form row is shown, what its button says, and whether
 * signing is allowed. A trimmed, non-empty name and ID are passed back through onGoFrom or
 * onConfirm, together with the popup handle.
 */
package com.evsatro.activity.onlineSign

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.example.runfastpeisong.databinding.PopOnlineSignInputBinding
import com.evsatro.activity.XiugaishoujiActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.model.OnlineSignItem
import com.evsatro.util.CommonUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R
import java.lang.ref.WeakReference

/**
 * 线上签约弹框 - 输入表单
 *
 * 使用自定义布局 R.layout.pop_online_sign_input。
 */
class OnlineSignInputPop(
    val context: Context,
    val info: OnlineSignItem,
    var onCancel: ((xpopView: BasePopupView?) -> Unit)? = null,
    var onConfirm: ((xpopView: BasePopupView?, name: String, idCard: String) -> Unit)? = null,
    val onGoFrom: ((xpopView: BasePopupView?, name: String, idCard: String) -> Unit)? = null
) {
    /**
     * Four-argument form: signListener becomes onConfirm, formListener becomes onGoFrom, and
     * onCancel stays null.
     */
    constructor(
        context: Context,
        info: OnlineSignItem,
        signListener: ((xpopView: BasePopupView?, name: String, idCard: String) -> Unit)?,
        formListener: ((xpopView: BasePopupView?, name: String, idCard: String) -> Unit)?
    ) : this(context, info, onConfirm = signListener, onGoFrom = formListener)

    /**
     * Null until show() builds the popup. The click listeners read it when tapped, so by then it
     * already refers to the built popup.
     */
    private var xpopView: BasePopupView? = null

    private val contextRef = WeakReference(context)
    /**
     * Only code "2" counts as filled.
     */
    private val isCompletedForm: Boolean = info.isFillContent() == "2"
    /**
     * Every code except "0" needs a form, and so does null. A null code is therefore treated as
     * needed but not filled, which greys out and blocks signing.
     */
    private val isNeedForm: Boolean = info.isFillContent() != "0"

    fun show() {
        // If the referenced context has been cleared, nothing is built, and xpopView keeps its
        // previous value.
        val ctx = contextRef.get() ?: return

        xpopView = XPopup.Builder(ctx)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(ctx) {
                override fun getImplLayoutId(): Int = R.layout.pop_online_sign_input

                @SuppressLint("SetTextI18n")
                override fun onCreate() {
                    val binding = PopOnlineSignInputBinding.bind(popupImplView)

                    // 预填手机号（加密）
                    binding.etPhone.setText(encryptPhone(GlobalVariables.user?.tel ?: ""))
                    // The phone number is shown masked and cannot be edited here; changing it goes
                    // through the change-phone link instead.
                    binding.etPhone.isEnabled = false

                    // 底部提示
                    val teamName = GlobalVariables.user?.team?.team_name ?: "未命名"
                    binding.tvTips.text = "协议由${teamName}团队拟定,签署前请仔细阅读条款内容"

                    // 预填已有姓名身份证号
                    binding.etName.setText(info.courierName ?: "")
                    // Shows the item's existing values so the courier can edit them; each field is
                    // empty when the item has no value.
                    binding.etIdCard.setText(info.courierIdCard ?: "")

                    // 是否需要填写表单
                    binding.llSignForm.visibility = if (!isNeedForm) View.GONE else View.VISIBLE

                    // 按钮文本
                    binding.btnForm.text = if (isCompletedForm) "已填写" else "去填写"

                    // "签订"按钮颜色
                    binding.tvOk.setBackgroundResource(
                        if (isNeedForm && !isCompletedForm)
                            R.drawable.bg_corner_5dp_bbbbbb
                        else
                            R.drawable.bg_corner_5dp_main
                    )

                    // 去填表单
                    binding.btnForm.setOnClickListener {
                        // Both checks run before onGoFrom, so the form step always gets a trimmed,
                        // non-empty name and ID. Input made only of spaces fails the check.
                        val name = binding.etName.text.toString().trim()
                        val idCard = binding.etIdCard.text.toString().trim()
                        if (name.isEmpty()) {
                            CommonUtils.toast("请输入真实姓名")
                            return@setOnClickListener
                        }
                        if (idCard.isEmpty()) {
                            CommonUtils.toast("请输入身份证号码")
                            return@setOnClickListener
                        }
                        onGoFrom?.invoke(xpopView, name, idCard)
                    }

                    // 取消
                    binding.tvCancel.setOnClickListener {
                        onCancel?.invoke(xpopView)
                        // Inside the anonymous popup, dismiss() resolves to the popup view's own
                        // method, not to this class's exception-guarded dismiss().
                        dismiss()
                    }

                    // 签订/确定
                    binding.tvOk.setOnClickListener {
                        // Matches the grey background: while a form is needed but not filled, the
                        // tap is ignored and no toast is shown.
                        if (isNeedForm && !isCompletedForm) return@setOnClickListener
                        val name = binding.etName.text.toString().trim()
                        val idCard = binding.etIdCard.text.toString().trim()
                        if (name.isEmpty()) {
                            CommonUtils.toast("请输入真实姓名")
                            return@setOnClickListener
                        }
                        if (idCard.isEmpty()) {
                            CommonUtils.toast("请输入身份证号码")
                            return@setOnClickListener
                        }
                        // The popup is not closed here; the handle is passed so the receiver can
                        // close it.
                        onConfirm?.invoke(xpopView, name, idCard)
                    }

                    // 修改手机号
                    binding.tvChangePhone.setOnClickListener {
                        // Inside the anonymous popup, context resolves to the popup view's own
                        // context, not to the constructor argument.
                        context.startActivity(Intent(context, XiugaishoujiActivity::class.java))
                    }
                }
            })
        xpopView?.show()
    }

    fun dismiss() {
        // Any exception from dismissing is printed and swallowed. Before show(), this does
        // nothing.
        try { xpopView?.dismiss() } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * False before show(), and also when show() returned early.
     */
    val isShowing: Boolean
        get() = xpopView?.isShow() == true

    /** 手机号脱敏：保留前两位和后两位 */
    private fun encryptPhone(phone: String): String {
        // Example: "12345678901" (11 characters) keeps "12" and "01" with 7 stars between, giving
        // "12*******01". Strings shorter than 4 characters, including the empty string, are
        // returned unmasked. Exactly 4 characters produce no stars.
        if (phone.length < 4) return phone
        return phone.take(2) + "*".repeat(phone.length - 4) + phone.takeLast(2)
    }
}
