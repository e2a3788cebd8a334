/*
 * Shows the rider's personal center: profile, group role, transport mode, location status, today's
 * figures and a paged grid of feature entries. Setup runs in onViewCreated: the status bar is
 * styled, the pager and its click helper are bound, and LiveData observers are attached to the
 * activity-scoped MinePublicViewModel. Each onResume rebuilds the entry list from
 * MineCenterItemFactory in the order given by the view model. It then splits the list into pages
 * of 12, rebuilds one indicator dot per page and refreshes the adapter. Page changes are passed to
 * the view model's updatePagerIndicator along with the shared indicators list.
 */
package com.evsatro.themeUI.fragment.mine.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.example.runfastpeisong.databinding.FragmentMineWzBinding
import com.qingyun.distributor.R
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseDataBindFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.fragment.mine.adapter.MineCenterItemPagingAdapter
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper
import com.evsatro.themeUI.fragment.mine.helper.MineCenterItemFactory
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.util.drawableResources

/**
 * 我的中心页面
 * 提供骑手信息、收入统计、功能菜单等功能
 */
class MineWZFragment : BaseDataBindFragment<FragmentMineWzBinding>() {

    /** 功能列表 */
    private var mItemList: MutableList<MineCenterItem>? = null
    // ==================== 成员变量 ====================

    /** 分页数据列表 */
    val pagedData = mutableListOf<List<MineCenterItem>>()

    /** 功能列表适配器 */
    private var pagerAdapter: MineCenterItemPagingAdapter? = null

    /** 指示器视图列表 */
    private val indicators = mutableListOf<View>()

    /** 数值动画实例 */
    private var animator: ValueAnimator? = null
    /** Activity级别的ViewModel */
    private val viewModel: MinePublicViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_mine_wz

