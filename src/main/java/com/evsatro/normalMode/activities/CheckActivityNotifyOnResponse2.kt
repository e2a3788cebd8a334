package com.evsatro.normalMode.activities

import android.content.Intent
import com.evsatro.activity.joinActivity.CourierActivitiesListActivity
import com.lxj.xpopup.core.BasePopupView

/**
 * The popup view is ignored; the courier activities list opens with "from" set to 0.
 */
internal class CheckActivityNotifyOnResponse2(private val activity: NormalModeActivity) : Function1<BasePopupView, Unit> {
    override fun invoke(view: BasePopupView) {
        activity.startActivity(
            Intent(activity, CourierActivitiesListActivity::class.java)
                .putExtra("from", 0)
        )
    }
}
