/*
 * Renders a rider's personal centre page: a header of profile, mode, role and group labels, a
 * stats row, a banner and a horizontally paged grid of feature items. Almost everything shown
 * comes from the activity-scoped MinePublicViewModel, through LiveData observers set up in
 * onViewCreated and through flag and text properties that loadUserInfo reads each time
 * notificationConfig emits. On each resume the item list is rebuilt from the view model and cut
 * into pages of 12 inside pagedData, the same list object the adapter holds, so clearing and
 * refilling it plus notifyDataSetChanged refreshes the pager. The dots in pagerIndicatorContainer
 * are rebuilt with every repaging and are handed to the view model whenever a page is selected.
 */
package com.evsatro.themeUI.fragment.mine.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.example.runfastpeisong.databinding.FragmentMineDefaultBinding
import com.example.tencent_map.R
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.activity.WebViewActivity
import com.evsatro.base.BaseDataBindFragment
import com.evsatro.center.dialog.BigImageDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.ImageLoader
import com.evsatro.themeUI.fragment.mine.adapter.MineCenterItemPagingAdapter
import com.evsatro.themeUI.fragment.mine.helper.MineCenterClickHelper
import com.evsatro.themeUI.fragment.mine.helper.MineCenterItemFactory
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.toXhYminString

class MineDefaultFragment : BaseDataBindFragment<FragmentMineDefaultBinding>() {

    /**
     * Created in onViewCreated around pagedData; onResume refreshes it through this reference.
     */
    var pagerAdapter : MineCenterItemPagingAdapter? = null
    /**
     * Shared by reference with the adapter, so it is only ever cleared and refilled and never
     * reassigned.
     */
    val pagedData = mutableListOf<List<MineCenterItem>>()
    /**
     * One dot per page, kept in page order so the position from onPageSelected indexes straight
     * into it.
     */
    private val indicators = mutableListOf<View>()
    /**
     * Only one count-up animation runs at a time; every new stat value cancels the previous one.
     */
    private var animator: ValueAnimator? = null
    /**
     * Last ordered item list built in onResume.
     */
    private var mItemList : List<MineCenterItem>? = null
    private val viewModel: MinePublicViewModel by activityViewModels()


    override fun getLayoutId(): Int {
        return com.qingyun.distributor.R.layout.fragment_mine_default
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this)
            .statusBarView(com.qingyun.distributor.R.id.top_view)
            .transparentBar()
            .navigationBarDarkIcon(true) // 底部黑色
            .navigationBarColor(R.color.white)
            .init()