    /**
     * The pager is bound to an empty pagedData here; its pages are only filled in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化UI
        initStatusBar()
        initViews()
        initObservers()
    }

    /**
     * Makes the bars transparent and uses R.id.top_view as the status bar view, with a white
     * navigation bar and dark navigation icons.
     */
    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .transparentBar()
            .navigationBarDarkIcon(true)
            .navigationBarColor(com.example.tencent_map.R.color.white)
            .init()
    }
    // ==================== 初始化 ====================

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置数据绑定
        binding.clickHelper = MineCenterClickHelper(requireContext(),viewModel!!)
        // 创建功能列表适配器
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter gets the pagedData list object itself, and initPagedData refills that same
        // list in place instead of replacing it, so onResume only needs notifyDataSetChanged.
        pagerAdapter = MineCenterItemPagingAdapter(
            requireContext(),
            pagedData
        )
        binding.viewPager.adapter = pagerAdapter


        // 注册页面变化回调（用于更新指示器）
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The page position and the full indicators list go to the view model, which styles
            // the dots.
            override fun onPageSelected(position: Int) {
                viewModel!!.updatePagerIndicator(position, indicators)
            }
        })
    }

    /**
     * 初始化观察者
     */
    private fun initObservers() {
        // 观察运输模式变化
        viewModel.mode.observe(viewLifecycleOwner) { mode ->
            binding.tvMode.text = when (mode) {
                // Only mode values 0, 1 and 5 have a label; any other value leaves tvMode empty.
                0 -> "抢派模式"
                1 -> "中转模式"
                5 -> "校园配送模式"
                else -> ""
            }
        }

        // Any change in notificationConfig refreshes the profile area; the emitted value itself is
        // not read.
        viewModel.notificationConfig.observe(viewLifecycleOwner) { configData ->
            loadUserInfo()
        }

        // isShowLocationStatus decides both whether the status row shows and which branch runs:
        // tagState 0 shows normal and any other value abnormal, while a hidden row instead gives
        // llHistoryAndWarning the white 10dp-corner background.
        viewModel.locationStatus.observe(viewLifecycleOwner) { status ->
            // 位置状态处理
            binding.llLocationStatus.visibility = if (viewModel.isShowLocationStatus) View.VISIBLE else View.GONE
            if (viewModel.isShowLocationStatus) {
                if (status.tagState == 0) {
                    binding.tvLocationStatus.text = "正常"
                }else{
                    binding.tvLocationStatus.text = "异常"
                }
            }else{
                binding.llHistoryAndWarning.background = drawableResources(R.drawable.bg_corner_10dp_white)
            }
        }

        // 观察今日收入统计
        viewModel.todayMoneyStat.observe(viewLifecycleOwner) { stat ->
            animator?.cancel()
            // Animates the three figures from 0 to their targets over 1000 ms. Cancelling the
            // previous animator first keeps one count-up at a time, and Android's cancel also
            // fires that animator's onAnimationEnd, which briefly writes its old final values
            // before the new run starts.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000 // 动画持续时间（毫秒）
                interpolator = AccelerateDecelerateInterpolator() // 使用平滑加速/减速插值器
                // 设置数值更新监听器
                addUpdateListener { animation ->
                    try {
                        // Each frame multiplies the target by the fraction, e.g. count "40" at 0.5
                        // gives "20" and money "12.8" at 0.5 gives 6.4, shown as "6". Count is
                        // parsed with toInt, so a decimal such as "12.5" throws and the catch
                        // shows the raw strings.
                        val animatedValue = animation?.animatedValue as Float
                        // 计算并更新显示的数字
                        binding.tvCount.text = (stat.count?.let { it.toInt() * animatedValue })?.toInt()?.toString()
                        binding.tvMoney.text = (stat.money?.let { it.toFloat() * animatedValue })?.toInt()?.toString()
                        binding.tvBalance.text = (stat.balance?.let { it.toFloat() * animatedValue })?.toInt()?.toString()
                    } catch (e: Exception) {
                        // 如果转换失败，直接显示目标值
                        binding.tvCount.text = stat.count
                        binding.tvMoney.text = stat.money
                        binding.tvBalance.text = stat.balance
                    }
                }
                // 动画监听器，处理动画结束事件
                addListener(object : Animator.AnimatorListener {
                    // Writes the raw strings at the end, so decimals that the frames cut off (such
                    // as "12.8") appear in the final display.
                    override fun onAnimationEnd(animation: Animator) {
                        // 动画结束时确保显示正确的最终值
                        binding.tvCount.text = stat.count
                        binding.tvMoney.text = stat.money
                        binding.tvBalance.text = stat.balance
                    }

                    override fun onAnimationCancel(animation: Animator) {} // 动画取消时回调（不处理）
                    override fun onAnimationRepeat(animation: Animator) {} // 动画重复时回调（不处理）
                    override fun onAnimationStart(animation: Animator) {} // 动画开始时回调（不处理）

                })

                start()

            }
        }
    }

    // ==================== 数据加载 ====================

    /**
     * 加载用户信息
     */
     fun loadUserInfo() {
        // With no logged-in user the profile views keep their current content.
        if (GlobalVariables.user == null) return
        // The leader check comes first, so if both flags are true only the leader label shows; the
        // call-leader row depends only on membership.
        binding.llCallGroupLeader.visibility = if (viewModel.isGroupMembers) View.VISIBLE else View.GONE
        if (viewModel.isGroupLeader){
            binding.tvGroupMembers.visibility = View.GONE
            binding.tvGroupLeader.visibility = View.VISIBLE
            binding.tvGroupLeader.text = "${GlobalVariables.user?.org_info?.org_name}组长"
        }else if(viewModel.isGroupMembers){
            binding.tvGroupLeader.visibility = View.GONE
            binding.tvGroupMembers.visibility = View.VISIBLE
            binding.tvGroupMembers.text = "${GlobalVariables.user?.org_info?.org_name}成员"
        }
        binding.tvMode.visibility = if (viewModel.isShowTransferMode) View.VISIBLE else View.GONE

        binding.tvName.text = viewModel!!.riderName
        // The phone is wrapped in parentheses, e.g. "123" becomes "(123)".
        binding.tvTel.text = String.format("(%s)", viewModel!!.riderPhone)
        binding.llLevel.visibility = if (viewModel!!.isShowLevelCenter) View.VISIBLE else View.GONE
        if (viewModel!!.isShowLevelCenter){
            binding.ivLevel.setImageResource(viewModel!!.levelIconId)
            binding.tvLevelName.text = viewModel!!.levelName
        }

        // 【工种】显示
        if (viewModel!!.riderType != ""){
            binding.tvRole.visibility = View.VISIBLE
            binding.tvRole.text = viewModel!!.riderType
        }else{binding.tvRole.visibility = View.GONE}
    }



    // ==================== 生命周期 ====================

    override fun onResume() {
        // Jumps back to the first page, then rebuilds the entries on every resume so that order
        // changes saved in the view model appear.
        super.onResume()
        // 重置功能列表滑动
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        }
        // 恢复数据

        mItemList  = viewModel.loadItemOrder( MineCenterItemFactory.getWzList(viewModel,MineCenterClickHelper(requireContext(), viewModel))).toMutableList()
        // 初始化分页数据
        initPagedData(mItemList!!)

        // 通知功能列表适配器更新
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Also resets to the first page on leaving, so the pager never stays on a later page that a
     * rebuild could remove.
     */
    override fun onPause() {
        // 重置功能列表滑动
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        }

        super.onPause()
    }

    // ==================== ViewPager2 相关 ====================

    /**
     * 初始化分页数据
     */
    private fun initPagedData(allItems: MutableList<MineCenterItem>) {
        // Pages of 12 taken as subList views of allItems, e.g. 27 items give ranges 0–11, 12–23
        // and 24–26, which is 3 pages. An empty list still yields one empty page, so the pager and
        // indicator always have at least one entry.
        pagedData.clear()
        pagedData.apply {
            val itemsPerPage = 12
            var currentIndex = 0

            while (currentIndex < allItems.size) {
                val endIndex = minOf(currentIndex + itemsPerPage, allItems.size)
                add(allItems.subList(currentIndex, endIndex))
                currentIndex += itemsPerPage
            }

            // 如果没有数据，添加一个空列表（空页面）
            if (isEmpty()) add(emptyList())
        }

        // The dot count always equals the page count just built.
        setupPagerIndicator(pagedData.size)
    }

    /**
     * 设置页面指示器数量
     */
    private fun setupPagerIndicator(count: Int) {
        // Clearing both the container and the list keeps repeated resumes from stacking dots.
        binding.pagerIndicatorContainer.removeAllViews()
        indicators.clear()

        for (i in 0 until count) {
            val indicator = View(requireContext()).apply {
                // Each dot is 10dp wide with a height of -2, the WRAP_CONTENT value, and 2px side
                // margins. All dots start with the default drawable, then the view model marks
                // page 0.
                layoutParams = LinearLayout.LayoutParams(
                    CommonUtils.dp2px(10f),
                    -2
                ).apply {
                    setMargins(2, 0, 2, 0)
                }
                setBackgroundResource(R.drawable.indicator_default)
            }
            binding.pagerIndicatorContainer.addView(indicator)
            indicators.add(indicator)
        }

        // 初始化第一页指示器（页面0）
        viewModel!!.updatePagerIndicator(0,indicators)
    }



    // ==================== 生命周期清理 ====================

    override fun onDestroyView() {
        // 清理动画
        animator?.removeAllUpdateListeners()
        // Detaches the listeners so a running animation no longer writes to the binding, then
        // removes the observers before the view is destroyed.
        animator?.removeAllListeners()
        animator = null

        // 清理观察者
        viewModel?.todayMoneyStat?.removeObservers(viewLifecycleOwner)
        viewModel?.notificationConfig?.removeObservers(viewLifecycleOwner)
        viewModel?.locationStatus?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }




}
