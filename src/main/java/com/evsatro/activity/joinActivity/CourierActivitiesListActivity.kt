/*
 * Hosts a two-page pager of activity lists, each page a CourierActivitiesFragment told its page
 * through a "type" argument of 1 or 2. Selecting a page refreshes its fragment and shows the
 * money-detail link only on the second page. The shared CourierActivitiesViewModel's page signal
 * moves the tabs after a join.
 */
package com.evsatro.activity.joinActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityCourierActivitiesListBinding
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qingyun.distributor.R

class CourierActivitiesListActivity : BaseActivity(), View.OnClickListener {
    private val binding by lazy {
        ActivityCourierActivitiesListBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<CourierActivitiesViewModel>()
    private var from = 0
    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(com.example.tencent_map.R.color.white)
            .titleBar(binding.btnBack).init()
        // Defaults to 1, so without an extra the second page opens; the value is used directly as
        // the tab index.
        from = intent.getIntExtra("from", 1)
        val pages = FragmentPagerItems.with(this).apply {
            add("团队活动", CourierActivitiesFragment::class.java, Bundle().apply {
                putInt("type", 1)
            })
            add("我的活动", CourierActivitiesFragment::class.java, Bundle().apply {
                putInt("type", 2)
            })
        }.create()
        val adapter = FragmentPagerItemAdapter(this.supportFragmentManager, pages)
        binding.pager.adapter = adapter
        // ViewPager treats a limit below 1 as 1, so neighbouring pages stay created.
        binding.pager.offscreenPageLimit = 0
        binding.tabLayout.setViewPager(binding.pager)
        binding.tabLayout.currentTab = from
        binding.btnBack.setOnClickListener(this)
        binding.tvMoneyDetail.setOnClickListener(this)
        // The lazily inflated binding already holds the configured views, so setting the content
        // last still shows them.
        setContentView(binding.root)
    }

    override fun initVariables() {
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                binding.tvMoneyDetail.visibility = if (position == 1) View.VISIBLE else View.GONE
                // Tag under which the pager adapter stores the fragment of this page
                val fragment =
                    this@CourierActivitiesListActivity.supportFragmentManager.findFragmentByTag("android:switcher:" + binding.pager.id + ":" + position)
                if (fragment is CourierActivitiesFragment) {
                    // Every selection reloads the fragment's list, so a page revisited after a
                    // join shows fresh data; a fragment not yet created has no tag match and is
                    // skipped.
                    fragment.refresh()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The LiveData starts at 0 and is set to 1 after a successful join. Example: opened with
        // from=1, the pager sits at index 1, so the initial 0 is ignored and the chosen tab stays.
        viewModel.changPage.observe(this) {
            if (binding.pager.currentItem == 1)
                return@observe
            binding.tabLayout.currentTab = it
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> finish()
            R.id.tvMoneyDetail -> {
                startActivity(Intent(this, CourierMoneyDetailActivity::class.java))
            }
        }
    }

    override fun fetchData() {
    }

}
