package com.evsatro.activity

import android.view.View
import com.evsatro.util.CommonUtils
import com.evsatro.util.NoFastClickUtils

/**
 * 抢单倒计时点击事件提示
 */
internal object GrabCountdownToast: (View) -> Unit {
    /**
     * 点击事件提示
     */
    override fun invoke(v: View) {
        // Taps flagged by isFastClick for this view id show no toast.
        if (NoFastClickUtils.isFastClick(v.id)) {
            return
        }
        CommonUtils.toast("团队已开启【抢单倒计时】，倒计时时间结束后即可开始抢单")
    }

}
