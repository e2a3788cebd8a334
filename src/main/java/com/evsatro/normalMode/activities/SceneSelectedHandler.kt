package com.evsatro.normalMode.activities

import com.evsatro.model.DeliverySceneListItem
import com.evsatro.pop.SceneGuidePop

class SceneSelectedHandler(
    private val activity: SearchOrderActivity
) : (DeliverySceneListItem) -> Unit {

    override fun invoke(scene: DeliverySceneListItem) {
        // Any showing guide is dismissed first, so only one stays open. Null images and remark
        // fall back to empty.
        if (activity.sceneGuidePop?.isShowing == true) {
            activity.sceneGuidePop?.dismiss()
        }
        activity.sceneGuidePop = SceneGuidePop(
            activity,
            scene.imageList ?: emptyList(),
            scene.remark ?: ""
        ).apply { show() }
    }
}
