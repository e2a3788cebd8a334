package com.evsatro.activity

import com.evsatro.model.DeliverySceneListItem
import com.evsatro.pop.SceneGuidePop
import com.evsatro.pop.SceneGuideSearchPop

private class OrderDetailNewActivityRefreshOrderInfoView22OnRealScene4(
    private val activity: OrderDetailNewActivity,
) : (deliverySendOrderId: String, keyword: String, sceneGuideList: List<DeliverySceneListItem>) -> Unit {
    override fun invoke(
        deliverySendOrderId: String,
        keyword: String,
        sceneGuideList: List<DeliverySceneListItem>,
    ) {
        // Closes a previous search pop first, so at most one is on screen.
        activity.sceneGuideSearchPop?.takeIf { it.isShowing }?.dismiss()
        SceneGuideSearchPop(
            activity,
            deliverySendOrderId,
            keyword,
            sceneGuideList
        ) { sceneGuide: DeliverySceneListItem ->
            activity.sceneGuidePop?.takeIf { it.isShowing }?.dismiss()
            // Picking a scene replaces any open guide; a missing image list or remark becomes
            // empty.
            SceneGuidePop(
                activity,
                sceneGuide.imageList ?: emptyList(),
                sceneGuide.remark ?: ""
            ).apply {
                show()
                activity.sceneGuidePop = this
            }
        }.apply {
            // Stored only after show(), so later calls can find and dismiss it.
            show()
            activity.sceneGuideSearchPop = this
        }
    }
}
