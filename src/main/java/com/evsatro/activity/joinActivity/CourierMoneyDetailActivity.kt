/*
 * Shows a two-tab pager of CourierMoneyDetailFragment pages, one built with type 1 and one with
 * type 2, plus a header date button that opens a RangeDateDialog. Switching tabs and picking a
 * date both write filter values into ActivitiesMoneyViewModel. Either action then finds the
 * visible fragment by its pager tag and calls refresh on it.
 */
package com.evsatro.activity.joinActivity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityCourierMoneyDetailBinding
import com.evsatro.base.BaseActivity
import com.evsatro.center.dialog.RangeDateDialog
import com.evsatro.util.convertDateStringToTimestamp
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qingyun.distributor.R

class CourierMoneyDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the type, startTime and endTime filters that tab changes and date picks set before the
     * visible fragment is refreshed.
     */
    val viewModel:ActivitiesMoneyViewModel by viewModels()
    private val binding:ActivityCourierMoneyDetailBinding by lazy{
        ActivityCourierMoneyDetailBinding.inflate(layoutInflater)
    }
    /**
     * Holds the full "yyyy-MM-dd HH:mm:ss" strings from the last pick, empty until one is made.
     * They are passed back to the dialog so it reopens with the previous range.
     */
    private var startTime=""
    private var endTime=""
    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.head.tvTitle.text= "活动奖励明细"
        binding.head.btnRight.setOnClickListener(this)
        binding.head.btnRight.visibility = View.VISIBLE
        binding.head.btnRight.setImageResource(R.drawable.date_icon)
        val pages = FragmentPagerItems.with(this)
        val args = Bundle()
        args.putInt("type", 1)
        pages.add("现金奖励", CourierMoneyDetailFragment::class.java,args)
        val otherArgs = Bundle()
        otherArgs.putInt("type", 2)
        pages.add("其他奖励", CourierMoneyDetailFragment::class.java,otherArgs)
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,  pages.create()
        )
        binding.pager.adapter = adapter
        binding.pager.offscreenPageLimit =0
        binding.tabLayout.setViewPager(binding.pager)
        setContentView(binding.root)
    }

    override fun initVariables() {
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The tips view shows only on the second tab.
                binding.tvTips.visibility =if(position ==1) View.VISIBLE else View.GONE
                // Position 0 gives "1" and position 1 gives "2", matching the type argument each
                // tab's fragment was built with.
                viewModel.type = (position+1).toString()
                // Builds the tag that FragmentPagerAdapter gives the fragments it adds. If that
                // page's fragment does not exist yet, f is null and no refresh happens.
                val f = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.pager.id + ":" + position)
                if (f is CourierMoneyDetailFragment) {
                    f.refresh()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun fetchData() {

    }

    override fun onClick(v: View) {
        when(v.id ) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_right -> {
                val bundle = Bundle()
                bundle.putString("startDate", startTime)
                bundle.putString("endDate", endTime)
                val dateFragment = RangeDateDialog.newInstance(bundle)
                dateFragment.pickRangeDate { startDate, endDate, noYearDate ->
                    startTime = startDate+" 00:00:00"
                    endTime = endDate+" 23:59:59"
                    // If conversion returns null, the filter is set to an empty string.
                    viewModel.startTime =  convertDateStringToTimestamp(startTime,"yyyy-MM-dd HH:mm:ss")?:""
                    viewModel.endTime =  convertDateStringToTimestamp(endTime,"yyyy-MM-dd HH:mm:ss")?:""
                    // Only the current tab is refreshed here; the other tab is refreshed by
                    // onPageSelected when the user switches to it.
                    val f = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.pager.id + ":" + binding.pager.currentItem)
                    if (f is CourierMoneyDetailFragment) {
                        (f as CourierMoneyDetailFragment).refresh()
                    }
                }
                dateFragment.show(
                    getSupportFragmentManager(), null
                )
            }
        }
    }
}
