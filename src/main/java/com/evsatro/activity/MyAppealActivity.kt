/*
 * Shows the user's appeals in three tabs, each an AppealFragment that gets a "state" integer in
 * its arguments. The tabs are wired to a pager through SmartTabLayout. Once the tabs exist, the
 * tab named by the launching intent is selected.
 */
package com.evsatro.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityMyAppealBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.fragment.AppealFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MyAppealActivity : BaseViewBindActivity<ActivityMyAppealBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityMyAppealBinding = ActivityMyAppealBinding.inflate(inflater)
    override fun initView() {
        binding.rlHeader.btnBack.setOnClickListener { finish() }
        binding.rlHeader.tvTitle.text = "我的申诉"
        // The state codes don't follow tab order: pending is 2, passed is 1 and rejected is 3.
        val pendingBundle = Bundle()
        pendingBundle.putInt("state", 2)
        val passedBundle = Bundle()
        passedBundle.putInt("state", 1)
        val rejectedBundle = Bundle()
        rejectedBundle.putInt("state", 3)

        val pages = FragmentPagerItems.with(this)
                .add("待处理", AppealFragment::class.java, pendingBundle)
                .add("已通过", AppealFragment::class.java, passedBundle)
                .add("已拒绝", AppealFragment::class.java, rejectedBundle)
                .create()
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        binding.pager.adapter = adapter
        binding.tabLayout.setViewPager(binding.pager)
        binding.tabLayout.setTabPadding(0f)

        // This must run after setViewPager, so the chosen tab has a pager page to select.
        initVariables()
    }

    fun initVariables() {
        // A missing extra defaults to 0, the pending tab; 2 would open the rejected tab.
        val select = intent.getIntExtra("select", 0)
        binding.tabLayout.currentTab = select

    }
}
