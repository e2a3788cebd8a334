/*
 * Shows a centered XPopup dialog reporting a failed insurance attempt, configured by a
 * NewInsureFailTypeBean that supplies the context, button visibility and the confirm label. show()
 * builds the popup, and its onCreate binds the inflated layout and passes it to renderView4Type.
 * That method fills the texts and wires both buttons. The message and the team phone number are
 * read from GlobalVariables.user while the view is rendered.
 */
package com.evsatro.pop

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.example.runfastpeisong.databinding.PopInsureTypeBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class NewInsureTypePop(val bean: NewInsureFailTypeBean) {
    fun show() {
        XPopup.Builder(bean.context).asCustom(object : CenterPopupView(bean.context) {
            override fun onCreate() {
                val popInsureType = PopInsureTypeBinding.bind(popupImplView)
                renderView4Type(popInsureType, this)
                popInsureType.ivClose.throttleClicks { dismiss() }
            }

            override fun onDismiss() {
                super.onDismiss()
            }

            override fun getPopupWidth(): Int {
                // Popup width is the screen width minus 80dp of horizontal margin.
                return DisplayUtils.getScreenWidth() - 80.dp2px()
            }

            override fun getImplLayoutId() = R.layout.pop_insure_type
        }).show()
    }

    private fun renderView4Type(binding: PopInsureTypeBinding, popupView: CenterPopupView) {
        val bean = bean
        binding.tvCancel.isVisible = bean.showInsureButtonTeam()
        binding.tvCancel.text = "联系团队"

        binding.tvConfirm.isVisible = bean.showInsureButtonBuy()
        binding.tvConfirm.text = bean.insure_button_buy_desc ?: "购买其他服务"
        binding.tvTitle.text = "投保失败"

        // A two-line message is shown as description (first line) and content (second line)
        val insureMessage = GlobalVariables.user?.insure_message
        val split = insureMessage?.split("\n")
        // Only exactly two lines take this path, so "A\nB" shows A as the description and B as the
        // content. One line, three or more lines, or a null message goes whole into tvContent, and
        // tvDesc keeps its layout visibility.
        if (split?.size == 2) {
            binding.tvContent.text = split[1]
            binding.tvDesc.text = split[0]
            binding.tvDesc.visibility = View.VISIBLE
        } else {
            binding.tvContent.text = GlobalVariables.user?.insure_message
        }

        // With confirm hidden, the remaining cancel button is restyled with a filled background
        // and white text.
        if (binding.tvConfirm.isGone) {
            binding.tvCancel.setBackgroundResource(R.drawable.bg_20_radius_3ca1ff)
            binding.tvCancel.setTextColor(colorResources(com.example.tencent_map.R.color.white, null))
        }

        // Opens the phone bottom sheet with the team contact number, which may be null when no
        // user or team is set, then closes this popup.
        binding.tvCancel.throttleClicks {
            DialogUtils.telBottomPop(
                bean.context,
                GlobalVariables.user?.team?.team_contact_tel
            )
            popupView.dismiss()
        }

        // Confirm only dismisses the popup.
        binding.tvConfirm.throttleClicks {
            popupView.dismiss()
        }
    }

}
