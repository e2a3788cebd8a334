package com.evsatro.normalMode.fragments

import com.evsatro.model.DeliverySceneListItem
import com.evsatro.pop.SceneGuidePop

/**
 * 现场图片项目点击处理器
 */
class RealSceneItemHandler(private val fragment: OrdersFragment) : Function1<DeliverySceneListItem, Unit> {
    override fun invoke(bean: DeliverySceneListItem) {
        // Dismisses any showing guide first, so only one SceneGuidePop is on screen.
        fragment.sceneGuidePop?.let {
            if (it.isShowing) it.dismiss()
        }
        // A null image list or remark falls back to an empty value.
        val pop = SceneGuidePop(fragment.requireContext(), bean.imageList ?: emptyList(), bean.remark ?: "")
        pop.show()
        fragment.sceneGuidePop = pop
    }
}
