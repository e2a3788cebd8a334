/*
 * Builds the KD home without sub-views: the fragment binds every click and observer straight onto
 * its own layout. onViewCreated wires the top and bottom buttons to a HomeClickHelper, builds
 * three order tabs on a ViewPager2 and then starts the observers. The observers copy the
 * activity-wide HomeUIViewModel into badges, bars and visibility. chatCount is written by the
 * unread observer and read by the menu pop. Tab badges are set by position: 0, 1 and 2 follow the
 * order the tabs are added, and 3 is the returned tab, which comes and goes with its count.
 */
package com.evsatro.themeUI.fragment.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentHomeKDBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.enums.InsureEnum
import com.evsatro.global.GlobalVariables
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.normalMode.fragments.MainContentFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.fragments.ReturnedOrdersFragment
import com.evsatro.normalMode.model.TabInfo
import com.evsatro.pop.MainViewTopMenuPop
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.createSpannerString
import com.evsatro.util.throttleClicks
import com.evsatro.views.slidingTabLayout.UnreadMsgUtils
import com.qingyun.distributor.R

/**
 * The KD home, one flat layout: top bar (mine, search, menu with notices / chat / history,
 * warnings, insurance, work state), the order tabs, the wait-order bar and the bottom bar (scan,
 * chat, refresh).
 */
class HomeKDFragment : BaseViewBindFragment<FragmentHomeKDBinding>() {

    private val homeViewModel: HomeUIViewModel by activityViewModels()
    private val tabList = mutableListOf<TabInfo>()
    /**
     * This is the last parsed chat count. It stays 0 until mainNoReadCount delivers a value, and
     * it is 0 for text that is not a number.
     */
    private var chatCount = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeKDBinding {
        return FragmentHomeKDBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickHelper = HomeClickHelper(requireContext(), requireActivity(), homeViewModel)
        binding.ivSearch.throttleClicks { clickHelper.goSearch() }
        binding.ivMine.throttleClicks { clickHelper.goMineCenter() }
        binding.llWorkStatus.throttleClicks { clickHelper.workStatusClick() }
        binding.rlWarning.throttleClicks { clickHelper.goWarning() }
        binding.llInsurance.throttleClicks { clickHelper.goInsuredCenter() }
        // The pop is built on each tap, so it gets the current notice dot state and the chat count
        // paired with whether to show it, for example 4 to true or 0 to false.
        binding.rlMenu.throttleClicks {
            MainViewTopMenuPop(
                requireContext(),
                binding.redPoint.visibility == View.VISIBLE,
                chatCount to (chatCount > 0),
                MainViewTopMenuPop.getList(),
                { pop, _, d ->
                    when (d) {
                        "通知消息" -> clickHelper.goNotice()
                        "聊天消息" -> clickHelper.goChat()
                        "历史订单" -> clickHelper.goHistory()
                    }
                    // Labels other than the three matched above only close the pop.
                    pop?.dismiss()
                }, {}
            ).show(binding.rlMenu)
        }
        binding.llScan.throttleClicks { clickHelper.scanClick() }
        binding.llChat.throttleClicks { clickHelper.goChat() }
        binding.llRefreshSmall.throttleClicks { clickHelper.mainRefresh() }

        // tabList is a fragment field and outlives the view, so it is cleared to keep a recreated
        // view from getting the tabs twice.
        tabList.clear()
        // MainContentFragment gets its type as the String 0, while OrdersFragment gets the Int 3
        // or 4. The order of these adds fixes positions 0, 1 and 2 used by changeBridgeNum.
        tabList.add(TabInfo(1, "新任务", MainContentFragment.newInstance(Bundle().apply { putString("type", "0") })))
        tabList.add(TabInfo(2, "待取单", OrdersFragment.newInstance(Bundle().apply { putInt("type", 3) })))
        tabList.add(TabInfo(3, "配送中", OrdersFragment.newInstance(Bundle().apply { putInt("type", 4) })))
        binding.viewpager2.offscreenPageLimit = 1
        binding.tabLayout.setViewPager2(binding.viewpager2, tabList, this)
        uiObservers()
    }

