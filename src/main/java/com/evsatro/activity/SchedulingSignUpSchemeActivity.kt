/*
 * Builds a two-page schedule sign-up screen from a ViewPager2 and two hand-made tab rows. The
 * pager holds two ScheduleListFragment pages, created with argument 0 and 1. Tapping a tab only
 * sets the pager's current item, and the page-change callback restyles the tabs. That way the tab
 * look follows the pager the same way for swipes and for taps.
 */
package com.evsatro.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.runfastpeisong.databinding.ActivitySchedulingSignUpSchemeBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.fragment.ScheduleListFragment
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class SchedulingSignUpSchemeActivity : BaseViewBindActivity<ActivitySchedulingSignUpSchemeBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivitySchedulingSignUpSchemeBinding {
        return ActivitySchedulingSignUpSchemeBinding.inflate(inflater)
    }

    override fun initView() {
        binding.layoutHead.tvTitle.text = "排班报名"
        binding.layoutHead.btnBack.setOnClickListener { finish() }

        initViewPager()
        initTabs()
    }

    private fun initViewPager() {
        // Both fragments are created once and kept in this list, and createFragment returns these
        // same instances. The list index is the pager position, so position 0 is the page built
        // with 0.
        val fragments = listOf(
            ScheduleListFragment.newInstance(0), // 可报名
            ScheduleListFragment.newInstance(1)  // 已报名
        )

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }

        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // This is the only place updateTabs is called, so tab styling always reflects the page
            // the pager reports as selected.
            override fun onPageSelected(position: Int) {
                updateTabs(position)
            }
        })
    }

    private fun initTabs() {
        // 点击可报名按钮
        binding.rlTabAvailable.setOnClickListener {
            // The tab is not restyled here directly, because changing currentItem leads to
            // onPageSelected, which calls updateTabs.
            binding.viewPager.currentItem = 0
        }

        // 点击已报名按钮
        binding.rlTabRegistered.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
    }

    private fun updateTabs(position: Int) {
        val selectedColor = colorResources(R.color.main)
        val unselectedColor = colorResources(R.color.color_666666)

        // Position 0 selects the first tab, and any other position selects the second. Indicators
        // use INVISIBLE rather than GONE, so they keep their layout space and the tab rows do not
        // shift.
        if (position == 0) {
            // 可报名选中
            binding.tvTabAvailable.setTextColor(selectedColor)
            binding.tvTabAvailable.typeface = Typeface.DEFAULT_BOLD
            binding.indicatorAvailable.visibility = View.VISIBLE

            binding.tvTabRegistered.setTextColor(unselectedColor)
            binding.indicatorRegistered.visibility = View.INVISIBLE
            binding.tvTabRegistered.typeface = Typeface.DEFAULT
        } else {
            // 已报名选中
            binding.tvTabAvailable.setTextColor(unselectedColor)
            binding.indicatorAvailable.visibility = View.INVISIBLE
            binding.tvTabAvailable.typeface = Typeface.DEFAULT

            binding.tvTabRegistered.setTextColor(selectedColor)
            binding.indicatorRegistered.visibility = View.VISIBLE
            binding.tvTabRegistered.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
