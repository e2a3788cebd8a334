/*
 * Builds a home screen out of three custom views (top, content and bottom) that share one click
 * helper, then keeps them in sync with an activity-scoped view model. Each LiveData observer
 * pushes its value straight into a setter on one of those views. Pending orders and hints compete
 * for the same content panel, and both observers read the other's current value to decide which
 * one is drawn.
 */
package com.evsatro.themeUI.fragment.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentThemeUiWzBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.model.MainHint
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.createSpannerString

class HomeWZFragment :BaseViewBindFragment<FragmentThemeUiWzBinding>() {

    /**
     * Scoped to the activity, so this fragment shares selection, counts and user data with the
     * activity and any sibling fragment using the same view model.
     */
    private val homeViewModel: HomeUIViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeUiWzBinding {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        return FragmentThemeUiWzBinding.inflate(inflater,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One helper instance goes to all three views, so their clicks act on the same view model.
        val clickHelper = HomeClickHelper(requireContext(), requireActivity(), homeViewModel)
        binding.viewMainTop.renderView(clickHelper)
        binding.viewMainContent.renderView(this, clickHelper)
        binding.viewMainBottom.renderView(clickHelper)

        uiObservers()
    }

    private fun uiObservers() {

        //选中订单
        homeViewModel.selectOrderIds.observe(viewLifecycleOwner){
            // The bottom bar hides while at least one order is selected, and reappears once the
            // selection is cleared.
            if (it.isNotEmpty()){
                binding.llBottom.visibility = View.GONE
            }else{
                binding.llBottom.visibility = View.VISIBLE
            }
        }

        homeViewModel.hints.observe(viewLifecycleOwner){
            // Hints and the pending-order list share one panel, so hints are drawn only while that
            // list is null or empty. If the list later empties, its observer hands the panel back to
            // the hints.
            if (homeViewModel.waitOrderUnfinishedList.value.isNullOrEmpty()) showHints(it)
        }

        //所有待办订单
        homeViewModel.waitOrderUnfinishedList.observe(viewLifecycleOwner){
            // An empty list leaves the panel to the hints.
            val hints = homeViewModel.hints.value.orEmpty()
            // With an empty list and two hints, the hint panel is shown. With both empty, this
            // falls through and passes false to hide the panel.
            if (it.isEmpty() && hints.isNotEmpty()) {
                showHints(hints)
                return@observe
            }
            val orderText = "完成以下${it.size}项，即可接单"
            val spannedText =
                createSpannerString(orderText, requireContext(), it.size.toString(), color = com.qingyun.distributor.R.color.main)
            binding.viewMainContent.setWaitOrderVisible(it.isNotEmpty(), spannedText, it)
        }

        //订单数量
        homeViewModel.orderBridgeNum.observe(viewLifecycleOwner){
            binding.viewMainContent.changeBridgeNum(it)
        }

        //告警条数
        homeViewModel.warningCount.observe(viewLifecycleOwner){
            binding.viewMainContent.setWarningCount(it)
        }

        //消息中心数量
        homeViewModel.mainNoReadCount.observe(viewLifecycleOwner){
            // A null value skips the update, so the previous badges stay as they were.
            it?.let {
                val noticeVisible = if (it.showNotifyCount) View.VISIBLE else View.GONE
                binding.viewMainTop.setNoticeShowRed(noticeVisible)
                binding.viewMainTop.setChatShowRed(it.chatCount.toInt())
            }
        }

        //用户信息
        homeViewModel.userInfo.observe(viewLifecycleOwner){
            // A null user leaves the work status, scan and refresh views unchanged.
            it?.let {
                binding.viewMainTop.setWorkStatus(it.workStatus)
                binding.viewMainContent.setScanViewVisible(it.isShowScan)
                binding.viewMainBottom.setRefreshViewVisible(it.isShowRefresh)
            }
        }
    }

    private fun showHints(hints: List<MainHint>) {
        // An empty list still builds a text with a zero count, but the panel is hidden through the
        // false visibility flag.
        val meText = "您有${hints.size}项未完成事项"
        val spannedText =
            createSpannerString(meText, requireContext(), hints.size.toString(), color =com.qingyun.distributor.R.color.main)
        binding.viewMainContent.setWaitOrderVisible(hints.isNotEmpty(), spannedText, hints)
    }
}
