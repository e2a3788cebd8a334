/*
 * Shows a courier profile screen driven by the activity-scoped MinePublicViewModel. It observes
 * the view model's delivery mode, config, location status, daily stats and working time, and
 * writes each emission into the bound views. On every resume it builds the menu items from
 * MineCenterItemFactory, lets the view model reorder them, splits them into pages of twelve and
 * refreshes a ViewPager2 that reads the same pagedData list. It rebuilds one indicator dot per
 * page and leaves the highlighting to viewModel.updatePagerIndicator. onDestroyView detaches the
 * animator listeners and three of the observers.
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
import com.example.runfastpeisong.databinding.FragmentMineXiuxiuBinding
import com.example.tencent_map.R
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseDataBindFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.ImageLoader
import com.evsatro.themeUI.fragment.mine.adapter.MineCenterItemPagingAdapter
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper
import com.evsatro.themeUI.fragment.mine.helper.MineCenterItemFactory
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.util.toXhYminString

class MineXiuXiuFragment :
    BaseDataBindFragment<FragmentMineXiuxiuBinding>() {

    /**
     * A new stats emission cancels the animation held here before it starts another, so two
     * count-ups never write to the same views at once.
     */
    private var animator: ValueAnimator? = null//数值从0上涨动画
    private var pagerAdapter: MineCenterItemPagingAdapter? = null
    private var mItemList   : List<MineCenterItem>? = null
    /**
     * Refilled in place and never reassigned, so the instance passed to the adapter at creation is
     * the one that initPagedData updates.
     */
    val pagedData = mutableListOf<List<MineCenterItem>>()
    /**
     * Holds one dot per page in page order, so a ViewPager2 position indexes the matching dot.
     */
    private val indicators = mutableListOf<View>()
    /**
     * Scoped to the host activity, so any other screen of that activity using the same type sees
     * the same LiveData and flags.
     */
    private val viewModel: MinePublicViewModel by activityViewModels()
    override fun getLayoutId(): Int = com.qingyun.distributor.R.layout.fragment_mine_xiuxiu


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(com.qingyun.distributor.R.id.top_view)
            .transparentBar()
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .init()
        binding.clickHelper = MineCenterClickHelper(requireContext(), viewModel)

        // 初始化ViewPager2
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The adapter starts with the still-empty pagedData; the first pages arrive in
            // onResume.
            pagerAdapter = MineCenterItemPagingAdapter(requireContext(), pagedData)
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Uses the dots built by the latest setupPagerIndicator call, so positions
                    // must stay below the current page count.
                    viewModel.updatePagerIndicator(position, indicators)
                }
            })
        }


        /**
         * 获取配送模式
         */
        viewModel.mode.observe(viewLifecycleOwner) { deliveryMode ->
            val textMode = when (deliveryMode) {
                0 -> "抢派模式"
                1 -> "中转模式"
                5 -> "校园配送模式"
                else -> ""
            }
            // Any code other than 0, 1 or 5 maps to an empty string and clears the label.
            binding.tvMode.text = textMode
        }
        /**
         * 配置变化时刷新用户信息
         */
        viewModel.notificationConfig.observe(viewLifecycleOwner){
            // The emitted value is ignored; every config change simply re-reads the user fields
            // from the view model.
            loadUserInfo()
        }

        viewModel.locationStatus.observe(viewLifecycleOwner){
            // Visibility comes from the view model flag at the moment of emission, not from the
            // emitted status; tagState 0 gives the normal label and any other value gives the
            // abnormal one.
            binding.llLocationStatus.visibility = if (viewModel.isShowLocationStatus) View.VISIBLE else View.GONE
            if (it.tagState == 0) {
                binding.tvLocationStatus.text = "正常"
            } else {
                binding.tvLocationStatus.text = "异常"
            }
        }

        /**
         * 获取今日统计数据
         */
        viewModel.todayMoneyStat.observe(viewLifecycleOwner) {
            animator?.cancel()
            // Each stat counts up from zero over one second, e.g. count "25" and money "130.5" at
            // animatedValue 0.5 show 12 and 65.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000 // 动画持续时间
                interpolator = AccelerateDecelerateInterpolator() // 设置插值器

                addUpdateListener { animation ->
                    try {
                        val animatedValue = animation.animatedValue as Float // 获取动画的浮动值
                        // 更新TextView的值
                        binding.tvCount.text = "${(it.count?.toInt()?.times(animatedValue))?.toInt() ?: ""}"
                        binding.tvMoney.text = "${(it.money?.toFloat()?.times(animatedValue))?.toInt() ?: ""}"
                        binding.tvBalance.text = "${(it.balance?.toFloat()?.times(animatedValue))?.toInt() ?: ""}"
                    }catch (e:Exception){
                        binding.tvCount.text = it.count
                        binding.tvMoney.text = it.money
                        binding.tvBalance.text = it.balance
                    }

                }
                // 动画结束时显示原始数值
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Ends on the raw strings so the final display keeps decimals that the
                    // truncating toInt() steps dropped.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvCount.text = it.count
                        binding.tvMoney.text = it.money
                        binding.tvBalance.text = it.balance

                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animator?.start()
        }

        /**
         * 跑单时间
         */
        viewModel.courierDayTime.observe(viewLifecycleOwner){
            // Zero gets a fixed "0h0min" text; other durations are formatted by toXhYminString.
            binding.tvDuration.text = if (it == 0L) "0h0min" else it.toXhYminString()
        }


    }

    /**
     * Does nothing without a logged-in user. The leader label takes precedence over the member
     * label, and when the user is neither, both labels keep their previous visibility.
     */
    fun loadUserInfo(){
        if (GlobalVariables.user == null) return
        if(viewModel.isGroupMembers){
            binding.llCallGroupLeader.visibility = View.VISIBLE
        }else{
            binding.llCallGroupLeader.visibility = View.GONE
        }
        if (viewModel.isGroupLeader) {
            binding.tvGroupMembers.visibility = View.GONE
            binding.tvGroupLeader.visibility = View.VISIBLE
            binding.tvGroupLeader.text = "${GlobalVariables.user?.org_info?.org_name}组长"
        } else if (viewModel.isGroupMembers) {
            binding.tvGroupLeader.visibility = View.GONE
            binding.tvGroupMembers.visibility = View.VISIBLE
            binding.tvGroupMembers.text = "${GlobalVariables.user?.org_info?.org_name}成员"
        }
        binding.tvMode.visibility = if (viewModel.isShowTransferMode) View.VISIBLE else View.GONE
        binding.tvName.text           =   viewModel.riderName
        binding.tvTel.text            =   String.format("%s", viewModel.riderPhone)
        binding.llLevel.visibility = if (viewModel.isShowLevelCenter) View.VISIBLE else View.GONE
        if(viewModel.isShowLevelCenter){
            binding.ivLevel.setImageResource(viewModel.levelIconId)
            binding.tvLevelName.text = viewModel.levelName
        }


        try {
            // If loading throws, the stack trace is printed and the avatar view is left as it was.
            ImageLoader.loadImageFromHttp(this,viewModel.riderAvatar,com.qingyun.distributor.R.drawable.avatar_default,binding.ivAvatar )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty rider type hides the role label instead of showing a blank one.
        if (viewModel.riderType == "") binding.tvRole.visibility = View.GONE else {
            binding.tvRole.visibility = View.VISIBLE
            binding.tvRole.text = viewModel.riderType
        }

    }

    override fun onResume() {
        super.onResume()
        // Pages are rebuilt below, so the pager returns to the first page and never keeps an index
        // beyond a shorter page list.
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        }
        //顺序----------------------------------------------------------------
        mItemList = viewModel.loadItemOrder(MineCenterItemFactory.getXIUXIUList(viewModel,MineCenterClickHelper(requireContext(), viewModel)))
        // initPagedData must run before notifyDataSetChanged, because the adapter reads pagedData,
        // which that call refills.
        initPagedData(mItemList!!)
        pagerAdapter?.notifyDataSetChanged()
    }
    override fun onPause() {
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        }
        super.onPause()
    }
    /**
     * 初始化分页数据
     */
    private fun initPagedData(allItems: List<MineCenterItem>) {
        pagedData.clear()
        // With 25 items, pages cover 0–11, 12–23 and 24, giving three pages.
        val pageSize = 12
        var page = 0

        while (page * pageSize < allItems.size) {
            val start = page * pageSize
            val end = minOf(start + pageSize, allItems.size)
            // Each page is a subList view backed by allItems, not a separate copy.
            pagedData.add(allItems.subList(start, end))
            page++
        }

        // Empty input still yields one empty page, so the pager and a single dot are always
        // present.
        if (pagedData.isEmpty()) pagedData.add(listOf())
        setupPagerIndicator(pagedData.size)
    }

    /**
     * 设置分页指示器
     */
    private fun setupPagerIndicator(count: Int) {
        // Old dots are removed first; otherwise each resume would append another full set.
        binding.pagerIndicatorContainer.removeAllViews()
        indicators.clear()
        for (i in 0 until count) {
            val indicator = View(requireContext()).apply {
                // Each dot is a 10dp square with 2dp spacing on both sides.
                layoutParams = LinearLayout.LayoutParams(CommonUtils.dp2px(10f), CommonUtils.dp2px(10f)).apply {
                    setMargins(CommonUtils.dp2px(2f), 0, CommonUtils.dp2px(2f), 0)
                }
                setBackgroundResource(com.qingyun.distributor.R.drawable.indicator_default)
            }
            binding.pagerIndicatorContainer.addView(indicator)
            indicators.add(indicator)
        }
        if (indicators.isNotEmpty()) {
            // Highlights the first dot to match the pager, which onResume has just reset to page
            // 0.
            viewModel.updatePagerIndicator(0, indicators)
        }
    }

    override fun onDestroyView() {
        //退出注销各种监听
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        // Only three observers are removed here; the mode and working-time observers end with the
        // view lifecycle owner.
        viewModel.todayMoneyStat.removeObservers(viewLifecycleOwner)
        viewModel.notificationConfig.removeObservers(viewLifecycleOwner)
        viewModel.locationStatus.removeObservers(viewLifecycleOwner)
        animator = null
        super.onDestroyView()
    }
}
