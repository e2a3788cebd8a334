/*
 * Builds the rider's "mine" page from an activity-scoped MinePublicViewModel and the global user.
 * onViewCreated sets the status bar and the click helper, then fills the one-off rows from
 * view-model flags. It also subscribes to LiveData for the header background, mode, notification
 * config, location status and today's totals. Each notificationConfig emission reruns
 * loadUserInfo. Each todayMoneyStat emission runs a one-second count-up animation. onDestroyView
 * detaches the animator's listeners and the observers before the binding goes away.
 */
package com.evsatro.themeUI.fragment.mine.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentMineSusongBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseDataBindFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class MineSuSongFragment: BaseDataBindFragment<FragmentMineSusongBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_susong
    }

    /**
     * The view model is shared with the host activity, so the click helper below and any sibling
     * fragments act on this same instance.
     */
    private val viewModel by activityViewModels<MinePublicViewModel>()
    /**
     * Only one count-up may run at a time. It is kept here so a new emission can cancel it and
     * onDestroyView can detach its listeners.
     */
    private var animator: ValueAnimator? = null//数字滚动动画


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)//顶部状态栏
            .transparentBar() //状态栏透明
            .navigationBarDarkIcon(true) //设置导航栏图标深色
            .navigationBarColor(com.example.tencent_map.R.color.white) //设置底部导航栏背景色
            .init()

        // The helper gets the same shared view model, so its click actions read the same flags
        // this fragment uses for visibility.
        binding.setClickHelper(MineCenterClickHelper(requireContext(),viewModel))

        viewModel.headerDrawableBg.observe(viewLifecycleOwner){
            binding.llInfo.setBackgroundResource(it)
        }

        if (viewModel.isShowInsuredStatus){
            binding.tvInsurance.visibility = View.VISIBLE
            binding.tvInsuranceStatus.visibility = View.VISIBLE
            binding.tvInsuranceStatus.text = GlobalVariables.user?.insure_title
        }else{
            binding.tvInsurance.visibility = View.GONE
            binding.tvInsuranceStatus.visibility = View.GONE
        }

        // An empty status hides the row. Otherwise the view keeps its layout visibility and only
        // the text is set.
        if (viewModel.getRiderRealNameStatus().isNotEmpty()) { //显示实名认证
            binding.tvRealNameStatus.text =viewModel.getRiderRealNameStatus()
        } else { //隐藏实名认证
            binding.tvRealNameStatus.visibility = View.GONE
        }

        if (viewModel.isShowPromoteUsers){
            binding.tvPartnerUser.visibility = View.VISIBLE
        }else{
            binding.tvPartnerUser.visibility = View.GONE
        }
        binding.tvCardAuth.visibility = if (viewModel.isShowCardCheck) View.VISIBLE else View.GONE
        binding.tvAuthStatus.text = viewModel.getCardAuthStatus()

        binding.llOnlineSign.visibility = if (viewModel.isShowOnlineSign) View.VISIBLE else View.GONE
        binding.tvSignStatus.text = viewModel.getOnlineSignStatus()

        //合作队伍
        binding.tvCooperationTeam.text = viewModel.teamName
        // A non-null but empty deposit_name falls back to the default label. A missing user or a
        // null name sets null text.
        binding.tvDeposit.text = GlobalVariables.user?.deposit_name?.let { if (it.isEmpty()) "保证金" else it }
        binding.llCooperationTeam.visibility = if (viewModel.isShowCooperationTeam) View.VISIBLE else View.GONE

        viewModel.mode.observe(viewLifecycleOwner){
            // Only modes 0, 1 and 5 have labels. Any other value clears the text rather than
            // keeping the old one.
            binding.tvMode.text = when(it){
                0 -> "抢派模式"
                1 -> "中转模式"
                5 -> "校园配送模式"
                else -> ""
            }
        }
        // The emitted value is unused. The emission only signals that user fields may have
        // changed, so the whole user section is rebuilt.
        viewModel.notificationConfig.observe(viewLifecycleOwner){
            //加载用户信息
            loadUserInfo()
        }

        viewModel.locationStatus.observe(viewLifecycleOwner){ tagInfo ->
            //显示隐藏定位状态
            binding.llLocationStatus.visibility = if (viewModel.isShowLocationStatus) View.VISIBLE else View.GONE
            if (viewModel.isShowLocationStatus){
                // tagState 0 means normal, and any other value shows the abnormal label in the
                // alert color. Text is set only while the row is shown.
                if (tagInfo.tagState == 0){
                    binding.tvLocationStatus.text = "正常"
                    binding.tvLocationStatus.setTextColor(colorResources(R.color.color_333333))
                }else{
                    binding.tvLocationStatus.text = "异常"
                    binding.tvLocationStatus.setTextColor(colorResources(R.color.color_ff5f5f))
                }
            }
        }
        viewModel.todayMoneyStat.observe(viewLifecycleOwner){ stat ->
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator?.apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    try {
                        // 获取动画当前值（0~1），计算当前显示的数值
                        val currentFraction = animation.animatedValue as Float
                        // Each frame scales the target by the animated fraction and truncates. For
                        // example, count "12" at fraction 0.5 shows 6, and money "35.8" gives
                        // 17.9, shown as 17. A null field shows an empty string.
                        binding.tvCount.text = "${stat.count?.let { (it.toInt() * currentFraction).toInt() } ?: ""}"
                        binding.tvMoney.text = "${stat.money?.let { (it.toFloat() * currentFraction).toInt() } ?: ""}"
                        binding.tvBalance.text = "${stat.balance?.let { (it.toFloat() * currentFraction).toInt() } ?: ""}"
                    }catch (_: Exception){
                        binding.tvCount.text = stat.count
                        binding.tvMoney.text = stat.money
                        binding.tvBalance.text = stat.balance
                    }

                }

                addListener(object : Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Truncated frames never show decimals, so the end callback writes the exact
                    // strings. "35.8" ends as "35.8", not 35.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvCount.text = stat.count
                        binding.tvMoney.text = stat.money
                        binding.tvBalance.text = stat.balance
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                start()
            }
        }

    }

    /**
     * Without a global user it returns before touching any view, leaving the previous state on
     * screen. It is called from the notificationConfig observer, so the binding is alive.
     */
    fun loadUserInfo() {
        val user = GlobalVariables.user ?: return

        binding.llCallGroupLeader.visibility = if (viewModel.isGroupMembers) View.VISIBLE else View.GONE
        binding.lineCallGroupLeader.visibility = if (viewModel.isGroupMembers) View.VISIBLE else View.GONE
        binding.lineGroupData.visibility = if (viewModel.isGroupLeader) View.VISIBLE else View.GONE
        binding.llGroupData.visibility = if (viewModel.isGroupLeader) View.VISIBLE else View.GONE

        //群组
        if (viewModel.isGroupLeader) { //当前身份为组长
            binding.tvGroupMembers.visibility = View.GONE
            binding.tvGroupLeader.visibility = View.VISIBLE
            binding.tvGroupLeader.text = "${user.org_info?.org_name}组长"
        } else { //当前身份为组员或无所属团队
            if (viewModel.isGroupMembers) {
                binding.tvGroupLeader.visibility = View.GONE
                binding.tvGroupMembers.visibility = View.VISIBLE
                binding.tvGroupMembers.text = "${user.org_info?.org_name}成员"
            }
        }
        binding.tvMode.visibility = if (viewModel.isShowTransferMode) View.VISIBLE else View.GONE
        binding.tvName.text = viewModel.riderName
        binding.tvTel.text = String.format("%s", viewModel.riderPhone)
        binding.llLevel.visibility = if (viewModel.isShowLevelCenter) View.VISIBLE else View.GONE
        if (viewModel.isShowLevelCenter){
            binding.ivLevel.setImageResource(viewModel.levelIconId)
            binding.tvLevelName.text = viewModel.levelName
        }
        binding.tvPartner.visibility = if (viewModel.isShowPartnerMaster) View.VISIBLE else View.GONE
        // Quick ordering swaps the plain tvGetOrder entry for the llGetOrder block and its
        // vGetOrder view. Exactly one of the two is visible.
        if (viewModel.isShowQuickOrder){ //快捷抢单
            binding.tvGetOrder.visibility =View.GONE
            binding.llGetOrder.visibility = View.VISIBLE
            binding.vGetOrder.visibility = View.VISIBLE
        }else{
            binding.tvGetOrder.visibility =View.VISIBLE
            binding.llGetOrder.visibility = View.GONE
            binding.vGetOrder.visibility = View.GONE
        }

        binding.tvSelfEntry.visibility = if (viewModel.isShowSelfOrder) View.VISIBLE else View.GONE

        //骑手角色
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

    /**
     * Listeners are removed first so any later animation frame cannot write into a binding whose
     * views are being torn down. The observers tied to viewLifecycleOwner are removed explicitly
     * before super runs.
     */
    override fun onDestroyView() {
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        viewModel.todayMoneyStat.removeObservers(viewLifecycleOwner)
        viewModel.notificationConfig.removeObservers(viewLifecycleOwner)
        viewModel.locationStatus.removeObservers(viewLifecycleOwner)
        animator = null
        super.onDestroyView()
    }
}
