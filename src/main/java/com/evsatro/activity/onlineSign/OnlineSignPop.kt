/*
 * Shows a centered XPopup confirmation for an online signing. It displays the process name and the
 * signer's real name, ID number and masked phone, all read from the global user. Nothing is typed
 * in this dialog, so the callbacks receive only the popup handle. The item's fill-content code
 * decides whether the form row appears, what its button says, and whether the sign button is
 * greyed out and inert. show() builds the popup and wires the listeners in onCreate, after the
 * layout is bound.
 */
package com.evsatro.activity.onlineSign

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.example.runfastpeisong.databinding.PopOnlineSignBinding
import com.evsatro.activity.XiugaishoujiActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.model.OnlineSignItem
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R
import java.lang.ref.WeakReference

/**
 * 线上签约弹框
 *
 * 使用自定义布局 R.layout.pop_online_sign。
 */
class OnlineSignPop(
    val context: Context,
    val info: OnlineSignItem,
    var onCancel: ((xpopView: BasePopupView?) -> Unit)? = null,
    var onConfirm: ((xpopView: BasePopupView?) -> Unit)? = null,
    val onGoFrom: ((xpopView: BasePopupView?) -> Unit)? = null
) {
    /**
     * Four-argument form: signListener becomes onConfirm, formListener becomes onGoFrom, and
     * onCancel stays null.
     */
    constructor(
        context: Context,
        info: OnlineSignItem,
        signListener: ((xpopView: BasePopupView?) -> Unit)?,
        formListener: ((xpopView: BasePopupView?) -> Unit)?
    ) : this(context, info, onConfirm = signListener, onGoFrom = formListener)

    /**
     * Null until show() builds the popup. The listeners read it when tapped.
     */
    private var xpopView: BasePopupView? = null

    private val contextRef = WeakReference(context)
    private val processName: String = info.name ?: ""
    /**
     * Only code "2" counts as filled.
     */
    private val isCompletedForm: Boolean = info.isFillContent() == "2"
    /**
     * Null also counts as needing a form, so a missing code greys out and blocks the sign button.
     */
    private val isNeedForm: Boolean = info.isFillContent() != "0"

    fun show() {
        val ctx = contextRef.get() ?: return

        xpopView = XPopup.Builder(ctx)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(ctx) {
                override fun getImplLayoutId(): Int = R.layout.pop_online_sign

                @SuppressLint("SetTextI18n")
                override fun onCreate() {
                    val binding = PopOnlineSignBinding.bind(popupImplView)

                    // Name and ID come from the user's real-name record, not from info. They are
                    // shown unmasked, and each becomes an empty string when any link in the chain
                    // is null.
                    val realName = GlobalVariables.user?.real_name_auth?.real_name ?: ""
                    val idCard = GlobalVariables.user?.real_name_auth?.id_card ?: ""
                    val phone = GlobalVariables.user?.tel ?: ""

                    binding.tvProcessName.text = processName
                    binding.tvName.text = "签署人：$realName"
                    binding.tvIdCard.text = "身份证号码：$idCard"
                    // Masked with the same rule as encryptPhone: the first two and last two
                    // characters are kept.
                    binding.tvPhone.text = "手机号码：${encryptPhone(phone)}"

                    // 底部提示
                    val teamName = GlobalVariables.user?.team?.team_name ?: "未命名"
                    binding.tvProcessNameTips.text = "协议由${teamName}团队拟定,签署前请仔细阅读条款内容"

                    // 是否需要填写表单
                    binding.llSignForm.visibility = if (isNeedForm) View.VISIBLE else View.GONE

                    // 按钮文本
                    binding.btnForm.text = if (isCompletedForm) "已填写" else "去填写"

                    // "签订"按钮颜色
                    binding.tvOk.setBackgroundResource(
                        if (isNeedForm && !isCompletedForm)
                            R.drawable.bg_corner_5dp_bbbbbb
                        else
                            R.drawable.bg_corner_5dp_main
                    )

                    // 去填写按钮
                    binding.btnForm.setOnClickListener {
                        // No checks are made here; the form callback fires on every tap, whatever
                        // the fill state.
                        onGoFrom?.invoke(xpopView)
                    }

                    // 取消
                    binding.tvCancel.setOnClickListener {
                        onCancel?.invoke(xpopView)
                        // Inside the anonymous popup, dismiss() resolves to the popup view's own
                        // method, not to this class's exception-guarded one.
                        dismiss()
                    }

                    // 签订
                    binding.tvOk.setOnClickListener {
                        // While a form is needed but not filled, the tap is ignored silently,
                        // matching the grey background.
                        if (isNeedForm && !isCompletedForm) return@setOnClickListener
                        // The popup stays open; the handle is passed so the receiver can close it.
                        onConfirm?.invoke(xpopView)
                    }

                    // 修改手机号
                    binding.tvChangePhone.setOnClickListener {
                        // Inside the anonymous popup, context resolves to the popup view's own
                        // context.
                        context.startActivity(Intent(context, XiugaishoujiActivity::class.java))
                    }
                }
            })
        xpopView?.show()
    }

    fun dismiss() {
        // Any exception is printed and swallowed. Before show(), this does nothing.
        try { xpopView?.dismiss() } catch (e: Exception) { e.printStackTrace() }
    }

    val isShowing: Boolean
        get() = xpopView?.isShow() == true

    /** 姓名脱敏：只保留最后一个字 */
    @Suppress("unused")
    private fun encryptName(name: String): String {
        if (name.isEmpty()) return name
        // Any non-empty name becomes exactly three characters: two stars plus its last character,
        // so "A" becomes "**A".
        return "**" + name.takeLast(1)
    }

    /** 身份证号脱敏：保留前两位和后两位 */
    @Suppress("unused")
    private fun encryptIdCard(idCard: String): String {
        if (idCard.length < 4) return idCard
        // Example: an 18-character ID keeps its first two and last two characters, with 14 stars
        // between. Inputs shorter than 4 characters come back unchanged.
        return idCard.take(2) + "*".repeat(idCard.length - 4) + idCard.takeLast(2)
    }

    /** 手机号脱敏：保留前两位和后两位 */
    private fun encryptPhone(phone: String): String {
        if (phone.length < 4) return phone
        // Example: an 11-digit number becomes 2 digits, 7 stars, then 2 digits. Fewer than 4
        // characters, including empty, are returned unmasked.
        return phone.take(2) + "*".repeat(phone.length - 4) + phone.takeLast(2)
    }
}

/**
 * is_fill_content, read with call syntax by the sign popups: "0" no form, "1" form to fill, "2"
 * form filled.
 */
internal fun OnlineSignItem.isFillContent(): String? = isFillContent
