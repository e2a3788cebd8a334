/*
 * Click callback that shows a fixed countdown notice as a toast, skipping taps that isFastClick
 * flags for the view's id.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.util.CommonUtils
import com.evsatro.util.NoFastClickUtils

internal object ReRenderTeamCountdownToast : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        if (!NoFastClickUtils.isFastClick(view.id)) {
            CommonUtils.toast("团队已开启【抢单倒计时】，倒计时时间结束后即可开始抢单")
        }
    }

}
