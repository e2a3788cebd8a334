/*
 * Hosts two tabs, 学习 and 考试, as the pages of one view pager with a tab strip above it. The back
 * button finishes the screen.
 */
package com.evsatro.activity.study

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityStudyCenterBinding
import com.evsatro.base.BaseViewBindActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * 学习中心：学习、考试两页，共用 StudyCenterViewModel。extra "type" 为 "2" 时打开考试页。
 */
class StudyCenterActivity : BaseViewBindActivity<ActivityStudyCenterBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityStudyCenterBinding = ActivityStudyCenterBinding.inflate(inflater)

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        val pages = FragmentPagerItems.with(this)
            .add("学习", StudyFragment::class.java)
            .add("考试", ExamFragment::class.java)
            .create()
        // The adapter uses the activity's fragment manager and builds each page fragment from its
        // class.
        binding.pager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        binding.tabLayout.setViewPager(binding.pager)
        // Starts on the exam tab (index 1) only when the type extra is exactly "2"; any other
        // value, or none, opens the study tab.
        binding.tabLayout.currentTab = if (intent.getStringExtra("type") == "2") 1 else 0
    }
}
