/*
 * An XPopup bottom popup that hosts the menu of a CommonMenuPop. getImplLayoutId supplies
 * pop_common_menu. onCreate binds that view, fills a vertical list from pop.getContentArrayList()
 * through CommonMenuAdapter, and sends taps on the root to CommonMenuRootClick.
 */
package com.evsatro.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.PopCommonMenuBinding
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.BottomPopupView
import com.qingyun.distributor.R

class CommonMenuPopView(private val pop: CommonMenuPop, context: Context) :
    BottomPopupView(context) {

    override fun onCreate() {
        val binding: PopCommonMenuBinding = PopCommonMenuBinding.bind(popupImplView)
        binding.run {
            rvContent.layoutManager = LinearLayoutManager(context)
            root.throttleClicks {
                CommonMenuRootClick(this@CommonMenuPopView).invoke(it)
            }
            // The adapter gets the same list that it later searches for each row's index.
            rvContent.adapter = CommonMenuAdapter(pop, pop.getContentArrayList())
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_menu
    }
}
