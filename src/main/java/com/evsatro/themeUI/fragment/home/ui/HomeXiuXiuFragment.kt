/*
 * Builds the home screen from top, content and bottom sub-views that share one click helper, then
 * updates them from LiveData in an activity-scoped view model. The bottom bar hides while any
 * order ids are selected. The top view shows the warning count, work status and notice dot, and
 * the bottom view takes the chat count and button visibility from user info. The waiting section
 * shows either the unfinished list or the hints, and each of those two observers reads the other's
 * current value, so the one that fires last decides what is shown.
 */
package com.evsatro.themeUI.fragment.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentThemeUiXiuxiuBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.model.MainHint
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.createSpannerString
import com.qingyun.distributor.R

class HomeXiuXiuFragment :
    BaseViewBindFragment<FragmentThemeUiXiuxiuBinding>() {

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    private val homeViewModel by activityViewModels<HomeUIViewModel>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeUiXiuxiuBinding {
        return FragmentThemeUiXiuxiuBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single helper is made each time the view is created and passed to all three sub-views,
        // so their clicks act on the same view model.
        val homeClickHelper = HomeClickHelper(requireContext(), requireActivity(), homeViewModel)
        binding.viewMainTop.renderView(homeClickHelper)
        binding.viewMainContent.renderView(this, homeClickHelper)
        binding.viewMainBottom.renderView(homeClickHelper)
        // Observers are registered only after the sub-views are rendered, because their callbacks
        // write into those views.
        uiObservers()
    }

    private fun uiObservers() {

        //控制底部布局的显示隐藏
        homeViewModel.selectOrderIds.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.llBottom.visibility = View.GONE
            } else {
                binding.llBottom.visibility = View.VISIBLE
            }
        }

        //待完成列表为空时 显示未完成事项
        homeViewModel.hints.observe(viewLifecycleOwner) {
            // An unfinished list that is unset counts as empty, so hints can appear before the
            // list's first value arrives.
            if (homeViewModel.waitOrderUnfinishedList.value.isNullOrEmpty()) showHints(it)
        }

        //待完成列表
        homeViewModel.waitOrderUnfinishedList.observe(viewLifecycleOwner) { result ->
            // An empty list leaves the section to the hints.
            val hints = homeViewModel.hints.value.orEmpty()
            // With 0 unfinished items and 2 hints, the hints text is shown. With 0 items and no
            // hints, it falls through and isNotEmpty() passes false, which hides the section.
            if (result.isEmpty() && hints.isNotEmpty()) {
                showHints(hints)
                return@observe
            }
            val string =
                createSpannerString("完成以下${result.size}项，即可接单", requireContext(), "${result.size}", false, R.color.main)
            binding.viewMainContent.setWaitOrderVisible(result.isNotEmpty(), string, result)
        }
        //角标数量
        homeViewModel.orderBridgeNum.observe(viewLifecycleOwner) { mainMarkNumEvent ->
            binding.viewMainContent.changeBridgeNum(mainMarkNumEvent)
        }

        //设置顶部的告警消息数量
        homeViewModel.warningCount.observe(viewLifecycleOwner) {
            binding.viewMainTop.setWarningCount(it)
        }

        //是否显示消息个数的 小红点  和  未读消息
        homeViewModel.mainNoReadCount.observe(viewLifecycleOwner) {
            // A null value is skipped, leaving the previous dot and count on screen.
            it?.let {
                // 是否展示消息的红点
                binding.viewMainTop.setNoticeShowRed(if (it.showNotifyCount) View.VISIBLE else View.GONE)
                // 消息的个数
                binding.viewMainBottom.chatUnReadMessageCount = it.chatCount
            }
        }

        //根据用户基础信息  显示隐藏View
        homeViewModel.userInfo.observe(viewLifecycleOwner) {
            it?.let {
                binding.viewMainTop.setWorkStatus(it.workStatus)
                binding.viewMainBottom.isScanViewVisible = it.isShowScan
                binding.viewMainBottom.isChatViewVisible = it.isShowChat
                binding.viewMainBottom.isRefreshViewVisible = it.isShowRefresh
            }
        }

    }

    private fun showHints(hints: List<MainHint>) {
        val string =
            createSpannerString("您有${hints.size}项未完成事项", requireContext(), "${hints.size}", false, R.color.main)
        // An empty hints list passes false here, hiding the waiting section.
        binding.viewMainContent.setWaitOrderVisible(hints.isNotEmpty(), string, hints)
    }
}
