package com.evsatro.activity

import com.evsatro.pop.SceneGuidePop

private class OrderDetailNewActivityRefreshOrderInfoView22OnRealScene3(
    private val activity: OrderDetailNewActivity,
) : (images: List<String>, remark: String) -> Unit {
    override fun invoke(images: List<String>, remark: String) {
        // Closes any guide still showing, so only one is open and the new one replaces the stored
        // reference.
        activity.sceneGuidePop?.takeIf { it.isShowing }?.dismiss()
        SceneGuidePop(activity, images, remark).apply {
            show()
            activity.sceneGuidePop = this
        }
    }
}
