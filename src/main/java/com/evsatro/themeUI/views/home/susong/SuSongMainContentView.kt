/*
 * Builds the home order pager. renderView fills tabList with three fragments and binds them to the
 * tab layout and ViewPager2. changeBridgeNum, fed by a MainMarkNumEvent, writes the per-tab counts
 * and adds or removes a fourth tab as the returned-order count moves. setWaitOrderVisible shows or
 * hides a hint bar that opens MainWaitOrderPop. renderView must run first, because the count
 * setters address tabs by position.
 */
package com.evsatro.themeUI.views.home.susong

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.example.runfastpeisong.databinding.SusongViewMainContentBinding
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.model.MainHint
import com.evsatro.normalMode.fragments.MainContentFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.fragments.ReturnedOrdersFragment
import com.evsatro.normalMode.model.TabInfo
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks

/**
 * The SuSong order tabs: 新任务 / 待取单 / 配送中, plus 返还中 while orders wait to go back, the
 * history entry and the "完成以下N项，即可接单" bar.
 */
class SuSongMainContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding =
        SusongViewMainContentBinding.inflate(LayoutInflater.from(context), this, true)
    private val tabList = mutableListOf<TabInfo>()

    fun renderView(fragment: Fragment, homeClickHelper: HomeClickHelper) {
        // Clearing first keeps a second renderView call from stacking duplicate tabs.
        tabList.clear()
        // This tab passes type as the String "0", while the two order tabs pass Int 3 and 4 under
        // the same key.
        tabList.add(TabInfo(1, "新任务", MainContentFragment.newInstance(Bundle().apply { putString("type", "0") })))
        tabList.add(TabInfo(2, "待取单", OrdersFragment.newInstance(Bundle().apply { putInt("type", 3) })))
        tabList.add(TabInfo(3, "配送中", OrdersFragment.newInstance(Bundle().apply { putInt("type", 4) })))
        viewBinding.viewpager.offscreenPageLimit = 1
        viewBinding.tabLayout.setViewPager2(viewBinding.viewpager, tabList, fragment)
        viewBinding.llHistory.throttleClicks {
            homeClickHelper.goHistory()
        }
    }

    /**
     * dataList defaults to empty, so a caller that passes only a title opens the pop with no
     * hints.
     */
    fun setWaitOrderVisible(isVisible: Boolean, title: SpannableString, dataList: List<MainHint> = mutableListOf()) {
        if (isVisible) {
            viewBinding.llMainWaitOrder.visibility = View.VISIBLE
            viewBinding.tvMainWaitOrderTitle.text = title
            // The listener is set again on each visible call, so it captures the latest title and
            // dataList.
            viewBinding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(context, title, dataList).show()
            }
        } else {
            viewBinding.llMainWaitOrder.visibility = View.GONE
        }
    }

    fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent) {
        try {
            // Positions 0, 1 and 2 follow the order in which renderView added the tabs. A null
            // count leaves that tab's number untouched.
            changeBridgeNum4Pos(0, mainMarkNumEvent.newOrderCount)
            changeBridgeNum4Pos(1, mainMarkNumEvent.waitOrderCount)
            changeBridgeNum4Pos(2, mainMarkNumEvent.sendOrderCount)
            val backOrderCount = mainMarkNumEvent.backOrderCount
            // A null backOrderCount leaves the fourth tab alone. Anything else that is not a
            // number counts as 0: "abc" or "0" removes position 3, while "2" adds 返还中 and sets its
            // number to 2.
            if (backOrderCount != null) {
                if ((backOrderCount.toIntOrNull() ?: 0) > 0) {
                    viewBinding.tabLayout.addNewTab(
                        TabInfo(4, "返还中", ReturnedOrdersFragment.newInstance(Bundle().apply { putInt("type", 5) }))
                    )
                    changeBridgeNum4Pos(3, backOrderCount)
                } else {
                    viewBinding.tabLayout.removeTab(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-number such as "x" throws inside the try, is printed, and leaves that tab's old number
     * in place.
     */
    private fun changeBridgeNum4Pos(pos: Int, num: String?) {
        if (num == null) return
        try {
            viewBinding.tabLayout.setOrderNum(pos, num.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
