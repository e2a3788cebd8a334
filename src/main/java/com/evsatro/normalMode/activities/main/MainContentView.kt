/*
 * Hosts the home screen's tab pager and the pending-order banner, and keeps the tab badges in step
 * with order counts. renderView must run first: it builds the three fixed tabs and hands them to
 * the tab layout, which later badge updates address by position. changeBridgeNum takes a count
 * event and routes each count to a tab position through changeBridgeNum4Pos. It also adds or
 * removes a fourth tab at position 3 from the returned-order count.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.example.runfastpeisong.databinding.ViewMainContentBinding
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.model.MainHint
import com.evsatro.normalMode.fragments.MainContentFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.fragments.ReturnedOrdersFragment
import com.evsatro.normalMode.model.TabInfo
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class MainContentView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var viewBinding: ViewMainContentBinding =
        ViewMainContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Rebuilt from scratch by every renderView call, so earlier fragment instances are dropped
     * rather than reused.
     */
    private val tabList = mutableListOf<TabInfo>()

    fun renderView(fragment: Fragment, homeClickHelper: HomeClickHelper) {
        tabList.clear()
        // The first tab passes "type" as the String "0", while the other two pass an Int, so each
        // fragment must read the key with the matching getter.
        tabList.add(TabInfo(1, "新任务", MainContentFragment.newInstance(Bundle().apply {
            putString("type", "0")
        })))
        tabList.add(TabInfo(2, "待取单", OrdersFragment.newInstance(Bundle().apply {
            putInt("type", 3)
        })))
        tabList.add(TabInfo(3, "配送中", OrdersFragment.newInstance(Bundle().apply {
            putInt("type", 4)
        })))


        viewBinding.viewpager2.offscreenPageLimit = 1
        viewBinding.tabLayout.setViewPager2(viewBinding.viewpager2, tabList, fragment)
        viewBinding.llHistory.throttleClicks {
            homeClickHelper.goHistory()
        }


    }

    /**
     * Each visible call rebinds the click handler to the latest title and list. Hiding leaves the
     * old handler attached to the gone view.
     */
    fun setWaitOrderVisible(
        isVisible: Boolean,
        title: SpannableString,
        dataList: List<MainHint> = mutableListOf()
    ) {
        if (isVisible) {
            viewBinding.llMainWaitOrder.visibility = View.VISIBLE
            viewBinding.tvMainWaitOrderTitle.text = title
            viewBinding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(context, title, dataList).show()
            }
        } else {
            viewBinding.llMainWaitOrder.visibility = View.GONE
        }
    }

    fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent) {
        try {
            // Positions 0 to 2 follow the insertion order in renderView; reordering the tabs there
            // would put the counts on the wrong badges.
            changeBridgeNum4Pos(0, mainMarkNumEvent.newOrderCount)
            changeBridgeNum4Pos(1, mainMarkNumEvent.waitOrderCount)
            changeBridgeNum4Pos(2, mainMarkNumEvent.sendOrderCount)
            //刷新退还
            val backOrderCount = mainMarkNumEvent.backOrderCount
            // A null count leaves the fourth tab untouched. A count of "2" adds the tab and shows
            // 2 at position 3, while "0" or a non-numeric value such as "x" parses to 0 and
            // removes position 3.
            if (backOrderCount != null) {
                if ((backOrderCount.toIntOrNull() ?: 0) > 0) {
                    viewBinding.tabLayout.addNewTab(
                        TabInfo(
                            tabTitle = "返还中",
                            tabType = 4,
                            fragment =
                                ReturnedOrdersFragment.newInstance(Bundle().apply {
                                    putInt("type", 5)
                                })
                        )
                    )
                    changeBridgeNum4Pos(
                        3,
                        backOrderCount
                    )
                } else {
                    viewBinding.tabLayout.removeTab(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeBridgeNum4Pos(pos: Int, num: String?) {
        // A null count returns before the styling below, so that badge keeps its previous look.
        if (num == null) {
            return
        }
        try {
            val parseInt = num.toInt()
            // For example, "0" hides the badge and "5" shows 5. A negative number also reaches
            // showMsg.
            if (parseInt == 0) {
                viewBinding.tabLayout.hideMsg(pos,true)
            }
            else{
                viewBinding.tabLayout.showMsg(pos, parseInt)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This styling runs even after a parse failure, so a bad count still restyles the badge
        // without changing its number.
        val msgView =viewBinding.tabLayout.getMsgView(pos)
        msgView?.setBackgroundColor(colorResources(R.color.main_msg_color))
        msgView?.setStrokeWidth(1)
        msgView?.setStrokeColor(colorResources(R.color.main))
        msgView?.setTextColor(colorResources(com.example.tencent_map.R.color.white))

    }


}
