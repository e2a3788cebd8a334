/*
 * Fills the profile screen from an activity-scoped MinePublicViewModel, so its flags and LiveData
 * are shared with other screens of the same activity. onViewCreated sets up the system bars and
 * one-time visibility and text, then registers observers. Each notificationConfig emission re-runs
 * loadUserInfo, which refreshes the identity, group, level and order-entry views from
 * GlobalVariables.user and the view model. Each todayMoneyStat emission replaces the running
 * animator, which counts four figures up from zero over one second and then writes their raw
 * strings. onDestroyView detaches the animator listeners and three observers before the view goes
 * away.
 */
package com.evsatro.themeUI.fragment.mine.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentMineKdBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseDataBindFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

/**
 * 快递、默认我的
 */
class MineKDFragment : BaseDataBindFragment<FragmentMineKdBinding>() {
    /**
     * activityViewModels gives the instance owned by the host activity, so values read here are
     * whatever that shared instance holds when the view is created.
     */
    private val viewModel by activityViewModels<MinePublicViewModel>()
    override fun getLayoutId(): Int = R.layout.fragment_mine_kd

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val immersionBar = ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .transparentBar()
        // The navigation bar colour is set after transparentBar, so the navigation bar ends up
        // white with dark icons. init() applies the chained settings, so it must come last.
        immersionBar.navigationBarDarkIcon(true)
            .navigationBarColor(com.example.tencent_map.R.color.white)
            .init()
        // The layout's click bindings go through this helper, which shares the same view model.
        binding.clickHelper = MineCenterClickHelper(requireContext(), viewModel)

