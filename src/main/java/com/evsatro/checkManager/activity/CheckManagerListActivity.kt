/*
 * Shows three tabs of CheckFragment in a ViewPager with a tab strip, and tracks the selected tab
 * as a state in the view model. When the page changes, the state is set first and then the
 * matching fragment, found by its pager tag, is told to reload. onResume reloads the current page
 * again. An intent flag can open the third tab at launch.
 */
package com.evsatro.checkManager.activity

import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityCheckManagerListBinding
import com.evsatro.base.BaseActivity
import com.evsatro.checkManager.fragment.CheckFragment
import com.evsatro.checkManager.viewModel.CheckManagerListViewModel
import com.evsatro.util.throttleClicks
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class CheckManagerListActivity: BaseActivity() {

    private val binding by lazy {
        ActivityCheckManagerListBinding.inflate(layoutInflater)
    }
    private val viewModel: CheckManagerListViewModel by viewModels()
    private var gotoDetection:Boolean = false


    override fun initView() {
        setContentView(binding.root)
        binding.head.tvTitle.text = "检测管理"

        binding.head.btnBack.throttleClicks {
            finish()
        }


        // 初始化viewpager
        val pager = binding.pager
        val tab = binding.tabLayout
        // 存放fragment
        val pagerAdapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems.with(this)
                .add("可申诉", CheckFragment::class.java)
                .add("已申诉",CheckFragment::class.java)
                .add("全部", CheckFragment::class.java)
                .create()
        )
        pager.adapter = pagerAdapter

        tab.setViewPager(pager)
        tab.setTabPadding(0.0F)

        // 切换页面时同步状态（"全部"对应-1），并通过FragmentPagerAdapter的tag找到对应fragment刷新
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                arg0: Int,
                arg1: Float,
                arg2: Int
            ) {
            }

            override fun onPageScrollStateChanged(arg0: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Positions 0 and 1 map to states 0 and 1, and position 2 ("全部") maps to -1,
                // before the fragment is refreshed below.
                viewModel.setState(if (position ==2) -1 else position)
                // The tag follows the FragmentPagerAdapter scheme "android:switcher:<pager
                // id>:<position>". If that page has not been created yet, the lookup gives null
                // and no refresh happens.
                val indexFragment
                = supportFragmentManager.findFragmentByTag("android:switcher:${binding.pager.id}:$position")
                if (indexFragment!=null && indexFragment is CheckFragment){
                    indexFragment.refreshData()
                }
            }
        })

        gotoDetection = intent.getBooleanExtra("gotoDetection",false)
        // The listener is added above, so this jump fires onPageSelected and the state becomes -1.
        // If the pager is already on item 2, no page change fires.
        if(gotoDetection) binding.pager.setCurrentItem(2,true)

    }


    override fun initVariables() {



    }

    override fun fetchData() {


    }

    override fun onResume() {
        super.onResume()
        // 更新
        val indexFragment
        = supportFragmentManager.findFragmentByTag("android:switcher:${binding.pager.id}:${binding.pager.currentItem}")
        val checkFragment = if (indexFragment is CheckFragment){
            indexFragment
        } else null
        checkFragment?.refreshData()
    }
}