    private fun uiObservers() {
        homeViewModel.selectOrderIds.observe(viewLifecycleOwner) {
            binding.llBottom.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }

        homeViewModel.hints.observe(viewLifecycleOwner) {
            if (homeViewModel.waitOrderUnfinishedList.value.isNullOrEmpty()) {
                // This runs only while the wait list is null or empty. An empty hints list hides
                // the bar.
                setWaitOrderVisible(it.isNotEmpty(), "您有${it.size}项未完成事项", it.size, it)
            }
        }

        homeViewModel.waitOrderUnfinishedList.observe(viewLifecycleOwner) {
            // Example: 3 items show 完成以下3项，即可接单. An empty list falls back to the current hints, or
            // hides the bar if there are none.
            if (it.isNotEmpty()) {
                setWaitOrderVisible(true, "完成以下${it.size}项，即可接单", it.size, it)
            } else {
                val hints = homeViewModel.hints.value.orEmpty()
                setWaitOrderVisible(hints.isNotEmpty(), "您有${hints.size}项未完成事项", hints.size, hints)
            }
        }

        homeViewModel.orderBridgeNum.observe(viewLifecycleOwner) {
            changeBridgeNum(it)
        }

        homeViewModel.warningCount.observe(viewLifecycleOwner) {
            // Example: 0 hides the badge, 7 shows 7 and 120 shows 99+.
            binding.tvCount.visibility = if (it > 0) View.VISIBLE else View.GONE
            binding.tvCount.text = if (it > 99) "99+" else it.toString()
        }

        homeViewModel.mainNoReadCount.observe(viewLifecycleOwner) {
            it?.let {
                binding.redPoint.visibility = if (it.showNotifyCount) View.VISIBLE else View.GONE
                // Text that is not a number counts as 0 and hides the chat badge. The parsed value
                // is kept for the menu pop.
                chatCount = it.chatCount.toIntOrNull() ?: 0
                if (chatCount > 0) {
                    UnreadMsgUtils.show99(binding.msgChat, chatCount)
                    binding.msgChat.visibility = View.VISIBLE
                } else {
                    binding.msgChat.visibility = View.GONE
                }
            }
        }

        homeViewModel.isShowInsuredStatus.observe(viewLifecycleOwner) {
            binding.llInsurance.visibility = if (it) View.VISIBLE else View.GONE
        }

        homeViewModel.userInfo.observe(viewLifecycleOwner) {
            it?.let {
                binding.tvWorkStatus.text = it.workStatus
                refreshInsuredStatus()
                // isShowScan and isShowChat are visibility constants and are set as given. The
                // Boolean isShowRefresh becomes VISIBLE or GONE.
                binding.llScan.visibility = it.isShowScan
                binding.llChat.visibility = it.isShowChat
                binding.llWorking.visibility = if (it.isShowRefresh) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * count is the number written into text. The title is built once and used both for the bar and
     * for the pop, so the two show the same words.
     */
    private fun setWaitOrderVisible(isVisible: Boolean, text: String, count: Int, dataList: List<com.evsatro.model.MainHint>) {
        if (isVisible) {
            val title = text.createSpannerString(requireContext(), "$count", false, R.color.main)
            binding.llMainWaitOrder.visibility = View.VISIBLE
            binding.tvMainWaitOrderTitle.text = title
            // The listener is bound again on each visible call and captures this call's title and
            // list.
            binding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(requireContext(), title, dataList).show()
            }
        } else {
            binding.llMainWaitOrder.visibility = View.GONE
        }
    }

    private fun refreshInsuredStatus() {
        // This reads the global user, not the observed UserInfo. A null user, or any status other
        // than InsureEnum.INSURED.key, shows 保障未购买 with the red dot.
        val status = GlobalVariables.user?.insure_status
        if (status == InsureEnum.INSURED.key) {
            binding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_green)
            binding.tvInsuranceStatus.text = "保障生效中"
        } else {
            binding.vInsuranceStatus.setBackgroundResource(R.drawable.bg_circle_size_5_ff5353)
            binding.tvInsuranceStatus.text = "保障未购买"
        }
    }

    private fun changeBridgeNum(event: MainMarkNumEvent) {
        try {
            // Each position has its own try inside changeBridgeNum4Pos, so one bad count does not
            // stop the other badges.
            changeBridgeNum4Pos(0, event.newOrderCount)
            changeBridgeNum4Pos(1, event.waitOrderCount)
            changeBridgeNum4Pos(2, event.sendOrderCount)
            val backOrderCount = event.backOrderCount
            // A null backOrderCount leaves the returned tab as it is. Example: 2 adds the 返还中 tab
            // and sets 2 at position 3, while 0 or text that is not a number removes position 3.
            if (backOrderCount != null) {
                if ((backOrderCount.toIntOrNull() ?: 0) > 0) {
                    binding.tabLayout.addNewTab(
                        TabInfo(4, "返还中", ReturnedOrdersFragment.newInstance(Bundle().apply { putInt("type", 5) }))
                    )
                    changeBridgeNum4Pos(3, backOrderCount)
                } else {
                    binding.tabLayout.removeTab(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeBridgeNum4Pos(pos: Int, num: String?) {
        // A null count leaves that badge unchanged. Text such as 12a makes toInt throw; the
        // exception is logged and the badge is also left as it was.
        if (num == null) return
        try {
            binding.tabLayout.setOrderNum(pos, num.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