        viewModel.headerDrawableBg.observe(viewLifecycleOwner) { drawable ->
            binding.llInfo.setBackgroundResource(drawable)
        }
        // These flags and texts are read once per view creation and are not refreshed when the
        // view model changes. A null user or title leaves the status text empty.
        if (viewModel.isShowInsuredStatus) {
            binding.tvInsurance.visibility = View.VISIBLE
            binding.tvInsuranceStatus.visibility = View.VISIBLE
            binding.tvInsuranceStatus.text = GlobalVariables.user?.insure_title
        } else {
            binding.tvInsurance.visibility = View.GONE
            binding.tvInsuranceStatus.visibility = View.GONE
        }
        // An empty status hides the label instead of showing blank text.
        if (viewModel.riderRealNameStatus.isNotEmpty()) {
            binding.tvRealNameStatus.text = viewModel.riderRealNameStatus
        } else {
            binding.tvRealNameStatus.isVisible = false
        }
        if (viewModel.isShowPromoteUsers) {
            binding.tvPartnerUser.visibility = View.VISIBLE
        } else {
            binding.tvPartnerUser.visibility = View.GONE
        }
        binding.tvCardAuth.visibility = if (viewModel.isShowCardCheck) View.VISIBLE else View.GONE
        binding.tvAuthStatus.text = viewModel.cardAuthStatus
        binding.clOnlineSign.visibility =
            if (viewModel.isShowOnlineSign) View.VISIBLE else View.GONE
        binding.tvSignStatus.text = viewModel.onlineSignStatus
        binding.tvCooperationTeam.text = viewModel.teamName
        // Only an empty deposit_name falls back to the fixed label. A null user or null name
        // passes null, which leaves the label empty.
        binding.tvDeposit.text = GlobalVariables.user?.deposit_name?.ifEmpty { "保证金" }
        binding.llCooperationTeam.isVisible = viewModel.isShowCooperationTeam
        // Any other mode code, such as 2, clears the text. Whether tvMode is shown at all is
        // decided in loadUserInfo.
        viewModel.mode.observe(viewLifecycleOwner) { mode ->
            // 0: 抢派, 1: 中转, 5: 校园配送
            binding.tvMode.text = when (mode) {
                0 -> "抢派模式"
                1 -> "中转模式"
                5 -> "校园配送模式"
                else -> ""
            }
        }
        // The emitted value is ignored. Every emission, including the current value delivered when
        // observing starts, just re-runs loadUserInfo.
        viewModel.notificationConfig.observe(viewLifecycleOwner) {
            loadUserInfo()
        }
        // Visibility is recomputed on each emission. tagState 0 counts as normal, and any other
        // value as abnormal in the ff5f5f colour.
        viewModel.locationStatus.observe(viewLifecycleOwner) { locationStatus ->
            binding.llLocationStatus.visibility =
                if (viewModel.isShowLocationStatus) View.VISIBLE else View.GONE
            if (viewModel.isShowLocationStatus) {
                if (locationStatus!!.tagState == 0) {
                    binding.tvLocationStatus.text = "正常"
                    binding.tvLocationStatus.setTextColor(colorResources(R.color.color_333333))
                } else {
                    binding.tvLocationStatus.text = "异常"
                    binding.tvLocationStatus.setTextColor(colorResources(R.color.color_ff5f5f))
                }
            }
        }
        viewModel.todayMoneyStat.observe(viewLifecycleOwner) { todayStat ->
            animator?.removeAllUpdateListeners()
            animator?.removeAllListeners()
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    try {
                        val animatedValue = it.animatedValue as Float
                        // count is parsed as an Int and scaled, so "40" at fraction 0.5 shows 20.
                        // The other three are parsed as Float and truncated, so money "12.5" at
                        // 0.5 gives 6.25 and shows 6.
                        binding.tvCount.text = todayStat.count?.let { count ->
                            (count.toInt() * animatedValue).toInt()
                        }.toString()
                        binding.tvMoney.text = todayStat.money?.let { money ->
                            (money.toFloat() * animatedValue).toInt()
                        }.toString()
                        binding.tvBalance.text = todayStat.balance?.let { balance ->
                            (balance.toFloat() * animatedValue).toInt()
                        }.toString()
                        binding.accountBalance.text = todayStat.total_balance?.let { totalBalance ->
                            (totalBalance.toFloat() * animatedValue).toInt()
                        }.toString()
                    } catch (e: Exception) {
                        // A count that is not an integer, such as "3.5", makes toInt throw, so
                        // that frame shows all four raw strings.
                        binding.tvCount.text = todayStat.count
                        binding.tvMoney.text = todayStat.money
                        binding.tvBalance.text = todayStat.balance

                        binding.accountBalance.text = todayStat.total_balance
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    // At the end the raw strings replace the truncated numbers, so "12.5" shows as
                    // given rather than 12.
                    override fun onAnimationEnd(animator: Animator) {

                        binding.tvCount.text = todayStat.count
                        binding.tvMoney.text = todayStat.money
                        binding.tvBalance.text = todayStat.balance

                        binding.accountBalance.text = todayStat.total_balance
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                })
                start()
            }
        }
    }
    fun loadUserInfo(){
        // Nothing is updated until a user is loaded. A later notificationConfig emission runs this
        // again.
        if (GlobalVariables.user==null)return
        binding.llCallGroupLeader.isVisible = viewModel.isGroupMembers
        binding.lineCallGroupLeader.isVisible =viewModel.isGroupMembers
        binding.lineGroupData.isVisible = viewModel.isGroupLeader
        binding.llGroupData.visibility =
            if (viewModel.isGroupLeader) View.VISIBLE else View.GONE
        // The leader check comes first, so it wins if both flags are true. If neither is true,
        // both labels keep their current visibility.
        if (viewModel.isGroupLeader) {
            binding.tvGroupMembers.visibility = View.GONE
            binding.tvGroupLeader.visibility = View.VISIBLE
            binding.tvGroupLeader.text =
                "${GlobalVariables.user?.org_info?.org_name}组长"
        } else if (viewModel.isGroupMembers) {
            binding.tvGroupLeader.visibility = View.GONE
            binding.tvGroupMembers.visibility = View.VISIBLE
            binding.tvGroupMembers.text =
                "${GlobalVariables.user?.org_info?.org_name}成员"
        }
        binding.tvMode.visibility =
            if (viewModel.isShowTransferMode) View.VISIBLE else View.GONE
        binding.tvName.text = viewModel.riderName
        // The "%s" format turns the phone value into its string form.
        binding.tvTel.text = "%s".format(viewModel.riderPhone)
        binding.llLevel.visibility =
            if (viewModel.isShowLevelCenter) View.VISIBLE else View.GONE
        // The icon and level name are only set while the level block is shown.
        if (viewModel.isShowLevelCenter) {
            binding.ivLevel.setImageResource(viewModel.levelIconId)
            binding.tvLevelName.text = viewModel.levelName
        }
        binding.tvPartner.visibility =
            if (viewModel.isShowPartnerMaster) View.VISIBLE else View.GONE
        // Exactly one of the two order entries is visible: the llGetOrder container when quick
        // order is on, otherwise the plain tvGetOrder.
        if (viewModel.isShowQuickOrder) {
            binding.tvGetOrder.visibility = View.GONE
            binding.llGetOrder.visibility = View.VISIBLE
        } else {
            binding.tvGetOrder.visibility = View.VISIBLE
            binding.llGetOrder.visibility = View.GONE
        }
        binding.tvSelfEntry.visibility =
            if (viewModel.isShowSelfOrder) View.VISIBLE else View.GONE
        // A non-empty type shows the view and sets the text.
        if (viewModel.riderType == "") {
            binding.tvRole.visibility = View.GONE
        } else {
            binding.tvRole.visibility = View.VISIBLE
            binding.tvRole.text = viewModel.riderType
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Removing the listeners stops an animation that is still running from writing into the
        // binding of the destroyed view.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        viewModel.todayMoneyStat.removeObservers(viewLifecycleOwner)
        viewModel.notificationConfig.removeObservers(viewLifecycleOwner)
        viewModel.locationStatus.removeObservers(viewLifecycleOwner)
        animator = null
        super.onDestroyView()
    }
    /**
     * Holds the current count-up animator so the next stat emission and onDestroyView can stop it.
     * It is set to null once the view is destroyed.
     */
    private var animator: ValueAnimator? = null
}
