/*
 * Shows a centred tips dialog 80% of the screen width. Its OK button stores false under the
 * current user's tel as the preference key, then closes the dialog.
 */
package com.evsatro.pop

import android.content.Context
import com.example.runfastpeisong.databinding.PopFirstSortTipsBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class ShowFirstSortTipsPopView(context: Context,) : CenterPopupView(context) {

    override fun onCreate() {
        val binding = PopFirstSortTipsBinding.bind(popupImplView)
        binding.tvOk.throttleClicks {
            // When no user is set, the elvis fallback supplies the key instead of tel.
            SharedPreferenceUtil.putBoolean(GlobalVariables.user?.tel?:"",false)
            dismiss()
        }

    }
    override fun getPopupWidth(): Int {
        return (DisplayUtils.getScreenWidth() * 0.8).toInt()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_first_sort_tips
    }
}
