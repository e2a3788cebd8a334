/*
 * Wraps a centred tips popup whose main button label depends on status. Each of its three actions
 * calls its optional callback and then closes the popup. The close icon only closes it. show()
 * builds a new popup on each call and keeps a reference so the wrapper's dismiss() can close it
 * from outside.
 */
package com.evsatro.pop

import android.content.Context
import com.example.runfastpeisong.databinding.PopVisitorTipsBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class VisitorTipsPop(
    val context: Context,
    val status: String,
    // 报名
    var onRegister: (() -> Unit)? = null,
    // 退出登录
    var onLogout: (() -> Unit)? = null,
    // 注销账号
    var onDeleteAccount: (() -> Unit)? = null
) {

    /**
     * Null until show() runs, so dismiss() called before that does nothing. Each show() overwrites
     * this reference, so only the most recent popup can be closed through dismiss().
     */
    private var xpopView: BasePopupView? = null

    fun show() {
        // Outside taps are turned off, so the popup closes only through the close icon or one of
        // the three actions.
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(object : CenterPopupView(context) {
                override fun getImplLayoutId(): Int = R.layout.pop_visitor_tips

                override fun onCreate() {
                    val binding = PopVisitorTipsBinding.bind(popupImplView)
                    // Only statuses "0", "2" and "4" change the label. Any other value keeps the
                    // text set in the layout.
                    when (status) {
                        "0" -> {
                            binding.btnRegister.text = "前往报名"
                        }

                        "2", "4" -> {
                            binding.btnRegister.text = "查看报名"
                        }
                    }
                    binding.ivClose.setOnClickListener {
                        // Inside the anonymous popup this call resolves to the popup's own
                        // dismiss, not to the wrapper's dismiss() below.
                        dismiss()
                    }
                    binding.btnRegister.setOnClickListener {
                        onRegister?.invoke()
                        dismiss()
                    }
                    binding.tvLogout.setOnClickListener {
                        onLogout?.invoke()
                        dismiss()
                    }
                    binding.tvDeleteAccount.setOnClickListener {
                        onDeleteAccount?.invoke()
                        dismiss()
                    }
                }
            })
        xpopView?.show()
    }

    fun dismiss() {
        xpopView?.dismiss()
    }
}
