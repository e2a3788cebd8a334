/*
 * Builds the SuSong home from three custom views and keeps them in step with the activity-wide
 * HomeUIViewModel. onViewCreated makes one HomeClickHelper, hands it to the top, content and
 * bottom views, and then registers observers. Each observer maps one LiveData onto calls on one
 * view. The unfinished wait-order list and the hints share one bar, and a non-empty wait list
 * always takes it.
 */
package com.evsatro.themeUI.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentThemeUiSusongBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.model.MainHint
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.createSpannerString
import com.qingyun.distributor.R

/**
 * The SuSong home: SuSongMainTopView, the order tabs in SuSongMainContentView and the scan / chat
 * / refresh bar in SuSongMainBottomView.
 */
class HomeSuSongFragment : BaseViewBindFragment<FragmentThemeUiSusongBinding>() {

    /**
     * The view model is obtained from the activity, so every fragment that asks for
     * HomeUIViewModel this way gets the same instance, with the same selection and counts.
     */
    private val homeViewModel: HomeUIViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeUiSusongBinding {
        return FragmentThemeUiSusongBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are wired before uiObservers runs, so the badges and visibility the observers
        // push land on views whose tabs and listeners already exist.
        val clickHelper = HomeClickHelper(requireContext(), requireActivity(), homeViewModel)
        binding.viewMainTop.renderView(clickHelper)
        binding.viewMainContent.renderView(this, clickHelper)
        binding.viewMainBottom.renderView(clickHelper)
        uiObservers()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again for a new one.
     */
    private fun uiObservers() {
        homeViewModel.selectOrderIds.observe(viewLifecycleOwner) {
            // Any selected order hides the bottom bar, and an empty selection shows it again.
            binding.llBottom.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }

        homeViewModel.hints.observe(viewLifecycleOwner) {
            // Hints reach the bar only while the wait list is null or empty, so a later hints
            // update cannot replace a wait list that is showing.
            if (homeViewModel.waitOrderUnfinishedList.value.isNullOrEmpty()) showHints(it)
        }

        homeViewModel.waitOrderUnfinishedList.observe(viewLifecycleOwner) {
            // An empty list leaves the section to the hints.
            val hints = homeViewModel.hints.value.orEmpty()
            if (it.isEmpty() && hints.isNotEmpty()) {
                showHints(hints)
                return@observe
            }
            // Example: 3 items give a visible 完成以下3项，即可接单. If the list is empty and there are no
            // hints, the title is built with 0 and the bar is hidden.
            val text = "完成以下${it.size}项，即可接单".createSpannerString(requireContext(), "${it.size}", false, R.color.main)
            binding.viewMainContent.setWaitOrderVisible(it.isNotEmpty(), text, it)
        }

        homeViewModel.orderBridgeNum.observe(viewLifecycleOwner) {
            binding.viewMainContent.changeBridgeNum(it)
        }

        homeViewModel.warningCount.observe(viewLifecycleOwner) {
            binding.viewMainTop.setWarningCount(it)
        }

        homeViewModel.mainNoReadCount.observe(viewLifecycleOwner) {
            it?.let {
                binding.viewMainTop.setNotifyShowStatus(if (it.showNotifyCount) View.VISIBLE else View.GONE)
                binding.viewMainBottom.setChatUnReadMessageCount(it.chatCount)
            }
        }

        homeViewModel.isShowInsuredStatus.observe(viewLifecycleOwner) {
            if (it) binding.viewMainTop.showInsuredStatus() else binding.viewMainTop.goneInsuredStatus()
        }

        homeViewModel.userInfo.observe(viewLifecycleOwner) {
            it?.let {
                binding.viewMainTop.setWorkStatus(it.workStatus)
                binding.viewMainTop.refreshInsuredStatus()
                binding.viewMainBottom.setScanViewVisible(it.isShowScan)
                binding.viewMainBottom.setChatViewVisible(it.isShowChat)
                binding.viewMainBottom.setRefreshViewVisible(it.isShowRefresh)
            }
        }
    }

    /**
     * Example: 2 hints give a visible bar titled 您有2项未完成事项 whose pop lists those hints. An empty
     * list hides the bar.
     */
    private fun showHints(hints: List<MainHint>) {
        val text = "您有${hints.size}项未完成事项".createSpannerString(requireContext(), "${hints.size}", false, R.color.main)
        binding.viewMainContent.setWaitOrderVisible(hints.isNotEmpty(), text, hints)
    }
}