        // Bound into the layout for the header's click handlers; onResume builds a separate helper
        // for the item factory.
        binding.clickHelper = MineCenterClickHelper(requireContext(), viewModel)

        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Gets the pagedData list itself, which is still empty until onResume fills it.
            pagerAdapter = MineCenterItemPagingAdapter(requireContext(), pagedData)
            adapter = pagerAdapter

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Passes the full dot list and the new page index to the view model, which
                    // decides how each dot is drawn.
                    viewModel.updatePagerIndicator(position, indicators)
                }
            })
        }

        //区域合作
        binding.llCooperationTeam.visibility = if(!viewModel.isShowCooperationTeam) View.GONE else View.VISIBLE

        // Maps mode codes to labels: 0, 1 and 5 have text, and any other code clears the label.
        viewModel.mode.observe(viewLifecycleOwner){mode->
            binding.tvMode.text = when(mode){
                0 -> {"抢派模式"}
                1 -> {"中转模式"}
                5 -> {"校园配送模式"}
                else -> {""}
            }

        }

        // The emitted value is ignored; each emission just re-renders the header from the view
        // model's current properties.
        viewModel.notificationConfig.observe(viewLifecycleOwner){notificationConfig->
            loadUserInfo()
        }

        viewModel.locationStatus.observe(viewLifecycleOwner){locationStatus->
            binding.llLocationStatus.visibility = if(viewModel.isShowLocationStatus) View.VISIBLE else View.GONE
            if(viewModel.isShowLocationStatus){
                // Only tagState 0 counts as normal; every other value shows the abnormal text in
                // the red colour.
                if(locationStatus.tagState == 0){
                    binding.tvLocationStatus.text = "正常"
                    binding.tvLocationStatus.setTextColor(colorResources(com.qingyun.distributor.R.color.color_333333))
                }else{
                    binding.tvLocationStatus.text = "异常"
                    binding.tvLocationStatus.setTextColor(colorResources(com.qingyun.distributor.R.color.color_ff5f5f))
                }

            }
        }

        viewModel.todayMoneyStat.observe(viewLifecycleOwner) { data ->

            // 数字从 0 滚动到目标值
            animator?.cancel()
            // Animates a 0 to 1 progress factor over 1000 ms; each displayed number is its target
            // value multiplied by that factor.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    try {
                        val progress = animation.animatedValue as Float
                        // Example: count "50" at progress 0.5 shows 25. money "12.8" at 0.5 gives
                        // 6.4, shown as 6, because every value is truncated to an Int while
                        // animating.
                        binding.tvCount.text = "${data.count?.let { (it.toInt() * progress).toInt() } ?: ""}"
                        binding.tvMoney.text = "${data.money?.let { (it.toFloat() * progress).toInt() } ?: ""}"
                        binding.tvBalance.text = "${data.balance?.let { (it.toFloat() * progress).toInt() } ?: ""}"
                    } catch (e : Exception){
                        binding.tvCount.text = data.count
                        binding.tvMoney.text = data.money
                        binding.tvBalance.text = data.balance
                    }

                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Restores the exact original strings when the animation finishes, so
                    // truncated decimals don't stay on screen.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvCount.text = data.count
                        binding.tvMoney.text = data.money
                        binding.tvBalance.text = data.balance
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animator?.start()
        }

        viewModel.courierDayTime.observe(viewLifecycleOwner){courierDayTime->
            binding.tvDuration.text = if(courierDayTime != 0L) courierDayTime.toXhYminString() else "0h0min"
        }

        viewModel.adBanner.observe(viewLifecycleOwner){adBanner ->
            if(adBanner.isNotEmpty()){
                binding.bannerView.visibility = View.VISIBLE

                binding.bannerView.renderView(adBanner){
                    // Type "1" banners open the image full-size in a dialog; any other type opens
                    // its link in WebViewActivity under the "url" extra.
                    if (it.advType == "1") {
                        BigImageDialogFragment.newInstance(it.advImg)
                            .show(childFragmentManager, "BigImageDialog")
                    }else{
                        startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                            putExtra("url",it.link)
                        })
                    }

                }
            }else{
                binding.bannerView.visibility = View.GONE
            }

        }

    }
    fun loadUserInfo(){
        // Without a logged-in user, every view keeps its previous state.
        if(GlobalVariables.user == null) return
        binding.llCallGroupLeader.visibility = if(viewModel.isGroupMembers) View.VISIBLE else View.GONE
        binding.lineCallGroupLeader.visibility = if(viewModel.isGroupMembers) View.VISIBLE else View.GONE

        //排班名称
        binding.tvMyScheduling.text = viewModel.schedulingName
        //中转模式
        binding.tvMode.visibility = if(viewModel.isShowTransferMode) View.VISIBLE else View.GONE

        //支持显示个人码
        binding.llScanCode.visibility = if(viewModel.isShowOrderQrCode) View.VISIBLE else View.GONE

        //团长团员标签
        if(GlobalVariables.user?.org_info?.label_show == "1"){
            if(viewModel.isGroupLeader){
                binding.tvGroupMembers.visibility = View.GONE
                binding.tvGroupLeader.visibility = View.VISIBLE
                binding.tvGroupLeader.text = "${GlobalVariables.user?.org_info?.org_name}组长"
            }else if(viewModel.isGroupMembers){
                binding.tvGroupLeader.visibility = View.GONE
                binding.tvGroupMembers.visibility = View.VISIBLE
                binding.tvGroupMembers.text = "${GlobalVariables.user?.org_info?.org_name}成员"
            }
        }else{
            binding.tvGroupMembers.visibility = View.GONE
            binding.tvGroupLeader.visibility = View.GONE
        }

        // Avatar loading errors are only logged, so the rest of the header still gets filled.
        try {
            ImageLoader.loadImageFromHttp(this, viewModel.riderAvatar,com.qingyun.distributor.R.drawable.avatar_default, binding.ivAvatar)
        } catch (e : Exception){
            e.printStackTrace()
        }

        binding.tvName.text = viewModel.riderName
        binding.tvTel.text = viewModel.riderPhone


        binding.llLevel.visibility = if(viewModel.isShowLevelCenter) View.VISIBLE else View.GONE
        if(viewModel.isShowLevelCenter){
            binding.ivLevel.setImageResource(viewModel.levelIconId)
            binding.tvLevelName.text = viewModel.levelName
        }


        // Quick-order mode swaps the plain text entry for the row and its divider; the two states
        // are mutually exclusive.
        if(viewModel.isShowQuickOrder){
            binding.tvGetOrder.visibility = View.GONE
            binding.llGetOrder.visibility = View.VISIBLE
            binding.vGetOrder.visibility = View.VISIBLE
        }else{
            binding.tvGetOrder.visibility = View.VISIBLE
            binding.llGetOrder.visibility = View.GONE
            binding.vGetOrder.visibility = View.GONE
        }


        binding.tvSelfEntry.visibility = if(!viewModel.isShowSelfOrder) View.GONE else View.VISIBLE
        binding.tvCooperationTeam.text = viewModel.teamName
        // An empty rider type hides the role tag instead of showing a blank one.
        if(viewModel.riderType == "") binding.tvRole.visibility = View.GONE else { binding.tvRole.visibility = View.VISIBLE; binding.tvRole.text = viewModel.riderType }

    }

    override fun onResume() {
        super.onResume()
        // Returns to the first page before repaging, because the new list may have fewer pages
        // than the current index.
        if(binding.viewPager.currentItem != 0) binding.viewPager.currentItem = 0
        // The view model reorders the default item list; the result is then split into pages.
        mItemList = viewModel.loadItemOrder(MineCenterItemFactory.getDefaultList(viewModel, MineCenterClickHelper(requireContext(), viewModel)))
        // Non-null here because it was assigned on the line above.
        initPagedData(mItemList!!)
        pagerAdapter?.notifyDataSetChanged()

    }

    override fun onPause() {
        // Leaving on page 0 means the pager starts on the first page when the screen comes back.
        if(binding.viewPager.currentItem != 0) binding.viewPager.currentItem = 0
        super.onPause()
    }
    private fun initPagedData(allItems: List<MineCenterItem>) {
        // 清空原有数据（但保持引用不变）
        pagedData.clear()

        // 计算每页最多 12 个
        val itemsPerPage = 12

        // 按页拆分
        for (i in 0 until allItems.size step itemsPerPage) {
            // Clamps the last page. Example: 26 items give pages [0,12), [12,24) and [24,26), so
            // there are 3 pages and 3 dots.
            val end = minOf(i + itemsPerPage, allItems.size)
            val pageItems = allItems.subList(i, end)
            pagedData.add(pageItems)
        }

        if (pagedData.isEmpty()) {
            // An empty item list still yields one empty page, so the pager has a page to show and
            // one dot.
            pagedData.add(mutableListOf())
        }

        // Rebuilds the dots every time the page count is recomputed, keeping dot count equal to
        // page count.
        setupPagerIndicator(pagedData.size)
    }

    private fun setupPagerIndicator(count: Int) {
        // Clears both the container and the list, so old dots are neither drawn nor indexed by
        // later page changes.
        binding.pagerIndicatorContainer.removeAllViews()
        indicators.clear()

        // 创建新的指示点
        for (i in 0 until count) {
            val indicator = View(requireContext()).apply {
                // Width is 10 dp converted to pixels; height follows the content.
                val params = LinearLayout.LayoutParams(
                    CommonUtils.dp2px(10f),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // These margins are raw pixel values, not dp.
                params.setMargins(2, 0, 2, 0)

                layoutParams = params
                setBackgroundResource(com.qingyun.distributor.R.drawable.indicator_default)

            }
            binding.pagerIndicatorContainer.addView(indicator)
            indicators.add(indicator)
        }


        // 高亮第一个点
        viewModel.updatePagerIndicator(0,indicators)
    }

    override fun onDestroyView() {
        // With its listeners removed, the animator can no longer write into this view's binding
        // once the view is gone.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        viewModel.todayMoneyStat.removeObservers(this)
        viewModel.adBanner.removeObservers(this)
        viewModel.locationStatus.removeObservers(this)
        viewModel.notificationConfig.removeObservers(this)
        viewModel.mode.removeObservers(this)
        animator = null

        super.onDestroyView()
    }

}
